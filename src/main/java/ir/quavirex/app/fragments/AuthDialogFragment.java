/*
 * Shows an Auth record in a full-width dialog that cannot be cancelled, and lets the user edit and
 * resubmit it unless its status is 2. newInstance puts the Auth in the arguments, onAttach keeps
 * the Context, and onCreate reads the Auth back, all before onCreateDialog builds the UI from
 * both. In onCreateDialog the fields are filled in, a coloured status badge is set from
 * auth.status, and the gender dropdown and Persian date picker are wired up only while editing is
 * allowed. On submit every field is validated, and a valid entry becomes a new Auth that is handed
 * to the host activity's API_Runner("do-auth").
 */
package ir.quavirex.app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.quavirex.app.R;
import ir.quavirex.app.activity.BillActivity;
import ir.quavirex.app.activity.BuyChargeActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.activity.ScanActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.BottomFragmentAuthBinding;
import ir.quavirex.app.model.Auth;

public class AuthDialogFragment extends DialogFragment {

    // Data
    private Context context;
    /**
     * Set from the arguments in onCreate and replaced by a fresh Auth on each valid submit;
     * onCreateDialog reads it right away, so it must be set by then.
     */
    Auth auth;

    // Key
    public static final String BIND_AUTH = "ba";

    // Builder
    MainFunctions functions;
    /**
     * Both helpers are created in onCreateDialog, so they are null before the dialog is built.
     */
    Toast toast;

    /**
     * Passing the Auth as a Serializable in the arguments Bundle lets onCreate get it back after
     * the framework recreates the fragment.
     */
    public static AuthDialogFragment newInstance(Auth auth) {
        AuthDialogFragment mainFragment = new AuthDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BIND_AUTH, auth);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for onCreateDialog and its listeners; the submit handler also checks its runtime
        // class to decide which activity receives the result.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when built with the constructor instead of newInstance,
        // auth stays unset.
        if (getArguments() != null) {
            auth = (Auth) getArguments().getSerializable(BIND_AUTH);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomFragmentAuthBinding binding = BottomFragmentAuthBinding.inflate(getLayoutInflater());

        // Builder
        functions = new MainFunctions(context);
        toast = new Toast(context);

        // Dialog
        final Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView, or the window throws.
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog.setContentView(binding.getRoot());
        // The transparent window background lets the layout's own shapes show. The layout is set
        // after setContentView so the width fills the screen and the height wraps the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touches and back presses do nothing; within this class only btnBack's dismiss()
        // closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Swallow the back key release so the dialog stays open
        dialog.setOnKeyListener((dialog1, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP);

        // Body
        binding.etFName.setText(functions.text(auth.fname));
        binding.etLName.setText(functions.text(auth.lname));
        binding.etCode.setText(functions.text(auth.code));
        binding.etCity.setText(functions.text(auth.cityCode));
        binding.tvDate.setText(functions.text(auth.birthDate));
        // The false argument sets the AutoCompleteTextView text without filtering, so the dropdown
        // does not pop open while the field is being filled. The stored key is turned into a label
        // by genderKeyToString.
        binding.tvGender.setText(functions.genderKeyToString(auth.gender),false);

        // Status
        switch (auth.status) {
            case -2: {
                binding.tvStatus.setText(context.getString(R.string.status_auth_rejected));
                binding.tvStatus.setBackgroundResource(R.drawable.shape_button_primary_err);
                binding.tvStatus.setTextColor(context.getResources().getColor(R.color.colorWhite));
                break;
            }
            case -1: {
                binding.tvStatus.setText(context.getString(R.string.status_auth_change));
                binding.tvStatus.setBackgroundResource(R.drawable.shape_button_warning);
                binding.tvStatus.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
            }
            case 0: {
                binding.tvStatus.setText(context.getString(R.string.status_auth_default));
                binding.tvStatus.setBackgroundResource(R.drawable.shape_button_negative);
                binding.tvStatus.setTextColor(context.getResources().getColor(R.color.colorTextPrimary));
                break;
            }
            case 1: {
                binding.tvStatus.setText(context.getString(R.string.status_auth_check));
                binding.tvStatus.setBackgroundResource(R.drawable.shape_button_warning);
                binding.tvStatus.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
            }
            case 2: {
                binding.tvStatus.setText(context.getString(R.string.status_auth_accepted));
                binding.tvStatus.setBackgroundResource(R.drawable.shape_button_success);
                binding.tvStatus.setTextColor(context.getResources().getColor(R.color.colorWhite));
                break;
            }
            default:
                break;
        }

        // Picker
        final PersianDatePickerDialog datePicker;
        // The picker uses the Persian calendar, starting from year 1300, with the today button
        // hidden. It opens as a bottom sheet with the app font and dialog colours.
        datePicker = new PersianDatePickerDialog(context)
                .setPositiveButtonString("باشه")
                .setNegativeButton("بیخیال")
                .setTodayButtonVisible(false)
                .setMinYear(1300)
                .setPickerBackgroundColor(context.getResources().getColor(R.color.colorDialog))
                .setBackgroundColor(context.getResources().getColor(R.color.colorDialog))
                .setActionTextColor(context.getResources().getColor(R.color.colorTextPrimary))
                .setTypeFace(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/font_primary_regular.ttf"))
                .setTitleType(2)
                .setShowInBottomSheet(true)
                .setListener(new PersianPickerListener() {
                    @Override
                    public void onDateSelected(PersianPickerDate persianPickerDate) {
                        // The date is built from unpadded ints, so year 1370, month 5, day 9 gives
                        // "1370/5/9". The submit handler reads this text back as birthDate.
                        binding.tvDate.setText(persianPickerDate.getPersianYear() + "/" + persianPickerDate.getPersianMonth() + "/" + persianPickerDate.getPersianDay());
                    }

                    @Override
                    public void onDismissed() {

                    }
                });
        // Only status 2 locks the form; every other value, unknown ones included, allows editing.
        if (auth.status != 2) {
            binding.tvDate.setOnClickListener(view -> {
                datePicker.show();
            });
            binding.dateField.setEndIconOnClickListener(view -> {
                datePicker.show();
            });
            binding.tvDesc.setText(context.getString(R.string.auth_desc));
            binding.btnPay.setBackgroundResource(R.drawable.shape_button_primary_sm);
            // The order is man, woman, other. The chosen label is turned back into a key by
            // functions.genderKey on submit.
            ArrayAdapter<String> docArray = new ArrayAdapter<>(
                    context,
                    R.layout.item_spinner,
                    R.id.autoCompleteItem,
                    new String[]{context.getString(R.string.gender_man), context.getString(R.string.gender_woman), context.getString(R.string.gender_other)});
            binding.tvGender.setAdapter(docArray);
        } else {
            // Disable
            binding.etFName.setEnabled(false);
            binding.etLName.setEnabled(false);
            binding.etCity.setEnabled(false);
            binding.etCode.setEnabled(false);
            binding.tvGender.setEnabled(false);
            binding.tvDate.setEnabled(false);
            binding.tvDesc.setText(context.getString(R.string.auth_not_change_desc));
            binding.btnPay.setBackgroundResource(R.drawable.shape_button_disable_sm);
        }

        // Submit
        binding.btnPay.setOnClickListener(view -> {
            // The button stays clickable in the locked state, with only its drawable greyed out,
            // so the lock is enforced again here.
            if (auth.status == 2) {
                toast.toastError(context.getString(R.string.toast_cant_change_auth));
                return;
            }

            String fName = binding.etFName.getText().toString();
            String lName = binding.etLName.getText().toString();
            String code = binding.etCode.getText().toString();
            String cityCode = binding.etCity.getText().toString();
            String birthDate = binding.tvDate.getText().toString();
            String gender = functions.genderKey(binding.tvGender.getText().toString());
            // Every check runs even after one fails, so all bad fields show their errors at the
            // same time.
            boolean check = true;
            // Check Data
            if (fName.isEmpty()) {
                binding.etFName.setError(context.getString(R.string.et_error_null));
                check = false;
            }
            if (lName.isEmpty()) {
                binding.etLName.setError(context.getString(R.string.et_error_null));
                check = false;
            }
            if (code.isEmpty()) {
                binding.etCode.setError(context.getString(R.string.et_error_null));
                check = false;
            } else {
                // A non-empty code passes only at exactly 10 characters; "12345" gets the length
                // error, not the empty-field error.
                if (code.length() != 10) {
                    binding.etCode.setError(context.getString(R.string.et_code_length_error));
                    check = false;
                }
            }
            if (cityCode.isEmpty()) {
                binding.etCity.setError(context.getString(R.string.et_error_null));
                check = false;
            } else {
                // The same rule for the city code, with exactly 3 characters; "12" or "1234"
                // fails.
                if (cityCode.length() != 3) {
                    binding.etCity.setError(context.getString(R.string.et_city_code_length_error));
                    check = false;
                }
            }
            // The birth date is only checked for being empty; its format comes from the picker or
            // the pre-filled value.
            if (birthDate.isEmpty()) {
                binding.tvDate.setError(context.getString(R.string.et_error_null));
                check = false;
            }

            // If any check fails, auth is left unchanged and the dialog stays open with the field
            // errors shown.
            if (check) {
                // Only these six fields are set on the new object. Any other field keeps what new
                // Auth() gives it, not its value from the Auth that was shown.
                auth = new Auth();
                auth.fname = fName;
                auth.lname = lName;
                auth.code = code;
                auth.cityCode = cityCode;
                auth.birthDate = birthDate;
                auth.gender = gender;
                // Run
                if (context instanceof MainActivity) {
                    ((MainActivity) context).object = auth;
                    ((MainActivity) context).API_Runner("do-auth");
                } else if (context instanceof MetalActivity) {
                    ((MetalActivity) context).auth = auth;
                    ((MetalActivity) context).API_Runner("do-auth");
                } else if (context instanceof BuyChargeActivity) {
                    ((BuyChargeActivity) context).auth = auth;
                    ((BuyChargeActivity) context).API_Runner("do-auth");
                } else if (context instanceof BillActivity) {
                    ((BillActivity) context).auth = auth;
                    ((BillActivity) context).API_Runner("do-auth");
                } else if (context instanceof ScanActivity) {
                    ((ScanActivity) context).auth = auth;
                    ((ScanActivity) context).API_Runner("do-auth");
                }
            }
        });
        binding.btnBack.setOnClickListener(view -> dismiss());
        // DialogFragment shows this returned Dialog in place of a view from onCreateView.
        return dialog;
    }
}

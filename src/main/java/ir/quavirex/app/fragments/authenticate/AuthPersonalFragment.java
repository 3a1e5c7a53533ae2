/*
 * Collects the user's personal details for authentication, prefilled from the Auth record, and
 * submits them with the record's level set to card_photo. The Auth comes from the arguments bundle
 * set by newInstance. onCreateView builds a Persian-calendar date picker for the birth date and a
 * gender dropdown, then fills every field from auth. On submit each field is checked and every
 * failing field gets its own error at once. Only if all checks pass are the values written into
 * auth and handed to AuthenticateActivity for a do-auth request.
 */
package ir.quavirex.app.fragments.authenticate;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.quavirex.app.R;
import ir.quavirex.app.activity.AuthenticateActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentAuthenticatePersonalBinding;
import ir.quavirex.app.model.Auth;

public class AuthPersonalFragment extends Fragment {

    private Context context;

    FragmentAuthenticatePersonalBinding binding;

    MainFunctions functions;

    Toast toast;

    /**
     * Bundle key under which newInstance stores the Auth and onCreate reads it back.
     */
    public static final String BIND_AUTH = "ba";
    Auth auth;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }


    public AuthPersonalFragment() {
        // Required empty public constructor
    }

    public static AuthPersonalFragment newInstance(Auth auth) {
        AuthPersonalFragment fragment = new AuthPersonalFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BIND_AUTH , auth);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // auth stays null without arguments, while onCreateView reads its fields directly, so
        // create the fragment through newInstance.
        if (getArguments() != null) {
            auth = (Auth) getArguments().getSerializable(BIND_AUTH);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentAuthenticatePersonalBinding.inflate(inflater, container, false);
        functions = new MainFunctions(context);
        toast = new Toast(context);

        // datepicker persian
        PersianDatePickerDialog picker = new PersianDatePickerDialog(context)
                .setPositiveButtonString("باشه")
                .setNegativeButton("بیخیال")
                .setTodayButtonVisible(false)
                .setMinYear(1300)
                .setTitleColor(context.getResources().getColor(R.color.colorTextPrimary))
                .setAllButtonsTextSize(14)
                .setBackgroundColor(context.getResources().getColor(R.color.colorDialog))
                .setPickerBackgroundColor(context.getResources().getColor(R.color.colorDialog))
                .setActionTextColor(context.getResources().getColor(R.color.colorTextPrimary))
                .setTypeFace(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/font_primary_regular.ttf"))
                .setTitleType(2)
                .setShowInBottomSheet(true)
                .setListener(new PersianPickerListener() {
                    @Override
                    public void onDateSelected(PersianPickerDate persianPickerDate) {
                        // A chosen date is written as year/month/day, for example year 1370, month
                        // 5, day 9 becomes 1370/5/9, and any earlier required-field error on the
                        // date is cleared.
                        binding.tvDate.setText(persianPickerDate.getPersianYear() + "/" + persianPickerDate.getPersianMonth() + "/" + persianPickerDate.getPersianDay());
                        binding.tvDate.setError(null);
                    }

                    // Dismissing the picker leaves the date text unchanged.
                    public void onDismissed() {

                    }
                });
        // The picker opens from a tap on the date text and from the field's end icon; the earliest
        // year it offers is 1300.
        binding.tvDate.setOnClickListener(view -> {
            picker.show();
        });
        binding.dateField.setEndIconOnClickListener(view -> {
            picker.show();
        });

        String desc = context.getString(R.string.auth_desc);
        binding.tvDesc.setText(desc);
        binding.btnPay.setBackgroundResource(R.drawable.shape_button_primary_sm);

        // On submit, the chosen label is passed through functions.genderKey and the result is
        // stored in auth.gender; the prefill below passes auth.gender through genderKeyToString.
        binding.tvGender.setAdapter(new ArrayAdapter<String>(context, R.layout.item_spinner, R.id.autoCompleteItem,
                new String[]{context.getString(R.string.gender_man), context.getString(R.string.gender_woman), context.getString(R.string.gender_other)}));

        // Each field starts from the stored value passed through functions.text.
        binding.etFName.setText(functions.text(auth.fname));
        binding.etLName.setText(functions.text(auth.lname));
        binding.etCode.setText(functions.text(auth.code));
        binding.etCodeReceipt.setText(functions.text(auth.codeReceipt));
        binding.etCertificate.setText(functions.text(auth.certificateNumber));
        binding.etCity.setText(functions.text(auth.cityCode));
        binding.tvDate.setText(functions.text(auth.birthDate));
        // false keeps the dropdown from filtering its list when the text is set from code.
        binding.tvGender.setText(functions.genderKeyToString(auth.gender) ,false);



        binding.btnPay.setOnClickListener(view -> {

            String fname = binding.etFName.getText().toString();
            String lname = binding.etLName.getText().toString();
            String code = binding.etCode.getText().toString();
            String codeReceipt = binding.etCodeReceipt.getText().toString();
            String certificateNumber = binding.etCertificate.getText().toString();
            String cityCode = binding.etCity.getText().toString();
            String date = binding.tvDate.getText().toString();
            String gender = binding.tvGender.getText().toString();
            // The label is converted to a key before validation, so an empty key is what triggers
            // the gender toast.
            gender = functions.genderKey(gender);

            // The checks do not stop at the first failure; each one only clears state, so every
            // invalid field shows its error in a single pass.
            boolean state = true;

            if(fname.isEmpty()){
                binding.etFName.setError(context.getString(R.string.et_error_null));
                state = false;
            }

            if(lname.isEmpty()){
                binding.etLName.setError(context.getString(R.string.et_error_null));
                state = false;
            }

            if(codeReceipt.isEmpty()){
                binding.etCodeReceipt.setError(context.getString(R.string.et_error_null));
                state = false;
            }

            if(certificateNumber.isEmpty()){
                binding.etCertificate.setError(context.getString(R.string.et_error_null));
                state = false;
            }

            // The code must be exactly 10 characters: an empty field shows the required error,
            // while 9 characters, for example, shows the length error instead.
            if(code.isEmpty()){
                binding.etCode.setError(context.getString(R.string.et_error_null));
                state = false;
            }else if(code.length() != 10){
                binding.etCode.setError(context.getString(R.string.et_code_length_error));
                state = false;
            }

            // The city code must be exactly 3 characters, checked in the same order: empty first,
            // then length.
            if(cityCode.isEmpty()){
                binding.etCity.setError(context.getString(R.string.et_error_null));
                state = false;
            }else if(cityCode.length() != 3){
                binding.etCity.setError(context.getString(R.string.et_city_code_length_error));
                state = false;
            }

            if(date.isEmpty()){
                binding.tvDate.setError(context.getString(R.string.et_error_null));
                state = false;
            }


            // Gender gets no inline error, so a toast reports it.
            if(gender.isEmpty()){
                toast.toastError(context.getString(R.string.toast_gender_null));
                state = false;
            }

            // Only when every check passed are the values copied into auth. The level becomes
            // card_photo and the record is put on the activity's object field before do-auth is
            // requested, which requires the host to be AuthenticateActivity.
            if(state){
                auth.fname = fname;
                auth.lname = lname;
                auth.code = code;
                auth.cityCode = cityCode;
                auth.birthDate = date;
                auth.gender = gender;
                auth.codeReceipt = codeReceipt;
                auth.certificateNumber = certificateNumber;
                auth.level = "card_photo";

                ((AuthenticateActivity)context).object = auth;
                ((AuthenticateActivity)context).API_Runner("do-auth");
            }
        });


        return binding.getRoot();
    }



}

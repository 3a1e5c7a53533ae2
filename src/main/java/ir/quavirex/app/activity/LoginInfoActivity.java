/*
 * Collects a new user's first name, last name, ten-character code, gender and birth date, checks
 * them, and sends them as a "zero" level Auth through API.authZero. The confirm button stores the
 * built Auth in the auth field before API_Runner dispatches by method name, so the request reads
 * the latest validated form. The reply arrives through onResult, which hops to the UI thread
 * itself. On status 100 for "zero-auth" it replaces auth with the returned object and opens
 * MainActivity. Back presses open an exit confirmation dialog instead of closing the screen.
 */
package ir.quavirex.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityLoginInfoBinding;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Auth;
import ir.quavirex.app.builder.States;

public class LoginInfoActivity extends AppCompatActivity implements States {
    ActivityLoginInfoBinding binding;
    /**
     * The activity itself, so the cast to Activity in onResult holds and the helpers built below
     * get an activity context.
     */
    private Context context = LoginInfoActivity.this;
    MainFunctions functions;
    Dialog dialogExit;
    Toast toast;
    Dialogs dialogs;
    API api;
    /**
     * Filled on confirm and read by API_Runner, then overwritten in onResult with the object the
     * server returns.
     */
    public Auth auth;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoginInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        functions = new MainFunctions(context);
        toast = new Toast(context);
        api = new API(context);
        //DIALOG Initialise Exit
        dialogs = new Dialogs(context);
        // Built once and shown only from onBack; its positive action exits the whole application,
        // and the negative action passes null.
        dialogExit = dialogs.dialogTwo_IOS_Init(getString(R.string.dialog_edit_title),
                getString(R.string.dialog_exit_desc),
                getString(R.string.dialog_exit_positive),
                getString(R.string.dialog_exit_negative),
                v -> functions.exitApplication(), null);

        //set gender array to autocomplete textView
        binding.tvGender.setAdapter(new ArrayAdapter<>(context,
                R.layout.item_spinner, R.id.autoCompleteItem,
                new String[]{getString(R.string.gender_man),
                        getString(R.string.gender_woman)}));

        //open date dialog for birthDate
        PersianDatePickerDialog dialog = new PersianDatePickerDialog(context)
                .setPositiveButtonString("\u0628\u0627\u0634\u0647")
                .setNegativeButton("\u0628\u06cc\u062e\u06cc\u0627\u0644")
                .setTodayButtonVisible(false)
                .setMinYear(1300)
                .setPickerBackgroundColor(getResources().getColor(R.color.colorDialog))
                .setBackgroundColor(getResources().getColor(R.color.colorDialog))
                .setActionTextColor(getResources().getColor(R.color.colorTextPrimary))
                .setTypeFace(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/font_primary_regular.ttf"))
                .setTitleType(2)
                .setShowInBottomSheet(true)
                .setListener(new PersianPickerListener() {
                    @Override
                    public void onDateSelected(PersianPickerDate persianPickerDate) {
                        // Year, month and day are joined without zero padding, so 1370, 5 and 9
                        // give "1370/5/9"; the confirm check only tests that the text is
                        // non-empty.
                        binding.tvDate.setText(persianPickerDate.getPersianYear() + "/" +
                                persianPickerDate.getPersianMonth() + "/" +
                                persianPickerDate.getPersianDay());
                        // Clears the required-field error a failed confirm may have left on the
                        // date field.
                        binding.tvDate.setError(null);
                    }

                    @Override
                    public void onDismissed() {

                    }
                });
        // The field and its end icon share one listener, so either tap reopens the same picker
        // built above.
        View.OnClickListener loadDatePicker = v -> dialog.show();
        binding.tvDate.setOnClickListener(loadDatePicker);
        binding.dateField.setEndIconOnClickListener(loadDatePicker);

        //when click on btn_confirm
        binding.btnConfirm.setOnClickListener(v -> {
            String name = binding.etFName.getText().toString();
            String family = binding.etLName.getText().toString();
            String code = binding.etCode.getText().toString();
            // genderKey turns the shown label into the value that is sent; an empty result is
            // treated below as no gender chosen.
            String gender = functions.genderKey(binding.tvGender.getText().toString());
            String birthDate = binding.tvDate.getText().toString();

            // Every check runs even after one fails, so all invalid fields show their errors at
            // once; only this flag decides whether anything is sent.
            boolean isVerified = true;
            if(name.isEmpty()){
                isVerified = false;
                binding.etFName.setError(context.getString(R.string.et_error_null));
            }
            if(family.isEmpty()){
                isVerified = false;
                binding.etLName.setError(context.getString(R.string.et_error_null));
            }

            if(code.isEmpty()){
                isVerified = false;
                binding.etCode.setError(context.getString(R.string.et_error_null));
            }else if(code.length() != 10){
                isVerified = false;
                binding.etCode.setError(context.getString(R.string.et_code_length_error));
            }

            if(gender.isEmpty()){
                isVerified = false;
                // Gender is reported with a toast rather than an error on its field.
                toast.toastError(context.getString(R.string.toast_gender_null));
            }

            if(birthDate.isEmpty()){
                isVerified = false;
                binding.tvDate.setError(context.getString(R.string.et_error_null));
            }

            if(isVerified){
                // This local hides the field of the same name until it is stored into this.auth
                // below.
                Auth auth = new Auth();
                auth.fname = name;
                auth.lname = family;
                auth.code = code;
                auth.gender = gender;
                auth.birthDate = birthDate;
                auth.level = "zero";
                this.auth = auth;
                // auth must be assigned before this call, because API_Runner reads the field, not
                // a parameter.
                API_Runner("zero-auth");
            }
        });

        // run some code after press back button
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }
    /**
     * Dispatches on the method string; a name with no case does nothing.
     */
    public void API_Runner(String method){
        switch (method){
            case "zero-auth":{
                api.authZero(auth);
                break;
            }
        }
    }

    /**
     * Only status 100 with method "zero-auth" changes the screen; any other status or method
     * leaves it as it is.
     */
    public void onResult(int status, ApiJS data){
        ((Activity)context).runOnUiThread(() -> {
            if(status == 100){
                switch (data.getMethod()){
                    case "zero-auth":{
                        toast.toastSuccess(getString(R.string.toast_success_confirm_person));

                        // The cast assumes the result of "zero-auth" is an Auth object.
                        auth = (Auth) data.getResult();

                        Intent intent = new Intent(context, MainActivity.class);
                        context.startActivity(intent);
                        // Finishing removes this form from the back stack, so back from
                        // MainActivity does not return here.
                        finish();
                        // Called right after finish so the fade replaces the default transition
                        // for this screen change.
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Back never closes the screen directly; leaving goes only through the dialog's positive
     * action.
     */
    private void onBack(){
        dialogExit.show();
    }

}

/*
 * Runs a four-digit PIN screen that either checks an existing PIN or sets a new one, with optional
 * fingerprint use. onCreate reads the isNew and isProfile extras, turns the digit buttons into
 * PinView input, and a text watcher calls API_Runner once four digits are present, choosing
 * update-pin or verify-pin. Fingerprint enrollment creates a random UUID in encryptedValue that is
 * sent with the next PIN update. Fingerprint login first fetches that value through
 * get-finger-print, then sends it as the pin after the biometric prompt succeeds. onResult handles
 * each response and, on code 100, saves the profile and moves on.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chaos.view.PinView;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.FingerPrintSec;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Profile;

import java.util.UUID;
import java.util.concurrent.Executor;
import ir.quavirex.app.builder.States;

public class PasswordActivity extends AppCompatActivity implements States {
    Context context = this;
    @SuppressLint("StaticFieldLeak")
    public static Activity passwordactivity;
    Button b1,b2,b3,b4,b5,b6,b7,b8,b9,b0;
    ConstraintLayout consDel;
    TextView tvPass,tvForget,tvFingerPrint;
    ImageView imgFingerPrint;
    PinView passView;
    API api;
    MainFunctions functions;
    Toast toast;
    PrefSharedManager sharedManager;
    FingerPrintSec fingerPrintSec;

    /**
     * Set from the extras when this screen sets a PIN for the first time; hides the forget and
     * fingerprint controls.
     */
    boolean isNew=false;
    /**
     * Set from the extras when the PIN is being changed; a successful update then only finishes
     * this screen instead of opening the next one.
     */
    boolean isProfile = false;
    /**
     * True only in the isProfile case, so tapping the fingerprint icon enrolls a new fingerprint
     * instead of fetching the stored value for login.
     */
    boolean selectFinger = false;
    /**
     * True only when strong biometrics are available; it guards every use of biometricPrompt and
     * promptInfo, which stay null otherwise.
     */
    boolean fingerPrint = false;
    /**
     * Holds the four typed digits, or the fetched fingerprint value after a fingerprint login.
     */
    String pin = "";
    private BiometricPrompt biometricPrompt;
    private BiometricPrompt.PromptInfo promptInfo;

    private Executor executor;
    /**
     * Fingerprint value: empty when none is in use, a fresh UUID after enrollment, or the string
     * returned by get-finger-print.
     */
    private String encryptedValue = "";


    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        passwordactivity = this;
        initViews();

        api = new API(context);
        toast = new Toast(context);
        functions = new MainFunctions(context);
        sharedManager = new PrefSharedManager(context);
        fingerPrintSec = new FingerPrintSec();

        Bundle extras = getIntent().getExtras();
        if(extras!=null)
        {
            isNew = extras.getBoolean("isNew");
            isProfile = extras.getBoolean("isProfile");

            // Both first-time setup and a PIN change ask for a new PIN.
            if(isNew||isProfile)
            {
                tvPass.setText(
                        "رمز عبور جدید را وارد نمایید."
                );
                // The forget link appears only for a PIN change; first-time setup also hides both
                // fingerprint controls.
                if(!isNew)
                    tvForget.setVisibility(View.VISIBLE);
                else {
                    tvForget.setVisibility(View.INVISIBLE);
                    tvFingerPrint.setVisibility(View.INVISIBLE);
                    imgFingerPrint.setVisibility(View.INVISIBLE);
                }

                selectFinger = isProfile;
            }
            else
            {
                tvPass.setText(
                        "رمز عبور خود را وارد نمایید."
                );
                selectFinger = false;
            }
        }
        else
        {
            tvPass.setText(
                    "رمز عبور خود را وارد نمایید."
            );
            selectFinger = false;
        }

        // Each digit key appends one character to the PinView text; the text watcher below does
        // the rest.
        b0.setOnClickListener(view -> passView.setText(passView.getText()+"0"));
        b1.setOnClickListener(view -> passView.setText(passView.getText()+"1"));
        b2.setOnClickListener(view -> passView.setText(passView.getText()+"2"));
        b3.setOnClickListener(view -> passView.setText(passView.getText()+"3"));
        b4.setOnClickListener(view -> passView.setText(passView.getText()+"4"));
        b5.setOnClickListener(view -> passView.setText(passView.getText()+"5"));
        b6.setOnClickListener(view -> passView.setText(passView.getText()+"6"));
        b7.setOnClickListener(view -> passView.setText(passView.getText()+"7"));
        b8.setOnClickListener(view -> passView.setText(passView.getText()+"8"));
        b9.setOnClickListener(view -> passView.setText(passView.getText()+"9"));


        passView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts when the text reaches exactly four characters, for example after pressing
                // 1, 2, 3 and 4, which sends "1234".
                if(s.length()==4){


                    pin = passView.getText().toString();
                    if(isNew){
                         // On first-time setup the fingerprint value is cleared, so updatePin
                         // receives an empty third argument; in the profile case any UUID from
                         // enrollment is kept and passed along.
                         encryptedValue="";
                        API_Runner("update-pin");}
                    else {
                        if(isProfile)
                          API_Runner("update-pin");
                        else
                        API_Runner("verify-pin");
                    }

                }
            }
        });

        // Clears the whole entry rather than removing one digit.
        consDel.setOnClickListener(view -> passView.setText(""));
        // Sends whatever pin currently holds, which stays empty until four digits have been
        // entered.
        tvForget.setOnClickListener(view -> API_Runner("forget-pin"));

        // The prompt is built only when strong biometric authentication is available; in the
        // default branch the fingerprint controls are hidden and fingerPrint stays false.
        BiometricManager biometricManager = BiometricManager.from(PasswordActivity.this);
        switch (biometricManager.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG)){

            case BiometricManager.BIOMETRIC_SUCCESS:

                // First-time setup keeps the fingerprint controls hidden even when the hardware
                // supports them.
                if (!isNew) {
                    imgFingerPrint.setVisibility(View.VISIBLE);
                    tvFingerPrint.setVisibility(View.VISIBLE);
                }

                fingerPrint = true;

                executor = ContextCompat.getMainExecutor(this);
                biometricPrompt = new BiometricPrompt(PasswordActivity.this,
                        executor, new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode,
                                                      @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);

                        toast.toastError("خطایی در تایید و شناسایی اثر انگشت وجود دارد");

                    }

                    @Override
                    public void onAuthenticationSucceeded(
                            @NonNull BiometricPrompt.AuthenticationResult result) {

                        super.onAuthenticationSucceeded(result);

                        // Enrollment creates a new UUID that goes out with the next PIN update.
                        // Login replaces pin with the value fetched earlier and verifies it right
                        // away.
                        if(isNew||isProfile){
                            encryptedValue = UUID.randomUUID().toString();
                            toast.toastSuccess("اثرانگشت انتخاب شد . جهت ثبت اطلاعات باید رمز جدید خود را وارد نمایید.");}
                        else{
                            toast.toastSuccess("اثرانگشت تایید شد.");
                            pin = encryptedValue;
                            API_Runner("verify-pin");
                        }
                        Log.i("finger_print_val", "onNext");
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        toast.toastError("خطایی در تایید و شناسایی اثر انگشت وجود دارد");

                    }
                });
                // Prompt text follows the same isNew or isProfile test as the success callback, so
                // enrollment and login titles match their handling.
                if(isNew||isProfile)
                    promptInfo = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle("ثبت اثر انگشت")
                            .setSubtitle("برای ثبت اثرانگشت جهت ورود، حسگر را با انگشت خود لمس کنید.")
                            .setNegativeButtonText("لغو")
                            .build();
                else
                    promptInfo = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle("ورود با اثر انگشت")
                            .setSubtitle("برای ورود به حساب کاربری، اثر انگشت خود را تأیید کنید.")
                            .setNegativeButtonText("لغو")
                            .build();

                break;
            default:
                imgFingerPrint.setVisibility(View.INVISIBLE);
                tvFingerPrint.setVisibility(View.INVISIBLE);
                break;
        }

        // The icon either starts enrollment directly or, for login, first requests the stored
        // value; the prompt then opens from onResult when get-finger-print returns.
        imgFingerPrint.setOnClickListener(view -> {
            if (fingerPrint) {
                if(selectFinger)
                    biometricPrompt.authenticate(promptInfo);
                else
                    API_Runner("get-finger-print");
            }
            else {
                toast.toastErrorLong(context.getString(R.string.finger_print_notsupport));
            }
        });
    }

    /**
     * Maps an action name to one API call. Names not listed do nothing. update-pin passes the same
     * PIN twice, together with the current fingerprint value.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "verify-pin":
                api.verifyPin(pin);
                break;
            case "forget-pin":
                api.forgetPin(pin);
                break;
            case "update-pin":
                api.updatePin(pin,pin,encryptedValue);
                break;

            case "get-finger-print":
                api.getFingerPrint();
                break;
        }
    }

    /**
     * Must run after setContentView and before any listener is attached, because every view field
     * is null until it runs.
     */
    private void initViews() {
        b1 = findViewById(R.id.btn1);
        b2 = findViewById(R.id.btn2);
        b3 = findViewById(R.id.btn3);
        b4 = findViewById(R.id.btn4);
        b5 = findViewById(R.id.btn5);
        b6 = findViewById(R.id.btn6);
        b7 = findViewById(R.id.btn7);
        b8 = findViewById(R.id.btn8);
        b9 = findViewById(R.id.btn9);
        b0 = findViewById(R.id.btn0);
        consDel = findViewById(R.id.consRemove);
        tvPass = findViewById(R.id.tvPass);
        tvForget = findViewById(R.id.tvForget);
        imgFingerPrint = findViewById(R.id.imgFingerPrint);
        passView = findViewById(R.id.pin);
        tvFingerPrint = findViewById(R.id.tvFingerPrint);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Going back also closes LoginActivity if it is still running, so the user does not return to
     * it.
     */
    @Override
    public void onBackPressed() {
        if (functions.isActivityRunning(LoginActivity.instance)){
            LoginActivity.instance.finish();
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
    }

    public void onResult(int resultCode, ApiJS apiJS) {
        ((Activity) context).runOnUiThread(() -> {
            switch (apiJS.getMethod()) {
                case "verify-pin":
                case "update-pin" :
                    // Verify and update share the same success handling; other result codes are
                    // not handled here.
                    if (resultCode == 100) {
                        try {
                            Profile profile = (Profile) apiJS.getResult();

                            // Saves the returned profile before any login screens close.
                            new PrefSharedManager(context).setProfile(profile);
                            if (functions.isActivityRunning(LoginActivity.instance))
                                LoginActivity.instance.finish();

                            if (functions.isActivityRunning(LoginVerifyActivity.instance))
                                LoginVerifyActivity.instance.finish();

                            // A profile whose getCanUse is 1 goes to MainActivity, any other value
                            // goes to LoginInfoActivity; a PIN change only finishes this screen.
                            Intent intent = profile.getCanUse() == 1 ? new Intent(context, MainActivity.class) : new Intent(context, LoginInfoActivity.class);
                            if (!isProfile) context.startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed cast or navigation step is reported through errorGenerator
                            // with code -12.
                            api.errorGenerator(-12, apiJS);
                        }
                    }
                    break;
                case "forget-pin" :
                    toast.toastSuccess(apiJS.getMsg());
                    break;
                case "get-finger-print" :
                    // Only a result code of 100 stores the value and opens the prompt; the success
                    // callback in login mode then sends it to verify-pin.
                    if (resultCode != 100) break;
                    encryptedValue = (String) apiJS.getResult();
                    if (fingerPrint) {
                        biometricPrompt.authenticate(promptInfo);
                    }
                    else {
                        toast.toastErrorLong(context.getString(R.string.finger_print_notsupport));
                    }
                    break;


            }
        });
    }

}

/*
 * Checks the SMS code sent to a mobile number. The number and an optional referral code come from
 * the intent extras, and the device's ANDROID_ID is read once. A fifth character in the pin view
 * sends verifyLogin. A countdown of just under two minutes hides the resend button; resending
 * calls login and restarts it. getResult saves the returned token as a logged-in user and opens
 * SubsetActivity or PasswordActivity, depending on next_page.
 */
package ir.quavirex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.databinding.ActivityLoginVerifyBinding;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Token;

import org.json.JSONObject;

public class LoginVerifyActivity extends AppCompatActivity {
    ActivityLoginVerifyBinding binding;
    Context context = LoginVerifyActivity.this;
    /**
     * 119000 ms is 119 s, so the display starts near 1:59.
     */
    private static int SMSRESEND_TIMER = 119000; //TIMER for arrive auth MESSAGE to customer
    /**
     * REFCODE stays "" when no "subset" extra was passed; notifToken is sent as held here in both
     * requests.
     */
    String mobile, android_id; String REFCODE = ""; String notifToken = "";
    API api;
    CountDownTimer count;
    /**
     * Points to the live screen from onCreate until onDestroy clears it.
     */
    public static LoginVerifyActivity instance;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoginVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        instance = this;

        api = new API(context);

        //get data from the previous activity
        Bundle bundle = getIntent().getExtras();
        // The starting intent must carry extras with "mobile"; if getExtras returned null this
        // line would throw.
        mobile = bundle.getString("mobile");
        if(bundle.containsKey("subset")){
            REFCODE = bundle.getString("subset");
        }

        //get android_id of device
        android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        //set mobile number to description
        binding.tvDesc1.setText(context.getString(R.string.mobile_sms_help).replace("[]",mobile));

        binding.pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires whenever an edit leaves exactly five characters, so changing a digit after
                // completion sends the code again.
                if(s.length() == 5){
                    API_Runner("verify-customer");
                }
            }
        });

        //when click on btn_back -> goto the activity back
        binding.btnBack.setOnClickListener(v -> onBackPressed());

        //when click on btn_editMobile
        binding.btnEditMobile.setOnClickListener(v -> {
            //go to the activity back
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        });

        //when click on btn_ResendMessage
        binding.btnResend.setOnClickListener(v -> {
            API_Runner("login-customer");
            // Hidden at once after sending, so it cannot be tapped again until onFinish shows it.
            binding.btnResend.setVisibility(View.INVISIBLE);
            //start Timer for 2 minutes until accept Resend sms message
            TimerStart();
        });

        //init Time for accept status of resend sms
        count = new CountDownTimer(SMSRESEND_TIMER, 1000) {
            @Override
            public void onTick(long l) {
                // For l = 65000: s = 65, m = 1, then s = 5, shown as "1:05" because seconds below
                // 10 get a leading zero.
                long s = (l / 1000); // convert ms to sec
                long m = (s / 60); //convert sec to min
                s = (s % 60); //remaining seconds
                binding.tvTimer.setText(m + ":" + (s < 10 ? "0" + s : s));
            }
            @Override
            public void onFinish() {
                // The final text uses a two-digit minute, unlike the "m:ss" form written by
                // onTick.
                binding.tvTimer.setText("00:00");
                binding.btnResend.setVisibility(View.VISIBLE); //after 2 minutes, set resend button enable
            }
        };

        //start Timer for 2 minutes until accept Resend sms message
        TimerStart();
    }
    public void API_Runner(String method){
        switch (method){
            case "login-customer":{
                api.login(mobile, android_id, notifToken);
                break;
            }
            case "verify-customer":{
                // Sends the typed pin together with REFCODE, which is empty when no referral was
                // passed.
                api.verifyLogin(mobile, android_id, notifToken,
                        binding.pinView.getText().toString(), REFCODE);
                break;
            }
        }
    }
    private void TimerStart(){
        runOnUiThread(() -> {
            // Cancelling first makes every call restart the count from the full duration, not
            // continue an earlier run.
            count.cancel(); //stop
            count.start();
        });
    }
    @Override
    public void onBackPressed() {
        // Back ends this screen with the same slide used by the edit-mobile button.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
    @Override
    protected void onDestroy() {
        // Clears only if it still refers to this screen, so a newer instance is not reset when an
        // older one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void getResult(String method, Object result){
        ((Activity)context).runOnUiThread(() -> {
            switch (method){
                case "verify-customer":{
                    ApiJS data = (ApiJS)result;
                    JSONObject object = (JSONObject) data.getResult();
                    // optString gives "" when the key is missing, and that value is still saved as
                    // the token.
                    String isNewToken = object.optString("token");

                    PrefSharedManager preference = new PrefSharedManager(context);
                    // Loads the stored Token, changes login, token and user, and saves it back, so
                    // its other fields keep their values.
                    Token t = preference.getToken();
                    t.setLogin(true);
                    t.setToken(isNewToken);
                    t.setUser(mobile);
                    preference.setToken(t);

                    // Only an exact "subset" value opens SubsetActivity, with no extras; any other
                    // value, including a missing key, opens PasswordActivity.
                    if(object.optString("next_page").equals("subset")){
                        //go to the SubsetActivity
                        Intent subsetAcitivity = new Intent(context, SubsetActivity.class);
                        context.startActivity(subsetAcitivity);
                    }else{
                        //go to the PasswordActivity
                        Intent passwordActivity = new Intent(context, PasswordActivity.class);
                        passwordActivity.putExtra("mobile", mobile);
                        passwordActivity.putExtra("token",isNewToken);
                        passwordActivity.putExtra("isProfile",false);
                        // isNew is false only when the response status is 2.
                        passwordActivity.putExtra("isNew", data.getStatus() != 2);
                        context.startActivity(passwordActivity);
                    }
                    // This screen is not finished here, so back from the next screen returns to
                    // it.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    break;
                }
            }
        });
    }
}

/*
 * Takes a subset code typed by the user and sends it for confirmation through API_Runner, which
 * reads the code from a field, and onResult handles the answer.
 */
package ir.quavirex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivitySubsetBinding;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.builder.States;

public class SubsetActivity extends AppCompatActivity implements States {

    Context context = this;
    ActivitySubsetBinding binding;

    API api;
    Toast toast;

    /**
     * Holds the last submitted code, because API_Runner receives only a request name and reads the
     * code from here.
     */
    String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubsetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        api = new API(context);
        toast = new Toast(context);

        binding.btnConfirm.setOnClickListener(v -> {
            // All spaces are removed first, so input made only of spaces counts as empty and sends
            // no request. For example, "12 34" is sent as "1234".
            code = binding.etCode.getText().toString().replace(" ", "");
            if (code.isEmpty()) {
                binding.etCode.setError(getString(R.string.et_error_null));
            } else {
                API_Runner("check-confirm-subset-code");
            }
        });

        getOnBackPressedDispatcher()
                .addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        onBack();
                    }
                });
    }

    public void API_Runner(String method) {
        switch (method) {
            case "check-confirm-subset-code":
                api.checkConfirmSubsetCode(code);
                break;
            default:
                break;
        }
    }

    public void onResult(int status, ApiJS apiJS) {
        runOnUiThread(() -> {
            switch (apiJS.getMethod()) {
                case "check-confirm-subset-code":
                    // Only a status of 100 gets a response here, and nothing is shown for other
                    // statuses. Success closes this screen and goes back through SplashActivity
                    // so the settings and PIN checks run again.
                    if (status == 100) {
                        toast.toastSuccess(apiJS.getMsg());

                        Intent intent = new Intent(context, SplashActivity.class);
                        context.startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                    break;
            }
        });
    }

    /**
     * Back closes this screen with a fade and sends no confirmation request.
     */
    public void onBack() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}

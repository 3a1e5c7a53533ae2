/*
 * Collects a mobile number, sends a login request, and opens LoginVerifyActivity with the number
 * and an optional subset code. The login button checks its input in order: the field is not empty,
 * the number is 11 characters after the "09" prefix, the terms are accepted, and the device is not
 * rooted. Only then does API_Runner send the number, the Android ID and notifToken. A subset code
 * can be entered through SubsetCodeBSFragment when settings and version allow it; setSubset stores
 * the code and btnClose clears it. getResult handles both request outcomes on the UI thread.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.bottom.SubsetCodeBSFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.RootUtil;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityLoginBinding;
import ir.quavirex.app.model.Settings;
import ir.quavirex.app.model.Version;

public class LoginActivity extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this activity, so
     * destroying an older copy cannot clear a newer one.
     */
    public static LoginActivity instance;
    public String subsetCode = "";
    Context context = this;
    ActivityLoginBinding binding;
    API api;
    MainFunctions functions;
    RootUtil rootUtil;
    Toast toast;
    PrefSharedManager sharedManager;
    Settings settings;
    Version version;
    String mobile, android_id;
    /**
     * True only between setSubset and a tap on btnClose; it decides whether the "subset" extra is
     * sent.
     */
    boolean isSubset = false;
    SubsetCodeBSFragment subsetBottomSheet;
    String notifToken="";


    /**
     * The lint suppression covers reading ANDROID_ID below.
     */
    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;

        rootUtil = new RootUtil();
        api = new API(context);
        toast = new Toast(context);
        functions = new MainFunctions(context);
        sharedManager = new PrefSharedManager(context);
        settings = sharedManager.getSetting();
        version = sharedManager.getVersion();

        android_id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        // The tappable part of the terms text opens HtmlViewerActivity with the "term_html" key,
        // which that screen passes to api.config.
        functions.clickablePartOfTV(binding.tvCheckFaq, getString(R.string.accept_faq), () -> {
            Intent intent = new Intent(context, HtmlViewerActivity.class);
            intent.putExtra("name", context.getString(R.string.terms));
            intent.putExtra("config", "term_html");
            context.startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });

        // Drops the stored subset code and hides this button; setSubset is the only place that
        // shows it again.
        binding.btnClose.setOnClickListener(v -> {
            isSubset = false;
            subsetCode = "";
            binding.btnClose.setVisibility(View.GONE);
        });

        binding.btnLogin.setOnClickListener(v -> {
            // The field holds only what follows "09". For example, raw "123456789" gives
            // "09123456789", which has length 11 and passes the next check, while 8 or 10 raw
            // characters fail it.
            mobile = "09" + binding.etMobile.getRawText();

            // Checked first, so an empty field gets the empty-field error instead of the length
            // error.
            if (binding.etMobile.getRawText().isEmpty()) {
                binding.etMobile.setError(getString(R.string.et_error_null));
            } else {

                if (mobile.length() != 11) {
                    binding.etMobile.setError(getString(R.string.et_error_phone));
                } else {

                    if (!binding.checkBox.isChecked()) {
                        toast.toastWarning(getString(R.string.toast_confirm_terms));
                    } else {
                        // If the root check itself throws, the login still goes ahead through the
                        // catch.
                        try {
                            if (rootUtil.isDeviceRooted()) {
                                toast.toastError(getString(R.string.toast_error_root));
                            } else {
                                API_Runner("login-customer");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            API_Runner("login-customer");
                        }
                    }
                }
            }
        });

        // The subset entry appears only when subsetCodeStatus is 1 and branch is not 1; otherwise
        // it is INVISIBLE and still takes layout space.
        if (settings.subsetCodeStatus == 1 && version.branch != 1) {
            binding.linearSubset.setVisibility(View.VISIBLE);
            binding.linearSubset.setOnClickListener(v -> {
                // The sheet is created once and reused on later taps.
                if (subsetBottomSheet == null)
                    subsetBottomSheet = new SubsetCodeBSFragment();
                subsetBottomSheet.show(getSupportFragmentManager(), "");
            });
        } else binding.linearSubset.setVisibility(View.INVISIBLE);

    }


    /**
     * Overrides onBackPressed directly so that closing uses the slide-left animations.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public void API_Runner(String method) {
        switch (method) {
            case "login-customer":
                // android_id comes from Settings.Secure in onCreate, and mobile is the
                // "09"-prefixed number built by the login button.
                api.login(mobile, android_id,notifToken);
                break;
            case "checkSubsetCode":
                api.checkSubsetCode(subsetCode);
                break;
        }
    }

    public void setSubset(String code) {
        isSubset = true;
        subsetCode = code;
        binding.btnClose.setVisibility(View.VISIBLE);
    }

    /**
     * result is never read; only the method name picks the action.
     */
    public void getResult(String method, Object result) {
        ((Activity) context).runOnUiThread(() -> {
            switch (method) {
                case "checkSubsetCode":
                    runOnUiThread(() -> {
                        // subsetBottomSheet is created only by a tap on the subset entry, so this
                        // branch expects that tap to have happened.
                        subsetBottomSheet.dismiss();
                        // checkSubsetCode sent the value of subsetCode, so setSubset stores that
                        // same value again and shows btnClose.
                        setSubset(subsetCode);
                    });
                    break;
                case "login-customer":
                    runOnUiThread(() -> {
                        Intent intent = new Intent(context, LoginVerifyActivity.class);
                        intent.putExtra("mobile", mobile);
                        // The extra is added only while isSubset is true, that is after setSubset
                        // and before a btnClose tap.
                        if (isSubset) intent.putExtra("subset", subsetCode);
                        context.startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    });
                    break;
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}

/*
 * Gates app startup: on creation it checks for a network connection, then requests the app
 * settings, and onResult routes the user onward. A successful settings response sends a logged-out
 * user to LoginActivity and a logged-in user to a PIN check, whose result opens SubsetActivity or
 * PasswordActivity. Each of these routes finishes this activity. Failures show full-screen
 * dialogs: Off_Dl covers a missing connection or a numbered error, three blocking statuses get
 * their own dialogs, and api.errorConfig takes every other status. Update_Dl builds the forced or
 * optional update prompt, and its skip button continues the same login or PIN route.
 */
package ir.quavirex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivitySplashBinding;
import ir.quavirex.app.model.ApiJS;

import org.json.JSONException;
import org.json.JSONObject;
import ir.quavirex.app.builder.States;

public class SplashActivity extends AppCompatActivity implements States {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this object, so a
     * newer splash screen created before an older one is destroyed keeps its reference.
     */
    public static SplashActivity instance;

    Context context = this;
    ActivitySplashBinding binding;

    Toast toast;
    API api;
    PrefSharedManager sharedManager;
    MainFunctions functions;
    Dialogs dialogs;

    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;

        sharedManager = new PrefSharedManager(context);
        functions = new MainFunctions(context);
        dialogs = new Dialogs(context);
        api = new API(context);
        toast = new Toast(context);


        binding.version.setText(Config.VERSION_NAME);

        // Without a connection no request is sent. Code 1000 matches none of the specific cases in
        // Off_Dl, so the generic server-error text and image are shown along with the retry
        // button.
        if (isNetworkAvailable()) {
            API_Runner("getAppSetting");
        } else {
            Off_Dl(1000);
        }
    }

    /**
     * Returns false when there is no active network at all, and also when one exists but is not
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Restarts this activity with its own intent. The no-animation flag and the zero transitions
     * on both sides of finish keep the swap from animating.
     */
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Maps a request name to its API call, and onResult routes the response by the same name. An
     * unknown name sends nothing.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "getAppSetting":
                api.settings();
                break;
            case "check-have-pin":
                api.checkHavePass();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new dialog on each call and shows it through runOnUiThread, so it can be called
     * from any thread. The error code only picks the title, description and image, and -3 and -4
     * also hide the retry button so exit is the only choice. For example, code 0 shows the
     * status-0 texts with the unable image, while 1000 falls through to the last branch.
     */
    public void Off_Dl(int errCode) {
        SplashActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_network_error);
                // Back and touches outside the dialog are both disabled, so the user must choose
                // retry or exit.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.show();


                TextView exit = dialog.findViewById(R.id.btnClose);
                Button tryAgain = dialog.findViewById(R.id.btnRetry);
                TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                TextView tvDesc = dialog.findViewById(R.id.tvDesc);
                ImageView cloudImg = dialog.findViewById(R.id.imgCloud);

                if (errCode == -1) {
                    tvTitle.setText(context.getString(R.string.server_err_status_1));
                    tvDesc.setText(context.getString(R.string.server_err_status_1_desc));
                    cloudImg.setBackgroundResource(R.drawable.ic_cloud_error_repair);
                } else if (errCode == 0) {
                    tvTitle.setText(context.getString(R.string.server_err_status_0));
                    tvDesc.setText(context.getString(R.string.server_err_status_0_desc));
                    cloudImg.setBackgroundResource(R.drawable.ic_cloud_error_unable);
                } else if (errCode == -3) {
                    tvTitle.setText(context.getString(R.string.server_err_user_suspended));
                    tvDesc.setText(context.getString(R.string.server_err_user_suspended_desc));
                    tvDesc.setTextSize(12);

                    tryAgain.setVisibility(View.INVISIBLE);
                    cloudImg.setBackgroundResource(R.drawable.ic_cloud_error_unable);
                } else if (errCode == -4) {
                    tvTitle.setText(context.getString(R.string.server_err_user_blacked));
                    tvDesc.setText(context.getString(R.string.server_err_user_blacked_desc));
                    tvDesc.setTextSize(12);

                    tryAgain.setVisibility(View.INVISIBLE);
                    cloudImg.setBackgroundResource(R.drawable.ic_cloud_error_unable);
                } else if (errCode == -5) {
                    tvTitle.setText(context.getString(R.string.server_vpn_err));
                    tvDesc.setText(context.getString(R.string.server_err_vpn_desc));
                    cloudImg.setBackgroundResource(R.drawable.ic_cloud_error);
                } else {
                    tvTitle.setText(context.getString(R.string.server_err));
                    tvDesc.setText(context.getString(R.string.server_err_desc));
                    cloudImg.setBackgroundResource(R.drawable.ic_cloud_error);
                }


                // Exit finishes the activity and then ends the process, so no other screen of the
                // app stays running.
                exit.setOnClickListener(v -> {
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                });

                // Retry checks the connection again before closing the dialog. Without a
                // connection it only shows a toast and the dialog stays open, and with one it
                // always requests the settings, whatever error code opened the dialog.
                tryAgain.setOnClickListener(v -> {
                    if (isNetworkAvailable()) {
                        dialog.cancel();
                        API_Runner("getAppSetting");
                    } else {
                        toast.toastError(context.getString(R.string.toast_please_conncet_internet));
                    }
                });
            }
        });
    }

    /**
     * Builds and shows the update prompt on the UI thread. With mustUpdate 1 and marketEnabled 1,
     * the main button is styled for the market chosen by Config.APP_MARKET and opens that store
     * page. With mustUpdate 1 and any other marketEnabled, it becomes a close button that exits.
     * Any other mustUpdate turns it into a skip button that continues startup.
     */
    public void Update_Dl(int mustUpdate, int marketEnabled, String marketName) {
        SplashActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_update);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                ImageButton exit = dialog.findViewById(R.id.btnClose);
                Button update = dialog.findViewById(R.id.btnRetry);
                Button tryAgain = dialog.findViewById(R.id.btn_retry2);


                boolean isRTL = false;
                // Used below to put the market icon on the side where text starts: the right in a
                // right-to-left layout, the left otherwise.
                if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    isRTL = true;
                }

                // On a forced update, Back cancels the dialog and a cancel exits the app. On an
                // optional update Back is disabled, and the button's cancel is ignored here.
                dialog.setCancelable(mustUpdate == 1);
                dialog.setOnCancelListener(dialogInterface -> {
                    if (mustUpdate == 1) {
                        dialog.cancel();
                        dialog.hide();

                        functions.exitApplication();
                    }
                });

                if (mustUpdate == 1) {
                    if (marketEnabled == 1) {
                        String marketLink = "";
                        Drawable marketDrawable = null;
                        // Each market value from 1 to 4 sets the button background, label, icon
                        // and a store URL built from this app's package name. A value of 0, or any
                        // value outside 1 to 4, keeps the layout's styling, sets no icon and
                        // leaves marketLink at its initial value.
                        if (Config.APP_MARKET != 0) {
                            switch (Config.APP_MARKET) {
                                case 1:
                                    update.setBackgroundResource(R.drawable.btn_googleplay);
                                    update.setText(R.string.update_googleplay);
                                    marketDrawable = context.getResources().getDrawable(R.drawable.icon_googleplay);
                                    marketLink = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                                    break;
                                case 2:
                                    update.setBackgroundResource(R.drawable.btn_cafebazzar);
                                    update.setText(R.string.update_cafebazzar);
                                    marketDrawable = context.getResources().getDrawable(R.drawable.icon_bazzar);
                                    marketLink = "https://cafebazaar.ir/app/" + context.getPackageName();
                                    break;
                                case 3:
                                    update.setBackgroundResource(R.drawable.btn_myket);
                                    update.setText(R.string.update_myket);
                                    update.setTextColor(context.getResources().getColor(R.color.blue_600));
                                    marketDrawable = context.getResources().getDrawable(R.drawable.icon_myket);
                                    marketLink = "https://myket.ir/app/" + context.getPackageName();
                                    break;
                                case 4:
                                    update.setBackgroundResource(R.drawable.btn_iranapps);
                                    update.setText(R.string.update_iranapps);
                                    marketDrawable = context.getResources().getDrawable(R.drawable.icon_iranapps);
                                    marketLink = "https://iranapps.ir/app/" + context.getPackageName();
                                    break;
                            }
                        }

                        if (isRTL) {
                            update.setCompoundDrawablesWithIntrinsicBounds(null, null, marketDrawable, null);
                        } else {
                            update.setCompoundDrawablesWithIntrinsicBounds(marketDrawable, null, null, null);
                        }

                        // A lambda can only capture an effectively final variable, and marketLink
                        // is reassigned in the switch, so it is copied first.
                        String market = marketLink;
                        update.setOnClickListener(v -> functions.openLink(market));
                    } else {
                        // With no enabled market, the main button is restyled as a plain close
                        // button that exits the app.
                        update.setBackgroundResource(R.drawable.btn_forget);
                        update.setPadding(0, 0, 0, 0);
                        update.setTextColor(context.getResources().getColor(R.color.colorTextPrimary));
                        update.setText(R.string.close);
                        update.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        update.setOnClickListener(v -> functions.exitApplication());

                        dialog.show();
                    }

                    dialog.show();
                } else {
                    // On an optional update, the main button becomes a skip button with no icon
                    // and no padding.
                    update.setBackgroundResource(R.drawable.btn_forget);
                    update.setPadding(0, 0, 0, 0);
                    update.setTextColor(context.getResources().getColor(R.color.colorTextPrimary));
                    update.setText(R.string.update_cansel);
                    update.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // Skipping follows the same route as a successful settings response in
                    // onResult: a logged-in user gets the PIN check request, and anyone else goes
                    // to LoginActivity as this screen closes.
                    update.setOnClickListener(v -> {
                        dialog.cancel();
                        if (sharedManager.isLogin()) {
                            API_Runner("check-have-pin");
                        } else {
                            Log.i("Debug <AppDev.../>", "Update_Dl: 0");
                            startActivity(new Intent(context, LoginActivity.class));
                            finish();
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    });

                    dialog.show();
                }

                // The close icon exits on either kind of update. The second button opens
                // marketName as a link, not the market URL chosen above.
                exit.setOnClickListener(v -> functions.exitApplication());
                tryAgain.setOnClickListener(v -> functions.openLink(marketName));
            }
        });
    }

    /**
     * Single callback for every request from this screen, run on the UI thread. A status of 100 is
     * success and is routed by request name. A status of -100000 carries a second status inside
     * apiJS that picks one of three blocking dialogs, and any other status is handed to
     * api.errorConfig.
     */
    public void onResult(int status, ApiJS apiJS) {
        this.runOnUiThread(() -> {
            if (status != 100) {
                if (status == -100000) {
                    // Each of the three dialogs has a single button, and it exits the app, so
                    // startup cannot continue past these states. An inner status other than -1000,
                    // -1001 or -1002 shows nothing here.
                    if (apiJS.getStatus() == -1000) {
                        // security check failed
                        dialogs.dialog_Net_Sample_Init(
                                context.getString(R.string.dl_security_title),
                                context.getString(R.string.dl_security_package_desc),
                                R.drawable.ic_cloud_error,
                                apiJS.getMethod(),
                                "",
                                context.getString(R.string.dl_netError_btn),
                                null,
                                null,
                                v -> {
                                    functions.exitApplication();

                                }).show();
                    } else if (apiJS.getStatus() == -1001) {
                        // service disabled
                        dialogs.dialog_Net_Sample_Init(
                                context.getString(R.string.dialog_service_disable_title),
                                context.getString(R.string.dialog_service_disable_desc),
                                R.drawable.ic_cloud_error,
                                apiJS.getMethod(),
                                "",
                                context.getString(R.string.dl_netError_btn),
                                null,
                                null,
                                v -> {
                                    functions.exitApplication();
                                }).show();
                    } else if (apiJS.getStatus() == -1002) {
                        // service under repair
                        dialogs.dialog_Net_Sample_Init(
                                context.getString(R.string.dialog_service_repair_title),
                                context.getString(R.string.dialog_service_repair_desc),
                                R.drawable.ic_cloud_error,
                                apiJS.getMethod(),
                                "",
                                context.getString(R.string.dl_netError_btn),
                                null,
                                null,
                                v -> {
                                    functions.exitApplication();
                                }).show();
                    }
                } else api.errorConfig(apiJS);
            } else {
                if (apiJS.getMethod().equals("getAppSetting")) {
                    // The stored login state decides the next step: a logged-in user gets the PIN
                    // check request, and otherwise LoginActivity replaces this screen.
                    if (sharedManager.isLogin()) {
                        API_Runner("check-have-pin");
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                } else if (apiJS.getMethod().equals("check-have-pin")) {
                    try {
                        JSONObject result = (JSONObject) apiJS.getResult();
                        boolean havePass = result.getBoolean("have_pass");
                        boolean subset = result.getBoolean("should_subset");

                        // should_subset is checked first, so a user who still needs a subset code
                        // goes to SubsetActivity even when a password already exists.
                        if (subset) {
                            Intent intent = new Intent(context, SubsetActivity.class);
                            startActivity(intent);
                        } else {
                            if (!havePass) {
                                Intent intent = new Intent(context, PasswordActivity.class);
                                // A user without a password opens PasswordActivity with isProfile
                                // false and isNew true. A user with a password opens it with no
                                // extras.
                                intent.putExtra("isProfile", false);
                                intent.putExtra("isNew", true);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, PasswordActivity.class);
                                startActivity(intent);
                            }
                        }

                        // Every successful PIN-check route reaches this point, so this screen is
                        // removed whichever activity was started.
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } catch (JSONException e) {
                        // A missing or non-boolean have_pass or should_subset value is rethrown as
                        // an unchecked exception on the UI thread, and no screen is started.
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}

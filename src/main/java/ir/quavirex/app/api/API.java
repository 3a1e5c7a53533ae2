/*
 * Client-side gateway to the app's backend: each public method builds an OkHttp request (form,
 * multipart or token-only), enqueues it asynchronously, loads the JSON reply into an ApiJS holder
 * and hands the outcome to whichever screen the stored context turns out to be at run time. All
 * requests of one instance share the same Context and Activity, the loading dialog, the helper
 * objects built in the constructor and the saved Token read through PrefSharedManager. Replies
 * arrive on OkHttp worker threads, so launches and dialogs are wrapped in runOnUiThread on some
 * paths. Transport and parse failures go to the inherited errorGenerator with a numeric code, and
 * server-side refusals mostly go to errorConfig.
 */
package ir.quavirex.app.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.google.gson.reflect.TypeToken;
import ir.quavirex.app.activity.ClubActivity;
import ir.quavirex.app.activity.HtmlViewerActivity;
import ir.quavirex.app.activity.LoginActivity;
import ir.quavirex.app.activity.LoginVerifyActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.activity.SubsetActivity;
import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.adapter.GenericTypeAdapter;
import ir.quavirex.app.api.security.MD5;
import ir.quavirex.app.api.security.sha256;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.KeyConfig;
import ir.quavirex.app.model.Settings;
import ir.quavirex.app.model.Token;
import ir.quavirex.app.model.Version;
import ir.quavirex.app.util.iab.Base64;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import ir.quavirex.app.activity.AddressActivity;
import ir.quavirex.app.activity.AuthenticateActivity;
import ir.quavirex.app.activity.LoginInfoActivity;
import ir.quavirex.app.activity.PasswordActivity;
import ir.quavirex.app.builder.UploadInterface;
import ir.quavirex.app.model.Auth;
import ir.quavirex.app.model.City;
import ir.quavirex.app.model.ConfigFile;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Province;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import android.content.Intent;
import ir.quavirex.app.R;
import ir.quavirex.app.activity.BuyGiftCardActivity;
import ir.quavirex.app.activity.CreditCardActivity;
import ir.quavirex.app.activity.CreditCardsActivity;
import ir.quavirex.app.activity.FactorActivity;
import ir.quavirex.app.activity.ManageBankingActivity;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.bus.UpdateEvent;
import ir.quavirex.app.model.CreditCard;
import ir.quavirex.app.model.GiftCard;
import ir.quavirex.app.model.Payment;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import ir.quavirex.app.activity.CasinoActivity;
import ir.quavirex.app.activity.GiftCardsActivity;
import ir.quavirex.app.activity.MetalReceiveReqsActivity;
import ir.quavirex.app.activity.ReceivePhysicalActivity;
import ir.quavirex.app.bottom.GiftCardCelebrateBSFragment;
import ir.quavirex.app.model.Chance;
import ir.quavirex.app.model.MetalRequest;
import java.util.ArrayList;
import java.util.Map;
import android.util.Log;
import ir.quavirex.app.activity.BillActivity;
import ir.quavirex.app.activity.BuyChargeActivity;
import ir.quavirex.app.activity.BuyInternetActivity;
import ir.quavirex.app.activity.PlansActivity;
import ir.quavirex.app.model.Address;
import ir.quavirex.app.activity.PaymentReqsActivity;
import ir.quavirex.app.model.PayRequest;
import ir.quavirex.app.model.Plate;
import ir.quavirex.app.model.Slide;
import ir.quavirex.app.model.TrafficFine;
import ir.quavirex.app.model.Violation;
import java.util.Objects;
import ir.quavirex.app.activity.ChallengesActivity;
import ir.quavirex.app.activity.GiftsActivity;
import ir.quavirex.app.activity.PointsActivity;
import ir.quavirex.app.activity.RecentViolationActivity;
import ir.quavirex.app.activity.TrafficItemsActivity;
import ir.quavirex.app.model.ViolationImage;
import okhttp3.OkHttpClient;
import ir.quavirex.app.activity.SignalActivity;
import ir.quavirex.app.activity.TransferActivity;
import ir.quavirex.app.model.BankCard;
import ir.quavirex.app.model.Transfer;
import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import ir.quavirex.app.activity.FaqsActivity;
import ir.quavirex.app.activity.PaymentLinkActivity;
import ir.quavirex.app.activity.PaymentsLinkActivity;
import ir.quavirex.app.model.Faq;
import ir.quavirex.app.model.PaymentLink;

/**
 * Every request method follows one shape: build the body, read the saved Token, create an ApiJS
 * named after the endpoint, enqueue on a client from the inherited clientBuilder, then in the
 * callback parse, check the HTTP status and api.isSuccess, and route. Results are delivered by
 * casting context to a specific screen, so each method works only from the screens it names. Where
 * an instanceof guard is used, any other screen receives nothing; where the cast is bare, any
 * other screen throws ClassCastException on the callback thread.
 */
public class API extends API_Helper {
    /**
     * Built on the UI thread by the constructor's runOnUiThread, so it stays null until that
     * Runnable has run; StartLoading and EndLoading null-check it for that reason. It is public,
     * so screens can also show or dismiss it directly.
     */
    public ACProgressFlower loading;
    // shows the loading dialog a little later; EndLoading drops a show still waiting, so a reply
    // that comes first doesn't leave the dialog up
    private final Handler loadingHandler = new Handler(Looper.getMainLooper());
    private Toast toast;
    private MainFunctions functions;
    private PrefSharedManager sharedManager;
    /**
     * context is what results are routed to through instanceof checks and casts; activity is used
     * for runOnUiThread and, in the error dialogs, for the destroyed check and finish. The
     * one-argument constructor makes both fields the same object.
     */
    private Context context;
    private Activity activity;

    private String LANG = "fa";
    /**
     * REQ, STATUS and MSG are written only by startLackyWheel from each reply's request, status
     * and msg keys; as instance fields they keep the values of the last reply between calls.
     */
    private int REQ;
    private int STATUS;
    /**
     * Bold font loaded once per instance from the app's assets folder.
     */
    private Typeface iranYekan;
    private String Mobile, TOKEN, DeviceId;
    private String MSG;

    /**
     * Requires an Activity: the context is cast to Activity here, so any other Context type throws
     * ClassCastException before the helpers are built.
     */
    public API(Context con) {
        super(con);
        context = con;
        activity = (Activity) con;
        toast = new Toast(con);
        functions = new MainFunctions(con);
        sharedManager = new PrefSharedManager(con);
        iranYekan = Typeface.createFromAsset(con.getAssets(), "fonts/font_primary_bold.ttf");
        // runOnUiThread runs the Runnable at once when the constructor is called on the UI thread
        // and queues it otherwise, which is why loading can still be null right after
        // construction.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading = new Dialogs(con).dialog_Loading_Init();
            }
        });
    }

    /**
     * For callers whose Context is not the Activity that should host UI work; helpers and the font
     * come from con, while thread hops and the error dialogs go through act.
     */
    public API(Context con, Activity act) {
        super(con);
        context = con;
        activity = act;
        toast = new Toast(con);
        functions = new MainFunctions(con);
        sharedManager = new PrefSharedManager(con);
        iranYekan = Typeface.createFromAsset(con.getAssets(), "fonts/font_primary_bold.ttf");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading = new Dialogs(con).dialog_Loading_Init();
            }
        });
    }

    /**
     * Capitalised variant used by newGiftCard, useGiftCard and exchangePoint; the other request
     * methods call the inherited lowercase startLoading instead. The show is queued on
     * loadingHandler so a following EndLoading can still cancel it before it appears.
     */
    public void StartLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The show runs at least 10 ms later, and the isShowing check stops repeated
                    // calls from stacking dialogs.
                    loadingHandler.postDelayed(() -> {
                        if ((loading != null) && (!loading.isShowing())) {
                            loading.show();
                        }
                    }, 10);
                } catch (Exception e) {
                    // Any exception while scheduling is printed and swallowed, so the request that
                    // asked for the dialog still goes ahead.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Can be called from OkHttp callback threads because all work is moved to the UI thread;
     * newGiftCard, useGiftCard and metalReqCalculator call it from their response handlers.
     */
    public void EndLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only StartLoading posts to loadingHandler, so clearing every callback
                    // removes exactly the pending shows and nothing else.
                    loadingHandler.removeCallbacksAndMessages(null);
                    // isShowing guards against dismissing a dialog that was never shown, for
                    // example when its show was cancelled by the line above.
                    if ((loading != null) && (loading.isShowing())) {
                        loading.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hashes twice: the MD5 of the argument first, then SHA-256 over that MD5 output, returning
     * the string that sha256.sha256 gives back. The same input always yields the same code.
     */
    private String CreateSecurityCode(String args) {
        return sha256.sha256(new MD5().getMD5(args));
    }

    /**
     * Loads the main page content without any form fields; on success MainActivity's
     * servicesFragment receives code 100 with the filled ApiJS through a bare cast, so the caller
     * must be MainActivity.
     */
    public void getMainPage() {
        String url = Config.BASE_API_URL_V4 + "pages/main/main-page/";
        sharedManager.getToken();
        final ApiJS api = new ApiJS("main-page");
        // enqueue hands the call to OkHttp's dispatcher and returns at once; onFailure and
        // onResponse below run on OkHttp worker threads, not on the UI thread.
        clientBuilder().newCall(requestBuilder(url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -100 is the code this class passes for transport failures, where no HTTP reply
                // exists at all; the ApiJS naming the endpoint goes along with it.
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // peekBody with Long.MAX_VALUE copies the whole body without consuming it. The
                    // body is parsed before isSuccessful is checked, so a non-JSON error page
                    // throws JSONException and is reported through the catch with the same -1000
                    // code as an HTTP error.
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject data = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        // result loads the reply into the ApiJS; isSuccess then decides between
                        // the screen callback and errorConfig, separately from the HTTP status
                        // already accepted.
                        api.result(data);
                        if (api.isSuccess()) {
                            ((MainActivity) context).servicesFragment.onResult(100, api);
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        // -1000 is the code used across this class for an HTTP status outside 2xx
                        // and for unreadable or malformed bodies.
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Fetches a single config entry by key without a token; only HtmlViewerActivity is notified on
     * success, so from any other screen the reply is read and then dropped.
     */
    public void config(String key) {
        String url = Config.BASE_API_URL_V4 + "systems/getAppConfig/";
        FormBody.Builder reqBuilder = new FormBody.Builder();
        reqBuilder.add("key", key);
        final ApiJS api = new ApiJS(reqBuilder, "getAppConfig");
        // No token is attached here: the overload taking only the URL and the form builder is
        // used.
        clientBuilder().newCall(requestBuilder(url, reqBuilder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject data = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(data);
                        if (api.isSuccess()) {
                            if (context instanceof HtmlViewerActivity) {
                                ((HtmlViewerActivity) context).onResult(100, api);
                            }
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Fetches all config entries of one type. ClubActivity is put into its page-loading state
     * before the request and gets the ApiJS afterwards; for TrafficFinesPlateActivity the returned
     * configs array is first converted and saved, and only then is the screen told.
     */
    public void configs(String type) {
        if (context instanceof ClubActivity) {
            ((ClubActivity) context).formRunner(ClientDisplay.PAGE_LOADING);
        }
        String url = Config.BASE_API_URL_V4 + "systems/getAppConfig/";
        // This local PrefSharedManager shadows the field, and the success branch saves the
        // KeyConfig list through the local.
        PrefSharedManager sharedManager = new PrefSharedManager(context);
        FormBody.Builder reqBuilder = new FormBody.Builder();
        reqBuilder.add("type", type);
        final ApiJS api = new ApiJS(reqBuilder, "getAppConfig");
        clientBuilder().newCall(requestBuilder(url, reqBuilder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject data = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(data);
                        if (api.isSuccess()) {
                            // result is required for every caller, but configs is read only in the
                            // TrafficFinesPlateActivity branch, so a ClubActivity reply without a
                            // configs array still succeeds.
                            JSONObject result = data.getJSONObject("result");
                            if (context instanceof TrafficFinesPlateActivity) {
                                JSONArray configs = result.getJSONArray("configs");
                                // The anonymous TypeToken subclass keeps List<KeyConfig> available
                                // at run time, so the converter can build KeyConfig elements from
                                // the array's JSON text.
                                java.lang.reflect.Type typeResult = new TypeToken<List<KeyConfig>>() {
                                }.getType();
                                List<KeyConfig> ConfigList = (List<KeyConfig>) functions.jsonToModel(configs.toString(), typeResult);
                                // Saved before the screen callback so TrafficFinesPlateActivity
                                // can read the list from preferences when its onResult runs.
                                sharedManager.setConfigList(ConfigList);
                                ((TrafficFinesPlateActivity) context).onResult(100, api);
                            } else if (context instanceof ClubActivity) {
                                ((ClubActivity) context).onResult(100, api);
                            }
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Splash-time bootstrap: turns the settings reply into the persisted Settings model, several
     * static Config values and the stored Version, then tells SplashActivity whether to continue,
     * update or stop. Every outcome reaches SplashActivity through bare casts, so only that screen
     * may call it.
     */
    public void settings() {
        String url = Config.BASE_API_URL_V4 + "systems/getAppSetting/";
        PrefSharedManager sharedManager = new PrefSharedManager(context);
        FormBody.Builder reqBuilder = new FormBody.Builder();
        final ApiJS api = new ApiJS(reqBuilder, "getAppSetting");
        Request request;
        // Logged-in users send the token-only request; everyone else sends the overload carrying
        // the empty form builder, so one endpoint serves both states.
        if (sharedManager.isLogin()) {
            Token TOKEN = sharedManager.getToken();
            request = requestBuilder(url, TOKEN);
        } else {
            request = requestBuilder(url, reqBuilder);
        }
        clientBuilder().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject data = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(data);
                        if (api.isSuccess()) {
                            // getJSONObject throws on a missing key, so result and its setting,
                            // base, version, club, chance, social and payment blocks are all
                            // required; any one of them missing ends in the catch with -1000.
                            JSONObject result = data.getJSONObject("result");
                            JSONObject setting = result.getJSONObject("setting");
                            JSONObject base = result.getJSONObject("base");
                            JSONObject version = result.getJSONObject("version");

                            // The generic mapping fills Settings from the setting block first; the
                            // assignments after it fill fields whose JSON keys or source blocks
                            // differ from the model's own field names.
                            Settings settings = (Settings) functions.jsonToModel(setting, Settings.class);
                            // optString and optInt give an empty string or 0 for absent keys, so
                            // these settings quietly default instead of failing the load.
                            settings.appDesc = setting.optString("app_about_default_html");
                            settings.downloadURL = setting.optString("down_link");
                            settings.activeMetals = setting.optString("active_metals");
                            settings.appStatus = base.optInt("system_status");
                            settings.updateFromMarket = base.optInt("update_from_market_enabled");
                            settings.imgToolbar = base.optString("img_toolbar");

                            JSONObject club = result.getJSONObject("club");
                            settings.subsetCodeStatus = club.optInt("subset_code_active");
                            settings.clubConvertGoldStatus = club.optInt("exchange_gold_gift_to_gold_status");
                            settings.clubConvertGoldMin = club.optInt("min_gold_conversion");
                            settings.clubGiftGold = club.optInt("subset_gift_gold");
                            settings.clubSignUpGiftGold = club.optInt("subset_first_login_gift_gold");
                            settings.exchangeGoldGiftToGoldDesc = club.optString("exchange_gold_gift_to_gold_desc");

                            JSONObject chance = result.getJSONObject("chance");
                            // Unlike the surrounding opt reads, these getInt and getDouble calls
                            // throw when a chance key is missing, which aborts the whole settings
                            // load into the catch.
                            settings.chanceStatus = chance.getInt("chance_status");
                            // The repetition hours, coin exchange status, coin price rate and
                            // minimum coin amount go into static Config fields, so they are shared
                            // process-wide and outlive this screen.
                            Config.CHANGE_REPETITION_HOUR = chance.getInt("chance_repetition_hour");
                            Config.EXCHANGE_COIN_TO_PRICE_STATUS = chance.getInt("exchange_coin_to_price_status");
                            Config.COIN_PRICE_CONVERSION = chance.getDouble("coin_price_conversion");
                            Config.MIN_COIN_CONVERSION = chance.getInt("min_coin_conversion");

                            JSONObject social = result.getJSONObject("social");
                            settings.socialInstagram = social.optString("support_instagram");
                            settings.socialTelegram = social.optString("support_telegram");
                            settings.socialSite = social.optString("support_site");
                            settings.socialEmail = social.optString("support_email");
                            settings.socialMobile = social.optString("support_mobile");
                            settings.socialWhatsApp = social.optString("support_whatsapp");
                            settings.socialPhone2 = social.optString("support_phone2");
                            settings.socialPhone1 = social.optString("support_phone1");

                            JSONObject payment = result.getJSONObject("payment");
                            // optLong yields 0 for an absent key, so a missing minimum or maximum
                            // payment limit reads as zero.
                            settings.minPaymentRequest = payment.optLong("min_payment_request");
                            settings.minPaymentPrice = payment.optLong("min_payment_price");
                            settings.maxPaymentPrice = payment.optLong("max_payment_price");

                            settings.minPaymentIncreasePrice = payment.optLong("min_payment_increase_price");
                            settings.maxPaymentIncreasePrice = payment.optLong("max_payment_increase_price");

                            // The gift-card minimum and the authentication price are read as ints,
                            // unlike the long payment limits above.
                            settings.minGoldGiftCard = payment.optInt("min_gold_gift_card");
                            settings.authPrice = payment.optInt("authenticate_price");

                            settings.paymentWays = payment.optString("payment_ways");



                            // payment_link is the only optional block: when it is absent or not a
                            // JSON object, the Settings payment-link fields keep whatever values
                            // the model already holds.
                            if (result.has("payment_link")) {
                                JSONObject paymentLink = result.optJSONObject("payment_link");

                                if (paymentLink != null) {

                                    // Per-key defaults when the block exists: status true, both
                                    // prices 0 and link creation false.
                                    settings.paymentLinkStatus = paymentLink.optBoolean("status", true);
                                    settings.paymentLinkMinPrice = paymentLink.optLong("min_price", 0);
                                    settings.paymentLinkMaxPrice = paymentLink.optLong("max_price", 0);
                                    settings.canCreatePaymentLink = paymentLink.optBoolean("can_create_payment_link", false);
                                }
                            }

                            // Settings is saved before the status checks, so the stored copy is
                            // refreshed even when the app is then blocked below.
                            sharedManager.setSetting(settings);
                            // The TypeToken gives GenericTypeAdapter the exact Version type next
                            // to its class.
                            java.lang.reflect.Type typeVersion = new TypeToken<Version>() {
                            }.getType();

                            sharedManager.setVersion(GenericTypeAdapter.jsonToModel(version.toString(), Version.class, typeVersion));

                            // Outside TEST_MODE, appStatus 0 sets status -1001 and any negative
                            // appStatus sets -1002; both reach SplashActivity as -100000. Example:
                            // appStatus -3 is not 0, passes the <= -1 test and becomes -1002. A
                            // Config.PACKAGE_NAME other than the expected id is stopped the same
                            // way with -1000. In TEST_MODE all three checks are skipped.
                            if (!Config.TEST_MODE && settings.appStatus == 0) {
                                api.setStatus(-1001);
                                ((SplashActivity) context).onResult(-100000, api);
                            } else if (!Config.TEST_MODE && settings.appStatus <= -1) {
                                api.setStatus(-1002);
                                ((SplashActivity) context).onResult(-100000, api);
                            } else if (!Config.TEST_MODE && !Config.PACKAGE_NAME.equals("ir.quavirex.app")) {
                                api.setStatus(-1000);
                                ((SplashActivity) context).onResult(-100000, api);
                            } else {
                                // Version values are opt reads: a missing version_code is 0, below
                                // any positive installed version code, so no update is offered.
                                int version_code = version.optInt("version_code");
                                int type = version.optInt("update_type");
                                String version_name = version.optString("version_name");

                                // When the server's version_code is higher: update_type 2 calls
                                // Update_Dl with 1, update_type 0 continues as if current, and any
                                // other type calls Update_Dl with 0. Example: installed 40 and
                                // server 42 with type 1 gives Update_Dl(0, ...); server 40
                                // continues whatever the type.
                                if (Config.VERSION_CODE < version_code) {
                                    if (type == 2) {
                                        ((SplashActivity) context).Update_Dl(1, settings.updateFromMarket, settings.downloadURL);
                                    } else if (type == 0) {
                                        ((SplashActivity) context).onResult(100, api);
                                    } else {
                                        ((SplashActivity) context).Update_Dl(0, settings.updateFromMarket, settings.downloadURL);
                                    }
                                } else {
                                    ((SplashActivity) context).onResult(100, api);
                                }
                            }
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Checks a subset code before login against the V3 endpoint, without a token; on success
     * LoginActivity gets the "checkSubsetCode" tag and no payload.
     */
    public void checkSubsetCode(String code) {
        startLoading();
        String url = Config.BASE_API_URL_V3 + "checkSubsetCode/";
        FormBody.Builder reqBuilder = new FormBody.Builder();
        reqBuilder.add("code", code);
        final ApiJS api = new ApiJS(reqBuilder, "checkSubsetCode");
        clientBuilder().newCall(requestBuilder(url, reqBuilder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject data = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(data);
                        if (api.isSuccess()) {
                            // The loading dialog is closed on this success path before the screen
                            // callback runs.
                            endLoading();
                            if (context instanceof LoginActivity) {
                                ((LoginActivity) context).getResult("checkSubsetCode", null);
                            }
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Token-authenticated V4 check of a subset code for a logged-in user; SubsetActivity receives
     * code 100 on success.
     */
    public void checkConfirmSubsetCode(String code) {
        startLoading();

        String url = Config.BASE_API_URL_V4 + "main/customer/check-confirm-subset-code/";
        Token token = sharedManager.getToken();

        FormBody.Builder reqBuilder = new FormBody.Builder();
        reqBuilder.add("code", code);
        final ApiJS api = new ApiJS(reqBuilder, "check-confirm-subset-code");
        clientBuilder().newCall(requestBuilder(url, token, reqBuilder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject data = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(data);
                        if (api.isSuccess()) {
                            endLoading();
                            if (context instanceof SubsetActivity) {
                                ((SubsetActivity) context).onResult(100, api);
                            }
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * First login step by mobile number. The device id and notification token are Base64-encoded
     * from their default-charset bytes, so both must be non-null; a null throws
     * NullPointerException before any request is made.
     */
    public void login(String mobile, String deviceID, String deviceToken) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "systems/login/login-customer/";
        FormBody.Builder reqBuilder = new FormBody.Builder();
        reqBuilder.add("mobile", mobile);
        reqBuilder.add("device_id", Base64.encode(deviceID.getBytes()));
        reqBuilder.add("notification_token", Base64.encode(deviceToken.getBytes()));
        final ApiJS api = new ApiJS(reqBuilder, "login-customer");
        clientBuilder().newCall(requestBuilder(url, reqBuilder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject data = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(data);
                        if (api.isSuccess()) {
                            endLoading();
                            // LoginActivity gets only the tag; any data in the reply stays in the
                            // ApiJS and is not passed on.
                            if (context instanceof LoginActivity) {
                                ((LoginActivity) context).getResult("login-customer", null);
                            }
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Second login step: sends the received login_code with the same encoded device fields.
     * subset_code is added only when non-empty, and must itself be non-null because isEmpty is
     * called on it.
     */
    public void verifyLogin(String mobile, String deviceID, String deviceToken, String code, String subset_code) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "systems/login/verify-customer/";
        FormBody.Builder reqBuilder = new FormBody.Builder();
        reqBuilder.add("mobile", mobile);
        reqBuilder.add("device_id", Base64.encode(deviceID.getBytes()));
        reqBuilder.add("notification_token", Base64.encode(deviceToken.getBytes()));
        reqBuilder.add("login_code", code);
        if (!subset_code.isEmpty()) {
            reqBuilder.add("subset_code", subset_code);
        }
        final ApiJS api = new ApiJS(reqBuilder, "verify-customer");
        clientBuilder().newCall(requestBuilder(url, reqBuilder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject data = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(data);
                        if (api.isSuccess()) {
                            // The result is set again through an explicit JSONObject cast before
                            // LoginVerifyActivity reads it with the "verify-customer" tag.
                            api.setResult((JSONObject) api.getResult());
                            endLoading();
                            if (context instanceof LoginVerifyActivity) {
                                ((LoginVerifyActivity) context).getResult("verify-customer", api);
                            }
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }


    /**
     * Changes the PIN and optionally sends a finger print; the finger_print field is left out only
     * for exactly the empty string. Success maps the reply to Profile and hands it to
     * PasswordActivity.
     */
    public void updatePin(String pin, String newPin, String fingerPrint) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "main/customer/update-pin/";
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("pin", pin);
        formBody.add("new_pin", newPin);
        if (!"".equals(fingerPrint)) {
            formBody.add("finger_print", fingerPrint);
        }
        Token userToken = sharedManager.getToken();
        ApiJS api = new ApiJS(formBody, "update-pin");

        clientBuilder().newCall(requestBuilder(url, userToken, formBody)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject mainObj = new JSONObject(responseBody.string());
                    // In the PIN and authentication methods the HTTP check returns early instead
                    // of nesting; the PIN methods use -1 for parse and read errors.
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }
                    api.result(mainObj);
                    if (api.isSuccess()) {
                        JSONObject result = mainObj.getJSONObject("result");
                        Profile profile = (Profile) functions.jsonToModel(result, Profile.class);
                        api.setResult(profile);
                        // The dialog closes before the bare PasswordActivity cast below, so
                        // updatePin must be called from that screen.
                        endLoading();
                        ((PasswordActivity) context).onResult(100, api);
                    } else {
                        errorConfig(api);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorGenerator(-1, api);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1, api);
                }
            }
        });

    }

    /**
     * Checks a PIN without showing the loading dialog; on success the returned Profile reaches
     * PasswordActivity through a bare cast.
     */
    public void verifyPin(String pin) {
        String url = Config.BASE_API_URL_V4 + "main/customer/verify-pin/";
        Token userToken = sharedManager.getToken();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("pin", pin);
        ApiJS api = new ApiJS(formBody, "verify-pin");

        clientBuilder().newCall(requestBuilder(url, userToken, formBody)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject mainObj = new JSONObject(responseBody.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }
                    api.result(mainObj);
                    if (api.isSuccess()) {
                        JSONObject result = mainObj.getJSONObject("result");

                        Profile profile = (Profile) functions.jsonToModel(result, Profile.class);
                        api.setResult(profile);
                        ((PasswordActivity) context).onResult(100, api);
                    } else {
                        errorConfig(api);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorGenerator(-1, api);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1, api);
                }
            }
        });
    }

    /**
     * Reads the finger print stored for the user; optString returns an empty value when the key is
     * absent, and PasswordActivity receives that value as the result.
     */
    public void getFingerPrint() {
        String url = Config.BASE_API_URL_V4 + "main/customer/get-finger-print/";
        Token userToken = sharedManager.getToken();
        ApiJS api = new ApiJS(userToken, "get-finger-print");

        clientBuilder().newCall(requestBuilder(url, userToken)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject mainObj = new JSONObject(responseBody.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }
                    api.result(mainObj);
                    if (api.isSuccess()) {
                        JSONObject result = mainObj.getJSONObject("result");
                        String fingerPrint = result.optString("finger_print");
                        api.setResult(fingerPrint);
                        ((PasswordActivity) context).onResult(100, api);
                    } else {
                        errorConfig(api);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorGenerator(-1, api);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1, api);
                }
            }
        });

    }

    /**
     * Token-only request; PasswordActivity receives the ApiJS as loaded from the reply, with no
     * model mapping.
     */
    public void forgetPin(String pin) {
        String url = Config.BASE_API_URL_V4 + "main/customer/forget-pin/";
        Token userToken = sharedManager.getToken();
        ApiJS api = new ApiJS(userToken, "forget-pin");

        clientBuilder().newCall(requestBuilder(url, userToken)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject mainObj = new JSONObject(responseBody.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }
                    api.result(mainObj);
                    if (api.isSuccess()) {
                        ((PasswordActivity) context).onResult(100, api);
                    } else {
                        errorConfig(api);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorGenerator(-1, api);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1, api);
                }
            }
        });
    }

    /**
     * Asks during splash whether a PIN exists for the user; only SplashActivity is notified, and
     * unlike the other PIN methods, read errors here use -1000.
     */
    public void checkHavePass() {
        String url = Config.BASE_API_URL_V4 + "main/customer/check-have-pin/";
        Token userToken = sharedManager.getToken();
        ApiJS api = new ApiJS(userToken, "check-have-pin");

        clientBuilder().newCall(requestBuilder(url, userToken)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject mainObj = new JSONObject(responseBody.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }
                    api.result(mainObj);

                    if (api.isSuccess()) {
                        if (context instanceof SplashActivity) {
                            ((SplashActivity) context).onResult(100, api);
                        }
                    } else {
                        errorConfig(api);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Loads the user's authentication record. Callers that are AuthenticateActivity get no loading
     * dialog, every other caller does, but only AuthenticateActivity receives the mapped Auth.
     */
    public void getAuth() {

        if (!(context instanceof AuthenticateActivity)) {
            startLoading();
        }

        String url = Config.BASE_API_URL_V4 + "main/authenticate/get-auth/";
        Token userToken = sharedManager.getToken();
        ApiJS api = new ApiJS("get-auth");

        clientBuilder().newCall(requestBuilder(url, userToken)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject mainObj = new JSONObject(responseBody.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }

                    api.result(mainObj);
                    if (api.isSuccess()) {
                        JSONObject result = mainObj.getJSONObject("result");

                        Auth auth = (Auth) functions.jsonToModel(result, Auth.class);
                        api.setResult(auth);
                        endLoading();
                        if (context instanceof AuthenticateActivity) {
                            ((AuthenticateActivity) context).onResult(100, api);
                        }
                    } else {
                        errorConfig(api);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // -12 is the code this method, getProvinces and getCities use for parse and
                    // read errors.
                    errorGenerator(-12, api);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorGenerator(-12, api);
                }
            }
        });
    }

    /**
     * Submits authentication with only the token attached. The success branch casts to
     * AuthenticateActivity without a check, so that screen is the only valid caller.
     */
    public void submitAuth() {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "main/authenticate/submit-auth/";
        Token userToken = sharedManager.getToken();
        ApiJS api = new ApiJS("submit-auth");

        clientBuilder().newCall(requestBuilder(url, userToken)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject mainObj = new JSONObject(responseBody.string());
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }

                    api.result(mainObj);

                    if (api.isSuccess()) {
                        endLoading();
                        JSONObject result = mainObj.getJSONObject("result");

                        Auth auth = (Auth) functions.jsonToModel(result, Auth.class);
                        api.setResult(auth);

                        ((AuthenticateActivity) context).onResult(100, api);
                    } else {
                        errorConfig(api);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Sends the full identity form. The four uploaded-file ids pass through functions.text before
     * being added, while the other text fields go in as they are. Province and city ids are sent
     * as decimal text, so 23 becomes "23".
     */
    public void auth(Auth auth) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "main/authenticate/do-auth/";
        Token userToken = sharedManager.getToken();

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("fname", auth.fname);
        formBody.add("lname", auth.lname);
        formBody.add("code", auth.code);
        formBody.add("birth_date", auth.birthDate);
        formBody.add("gender", auth.gender);
        formBody.add("city_code", auth.cityCode);
        formBody.add("code_receipt", auth.codeReceipt);
        formBody.add("certificate_number", auth.certificateNumber);
        formBody.add("address", auth.address);
        formBody.add("postal_code", auth.postalCode);
        formBody.add("province_id", String.valueOf(auth.provinceId));
        formBody.add("city_id", String.valueOf(auth.cityId));
        formBody.add("auth_video", functions.text(auth.authVideoFileId));
        formBody.add("melli_card_front_img", functions.text(auth.idCardFrontFileId));
        formBody.add("melli_card_back_img", functions.text(auth.idCardBackFileId));
        formBody.add("certificate_img", functions.text(auth.certificateFileId));
        formBody.add("level", auth.level);
        formBody.add("card_number", auth.cardNumber);

        ApiJS api = new ApiJS("do-auth");
        api.setInput(formBody);

        clientBuilder().newCall(requestBuilder(url, userToken, formBody)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject mainObj = new JSONObject(responseBody.string());
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }

                    api.result(mainObj);

                    if (api.isSuccess()) {
                        endLoading();
                        JSONObject result = mainObj.getJSONObject("result");

                        // This local Auth shadows the parameter, so the screen receives the
                        // server's version rather than the one that was submitted.
                        Auth auth = (Auth) functions.jsonToModel(result, Auth.class);
                        api.setResult(auth);
                        if (context instanceof AuthenticateActivity) {
                            ((AuthenticateActivity) context).onResult(100, api);
                        }
                    } else {
                        errorConfig(api);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Minimal identity submission for LoginInfoActivity: names, code, birth date, gender and level
     * only, without documents, card or address.
     */
    public void authZero(Auth auth) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "main/authenticate/zero-auth/";
        Token userToken = sharedManager.getToken();

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("fname", auth.fname);
        formBody.add("lname", auth.lname);
        formBody.add("code", auth.code);
        formBody.add("birth_date", auth.birthDate);
        formBody.add("gender", auth.gender);
        formBody.add("level", auth.level);

        ApiJS api = new ApiJS("zero-auth");
        api.setInput(formBody);

        clientBuilder().newCall(requestBuilder(url, userToken, formBody)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject mainObj = new JSONObject(responseBody.string());
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }

                    api.result(mainObj);

                    if (api.isSuccess()) {
                        endLoading();
                        JSONObject result = mainObj.getJSONObject("result");

                        Auth auth = (Auth) functions.jsonToModel(result, Auth.class);
                        api.setResult(auth);
                        if (context instanceof LoginInfoActivity) {
                            ((LoginInfoActivity) context).onResult(100, api);
                        }
                    } else {
                        errorConfig(api);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Upload without a completion callback; results reach AuthenticateActivity only.
     */
    public void uploadSec(ConfigFile file) {
        uploadSec(file, null);
    }

    /**
     * Uploads one file as multipart form data through clientUploadBuilder instead of the regular
     * client. Besides the file, the form carries its format, type and field; the reply's url and
     * file_id go to AuthenticateActivity and to the optional interface.
     */
    public void uploadSec(ConfigFile file, UploadInterface anInterface) {
        startLoading();
        Token userToken = sharedManager.getToken();
        String url = Config.BASE_API_URL_V4 + "base/upload/";
        ApiJS api = new ApiJS("upload");

        MultipartBody body = null;
        if ("image".equals(file.getFormat())) {
            // Images are labelled multipart/form-data and named myImage.<extension>; an extension
            // of "jpg" gives the name myImage.jpg.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file.getFile());
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", "myImage." + file.getExtension(), requestBody)
                    .addFormDataPart("format", file.getFormat())
                    .addFormDataPart("type", file.getType())
                    .addFormDataPart("field", file.getField())
                    .build();
        } else if ("video".equals(file.getFormat())) {
            // Videos are always labelled video/mp4 whatever the extension, and named
            // myVideo.<extension>.
            RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file.getFile());
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", "myVideo." + file.getExtension(), requestBody)
                    .addFormDataPart("format", file.getFormat())
                    .addFormDataPart("type", file.getType())
                    .addFormDataPart("field", file.getField())
                    .build();
        }

        api.setInput(file);

        // clientUploadBuilder supplies the client for this upload, while every other request in
        // the class uses clientBuilder.
        clientUploadBuilder().newCall(requestBuilder(url, userToken, body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject mainObj = new JSONObject(responseBody.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }

                    api.result(mainObj);

                    if (api.isSuccess()) {
                        endLoading();
                        // The array stored on the ApiJS is ordered {fileId, url}, while the
                        // interface receives (url, fileId); readers of either must use the
                        // matching order.
                        String url = ((JSONObject) api.getResult()).getString("url");
                        String fileId = ((JSONObject) api.getResult()).getString("file_id");
                        api.setResult(new String[]{fileId, url});
                        if (context instanceof AuthenticateActivity) {
                            ((AuthenticateActivity) context).onResult(100, api);
                        }

                        // The optional interface runs in addition to, and after, the
                        // AuthenticateActivity callback, and only on success.
                        if (anInterface != null) {
                            anInterface.actionFunction(url, fileId);
                        }

                    } else {
                        errorConfig(api);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });

    }

    /**
     * Public province list, sent without a token. AddressActivity's onResult takes just the ApiJS,
     * while AuthenticateActivity's also takes a code.
     */
    public void getProvinces() {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "systems/locations/provinces/";
        ApiJS api = new ApiJS("provinces");

        clientBuilder().newCall(requestBuilder(url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject mainObj = new JSONObject(responseBody.string());
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }
                    api.result(mainObj);
                    if (api.isSuccess()) {
                        endLoading();
                        JSONObject result = mainObj.getJSONObject("result");
                        JSONArray jsonArray = result.getJSONArray("provinces");

                        // The TypeToken carries List<Province> so jsonToListModel knows the
                        // element type to build.
                        List<Province> provinces = (List<Province>) functions.jsonToListModel(jsonArray, new TypeToken<List<Province>>() {
                        }.getType());
                        api.setResult(provinces);

                        if (context instanceof AddressActivity) {
                            ((AddressActivity) context).onResult(api);
                        } else if (context instanceof AuthenticateActivity) {
                            ((AuthenticateActivity) context).onResult(100, api);
                        }
                    } else {
                        errorConfig(api);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorGenerator(-12, api);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorGenerator(-12, api);
                }
            }
        });
    }

    /**
     * Cities of one province; provinceId is sent as its decimal text, so 8 becomes "8". Routing
     * matches getProvinces.
     */
    public void getCities(int provinceId) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "systems/locations/cities/";
        ApiJS api = new ApiJS("cities");

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("province_id", String.valueOf(provinceId));

        clientBuilder().newCall(requestBuilder(url, formBody)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject mainObj = new JSONObject(responseBody.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }
                    api.result(mainObj);
                    if (api.isSuccess()) {
                        endLoading();
                        JSONObject result = mainObj.getJSONObject("result");
                        JSONArray jsonArray = result.getJSONArray("cities");

                        List<City> cities = (List<City>) functions.jsonToListModel(jsonArray, new TypeToken<List<City>>() {
                        }.getType());
                        api.setResult(cities);
                        if (context instanceof AddressActivity) {
                            ((AddressActivity) context).onResult(api);
                        } else if (context instanceof AuthenticateActivity) {
                            ((AuthenticateActivity) context).onResult(100, api);
                        }
                    } else {
                        errorConfig(api);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorGenerator(-12, api);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorGenerator(-12, api);
                }
            }
        });
    }

  /**
   * Requests the gateway link for the authentication fee. When result carries a url, a warning
   * toast is shown and the link is opened; a success without one ends silently after the dialog
   * closes.
   */
  public void payAuth() {
    startLoading();
    final String url = Config.BASE_API_URL_V4 + "main/authenticate/pay-auth/";
    final Token token = sharedManager.getToken();
    final ApiJS api = new ApiJS("pay-auth");
    Call call = clientBuilder().newCall(requestBuilder(url, token));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        errorGenerator(-100, api);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              endLoading();
              if (jsonObject.has("result") && jsonObject.getJSONObject("result").has("url")) {
                // The toast text comes from string resources, and the link is opened by a freshly
                // built MainFunctions.
                toast.toastWarning(context.getString(R.string.transfer_to_gate));
                new MainFunctions(context).openLink(jsonObject.getJSONObject("result").getString("url"));
              }
            } else {
              errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          errorGenerator(-1000, api);
        }
      }
    });
  }

  /**
   * Refreshes and stores the user profile. On MainActivity it runs silently: no dialog, and
   * transport, refusal and parse errors are not reported there, though a non-2xx reply still
   * reaches errorGenerator on every screen.
   */
  public void profile() {
    if (!(context instanceof MainActivity)) startLoading();
    final String url = Config.BASE_API_URL_V4 + "main/customer/my-profile/";
    final Token token = sharedManager.getToken();
    final ApiJS api = new ApiJS("my-profile");
    Call call = clientBuilder().newCall(requestBuilder(url, token));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // Transport failures use code 0 here rather than -100, and are skipped entirely on
        // MainActivity.
        if (!(context instanceof MainActivity)) errorGenerator(0, api);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              Profile model = (Profile) functions.jsonToModel(jsonObject.getJSONObject("result"), Profile.class);
              api.setResult(model);
              // The profile is stored for every caller; on MainActivity, functions.updateConfig
              // then runs.
              sharedManager.setProfile(model);
              if (context instanceof MainActivity) {
                functions.updateConfig();
              }
            } else {
              if (!(context instanceof MainActivity)) errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          if (!(context instanceof MainActivity)) errorGenerator(-1, api);
        }
      }
    });
  }

  /**
   * Light balance refresh without a dialog: patches the cached profile and passes ten balance
   * values to the screen.
   */
  public void getMinData() {
    final String url = Config.BASE_API_URL_V4 + "main/customer/min-data/";
    final Token token = sharedManager.getToken();
    final ApiJS api = new ApiJS("min-data");
    Call call = clientBuilder().newCall(requestBuilder(url, token));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        if (!(context instanceof MainActivity)) errorGenerator(0, api);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              JSONObject result = jsonObject.getJSONObject("result");
              // The cached Profile is read, patched and saved back, so any profile field not set
              // here keeps its stored value.
              Profile profile = sharedManager.getProfile();
              // These get reads throw when a key is missing, so gold, gold_gift, silver,
              // silver_gift, price and point are known to be present by the time the map is built.
              profile.setGold(result.getLong("gold"));
              profile.setGiftGold(result.getLong("gold_gift"));
              profile.setSilver(result.getLong("silver"));
              profile.setSilverGift(result.getLong("silver_gift"));
              profile.setPrice(result.getInt("price"));
              profile.setPoint(result.getInt("point"));
              sharedManager.setProfile(profile);
              // Of the ten map entries, only gold_price, silver_price and the two equivalent
              // prices can default to 0 through optLong; the other six were already required
              // above.
              HashMap<String, Long> data = new HashMap<>();
              data.put("gold", result.optLong("gold"));
              data.put("gold_gift", result.optLong("gold_gift"));
              data.put("gold_price", result.optLong("gold_price"));
              data.put("silver", result.optLong("silver"));
              data.put("silver_gift", result.optLong("silver_gift"));
              data.put("silver_price", result.optLong("silver_price"));
              data.put("point", result.optLong("point"));
              data.put("price", result.optLong("price"));
              data.put("gold_equivalent_price", result.optLong("gold_equivalent_price"));
              data.put("silver_equivalent_price", result.optLong("silver_equivalent_price"));
              // MainActivity gets the whole map with true; ManageBankingActivity gets only the
              // price as an int with 1.
              if (context instanceof MainActivity) {
                ((MainActivity) context).getEarnings(data, true);
              } else if (context instanceof ManageBankingActivity) {
                ((ManageBankingActivity) context).getEarnings(result.getInt("price"), 1);
              }
            } else {
              if (!(context instanceof MainActivity)) errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          if (!(context instanceof MainActivity)) errorGenerator(-1, api);
        }
      }
    });
  }

  /**
   * Price of one metal, without a token and without errorGenerator: every outcome reaches the
   * screen through getMetalPrice. Success passes true with the metal_price string; transport
   * failure, refusal, HTTP error and parse failure all pass false with an empty price.
   * MainActivity's overload also receives the requested metal.
   */
  public void getMetalPrice(final String metal) {
    final String url = Config.BASE_API_URL_V4 + "service/metal/calculate-metal-price/";
    FormBody.Builder builder = new FormBody.Builder().add("metal", metal);
    final ApiJS api = new ApiJS("calculate-metal-price");
    Call call = clientBuilder().newCall(requestBuilder(url, builder));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        if (context instanceof MetalActivity) {
          ((MetalActivity) context).getMetalPrice(false, "");
        } else if (context instanceof MainActivity) {
          ((MainActivity) context).getMetalPrice(false, metal, "");
        }
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              if (context instanceof MetalActivity) {
                ((MetalActivity) context).getMetalPrice(true, jsonObject.getJSONObject("result").getString("metal_price"));
              } else if (context instanceof MainActivity) {
                ((MainActivity) context).getMetalPrice(true, metal, jsonObject.getJSONObject("result").getString("metal_price"));
              }
            } else {
              if (context instanceof MetalActivity) {
                ((MetalActivity) context).getMetalPrice(false, "");
              } else if (context instanceof MainActivity) {
                ((MainActivity) context).getMetalPrice(false, metal, "");
              }
            }
          } else {
            if (context instanceof MetalActivity) {
              ((MetalActivity) context).getMetalPrice(false, "");
            } else if (context instanceof MainActivity) {
              ((MainActivity) context).getMetalPrice(false, metal, "");
            }
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          if (context instanceof MetalActivity) {
            ((MetalActivity) context).getMetalPrice(false, "");
          } else if (context instanceof MainActivity) {
            ((MainActivity) context).getMetalPrice(false, metal, "");
          }
        }
      }
    });
  }

  /**
   * Payment history for the wallet tab. MainActivity is cast without a check, and the result is
   * delivered only while walletFragment is added, so a reply arriving after the fragment is
   * removed is dropped.
   */
  public void getPayments() {
    final String url = Config.BASE_API_URL_V4 + "accounting/payment/payments/";
    final Token token = sharedManager.getToken();
    final ApiJS api = new ApiJS("payments");
    Call call = clientBuilder().newCall(requestBuilder(url, token));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        errorGenerator(-100, api);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              if (((MainActivity) context).walletFragment.isAdded())
                ((MainActivity) context).walletFragment.onResult(100, api);
            } else {
              errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          errorGenerator(-1000, api);
        }
      }
    });
  }

  /**
   * Adds a card by number and English bank name. editCreditCard uses the same endpoint and differs
   * only by also sending item_id.
   */
  public void newCreditCard(CreditCard card) {
    startLoading();
    final String url = Config.BASE_API_URL_V4 + "accounting/bank-account/bank-account/";
    final Token token = sharedManager.getToken();
    FormBody.Builder builder = new FormBody.Builder()
            .add("card_number", card.cardNumber)
            .add("bank", card.bankEn);
    final ApiJS api = new ApiJS(builder, "bank-account");
    Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        errorGenerator(-100, api);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              endLoading();
              if (context instanceof CreditCardActivity) {
                ((CreditCardActivity) context).onResult(100, api);
              }
            } else {
              errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          errorGenerator(-1000, api);
        }
      }
    });
  }

  /**
   * item_id is the card's id as decimal text; the rest of the form matches newCreditCard.
   */
  public void editCreditCard(CreditCard card) {
    startLoading();
    final String url = Config.BASE_API_URL_V4 + "accounting/bank-account/bank-account/";
    final Token token = sharedManager.getToken();
    FormBody.Builder builder = new FormBody.Builder()
            .add("item_id", String.valueOf(card.id))
            .add("card_number", card.cardNumber)
            .add("bank", card.bankEn);
    final ApiJS api = new ApiJS(builder, "bank-account");
    Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        errorGenerator(-100, api);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              endLoading();
              if (context instanceof CreditCardActivity) {
                ((CreditCardActivity) context).onResult(100, api);
              }
            } else {
              errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          errorGenerator(-1000, api);
        }
      }
    });
  }

  /**
   * Removes a card by id only; the result goes to CreditCardsActivity.
   */
  public void removeCreditCard(CreditCard card) {
    startLoading();
    final String url = Config.BASE_API_URL_V4 + "accounting/bank-account/remove-bank-account/";
    final Token token = sharedManager.getToken();
    FormBody.Builder builder = new FormBody.Builder()
            .add("id", String.valueOf(card.id));
    final ApiJS api = new ApiJS(builder, "remove-bank-account");
    Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        errorGenerator(-100, api);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              endLoading();
              if (context instanceof CreditCardsActivity) {
                ((CreditCardsActivity) context).onResult(100, api);
              }
            } else {
              errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          errorGenerator(-1000, api);
        }
      }
    });
  }

  /**
   * Lists saved cards. CreditCardsActivity gets them directly; any other screen's call puts them
   * inside UpdateEvent(1) on the default EventBus, so subscribers elsewhere receive the list.
   */
  public void getCreditCards() {
    final String url = Config.BASE_API_URL_V4 + "accounting/bank-account/bank-accounts/";
    final Token token = sharedManager.getToken();
    final ApiJS api = new ApiJS("bank-accounts");
    Call call = clientBuilder().newCall(requestBuilder(url, token));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        errorGenerator(-100, api);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              List<CreditCard> model = (List<CreditCard>) functions.jsonToListModel(jsonObject.getJSONObject("result").getJSONArray("accounts"), new TypeToken<List<CreditCard>>() {
              }.getType());
              api.setResult(model);
              if (context instanceof CreditCardsActivity) {
                ((CreditCardsActivity) context).onResult(100, api);
              } else {
                UpdateEvent event = new UpdateEvent(1);
                event.onResult(100, api);
                EventBus.getDefault().post(event);
              }
            } else {
              errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          errorGenerator(-1000, api);
        }
      }
    });
  }

  /**
   * Buys a gift card. A url in result means gateway payment: toast and open the link. A payment
   * object is shown in FactorActivity. Any other result goes to BuyGiftCardActivity through a bare
   * cast. All six form values are added as given.
   */
  public void newGiftCard(GiftCard model) {
    StartLoading();
    final String url = Config.BASE_API_URL_V4 + "service/gift-card/gift-card/";
    final Token token = sharedManager.getToken();
    FormBody.Builder builder = new FormBody.Builder()
            .add("type", model.type)
            .add("value", model.value)
            .add("message", model.message)
            .add("color", model.color)
            .add("design", model.design)
            .add("pattern", model.pattern);
    final ApiJS api = new ApiJS("gift-card");
    api.setInput(builder);
    Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        errorGenerator(-100, api);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // EndLoading runs first, so the dialog closes for every reply that arrives, including HTTP
        // errors and parse failures.
        EndLoading();
        if (response.isSuccessful()) {
          try {
            ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
            JSONObject jsonObject = new JSONObject(responseBody.string());
            api.result(jsonObject);
            if (api.isSuccess()) {
              if (jsonObject.has("result") && jsonObject.getJSONObject("result").has("url")) {
                toast.toastWarning(context.getString(R.string.transfer_to_gate));
                new MainFunctions(context).openLink(jsonObject.getJSONObject("result").getString("url"));
              } else if (jsonObject.has("result") && jsonObject.getJSONObject("result").has("payment")) {
                toast.toastSuccess(api.getMsg());
                JSONObject paymentObject = jsonObject.getJSONObject("result").optJSONObject("payment");
                // Payment is filled key by key with opt defaults (0 or empty), mapping JSON names
                // such as edittime, gateway_id and payment_kind onto the model's setters.
                final Payment payment = new Payment();
                payment.setId(paymentObject.optInt("id"));
                payment.setAmount(paymentObject.optInt("amount"));
                payment.setCommission(paymentObject.optInt("commission"));
                payment.setCreateTime(paymentObject.optLong("create_time"));
                payment.setDesc(paymentObject.optString("desc"));
                payment.setEditTime(paymentObject.optLong("edittime"));
                payment.setGateId(paymentObject.optInt("gateway_id"));
                payment.setPayKind(paymentObject.optInt("payment_kind"));
                payment.setPayTime(Long.valueOf(paymentObject.optLong("pay_time")));
                payment.setPrice(paymentObject.optInt("price"));
                payment.setStatus(paymentObject.optInt("status"));
                payment.setTitle(paymentObject.optString("title"));
                payment.setAuthority(paymentObject.optString("authority"));
                ((Activity) context).runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    // FactorActivity reads the payment from its static PAYMENT field, so the field
                    // is set on the UI thread immediately before the launch; the slide transition
                    // is applied after startActivity, as Android requires.
                    FactorActivity.PAYMENT = payment;
                    context.startActivity(new Intent(context, FactorActivity.class));
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                  }
                });
              } else if (jsonObject.has("result")) {
                toast.toastSuccess(api.getMsg());
                ((BuyGiftCardActivity) context).getResult("gift-card", api);
              }
            } else {
              errorConfig(api);
            }
          } catch (JSONException e) {
            e.printStackTrace();
            errorGenerator(-1000, api);
          }
        } else {
          errorGenerator(-1000, api);
        }
      }
    });
  }

    /**
     * Redeems a gift card code. A payment in result opens FactorActivity and returns; any other
     * result closes MainActivity's gift-card sheet and shows the celebration sheet for the
     * redeemed card.
     */
    public void useGiftCard(String code) {
        StartLoading();
        String url = Config.BASE_API_URL_V4 + "service/gift-card/use-gift-card/";
        Token token = sharedManager.getToken();
        FormBody.Builder body = new FormBody.Builder();
        body.add("code", code);
        ApiJS apiJS = new ApiJS("use-gift-card");
        apiJS.setInput(body);
        clientBuilder().newCall(requestBuilder(url, token, body)).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                errorGenerator(-100, apiJS);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // EndLoading closes the dialog for any reply that arrives, before the status
                // check.
                EndLoading();
                // Here the HTTP status is checked before parsing, so a non-2xx reply is reported
                // with -1000 without reading the body.
                if (!response.isSuccessful()) {
                    errorGenerator(-1000, apiJS);
                    return;
                }
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    String input = responseBody.string();
                    JSONObject json = new JSONObject(input);
                    apiJS.result(json);
                    if (apiJS.isSuccess()) {
                        if (json.has("result") && json.getJSONObject("result").has("payment")) {
                            toast.toastSuccess(apiJS.getMsg());
                            JSONObject object = json.getJSONObject("result").optJSONObject("payment");
                            Payment payment = new Payment();
                            payment.setId(object.optInt("id"));
                            payment.setAmount(object.optInt("amount"));
                            payment.setCommission(object.optInt("commission"));
                            payment.setCreateTime(object.optLong("create_time"));
                            payment.setDesc(object.optString("desc"));
                            payment.setEditTime(object.optLong("edittime"));
                            payment.setGateId(object.optInt("gateway_id"));
                            payment.setPayKind(object.optInt("payment_kind"));
                            payment.setPayTime(object.optLong("pay_time"));
                            payment.setPrice(object.optInt("price"));
                            payment.setStatus(object.optInt("status"));
                            payment.setTitle(object.optString("title"));
                            payment.setAuthority(object.optString("authority"));
                            ((Activity) context).runOnUiThread(() -> {
                                FactorActivity.PAYMENT = payment;
                                context.startActivity(new Intent(context, FactorActivity.class));
                                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            });
                            // Returning keeps the celebration branch below from also running for a
                            // payment reply.
                            return;
                        }
                        if (json.has("result")) {
                            toast.toastSuccess(apiJS.getMsg());
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((MainActivity) context).giftCardUseBottomFragment.dismiss();
                                    // The result is mapped to GiftCard on the UI thread, after the
                                    // sheet is dismissed and just before the celebration sheet is
                                    // shown; the MainActivity and AppCompatActivity casts require
                                    // that screen.
                                    GiftCard giftCard = (GiftCard) functions.jsonToModel((JSONObject) apiJS.getResult(), new TypeToken<GiftCard>() {
                                    }.getType());
                                    GiftCardCelebrateBSFragment.getInstance(giftCard)
                                            .show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                                }
                            });
                        }
                    } else {
                        errorConfig(apiJS);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, apiJS);
                }
            }
        });
    }

    /**
     * Lists the user's gift cards for GiftCardsActivity through a bare cast; the result is the
     * typed list built from result.items.
     */
    public void getGiftCards() {
        String url = Config.BASE_API_URL_V4 + "service/gift-card/gift-cards/";
        Token token = sharedManager.getToken();
        ApiJS apiJS = new ApiJS("gift-cards");
        clientBuilder().newCall(requestBuilder(url, token)).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                errorGenerator(-100, apiJS);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    String input = responseBody.string();
                    JSONObject json = new JSONObject(input);
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, apiJS);
                        return;
                    }
                    apiJS.result(json);
                    if (apiJS.isSuccess()) {
                        JSONArray array = json.getJSONObject("result").getJSONArray("items");
                        List<GiftCard> giftCards = (List<GiftCard>) functions.jsonToListModel(array, new TypeToken<List<GiftCard>>() {
                        }.getType());
                        apiJS.setResult(giftCards);
                        ((GiftCardsActivity) context).onResult(100, apiJS);
                    } else {
                        errorConfig(apiJS);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, apiJS);
                }

            }
        });

    }

    /**
     * Lists the lucky wheel's chances. Errors do not go through errorGenerator: every failure
     * calls formRunner(-2), an empty items array calls formRunner(-1), and a non-empty list goes
     * to onSuccess. All paths cast to CasinoActivity without a check.
     */
    public void lackyWheel() {
        String url = Config.BASE_API_URL_V4 + "service/club/chance-wheel/chances-wheel/";
        Token token = sharedManager.getToken();
        ApiJS apiJS = new ApiJS("chances-wheel");
        clientBuilder().newCall(requestBuilder(url, token)).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ((CasinoActivity) context).formRunner(-2);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    String input = responseBody.string();
                    JSONObject json = new JSONObject(input);
                    if (!response.isSuccessful()) {
                        ((CasinoActivity) context).formRunner(-2);
                        return;
                    }
                    apiJS.result(json);
                    if (apiJS.isSuccess()) {
                        JSONArray array = json.getJSONObject("result").getJSONArray("items");

                        List<Chance> chances = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // Each chance is built by hand; the display name comes from the title
                            // key here but from name in startLackyWheel.
                            JSONObject time = array.getJSONObject(i);
                            Chance chance = new Chance();
                            chance.setId(time.optInt("id"));
                            chance.setValue(time.optInt("value"));
                            chance.setKind(time.optString("kind"));
                            chance.setCreateTime(time.optLong("create_time"));
                            chance.setName(time.optString("title"));
                            chances.add(chance);
                        }
                        // The list is built first even when empty; an empty array then takes the
                        // formRunner(-1) path.
                        if (array.length() > 0) {
                            ((CasinoActivity) context).onSuccess(chances);
                        } else {
                            ((CasinoActivity) context).formRunner(-1); // empty
                        }
                    } else {
                        ((CasinoActivity) context).formRunner(-2);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ((CasinoActivity) context).formRunner(-2);
                }
            }
        });
    }

    /**
     * Spins the wheel. formRunner(-3) is set before the request, and the reply is judged by its
     * own request, status and msg keys rather than ApiJS: request 1 with a non-null result gives
     * the won Chance to onSuccess, anything else shows a toast and calls onError.
     */
    public void startLackyWheel() {
        ((CasinoActivity) context).formRunner(-3);
        String url = Config.BASE_API_URL_V4 + "service/club/chance-wheel/start-chance-wheel/";
        Token token = sharedManager.getToken();
        new ApiJS("start-chance-wheel");
        clientBuilder().newCall(requestBuilder(url, token)).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ((CasinoActivity) context).onError();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A non-2xx reply calls onError without reading the body or showing a message.
                if (!response.isSuccessful()) {
                    ((CasinoActivity) context).onError();
                    return;
                }
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    String input = responseBody.string();
                    JSONObject json = new JSONObject(input);

                    // getString and getInt throw when msg, request or status is missing, so such
                    // replies reach onError through the catch.
                    MSG = json.getString("msg");
                    REQ = json.getInt("request");
                    STATUS = json.getInt("status");

                    if (REQ == 1) { // successful response from server
                        // has plus isNull rejects both a missing and a JSON-null result; inside
                        // it, item is still required by getJSONObject.
                        if (json.has("result") && !json.isNull("result")) {
                            JSONObject object = json.getJSONObject("result").getJSONObject("item");
                            Chance chance = new Chance();
                            chance.setId(object.optInt("id"));
                            chance.setName(object.optString("name"));
                            chance.setKind(object.optString("kind"));
                            chance.setValue(object.optInt("value"));
                            // position is read only here, not in lackyWheel.
                            chance.setPosition(object.optInt("position"));
                            chance.setCreateTime(object.optLong("create_time"));
                            if (context instanceof CasinoActivity) {
                                ((CasinoActivity) context).onSuccess(chance);
                            }
                        } else {
                            // A fixed text is shown when request is 1 but no result came back.
                            new Toast(context).toastErrorLong("خطای پردازش اطلاعات ، به پشتیبانی مراجعه نمایید");
                            ((CasinoActivity) context).onError();
                        }
                    } else {
                        // For any request value other than 1 the server's own msg is shown.
                        new Toast(context).toastErrorLong(MSG);
                        ((CasinoActivity) context).onError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((CasinoActivity) context).onError();
                }
            }
        });
    }

    /**
     * Exchanges club points. A payment in result opens FactorActivity; otherwise the server
     * message is toasted and ClubActivity steps back.
     */
    public void exchangePoint() {
        StartLoading();
        String url = Config.BASE_API_URL_V4 + "service/club/point/exchange-point/";
        Token token = sharedManager.getToken();
        ApiJS apiJS = new ApiJS("exchange-point");
        clientBuilder().newCall(requestBuilder(url, token)).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                errorGenerator(-100, apiJS);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    String input = responseBody.string();
                    JSONObject json = new JSONObject(input);
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, apiJS);
                        return;
                    }
                    apiJS.result(json);
                    if (apiJS.isSuccess()) {
                        endLoading();
                        if (json.has("result") && json.getJSONObject("result").has("payment")) {
                            JSONObject object = json.getJSONObject("result").optJSONObject("payment");
                            Payment payment = new Payment();
                            payment.setId(object.optInt("id"));
                            payment.setAmount(object.optInt("amount"));
                            payment.setCommission(object.optInt("commission"));
                            payment.setCreateTime(object.optLong("create_time"));
                            payment.setDesc(object.optString("desc"));
                            payment.setEditTime(object.optLong("edittime"));
                            payment.setGateId(object.optInt("gateway_id"));
                            payment.setPayKind(object.optInt("payment_kind"));
                            payment.setPayTime(object.optLong("pay_time"));
                            payment.setPrice(object.optInt("price"));
                            payment.setStatus(object.optInt("status"));
                            payment.setTitle(object.optString("title"));
                            payment.setAuthority(object.optString("authority"));
                            ((Activity) context).runOnUiThread(() -> {
                                FactorActivity.PAYMENT = payment;
                                context.startActivity(new Intent(context, FactorActivity.class));
                                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            });
                        } else {
                            // A new Toast is built from context here instead of using the shared
                            // field.
                            new Toast(context).toastSuccess(apiJS.getMsg());
                            if (context instanceof ClubActivity) {
                                ((ClubActivity) context).onBack();
                            }
                        }
                    } else {
                        errorConfig(apiJS);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, apiJS);
                }
            }
        });
    }

    /**
     * Converts gift gold to gold. On success the cached profile's gift gold is set to 0 locally
     * instead of being fetched again, then ClubActivity closes its convert sheet and goes back.
     */
    public void convertGiftGold() {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/club/gold/convert-gift-gold/";
        Token token = sharedManager.getToken();
        ApiJS apiJS = new ApiJS("convert-gift-gold");
        clientBuilder().newCall(requestBuilder(url, token)).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                errorGenerator(-100, apiJS);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    String input = responseBody.string();
                    JSONObject json = new JSONObject(input);
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, apiJS);
                        return;
                    }
                    apiJS.result(json);
                    if (apiJS.isSuccess()) {
                        endLoading();
                        new Toast(context).toastSuccess(apiJS.getMsg());
                        Profile profile = sharedManager.getProfile();
                        profile.setGiftGold(0L);
                        sharedManager.setProfile(profile);
                        if (context instanceof ClubActivity) {
                            ((ClubActivity) context).convertClubFragment.dismiss();
                            ((ClubActivity) context).onBack();
                        }
                    } else {
                        errorConfig(apiJS);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, apiJS);
                }
            }
        });
    }

    /**
     * Quotes receiving physical metal for a value in milligrams; the unit is always "mg", so 2500
     * sends value "2500" with unit "mg". Six result values are copied into a map for
     * ReceivePhysicalActivity, and a JSON-null result produces no callback.
     */
    public void metalReqCalculator(String metal, long mg) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/metal/calculate-metal-request/";
        FormBody.Builder body = new FormBody.Builder();
        body.add("metal", metal);
        body.add("value", String.valueOf(mg));
        body.add("unit", "mg");
        ApiJS apiJS = new ApiJS("calculate-metal-request");
        apiJS.setInput(body);
        Token token = sharedManager.getToken();
        clientBuilder().newCall(requestBuilder(url, token, body)).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                errorGenerator(-100, apiJS);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // EndLoading runs on every reply before the status check; on success the inherited
                // endLoading below runs as well.
                EndLoading();
                if (!response.isSuccessful()) {
                    errorGenerator(-1000, apiJS);
                    return;
                }
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    String input = responseBody.string();
                    JSONObject json = new JSONObject(input);
                    apiJS.result(json);
                    if (apiJS.isSuccess()) {
                        endLoading();
                        if (!json.isNull("result")) {
                            JSONObject resultObj = json.optJSONObject("result");
                            // optInt truncates fractional JSON numbers and gives 0 for missing
                            // keys; commission_type is kept as a string.
                            Map<String, Object> result = new HashMap<>();
                            result.put("final_value", resultObj.optInt("final_value"));
                            result.put("commission", resultObj.optInt("commission"));
                            result.put("metal_price", resultObj.optInt("metal_price"));
                            result.put("commission_type", resultObj.optString("commission_type"));
                            result.put("commission_val", resultObj.optInt("commission_val"));
                            result.put("receive_min_milli", resultObj.optInt("receive_min_milli"));
                            apiJS.setResult(result);
                            if (context instanceof ReceivePhysicalActivity) {
                                ((ReceivePhysicalActivity) context).getResult("calculate-metal-request", apiJS);
                            }
                        }
                    } else {
                        errorConfig(apiJS);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, apiJS);
                }
            }
        });
    }

    /**
     * Lists the user's metal receive requests for MetalReceiveReqsActivity through a bare cast.
     */
    public void getMetalRequests() {
        String url = Config.BASE_API_URL_V4 + "service/metal/receive-request/receive-metal-requests/";
        Token token = sharedManager.getToken();
        ApiJS apiJS = new ApiJS("receive-metal-requests");
        clientBuilder().newCall(requestBuilder(url, token)).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                errorGenerator(-100, apiJS);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    String input = responseBody.string();
                    JSONObject json = new JSONObject(input);
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, apiJS);
                        return;
                    }
                    apiJS.result(json);
                    if (apiJS.isSuccess()) {
                        JSONArray array = json.getJSONObject("result").getJSONArray("items");
                        List<MetalRequest> metalRequests = (List<MetalRequest>) functions.jsonToListModel(array, new TypeToken<List<MetalRequest>>() {
                        }.getType());
                        apiJS.setResult(metalRequests);
                        ((MetalReceiveReqsActivity) context).onResult(100, apiJS);
                    } else {
                        errorConfig(apiJS);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, apiJS);
                }

            }
        });

    }

    /*
     *
     * ************************************************** METAL SERVICES
     *
     * */
    public void newMetalRequest(String metal, long metalValue, int addressId, int gateId) {

        // Requests physical delivery of metal to a saved address, paid through the given gateway.
        // card_id is attached only when Config.SELECTED_CARD holds a card, a static value shared
        // by every purchase method here.
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/metal/receive-request/receive-metal-request/";

        final Token token = sharedManager.getToken();

        FormBody.Builder builder = new FormBody.Builder()
                .add("metal", metal)
                .add("value", String.valueOf(metalValue))
                .add("address_id", String.valueOf(addressId))
                .add("gateway_id",  String.valueOf(gateId));

        CreditCard card = Config.SELECTED_CARD;
        if (card != null)
            builder.add("card_id", String.valueOf(card.id));

        final ApiJS api = new ApiJS("receive-metal-request");
        api.setInput(builder);
        Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    errorGenerator(-1000, api);
                } else {
                    try {
                        // In this 2xx branch endLoading runs before parsing, so the dialog also
                        // closes on parse errors.
                        endLoading();
                        ResponseBody body = response.peekBody(Long.MAX_VALUE);
                        final JSONObject object = new JSONObject(body.string());
                        api.result(object);


                        if (api.isSuccess()) {
                            // A url sends the payment on to a gateway; a payment object is shown
                            // in FactorActivity; a successful result with neither gives no visible
                            // action.
                            if (object.has("result") && object.getJSONObject("result").has("url")) {
                                toast.toastWarning(context.getString(R.string.transfer_to_gate));
                                MainFunctions main = new MainFunctions(context);
                                String url = object.getJSONObject("result").getString("url");
                                main.openLink(url);

                            } else if (object.has("result") && object.getJSONObject("result").has("payment")) {
                                toast.toastSuccess(api.getMsg());
                                JSONObject data = object.getJSONObject("result").optJSONObject("payment");
                                Payment payment = new Payment();
                                payment.setId(data.optInt("id"));
                                payment.setAmount(data.optInt("amount"));
                                payment.setCommission(data.optInt("commission"));
                                payment.setCreateTime(data.optLong("create_time"));
                                payment.setDesc(data.optString("desc"));
                                payment.setEditTime(data.optLong("edittime"));
                                payment.setGateId(data.optInt("gateway_id"));
                                payment.setPayKind(data.optInt("payment_kind"));
                                payment.setPayTime(data.optLong("pay_time"));
                                payment.setPrice(data.optInt("price"));
                                payment.setStatus(data.optInt("status"));
                                payment.setTitle(data.optString("title"));
                                payment.setAuthority(data.optString("authority"));

                                ((Activity) context).runOnUiThread(() -> {
                                    FactorActivity.PAYMENT = payment;
                                    context.startActivity(new Intent(context, FactorActivity.class));
                                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                });

                            }
                        } else {
                            errorConfig(api);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The log line joins the endpoint name straight onto the prefix without a
                        // space.
                        Log.i("Constraints", "Request Error on" + "receive-metal-request" + e.getMessage());
                        errorGenerator(-1000, api);
                    }
                }
            }
        });
    }

    /*
     *
     * ************************************************** ADDRESS
     *
     * */
    public void newAddress(Address address) {
        // Saves a new address and hands its item_id, 0 when absent, to AddressActivity through a
        // bare cast. Latitude and longitude go as String.valueOf text, so 35.7 becomes "35.7".
        startLoading();
        String url = Config.BASE_API_URL_V4 + "main/address/address/";

        final Token token = sharedManager.getToken();

        FormBody.Builder builder = new FormBody.Builder()
                .add("province_id", String.valueOf(address.provinceId))
                .add("city_id", String.valueOf(address.cityId))
                .add("lat", String.valueOf(address.lat))
                .add("lng", String.valueOf(address.lng))
                .add("name", address.name)
                .add("address", address.postalAddress)
                .add("postal_code", address.postalCode)
                .add("unit", address.unit)
                .add("floor", address.floor)
                .add("plate", address.plaque)
                .add("receiver_full_name", address.receiverName)
                .add("receiver_mobile", address.receiverMobile);


        final ApiJS api = new ApiJS("address");
        api.setInput(builder);
        Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    errorGenerator(-1000, api);
                } else {
                    try {
                        endLoading();
                        ResponseBody body = response.peekBody(Long.MAX_VALUE);
                        JSONObject object = new JSONObject(body.string());
                        api.result(object);

                        if (api.isSuccess()) {
                            toast.toastSuccess(api.getMsg());
                            int id = object.getJSONObject("result").optInt("item_id");
                            api.setResult(id);
                            ((AddressActivity) context).onResult(api);

                        } else {
                            errorConfig(api);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.i("Constraints", "Request Error on" + "address" + e.getMessage());
                        errorGenerator(-1000, api);
                    }
                }
            }
        });
    }

    /*
     *
     * ************************************************** BUY METAL
     *
     * */
    public void buyMetal(String metal, long metalValue, int gateId) {
        // Buys the given value of a metal through a gateway, with the selected card when
        // Config.SELECTED_CARD is set.
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/metal/deal/buy-metal/";

        final Token token = sharedManager.getToken();

        FormBody.Builder builder = new FormBody.Builder()
                .add("metal", metal)
                .add("value", String.valueOf(metalValue))
                .add("gateway_id", String.valueOf(gateId));
        CreditCard card = Config.SELECTED_CARD;
        if (card != null)
            builder.add("card_id", String.valueOf(card.id));


        final ApiJS api = new ApiJS("buy-metal");
        api.setInput(builder);
        Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    errorGenerator(-1000, api);
                } else {
                    try {
                        endLoading();
                        ResponseBody body = response.peekBody(Long.MAX_VALUE);
                        final JSONObject object = new JSONObject(body.string());
                        api.result(object);


                        if (api.isSuccess()) {
                            if (object.has("result") && object.getJSONObject("result").has("url")) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        toast.toastWarning(context.getString(R.string.transfer_to_gate));
                                    }
                                });
                                EventBus.getDefault().post(new UpdateEvent(2));
                                MainFunctions main = new MainFunctions(context);
                                String url = object.getJSONObject("result").getString("url");

                                main.openLink(url);
                            } else if (object.has("result") && object.getJSONObject("result").has("payment")) {
                                toast.toastSuccess(api.getMsg());
                                JSONObject data = object.getJSONObject("result").optJSONObject("payment");
                                Payment payment = new Payment();
                                payment.setId(data.optInt("id"));
                                payment.setAmount(data.optInt("amount"));
                                payment.setCommission(data.optInt("commission"));
                                payment.setCreateTime(data.optLong("create_time"));
                                payment.setDesc(data.optString("desc"));
                                payment.setEditTime(data.optLong("edittime"));
                                payment.setGateId(data.optInt("gateway_id"));
                                payment.setPayKind(data.optInt("payment_kind"));
                                payment.setPayTime(data.optLong("pay_time"));
                                payment.setPrice(data.optInt("price"));
                                payment.setStatus(data.optInt("status"));
                                payment.setTitle(data.optString("title"));
                                payment.setAuthority(data.optString("authority"));

                                ((Activity) context).runOnUiThread(() -> {
                                    FactorActivity.PAYMENT = payment;
                                    context.startActivity(new Intent(context, FactorActivity.class));
                                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                });

                            }
                        } else {
                            errorConfig(api);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.i("Constraints", "Request Error on" + "buy-metal" + e.getMessage());
                        errorGenerator(-1000, api);
                    }
                }
            }
        });
    }

    /**
     * Overload that sells silver.
     */
    public void sellMetal(long metalValue) {
        sellMetal("silver", metalValue);
    }

    /*
     *
     * ************************************************** SELL METAL
     *
     * */
    public void sellMetal(String metal, long metalValue) {
        // Sells metal. A success with a result is routed by screen: the charge, internet, bill and
        // plans screens get onResult(100), ReceivePhysicalActivity gets getResult; any other
        // screen toasts the message and, when a payment came back, opens FactorActivity. A success
        // without result does nothing.
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/metal/deal/sell-metal/";

        final Token token = sharedManager.getToken();

        FormBody.Builder builder = new FormBody.Builder()
                .add("metal", metal)
                .add("value", String.valueOf(metalValue));

        final ApiJS api = new ApiJS("sell-metal");
        api.setInput(builder);
        Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    errorGenerator(-1000, api);
                } else {
                    try {
                        endLoading();
                        ResponseBody body = response.peekBody(Long.MAX_VALUE);
                        final JSONObject object = new JSONObject(body.string());
                        api.result(object);


                        if (api.isSuccess()) {
                            if (object.has("result")) {
                                if (context instanceof BuyChargeActivity) {
                                    ((BuyChargeActivity) context).onResult(100, api);
                                } else if (context instanceof BuyInternetActivity) {
                                    ((BuyInternetActivity) context).onResult(100, api);
                                } else if (context instanceof BillActivity) {
                                    ((BillActivity) context).onResult(100, api);
                                } else if (context instanceof ReceivePhysicalActivity) {
                                    ((ReceivePhysicalActivity) context).getResult("sell-metal", api);
                                } else if (context instanceof PlansActivity) {
                                    ((PlansActivity) context).onResult(100, api);
                                } else {
                                    toast.toastSuccess(api.getMsg());
                                    if (object.getJSONObject("result").has("payment")) {
                                        JSONObject payes = object.getJSONObject("result").optJSONObject("payment");
                                        Payment payment = new Payment();
                                        payment.setId(payes.optInt("id"));
                                        payment.setAmount(payes.optInt("amount"));
                                        payment.setCommission(payes.optInt("commission"));
                                        payment.setCreateTime(payes.optLong("create_time"));
                                        payment.setDesc(payes.optString("desc"));
                                        payment.setEditTime(payes.optLong("edittime"));
                                        payment.setGateId(payes.optInt("gateway_id"));
                                        payment.setPayKind(payes.optInt("payment_kind"));
                                        payment.setPayTime(payes.optLong("pay_time"));
                                        payment.setPrice(payes.optInt("price"));
                                        payment.setStatus(payes.optInt("status"));
                                        payment.setTitle(payes.optString("title"));
                                        payment.setAuthority(payes.optString("authority"));
                                        ((Activity) context).runOnUiThread(() -> {
                                            FactorActivity.PAYMENT = payment;
                                            context.startActivity(new Intent(context, FactorActivity.class));
                                            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                        });
                                    }

                                }
                            }
                        } else {
                            errorConfig(api);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.i("Constraints", "Request Error on" + "sell-metal" + e.getMessage());
                        errorGenerator(-1000, api);
                    }
                }
            }
        });
    }

    /**
     * Defaults the metal to silver and turns pre into decimal text.
     */
    public void goldPriceCalculator(String kind, String type, long val, final long pre) {
        goldPriceCalculator("silver", kind, type, val, String.valueOf(pre));
    }

    /**
     * Turns pre into decimal text for the String overload.
     */
    public void goldPriceCalculator(String metal, String kind, String type, long val, final long pre) {
        goldPriceCalculator(metal, kind, type, val, String.valueOf(pre));
    }

    /*
     *
     * ************************************************** CALCULATOR
     *
     * */
    public void goldPriceCalculator(String metal, String kind, String type, long val, final String pre) {
        // Quotes a buy or sell deal for a value in mg at a given price and routes the quote by
        // screen.
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/metal/calculate-metal-deal/";

        FormBody.Builder builder = new FormBody.Builder()
                .add("metal", metal)
                .add("kind", kind)
                .add("type", type)
                .add("value", String.valueOf(val))
                .add("price", String.valueOf(pre))
                .add("unit", "mg");

        final Token token = sharedManager.getToken();
        // price_ceil is "down" only when the cached price is positive and numerically equal to
        // pre, otherwise "up". Example: cached 150000 with pre "150000" or "150000.0" gives down,
        // and a cached 0 always gives up. A pre that is not a number throws NumberFormatException
        // before the request.
        long curr = sharedManager.getProfile().getPrice();
        if (curr > 0 && curr == Double.parseDouble(pre)) {
            builder.add("price_ceil", "down");
        } else {
            builder.add("price_ceil", "up");
        }

        final ApiJS api = new ApiJS("calculate-metal-deal");

        api.setInput(builder);
        Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    errorGenerator(-1000, api);
                } else {
                    try {
                        ResponseBody body = response.peekBody(Long.MAX_VALUE);
                        JSONObject object = new JSONObject(body.string());
                        api.result(object);

                        if (api.isSuccess()) {
                            endLoading();
                            // A JSON-null result stops here after the dialog closes, with no
                            // callback.
                            if (object.isNull("result")) {
                                return;
                            }
                            JSONObject data = object.optJSONObject("result");
                            HashMap<String, Object> res = new HashMap<>();
                            res.put("final_price", data.optLong("final_price"));
                            // final_value is a double while the prices and commission are longs
                            // and commission_val a string; missing keys default to 0, 0.0 or
                            // empty.
                            res.put("final_value", data.optDouble("final_value"));
                            res.put("commission", data.optLong("commission"));
                            res.put("commission_type", data.optString("commission_type"));
                            res.put("commission_val", data.optString("commission_val"));
                            api.setResult(res);
                            if (context instanceof MetalActivity) {
                                // MetalActivity routes the map, not the ApiJS, to its buy or sell
                                // fragment by kind, and other kinds get nothing. The other screens
                                // get the ApiJS holding the same map.
                                if (kind.equals("buy"))
                                    ((MetalActivity) context).buyGoldFragment.getResult("calculate-metal-deal", res);
                                else if (kind.equals("sell"))
                                    ((MetalActivity) context).sellGoldFragment.getResult("calculate-metal-deal", res);
                            } else if (context instanceof BuyChargeActivity) {
                                ((BuyChargeActivity) context).onResult(100, api);
                            } else if (context instanceof PlansActivity) {
                                ((PlansActivity) context).onResult(100, api);
                            } else if (context instanceof BuyInternetActivity) {
                                ((BuyInternetActivity) context).onResult(100, api);
                            } else if (context instanceof BillActivity) {
                                ((BillActivity) context).onResult(100, api);
                            } else if (context instanceof ReceivePhysicalActivity) {
                                ((ReceivePhysicalActivity) context).getResult("calculate-metal-deal", api);
                            }

                        } else {
                            errorConfig(api);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.i("Constraints", "Request Error on" + "calculate-metal-deal" + e.getMessage());
                        errorGenerator(-1000, api);
                    }
                }
            }
        });
    }

    /*
     *
     * ************************************************** Profile
     *
     * */

    public void updateProfile(Profile pro) {
        // Updates first and last name. The ApiJS is built from the Profile itself; success saves
        // the returned profile, redraws MainActivity's profileFragment through a bare cast and
        // shows a success toast.
        startLoading();
        String url = Config.BASE_API_URL_V4 + "main/customer/update-profile/";

        final Token token = sharedManager.getToken();

        FormBody.Builder builder = new FormBody.Builder()
                .add("fname", pro.getfNAme())
                .add("lname", pro.getlNAme());

        final ApiJS api = new ApiJS(pro, "update-profile");
        Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject object = new JSONObject(body.string());
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                    } else {
                        api.result(object);
                        if (api.isSuccess()) {
                            endLoading();
                            // This local Profile shadows the parameter and holds the server's
                            // version.
                            Profile pro = (Profile) functions.jsonToModel(object.getJSONObject("result"), Profile.class);
                            api.setResult(pro);
                            sharedManager.setProfile(pro);
                            ((MainActivity) context).profileFragment.onView();
                            toast.toastSuccess(context.getString(R.string.toast_profile_updated));
                        } else {
                            errorConfig(api);
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /*
     *
     * ************************************************** Wallet charge
     *
     * */

    public void increasePrice(String amount) {
        // Wallet top-up through a gateway. amount is sent as given in the price field, with the
        // selected card when set; a success must carry result.url, since getString throws
        // otherwise, and then UpdateEvent(2) is posted and the link opened.
        startLoading();
        String url = Config.BASE_API_URL_V4 + "accounting/payment/increase-wallet-price/";

        final Token token = sharedManager.getToken();

        FormBody.Builder builder = new FormBody.Builder()
                .add("price", amount);
        // Config.SELECTED_CARD is static, so a card chosen on another screen is attached here.
        CreditCard card = Config.SELECTED_CARD;
        if (card != null)
            builder.add("card_id",  String.valueOf(card.id));

        final ApiJS api = new ApiJS(builder, "increase-wallet-price");
        Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject object = new JSONObject(body.string());
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                    } else {
                        api.result(object);
                        if (api.isSuccess()) {
                            endLoading();
                            EventBus.getDefault().post(new UpdateEvent(2));
                            MainFunctions main = new MainFunctions(context);
                            String url = object.getJSONObject("result").getString("url");

                            main.openLink(url);
                        } else {
                            errorConfig(api);
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Lists payment requests for PaymentReqsActivity through a bare cast.
     */
    public void getPayReqs() {
        String url = Config.BASE_API_URL_V4 + "accounting/payment-request/requests/";
        Token token = sharedManager.getToken();
        ApiJS api = new ApiJS("requests");
        clientBuilder().newCall(requestBuilder(url, token)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }
                    api.result(object);
                    if (api.isSuccess()) {
                        List<PayRequest> result = (List<PayRequest>) functions.jsonToListModel(object.getJSONObject("result").getJSONArray("requests"), new TypeToken<List<PayRequest>>() {
                        }.getType());
                        api.setResult(result);
                        ((PaymentReqsActivity) context).onResult(100, api);
                    } else errorConfig(api);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * New Pay Request
     */
    public void newPayReq(long amount, CreditCard card) {
        // Creates a payment request for an amount to a card; card must be non-null because its id
        // is read before the request. On success a toast runs on the UI thread, then
        // CreditCardsActivity gets the result or MainActivity triggers UpdateEvent(2).
        startLoading();
        String url = Config.BASE_API_URL_V4 + "accounting/payment-request/new-request/";
        Token token = sharedManager.getToken();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("amount", String.valueOf(amount));
        builder.add("card_id", String.valueOf(card.id));
        ApiJS api = new ApiJS("new-request");
        clientBuilder().newCall(requestBuilder(url, token, builder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }
                    api.result(object);
                    if (api.isSuccess()) {
                        endLoading();
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast.toastSuccess(api.getMsg());
                            }
                        });
                        if (context instanceof CreditCardsActivity){
                            ((CreditCardsActivity) context).onResult(100, api);
                        }else if (context instanceof MainActivity){
                            EventBus.getDefault().post(new UpdateEvent(2));
                        }
                    } else errorConfig(api);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Looks up a bill by its two ids and a mobile number; only BillActivity is given the five
     * result strings, each empty when missing.
     */
    public void checkBill(String billId,String payId,String mobile) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/bill/check-bill/";
        Token token = sharedManager.getToken();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("bill_id", billId);
        builder.add("pay_id", payId);
        builder.add("mobile", mobile);
        ApiJS api = new ApiJS("check-bill");
        clientBuilder().newCall(requestBuilder(url, token, builder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }
                    api.result(object);
                    if (api.isSuccess()) {
                        endLoading();
                        if (!object.isNull("result")) {
                            JSONObject result = object.optJSONObject("result");
                            if (context instanceof BillActivity){
                                String billid = result.optString("bill_id");
                                String paymentid = result.optString("pay_id");
                                String title = result.optString("type_fa");
                                String amount = result.optString("amount");
                                String walletpay = result.optString("wallet_pay");
                                ((BillActivity) context).getBillCheck(billid,paymentid,title,amount,walletpay);
                            }
                        }
                    } else errorConfig(api);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Pays a bill with the selected card if any. The wallet argument is inverted into wallet_pay:
     * 0 sends "1" and any other value sends "0", so wallet 2 sends "0".
     */
    public void payBill(String billId, String payId,int wallet) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/bill/pay-bill/";
        Token token = sharedManager.getToken();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("bill_id", billId);
        builder.add("pay_id", payId);
        CreditCard card = Config.SELECTED_CARD;
        if (card != null) {
            builder.add("card_id", String.valueOf(card.id));
        }
        if (wallet == 0){
            builder.add("wallet_pay", "1");
        }else {
            builder.add("wallet_pay", "0");
        }
        ApiJS api = new ApiJS("pay-bill");
        clientBuilder().newCall(requestBuilder(url, token, builder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }
                    api.result(object);
                    if (api.isSuccess()) {
                        endLoading();
                        // Three outcomes: a url posts UpdateEvent(2) and opens the gateway; a
                        // factor object opens FactorActivity; any other success is silent.
                        if (object.has("result") && object.getJSONObject("result").has("url")) {
                            EventBus.getDefault().post(new UpdateEvent(2));
                            new MainFunctions(context).openLink(object.getJSONObject("result").getString("url"));
                        } else if (object.has("result") && object.getJSONObject("result").has("factor")) {
                            JSONObject factorObj = object.getJSONObject("result").optJSONObject("factor");
                            Payment payment = new Payment();
                            payment.setId(factorObj.optInt("id"));
                            payment.setAmount(factorObj.optInt("amount"));
                            payment.setCommission(factorObj.optInt("commission"));
                            payment.setCreateTime(factorObj.optLong("create_time"));
                            payment.setDesc(factorObj.optString("desc"));
                            payment.setEditTime(factorObj.optLong("edittime"));
                            payment.setGateId(factorObj.optInt("gateway_id"));
                            payment.setPayKind(factorObj.optInt("payment_kind"));
                            payment.setPayTime(factorObj.optLong("pay_time"));
                            payment.setPrice(factorObj.optInt("price"));
                            payment.setStatus(factorObj.optInt("status"));
                            payment.setTitle(factorObj.optString("title"));
                            // In the bill, charge, internet and plan flows the authority comes
                            // from pay_code and a separate code is set, unlike the gift-card and
                            // metal flows that read authority directly.
                            payment.setAuthority(factorObj.optString("pay_code"));
                            payment.setCode(factorObj.optString("code"));
                            ((Activity) context).runOnUiThread(() -> {
                                FactorActivity.PAYMENT = payment;
                                context.startActivity(new Intent(context, FactorActivity.class));
                                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            });
                        }
                    } else errorConfig(api);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Buys airtime for a number; the same wallet inversion applies, so wallet 0 sends wallet_pay
     * "1". Outcomes match payBill.
     */
    public void topupCharge(String operator,String price,String mobile,String chargeType,int wallet) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/mobile/buy-charge/";
        Token token = sharedManager.getToken();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("operator", operator);
        builder.add("price", price);
        builder.add("mobile_charge", mobile);
        builder.add("charge_type", chargeType);
        CreditCard card = Config.SELECTED_CARD;
        if (card != null) {
            builder.add("card_id", String.valueOf(card.id));
        }
        if (wallet == 0){
            builder.add("wallet_pay", "1");
        }else {
            builder.add("wallet_pay", "0");
        }
        ApiJS api = new ApiJS("buy-charge");
        clientBuilder().newCall(requestBuilder(url, token, builder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }
                    api.result(object);
                    if (api.isSuccess()) {
                        endLoading();
                        if (object.has("result") && object.getJSONObject("result").has("url")) {
                            EventBus.getDefault().post(new UpdateEvent(2));
                            new MainFunctions(context).openLink(object.getJSONObject("result").getString("url"));
                        } else if (object.has("result") && object.getJSONObject("result").has("factor")) {
                            JSONObject factorObj = object.getJSONObject("result").optJSONObject("factor");
                            Payment payment = new Payment();
                            payment.setId(factorObj.optInt("id"));
                            payment.setAmount(factorObj.optInt("amount"));
                            payment.setCommission(factorObj.optInt("commission"));
                            payment.setCreateTime(factorObj.optLong("create_time"));
                            payment.setDesc(factorObj.optString("desc"));
                            payment.setEditTime(factorObj.optLong("edittime"));
                            payment.setGateId(factorObj.optInt("gateway_id"));
                            payment.setPayKind(factorObj.optInt("payment_kind"));
                            payment.setPayTime(factorObj.optLong("pay_time"));
                            payment.setPrice(factorObj.optInt("price"));
                            payment.setStatus(factorObj.optInt("status"));
                            payment.setTitle(factorObj.optString("title"));
                            payment.setAuthority(factorObj.optString("pay_code"));
                            payment.setCode(factorObj.optString("code"));
                            ((Activity) context).runOnUiThread(() -> {
                                FactorActivity.PAYMENT = payment;
                                context.startActivity(new Intent(context, FactorActivity.class));
                                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            });
                        }
                    } else errorConfig(api);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Buys an internet package. price goes out as amount, mobile as mobile_net, plan as
     * internet_type and timeCode as sim_type; wallet is inverted as in payBill.
     */
    public void buyInternet(String operator,String price,String mobile,String plan,String timeCode,String productId,int wallet) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/mobile/buy-internet/";
        Token token = sharedManager.getToken();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("operator", operator);
        builder.add("amount", price);
        builder.add("mobile_net", mobile);
        builder.add("internet_type", plan);
        builder.add("sim_type", timeCode);
        builder.add("product_id", productId);
        CreditCard card = Config.SELECTED_CARD;
        if (card != null) {
            builder.add("card_id", String.valueOf(card.id));
        }
        if (wallet == 0){
            builder.add("wallet_pay", "1");
        }else {
            builder.add("wallet_pay", "0");
        }
        ApiJS api = new ApiJS("buy-internet");
        clientBuilder().newCall(requestBuilder(url, token, builder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }
                    api.result(object);
                    if (api.isSuccess()) {
                        endLoading();
                        if (object.has("result") && object.getJSONObject("result").has("url")) {
                            EventBus.getDefault().post(new UpdateEvent(2));
                            new MainFunctions(context).openLink(object.getJSONObject("result").getString("url"));
                        } else if (object.has("result") && object.getJSONObject("result").has("factor")) {
                            JSONObject factorObj = object.getJSONObject("result").optJSONObject("factor");
                            Payment payment = new Payment();
                            payment.setId(factorObj.optInt("id"));
                            payment.setAmount(factorObj.optInt("amount"));
                            payment.setCommission(factorObj.optInt("commission"));
                            payment.setCreateTime(factorObj.optLong("create_time"));
                            payment.setDesc(factorObj.optString("desc"));
                            payment.setEditTime(factorObj.optLong("edittime"));
                            payment.setGateId(factorObj.optInt("gateway_id"));
                            payment.setPayKind(factorObj.optInt("payment_kind"));
                            payment.setPayTime(factorObj.optLong("pay_time"));
                            payment.setPrice(factorObj.optInt("price"));
                            payment.setStatus(factorObj.optInt("status"));
                            payment.setTitle(factorObj.optString("title"));
                            payment.setAuthority(factorObj.optString("pay_code"));
                            payment.setCode(factorObj.optString("code"));
                            ((Activity) context).runOnUiThread(() -> {
                                FactorActivity.PAYMENT = payment;
                                context.startActivity(new Intent(context, FactorActivity.class));
                                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            });
                        }
                    } else errorConfig(api);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Get traffic fines by plate number
     */
    public void trafficFinesPlate(TrafficFine trafficFine) {
        // Queries traffic fines by plate. The loading dialog is skipped when
        // TrafficFinesPlateActivity's static instance shows the "fnld" fragment, so that static
        // instance must be set before calling. All results go to TrafficFinesPlateActivity through
        // bare casts.
        String url = Config.BASE_API_URL_V4 + "service/traffic/traffic-fines-plate/";
        if (!Objects.equals(TrafficFinesPlateActivity.instance.currentFrag, "fnld"))
            startLoading();
        // The token comes from a fresh PrefSharedManager here rather than from the field.
        Token token = new PrefSharedManager(context).getToken();
        Plate plateObj = trafficFine.getPlateObj();
        FormBody.Builder builder = new FormBody.Builder();
        // Every value passes through the inherited text helper before add; username carries
        // getMelliCode and password getMobile from the plate.
        builder.add("machine_type", text(trafficFine.getMachineType()));
        builder.add("username", text(plateObj.getMelliCode()));
        builder.add("password", text(plateObj.getMobile()));
        // Switching on a String throws NullPointerException for a null machine type; values other
        // than "car" and "motor" send no plate fields.
        switch (trafficFine.getMachineType()) {
            case "car":
                builder.add("plate_left", text(plateObj.getLeftCar()));
                builder.add("plate_mid", text(plateObj.getMiddleCar()));
                builder.add("plate_right", text(plateObj.getRightCar()));
                builder.add("plate_alphabet", text(plateObj.getAlphabetCar()));
                break;
            case "motor":
                builder.add("plate_left", text(plateObj.getLeftMotor()));
                builder.add("plate_right", text(plateObj.getRightMotor()));
                break;
        }
        ApiJS api = new ApiJS(builder, "traffic-fines-plate");
        clientBuilder().newCall(requestBuilder(url, token, builder))
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // endLoading opens both callbacks, so the dialog closes on every path.
                        endLoading();
                        errorGenerator(-100, api);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        endLoading();
                        try {
                            JSONObject object = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                            if (!response.isSuccessful()) {
                                errorGenerator(-1000, api);
                                return;
                            }
                            // A refusal skips errorConfig here; TrafficFinesPlateActivity receives
                            // -100000 with the ApiJS instead.
                            api.result(object);
                            if (api.isSuccess()) {
                                // status 1 carries the violations, status 100 carries banners
                                if (api.getStatus() == 1) {
                                    // detail is required and its count and total use getInt, so a
                                    // missing figure ends in the catch with -1000 sent to the
                                    // screen.
                                    JSONObject result = object.getJSONObject("result");
                                    JSONObject detail = result.getJSONObject("detail");
                                    result.getJSONObject("plate");
                                    JSONArray violationArr = result.getJSONArray("violations");

                                    // Adding fine summary
                                    trafficFine.setTotalNum(detail.getInt("violations_number"));
                                    trafficFine.setTotalPrice(detail.getInt("total_amount"));
                                    trafficFine.setBillId(detail.optString("bill_id"));
                                    trafficFine.setPaymentId(detail.optString("pay_id"));
                                    trafficFine.setUnit(detail.optString("unit_text"));

                                    // Adding all violations fetched
                                    List<Violation> violations = new ArrayList<>();
                                    // Each violation key is read with a get method, so one missing
                                    // field in any entry abandons the whole list.
                                    for (int i = 0; i < violationArr.length(); i++) {
                                        JSONObject violationObj = violationArr.getJSONObject(i);
                                        Violation violation = new Violation();
                                        violation.setAmount(violationObj.getInt("amount"));
                                        violation.setBillId(violationObj.getString("bill_id"));
                                        violation.setPaymentId(violationObj.getString("payment_id"));
                                        violation.setSerial(violationObj.getString("serial"));
                                        violation.setCity(violationObj.getString("city"));
                                        violation.setDate(violationObj.getString("date_jalali"));
                                        violation.setDesc(violationObj.getString("desc"));
                                        violation.setPlace(violationObj.getString("place"));
                                        violation.setTime(violationObj.getString("time"));
                                        violation.setType(violationObj.getString("type"));
                                        violation.setCode(violationObj.getString("code"));
                                        // has_image arrives as an int and is converted by the
                                        // inherited bool helper.
                                        violation.setHasImage(bool(violationObj.getInt("has_image")));
                                        violation.setUniqueId(violationObj.getString("unique_id"));
                                        violation.setOfficerCode(violationObj.getString("officer_code"));
                                        violation.setUnit(violationObj.getString("unit_text"));
                                        violations.add(violation);
                                    }

                                    // Adding all retrieved data
                                    trafficFine.setViolations(violations);
                                    // The caller's TrafficFine is filled in place and set as the
                                    // result, so the screen's own object now carries the totals
                                    // and the list.
                                    api.setResult(trafficFine);

                                    ((TrafficFinesPlateActivity) context).onResult(100, api);
                                } else if (api.getStatus() == 0) {
                                    ((TrafficFinesPlateActivity) context).onResult(-10000, api);
                                } else if (api.getStatus() == 100) {
                                    // Banners are read from the top level of the reply, not from
                                    // result, and mapped to Slide models.
                                    JSONArray banners = object.getJSONArray("banners");
                                    api.setResult((List) functions.jsonToListModel(banners.toString(), new TypeToken<List<Slide>>() {
                                    }.getType()));
                                    ((TrafficFinesPlateActivity) context).onResult(100, api);
                                }
                            } else
                                ((TrafficFinesPlateActivity) context).onResult(-100000, api);
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            ((TrafficFinesPlateActivity) context).onResult(-1000, api);
                        }
                    }
                });
    }

    /**
     * Verifies the OTP for a traffic query, using the plate's mobile. Among successful replies
     * only status 1 reaches the screen; other statuses end silently after the dialog closes.
     */
    public void trafficVerifyCode(TrafficFine model) {

        String url = Config.BASE_API_URL_V4 + "service/traffic/traffic-verify-otp/";
        startLoading();

        // This local PrefSharedManager shadows the field; the token is read through it.
        PrefSharedManager sharedManager = new PrefSharedManager(context);
        Plate plateObj = model.getPlateObj();
        Token token = sharedManager.getToken();

        FormBody.Builder formBuilder = new FormBody.Builder();

        formBuilder.add("mobile", plateObj.getMobile());
        formBuilder.add("otp_code", model.getOtpCode());

        final ApiJS api = new ApiJS(formBuilder, "traffic-verify-otp");

        OkHttpClient client = clientBuilder();
        Request request = requestBuilder(url, token, formBuilder);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                endLoading();
                errorGenerator(-100, api);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {

                // endLoading opens both callbacks here too, closing the dialog on every path.
                endLoading();
                JSONObject jsonObject;
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    jsonObject = new JSONObject(body.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }

                    api.result(jsonObject);
                    if (api.isSuccess()) {

                        switch (api.getStatus()) {
                            case 1:
                                ((TrafficFinesPlateActivity) context).onResult(100, api);
                                break;
                        }

                    } else {
                        ((TrafficFinesPlateActivity) context).onResult(-100000, api);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ((TrafficFinesPlateActivity) context).onResult(-1000, api);
                }

            }
        });

    }

    /**
     * Fetches the plate and vehicle images for one violation and shows them in a dialog. Context
     * must be an Activity for the dialog.
     */
    public void trafficFinesGetImage(String unique) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/traffic/traffic-fines-image/";

        PrefSharedManager sharedManager = new PrefSharedManager(context);
        Token token = sharedManager.getToken();

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("unique_id", unique);

        final ApiJS api = new ApiJS(formBuilder, "traffic-fines-image");
        OkHttpClient client = clientBuilder();
        Request request = requestBuilder(url, token, formBuilder);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject jsonObject;
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    jsonObject = new JSONObject(body.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }

                    api.result(jsonObject);
                    if (api.isSuccess()) {
                        // The dialog closes only on success; the image pair is stored with the
                        // unique id that was asked for, not one read back from the reply.
                        endLoading();

                        JSONObject json = jsonObject.getJSONObject("result");
                        ViolationImage input = new ViolationImage();
                        input.setUniqueId(unique);
                        input.setPlateImg(json.optString("plate_img"));
                        input.setVehicleImg(json.optString("vehicle_img"));

                        ((Activity) context).runOnUiThread(() -> {
                            // Built and shown on the UI thread because this callback runs on an
                            // OkHttp thread.
                            Dialogs dialogs = new Dialogs(context);
                            dialogs.dialog_violation_image(input).show();
                        });

                    } else {
                        errorConfig(api);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }

            }
        });

    }

    /**
     * Lists all saved fine queries; equivalent to passing id 0.
     */
    public void getTrafficFines() {
        getTrafficFines(0);
    }

    /**
     * An id of 0 or below omits the id field and expects a traffic_fines array for
     * RecentViolationActivity; a positive id expects one traffic_fine for TrafficItemsActivity.
     * Example: getTrafficFines(12) sends id "12".
     */
    public void getTrafficFines(int id) {
        // The screen's page-loading state replaces the dialog here.
        if (context instanceof RecentViolationActivity) {
            ((RecentViolationActivity) context).formRunner(ClientDisplay.PAGE_LOADING);
        } else if (context instanceof TrafficItemsActivity) {
            ((TrafficItemsActivity) context).formRunner(ClientDisplay.PAGE_LOADING);
        }

        String url = Config.BASE_API_URL_V4 + "service/traffic/get-traffic-fines/";

        Token token = sharedManager.getToken();
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (id > 0)
            formBuilder.add("id", String.valueOf(id));

        final ApiJS api = new ApiJS(formBuilder, "get-traffic-fines");

        OkHttpClient client = clientBuilder();
        Request request = requestBuilder(url, token, formBuilder);

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {

                JSONObject jsonObject;
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    jsonObject = new JSONObject(body.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }

                    api.result(jsonObject);
                    if (api.isSuccess()) {

                        JSONObject json = jsonObject.getJSONObject("result");

                        if (id > 0) {
                            JSONObject json_fine = json.getJSONObject("traffic_fine");
                            TrafficFine input = new TrafficFine();

                            // Each of detail, plate and violations is optional: has plus isNull
                            // skips a block that is missing or JSON null, leaving the model's own
                            // defaults.
                            if (json_fine.has("detail") && !json_fine.isNull("detail")) {
                                JSONObject detail = json_fine.getJSONObject("detail");
                                input.setId(detail.optInt("vio_id"));
                                input.setTotalNum(detail.optInt("violations_number"));
                                input.setTotalPrice(detail.optInt("total_amount"));
                                input.setUnit(detail.optString("unit_text"));
                                input.setKind(detail.optString("kind"));
                                input.setBarcode(detail.optString("barcode"));
                                input.setMachineType(detail.optString("machine_type"));
                                input.setBillId(detail.optString("bill_id"));
                                input.setPaymentId(detail.optString("pay_id"));
                                input.setCreateTime(detail.optInt("create_time"));
                            }

                            if (json_fine.has("plate") && !json_fine.isNull("plate")) {
                                JSONObject json_plate = json_fine.getJSONObject("plate");
                                Plate plateModel = new Plate();

                                // The plate switch uses the machine type set from detail just
                                // above, so detail must be parsed before plate; a null machine
                                // type makes the String switch throw.
                                switch (input.getMachineType()) {
                                    case "car":
                                        plateModel.setLeftCar(json_plate.optString("plate_left"));
                                        plateModel.setMiddleCar(json_plate.optString("plate_middle"));
                                        plateModel.setRightCar(json_plate.optString("plate_right"));
                                        plateModel.setAlphabetCar(json_plate.optString("plate_alphabet"));
                                        break;

                                    case "motor":
                                        plateModel.setLeftMotor(json_plate.optString("plate_left"));
                                        plateModel.setRightMotor(json_plate.optString("plate_right"));
                                        break;
                                }

                                input.setPlateObj(plateModel);
                            }

                            if (json_fine.has("violations") && !json_fine.isNull("violations")) {
                                List<Violation> violations = new ArrayList<>();

                                JSONArray violationArray = json_fine.getJSONArray("violations");
                                for (int h = 0; h < violationArray.length(); h++) {
                                    JSONObject violationResult = violationArray.getJSONObject(h);
                                    Violation violation = new Violation();

                                    // This format differs from trafficFinesPlate: the amount key
                                    // is price, the payment id key is pay_id and the date key is
                                    // date; all reads are opt, so missing keys default.
                                    violation.setAmount(violationResult.optInt("price"));
                                    violation.setUnit(violationResult.optString("unit_text"));

                                    violation.setSerial(violationResult.optString("serial"));
                                    violation.setType(violationResult.optString("type"));
                                    violation.setWay(violationResult.optString("way"));
                                    violation.setDesc(violationResult.optString("desc"));

                                    violation.setCity(violationResult.optString("city"));
                                    violation.setPlace(violationResult.optString("place"));
                                    violation.setCode(violationResult.optString("code"));

                                    violation.setDate(violationResult.optString("date"));
                                    violation.setTime(violationResult.optString("time"));

                                    violation.setBillId(violationResult.optString("bill_id"));
                                    violation.setPaymentId(violationResult.optString("pay_id"));

                                    violation.setHasImage(bool(violationResult.optInt("has_image")));
                                    violation.setUniqueId(violationResult.optString("unique_id"));
                                    violation.setOfficerCode(violationResult.optString("officer_code"));
                                    violations.add(violation);
                                }

                                input.setViolations(violations);
                            }

                            // TrafficItemsActivity is the only screen notified for a single fine.
                            api.setResult(input);
                            if (context instanceof TrafficItemsActivity) {
                                ((TrafficItemsActivity) context).onResult(100, api);
                            }

                        } else {
                            // List mode requires traffic_fines; each entry goes through the same
                            // optional detail, plate and violations parsing as the single-fine
                            // branch.
                            JSONArray jsonArray = json.getJSONArray("traffic_fines");
                            List<TrafficFine> list = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsFines = jsonArray.getJSONObject(i);

                                TrafficFine input = new TrafficFine();

                                if (jsFines.has("detail") && !jsFines.isNull("detail")) {
                                    JSONObject detail = jsFines.getJSONObject("detail");
                                    input.setId(detail.optInt("vio_id"));
                                    input.setTotalNum(detail.optInt("violations_number"));
                                    input.setTotalPrice(detail.optInt("total_amount"));
                                    input.setUnit(detail.optString("unit_text"));
                                    input.setKind(detail.optString("kind"));
                                    input.setBarcode(detail.optString("barcode"));
                                    input.setMachineType(detail.optString("machine_type"));
                                    input.setBillId(detail.optString("bill_id"));
                                    input.setPaymentId(detail.optString("pay_id"));
                                    input.setCreateTime(detail.optInt("create_time"));
                                }

                                if (jsFines.has("plate") && !jsFines.isNull("plate")) {
                                    JSONObject json_plate = jsFines.getJSONObject("plate");
                                    Plate plateModel = new Plate();

                                    switch (input.getMachineType()) {
                                        case "car":
                                            plateModel.setLeftCar(json_plate.optString("plate_left"));
                                            plateModel.setMiddleCar(json_plate.optString("plate_middle"));
                                            plateModel.setRightCar(json_plate.optString("plate_right"));
                                            plateModel.setAlphabetCar(json_plate.optString("plate_alphabet"));
                                            break;

                                        case "motor":
                                            plateModel.setLeftMotor(json_plate.optString("plate_left"));
                                            plateModel.setRightMotor(json_plate.optString("plate_right"));
                                            break;
                                    }

                                    input.setPlateObj(plateModel);
                                }

                                if (jsFines.has("violations") && !jsFines.isNull("violations")) {
                                    List<Violation> violations = new ArrayList<>();

                                    JSONArray violationArray = jsFines.getJSONArray("violations");
                                    for (int j = 0; j < violationArray.length(); j++) {
                                        JSONObject json_violation = violationArray.getJSONObject(j);
                                        Violation violation = new Violation();


                                        violation.setAmount(json_violation.optInt("price"));
                                        violation.setUnit(json_violation.optString("unit_text"));

                                        violation.setSerial(json_violation.optString("serial"));
                                        violation.setType(json_violation.optString("type"));
                                        violation.setWay(json_violation.optString("way"));
                                        violation.setDesc(json_violation.optString("desc"));

                                        violation.setCity(json_violation.optString("city"));
                                        violation.setPlace(json_violation.optString("place"));
                                        violation.setCode(json_violation.optString("code"));

                                        violation.setDate(json_violation.optString("date"));
                                        violation.setTime(json_violation.optString("time"));

                                        violation.setBillId(json_violation.optString("bill_id"));
                                        violation.setPaymentId(json_violation.optString("pay_id"));

                                        violation.setHasImage(bool(json_violation.optInt("has_image")));
                                        violation.setUniqueId(json_violation.optString("unique_id"));
                                        violation.setOfficerCode(json_violation.optString("officer_code"));
                                        violations.add(violation);
                                    }

                                    input.setViolations(violations);
                                }

                                list.add(input);
                            }

                            // Only RecentViolationActivity is notified for the list.
                            api.setResult(list);
                            if (context instanceof RecentViolationActivity) {
                                ((RecentViolationActivity) context).onResult(100, api);
                            }
                        }

                    } else {
                        errorConfig(api);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }

            }
        });

    }

    /**
     * Loads challenges for ChallengesActivity; the result is the raw items JSONArray, not mapped
     * models.
     */
    public void getChallenges() {

        if (context instanceof ChallengesActivity) {
            ((ChallengesActivity) context).formRunner(ClientDisplay.PAGE_LOADING);
        }

        String url = Config.BASE_API_URL_V4 + "service/game/challenge/challenges/";

        Token token = sharedManager.getToken();
        FormBody.Builder formBuilder = new FormBody.Builder();

        // An empty form is sent along with the token.
        final ApiJS api = new ApiJS(formBuilder, "challenges");

        OkHttpClient client = clientBuilder();
        Request request = requestBuilder(url, token, formBuilder);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {

                JSONObject jsonObject;
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    jsonObject = new JSONObject(body.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }

                    api.result(jsonObject);
                    if (api.isSuccess()) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray items = result.getJSONArray("items");

                        api.setResult(items);
                        if (context instanceof ChallengesActivity) {
                            ((ChallengesActivity) context).onResult(100, api);
                        }

                    } else {
                        errorConfig(api);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }

            }
        });


    }

    /**
     * Loads the game page with a token-only request; the filled ApiJS goes to MainActivity's
     * gameFragment through a bare cast.
     */
    public void getGamePage() {

        String url = Config.BASE_API_URL_V4 + "pages/main/game-page/";

        Token token = sharedManager.getToken();
        final ApiJS api = new ApiJS("game-page");

        OkHttpClient client = clientBuilder();
        Request request = requestBuilder(url, token);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {

                JSONObject jsonObject;
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    jsonObject = new JSONObject(body.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }

                    api.result(jsonObject);
                    if (api.isSuccess()) {
                        ((MainActivity) context).gameFragment.onResult(100, api);

                    } else {
                        errorConfig(api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }

            }
        });


    }

    /**
     * Loads one page of point history; page and perPage go out as page and num_per_page, so
     * getPoints(2, 20) sends "2" and "20". The whole result object reaches PointsActivity.
     */
    public void getPoints(int page, int perPage) {

        if (context instanceof PointsActivity) {
            ((PointsActivity) context).formRunner(ClientDisplay.PAGE_LOADING);
        }

        String url = Config.BASE_API_URL_V4 + "service/game/point/points/";

        Token token = sharedManager.getToken();
        FormBody.Builder formBuilder = new FormBody.Builder();

        formBuilder.add("page", String.valueOf(page));
        formBuilder.add("num_per_page", String.valueOf(perPage));

        final ApiJS api = new ApiJS(formBuilder, "points");

        OkHttpClient client = clientBuilder();
        Request request = requestBuilder(url, token, formBuilder);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {

                JSONObject jsonObject;
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    jsonObject = new JSONObject(body.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }

                    api.result(jsonObject);
                    if (api.isSuccess()) {
                        JSONObject result = jsonObject.getJSONObject("result");

                        api.setResult(result);
                        if (context instanceof PointsActivity) {
                            ((PointsActivity) context).onResult(100, api);
                        }

                    } else {
                        errorConfig(api);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }


            }
        });


    }

    /**
     * Loads purchasable game products as the raw items JSONArray for GiftsActivity, after
     * switching it to its page-loading state.
     */
    public void getGameProducts() {

        if (context instanceof GiftsActivity) {
            ((GiftsActivity) context).formRunner(ClientDisplay.PAGE_LOADING);
        }

        String url = Config.BASE_API_URL_V4 + "service/game/product/game-products/";

        Token token = sharedManager.getToken();
        FormBody.Builder formBuilder = new FormBody.Builder();

        final ApiJS api = new ApiJS(formBuilder, "game-products");

        OkHttpClient client = clientBuilder();
        Request request = requestBuilder(url, token, formBuilder);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {

                JSONObject jsonObject;
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    jsonObject = new JSONObject(body.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }

                    api.result(jsonObject);
                    if (api.isSuccess()) {
                        JSONObject json = jsonObject.getJSONObject("result");
                        JSONArray products = json.getJSONArray("items");
                        api.setResult(products);

                        if (context instanceof GiftsActivity) {
                            ((GiftsActivity) context).onResult(100, api);
                        }

                    } else {
                        errorConfig(api);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }

            }
        });



    }

    /* → Start Game METHOD ← */
    public void startGame() {

        // Starts a game round without a dialog. Success passes the result object to MainActivity's
        // gameFragment; a refusal runs errorConfig and also sends -100000 to that fragment.
        String url = Config.BASE_API_URL_V4 + "service/game/start-game/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        //Create api json
        ApiJS api = new ApiJS("start-game");
        request = requestBuilder(url, token);
        client = clientBuilder();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(jsonObject);
                        if (api.isSuccess()) {
                            api.setResult(jsonObject.getJSONObject("result"));
                            if (context instanceof MainActivity) {
                                ((MainActivity) context).gameFragment.onResult(100, api);
                            }
                        } else {
                            errorConfig(api);
                            if (context instanceof MainActivity) {
                                ((MainActivity) context).gameFragment.onResult(-100000, api);
                            }
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /* GET Plans METHOD */
    public void getPlans() {

        // Loads plans for PlansActivity as the raw items JSONArray, after switching the screen to
        // its page-loading state.
        if (context instanceof PlansActivity) {
            ((PlansActivity) context).formRunner(ClientDisplay.PAGE_LOADING);
        }

        String url = Config.BASE_API_URL_V4 + "service/game/plan/plans/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        FormBody.Builder formBody = new FormBody.Builder();
        //Create api json
        ApiJS api = new ApiJS(formBody, "plans");
        request = requestBuilder(url, token, formBody);
        client = clientBuilder();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(jsonObject);
                        if (api.isSuccess()) {
                            api.setResult(jsonObject.getJSONObject("result").getJSONArray("items"));
                            if (context instanceof PlansActivity) {
                                ((PlansActivity) context).onResult(100, api);
                            }
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /* → Buy Plan ← */
    public void buyPlan(int plan_id, int gateway_id) {

        // Buys a plan through a gateway, with the selected card when set; a url posts
        // UpdateEvent(2) and opens the link, a payment object opens FactorActivity.
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/game/plan/buy-plan/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        okhttp3.FormBody.Builder formBody = new okhttp3.FormBody.Builder();
        formBody.add("plan_id", String.valueOf(plan_id));
        formBody.add("gateway_id", String.valueOf(gateway_id));
        CreditCard card = Config.SELECTED_CARD;
        if (card != null) {
            formBody.add("card_id", String.valueOf(card.id));
        }
        //Create api json
        ApiJS api = new ApiJS("buy-plan");
        request = requestBuilder(url, token, formBody);
        client = clientBuilder();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(jsonObject);
                        if (api.isSuccess()) {
                            endLoading();
                            if (jsonObject.has("result") && jsonObject.getJSONObject("result").has("url")) {
                                EventBus.getDefault().post(new UpdateEvent(2));
                                new MainFunctions(context).openLink(jsonObject.getJSONObject("result").getString("url"));
                            } else if (jsonObject.has("result") && jsonObject.getJSONObject("result").has("payment")) {

                                JSONObject paymentObj = jsonObject.getJSONObject("result").optJSONObject("payment");
                                Payment payment = new Payment();
                                payment.setId(paymentObj.optInt("id"));
                                payment.setAmount(paymentObj.optInt("amount"));
                                payment.setCommission(paymentObj.optInt("commission"));
                                payment.setCreateTime(paymentObj.optLong("create_time"));
                                payment.setDesc(paymentObj.optString("desc"));
                                payment.setEditTime(paymentObj.optLong("edittime"));
                                payment.setGateId(paymentObj.optInt("gateway_id"));
                                payment.setPayKind(paymentObj.optInt("payment_kind"));
                                payment.setPayTime(Long.valueOf(paymentObj.optLong("pay_time")));
                                payment.setPrice(paymentObj.optInt("price"));
                                payment.setStatus(paymentObj.optInt("status"));
                                payment.setTitle(paymentObj.optString("title"));
                                payment.setAuthority(paymentObj.optString("pay_code"));
                                payment.setCode(paymentObj.optString("code"));

                                ((Activity) context).runOnUiThread(() -> {
                                    FactorActivity.PAYMENT = payment;
                                    context.startActivity(new Intent(context, FactorActivity.class));
                                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                });
                            }
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /* → RECORD Challenge ← */
    public void recordChallenge(int item_id, String extra) {

        // Records a challenge result with no dialog and no screen callback: a successful result is
        // only stored on the ApiJS. extra is sent only when non-null. Refusals are not reported,
        // and parse errors are only printed.
        String url = Config.BASE_API_URL_V4 + "service/game/challenge/new-record-challenge/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        okhttp3.FormBody.Builder formBody = new okhttp3.FormBody.Builder();
        formBody.add("item_id", String.valueOf(item_id));
        if (extra != null) {
            formBody.add("extra", extra);
        }
        //Create api json
        ApiJS api = new ApiJS("new-record-challenge");
        request = requestBuilder(url, token, formBody);
        client = clientBuilder();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(jsonObject);
                        if (api.isSuccess()) {
                            api.setResult(jsonObject.getJSONObject("result"));
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /* → BUY Product ← */
    public void buyProduct(int product_id) {

        // Buys a game product; the result object goes to GiftsActivity, the same screen that lists
        // the products.
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/game/product/buy-product/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        okhttp3.FormBody.Builder formBody = new okhttp3.FormBody.Builder();
        formBody.add("product_id", String.valueOf(product_id));
        //Create api json
        ApiJS api = new ApiJS("buy-product");
        request = requestBuilder(url, token, formBody);
        client = clientBuilder();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(jsonObject);
                        if (api.isSuccess()) {
                            endLoading();
                            api.setResult(jsonObject.getJSONObject("result"));
                            if (context instanceof GiftsActivity) {
                                ((GiftsActivity) context).onResult(100, api);
                            }
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /* → Signal Config ← */
    public void signalConfig() {

        ((SignalActivity) context).formRunner(ClientDisplay.PAGE_LOADING);

        // Loads signal settings. The screen enters page-loading before the request through a bare
        // SignalActivity cast; a JSON-null result gives no callback.
        String url = Config.BASE_API_URL_V4 + "service/signal/signal-config/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        okhttp3.FormBody.Builder formBody = new okhttp3.FormBody.Builder();
        //Create api json
        ApiJS api = new ApiJS("signal-config");
        request = requestBuilder(url, token, formBody);
        client = clientBuilder();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(jsonObject);
                        if (api.isSuccess()) {
                            endLoading();
                            if (!jsonObject.isNull("result")) {
                                api.setResult(jsonObject.optJSONObject("result"));
                                ((SignalActivity) context).onResult(100, api);
                            }
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /* → signal_activate ← */
    public void signalActivate() {

        // Activates signals; the dialog closes as soon as any reply arrives, and the result object
        // goes to SignalActivity through a bare cast.
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/signal/signal-activate/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        //Create api json
        ApiJS api = new ApiJS("signal-activate");
        request = requestBuilder(url, token);
        client = clientBuilder();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                endLoading();
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(jsonObject);
                        if (api.isSuccess()) {
                            api.setResult(jsonObject.getJSONObject("result"));
                            ((SignalActivity) context).onResult(100, api);
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Fetches offline payment details for an account and broadcasts the resulting BankCard in
     * UpdateEvent(1), whatever the calling screen.
     */
    public void offlinePaymentWay(int account_id) {
        String url = Config.BASE_API_URL_V4 + "accounting/offline-payment/offline-payment-ways/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("account_id", String.valueOf(account_id));
        //Create api json
        ApiJS api = new ApiJS("offline-payment-ways");
        request = requestBuilder(url, token, formBody);
        client = clientBuilder();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(jsonObject);
                        if (api.isSuccess()) {
                            BankCard card = (BankCard) functions.jsonToModel(jsonObject.getJSONObject("result").getJSONObject("card"), new TypeToken<BankCard>() {
                            }.getType());
                            api.setResult(card);
                            UpdateEvent event = new UpdateEvent(1);
                            event.onResult(100, api);
                            EventBus.getDefault().post(event);
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Submits an offline payment built from the map: functions.mapToFormBody turns its entries
     * into the form. Success toasts the server message and posts UpdateEvent(2).
     */
    public void offlinePayment(Map<Object, Object> result) {

        startLoading();
        String url = Config.BASE_API_URL_V4 + "accounting/offline-payment/offline-payment/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        //Create api json
        ApiJS api = new ApiJS("offline-payment");
        request = requestBuilder(url, token, functions.mapToFormBody(result));
        client = clientBuilder();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(jsonObject);
                        if (api.isSuccess()) {
                            endLoading();
                            toast.toastSuccess(api.getMsg());
                            EventBus.getDefault().post(new UpdateEvent(2));
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /* → charts_config ← */
    public void chartsConfig(String metal) {

        // Loads chart data for one metal without a dialog.
        String url = Config.BASE_API_URL_V4 + "service/metal/chart/chart-element/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("metal", metal);
        //Create api json
        ApiJS api = new ApiJS("chart-element");
        request = requestBuilder(url, token, formBody);
        client = clientBuilder();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(jsonObject);
                        if (api.isSuccess()) {
                            endLoading();
                            if (!jsonObject.isNull("result")) {
                                api.setResult(jsonObject.optJSONObject("result"));
                                // The conditions short-circuit left to right, so the cast runs
                                // only for MainActivity and the fragment is used only when it
                                // exists and is added.
                                if (context instanceof MainActivity && ((MainActivity) context).goldWalletFragment != null && ((MainActivity) context).goldWalletFragment.isAdded()) {
                                    ((MainActivity) context).goldWalletFragment.onResult(100, api);
                                }
                            }
                        } else {
                            errorConfig(api);
                        }
                    } else {
                        errorGenerator(-1000, api);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /* → transfer ← */
    public void newTransfer(Transfer transfer) {

        // Sends a transfer. metal transfers add value, unit and type_unit; money transfers add
        // price; any other type sends only receiver_data and type. transfer.type must be non-null,
        // since equals is called on it.
        startLoading();
        String url = Config.BASE_API_URL_V4 + "accounting/transfer/transfer/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        okhttp3.FormBody.Builder formBody = new okhttp3.FormBody.Builder();
        formBody.add("receiver_data", transfer.receiverData);
        formBody.add("type", transfer.type);
        if (transfer.type.equals("metal")) {
            formBody.add("value", String.valueOf(transfer.value));
            formBody.add("unit", transfer.unit);
            formBody.add("type_unit", transfer.typeUnit);
        } else if (transfer.type.equals("money")) {
            formBody.add("price", String.valueOf(transfer.price));
        }

        //Create api json
        ApiJS api = new ApiJS("transfer");
        api.setInput(formBody);
        request = requestBuilder(url, token, formBody);
        client = clientBuilder();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The HTTP status is checked before parsing; on 2xx the dialog closes first, so it
                // also closes on parse errors.
                if (!response.isSuccessful()) {
                    errorGenerator(-1000, api);
                    return;
                }

                try {
                    endLoading();
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());

                    api.result(jsonObject);
                    if (api.isSuccess()) {
                        // Success toasts the server message and hands the ApiJS to
                        // TransferActivity through a bare cast.
                        toast.toastSuccess(api.getMsg());
                        ((TransferActivity) context).onResult(100, api);
                    } else {
                        errorConfig(api);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("Constraints", "Request Error ontransfer"+e.getMessage());
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Checks a transfer's receiver before sending. When unit is non-empty, "IRT" sends the price
     * field and any other unit sends value under the same price key; unit "mg" with value 500
     * sends price "500" and unit "mg". An empty unit sends neither.
     */
    public void checkReceiver(Transfer transfer) {

        startLoading();
        String url = Config.BASE_API_URL_V4 + "accounting/transfer/check-receiver/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("type", functions.text(transfer.type));
        formBody.add("type_unit", functions.text(transfer.typeUnit));

        formBody.add("receiver_data", transfer.receiverData);
        String unit = functions.text(transfer.unit);
        if (!unit.isEmpty()) {

            if (unit.equals("IRT")) formBody.add("price", functions.text(String.valueOf(transfer.price)));
            else formBody.add("price", functions.text(String.valueOf(transfer.value)));

            formBody.add("unit", unit);
        }
        //Create api json
        ApiJS api = new ApiJS("check-receiver");
        api.setInput(formBody);
        request = requestBuilder(url, token, formBody);
        client = clientBuilder();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (!response.isSuccessful()) {
                    errorGenerator(-1000, api);
                    return;
                }

                try {
                    endLoading();
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());

                    api.result(jsonObject);
                    if (api.isSuccess()) {
                        toast.toastSuccess(api.getMsg());
                        ((TransferActivity) context).onResult(100, api);
                    } else {
                        // A refusal only shows the server message, with no errorConfig and no
                        // screen callback.
                        toast.toastErrorLong(api.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("Constraints", "Request Error oncheck-receiver"+e.getMessage());
                    errorGenerator(-1000, api);
                }
            }
        });
    }

    /**
     * Network Errors
     */
    private void ErrorNetDialog(final String title, final String msg, final String METHOD) {
        // Builds the network-error dialog on the UI thread with the given title and message; Retry
        // dismisses it and re-runs work on the matching screen by METHOD tag, while Close only
        // dismisses. The try covers posting the Runnable, not the Runnable's body.
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_network_error);
                    dialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.getWindow()
                            .setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

                    // A freshly built Dialog is never showing yet, so in practice the isDestroyed
                    // test decides; it keeps a window from being shown on a destroyed activity.
                    if (!dialog.isShowing() && !activity.isDestroyed()) {
                        dialog.show();
                        TextView btnClose = dialog.findViewById(R.id.btnClose);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        TextView tvDesc = dialog.findViewById(R.id.tvDesc);
                        Button btnRetry = dialog.findViewById(R.id.btnRetry);

                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btnRetry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Tags map to each screen's API_Runner: the wheel tags pass 2 to
                                // start and 1 to list, the MainActivity and SplashActivity tags
                                // pass fixed strings, and buy_internet and topup pass the tag
                                // itself. A tag whose screen does not match, or an unlisted tag,
                                // only dismisses.
                                switch (METHOD) {
                                    case "startLuckyWheel/":
                                        if (context instanceof CasinoActivity) {
                                            ((CasinoActivity) context).API_Runner(2);
                                        }
                                        break;
                                    case "getLuckyWheel/":
                                        if (context instanceof CasinoActivity) {
                                            ((CasinoActivity) context).API_Runner(1);
                                        }
                                        break;
                                    case "upload/":
                                        if (context instanceof MainActivity) {
                                            ((MainActivity) context).API_Runner("upload");
                                        }
                                        break;
                                    case "getRefralls.php":
                                        if (context instanceof MainActivity) {
                                            ((MainActivity) context).API_Runner("getGifts/");
                                        }
                                        break;
                                    case "getSettings.php/":
                                        if (context instanceof SplashActivity) {
                                            ((SplashActivity) context).API_Runner("getAppSetting");
                                        }
                                        break;
                                    case "buy_internet":
                                        if (context instanceof BuyInternetActivity) {
                                            ((BuyInternetActivity) context).API_Runner(METHOD);
                                        }
                                        break;
                                    case "topup":
                                        if (context instanceof BuyChargeActivity) {
                                            ((BuyChargeActivity) context).API_Runner(METHOD);
                                        }
                                        break;
                                    case "check_bill":
                                        if (context instanceof BillActivity) {
                                            ((BillActivity) context).API_Runner("check_bill");
                                        }
                                        break;
                                    case "pay_bill":
                                        if (context instanceof BillActivity) {
                                            ((BillActivity) context).API_Runner("pay_bill");
                                        }
                                        break;
                                }
                            }
                        });
                        tvTitle.setText(title);
                        tvDesc.setText(msg);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void ErrorNetDialogSecure(final String title, final String msg) {
        // Same layout with Retry hidden; INVISIBLE keeps its space in the layout. The activity is
        // not checked for destruction here.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_network_error);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.getWindow()
                        .setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

                if (!dialog.isShowing()) {
                    dialog.show();
                    TextView btnClose = dialog.findViewById(R.id.btnClose);
                    TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                    TextView tvDesc = dialog.findViewById(R.id.tvDesc);
                    Button btnRetry = dialog.findViewById(R.id.btnRetry);
                    btnRetry.setVisibility(View.INVISIBLE);

                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // cancel rather than dismiss, so the OnCancelListener below fires;
                            // dismiss alone would not trigger it.
                            dialog.cancel();
                        }
                    });

                    // Closing this dialog leaves the activity
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            activity.finish();
                        }
                    });

                    tvTitle.setText(title);
                    tvDesc.setText(msg);
                }
            }
        });
    }

    private void ErrorCodeINAX(final int code, final String message) {
        // Shows a fixed warning toast for each known result code on the UI thread; code 1 shows
        // nothing, and any unlisted code shows a generic warning.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (code) {
                    case 1:
                        break;
                    case -503:
                        toast.toastWarning("این قبض قبلا پرداخت شده است.");
                        break;
                    case -33:
                        toast.toastWarning("سریعا اگر موجودی شما کم شده است به پشتیبانی مراجعه نمایید تا به درخواست شما رسیدگی شود.");
                        break;
                    case -16:
                        toast.toastWarning("قبضی با این مشخصات قبلاً در سیستم ثبت شده است.");
                        break;
                    case -15:
                        toast.toastWarning("شناسه قبض و شناسه پرداخت همخوانی ندارند.");
                        break;
                    case -14:
                        toast.toastWarning("شناسه پرداخت نامعتبر است.");
                        break;
                    case -13:
                        toast.toastWarning("شناسه قبض نامعتبر است.");
                        break;
                    case -12:
                        toast.toastWarning("شماره تلفن وارد شده در شارژ مستقیم صحیح نمی باشد یا با نوع اپراتور همخوانی ندارد");
                        break;
                    case -11:
                        toast.toastWarning("اطلاعات ارسال شده ناقص است");
                        break;
                    default:
                        toast.toastWarning("خطای ناشناخته ای رخ داده است ، در صورت عدم موفقیت به پشتیبانی تیکت بزنید تا رسیدگی شود.");
                        break;
                }
            }
        });
    }

    public Boolean isActivityRunning(Class activityClass, Context context) {
        // Walks running tasks and compares each task's base activity class name with the given
        // class's canonical name, ignoring case. getRunningTasks is deprecated and on recent
        // Android returns little beyond the caller's own tasks. The loop never breaks, so it only
        // reports whether any task matched.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isActivityFound = false;

        List<ActivityManager.RunningTaskInfo> services = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (int i = 0; i < services.size(); i++) {
            if (activityClass.getCanonicalName().equalsIgnoreCase(services.get(i).baseActivity.getClassName())) {
                isActivityFound = true;
            }
        }

        return isActivityFound;
    }

    /**
     * Creates a payment link. PaymentLinkActivity hears every outcome: 100 on success, -100000 on
     * refusal after a toast of the server message, -1000 on HTTP or parse errors and -100 on
     * transport failure, the last two after errorGenerator.
     */
    public void newPaymentLink(long amount, String title, String desc) {
        startLoading();
        String URL = Config.BASE_API_URL_V4 + "accounting/payment-link/new-payment-link/";
        Token token = sharedManager.getToken();

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("amount", String.valueOf(amount));
        // title and desc pass through functions.text; amount goes as decimal text.
        formBody.add("title", functions.text(title));
        formBody.add("desc", functions.text(desc));

        ApiJS api = new ApiJS("new-payment-link");
        clientBuilder().newCall(requestBuilder(URL, token, formBody)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
                if (context instanceof PaymentLinkActivity) {
                    ((PaymentLinkActivity) context).onResult(-100, api);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        endLoading();
                        ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                        JSONObject object = new JSONObject(responseBody.string());
                        api.result(object);
                        if (api.isSuccess()) {
                            JSONObject result = object.optJSONObject("result");
                            // The link may be wrapped in payment_link or be the result itself:
                            // {"payment_link": {...}} is unwrapped one level, and a flat object is
                            // used as is. A missing result leaves the ApiJS result as loaded.
                            if (result != null && result.has("payment_link")) {
                                result = result.getJSONObject("payment_link");
                            }
                            if (result != null) {
                                PaymentLink paymentLink = GenericTypeAdapter.jsonToModel(result.toString(), PaymentLink.class, PaymentLink.class);
                                api.setResult(paymentLink);
                            }
                            if (context instanceof PaymentLinkActivity) {
                                ((PaymentLinkActivity) context).onResult(100, api);
                            }
                        } else {
                            toast.toastErrorLong(api.getMsg());
                            if (context instanceof PaymentLinkActivity) {
                                ((PaymentLinkActivity) context).onResult(-100000, api);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorGenerator(-1000, api);
                        if (context instanceof PaymentLinkActivity) {
                            ((PaymentLinkActivity) context).onResult(-1000, api);
                        }
                    }
                } else {
                    errorGenerator(-1000, api);
                    if (context instanceof PaymentLinkActivity) {
                        ((PaymentLinkActivity) context).onResult(-1000, api);
                    }
                }
            }
        });
    }

    /**
     * Lists payment links page by page. status and search are sent only when non-null and
     * non-empty; a missing payment_links array becomes an empty list rather than an error.
     */
    public void getPaymentLinks(int page, int limit, String status, String search) {
        String URL = Config.BASE_API_URL_V4 + "accounting/payment-link/payment-links/";
        Token token = sharedManager.getToken();

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("page", String.valueOf(page));
        formBody.add("limit", String.valueOf(limit));
        if (status != null && !status.isEmpty()) {
            formBody.add("status", status);
        }
        if (search != null && !search.isEmpty()) {
            formBody.add("search", search);
        }

        ApiJS api = new ApiJS("payment-links");
        clientBuilder().newCall(requestBuilder(URL, token, formBody)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
                if (context instanceof PaymentsLinkActivity) {
                    ((PaymentsLinkActivity) context).onResult(-100, api);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject object = new JSONObject(responseBody.string());
                    if (response.isSuccessful()) {
                        api.result(object);
                        if (api.isSuccess()) {
                            JSONArray paymentLinksArray = object.getJSONObject("result").optJSONArray("payment_links");
                            if (paymentLinksArray == null) {
                                paymentLinksArray = new JSONArray();
                            }
                            List<PaymentLink> paymentLinks = (List<PaymentLink>) functions.jsonToListModel(paymentLinksArray, new TypeToken<List<PaymentLink>>() {
                            }.getType());
                            api.setResult(paymentLinks);
                            if (context instanceof PaymentsLinkActivity) {
                                ((PaymentsLinkActivity) context).onResult(100, api);
                            }
                        } else {
                            if (context instanceof PaymentsLinkActivity) {
                                ((PaymentsLinkActivity) context).onResult(-100000, api);
                            }
                        }
                    } else {
                        errorGenerator(-1000, api);
                        if (context instanceof PaymentsLinkActivity) {
                            ((PaymentsLinkActivity) context).onResult(-1000, api);
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                    if (context instanceof PaymentsLinkActivity) {
                        ((PaymentsLinkActivity) context).onResult(-1000, api);
                    }
                }
            }
        });
    }

    /**
     * Cancels a link by id. The dialog closes as soon as any reply arrives, and
     * PaymentsLinkActivity gets the same outcome codes as in getPaymentLinks.
     */
    public void cancelPaymentLink(int id) {
        startLoading();
        String URL = Config.BASE_API_URL_V4 + "accounting/payment-link/cancel-payment-link/";
        Token token = sharedManager.getToken();

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("id", String.valueOf(id));

        ApiJS api = new ApiJS("cancel-payment-link");
        clientBuilder().newCall(requestBuilder(URL, token, formBody)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorGenerator(-100, api);
                if (context instanceof PaymentsLinkActivity) {
                    ((PaymentsLinkActivity) context).onResult(-100, api);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    endLoading();
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject object = new JSONObject(responseBody.string());
                    if (response.isSuccessful()) {
                        api.result(object);
                        if (api.isSuccess()) {
                            toast.toastSuccess(api.getMsg());
                            if (context instanceof PaymentsLinkActivity) {
                                ((PaymentsLinkActivity) context).onResult(100, api);
                            }
                        } else {
                            toast.toastErrorLong(api.getMsg());
                            if (context instanceof PaymentsLinkActivity) {
                                ((PaymentsLinkActivity) context).onResult(-100000, api);
                            }
                        }
                    } else {
                        errorGenerator(-1000, api);
                        if (context instanceof PaymentsLinkActivity) {
                            ((PaymentsLinkActivity) context).onResult(-1000, api);
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                    if (context instanceof PaymentsLinkActivity) {
                        ((PaymentsLinkActivity) context).onResult(-1000, api);
                    }
                }
            }
        });
    }

    /**
     * Loads FAQs, with the token when logged in and anonymously otherwise. endLoading runs in both
     * callbacks, and FaqsActivity hears every outcome code.
     */
    public void getFaqs() {
        startLoading();
        String URL = Config.BASE_API_URL_V4 + "ui/pages/faqs/";

        FormBody.Builder formBody = new FormBody.Builder();
        Request request;
        if (sharedManager.isLogin()) {
            request = requestBuilder(URL, sharedManager.getToken(), formBody);
        } else {
            request = requestBuilder(URL, formBody);
        }

        ApiJS api = new ApiJS("faqs");
        clientBuilder().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                endLoading();
                errorGenerator(-100, api);
                if (context instanceof FaqsActivity) {
                    ((FaqsActivity) context).onResult(-100, api);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    endLoading();
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject object = new JSONObject(responseBody.string());
                    if (response.isSuccessful()) {
                        api.result(object);
                        if (api.isSuccess()) {
                            JSONObject data = object.getJSONObject("result");
                            JSONArray faqsArray = data.optJSONArray("faqs");
                            if (faqsArray == null) {
                                faqsArray = new JSONArray();
                            }
                            // GenericTypeAdapter gets Faq as the element class and List<Faq> as
                            // the full type, and builds the list from the array text; a missing
                            // faqs array gives an empty list.
                            List<Faq> faqs = (List<Faq>) GenericTypeAdapter.jsonToModel(faqsArray.toString(), Faq.class, new TypeToken<List<Faq>>() {
                            }.getType());
                            api.setResult(faqs);
                            if (context instanceof FaqsActivity) {
                                ((FaqsActivity) context).onResult(100, api);
                            }
                        } else {
                            errorConfig(api);
                            if (context instanceof FaqsActivity) {
                                ((FaqsActivity) context).onResult(-100000, api);
                            }
                        }
                    } else {
                        errorGenerator(-1000, api);
                        if (context instanceof FaqsActivity) {
                            ((FaqsActivity) context).onResult(-1000, api);
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1000, api);
                    if (context instanceof FaqsActivity) {
                        ((FaqsActivity) context).onResult(-1000, api);
                    }
                }
            }
        });
    }
}

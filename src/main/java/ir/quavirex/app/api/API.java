package ir.quavirex.app.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;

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

/**
 * Wraps the app's HTTP calls. Each method builds a form body, enqueues an OkHttp call and hands
 * the parsed ApiJS to the hosting activity, picked by instanceof or a plain cast. Callbacks run on
 * OkHttp's background thread, not the UI thread. In every method, -100 marks a transport failure
 * and -1000 marks a non-2xx reply or a body that fails to parse.
 */
public class API extends API_Helper {
    public ACProgressFlower loading;
    private Toast toast;
    private MainFunctions functions;
    private PrefSharedManager sharedManager;
    private Context context;
    private Activity activity;

    private String LANG = "fa";
    private int REQ;
    private int STATUS;
    private Typeface iranYekan;
    private String Mobile, TOKEN, DeviceId;
    private String MSG;

    public API(Context con) {
        super(con);
        context = con;
        // The context must be an Activity, or this cast throws ClassCastException before any field
        // below is set.
        activity = (Activity) con;
        toast = new Toast(con);
        functions = new MainFunctions(con);
        sharedManager = new PrefSharedManager(con);
        iranYekan = Typeface.createFromAsset(con.getAssets(), "fonts/font_primary_bold.ttf");
        // The dialog is built on the UI thread, so loading stays null until this runnable runs.
        // StartLoading and EndLoading check for null because of this.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading = new Dialogs(con).dialog_Loading_Init();
            }
        });
    }

    /**
     * Use this form when the Context used for resources and the Activity that owns the UI thread
     * differ.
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

    public void StartLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Handler() binds to the current thread's looper, which is the main looper
                    // inside runOnUiThread. The show therefore runs at least 10 ms later, and the
                    // isShowing check stops repeated calls from stacking dialogs.
                    new Handler().postDelayed(() -> {
                        if ((loading != null) && (!loading.isShowing())) {
                            loading.show();
                        }
                    }, 10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void EndLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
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
     * The argument is hashed with MD5 first and the result is then hashed with SHA-256. Anything
     * that checks this code must apply the two steps in the same order.
     */
    private String CreateSecurityCode(String args) {
        return sha256.sha256(new MD5().getMD5(args));
    }

    public void getMainPage() {
        String url = Config.BASE_API_URL_V4 + "pages/main/main-page/";
        sharedManager.getToken();
        final ApiJS api = new ApiJS("main-page");
        clientBuilder().newCall(requestBuilder(url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached on connection errors, timeouts and cancellation. No response body exists
                // here.
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // peekBody copies up to the whole body without consuming it, so the full reply
                    // is held in memory. It is parsed before isSuccessful is checked. A non-JSON
                    // error page therefore ends in the catch with -1000, the same code as a
                    // non-2xx reply.
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject data = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(data);
                        // On success the host is cast to MainActivity. Any other host throws
                        // ClassCastException, which the catch below does not handle.
                        if (api.isSuccess()) {
                            ((MainActivity) context).servicesFragment.onResult(100, api);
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

    public void config(String key) {
        String url = Config.BASE_API_URL_V4 + "systems/getAppConfig/";
        FormBody.Builder reqBuilder = new FormBody.Builder();
        reqBuilder.add("key", key);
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
                            // A successful result reaches only an HtmlViewerActivity host. Any
                            // other host gets no callback on success.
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

    public void configs(String type) {
        // ClubActivity is switched to its page-loading state before the request is sent. The
        // callback must then move it on.
        if (context instanceof ClubActivity) {
            ((ClubActivity) context).formRunner(ClientDisplay.PAGE_LOADING);
        }
        String url = Config.BASE_API_URL_V4 + "systems/getAppConfig/";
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
                            JSONObject result = data.getJSONObject("result");
                            // Only this host has the "configs" array turned into KeyConfig models
                            // and stored. If the array is missing, getJSONArray throws and the
                            // result becomes -1000 instead of onResult.
                            if (context instanceof TrafficFinesPlateActivity) {
                                JSONArray configs = result.getJSONArray("configs");
                                // The anonymous TypeToken subclass keeps List<KeyConfig> as a
                                // runtime type, which erasure would otherwise lose.
                                java.lang.reflect.Type typeResult = new TypeToken<List<KeyConfig>>() {
                                }.getType();
                                List<KeyConfig> ConfigList = (List<KeyConfig>) functions.jsonToModel(configs.toString(), typeResult);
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

    public void settings() {
        String url = Config.BASE_API_URL_V4 + "systems/getAppSetting/";
        PrefSharedManager sharedManager = new PrefSharedManager(context);
        FormBody.Builder reqBuilder = new FormBody.Builder();
        final ApiJS api = new ApiJS(reqBuilder, "getAppSetting");
        Request request;
        // A logged-in user sends the stored token. Everyone else sends the empty form body.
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
                            // Each getJSONObject here and below throws if its section is missing.
                            // A reply without any one of result, setting, base, version, club,
                            // chance, social or payment ends as -1000 with nothing saved.
                            JSONObject result = data.getJSONObject("result");
                            JSONObject setting = result.getJSONObject("setting");
                            JSONObject base = result.getJSONObject("base");
                            JSONObject version = result.getJSONObject("version");

                            // The model is filled from "setting" first. The lines after it set
                            // fields whose JSON keys differ from the field names, and a missing
                            // key falls back to "" or 0.
                            Settings settings = (Settings) functions.jsonToModel(setting, Settings.class);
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
                            // Unlike the opt* reads, the chance fields are required, and a missing
                            // one aborts the whole parse. The last four go into static Config
                            // fields rather than settings. They hold for the life of the process
                            // and are not saved with setSetting.
                            settings.chanceStatus = chance.getInt("chance_status");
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
                            settings.minPaymentRequest = payment.optLong("min_payment_request");
                            settings.minPaymentPrice = payment.optLong("min_payment_price");
                            settings.maxPaymentPrice = payment.optLong("max_payment_price");

                            settings.minPaymentIncreasePrice = payment.optLong("min_payment_increase_price");
                            settings.maxPaymentIncreasePrice = payment.optLong("max_payment_increase_price");

                            settings.minGoldGiftCard = payment.optInt("min_gold_gift_card");
                            settings.authPrice = payment.optInt("authenticate_price");

                            settings.paymentWays = payment.optString("payment_ways");



                            // payment_link is optional. If it is absent or not an object, the four
                            // payment-link fields keep their Settings defaults. When it is
                            // present, status defaults to true and the limits default to 0.
                            if (result.has("payment_link")) {
                                JSONObject paymentLink = result.optJSONObject("payment_link");

                                if (paymentLink != null) {

                                    settings.paymentLinkStatus = paymentLink.optBoolean("status", true);
                                    settings.paymentLinkMinPrice = paymentLink.optLong("min_price", 0);
                                    settings.paymentLinkMaxPrice = paymentLink.optLong("max_price", 0);
                                    settings.canCreatePaymentLink = paymentLink.optBoolean("can_create_payment_link", false);
                                }
                            }

                            // Settings and version are saved before the status checks, so they are
                            // stored even when the app is then blocked.
                            sharedManager.setSetting(settings);
                            java.lang.reflect.Type typeVersion = new TypeToken<Version>() {
                            }.getType();

                            sharedManager.setVersion(GenericTypeAdapter.jsonToModel(version.toString(), Version.class, typeVersion));

                            // The checks run in this order: appStatus 0 gives -1001, a negative
                            // appStatus gives -1002, and a foreign package name gives -1000. All
                            // three are sent as onResult(-100000). Since optInt returns 0 for a
                            // missing system_status, a reply without it counts as status 0.
                            // TEST_MODE skips all three checks.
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
                                int version_code = version.optInt("version_code");
                                int type = version.optInt("update_type");
                                String version_name = version.optString("version_name");

                                // An update is offered only when the server's version_code is
                                // higher. A missing version_code reads as 0 and never triggers
                                // one. For example, local 40 and server 41 with update_type 2
                                // calls Update_Dl(1, …). Type 0, which is also what a missing
                                // update_type gives, goes on to onResult(100). Any other type
                                // calls Update_Dl(0, …).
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
     * The request carries the stored token as well as the code, so a login token must already
     * exist.
     */
    public void checkConfirmSubsetCode(String code) {
        startLoading();

        String url = Config.BASE_API_URL_V4 + "main/customer/check-confirm-subset-code/";
        Token token = sharedManager.getToken();

        FormBody.Builder reqBuilder = new FormBody.Builder();
        reqBuilder.add("code", code);
        final ApiJS api = new ApiJS(reqBuilder, "check-confirm-subset-code");
        // Both the token and the form body are sent with this request.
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

    public void login(String mobile, String deviceID, String deviceToken) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "systems/login/login-customer/";
        FormBody.Builder reqBuilder = new FormBody.Builder();
        reqBuilder.add("mobile", mobile);
        // deviceID and deviceToken must not be null, or getBytes throws before anything is sent.
        // Both are encoded with the platform default charset, which is UTF-8 on Android.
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
                            // LoginActivity gets only the action name with a null payload.
                            // Anything it needs from the reply has to come from elsewhere.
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

    public void verifyLogin(String mobile, String deviceID, String deviceToken, String code, String subset_code) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "systems/login/verify-customer/";
        FormBody.Builder reqBuilder = new FormBody.Builder();
        reqBuilder.add("mobile", mobile);
        reqBuilder.add("device_id", Base64.encode(deviceID.getBytes()));
        reqBuilder.add("notification_token", Base64.encode(deviceToken.getBytes()));
        reqBuilder.add("login_code", code);
        // subset_code must not be null. An empty string leaves the field out of the request
        // entirely.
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
                            api.setResult((JSONObject) api.getResult());
                            endLoading();
                            // Only LoginVerifyActivity receives the verified result, together with
                            // the api object.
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

}

/*
 * Loads the catalogue of internet packages from a remote service and hands it to the buying
 * screen. The constructor does its setup on the UI thread: it creates the loading helper, starts
 * the indicator and allocates the result lists. API_INAX_get_items then sends a form POST
 * asynchronously. On a result code of 1 it walks the nested JSON into six parallel string lists
 * for each group, plan type and period, passes them to an InternetModel and calls getInternetModel
 * on the activity. Network failures, non-2xx replies and JSON errors open a retry dialog. Other
 * result codes go through ErrorCodeINAX, which shows a warning toast, the dialog, or nothing, and
 * every one of these outcomes ends the loading indicator.
 */
package ir.quavirex.app.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.quavirex.app.DataModel;
import ir.quavirex.app.R;
import ir.quavirex.app.activity.BuyInternetActivity;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.model.InternetModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance holds one set of result lists. They are allocated in initAll, and the parse only
 * ever appends to them.
 */
public class API_Internet {
    /**
     * Used for resources, assets, dialogs and toasts. It is cast to BuyInternetActivity to deliver
     * the model, so on the success path it must be that activity.
     */
    private Context context;
    /**
     * Supplies runOnUiThread, which the constructor, the error dialog and ErrorCodeINAX use to get
     * onto the main thread from OkHttp's worker thread.
     */
    private Activity activity;

    /**
     * Owns the loading indicator. StartLoading is called in the constructor and EndLoading after a
     * successful parse or when an error is shown.
     */
    private API api;

    /**
     * Bold font loaded from the app's assets when the object is built.
     */
    private Typeface iranYekan;
    /**
     * REQ holds the "code" value of the last parsed response: 1 means the product tree follows,
     * and any other value is routed to ErrorCodeINAX.
     */
    private int REQ, STATUS;
    /**
     * Server text read from the "msg" key. It is set only when the code is not 1, and
     * ErrorCodeINAX's default branch shows it as the dialog body.
     */
    private String MSG;

    /**
     * The project's own Toast builder from the builder package, not android.widget.Toast;
     * ErrorCodeINAX uses it for its warning messages.
     */
    private Toast toast;
    // MTN
    private ArrayList<String>
            ///////////// Credit

            // Daily
            arrMTN_Credit_Daily_ID,
            arrMTN_Credit_Daily_sim_type,
            arrMTN_Credit_Daily_name,
            arrMTN_Credit_Daily_amount,
            arrMTN_Credit_Daily_internet_type,
            arrMTN_Credit_Daily_operator,

            // Weekly
            arrMTN_Credit_Weekly_ID,
            arrMTN_Credit_Weekly_sim_type,
            arrMTN_Credit_Weekly_name,
            arrMTN_Credit_Weekly_amount,
            arrMTN_Credit_Weekly_internet_type,
            arrMTN_Credit_Weekly_operator,

            // Monthly
            arrMTN_Credit_Monthly_ID,
            arrMTN_Credit_Monthly_sim_type,
            arrMTN_Credit_Monthly_name,
            arrMTN_Credit_Monthly_amount,
            arrMTN_Credit_Monthly_internet_type,
            arrMTN_Credit_Monthly_operator,

            ///////////// Permanent

            // Daily
            arrMTN_Permanent_Daily_ID,
            arrMTN_Permanent_Daily_sim_type,
            arrMTN_Permanent_Daily_name,
            arrMTN_Permanent_Daily_amount,
            arrMTN_Permanent_Daily_internet_type,
            arrMTN_Permanent_Daily_operator,
            // Weekly
            arrMTN_Permanent_Weekly_ID,
            arrMTN_Permanent_Weekly_sim_type,
            arrMTN_Permanent_Weekly_name,
            arrMTN_Permanent_Weekly_amount,
            arrMTN_Permanent_Weekly_internet_type,
            arrMTN_Permanent_Weekly_operator,

            // Monthly
            arrMTN_Permanent_Monthly_ID,
            arrMTN_Permanent_Monthly_sim_type,
            arrMTN_Permanent_Monthly_name,
            arrMTN_Permanent_Monthly_amount,
            arrMTN_Permanent_Monthly_internet_type,
            arrMTN_Permanent_Monthly_operator;
    // MCI
    private ArrayList<String>
            ///////////// Credit

            // Daily
            arrMCI_Credit_Daily_ID,
            arrMCI_Credit_Daily_sim_type,
            arrMCI_Credit_Daily_name,
            arrMCI_Credit_Daily_amount,
            arrMCI_Credit_Daily_internet_type,
            arrMCI_Credit_Daily_operator,

            // Weekly
            arrMCI_Credit_Weekly_ID,
            arrMCI_Credit_Weekly_sim_type,
            arrMCI_Credit_Weekly_name,
            arrMCI_Credit_Weekly_amount,
            arrMCI_Credit_Weekly_internet_type,
            arrMCI_Credit_Weekly_operator,

            // Monthly
            arrMCI_Credit_Monthly_ID,
            arrMCI_Credit_Monthly_sim_type,
            arrMCI_Credit_Monthly_name,
            arrMCI_Credit_Monthly_amount,
            arrMCI_Credit_Monthly_internet_type,
            arrMCI_Credit_Monthly_operator,

            ///////////// Permanent

            // Daily
            arrMCI_Permanent_Daily_ID,
            arrMCI_Permanent_Daily_sim_type,
            arrMCI_Permanent_Daily_name,
            arrMCI_Permanent_Daily_amount,
            arrMCI_Permanent_Daily_internet_type,
            arrMCI_Permanent_Daily_operator,
            // Weekly
            arrMCI_Permanent_Weekly_ID,
            arrMCI_Permanent_Weekly_sim_type,
            arrMCI_Permanent_Weekly_name,
            arrMCI_Permanent_Weekly_amount,
            arrMCI_Permanent_Weekly_internet_type,
            arrMCI_Permanent_Weekly_operator,

            // Monthly
            arrMCI_Permanent_Monthly_ID,
            arrMCI_Permanent_Monthly_sim_type,
            arrMCI_Permanent_Monthly_name,
            arrMCI_Permanent_Monthly_amount,
            arrMCI_Permanent_Monthly_internet_type,
            arrMCI_Permanent_Monthly_operator;
    // RTL
    private ArrayList<String>
            ///////////// Credit

            // Daily
            arrRTL_Credit_Daily_ID,
            arrRTL_Credit_Daily_sim_type,
            arrRTL_Credit_Daily_name,
            arrRTL_Credit_Daily_amount,
            arrRTL_Credit_Daily_internet_type,
            arrRTL_Credit_Daily_operator,

            // Weekly
            arrRTL_Credit_Weekly_ID,
            arrRTL_Credit_Weekly_sim_type,
            arrRTL_Credit_Weekly_name,
            arrRTL_Credit_Weekly_amount,
            arrRTL_Credit_Weekly_internet_type,
            arrRTL_Credit_Weekly_operator,

            // Monthly
            arrRTL_Credit_Monthly_ID,
            arrRTL_Credit_Monthly_sim_type,
            arrRTL_Credit_Monthly_name,
            arrRTL_Credit_Monthly_amount,
            arrRTL_Credit_Monthly_internet_type,
            arrRTL_Credit_Monthly_operator;

    /**
     * Like the groups above, each category (credit or permanent, then daily, weekly or monthly)
     * has six lists kept in step. For every package the parse appends one value to each list, so
     * index k in all six describes the same package. All of these fields stay null until initAll
     * runs.
     */
    private ArrayList<String>
            ///////////// Permanent

            // Daily
            arrRTL_Permanent_Daily_ID,
            arrRTL_Permanent_Daily_sim_type,
            arrRTL_Permanent_Daily_name,
            arrRTL_Permanent_Daily_amount,
            arrRTL_Permanent_Daily_internet_type,
            arrRTL_Permanent_Daily_operator,

            // Weekly
            arrRTL_Permanent_Weekly_ID,
            arrRTL_Permanent_Weekly_sim_type,
            arrRTL_Permanent_Weekly_name,
            arrRTL_Permanent_Weekly_amount,
            arrRTL_Permanent_Weekly_internet_type,
            arrRTL_Permanent_Weekly_operator,

            // Monthly
            arrRTL_Permanent_Monthly_ID,
            arrRTL_Permanent_Monthly_sim_type,
            arrRTL_Permanent_Monthly_name,
            arrRTL_Permanent_Monthly_amount,
            arrRTL_Permanent_Monthly_internet_type,
            arrRTL_Permanent_Monthly_operator;



    /**
     * The lists and the API helper are not created directly here but inside the runnable below. A
     * caller must not start a fetch before that runnable has run, or the loops would append to
     * null lists.
     */
    public API_Internet(Context context, Activity activity){
        this.context = context;
        this.activity = activity;

        // Built once and reused for every warning that ErrorCodeINAX shows.
        toast = new Toast(context);

        // Typeface.createFromAsset throws a RuntimeException if the asset path does not exist, so
        // a missing font file fails construction.
        iranYekan = Typeface.createFromAsset(context.getAssets(), "fonts/font_primary_bold.ttf");

        // Activity.runOnUiThread runs the action at once when called on the main thread and
        // otherwise posts it. When the object is built on the main thread, the setup below is
        // therefore finished before the constructor returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // API is created on the main thread before StartLoading. Both later EndLoading
                // calls, in the success path and in the error handlers, use this same instance.
                api = new API(context, activity);
                api.StartLoading();

                // initAll must come before any response is parsed, because the parse loops only
                // call add on these lists and never create them.
                initAll();

            }
        });

    }

    // Fetches the internet package list for every operator
    public void API_INAX_get_items(){

        // Relaxes StrictMode for the calling thread, so its disk and network checks are not
        // enforced on it. The request itself is still sent asynchronously through enqueue below.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // A new client is built for each fetch, with separate 20-second limits for connecting,
        // reading and writing. Hitting any of them surfaces as an IOException in onFailure and
        // opens the network error dialog.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();

        // Endpoint taken from Config. All product data comes from this single POST.
        final String url = Config.BASE_API_URL_INAX;
        final DataModel dataModel = new DataModel(context, false);

        final Random rand = new Random();

        // Form-encoded body. The "method" field carries "get_products", the same string the error
        // handlers later pass on so that the retry button knows which call to repeat. The
        // credentials are read from Config.
        RequestBody formBody = new FormBody.Builder()
                .add("method","get_products")
                .add("username", Config.INAX_USERNAME)
                .add("password", Config.INAX_PASSWORD)
                .build();

        // A POST with the form body. No extra headers are set, so OkHttp adds the form content
        // type from the body.
        Request request = new Request.Builder()
                .post(formBody)
                .url(url)
                .build();

        // enqueue returns at once and the callbacks run later on an OkHttp worker thread. This
        // method therefore never returns a result itself; results reach the activity only through
        // getInternetModel or the error UI.
        client.newCall(request).enqueue(new Callback() {
            // Called when no usable response arrived, for example a DNS failure, a refused
            // connection or any of the 20-second timeouts.
            @Override
            public void onFailure(Call call, IOException e) {
                // The message is logged under the "Constraints" tag, with the method name and the
                // exception text joined directly.
                Log.i("Constraints", "Request Error on " + "get_products" +""+ e.getMessage());
                // Shows the network error strings rather than the server error strings. The dialog
                // ends the loading indicator and offers a retry of "get_products".
                ErrorNetDialog(
                        context.getString(R.string.dl_netError_title),
                        context.getString(R.string.dl_netError_desc),
                        "get_products");
            }

            // Reached for every HTTP reply, including 4xx and 5xx. The status check below
            // separates those from real data.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful is true only for codes 200 to 299. Any other status skips parsing
                // and goes to the server error dialog in the else branch.
                if(response.isSuccessful()){
                    // One local for each level of the reply tree: the root, "products",
                    // "internet", the three groups, their "credit" and "permanent" objects, and
                    // the daily, weekly and monthly objects under each of those.
                    JSONObject jsonObject = null, jsonProduct = null, internetProduct = null;
                    JSONObject product_MTN = null, product_MCI = null, product_RTL = null;
                    JSONObject MTNCredit = null, MTNPermanent = null;
                    JSONObject MCICredit = null, MCIPermanent = null;
                    JSONObject RTLCredit = null, RTLPermanent = null;
                    JSONObject MTNCrD = null,MTNCrW = null,MTNCrM = null;//MTNCredit
                    JSONObject MTNPrD = null,MTNPrW = null,MTNPrM = null;//MTNPermanent
                    JSONObject MCICrD = null,MCICrW = null,MCICrM = null;//MCICredit
                    JSONObject MCIPrD = null,MCIPrW = null,MCIPrM = null;//MCIPermanent
                    JSONObject RTLCrD = null,RTLCrW = null,RTLCrM = null;//RTLCredit
                    JSONObject RTLPrD = null,RTLPrW = null,RTLPrM = null;//RTLPermanent
                    JSONObject pack;
                    try {
                        // peekBody copies up to the given number of bytes, here the whole body,
                        // into a separate body without consuming the original. The original is
                        // still closed in the finally block.
                        ResponseBody res = response.peekBody(Long.MAX_VALUE);
                        // A body that is not a JSON object, such as an HTML error page sent with
                        // status 200, throws JSONException here and leads to the server error
                        // dialog.
                        jsonObject = new JSONObject(res.string());
                        // getInt throws JSONException if "code" is missing or cannot be read as a
                        // number. Android's org.json also accepts a numeric string such as "1".
                        REQ = jsonObject.getInt("code");

                        // Only code 1 carries the product tree. Any other value, for example -11,
                        // skips the whole parse and is handled by ErrorCodeINAX after "msg" is
                        // read.
                        if(REQ == 1) {
                            // Expected shape:
                            // {"code":1,"products":{"internet":{"MCI":{...},"MTN":{...},"RTL":{...}}}}.
                            // A missing level at any point throws JSONException and shows the
                            // server error dialog.
                            jsonProduct = jsonObject.getJSONObject("products");

                            // Only the "internet" branch of "products" is read. Any other keys
                            // inside "products" are ignored.
                            internetProduct = jsonProduct.getJSONObject("internet");

                            // All three groups are required. If one is absent, nothing is
                            // delivered, even when the other two are complete.
                            product_MCI     = internetProduct.getJSONObject("MCI");
                            product_MTN     = internetProduct.getJSONObject("MTN");
                            product_RTL     = internetProduct.getJSONObject("RTL");

                            ///////////// MTN

                            MTNCredit = product_MTN.getJSONObject("credit");
                            // Each group must contain both a "credit" and a "permanent" object.
                            MTNPermanent = product_MTN.getJSONObject("permanent");

                            // All 18 period objects (three groups, two plan types, three periods)
                            // are fetched before any loop runs. A missing "daily", "weekly" or
                            // "monthly" key therefore aborts before a single list entry is added.
                            MTNCrD = MTNCredit.getJSONObject("daily");
                            MTNCrW = MTNCredit.getJSONObject("weekly");
                            MTNCrM = MTNCredit.getJSONObject("monthly");

                            MTNPrD = MTNPermanent.getJSONObject("daily");
                            MTNPrW = MTNPermanent.getJSONObject("weekly");
                            MTNPrM = MTNPermanent.getJSONObject("monthly");

                            ///////////// MCI

                            MCICredit = product_MCI.getJSONObject("credit");
                            MCIPermanent = product_MCI.getJSONObject("permanent");

                            MCICrD = MCICredit.getJSONObject("daily");
                            MCICrW = MCICredit.getJSONObject("weekly");
                            MCICrM = MCICredit.getJSONObject("monthly");

                            MCIPrD = MCIPermanent.getJSONObject("daily");
                            MCIPrW = MCIPermanent.getJSONObject("weekly");
                            MCIPrM = MCIPermanent.getJSONObject("monthly");

                            ///////////// RTL

                            RTLCredit = product_RTL.getJSONObject("credit");
                            RTLPermanent = product_RTL.getJSONObject("permanent");

                            RTLCrD = RTLCredit.getJSONObject("daily");
                            RTLCrW = RTLCredit.getJSONObject("weekly");
                            RTLCrM = RTLCredit.getJSONObject("monthly");

                            RTLPrD = RTLPermanent.getJSONObject("daily");
                            RTLPrW = RTLPermanent.getJSONObject("weekly");
                            RTLPrM = RTLPermanent.getJSONObject("monthly");
                            // One model receives every list. It is filled step by step below and
                            // handed to the activity only after all 18 categories have been
                            // parsed.
                            InternetModel item = new InternetModel();

                            // An empty category object gives an empty list (names() is null
                            // for it, so the loops count the keys with length()).
                            for (int i = 0; i < MTNCrD.length(); i++) {
                                // Each package is a member of the period object, keyed by a name
                                // that is read only to fetch it. For example, with
                                // {"a":{...},"b":{...}}, length() is 2, and names() yields both
                                // keys in turn, so each of the six lists gains two entries. A
                                // package missing any of the six fields throws JSONException.
                                // Android's getString coerces non-string values, so an amount of
                                // 5000 is stored as "5000".
                                pack = MTNCrD.getJSONObject(MTNCrD.names().getString(i));
                                arrMTN_Credit_Daily_ID                       .add(pack.getString("id"));
                                arrMTN_Credit_Daily_sim_type                 .add(pack.getString("sim_type"));
                                arrMTN_Credit_Daily_name                     .add(pack.getString("name"));
                                arrMTN_Credit_Daily_amount                   .add(pack.getString("amount"));
                                arrMTN_Credit_Daily_internet_type            .add(pack.getString("internet_type"));
                                arrMTN_Credit_Daily_operator                 .add(pack.getString("operator"));
                            }
                            // Same walk for the weekly credit object. Its entries go to the weekly
                            // lists, which are kept separate from the daily ones.
                            for (int i = 0; i < MTNCrW.length(); i++) {
                                pack = MTNCrW.getJSONObject(MTNCrW.names().getString(i));
                                arrMTN_Credit_Weekly_ID                       .add(pack.getString("id"));
                                arrMTN_Credit_Weekly_sim_type                 .add(pack.getString("sim_type"));
                                arrMTN_Credit_Weekly_name                     .add(pack.getString("name"));
                                arrMTN_Credit_Weekly_amount                   .add(pack.getString("amount"));
                                arrMTN_Credit_Weekly_internet_type            .add(pack.getString("internet_type"));
                                arrMTN_Credit_Weekly_operator                 .add(pack.getString("operator"));
                            }
                            // Monthly credit packages, read the same way. An empty object leaves
                            // all six monthly lists empty.
                            for (int i = 0; i < MTNCrM.length(); i++) {
                                pack = MTNCrM.getJSONObject(MTNCrM.names().getString(i));
                                arrMTN_Credit_Monthly_ID                       .add(pack.getString("id"));
                                arrMTN_Credit_Monthly_sim_type                 .add(pack.getString("sim_type"));
                                arrMTN_Credit_Monthly_name                     .add(pack.getString("name"));
                                arrMTN_Credit_Monthly_amount                   .add(pack.getString("amount"));
                                arrMTN_Credit_Monthly_internet_type            .add(pack.getString("internet_type"));
                                arrMTN_Credit_Monthly_operator                 .add(pack.getString("operator"));
                            }
                            // The field lists themselves are passed to the model's setters, and
                            // nothing is appended to them after this point in the parse. The
                            // setter order does not matter, because each setter receives a
                            // different list.
                            item.setArrMTN_Credit_Daily_ID                    (arrMTN_Credit_Daily_ID);
                            item.setArrMTN_Credit_Daily_amount                (arrMTN_Credit_Daily_amount);
                            item.setArrMTN_Credit_Daily_internet_type         (arrMTN_Credit_Daily_internet_type);
                            item.setArrMTN_Credit_Daily_name                  (arrMTN_Credit_Daily_name);
                            item.setArrMTN_Credit_Daily_operator              (arrMTN_Credit_Daily_operator);
                            item.setArrMTN_Credit_Daily_sim_type              (arrMTN_Credit_Daily_sim_type);

                            // Weekly credit lists go to their matching setters. As in every block,
                            // the six lists have equal length when they arrive here.
                            item.setArrMTN_Credit_Weekly_ID                    (arrMTN_Credit_Weekly_ID);
                            item.setArrMTN_Credit_Weekly_amount                (arrMTN_Credit_Weekly_amount);
                            item.setArrMTN_Credit_Weekly_internet_type         (arrMTN_Credit_Weekly_internet_type);
                            item.setArrMTN_Credit_Weekly_name                  (arrMTN_Credit_Weekly_name);
                            item.setArrMTN_Credit_Weekly_operator              (arrMTN_Credit_Weekly_operator);
                            item.setArrMTN_Credit_Weekly_sim_type              (arrMTN_Credit_Weekly_sim_type);

                            // Monthly credit lists complete the first group's credit data in the
                            // model.
                            item.setArrMTN_Credit_Monthly_ID                    (arrMTN_Credit_Monthly_ID);
                            item.setArrMTN_Credit_Monthly_amount                (arrMTN_Credit_Monthly_amount);
                            item.setArrMTN_Credit_Monthly_internet_type         (arrMTN_Credit_Monthly_internet_type);
                            item.setArrMTN_Credit_Monthly_name                  (arrMTN_Credit_Monthly_name);
                            item.setArrMTN_Credit_Monthly_operator              (arrMTN_Credit_Monthly_operator);
                            item.setArrMTN_Credit_Monthly_sim_type              (arrMTN_Credit_Monthly_sim_type);


                            // Permanent daily packages of the first group. The fields read from
                            // each package are the same as for the credit categories.
                            for (int i = 0; i < MTNPrD.length(); i++) {
                                pack = MTNPrD.getJSONObject(MTNPrD.names().getString(i));
                                arrMTN_Permanent_Daily_ID                       .add(pack.getString("id"));
                                arrMTN_Permanent_Daily_sim_type                 .add(pack.getString("sim_type"));
                                arrMTN_Permanent_Daily_name                     .add(pack.getString("name"));
                                arrMTN_Permanent_Daily_amount                   .add(pack.getString("amount"));
                                arrMTN_Permanent_Daily_internet_type            .add(pack.getString("internet_type"));
                                arrMTN_Permanent_Daily_operator                 .add(pack.getString("operator"));
                            }
                            // Permanent weekly packages. A JSONException here still ends the whole
                            // fetch, even though the credit lists are already filled.
                            for (int i = 0; i < MTNPrW.length(); i++) {
                                pack = MTNPrW.getJSONObject(MTNPrW.names().getString(i));
                                arrMTN_Permanent_Weekly_ID                       .add(pack.getString("id"));
                                arrMTN_Permanent_Weekly_sim_type                 .add(pack.getString("sim_type"));
                                arrMTN_Permanent_Weekly_name                     .add(pack.getString("name"));
                                arrMTN_Permanent_Weekly_amount                   .add(pack.getString("amount"));
                                arrMTN_Permanent_Weekly_internet_type            .add(pack.getString("internet_type"));
                                arrMTN_Permanent_Weekly_operator                 .add(pack.getString("operator"));
                            }
                            // Permanent monthly packages of the first group. This is the last
                            // category of that group.
                            for (int i = 0; i < MTNPrM.length(); i++) {
                                pack = MTNPrM.getJSONObject(MTNPrM.names().getString(i));
                                arrMTN_Permanent_Monthly_ID                       .add(pack.getString("id"));
                                arrMTN_Permanent_Monthly_sim_type                 .add(pack.getString("sim_type"));
                                arrMTN_Permanent_Monthly_name                     .add(pack.getString("name"));
                                arrMTN_Permanent_Monthly_amount                   .add(pack.getString("amount"));
                                arrMTN_Permanent_Monthly_internet_type            .add(pack.getString("internet_type"));
                                arrMTN_Permanent_Monthly_operator                 .add(pack.getString("operator"));
                            }
                            // Daily permanent lists handed to the model, in the same setter order
                            // as the credit blocks.
                            item.setArrMTN_Permanent_Daily_ID                    (arrMTN_Permanent_Daily_ID);
                            item.setArrMTN_Permanent_Daily_amount                (arrMTN_Permanent_Daily_amount);
                            item.setArrMTN_Permanent_Daily_internet_type         (arrMTN_Permanent_Daily_internet_type);
                            item.setArrMTN_Permanent_Daily_name                  (arrMTN_Permanent_Daily_name);
                            item.setArrMTN_Permanent_Daily_operator              (arrMTN_Permanent_Daily_operator);
                            item.setArrMTN_Permanent_Daily_sim_type              (arrMTN_Permanent_Daily_sim_type);

                            // Weekly permanent lists for the first group.
                            item.setArrMTN_Permanent_Weekly_ID                    (arrMTN_Permanent_Weekly_ID);
                            item.setArrMTN_Permanent_Weekly_amount                (arrMTN_Permanent_Weekly_amount);
                            item.setArrMTN_Permanent_Weekly_internet_type         (arrMTN_Permanent_Weekly_internet_type);
                            item.setArrMTN_Permanent_Weekly_name                  (arrMTN_Permanent_Weekly_name);
                            item.setArrMTN_Permanent_Weekly_operator              (arrMTN_Permanent_Weekly_operator);
                            item.setArrMTN_Permanent_Weekly_sim_type              (arrMTN_Permanent_Weekly_sim_type);

                            // Monthly permanent lists. After this block every list of the first
                            // group is set on the model.
                            item.setArrMTN_Permanent_Monthly_ID                    (arrMTN_Permanent_Monthly_ID);
                            item.setArrMTN_Permanent_Monthly_amount                (arrMTN_Permanent_Monthly_amount);
                            item.setArrMTN_Permanent_Monthly_internet_type         (arrMTN_Permanent_Monthly_internet_type);
                            item.setArrMTN_Permanent_Monthly_name                  (arrMTN_Permanent_Monthly_name);
                            item.setArrMTN_Permanent_Monthly_operator              (arrMTN_Permanent_Monthly_operator);
                            item.setArrMTN_Permanent_Monthly_sim_type              (arrMTN_Permanent_Monthly_sim_type);

                            ////////////////// MCI
                            for (int i = 0; i < MCICrD.length(); i++) {
                                // The second group follows the same pattern. Its package keys are
                                // independent of the first group's, so the same key may appear in
                                // both without clashing.
                                pack = MCICrD.getJSONObject(MCICrD.names().getString(i));
                                arrMCI_Credit_Daily_ID                       .add(pack.getString("id"));
                                arrMCI_Credit_Daily_sim_type                 .add(pack.getString("sim_type"));
                                arrMCI_Credit_Daily_name                     .add(pack.getString("name"));
                                arrMCI_Credit_Daily_amount                   .add(pack.getString("amount"));
                                arrMCI_Credit_Daily_internet_type            .add(pack.getString("internet_type"));
                                arrMCI_Credit_Daily_operator                 .add(pack.getString("operator"));
                            }
                            // Weekly credit packages of the second group.
                            for (int i = 0; i < MCICrW.length(); i++) {
                                pack = MCICrW.getJSONObject(MCICrW.names().getString(i));
                                arrMCI_Credit_Weekly_ID                       .add(pack.getString("id"));
                                arrMCI_Credit_Weekly_sim_type                 .add(pack.getString("sim_type"));
                                arrMCI_Credit_Weekly_name                     .add(pack.getString("name"));
                                arrMCI_Credit_Weekly_amount                   .add(pack.getString("amount"));
                                arrMCI_Credit_Weekly_internet_type            .add(pack.getString("internet_type"));
                                arrMCI_Credit_Weekly_operator                 .add(pack.getString("operator"));
                            }
                            // Monthly credit packages of the second group.
                            for (int i = 0; i < MCICrM.length(); i++) {
                                pack = MCICrM.getJSONObject(MCICrM.names().getString(i));
                                arrMCI_Credit_Monthly_ID                       .add(pack.getString("id"));
                                arrMCI_Credit_Monthly_sim_type                 .add(pack.getString("sim_type"));
                                arrMCI_Credit_Monthly_name                     .add(pack.getString("name"));
                                arrMCI_Credit_Monthly_amount                   .add(pack.getString("amount"));
                                arrMCI_Credit_Monthly_internet_type            .add(pack.getString("internet_type"));
                                arrMCI_Credit_Monthly_operator                 .add(pack.getString("operator"));
                            }
                            // The second group's daily credit lists are passed on to the model.
                            item.setArrMCI_Credit_Daily_ID                    (arrMCI_Credit_Daily_ID);
                            item.setArrMCI_Credit_Daily_amount                (arrMCI_Credit_Daily_amount);
                            item.setArrMCI_Credit_Daily_internet_type         (arrMCI_Credit_Daily_internet_type);
                            item.setArrMCI_Credit_Daily_name                  (arrMCI_Credit_Daily_name);
                            item.setArrMCI_Credit_Daily_operator              (arrMCI_Credit_Daily_operator);
                            item.setArrMCI_Credit_Daily_sim_type              (arrMCI_Credit_Daily_sim_type);

                            // The second group's weekly credit lists.
                            item.setArrMCI_Credit_Weekly_ID                    (arrMCI_Credit_Weekly_ID);
                            item.setArrMCI_Credit_Weekly_amount                (arrMCI_Credit_Weekly_amount);
                            item.setArrMCI_Credit_Weekly_internet_type         (arrMCI_Credit_Weekly_internet_type);
                            item.setArrMCI_Credit_Weekly_name                  (arrMCI_Credit_Weekly_name);
                            item.setArrMCI_Credit_Weekly_operator              (arrMCI_Credit_Weekly_operator);
                            item.setArrMCI_Credit_Weekly_sim_type              (arrMCI_Credit_Weekly_sim_type);

                            // The second group's monthly credit lists.
                            item.setArrMCI_Credit_Monthly_ID                    (arrMCI_Credit_Monthly_ID);
                            item.setArrMCI_Credit_Monthly_amount                (arrMCI_Credit_Monthly_amount);
                            item.setArrMCI_Credit_Monthly_internet_type         (arrMCI_Credit_Monthly_internet_type);
                            item.setArrMCI_Credit_Monthly_name                  (arrMCI_Credit_Monthly_name);
                            item.setArrMCI_Credit_Monthly_operator              (arrMCI_Credit_Monthly_operator);
                            item.setArrMCI_Credit_Monthly_sim_type              (arrMCI_Credit_Monthly_sim_type);


                            // Permanent daily packages of the second group.
                            for (int i = 0; i < MCIPrD.length(); i++) {
                                pack = MCIPrD.getJSONObject(MCIPrD.names().getString(i));
                                arrMCI_Permanent_Daily_ID                       .add(pack.getString("id"));
                                arrMCI_Permanent_Daily_sim_type                 .add(pack.getString("sim_type"));
                                arrMCI_Permanent_Daily_name                     .add(pack.getString("name"));
                                arrMCI_Permanent_Daily_amount                   .add(pack.getString("amount"));
                                arrMCI_Permanent_Daily_internet_type            .add(pack.getString("internet_type"));
                                arrMCI_Permanent_Daily_operator                 .add(pack.getString("operator"));
                            }
                            // Permanent weekly packages of the second group.
                            for (int i = 0; i < MCIPrW.length(); i++) {
                                pack = MCIPrW.getJSONObject(MCIPrW.names().getString(i));
                                arrMCI_Permanent_Weekly_ID                       .add(pack.getString("id"));
                                arrMCI_Permanent_Weekly_sim_type                 .add(pack.getString("sim_type"));
                                arrMCI_Permanent_Weekly_name                     .add(pack.getString("name"));
                                arrMCI_Permanent_Weekly_amount                   .add(pack.getString("amount"));
                                arrMCI_Permanent_Weekly_internet_type            .add(pack.getString("internet_type"));
                                arrMCI_Permanent_Weekly_operator                 .add(pack.getString("operator"));
                            }
                            // Permanent monthly packages of the second group.
                            for (int i = 0; i < MCIPrM.length(); i++) {
                                pack = MCIPrM.getJSONObject(MCIPrM.names().getString(i));
                                arrMCI_Permanent_Monthly_ID                       .add(pack.getString("id"));
                                arrMCI_Permanent_Monthly_sim_type                 .add(pack.getString("sim_type"));
                                arrMCI_Permanent_Monthly_name                     .add(pack.getString("name"));
                                arrMCI_Permanent_Monthly_amount                   .add(pack.getString("amount"));
                                arrMCI_Permanent_Monthly_internet_type            .add(pack.getString("internet_type"));
                                arrMCI_Permanent_Monthly_operator                 .add(pack.getString("operator"));
                            }
                            // The second group's daily permanent lists.
                            item.setArrMCI_Permanent_Daily_ID                    (arrMCI_Permanent_Daily_ID);
                            item.setArrMCI_Permanent_Daily_amount                (arrMCI_Permanent_Daily_amount);
                            item.setArrMCI_Permanent_Daily_internet_type         (arrMCI_Permanent_Daily_internet_type);
                            item.setArrMCI_Permanent_Daily_name                  (arrMCI_Permanent_Daily_name);
                            item.setArrMCI_Permanent_Daily_operator              (arrMCI_Permanent_Daily_operator);
                            item.setArrMCI_Permanent_Daily_sim_type              (arrMCI_Permanent_Daily_sim_type);

                            // The second group's weekly permanent lists.
                            item.setArrMCI_Permanent_Weekly_ID                    (arrMCI_Permanent_Weekly_ID);
                            item.setArrMCI_Permanent_Weekly_amount                (arrMCI_Permanent_Weekly_amount);
                            item.setArrMCI_Permanent_Weekly_internet_type         (arrMCI_Permanent_Weekly_internet_type);
                            item.setArrMCI_Permanent_Weekly_name                  (arrMCI_Permanent_Weekly_name);
                            item.setArrMCI_Permanent_Weekly_operator              (arrMCI_Permanent_Weekly_operator);
                            item.setArrMCI_Permanent_Weekly_sim_type              (arrMCI_Permanent_Weekly_sim_type);

                            // The second group's monthly permanent lists; the second group is now
                            // complete in the model.
                            item.setArrMCI_Permanent_Monthly_ID                    (arrMCI_Permanent_Monthly_ID);
                            item.setArrMCI_Permanent_Monthly_amount                (arrMCI_Permanent_Monthly_amount);
                            item.setArrMCI_Permanent_Monthly_internet_type         (arrMCI_Permanent_Monthly_internet_type);
                            item.setArrMCI_Permanent_Monthly_name                  (arrMCI_Permanent_Monthly_name);
                            item.setArrMCI_Permanent_Monthly_operator              (arrMCI_Permanent_Monthly_operator);
                            item.setArrMCI_Permanent_Monthly_sim_type              (arrMCI_Permanent_Monthly_sim_type);


                            //////////////////////// RTL
                            for (int i = 0; i < RTLCrD.length(); i++) {
                                // The third group is parsed last. A malformed package here
                                // discards the already parsed data of the other two groups as
                                // well, because the model is never delivered.
                                pack = RTLCrD.getJSONObject(RTLCrD.names().getString(i));
                                arrRTL_Credit_Daily_ID                       .add(pack.getString("id"));
                                arrRTL_Credit_Daily_sim_type                 .add(pack.getString("sim_type"));
                                arrRTL_Credit_Daily_name                     .add(pack.getString("name"));
                                arrRTL_Credit_Daily_amount                   .add(pack.getString("amount"));
                                arrRTL_Credit_Daily_internet_type            .add(pack.getString("internet_type"));
                                arrRTL_Credit_Daily_operator                 .add(pack.getString("operator"));
                            }
                            // Weekly credit packages of the third group.
                            for (int i = 0; i < RTLCrW.length(); i++) {
                                pack = RTLCrW.getJSONObject(RTLCrW.names().getString(i));
                                arrRTL_Credit_Weekly_ID                       .add(pack.getString("id"));
                                arrRTL_Credit_Weekly_sim_type                 .add(pack.getString("sim_type"));
                                arrRTL_Credit_Weekly_name                     .add(pack.getString("name"));
                                arrRTL_Credit_Weekly_amount                   .add(pack.getString("amount"));
                                arrRTL_Credit_Weekly_internet_type            .add(pack.getString("internet_type"));
                                arrRTL_Credit_Weekly_operator                 .add(pack.getString("operator"));
                            }
                            // Monthly credit packages of the third group.
                            for (int i = 0; i < RTLCrM.length(); i++) {
                                pack = RTLCrM.getJSONObject(RTLCrM.names().getString(i));
                                arrRTL_Credit_Monthly_ID                       .add(pack.getString("id"));
                                arrRTL_Credit_Monthly_sim_type                 .add(pack.getString("sim_type"));
                                arrRTL_Credit_Monthly_name                     .add(pack.getString("name"));
                                arrRTL_Credit_Monthly_amount                   .add(pack.getString("amount"));
                                arrRTL_Credit_Monthly_internet_type            .add(pack.getString("internet_type"));
                                arrRTL_Credit_Monthly_operator                 .add(pack.getString("operator"));
                            }
                            // The third group's daily credit lists.
                            item.setArrRTL_Credit_Daily_ID                    (arrRTL_Credit_Daily_ID);
                            item.setArrRTL_Credit_Daily_amount                (arrRTL_Credit_Daily_amount);
                            item.setArrRTL_Credit_Daily_internet_type         (arrRTL_Credit_Daily_internet_type);
                            item.setArrRTL_Credit_Daily_name                  (arrRTL_Credit_Daily_name);
                            item.setArrRTL_Credit_Daily_operator              (arrRTL_Credit_Daily_operator);
                            item.setArrRTL_Credit_Daily_sim_type              (arrRTL_Credit_Daily_sim_type);

                            // The third group's weekly credit lists.
                            item.setArrRTL_Credit_Weekly_ID                    (arrRTL_Credit_Weekly_ID);
                            item.setArrRTL_Credit_Weekly_amount                (arrRTL_Credit_Weekly_amount);
                            item.setArrRTL_Credit_Weekly_internet_type         (arrRTL_Credit_Weekly_internet_type);
                            item.setArrRTL_Credit_Weekly_name                  (arrRTL_Credit_Weekly_name);
                            item.setArrRTL_Credit_Weekly_operator              (arrRTL_Credit_Weekly_operator);
                            item.setArrRTL_Credit_Weekly_sim_type              (arrRTL_Credit_Weekly_sim_type);

                            // The third group's monthly credit lists.
                            item.setArrRTL_Credit_Monthly_ID                    (arrRTL_Credit_Monthly_ID);
                            item.setArrRTL_Credit_Monthly_amount                (arrRTL_Credit_Monthly_amount);
                            item.setArrRTL_Credit_Monthly_internet_type         (arrRTL_Credit_Monthly_internet_type);
                            item.setArrRTL_Credit_Monthly_name                  (arrRTL_Credit_Monthly_name);
                            item.setArrRTL_Credit_Monthly_operator              (arrRTL_Credit_Monthly_operator);
                            item.setArrRTL_Credit_Monthly_sim_type              (arrRTL_Credit_Monthly_sim_type);


                            // Permanent daily packages of the third group.
                            for (int i = 0; i < RTLPrD.length(); i++) {
                                pack = RTLPrD.getJSONObject(RTLPrD.names().getString(i));
                                arrRTL_Permanent_Daily_ID                       .add(pack.getString("id"));
                                arrRTL_Permanent_Daily_sim_type                 .add(pack.getString("sim_type"));
                                arrRTL_Permanent_Daily_name                     .add(pack.getString("name"));
                                arrRTL_Permanent_Daily_amount                   .add(pack.getString("amount"));
                                arrRTL_Permanent_Daily_internet_type            .add(pack.getString("internet_type"));
                                arrRTL_Permanent_Daily_operator                 .add(pack.getString("operator"));
                            }
                            // Permanent weekly packages of the third group.
                            for (int i = 0; i < RTLPrW.length(); i++) {
                                pack = RTLPrW.getJSONObject(RTLPrW.names().getString(i));
                                arrRTL_Permanent_Weekly_ID                       .add(pack.getString("id"));
                                arrRTL_Permanent_Weekly_sim_type                 .add(pack.getString("sim_type"));
                                arrRTL_Permanent_Weekly_name                     .add(pack.getString("name"));
                                arrRTL_Permanent_Weekly_amount                   .add(pack.getString("amount"));
                                arrRTL_Permanent_Weekly_internet_type            .add(pack.getString("internet_type"));
                                arrRTL_Permanent_Weekly_operator                 .add(pack.getString("operator"));
                            }
                            // Permanent monthly packages of the third group, the last of the 18
                            // categories.
                            for (int i = 0; i < RTLPrM.length(); i++) {
                                pack = RTLPrM.getJSONObject(RTLPrM.names().getString(i));
                                arrRTL_Permanent_Monthly_ID                       .add(pack.getString("id"));
                                arrRTL_Permanent_Monthly_sim_type                 .add(pack.getString("sim_type"));
                                arrRTL_Permanent_Monthly_name                     .add(pack.getString("name"));
                                arrRTL_Permanent_Monthly_amount                   .add(pack.getString("amount"));
                                arrRTL_Permanent_Monthly_internet_type            .add(pack.getString("internet_type"));
                                arrRTL_Permanent_Monthly_operator                 .add(pack.getString("operator"));
                            }
                            // The third group's daily permanent lists.
                            item.setArrRTL_Permanent_Daily_ID                    (arrRTL_Permanent_Daily_ID);
                            item.setArrRTL_Permanent_Daily_amount                (arrRTL_Permanent_Daily_amount);
                            item.setArrRTL_Permanent_Daily_internet_type         (arrRTL_Permanent_Daily_internet_type);
                            item.setArrRTL_Permanent_Daily_name                  (arrRTL_Permanent_Daily_name);
                            item.setArrRTL_Permanent_Daily_operator              (arrRTL_Permanent_Daily_operator);
                            item.setArrRTL_Permanent_Daily_sim_type              (arrRTL_Permanent_Daily_sim_type);

                            // The third group's weekly permanent lists.
                            item.setArrRTL_Permanent_Weekly_ID                    (arrRTL_Permanent_Weekly_ID);
                            item.setArrRTL_Permanent_Weekly_amount                (arrRTL_Permanent_Weekly_amount);
                            item.setArrRTL_Permanent_Weekly_internet_type         (arrRTL_Permanent_Weekly_internet_type);
                            item.setArrRTL_Permanent_Weekly_name                  (arrRTL_Permanent_Weekly_name);
                            item.setArrRTL_Permanent_Weekly_operator              (arrRTL_Permanent_Weekly_operator);
                            item.setArrRTL_Permanent_Weekly_sim_type              (arrRTL_Permanent_Weekly_sim_type);

                            // The third group's monthly permanent lists. With these, all 108 lists
                            // have been set on the model.
                            item.setArrRTL_Permanent_Monthly_ID                    (arrRTL_Permanent_Monthly_ID);
                            item.setArrRTL_Permanent_Monthly_amount                (arrRTL_Permanent_Monthly_amount);
                            item.setArrRTL_Permanent_Monthly_internet_type         (arrRTL_Permanent_Monthly_internet_type);
                            item.setArrRTL_Permanent_Monthly_name                  (arrRTL_Permanent_Monthly_name);
                            item.setArrRTL_Permanent_Monthly_operator              (arrRTL_Permanent_Monthly_operator);
                            item.setArrRTL_Permanent_Monthly_sim_type              (arrRTL_Permanent_Monthly_sim_type);


                            // The indicator is ended only once all 18 categories have parsed, just
                            // before the model is delivered. This is the single success exit of
                            // the callback.
                            api.EndLoading();
                            ((BuyInternetActivity) context).getInternetModel(item);
                        } else {
                            // "msg" is read before ErrorCodeINAX runs because its default branch
                            // shows MSG. If the key is absent, JSONException is thrown and the
                            // server error dialog appears instead of any code-specific handling.
                            MSG         = jsonObject.getString("msg");
                            // The code and the method name are passed on, so a dialog opened from
                            // here can still retry "get_products".
                            ErrorCodeINAX(REQ, "get_products");
                        }
                    } catch (JSONException e) {
                        // JSON errors, whether from a missing key, a wrong type or a non-object
                        // body, are logged and turned into the server error dialog. The user never
                        // sees a partly filled model.
                        e.printStackTrace();
                        Log.i("Constraints", "Request Error on" + "get_products" +""+ e.getMessage());
                        // Uses the server error strings, which differs from onFailure, so the user
                        // can tell a bad reply from a connection problem.
                        ErrorNetDialog(
                                context.getString(R.string.server_err),
                                context.getString(R.string.server_err_desc),
                                "get_products");
                    } finally {
                        // Closes the response after success, after a JSON error and after any
                        // other exception thrown inside the try.
                        response.close();
                    }
                }else{
                    // A non-2xx reply has no body to read, so it is closed before the dialog is
                    // shown.
                    response.close();
                    ErrorNetDialog(
                            context.getString(R.string.server_err),
                            context.getString(R.string.server_err_desc),
                            "get_products");
                }
            }
        });
    }

    /**
     * Allocates fresh empty lists for each of the 108 fields: six attributes for each period, plan
     * type and group. Calling it again replaces the field references, so later appends go to new
     * lists.
     */
    public void initAll(){
        arrMTN_Credit_Monthly_ID = new ArrayList<>();
        arrMTN_Credit_Daily_ID = new ArrayList<>();
        arrMTN_Credit_Weekly_ID = new ArrayList<>();
        arrMTN_Credit_Monthly_sim_type = new ArrayList<>();
        arrMTN_Credit_Daily_sim_type = new ArrayList<>();
        arrMTN_Credit_Weekly_sim_type = new ArrayList<>();
        arrMTN_Credit_Monthly_name = new ArrayList<>();
        arrMTN_Credit_Weekly_name = new ArrayList<>();
        arrMTN_Credit_Monthly_amount = new ArrayList<>();
        arrMTN_Credit_Daily_amount = new ArrayList<>();
        arrMTN_Credit_Weekly_amount = new ArrayList<>();
        arrMTN_Credit_Monthly_internet_type = new ArrayList<>();
        arrMTN_Credit_Daily_internet_type = new ArrayList<>();
        arrMTN_Credit_Weekly_internet_type = new ArrayList<>();
        arrMTN_Credit_Monthly_operator = new ArrayList<>();
        arrMTN_Credit_Daily_operator = new ArrayList<>();
        arrMTN_Credit_Weekly_operator = new ArrayList<>();
        arrMTN_Credit_Daily_name = new ArrayList<>();

        arrMCI_Credit_Monthly_ID = new ArrayList<>();
        arrMCI_Credit_Daily_ID = new ArrayList<>();
        arrMCI_Credit_Weekly_ID = new ArrayList<>();
        arrMCI_Credit_Monthly_sim_type = new ArrayList<>();
        arrMCI_Credit_Daily_sim_type = new ArrayList<>();
        arrMCI_Credit_Weekly_sim_type = new ArrayList<>();
        arrMCI_Credit_Monthly_name = new ArrayList<>();
        arrMCI_Credit_Weekly_name = new ArrayList<>();
        arrMCI_Credit_Monthly_amount = new ArrayList<>();
        arrMCI_Credit_Daily_amount = new ArrayList<>();
        arrMCI_Credit_Weekly_amount = new ArrayList<>();
        arrMCI_Credit_Monthly_internet_type = new ArrayList<>();
        arrMCI_Credit_Daily_internet_type = new ArrayList<>();
        arrMCI_Credit_Weekly_internet_type = new ArrayList<>();
        arrMCI_Credit_Monthly_operator = new ArrayList<>();
        arrMCI_Credit_Daily_operator = new ArrayList<>();
        arrMCI_Credit_Weekly_operator = new ArrayList<>();
        arrMCI_Credit_Daily_name = new ArrayList<>();

        arrRTL_Credit_Monthly_ID = new ArrayList<>();
        arrRTL_Credit_Daily_ID = new ArrayList<>();
        arrRTL_Credit_Weekly_ID = new ArrayList<>();
        arrRTL_Credit_Monthly_sim_type = new ArrayList<>();
        arrRTL_Credit_Daily_sim_type = new ArrayList<>();
        arrRTL_Credit_Weekly_sim_type = new ArrayList<>();
        arrRTL_Credit_Monthly_name = new ArrayList<>();
        arrRTL_Credit_Weekly_name = new ArrayList<>();
        arrRTL_Credit_Monthly_amount = new ArrayList<>();
        arrRTL_Credit_Daily_amount = new ArrayList<>();
        arrRTL_Credit_Weekly_amount = new ArrayList<>();
        arrRTL_Credit_Monthly_internet_type = new ArrayList<>();
        arrRTL_Credit_Daily_internet_type = new ArrayList<>();
        arrRTL_Credit_Weekly_internet_type = new ArrayList<>();
        arrRTL_Credit_Monthly_operator = new ArrayList<>();
        arrRTL_Credit_Daily_operator = new ArrayList<>();
        arrRTL_Credit_Weekly_operator = new ArrayList<>();
        arrRTL_Credit_Daily_name = new ArrayList<>();



        arrMTN_Permanent_Monthly_ID = new ArrayList<>();
        arrMTN_Permanent_Daily_ID = new ArrayList<>();
        arrMTN_Permanent_Weekly_ID = new ArrayList<>();
        arrMTN_Permanent_Monthly_sim_type = new ArrayList<>();
        arrMTN_Permanent_Daily_sim_type = new ArrayList<>();
        arrMTN_Permanent_Weekly_sim_type = new ArrayList<>();
        arrMTN_Permanent_Monthly_name = new ArrayList<>();
        arrMTN_Permanent_Weekly_name = new ArrayList<>();
        arrMTN_Permanent_Monthly_amount = new ArrayList<>();
        arrMTN_Permanent_Daily_amount = new ArrayList<>();
        arrMTN_Permanent_Weekly_amount = new ArrayList<>();
        arrMTN_Permanent_Monthly_internet_type = new ArrayList<>();
        arrMTN_Permanent_Daily_internet_type = new ArrayList<>();
        arrMTN_Permanent_Weekly_internet_type = new ArrayList<>();
        arrMTN_Permanent_Monthly_operator = new ArrayList<>();
        arrMTN_Permanent_Daily_operator = new ArrayList<>();
        arrMTN_Permanent_Weekly_operator = new ArrayList<>();
        arrMTN_Permanent_Daily_name = new ArrayList<>();

        arrMCI_Permanent_Monthly_ID = new ArrayList<>();
        arrMCI_Permanent_Daily_ID = new ArrayList<>();
        arrMCI_Permanent_Weekly_ID = new ArrayList<>();
        arrMCI_Permanent_Monthly_sim_type = new ArrayList<>();
        arrMCI_Permanent_Daily_sim_type = new ArrayList<>();
        arrMCI_Permanent_Weekly_sim_type = new ArrayList<>();
        arrMCI_Permanent_Monthly_name = new ArrayList<>();
        arrMCI_Permanent_Weekly_name = new ArrayList<>();
        arrMCI_Permanent_Monthly_amount = new ArrayList<>();
        arrMCI_Permanent_Daily_amount = new ArrayList<>();
        arrMCI_Permanent_Weekly_amount = new ArrayList<>();
        arrMCI_Permanent_Monthly_internet_type = new ArrayList<>();
        arrMCI_Permanent_Daily_internet_type = new ArrayList<>();
        arrMCI_Permanent_Weekly_internet_type = new ArrayList<>();
        arrMCI_Permanent_Monthly_operator = new ArrayList<>();
        arrMCI_Permanent_Daily_operator = new ArrayList<>();
        arrMCI_Permanent_Weekly_operator = new ArrayList<>();
        arrMCI_Permanent_Daily_name = new ArrayList<>();

        arrRTL_Permanent_Monthly_ID = new ArrayList<>();
        arrRTL_Permanent_Daily_ID = new ArrayList<>();
        arrRTL_Permanent_Weekly_ID = new ArrayList<>();
        arrRTL_Permanent_Monthly_sim_type = new ArrayList<>();
        arrRTL_Permanent_Daily_sim_type = new ArrayList<>();
        arrRTL_Permanent_Weekly_sim_type = new ArrayList<>();
        arrRTL_Permanent_Monthly_name = new ArrayList<>();
        arrRTL_Permanent_Weekly_name = new ArrayList<>();
        arrRTL_Permanent_Monthly_amount = new ArrayList<>();
        arrRTL_Permanent_Daily_amount = new ArrayList<>();
        arrRTL_Permanent_Weekly_amount = new ArrayList<>();
        arrRTL_Permanent_Monthly_internet_type = new ArrayList<>();
        arrRTL_Permanent_Daily_internet_type = new ArrayList<>();
        arrRTL_Permanent_Weekly_internet_type = new ArrayList<>();
        arrRTL_Permanent_Monthly_operator = new ArrayList<>();
        arrRTL_Permanent_Daily_operator = new ArrayList<>();
        arrRTL_Permanent_Weekly_operator = new ArrayList<>();
        arrRTL_Permanent_Daily_name = new ArrayList<>();
    }

    // Dialog
    private void ErrorNetDialog(final String title, final String msg, final String METHOD){
        // Callers include the OkHttp worker thread, so all dialog work is moved onto the main
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The indicator is ended before the dialog appears, so the dialog is not shown on
                // top of a running spinner.
                api.EndLoading();
                // A new Dialog is built on each call, using the context passed to the constructor.
                final Dialog dialog = new Dialog(context);
                // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, which
                // is why it comes first here.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_network_error);
                // A colour of 0 is fully transparent, so only the layout's own background is
                // drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Touches outside the dialog do not close it. The close and retry buttons remain
                // the intended ways out.
                dialog.setCanceledOnTouchOutside(false);
                // 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, which keeps the keyboard hidden while the
                // dialog is shown.
                dialog.getWindow().setSoftInputMode(3);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and only as tall as its
                // content.
                dialog.getWindow().setLayout(-1, -2);
                if(!dialog.isShowing()) {
                    dialog.show();
                    // The close control is looked up as a TextView and the retry control as a
                    // Button. The ids must exist in dialog_network_error, or the listener calls
                    // below would fail.
                    TextView btnClose = dialog.findViewById(R.id.btnClose);
                    TextView tvTitle    = dialog.findViewById(R.id.tvTitle);
                    TextView tvDesc     = dialog.findViewById(R.id.tvDesc);
                    Button btnRetry     = dialog.findViewById(R.id.btnRetry);
                    // Close only dismisses the dialog, so no new request is made and the screen
                    // keeps whatever it showed before.
                    btnClose.setOnClickListener(v -> dialog.dismiss());
                    // Retry dismisses first, then asks the activity to run the call again, rather
                    // than reusing this object's request.
                    btnRetry.setOnClickListener(v -> {
                        dialog.dismiss();
                        // Only "get_products" has a retry action. For any other METHOD value the
                        // button just dismisses.
                        switch (METHOD){
                            case "get_products":
                                // The activity's API_Runner is called only when the context really
                                // is a BuyInternetActivity; otherwise retry is a plain dismiss.
                                if(context instanceof BuyInternetActivity) {
                                    ((BuyInternetActivity) context).API_Runner("get_products");
                                }
                                break;
                        }
                    });
                    // The texts are set after show() but in the same main-thread runnable, so the
                    // dialog's first drawn frame already shows them.
                    tvTitle.setText(title);
                    tvDesc.setText(msg);
                }
            }
        });
    }

    // ErrorCodeINAX Handler
    private void ErrorCodeINAX(int ERROR, final String METHOD) {
        // Runs on the main thread because toasts and the dialog need it, and the caller is the
        // OkHttp worker thread.
        activity.runOnUiThread(() -> {
            // Every code, including the silent ones below, ends the loading indicator first.
            api.EndLoading();
            switch (ERROR){
                // Code 1 means success and is handled in the parse itself, so here it only ends
                // loading.
                case 1: break;
                // Codes -11 to -16 and -33 each map to a fixed warning text shown as a toast. No
                // dialog or retry is offered for them.
                case -11:toast.toastWarning("اطلاعات ارسال شده ناقص است");break;
                case -12:toast.toastWarning("شماره تلفن وارد شده در شارژ مستقیم صحیح نمی باشد یا با نوع اپراتور همخوانی ندارد");break;
                case -13:toast.toastWarning("شناسه قبض نامعتبر است.");break;
                case -14:toast.toastWarning("شناسه پرداخت نامعتبر است.");break;
                case -15:toast.toastWarning("شناسه قبض و شناسه پرداخت همخوانی ندارند.");break;
                case -16:toast.toastWarning("قبضی با این مشخصات قبلاً در سیستم ثبت شده است.");break;
                // Codes -18 and -22 show nothing. The user only sees the indicator stop.
                case -18: break;
                case -22: break;
                case -33:toast.toastWarning("سریعا اگر موجودی شما کم شده است به پشتیبانی مراجعه نمایید تا به درخواست شما رسیدگی شود.");break;
                // Any other code, for example -5, opens the dialog with the server error title and
                // the server's "msg" text as its body. Its retry button repeats METHOD.
                default                   :ErrorNetDialog(context.getString(R.string.server_err), MSG, METHOD); break;
            }
        });
    }
}

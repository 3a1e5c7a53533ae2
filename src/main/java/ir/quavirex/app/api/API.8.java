package ir.quavirex.app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.FactorActivity;
import ir.quavirex.app.activity.GiftsActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.PlansActivity;
import ir.quavirex.app.activity.SignalActivity;
import ir.quavirex.app.activity.TransferActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.bus.UpdateEvent;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.BankCard;
import ir.quavirex.app.model.CreditCard;
import ir.quavirex.app.model.Payment;
import ir.quavirex.app.model.Token;
import ir.quavirex.app.model.Transfer;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method enqueues one request with the stored token. Outcomes are reported through the
 * context activity, EventBus, or the helper's error routines.
 */
public class API extends API_Helper {

    private Context context;
    private Toast toast;
    private MainFunctions functions;
    private PrefSharedManager sharedManager;

    /* → Start Game METHOD ← */
    public void startGame() {

        String url = Config.BASE_API_URL_V4 + "service/game/start-game/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        // The token is read from preferences on every call, so each request uses the one stored at
        // that moment.
        Token token = sharedManager.getToken();
        //Create api json
        ApiJS api = new ApiJS("start-game");
        request = requestBuilder(url, token);
        client = clientBuilder();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // -100 is the code this class passes when the request never got a response. -1000
                // is passed for a non-2xx status or a body that cannot be parsed.
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // peekBody copies the whole body, since the limit is Long.MAX_VALUE, without
                    // consuming it. The JSON is parsed before the status check, so a non-2xx reply
                    // whose body is not JSON still ends in errorGenerator(-1000) through the
                    // catch.
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(jsonObject);
                        if (api.isSuccess()) {
                            api.setResult(jsonObject.getJSONObject("result"));
                            // The result reaches the game fragment only when the context is a
                            // MainActivity; from any other context it is dropped.
                            if (context instanceof MainActivity) {
                                ((MainActivity) context).gameFragment.onResult(100, api);
                            }
                        } else {
                            errorConfig(api);
                            // After errorConfig the fragment is still told, with -100000, so it
                            // learns of the rejection too.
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

        // The loading page is shown only when this runs from PlansActivity.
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
                            // The activity receives only the items array from result. A result
                            // without items raises JSONException and ends in
                            // errorGenerator(-1000).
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

        // In this method endLoading is reached only on a successful reply; the other paths go
        // through errorConfig or errorGenerator.
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/game/plan/buy-plan/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        okhttp3.FormBody.Builder formBody = new okhttp3.FormBody.Builder();
        formBody.add("plan_id", String.valueOf(plan_id));
        formBody.add("gateway_id", String.valueOf(gateway_id));
        CreditCard card = Config.SELECTED_CARD;
        // card_id is sent only when a card has been selected. Without one, the request carries
        // just plan_id and gateway_id.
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
                            // The reply takes one of two shapes. A result.url is opened as a link
                            // after posting UpdateEvent(2); a result.payment is turned into a
                            // Payment and shown in FactorActivity. With neither key, only the
                            // loading state ends.
                            if (jsonObject.has("result") && jsonObject.getJSONObject("result").has("url")) {
                                EventBus.getDefault().post(new UpdateEvent(2));
                                new MainFunctions(context).openLink(jsonObject.getJSONObject("result").getString("url"));
                            } else if (jsonObject.has("result") && jsonObject.getJSONObject("result").has("payment")) {

                                // Missing fields become 0 or an empty string, the org.json
                                // defaults for optInt, optLong and optString.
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
                                    // This lambda runs on the UI thread because enqueue callbacks
                                    // do not. PAYMENT is assigned before startActivity so
                                    // FactorActivity can read it when it is created.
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

        String url = Config.BASE_API_URL_V4 + "service/game/challenge/new-record-challenge/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        okhttp3.FormBody.Builder formBody = new okhttp3.FormBody.Builder();
        formBody.add("item_id", String.valueOf(item_id));
        // extra is optional; a null value omits the field entirely.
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
                        // Nothing is shown on success or on a rejected call, and parse errors are
                        // only printed. This request reports to no screen.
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
                            // Only GiftsActivity receives the product result.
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
                            // Only a non-null result is delivered. The context must be a
                            // SignalActivity here, as at the start of the method, because both
                            // casts are unguarded.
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

                // endLoading runs before the body is read. It therefore fires for every response
                // that arrives, successful or not, but not in onFailure.
                endLoading();
                try {
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());
                    if (response.isSuccessful()) {
                        api.result(jsonObject);
                        if (api.isSuccess()) {
                            // The context must be a SignalActivity; this cast is not guarded.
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
                            // The card is read from result.card. Delivery goes through an EventBus
                            // UpdateEvent(1) carrying the result, so any subscriber receives it
                            // whatever the context is.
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

    public void offlinePayment(Map<Object, Object> result) {

        startLoading();
        String url = Config.BASE_API_URL_V4 + "accounting/offline-payment/offline-payment/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        //Create api json
        ApiJS api = new ApiJS("offline-payment");
        // The map entries become the form fields as mapToFormBody builds them.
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
                            // UpdateEvent(2) is the same event buyPlan posts before opening a
                            // payment link.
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
                            // isNull is true both for a missing key and for JSON null.
                            // optJSONObject gives null if result is not an object.
                            if (!jsonObject.isNull("result")) {
                                api.setResult(jsonObject.optJSONObject("result"));
                                // The fragment must exist and be added before it is given the
                                // chart result; otherwise the result is dropped.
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

        startLoading();
        String url = Config.BASE_API_URL_V4 + "accounting/transfer/transfer/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        okhttp3.FormBody.Builder formBody = new okhttp3.FormBody.Builder();
        formBody.add("receiver_data", transfer.receiverData);
        formBody.add("type", transfer.type);
        // The fields depend on transfer.type. Metal sends value, unit and type_unit; money sends
        // price; any other type sends only receiver_data and type. type must be non-null for
        // equals.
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

                // A non-2xx status returns here, before endLoading and before the body is read.
                if (!response.isSuccessful()) {
                    errorGenerator(-1000, api);
                    return;
                }

                // Only JSONException is caught below. An IOException from reading the body leaves
                // onResponse through its throws clause.
                try {
                    endLoading();
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(body.string());

                    api.result(jsonObject);
                    if (api.isSuccess()) {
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

    public void checkReceiver(Transfer transfer) {

        startLoading();
        String url = Config.BASE_API_URL_V4 + "accounting/transfer/check-receiver/";
        okhttp3.Request request;
        okhttp3.OkHttpClient client;

        Token token = sharedManager.getToken();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("type", functions.text(transfer.type));
        formBody.add("type_unit", functions.text(transfer.typeUnit));

        // receiver_data is added as given, without going through functions.text like the other
        // fields.
        formBody.add("receiver_data", transfer.receiverData);
        String unit = functions.text(transfer.unit);
        // Without a unit, neither price nor unit is sent. For IRT the price field carries
        // transfer.price; for any other unit it carries transfer.value. For example, unit IRT with
        // price 50000 sends price=50000.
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
                        // A rejected check shows the server message as a long error toast instead
                        // of going through errorConfig.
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


}

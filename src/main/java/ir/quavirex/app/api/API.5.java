package ir.quavirex.app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.AddressActivity;
import ir.quavirex.app.activity.BillActivity;
import ir.quavirex.app.activity.BuyChargeActivity;
import ir.quavirex.app.activity.BuyInternetActivity;
import ir.quavirex.app.activity.FactorActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.activity.PlansActivity;
import ir.quavirex.app.activity.ReceivePhysicalActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.bus.UpdateEvent;
import ir.quavirex.app.model.Address;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.CreditCard;
import ir.quavirex.app.model.Payment;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Token;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for the v4 endpoints. Each call shows loading, sends a form with the stored token, and
 * reports back to the current screen. The context is cast to Activity and specific screens, so it
 * must be the screen that started the call.
 */
@SuppressWarnings("unchecked")
public class API extends API_Helper {

    /**
     * Must be an Activity: results are posted with runOnUiThread and screens are started from it.
     */
    private Context context;
    private MainFunctions functions;
    private Toast toast;
    private PrefSharedManager sharedManager;


    /*
     *
     * ************************************************** METAL SERVICES
     *
     * */
    public void newMetalRequest(String metal, long metalValue, int addressId, int gateId) {

        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/metal/receive-request/receive-metal-request/";

        // The token is read once per call, so a token stored after this point is not used for the
        // request.
        final Token token = sharedManager.getToken();

        FormBody.Builder builder = new FormBody.Builder()
                .add("metal", metal)
                .add("value", String.valueOf(metalValue))
                .add("address_id", String.valueOf(addressId))
                .add("gateway_id",  String.valueOf(gateId));

        // The selected card is a global read at call time. card_id is sent only when a card is
        // chosen, and the server gets no card otherwise.
        CreditCard card = Config.SELECTED_CARD;
        if (card != null)
            builder.add("card_id", String.valueOf(card.id));

        // The API name passed here also tags the log line in the catch below.
        final ApiJS api = new ApiJS("receive-metal-request");
        api.setInput(builder);
        Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -100 marks a transport failure with no HTTP response. -1000 below marks a
                // non-2xx status or a body that failed to parse as expected.
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    errorGenerator(-1000, api);
                } else {
                    try {
                        // Loading ends as soon as a 2xx reply arrives, before parsing, so a parse
                        // failure below reports its error with the spinner already closed.
                        endLoading();
                        // peekBody with Long.MAX_VALUE copies the whole body into memory without
                        // consuming the response, so the entire reply is held at once.
                        ResponseBody body = response.peekBody(Long.MAX_VALUE);
                        final JSONObject object = new JSONObject(body.string());
                        api.result(object);


                        if (api.isSuccess()) {
                            // The gateway URL takes priority. If the result carries both "url" and
                            // "payment", only the link is opened. If it carries neither, a
                            // successful reply produces no visible outcome.
                            if (object.has("result") && object.getJSONObject("result").has("url")) {
                                toast.toastWarning(context.getString(R.string.transfer_to_gate));
                                MainFunctions main = new MainFunctions(context);
                                String url = object.getJSONObject("result").getString("url");
                                main.openLink(url);

                            } else if (object.has("result") && object.getJSONObject("result").has("payment")) {
                                toast.toastSuccess(api.getMsg());
                                JSONObject data = object.getJSONObject("result").optJSONObject("payment");
                                // Missing numeric fields become 0 and missing strings become
                                // empty, so a partial payment object still opens the factor
                                // screen.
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
                            // A 2xx reply that the server marks as unsuccessful is passed to
                            // errorConfig rather than errorGenerator.
                            errorConfig(api);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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
                            // getJSONObject throws when "result" is absent, so a success reply
                            // without it is reported as -1000. A missing item_id becomes 0.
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
                                // Listeners are told to refresh before the user leaves for the
                                // gateway.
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

    public void sellMetal(long metalValue) {
        // Sells with the metal fixed to "silver".
        sellMetal("silver", metalValue);
    }

    /*
     *
     * ************************************************** SELL METAL
     *
     * */
    public void sellMetal(String metal, long metalValue) {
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
                                // Activities that embed the sell flow get the parsed ApiJS with
                                // code 100 and handle feedback themselves. Only other contexts
                                // show the toast and open the factor screen, and only when the
                                // result holds a "payment" object.
                                if (context instanceof BuyChargeActivity) {
                                    ((BuyChargeActivity) context).onResult(100, api);
                                } else if (context instanceof BuyInternetActivity) {
                                    ((BuyInternetActivity) context).onResult(100, api);
                                } else if (context instanceof BillActivity) {
                                    ((BillActivity) context).onResult(100, api);
                                } else if (context instanceof ReceivePhysicalActivity) {
                                    ((ReceivePhysicalActivity) context).getResult("sell-metal", api);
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


    public void goldPriceCalculator(String kind, String type, long val, final long pre) {
        // Uses "silver" as the metal despite the method name. pre is forwarded as its decimal
        // string.
        goldPriceCalculator("silver", kind, type, val, String.valueOf(pre));
    }

    public void goldPriceCalculator(String metal, String kind, String type, long val, final long pre) {
        goldPriceCalculator(metal, kind, type, val, String.valueOf(pre));
    }

    /*
     *
     * ************************************************** CALCULATOR
     *
     * */
    public void goldPriceCalculator(String metal, String kind, String type, long val, final String pre) {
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
        long curr = sharedManager.getProfile().getPrice();
        // Chooses rounding for the server. "down" only when a stored profile price exists (above
        // zero) and the caller's price equals it numerically. For example, with a stored price of
        // 1500, pre "1500" or "1500.0" gives "down" and "1499" gives "up". A stored price of 0
        // always gives "up". Double.parseDouble runs on the calling thread outside any try, so a
        // non-numeric pre throws before any request is made.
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
                            // Unlike the deal calls, loading ends only on a success reply.
                            endLoading();
                            // After endLoading, a null or absent "result" ends silently with no
                            // callback to the screen.
                            if (object.isNull("result")) {
                                return;
                            }
                            JSONObject data = object.optJSONObject("result");
                            HashMap<String, Object> res = new HashMap<>();
                            res.put("final_price", data.optLong("final_price"));
                            // optDouble yields NaN when final_value is missing. The other fields
                            // fall back to 0 or an empty string.
                            res.put("final_value", data.optDouble("final_value"));
                            res.put("commission", data.optLong("commission"));
                            res.put("commission_type", data.optString("commission_type"));
                            res.put("commission_val", data.optString("commission_val"));
                            api.setResult(res);
                            // Each screen type gets the result its own way. MetalActivity routes
                            // by kind to the buy or sell fragment, and any kind other than "buy"
                            // or "sell" is dropped. A context matching none of these types
                            // receives nothing.
                            if (context instanceof MetalActivity) {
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
        startLoading();
        String url = Config.BASE_API_URL_V4 + "main/customer/update-profile/";

        final Token token = sharedManager.getToken();

        FormBody.Builder builder = new FormBody.Builder()
                .add("fname", pro.getfNAme())
                .add("lname", pro.getlNAme());

        // This constructor takes the profile in place of the form builder given to the other
        // calls.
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
                    // The body is parsed before the status check, so a non-2xx reply with a
                    // non-JSON body reaches the catch. Both paths end in -1000.
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    JSONObject object = new JSONObject(body.string());
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                    } else {
                        api.result(object);
                        if (api.isSuccess()) {
                            endLoading();
                            // The profile returned by the server replaces the stored one, so later
                            // reads, including the price compared in goldPriceCalculator, see the
                            // new values. This local pro shadows the parameter.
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
        startLoading();
        String url = Config.BASE_API_URL_V4 + "accounting/payment/increase-wallet-price/";

        final Token token = sharedManager.getToken();

        FormBody.Builder builder = new FormBody.Builder()
                .add("price", amount);
        CreditCard card = Config.SELECTED_CARD;
        if (card != null)
            builder.add("card_id",  String.valueOf(card.id));

        // The form builder is passed through the constructor here rather than through setInput.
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
                            // The update event is posted before the gateway opens, so listeners
                            // refresh even if the payment is never completed.
                            EventBus.getDefault().post(new UpdateEvent(2));
                            MainFunctions main = new MainFunctions(context);
                            // A success reply without result.url throws here and is reported as
                            // -1000, after loading has already ended.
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
}

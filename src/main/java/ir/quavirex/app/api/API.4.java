package ir.quavirex.app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.CasinoActivity;
import ir.quavirex.app.activity.ClubActivity;
import ir.quavirex.app.activity.FactorActivity;
import ir.quavirex.app.activity.GiftCardsActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.MetalReceiveReqsActivity;
import ir.quavirex.app.activity.ReceivePhysicalActivity;
import ir.quavirex.app.bottom.GiftCardCelebrateBSFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Chance;
import ir.quavirex.app.model.GiftCard;
import ir.quavirex.app.model.MetalRequest;
import ir.quavirex.app.model.Payment;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Token;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the client for the v4 service endpoints. Each call is asynchronous and reports back by
 * casting context to the activity that started it. A method called from any other screen throws
 * ClassCastException, for example getGiftCards from outside GiftCardsActivity.
 */
public class API extends API_Helper {
    private Context context;
    private PrefSharedManager sharedManager;
    /**
     * Only startLackyWheel writes these. Every call on this instance shares them, so overlapping
     * calls overwrite each other's values.
     */
    private int REQ, STATUS;
    private String MSG;
    private Toast toast;
    private MainFunctions functions;

    /**
     * This redeems a gift card code. On success it either opens FactorActivity for the returned
     * payment or shows the celebration sheet for the redeemed card.
     */
    public void useGiftCard(String code) {
        StartLoading();
        String url = Config.BASE_API_URL_V4 + "service/gift-card/use-gift-card/";
        Token token = sharedManager.getToken();
        FormBody.Builder body = new FormBody.Builder();
        body.add("code", code);
        ApiJS apiJS = new ApiJS("use-gift-card");
        apiJS.setInput(body);
        // OkHttp runs these callbacks on a background thread, so screen changes below go through
        // runOnUiThread.
        clientBuilder().newCall(requestBuilder(url, token, body)).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // -100 marks a transport failure where no response arrived. -1000 marks a non-2xx
                // status or a body that could not be parsed.
                errorGenerator(-100, apiJS);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                EndLoading();
                if (!response.isSuccessful()) {
                    errorGenerator(-1000, apiJS);
                    return;
                }
                try {
                    // peekBody with Long.MAX_VALUE buffers the whole body in memory with no size
                    // cap.
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    String input = responseBody.string();
                    JSONObject json = new JSONObject(input);
                    apiJS.result(json);
                    if (apiJS.isSuccess()) {
                        // A payment in the result takes priority. It opens FactorActivity and
                        // returns, which skips the gift card sheet below. getJSONObject throws
                        // when result is not an object, and that lands in the catch as -1000.
                        if (json.has("result") && json.getJSONObject("result").has("payment")) {
                            toast.toastSuccess(apiJS.getMsg());
                            JSONObject object = json.getJSONObject("result").optJSONObject("payment");
                            Payment payment = new Payment();
                            payment.setId(object.optInt("id"));
                            payment.setAmount(object.optInt("amount"));
                            payment.setCommission(object.optInt("commission"));
                            payment.setCreateTime(object.optLong("create_time"));
                            payment.setDesc(object.optString("desc"));
                            // The keys are read as the server spells them. edittime has no
                            // underscore, unlike create_time and pay_time.
                            payment.setEditTime(object.optLong("edittime"));
                            payment.setGateId(object.optInt("gateway_id"));
                            payment.setPayKind(object.optInt("payment_kind"));
                            payment.setPayTime(object.optLong("pay_time"));
                            payment.setPrice(object.optInt("price"));
                            payment.setStatus(object.optInt("status"));
                            payment.setTitle(object.optString("title"));
                            payment.setAuthority(object.optString("authority"));
                            ((Activity) context).runOnUiThread(() -> {
                                // The payment reaches FactorActivity through its static PAYMENT
                                // field, not the Intent. Each call overwrites the value left by
                                // the previous one.
                                FactorActivity.PAYMENT = payment;
                                context.startActivity(new Intent(context, FactorActivity.class));
                                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            });
                            return;
                        }
                        // This is reached only when there is no payment. If a successful reply has
                        // no result key at all, nothing is shown and the screen does not change.
                        if (json.has("result")) {
                            toast.toastSuccess(apiJS.getMsg());
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((MainActivity) context).giftCardUseBottomFragment.dismiss();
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
     * This loads the user's gift cards and hands them to GiftCardsActivity with code 100. No
     * loading indicator is shown for this call.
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
                    // The body is parsed before the status check. A non-2xx reply with a non-JSON
                    // body therefore reaches the catch instead, and both paths report -1000.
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
     * This loads the wheel's chance list. The outcome reaches CasinoActivity as onSuccess with the
     * list, formRunner(-1) for an empty list, or formRunner(-2) for any failure.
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
                            JSONObject time = array.getJSONObject(i);
                            Chance chance = new Chance();
                            chance.setId(time.optInt("id"));
                            chance.setValue(time.optInt("value"));
                            chance.setKind(time.optString("kind"));
                            chance.setCreateTime(time.optLong("create_time"));
                            // The list endpoint sends the label under "title", while
                            // start-chance-wheel sends it under "name".
                            chance.setName(time.optString("title"));
                            chances.add(chance);
                        }
                        // The list is built before this check. An empty items array yields
                        // formRunner(-1) rather than an empty onSuccess.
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
     * formRunner(-3) runs synchronously on the caller's thread before the request is sent. The
     * result later arrives as onSuccess with one chance, or as onError.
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
                if (!response.isSuccessful()) {
                    ((CasinoActivity) context).onError();
                    return;
                }
                try {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    String input = responseBody.string();
                    JSONObject json = new JSONObject(input);

                    // The envelope is parsed by hand here rather than through ApiJS. A missing
                    // msg, request or status key throws and ends in onError. A request value of 1
                    // is the only success.
                    MSG = json.getString("msg");
                    REQ = json.getInt("request");
                    STATUS = json.getInt("status");

                    if (REQ == 1) { // successful response from server
                        if (json.has("result") && !json.isNull("result")) {
                            // A result without an "item" object throws and ends in onError. A null
                            // or absent result shows a fixed processing-error toast instead.
                            JSONObject object = json.getJSONObject("result").getJSONObject("item");
                            Chance chance = new Chance();
                            chance.setId(object.optInt("id"));
                            chance.setName(object.optString("name"));
                            chance.setKind(object.optString("kind"));
                            chance.setValue(object.optInt("value"));
                            chance.setPosition(object.optInt("position"));
                            chance.setCreateTime(object.optLong("create_time"));
                            if (context instanceof CasinoActivity) {
                                ((CasinoActivity) context).onSuccess(chance);
                            }
                        } else {
                            new Toast(context).toastErrorLong("خطای پردازش اطلاعات ، به پشتیبانی مراجعه نمایید");
                            ((CasinoActivity) context).onError();
                        }
                    } else {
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
                        // Loading ends here only on success. The error paths are left to
                        // errorConfig and errorGenerator.
                        endLoading();
                        // This is the same payment mapping as in useGiftCard. A change to the keys
                        // in one place should be made in the other as well.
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
                            // Without a payment the exchange is complete. The server message is
                            // shown, and the screen is left when it is a ClubActivity.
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
                        // The cached profile is updated locally by zeroing gift gold instead of
                        // being fetched again. It keeps that value until the profile is next
                        // replaced.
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
     * This asks the server to price a physical metal request. The amount is sent as a whole number
     * of milligrams with the unit fixed to "mg".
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
                        // isNull is true for both a missing key and a JSON null. Either one ends
                        // the call silently, and no callback reaches the activity.
                        if (!json.isNull("result")) {
                            JSONObject resultObj = json.optJSONObject("result");
                            Map<String, Object> result = new HashMap<>();
                            // optInt and optString give 0 or an empty string for an absent or
                            // mistyped key. A zero here can mean the field was missing.
                            result.put("final_value", resultObj.optInt("final_value"));
                            result.put("commission", resultObj.optInt("commission"));
                            result.put("metal_price", resultObj.optInt("metal_price"));
                            result.put("commission_type", resultObj.optString("commission_type"));
                            result.put("commission_val", resultObj.optInt("commission_val"));
                            result.put("receive_min_milli", resultObj.optInt("receive_min_milli"));
                            apiJS.setResult(result);
                            // The result is delivered only when the host is
                            // ReceivePhysicalActivity. Otherwise the computed result is dropped.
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
     * This loads the user's metal receive requests and hands them to MetalReceiveReqsActivity with
     * code 100. No loading indicator is shown for this call.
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

}

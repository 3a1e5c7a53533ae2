package ir.quavirex.app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.BillActivity;
import ir.quavirex.app.activity.CreditCardsActivity;
import ir.quavirex.app.activity.FactorActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.PaymentReqsActivity;
import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.bus.UpdateEvent;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.CreditCard;
import ir.quavirex.app.model.PayRequest;
import ir.quavirex.app.model.Payment;
import ir.quavirex.app.model.Plate;
import ir.quavirex.app.model.Slide;
import ir.quavirex.app.model.Token;
import ir.quavirex.app.model.TrafficFine;
import ir.quavirex.app.model.Violation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the server endpoints. Each method builds a form-encoded request, enqueues it on OkHttp and
 * reports the outcome to the activity held in context, whose concrete type each method expects.
 */
public class API extends API_Helper {
    private Context context;
    private MainFunctions functions;
    private PrefSharedManager sharedManager;
    private Toast toast;

    /**
     * Fetches the payment requests without showing a loading indicator; results go only to a
     * PaymentReqsActivity.
     */
    public void getPayReqs() {
        String url = Config.BASE_API_URL_V4 + "accounting/payment-request/requests/";
        Token token = sharedManager.getToken();
        ApiJS api = new ApiJS("requests");
        clientBuilder().newCall(requestBuilder(url, token)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This method passes -100 for a call that failed before any response, and -1000
                // for a non-2xx status or an unreadable body.
                errorGenerator(-100, api);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // peekBody reads the whole body without consuming it, and parsing happens
                    // before the status check, so an HTTP error with a non-JSON body ends as a
                    // JSONException and still reaches errorGenerator(-1000).
                    JSONObject object = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }
                    api.result(object);
                    if (api.isSuccess()) {
                        // The list is nested under result.requests; a missing level throws and is
                        // reported as -1000.
                        List<PayRequest> result = (List<PayRequest>) functions.jsonToListModel(object.getJSONObject("result").getJSONArray("requests"), new TypeToken<List<PayRequest>>() {
                        }.getType());
                        // The cast below requires the context to be a PaymentReqsActivity.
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
        startLoading();
        String url = Config.BASE_API_URL_V4 + "accounting/payment-request/new-request/";
        Token token = sharedManager.getToken();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("amount", String.valueOf(amount));
        // card must not be null; its id is sent as card_id.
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
                        // CreditCardsActivity gets the result directly, MainActivity only gets an
                        // UpdateEvent, and any other context gets nothing beyond the toast.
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

    public void checkBill(String billId,String payId) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/bill/check-bill/";
        Token token = sharedManager.getToken();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("bill_id", billId);
        builder.add("pay_id", payId);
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
                        // A missing or null "result" ends loading without notifying anyone, and
                        // only a BillActivity receives the checked bill.
                        if (!object.isNull("result")) {
                            JSONObject result = object.optJSONObject("result");
                            if (context instanceof BillActivity){
                                // optString turns each missing field into an empty string, so the
                                // activity always receives five non-null values.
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
     * Pays a bill by card or wallet. A successful reply either carries a URL, which is opened, or
     * a factor, which is shown in FactorActivity.
     */
    public void payBill(String billId, String payId,int wallet) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "service/bill/pay-bill/";
        Token token = sharedManager.getToken();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("bill_id", billId);
        builder.add("pay_id", payId);
        // card_id is sent only when a card has been selected; otherwise the field is left out of
        // the form.
        CreditCard card = Config.SELECTED_CARD;
        if (card != null) {
            builder.add("card_id", String.valueOf(card.id));
        }
        // The flag is inverted on the wire: wallet 0 sends wallet_pay=1 and any other value sends
        // 0, so wallet 5 sends wallet_pay=0.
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
                        // A URL takes precedence over a factor. If "result" has neither key,
                        // nothing follows once loading has ended. The UpdateEvent is posted before
                        // the link is opened.
                        if (object.has("result") && object.getJSONObject("result").has("url")) {
                            EventBus.getDefault().post(new UpdateEvent(2));
                            new MainFunctions(context).openLink(object.getJSONObject("result").getString("url"));
                        } else if (object.has("result") && object.getJSONObject("result").has("factor")) {
                            // The opt getters default missing numbers to 0 and missing strings to
                            // an empty string, so absent factor fields never throw here.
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
                                // The payment is passed through a static field rather than the
                                // Intent. It is assigned before startActivity, so it is in place
                                // when the activity is launched.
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
     * Buys a mobile top-up; the reply handling is the same as in payBill.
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
        // Same inverted mapping as payBill: wallet 0 sends wallet_pay=1, anything else sends 0.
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
     * Buys an internet package; the reply handling is the same as in payBill.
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
        // Same inverted mapping as payBill: wallet 0 sends wallet_pay=1, anything else sends 0.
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
        String url = Config.BASE_API_URL_V4 + "service/traffic/traffic-fines-plate/";
        // No loading indicator is shown while the "fnld" fragment is current; the callbacks call
        // endLoading either way.
        if (!Objects.equals(TrafficFinesPlateActivity.instance.currentFrag, "fnld"))
            startLoading();
        Token token = new PrefSharedManager(context).getToken();
        Plate plateObj = trafficFine.getPlateObj();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("machine_type", text(trafficFine.getMachineType()));
        builder.add("username", text(plateObj.getMelliCode()));
        builder.add("password", text(plateObj.getMobile()));
        // Only "car" and "motor" add plate fields; any other type sends just machine_type,
        // username and password. A null machine type throws NullPointerException here, because a
        // switch on a String dereferences it.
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
                        endLoading();
                        errorGenerator(-100, api);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Loading is ended first on every response, including parse failures, even
                        // when it was never started for the "fnld" fragment.
                        endLoading();
                        try {
                            JSONObject object = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                            if (!response.isSuccessful()) {
                                errorGenerator(-1000, api);
                                return;
                            }
                            api.result(object);
                            // A successful reply maps status 1 and 100 to code 100 and status 0 to
                            // -10000; any other status makes no onResult call at all. An
                            // unsuccessful reply gives -100000.
                            if (api.isSuccess()) {
                                // status 1 carries the violations, status 100 carries banners
                                if (api.getStatus() == 1) {
                                    JSONObject result = object.getJSONObject("result");
                                    JSONObject detail = result.getJSONObject("detail");
                                    // The returned object is discarded; the call only makes
                                    // "plate" a required key, so a response without it throws and
                                    // is reported as -1000 like any other parse failure.
                                    result.getJSONObject("plate");
                                    JSONArray violationArr = result.getJSONArray("violations");

                                    // Adding fine summary
                                    trafficFine.setTotalNum(detail.getInt("violations_number"));
                                    // getInt makes the count and the total required, while the
                                    // bill, payment and unit fields fall back to an empty string
                                    // when absent.
                                    trafficFine.setTotalPrice(detail.getInt("total_amount"));
                                    trafficFine.setBillId(detail.optString("bill_id"));
                                    trafficFine.setPaymentId(detail.optString("pay_id"));
                                    trafficFine.setUnit(detail.optString("unit_text"));

                                    // Adding all violations fetched
                                    List<Violation> violations = new ArrayList<>();
                                    // Every violation field is read with a strict getter, so one
                                    // missing or mistyped field in any entry discards the whole
                                    // result and reports -1000. An empty array yields an empty
                                    // list.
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
                                        // has_image arrives as an integer and is converted before
                                        // it is stored.
                                        violation.setHasImage(bool(violationObj.getInt("has_image")));
                                        violation.setUniqueId(violationObj.getString("unique_id"));
                                        violation.setOfficerCode(violationObj.getString("officer_code"));
                                        violation.setUnit(violationObj.getString("unit_text"));
                                        violations.add(violation);
                                    }

                                    // Adding all retrieved data
                                    trafficFine.setViolations(violations);
                                    api.setResult(trafficFine);

                                    ((TrafficFinesPlateActivity) context).onResult(100, api);
                                } else if (api.getStatus() == 0) {
                                    ((TrafficFinesPlateActivity) context).onResult(-10000, api);
                                } else if (api.getStatus() == 100) {
                                    // Banners are read from the top level of the response, not
                                    // from "result", and the array is handed to the converter as a
                                    // string.
                                    JSONArray banners = object.getJSONArray("banners");
                                    api.setResult((List) functions.jsonToListModel(banners.toString(), new TypeToken<List<Slide>>() {
                                    }.getType()));
                                    ((TrafficFinesPlateActivity) context).onResult(100, api);
                                }
                            } else
                                ((TrafficFinesPlateActivity) context).onResult(-100000, api);
                        } catch (JSONException | IOException e) {
                            // Parse failures here go straight to the activity as -1000 instead of
                            // through errorGenerator.
                            e.printStackTrace();
                            ((TrafficFinesPlateActivity) context).onResult(-1000, api);
                        }
                    }
                });
    }

}

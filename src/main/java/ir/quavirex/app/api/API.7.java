package ir.quavirex.app.api;

import android.app.Activity;
import android.content.Context;
import ir.quavirex.app.activity.ChallengesActivity;
import ir.quavirex.app.activity.GiftsActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.PointsActivity;
import ir.quavirex.app.activity.RecentViolationActivity;
import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.activity.TrafficItemsActivity;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Plate;
import ir.quavirex.app.model.Token;
import ir.quavirex.app.model.TrafficFine;
import ir.quavirex.app.model.Violation;
import ir.quavirex.app.model.ViolationImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Network calls for traffic fines, challenges, game pages, points and game products,
// each sending a request and handling its response.
public class API extends API_Helper {

    /**
     * Each method expects a specific activity type here and checks or casts for it before
     * reporting results.
     */
    private Context context;
    private PrefSharedManager sharedManager;

    /**
     * Sends the entered OTP with the plate's mobile number. Context must be a
     * TrafficFinesPlateActivity because every result path casts to it. Codes: 100 for status 1,
     * -100000 when the API reports failure, -1000 for an unreadable body. Network and HTTP
     * failures go through errorGenerator.
     */
    public void trafficVerifyCode(TrafficFine model) {

        String url = Config.BASE_API_URL_V4 + "service/traffic/traffic-verify-otp/";
        startLoading();

        // This local manager shadows the field, so the token is read from a fresh
        // PrefSharedManager on the current context.
        PrefSharedManager sharedManager = new PrefSharedManager(context);
        Plate plateObj = model.getPlateObj();
        Token token = sharedManager.getToken();

        FormBody.Builder formBuilder = new FormBody.Builder();

        formBuilder.add("mobile", plateObj.getMobile());
        formBuilder.add("otp_code", model.getOtpCode());

        final ApiJS api = new ApiJS(formBuilder, "traffic-verify-otp");

        OkHttpClient client = clientBuilder();
        Request request = requestBuilder(url, token, formBuilder);

        // OkHttp runs these callbacks on a background thread, so onResult reaches the activity off
        // the main thread. Only trafficFinesGetImage switches to the UI thread itself.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                endLoading();
                // -100 marks a call that got no HTTP response at all. -1000 is used below for an
                // HTTP error status or a body that cannot be parsed.
                errorGenerator(-100, api);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {

                endLoading();
                JSONObject jsonObject;
                try {
                    // peekBody copies the body without consuming it, and the Long.MAX_VALUE cap
                    // buffers the whole body in memory. The body is parsed before the status
                    // check. An error response whose body is not JSON therefore ends in the catch
                    // below, not in the errorGenerator(-1000) branch.
                    ResponseBody body = response.peekBody(Long.MAX_VALUE);
                    jsonObject = new JSONObject(body.string());

                    if (!response.isSuccessful()) {
                        errorGenerator(-1000, api);
                        return;
                    }

                    api.result(jsonObject);
                    if (api.isSuccess()) {

                        // Only status 1 produces a callback. Any other status on a successful
                        // reply ends here with no onResult, so the screen receives nothing.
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
     * must be an Activity for the dialog, and a TrafficFinesPlateActivity when parsing fails.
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
                        endLoading();

                        JSONObject json = jsonObject.getJSONObject("result");
                        ViolationImage input = new ViolationImage();
                        input.setUniqueId(unique);
                        // optString yields an empty string when an image key is missing, so the
                        // dialog can receive empty values but never null.
                        input.setPlateImg(json.optString("plate_img"));
                        input.setVehicleImg(json.optString("vehicle_img"));

                        ((Activity) context).runOnUiThread(() -> {
                            Dialogs dialogs = new Dialogs(context);
                            dialogs.dialog_violation_image(input).show();
                        });

                    } else {
                        // A reply that parses but is not a success goes through errorConfig, not
                        // onResult. The caller sees no -100000 code here, unlike
                        // trafficVerifyCode.
                        errorConfig(api);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ((TrafficFinesPlateActivity) context).onResult(-1000, api);
                }

            }
        });

    }

    /**
     * Id 0 counts as no id, so this requests the full list.
     */
    public void getTrafficFines() {
        getTrafficFines(0);
    }

    /**
     * With id > 0 one fine is requested, result.traffic_fine is parsed and only a
     * TrafficItemsActivity is told. With id <= 0 result.traffic_fines is parsed as a list for a
     * RecentViolationActivity. Other contexts get no onResult on success.
     */
    public void getTrafficFines(int id) {
        if (context instanceof RecentViolationActivity) {
            ((RecentViolationActivity) context).formRunner(ClientDisplay.PAGE_LOADING);
        } else if (context instanceof TrafficItemsActivity) {
            ((TrafficItemsActivity) context).formRunner(ClientDisplay.PAGE_LOADING);
        }

        String url = Config.BASE_API_URL_V4 + "service/traffic/get-traffic-fines/";

        Token token = sharedManager.getToken();
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Zero or negative ids are left out of the form, so the same request as the list call is
        // sent.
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

                            // has() alone is not enough because a key holding JSON null makes
                            // getJSONObject throw. Both a missing and a null detail skip the block
                            // and leave the TrafficFine fields at their defaults.
                            if (json_fine.has("detail") && !json_fine.isNull("detail")) {
                                JSONObject detail = json_fine.getJSONObject("detail");
                                // optInt and optString never throw. A missing or mistyped field
                                // becomes 0 or "", so a partial detail still yields a TrafficFine.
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

                                // The plate layout depends on machine_type, so detail must be
                                // parsed before plate. A machine_type other than car or motor
                                // leaves the Plate with no fields set. That includes the empty
                                // string optString returns when the key is missing.
                                switch (input.getMachineType()) {
                                    case "car":
                                        plateModel.setLeftCar(json_plate.optString("plate_left"));
                                        plateModel.setMiddleCar(json_plate.optString("plate_middle"));
                                        plateModel.setRightCar(json_plate.optString("plate_right"));
                                        plateModel.setAlphabetCar(json_plate.optString("plate_alphabet"));
                                        break;

                                    // A motor plate has only left and right parts; plate_middle
                                    // and plate_alphabet are ignored.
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

                                    // optInt gives 0 when has_image is missing or not a number, so
                                    // bool receives 0 for such a violation.
                                    violation.setHasImage(bool(violationResult.optInt("has_image")));
                                    violation.setUniqueId(violationResult.optString("unique_id"));
                                    violation.setOfficerCode(violationResult.optString("officer_code"));
                                    violations.add(violation);
                                }

                                input.setViolations(violations);
                            }

                            // setResult gets a single TrafficFine here but a List<TrafficFine> in
                            // the list branch. The receiving activity must cast to the matching
                            // type.
                            api.setResult(input);
                            if (context instanceof TrafficItemsActivity) {
                                ((TrafficItemsActivity) context).onResult(100, api);
                            }

                        } else {
                            // Parsing of each element repeats the single-fine branch above; keep
                            // the two mappings in step. A non-object entry makes getJSONObject
                            // throw, which abandons the whole list and reports -1000 instead of
                            // skipping that entry.
                            JSONArray jsonArray = json.getJSONArray("traffic_fines");
                            List<TrafficFine> list = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsFines = jsonArray.getJSONObject(i);

                                TrafficFine input = new TrafficFine();

                                // Same null and missing guard as the single-fine branch. A fine
                                // without detail keeps default fields but is still added to the
                                // list.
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
     * Hands the raw result.items array to ChallengesActivity unparsed. A reply lacking result or
     * items throws and is reported as -1000.
     */
    public void getChallenges() {

        if (context instanceof ChallengesActivity) {
            ((ChallengesActivity) context).formRunner(ClientDisplay.PAGE_LOADING);
        }

        String url = Config.BASE_API_URL_V4 + "service/game/challenge/challenges/";

        Token token = sharedManager.getToken();
        FormBody.Builder formBuilder = new FormBody.Builder();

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
     * Context must be a MainActivity whose gameFragment receives the result. This uses the
     * requestBuilder overload that takes no form.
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
     * page and perPage are sent as decimal strings without range checks. For example, page 2 with
     * perPage 20 sends "2" and "20". The result object is passed to PointsActivity unparsed.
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
     * Sends an empty form and hands result.items to GiftsActivity as a raw array. Other contexts
     * get no onResult, though errors still go through errorGenerator and errorConfig.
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

}

package ir.quavirex.app.api;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import ir.quavirex.app.activity.AddressActivity;
import ir.quavirex.app.activity.AuthenticateActivity;
import ir.quavirex.app.activity.LoginInfoActivity;
import ir.quavirex.app.activity.PasswordActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.UploadInterface;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Auth;
import ir.quavirex.app.model.City;
import ir.quavirex.app.model.ConfigFile;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Province;
import ir.quavirex.app.model.Token;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the server endpoints used by the account, PIN, verification and upload screens. Every
 * public method enqueues one OkHttp call and returns at once. Results arrive on an OkHttp worker
 * thread, not the main thread, so receivers must switch threads before touching views. Results go
 * back by casting the stored context to a specific activity, so each method only works from the
 * screens it names.
 */
public class API extends API_Helper {

    private Context context;
    private PrefSharedManager sharedManager;
    private MainFunctions functions;

    /**
     * Posts the current and new PIN with the stored token. On success it passes the parsed Profile
     * to PasswordActivity with code 100.
     */
    public void updatePin(String pin, String newPin, String fingerPrint) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "main/customer/update-pin/";
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("pin", pin);
        formBody.add("new_pin", newPin);
        // finger_print is only sent when non-empty. An empty string and an absent field are the
        // same to the server here.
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
                    // peekBody with Long.MAX_VALUE buffers the whole body in memory without
                    // consuming the response. Parsing happens before the status check, so a
                    // non-JSON body on any status goes to the JSONException branch, not the -1000
                    // branch.
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject mainObj = new JSONObject(responseBody.string());
                    // A non-2xx status returns before api.result runs, so the receiver sees no
                    // server fields in api.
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
                    // Parse and read failures report -1 in the PIN methods. Other methods use
                    // -1000 or -12 for the same case, and each method's code is kept as it is.
                    errorGenerator(-1, api);
                } catch (IOException e) {
                    e.printStackTrace();
                    errorGenerator(-1, api);
                }
            }
        });

    }

    /**
     * Checks a PIN against the stored token without showing the loading state. On success it
     * delivers the returned Profile.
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
     * Requests the stored fingerprint value with only the token.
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
                        // optString yields "" when finger_print is missing. In that case the
                        // receiver gets an empty string, not null.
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
     * Sends only the token. The receiver gets code 100 with no result object set.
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
     * Asks whether the customer has a PIN set.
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
                        // Only SplashActivity hears about success. From any other context a
                        // successful reply is dropped without a callback.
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
     * Fetches the saved verification data as an Auth model.
     */
    public void getAuth() {

        // AuthenticateActivity is left without the loading state for this call. Every other caller
        // gets it.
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
                        // endLoading runs only on the success path. Error paths leave closing the
                        // loading state to errorGenerator or errorConfig.
                        endLoading();
                        if (context instanceof AuthenticateActivity) {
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
     * Submits the verification for the current token. It sends no form fields, only the
     * authorization carried by requestBuilder.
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
     * Posts the full verification form. The keys are the server's field names and must match
     * exactly.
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
        // provinceId and cityId are numeric and are sent as decimal text. For example, 8 becomes
        // "8".
        formBody.add("province_id", String.valueOf(auth.provinceId));
        formBody.add("city_id", String.valueOf(auth.cityId));
        // The four file fields carry ids returned by uploadSec, not file contents. The files must
        // be uploaded first.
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
     * Posts the reduced form with name, code, birth date, gender and level. Only LoginInfoActivity
     * receives the result.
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
     * Uploads without a completion callback. Only an AuthenticateActivity context is notified.
     */
    public void uploadSec(ConfigFile file) {
        uploadSec(file, null);
    }

    /**
     * Uploads one file as multipart form data on the client returned by clientUploadBuilder. On
     * success it reports the server's url and file_id.
     */
    public void uploadSec(ConfigFile file, UploadInterface anInterface) {
        startLoading();
        Token userToken = sharedManager.getToken();
        String url = Config.BASE_API_URL_V4 + "base/upload/";
        ApiJS api = new ApiJS("upload");

        // Only the formats "image" and "video" build a body. Any other format leaves body null
        // when the request is built.
        MultipartBody body = null;
        if ("image".equals(file.getFormat())) {
            // The file name is fixed and only the extension varies. For example, extension "jpg"
            // gives "myImage.jpg".
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file.getFile());
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", "myImage." + file.getExtension(), requestBody)
                    .addFormDataPart("format", file.getFormat())
                    .addFormDataPart("type", file.getType())
                    .addFormDataPart("field", file.getField())
                    .build();
        } else if ("video".equals(file.getFormat())) {
            // The video part is labelled video/mp4 whatever the extension is. The name becomes,
            // for example, "myVideo.mp4".
            RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file.getFile());
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", "myVideo." + file.getExtension(), requestBody)
                    .addFormDataPart("format", file.getFormat())
                    .addFormDataPart("type", file.getType())
                    .addFormDataPart("field", file.getField())
                    .build();
        }

        // The ConfigFile is kept as input so the receiver can tell which field the upload belongs
        // to.
        api.setInput(file);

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
                        // After api.result, getResult is read as a JSONObject holding url and
                        // file_id. A missing key throws JSONException and reports -1000.
                        String url = ((JSONObject) api.getResult()).getString("url");
                        String fileId = ((JSONObject) api.getResult()).getString("file_id");
                        // The array order is fileId first, then url. The callback below takes them
                        // in the opposite order, url then fileId.
                        api.setResult(new String[]{fileId, url});
                        if (context instanceof AuthenticateActivity) {
                            ((AuthenticateActivity) context).onResult(100, api);
                        }

                        // Both receivers may fire. The activity gets the String array first, then
                        // anInterface gets the two values.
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
     * Loads the province list. It is sent without a token.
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

                        // The anonymous TypeToken subclass keeps the generic List<Province> type
                        // for deserialization. A plain List.class would lose the element type.
                        List<Province> provinces = (List<Province>) functions.jsonToListModel(jsonArray, new TypeToken<List<Province>>() {
                        }.getType());
                        api.setResult(provinces);

                        // AddressActivity is called without a code, while AuthenticateActivity
                        // gets code 100. Other contexts get no callback.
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
     * Loads the cities for one province. It is sent without a token, with province_id as form
     * data.
     */
    public void getCities(int provinceId) {
        startLoading();
        String url = Config.BASE_API_URL_V4 + "systems/locations/cities/";
        ApiJS api = new ApiJS("cities");

        FormBody.Builder formBody = new FormBody.Builder();
        // provinceId is sent as decimal text. For example, 23 becomes "23".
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
                        // Same routing as getProvinces, so a receiver handling both must tell the
                        // lists apart by the api name, "cities" or "provinces".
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
}

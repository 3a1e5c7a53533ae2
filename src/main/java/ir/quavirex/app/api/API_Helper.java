package ir.quavirex.app.api;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.concurrent.TimeUnit;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.builder.Functions;
import ir.quavirex.app.builder.States;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Token;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * What every API call shares: the OkHttp clients, the requests, the loading state and the error
 * paths. Every request is a POST (an empty form when there is no body). The login token travels
 * in the header "Authorization: Bearer <token>"; a request without a Token, or with an empty one,
 * has no such header.
 * Failures go back to the screen that made the call (the context) when it is a States:
 * errorGenerator(code, api) hands it code (-100 no connection, -1000 bad reply, ...) and
 * errorConfig(api), for a reply the server refused, shows the server's message and hands it
 * -100000. A screen that is no States only gets the message.
 */
public class API_Helper extends Functions {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new RetryInterceptor(3, 500))
            // The callbacks only peek at a reply, so it is read whole here and its connection
            // released.
            .addInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                ResponseBody body = response.peekBody(Long.MAX_VALUE);
                response.close();
                return response.newBuilder().body(body).build();
            })
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    // uploads (images, video) get more time
    private static final OkHttpClient UPLOAD_CLIENT = CLIENT.newBuilder()
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build();

    private final Context context;

    public API_Helper(Context context) {
        super(context);
        this.context = context;
    }

    public OkHttpClient clientBuilder() {
        return CLIENT;
    }

    public OkHttpClient clientUploadBuilder() {
        return UPLOAD_CLIENT;
    }

    public Request requestBuilder(String url) {
        return requestBuilder(url, null, (RequestBody) null);
    }

    public Request requestBuilder(String url, FormBody.Builder form) {
        return requestBuilder(url, null, form.build());
    }

    public Request requestBuilder(String url, Token token) {
        return requestBuilder(url, token, (RequestBody) null);
    }

    public Request requestBuilder(String url, Token token, FormBody.Builder form) {
        return requestBuilder(url, token, form.build());
    }

    // body: a form or multipart body, or null for an empty form
    public Request requestBuilder(String url, Token token, RequestBody body) {
        Request.Builder request = new Request.Builder().url(url).post(body != null ? body : new FormBody.Builder().build());
        if (token != null && !text(token.getToken()).isEmpty()) {
            request.header("Authorization", "Bearer " + token.getToken());
        }
        return request.build();
    }

    // API shows and hides its loading dialog (built in its constructor) on the UI thread in
    // StartLoading/EndLoading; these are the names the calls use.
    public void startLoading() {
        StartLoading();
    }

    public void endLoading() {
        EndLoading();
    }

    public void StartLoading() {
    }

    public void EndLoading() {
    }

    public void errorGenerator(int code, ApiJS api) {
        endLoading();
        api.setStatusClient(code);
        if (context instanceof States) {
            ((States) context).onResult(code, api);
        } else {
            new Toast(context).toastError(context.getString(R.string.server_err));
        }
    }

    public void errorConfig(ApiJS api) {
        endLoading();
        if (context instanceof SplashActivity) {
            // the splash blocks with its own dialog for the server's status (retry or exit)
            ((SplashActivity) context).Off_Dl(api.getStatus());
            return;
        }
        new Toast(context).toastError(text(api.getMsg()).isEmpty() ? context.getString(R.string.server_err) : api.getMsg());
        if (context instanceof States) {
            ((States) context).onResult(-100000, api);
        }
    }

    /**
     * The retry button of an error dialog: closes it and runs the request again through the
     * screen's API_Runner(method).
     */
    public View.OnClickListener onRetryOnClickListener(String method, Dialog dialog) {
        return v -> {
            dialog.dismiss();
            try {
                context.getClass().getMethod("API_Runner", String.class).invoke(context, method);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        };
    }
}

package ir.quavirex.app.api;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.BillActivity;
import ir.quavirex.app.activity.BuyChargeActivity;
import ir.quavirex.app.activity.BuyInternetActivity;
import ir.quavirex.app.activity.CasinoActivity;
import ir.quavirex.app.activity.FaqsActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.PaymentLinkActivity;
import ir.quavirex.app.activity.PaymentsLinkActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.adapter.GenericTypeAdapter;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Faq;
import ir.quavirex.app.model.PaymentLink;
import ir.quavirex.app.model.Token;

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
 * Wraps the v4 endpoints used by several activities. Each request reports back through the calling
 * activity's onResult with a status code. The codes are 100 on success and -100 when the call
 * itself fails. A non-2xx reply or a body that does not parse gives -1000, and -100000 means the
 * server answered but flagged the request as failed. onResult runs on OkHttp's callback thread,
 * not the UI thread. Nothing is reported if the context is not the activity type the method
 * expects.
 */
public class API extends API_Helper {
    private Context context;
    private Activity activity;
    private Toast toast;
    private MainFunctions functions;
    private PrefSharedManager sharedManager;


    /**
     * Network Errors
     */
    private void ErrorNetDialog(final String title, final String msg, final String METHOD) {
        try {
            // OkHttp callbacks run on a background thread, so the dialog is built and shown on the
            // UI thread. When this is called from a background thread, anything thrown inside
            // run() happens later on the UI thread and is not caught by this try.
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

                    // Showing a dialog on a destroyed activity throws, so the activity state is
                    // checked before show().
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
                                // METHOD is the key the caller passed when its request failed.
                                // Each case maps that key to the matching activity's retry
                                // argument, and the two can differ: "getRefralls.php" reruns
                                // "getGifts/". A key with no case, or a context of another
                                // activity type, makes Retry just close the dialog.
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

    /**
     * Variant for failures with no retry: the Retry button is hidden and closing the dialog
     * finishes the activity. Unlike ErrorNetDialog it does not check whether the activity is
     * destroyed, and it has no try around the posting.
     */
    private void ErrorNetDialogSecure(final String title, final String msg) {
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
                    // INVISIBLE rather than GONE keeps the button's space, so the layout matches
                    // the retry variant.
                    btnRetry.setVisibility(View.INVISIBLE);

                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // cancel() rather than dismiss(), so the cancel listener below runs.
                            // The back key also cancels, since only outside touches are disabled,
                            // so both paths finish the activity.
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

    /**
     * Maps a numeric result code to a warning toast on the UI thread. Code 1 shows nothing, and
     * any code not listed gets the generic support message.
     */
    private void ErrorCodeINAX(final int code, final String message) {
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

    /**
     * True if any running task has activityClass as its base activity; an activity higher in a
     * task's stack is not matched. Names are compared case-insensitively as fully qualified names.
     * activityClass needs a canonical name, so an anonymous or local class makes the comparison
     * throw. getRunningTasks is deprecated since API 21 and from then on returns at most the
     * caller's own tasks. Integer.MAX_VALUE asks for every task it will return.
     */
    public Boolean isActivityRunning(Class activityClass, Context context) {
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
     * Creates a payment link. amount is sent as its decimal string, for example 50000 becomes
     * "50000". title and desc pass through functions.text first. Loading starts here, before the
     * request is queued.
     */
    public void newPaymentLink(long amount, String title, String desc) {
        startLoading();
        String URL = Config.BASE_API_URL_V4 + "accounting/payment-link/new-payment-link/";
        Token token = sharedManager.getToken();

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("amount", String.valueOf(amount));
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
                        // peekBody copies up to the given number of bytes without consuming the
                        // body. With Long.MAX_VALUE the whole body is buffered in memory.
                        ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                        JSONObject object = new JSONObject(responseBody.string());
                        api.result(object);
                        if (api.isSuccess()) {
                            JSONObject result = object.optJSONObject("result");
                            // The server may nest the link under result.payment_link; otherwise
                            // the result object itself is mapped. If result is absent no model is
                            // set, but onResult still gets 100.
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
     * Lists payment links page by page; no loading indicator is shown for this call. A null or
     * empty status or search is left out of the form, so the server gets no filter for it.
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
                    // The body is parsed before the HTTP status is checked. An error reply that is
                    // not JSON therefore lands in the catch and still reports -1000.
                    JSONObject object = new JSONObject(responseBody.string());
                    if (response.isSuccessful()) {
                        api.result(object);
                        if (api.isSuccess()) {
                            // A missing result object throws and reports -1000. A missing
                            // payment_links array counts as an empty page, so the caller gets 100
                            // with an empty list.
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
     * Cancels the link with the given id. Whether the server accepts or refuses, its message is
     * shown as a toast before onResult.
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
     * Fetches the FAQ list. The token is attached only when logged in, so guests can load the page
     * too. Unlike the payment-link calls, loading also ends on a network failure.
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
                            // A missing faqs array gives an empty list and still reports 100.
                            if (faqsArray == null) {
                                faqsArray = new JSONArray();
                            }
                            List<Faq> faqs = (List<Faq>) GenericTypeAdapter.jsonToModel(faqsArray.toString(), Faq.class, new TypeToken<List<Faq>>() {
                            }.getType());
                            api.setResult(faqs);
                            if (context instanceof FaqsActivity) {
                                ((FaqsActivity) context).onResult(100, api);
                            }
                        } else {
                            // Server-reported failures go through errorConfig before the activity
                            // is told.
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

/*
 * Lists the user's payment links and lets them create or cancel one. onCreate shows the loading
 * state and requests the list. onResult, run on the UI thread, either fills a new adapter or
 * switches to the not-found or error view. A successful cancel reloads the list, and onResume
 * reloads it after the user returns from PaymentLinkActivity. Both instance and api are public, so
 * other code can reach this screen and its API.
 */
package ir.quavirex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.quavirex.app.R;
import ir.quavirex.app.adapter.PaymentLinksAdapter;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ActivityPaymentsLinkBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.PaymentLink;

import java.util.ArrayList;
import java.util.List;
import ir.quavirex.app.builder.States;

public class PaymentsLinkActivity extends AppCompatActivity implements States {

    private ActivityPaymentsLinkBinding binding;
    private Context context;
    public API api;
    private MainFunctions functions;
    /**
     * Static handle to the live activity, cleared in onDestroy only while it still points at this
     * instance.
     */
    public static PaymentsLinkActivity instance;

    private List<PaymentLink> items = new ArrayList<>();
    /**
     * Stays null until a non-empty list is loaded; onResume relies on this.
     */
    private PaymentLinksAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        instance = this;
        binding = ActivityPaymentsLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        api = new API(context, this);
        functions = new MainFunctions(context);

        initViews();
        initListeners();

        formRunner(ClientDisplay.PAGE_LOADING);
        API_Runner("payment-links");

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    private void initViews() {
        binding.recItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    private void initListeners() {
        binding.btnBack.setOnClickListener(v -> onBack());

        binding.btnAdd.setOnClickListener(v -> {
            startActivity(new Intent(context, PaymentLinkActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });

        // The retry listener is set once here, so it is already in place whenever the error view
        // is shown.
        binding.errorView.btnRetry.setOnClickListener(v -> {
            formRunner(ClientDisplay.PAGE_LOADING);
            API_Runner("payment-links");
        });
    }

    /**
     * Each reload sends the same fixed arguments, so it repeats the same query.
     */
    public void API_Runner(String method) {
        if ("payment-links".equals(method)) {
            api.getPaymentLinks(1, 50, "all", "");
        }
    }

    /**
     * Only sends the request; a cancel-payment-link response to onResult then starts a reload.
     */
    public void cancelPaymentLink(int id) {
        api.cancelPaymentLink(id);
    }

    public void formRunner(ClientDisplay display) {
        switch (display) {
            case PAGE_ERROR:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
            case PAGE_NOT_FOUND:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                break;
            case PAGE_LOADING:
                binding.shimmerLayout.setVisibility(View.VISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
            case PAGE_OK:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Any code other than 100 is mapped to a screen state. A successful result is then handled by
     * method name, and a failure during handling shows the error state.
     */
    public void onResult(int apiCode, ApiJS apiJS) {
        ((Activity) context).runOnUiThread(() -> {
            if (apiCode != 100) {
                formRunner(functions.apiCodeToClient(apiCode));
                return;
            }
            try {
                if ("payment-links".equals(apiJS.getMethod())) {
                    Object result = apiJS.getResult();
                    // Any result that is not a List is treated as an empty list, which shows the
                    // not-found view.
                    items = (result instanceof List) ? (List<PaymentLink>) result : new ArrayList<>();
                    if (items.isEmpty()) {
                        formRunner(ClientDisplay.PAGE_NOT_FOUND);
                        return;
                    }
                    // A new adapter is built for each load rather than updating the old one.
                    adapter = new PaymentLinksAdapter(context, items);
                    binding.recItems.setAdapter(adapter);
                    formRunner(ClientDisplay.PAGE_OK);
                } else if ("cancel-payment-link".equals(apiJS.getMethod())) {
                    // بعد از کنسل موفق، لیست رفرش بشه
                    API_Runner("payment-links");
                }
            } catch (Exception e) {
                e.printStackTrace();
                formRunner(ClientDisplay.PAGE_ERROR);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until a non-empty list loads. This skips the first resume, which
        // onCreate already covers, and reloads after returning from PaymentLinkActivity, also
        // when the first load was empty.
        if (adapter != null || binding.notFoundView.getRoot().getVisibility() == View.VISIBLE) {
            API_Runner("payment-links");
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}

/*
 * Shows the user's payment requests in a vertical list. The request starts in onCreate through
 * API_Runner, and the reply comes back through onResult, which runs on the UI thread. formRunner
 * switches the screen between loading, error, not-found and list states. It is driven by
 * apiCodeToClient's mapping of the response code, and the error state offers a retry that starts
 * the request again.
 */
package ir.quavirex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.quavirex.app.R;
import ir.quavirex.app.adapter.RequestsPayAdapter;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ActivityPaymentReqsBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.PayRequest;

import java.util.ArrayList;
import java.util.List;
import ir.quavirex.app.builder.States;

public class PaymentReqsActivity extends AppCompatActivity implements States {
    Context context = this;
    MainFunctions functions;
    public API api;

    ActivityPaymentReqsBinding binding;
    /**
     * Replaced as a whole by each successful response, then handed to a new adapter.
     */
    List<PayRequest> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentReqsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Unlike the other activities shown, this API is given only the context.
        api = new API(context);
        functions = new MainFunctions(context);

        binding.btnBack.setOnClickListener(view -> {
            onBack();
        });

        binding.recItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        API_Runner("requests");


        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    /**
     * Maps a method name to an API call. Only "requests" is recognised, and any other name does
     * nothing.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "requests":
                api.getPayReqs();
                break;
        }
    }

    /**
     * Each state makes exactly one of the shimmer, list, error and not-found views visible and
     * sets the other three to INVISIBLE. Any other ClientDisplay value leaves the views unchanged.
     */
    public void formRunner(ClientDisplay display) {
        switch (display) {
            case PAGE_ERROR:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                // The retry listener is set again each time the error state is shown; it switches
                // to loading before sending the request again.
                binding.errorView.btnRetry.setOnClickListener(view -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("requests");
                });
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

    public void onResult(int apiCode, ApiJS apiJS) {
        ((Activity) context).runOnUiThread(() -> {
            // Any code other than 100 goes straight to the screen state that apiCodeToClient maps
            // it to.
            if (apiCode != 100) {
                formRunner(functions.apiCodeToClient(apiCode));
                return;
            }
            try {
                // A null method throws inside the try and ends in the catch with code -100.
                switch (apiJS.getMethod()) {
                    case "requests":
                        //noinspection unchecked
                        items = (List<PayRequest>) apiJS.getResult();
                        if (items.isEmpty()) {
                            // An empty list shows the state mapped from -10000 and no adapter is
                            // set.
                            formRunner(functions.apiCodeToClient(-10000));
                            return;
                        }
                        binding.recItems.setAdapter(new RequestsPayAdapter(context, items));
                        formRunner(functions.apiCodeToClient(100));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                formRunner(functions.apiCodeToClient(-100));
            }
        });
    }

    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}

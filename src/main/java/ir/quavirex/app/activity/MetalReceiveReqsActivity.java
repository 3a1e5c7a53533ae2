/*
 * Lists the user's metal receive requests. onCreate asks the API for the list through API_Runner.
 * onResult takes the reply on the UI thread, turns its status into a ClientDisplay state through
 * apiCodeToClient, and hands that state to formRunner. formRunner switches between shimmer, list,
 * error and not-found views, making one of the four visible. The retry button on the error view
 * sets the loading state and asks for the list again.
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
import ir.quavirex.app.adapter.RequestsMetalAdapter;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ActivityGoldReceiveReqsBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.MetalRequest;

import java.util.ArrayList;
import java.util.List;
import ir.quavirex.app.builder.States;

public class MetalReceiveReqsActivity extends AppCompatActivity implements States {

    ActivityGoldReceiveReqsBinding binding;
    Context context = this;
    MainFunctions functions;
    public API api;
    /**
     * This holds the last list from the API and is replaced whole on every successful result.
     */
    List<MetalRequest> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGoldReceiveReqsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Unlike the other screens, this API is built from the context alone.
        api = new API(context);
        functions = new MainFunctions(context);
        binding.btnBack.setOnClickListener(v -> onBack());
        binding.recItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        API_Runner("receive-metal-requests");
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    public void API_Runner(String method) {
        switch (method) {
            case "receive-metal-requests":
                api.getMetalRequests();
                break;
        }
    }

    /**
     * Each state makes one of the four views visible. INVISIBLE rather than GONE keeps each hidden
     * view's space in the layout.
     */
    public void formRunner(ClientDisplay clientDisplay) {
        switch (clientDisplay) {
            case PAGE_LOADING:
                binding.shimmerLayout.setVisibility(View.VISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;

            case PAGE_ERROR:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                // Setting this listener again each time the error state is shown replaces the
                // earlier one, so one tap triggers one reload.
                binding.errorView.btnRetry.setOnClickListener(v -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("receive-metal-requests");
                });

                break;

            case PAGE_NOT_FOUND:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                break;

            case PAGE_OK:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void onResult(int st, ApiJS response) {
        ((Activity) context).runOnUiThread(() -> {
            if (st == 100) {
                try {
                    switch (response.getMethod()) {

                        case "receive-metal-requests":
                            // The cast is unchecked. A null result or one of the wrong type fails
                            // on the next lines and falls into the catch.
                            items = (List<MetalRequest>) response.getResult();
                            if (items.isEmpty())
                                formRunner(functions.apiCodeToClient(-10000));
                            else {
                                binding.recItems.setAdapter(new RequestsMetalAdapter(context, items));
                                formRunner(functions.apiCodeToClient(100));
                            }
                            break;
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                    // Any exception while handling the reply shows the state mapped from -100
                    // instead of leaving the shimmer running.
                    formRunner(functions.apiCodeToClient(-100));
                }
            } else
                formRunner(functions.apiCodeToClient(st));
        });
    }

    public void onBack() {
        // onBack finishes the screen with the slide-left exit and serves both the on-screen button
        // and system back.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}

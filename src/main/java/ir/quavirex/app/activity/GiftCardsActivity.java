/*
 * Shows a vertical list of gift cards loaded from the API. onCreate sends the back button and
 * system back to onBack, then starts the single "gift-cards" request through API_Runner. onResult
 * takes a response code and payload, moves to the UI thread, and either binds a GiftCardsAdapter
 * or picks a display state through functions.apiCodeToClient. formRunner is the only place that
 * toggles the shimmer, list, error and not-found views, and each state makes exactly one of them
 * visible.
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
import ir.quavirex.app.adapter.GiftCardsAdapter;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ActivityGiftCardsBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.GiftCard;

import java.util.ArrayList;
import java.util.List;
import ir.quavirex.app.builder.States;

public class GiftCardsActivity extends AppCompatActivity implements States {

    Context context = this;
    ActivityGiftCardsBinding binding;
    public API api;
    MainFunctions functions;
    /**
     * Replaced as a whole by each successful "gift-cards" result, then handed to the adapter.
     */
    List<GiftCard> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGiftCardsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        api = new API(context);
        functions = new MainFunctions(context);

        binding.btnBack.setOnClickListener(v -> onBack());

        binding.recItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // The return value of api.getGiftCards, if any, is not used here; the list is filled only
        // when onResult gets a result whose method is "gift-cards".
        API_Runner("gift-cards");

        // The enabled callback sends the system back gesture to onBack, so it plays the same slide
        // animation as the toolbar button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    /**
     * Maps a request name to its API call; any other name falls through the switch and does
     * nothing. The retry button calls it with the same name.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "gift-cards":
                api.getGiftCards();
                break;
        }
    }

    public void formRunner(ClientDisplay display) {
        switch (display) {
            case PAGE_ERROR:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);

                // Set again each time the error state is shown, replacing the earlier listener; it
                // switches to loading first so the shimmer shows while the request is repeated.
                binding.errorView.btnRetry.setOnClickListener(v -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("gift-cards");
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

    /**
     * runOnUiThread lets this be called from any thread, since every view change below then runs
     * on the main thread.
     */
    public void onResult(int code, ApiJS apiJS) {
        ((Activity) context).runOnUiThread(() -> {
            // Only 100 is handled as success here; any other code goes straight to apiCodeToClient
            // to choose the state.
            if (code == 100) {
                try {
                    // A switch on a null method string throws NullPointerException, which the
                    // catch below also reports with code -100.
                    switch (apiJS.getMethod()) {
                        case "gift-cards":
                            // A result that is not a List throws ClassCastException, and a null
                            // result throws on isEmpty; both end in the catch below.
                            items = (List<GiftCard>) apiJS.getResult();
                            // An empty list is reported with code -10000 instead of binding an
                            // empty adapter.
                            if (items.isEmpty()) {
                                formRunner(functions.apiCodeToClient(-10000));
                            } else {
                                GiftCardsAdapter adapter = new GiftCardsAdapter(context, items);
                                binding.recItems.setAdapter(adapter);
                                formRunner(functions.apiCodeToClient(100));
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    formRunner(functions.apiCodeToClient(-100));
                }
            } else {
                formRunner(functions.apiCodeToClient(code));
            }
        });
    }

    /**
     * Calling overridePendingTransition right after finish makes the close use the slide-left
     * animations.
     */
    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

}

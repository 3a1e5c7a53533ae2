/*
 * Loads and lists FAQ entries. onCreate builds the list around an empty adapter, then loadFaqs
 * shows the loading state and asks the API, which is built with both the context and this
 * activity. onResult maps failing codes to a display state and fills the adapter when the faqs
 * method returns a non-empty list. formRunner switches which of the list, error and not-found
 * views is visible, always on the UI thread, and retry just calls loadFaqs again.
 */
package ir.quavirex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.quavirex.app.R;
import ir.quavirex.app.adapter.FaqAdapter;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ActivityFaqAndTermsBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Faq;

import java.util.ArrayList;
import java.util.List;
import ir.quavirex.app.builder.States;

public class FaqsActivity extends AppCompatActivity implements States {

    /**
     * Cleared in onDestroy only while it still refers to this object, so an older instance's
     * teardown cannot null out a newer one.
     */
    public static FaqsActivity instance;
    public API api;

    private Context context;
    private ActivityFaqAndTermsBinding binding;
    private FaqAdapter faqAdapter;
    /**
     * Starts empty so the adapter can be created before any data arrives; each successful result
     * replaces the whole list.
     */
    private List<Faq> items = new ArrayList<>();
    private MainFunctions functions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        instance = this;
        binding = ActivityFaqAndTermsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        api = new API(context, this);
        functions = new MainFunctions(context);

        // Views and the adapter have to exist before loadFaqs, because the result handler calls
        // faqAdapter.setItems.
        initViews();
        initListeners();
        loadFaqs();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    private void initViews() {
        binding.txttitle.setText(getString(R.string.faqs));
        faqAdapter = new FaqAdapter(context, items);
        binding.rec.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.rec.setAdapter(faqAdapter);
    }

    private void initListeners() {
        binding.imgBack.setOnClickListener(v -> onBack());

        binding.errorView.btnRetry.setOnClickListener(v ->
                loadFaqs()
        );
    }

    public void loadFaqs() {
        formRunner(ClientDisplay.PAGE_LOADING);
        api.getFaqs();
    }

    public void formRunner(ClientDisplay display) {
        // Posts to the UI thread, so it can be called from the API callback as well as from the
        // main thread.
        runOnUiThread(() -> {
            switch (display) {
                // Loading hides all three views, and nothing takes their place while the request
                // runs.
                case PAGE_LOADING:
                    binding.rec.setVisibility(View.INVISIBLE);
                    binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                    binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                    break;

                case PAGE_OK:
                    binding.rec.setVisibility(View.VISIBLE);
                    binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                    binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                    break;

                case PAGE_ERROR:
                    binding.rec.setVisibility(View.INVISIBLE);
                    binding.errorView.getRoot().setVisibility(View.VISIBLE);
                    binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                    break;

                case PAGE_NOT_FOUND:
                    binding.rec.setVisibility(View.INVISIBLE);
                    binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                    binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

    public void onResult(int code, ApiJS model) {
        runOnUiThread(() -> {
            // Failure codes return early, before the method name is checked.
            if (code != 100) {
                formRunner(functions.apiCodeToClient(code));
                return;
            }

            // Results for any other method are ignored.
            if ("faqs".equals(model.getMethod())) {
                Object result = model.getResult();
                // A result that is not a List is treated as empty, which shows the not-found view
                // instead of throwing.
                if (result instanceof List<?>) {
                    items = (List<Faq>) result;
                } else {
                    items = new ArrayList<>();
                }

                if (items.isEmpty()) {
                    formRunner(ClientDisplay.PAGE_NOT_FOUND);
                } else {
                    // The adapter object is kept and only its items are swapped.
                    faqAdapter.setItems(items);
                    formRunner(ClientDisplay.PAGE_OK);
                }
            }
        });
    }

    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}

/*
 * Lists game products loaded from the API and can send a purchase request. onCreate sets up the
 * list and the back, refresh and system-back handlers, then requests "game-products" through
 * API_Runner. onResult, moved to the UI thread, parses the product array into Product objects for
 * a GiftProductAdapter. On a "buy-product" success it shows the server message and closes the
 * screen. formRunner toggles the shimmer, list, error and not-found views, and shows the refresh
 * button again in every state except loading. A purchase needs the public object field to hold an
 * Integer before API_Runner("buy-product") runs.
 */
package ir.quavirex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;

import ir.quavirex.app.R;
import ir.quavirex.app.adapter.GenericTypeAdapter;
import ir.quavirex.app.adapter.GiftProductAdapter;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityGiftsBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Product;

import java.util.List;

import org.json.JSONArray;
import ir.quavirex.app.builder.States;

public class GiftsActivity extends AppCompatActivity implements States {
    Context context = this;
    ActivityGiftsBinding binding;
    public API api;
    Toast toast;
    MainFunctions functions;
    /**
     * Holds the argument for "buy-product". It must be an Integer when that request runs, or the
     * cast in API_Runner throws. Nothing in this class assigns it.
     */
    public Object object;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGiftsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        api = new API(context);
        toast = new Toast(context);
        functions = new MainFunctions(context);

        // Tells the RecyclerView that changes to the adapter's content don't change its own size.
        binding.recItems.setHasFixedSize(true);
        binding.recItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        binding.btnBack.setOnClickListener(v -> onBack());

        // The button hides itself while the request runs, and formRunner shows it again in the
        // error, not-found and ok states. Unlike retry, it does not switch to loading, so the old
        // list stays on screen until then.
        binding.btnRefresh.setOnClickListener(v -> {
            binding.btnRefresh.setVisibility(View.INVISIBLE);
            API_Runner("game-products");
        });

        API_Runner("game-products");

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * "game-products" reloads the list and "buy-product" purchases using object; any other name
     * does nothing.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "game-products":
                api.getGameProducts();
                break;
            case "buy-product":
                api.buyProduct((Integer) object);
                break;
        }
    }

    public void formRunner(ClientDisplay display) {
        switch (display) {
            case PAGE_ERROR:
                binding.btnRefresh.setVisibility(View.VISIBLE);
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);

                // Retry always loads the products again, even if the failed request was a
                // purchase, because the error state does not record which request failed.
                binding.errorView.btnRetry.setOnClickListener(v -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("game-products");
                });
                break;
            case PAGE_NOT_FOUND:
                binding.btnRefresh.setVisibility(View.VISIBLE);
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                break;
            // btnRefresh is left as it is here, so after a refresh tap it stays hidden until a
            // later state shows it.
            case PAGE_LOADING:
                binding.shimmerLayout.setVisibility(View.VISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
            case PAGE_OK:
                binding.btnRefresh.setVisibility(View.VISIBLE);
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void onResult(int code, ApiJS apiJS) {
        ((Activity) context).runOnUiThread(() -> {
            if (code == 100) {
                try {
                    switch (apiJS.getMethod()) {
                        case "game-products":
                            // A result that is not a JSONArray, or JSON that cannot be mapped,
                            // throws here and is reported with code -100.
                            try {
                                // The array is turned back into JSON text and passed with the
                                // element class and a TypeToken for List<Product>; the anonymous
                                // subclass is how Gson captures the generic type.
                                List<Product> result = (List<Product>) GenericTypeAdapter
                                        .jsonToModel(((JSONArray) apiJS.getResult()).toString(),
                                                Product.class,
                                                new TypeToken<List<Product>>() {
                                                }.getType());
                                // A null result and an empty list both count as no items and are
                                // reported with -10000.
                                if (result == null || result.size() == 0) {
                                    formRunner(functions.apiCodeToClient(-10000));
                                } else {
                                    GiftProductAdapter adapter = new GiftProductAdapter(context, result);
                                    binding.recItems.setAdapter(adapter);
                                    formRunner(functions.apiCodeToClient(100));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                formRunner(functions.apiCodeToClient(-100));
                            }
                            break;
                        case "buy-product":
                            // A successful purchase never calls formRunner; it shows the server
                            // message and closes the screen with the same animation as back.
                            toast.toastSuccess(apiJS.getMsg());
                            onBack();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    formRunner(functions.apiCodeToClient(-100));
                }
            } else {
                // Any code other than 100, from either request, lands here, so a failed purchase
                // shows the same error views as a failed list load.
                formRunner(functions.apiCodeToClient(code));
            }
        });
    }
}

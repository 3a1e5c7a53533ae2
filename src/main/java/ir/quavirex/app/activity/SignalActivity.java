/*
 * Shows the signal service screen: on creation it requests the signal configuration, and onResult
 * fills in the price, the action button and the currency list, or switches to an error or
 * not-found view. formRunner is the one place that decides which of the progress bar, scroll
 * content, error view and not-found view is visible. Every response path ends by calling it or by
 * showing a toast. The action button either opens the channel link or sends an activation request,
 * and a successful activation reloads the configuration so the button matches the new state.
 */
package ir.quavirex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;

import ir.quavirex.app.R;
import ir.quavirex.app.adapter.GenericTypeAdapter;
import ir.quavirex.app.adapter.SignalCurrenciesAdapter;
import ir.quavirex.app.api.API;
import ir.quavirex.app.bottom.SocialBSFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivitySignalBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Currency;

import java.util.List;

import org.json.JSONObject;
import ir.quavirex.app.builder.States;

public class SignalActivity extends AppCompatActivity implements States,
        View.OnClickListener {

    /**
     * Holds the activity itself as a Context, so lambdas and the Activity cast in onResult can
     * reach it.
     */
    Context context = this;
    ActivitySignalBinding binding;

    Toast toast;
    API api;
    MainFunctions functions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        api = new API(context);
        functions = new MainFunctions(context);
        toast = new Toast(context);

        binding.btnBack.setOnClickListener(this);
        binding.btnSupport.setOnClickListener(this);

        binding.recCurrencies.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // No display state is set before this first fetch, so the views start with their layout
        // visibility until onResult calls formRunner.
        API_Runner("signal-config");

        // Fade the toolbar in over the first 600px of scrolling
        binding.scroll.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // getScrollY is an int, so dividing by the float 600 keeps the fraction: a scroll of
            // 300 gives 0.5, and 900 gives 1.5, which the next check clamps to 1.
            float alpha = (float) (binding.scroll.getScrollY() / 600.f);
            if (alpha > 1)
                alpha = (float) 1;

            if (alpha < 0)
                alpha = (float) 0;

            binding.toolbar.setAlpha(alpha);
        });

        // Hardware Back and the toolbar back button both go through onBack, so both close the
        // screen with the same slide animation.
        getOnBackPressedDispatcher()
                .addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        onBack();
                    }
                });
    }

    /**
     * Maps a request name to its API call, and onResult matches responses by the same names. An
     * unknown name sends no request.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "signal-config":
                api.signalConfig();
                break;
            case "signal-activate":
                api.signalActivate();
                break;
            default:
                break;
        }
    }

    /**
     * Each case leaves exactly one of the progress bar, scroll content, error view and not-found
     * view visible, and only PAGE_OK shows the bottom bar. The toolbar is made opaque in every
     * state except PAGE_OK, where it starts transparent so the scroll listener can fade it in from
     * the top.
     */
    public void formRunner(ClientDisplay display) {
        switch (display) {
            case PAGE_ERROR:
                binding.toolbar.setAlpha((float) 1);
                binding.consBottom.setVisibility(View.INVISIBLE);

                binding.progress.setVisibility(View.INVISIBLE);
                binding.scroll.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);

                // The retry listener is set again each time the error state is shown. It switches
                // to the loading state before refetching, which hides the error view while the
                // request runs.
                binding.errorView.btnRetry.setOnClickListener(v -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("signal-config");
                });
                break;

            case PAGE_LOADING:
                binding.toolbar.setAlpha((float) 1);
                binding.consBottom.setVisibility(View.INVISIBLE);

                binding.progress.setVisibility(View.VISIBLE);
                binding.scroll.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
            case PAGE_NOT_FOUND:
                binding.toolbar.setAlpha((float) 1);
                binding.consBottom.setVisibility(View.INVISIBLE);

                binding.progress.setVisibility(View.INVISIBLE);
                binding.scroll.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                break;
            case PAGE_OK:
                binding.toolbar.setAlpha((float) 0);
                binding.consBottom.setVisibility(View.VISIBLE);

                binding.progress.setVisibility(View.INVISIBLE);
                binding.scroll.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Single callback for both requests, run on the UI thread because it changes views. A status
     * of 100 means success on both paths, and any other status on the config path is passed to
     * apiCodeToClient to pick the display.
     */
    public void onResult(int status, ApiJS apiJS) {
        ((Activity) context).runOnUiThread(() -> {
            if (apiJS.getMethod().equals("signal-config")) {
                if (status == 100) {
                    try {
                        JSONObject result = (JSONObject) apiJS.getResult();

                        // Only the value 1 counts as true for these two flags, so 0, 2 or any
                        // other number gives false. A missing key or a non-numeric value throws
                        // and ends in the catch below.
                        boolean controlRoom = result.getInt("control_room_signal") == 1;
                        boolean customerStatus = result.getInt("signal_customer_status") == 1;
                        int signalPrice = result.getInt("signal_price");
                        String signalTelegram = result.getString("signal_telegram");

                        // The currencies array is turned back into JSON text and then converted
                        // into a Currency list through the given list type.
                        List<Currency> currencies = (List<Currency>) GenericTypeAdapter.jsonToModel(result.getJSONArray("currencies").toString(), Currency.class, new TypeToken<List<Currency>>() {
                        }.getType());

                        if (!controlRoom) {
                            // When the control-room flag is off, nothing else from the response is
                            // shown, and code -10000 is handed to apiCodeToClient to choose the
                            // display.
                            formRunner(functions.apiCodeToClient(-10000));
                        } else {
                            if (customerStatus) {
                                binding.btnActivate.setText(context.getString(R.string.login_to_channel));
                                // The listener captures the channel link from this response. A
                                // later config load sets a new listener with its own link.
                                binding.btnActivate.setOnClickListener(v -> functions.openLink(signalTelegram));
                            } else {
                                binding.btnActivate.setText(context.getString(R.string.enable_signal));
                                binding.btnActivate.setOnClickListener(v -> {
                                    // When the price is above zero, this tap returns without
                                    // sending a request, so this button only activates the signal
                                    // when the price is zero or less.
                                    if (signalPrice > 0) return;
                                    API_Runner("signal-activate");
                                });
                            }


                            // For example, a price of 5000 shows the formatted number followed by
                            // the currency unit string, while zero or a negative price shows the
                            // free label.
                            if (signalPrice > 0)
                                binding.tvPrice.setText(functions.format(signalPrice) + " " + context.getString(R.string.vahed_mali));
                            else binding.tvPrice.setText(context.getString(R.string.free));

                            // An empty list hides both the title and the list, so no empty section
                            // is shown.
                            if (currencies.isEmpty()) {
                                binding.tvCurrencyTitle.setVisibility(View.GONE);
                                binding.recCurrencies.setVisibility(View.GONE);
                            } else {
                                binding.tvCurrencyTitle.setVisibility(View.VISIBLE);
                                binding.recCurrencies.setVisibility(View.VISIBLE);

                                binding.recCurrencies.setAdapter(new SignalCurrenciesAdapter(context, currencies));
                            }
                            // Reached only after the button, price and list are filled, so the
                            // content is already filled in when it becomes visible.
                            formRunner(functions.apiCodeToClient(100));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or cast failure, such as a missing key, is reported as code
                        // -100 through apiCodeToClient.
                        formRunner(functions.apiCodeToClient(-100));
                    }
                } else formRunner(functions.apiCodeToClient(status));
            } else if (apiJS.getMethod().equals("signal-activate")) {
                // Any status other than 100 shows the server message as an error only. On success
                // the server message is toasted first, and if the result has no "url" the same
                // message is shown again as an error.
                if (status != 100) {
                    toast.toastErrorLong(apiJS.getMsg());
                    return;
                }
                try {
                    toast.toastSuccess(apiJS.getMsg());
                    JSONObject result = (JSONObject) apiJS.getResult();

                    // After opening the returned link, the configuration is requested again so the
                    // button and price reflect what the server now reports.
                    functions.openLink(result.getString("url"));
                    API_Runner("signal-config");
                } catch (Exception e) {
                    e.printStackTrace();
                    toast.toastErrorLong(apiJS.getMsg());
                }
            }
        });
    }

    /**
     * finish runs first and overridePendingTransition right after it, so the slide animation
     * applies to this closing transition.
     */
    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void onClick(View v) {
        // Compares the view with the two bound buttons by identity, and clicks from any other view
        // do nothing.
        if (v.equals(binding.btnBack)) {
            onBack();
        } else if (v.equals(binding.btnSupport)) {
            // Opens the support bottom sheet on this activity's fragment manager under a fixed
            // tag.
            SocialBSFragment socialBSFragment = SocialBSFragment.newInstance();
            socialBSFragment.setArguments(context);

            socialBSFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
        }
    }
}

/*
 * Lists the user's saved bank cards and fetches them again every time the screen resumes, so a
 * card added in CreditCardActivity appears on return. Any extras in the launching intent switch it
 * to withdraw mode, which keeps the parsed price and gives the adapter the withdraw type instead
 * of the default. onResume shows the loading shimmer and requests the cards, and onResult, on the
 * UI thread, maps non-100 codes to a display state through MainFunctions or fills the
 * RecyclerView. formRunner decides which of the four views is visible.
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
import ir.quavirex.app.adapter.CreditCardsAdapter;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityCreditCardsBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.CreditCard;

import java.util.List;
import ir.quavirex.app.builder.States;

public class CreditCardsActivity extends AppCompatActivity implements States {

    Context context = this;
    Toast toast;
    Dialogs dialogs;
    API api;
    ActivityCreditCardsBinding binding;
    MainFunctions functions;
    /**
     * True when the activity was opened with any extras; it selects the withdraw adapter type when
     * the list is built.
     */
    private boolean isGet = false;
    /**
     * Amount sent with a new payout request; it stays 0 unless the extras supply a price.
     */
    int price = 0;
    /**
     * Card that the remove and new-request calls act on. It is public and never assigned in this
     * class, so it has to be set before API_Runner runs either of those methods.
     */
    public CreditCard creditCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreditCardsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        api = new API(context);
        dialogs = new Dialogs(context);
        toast = new Toast(context);
        functions = new MainFunctions(context);

        binding.recItems.setHasFixedSize(true);
        binding.recItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        Bundle bundle = getIntent().getExtras();
        // Any extras bundle turns on withdraw mode. "price" may come as a String (click options)
        // or a number; if it is absent, price is 0.
        if (bundle != null) {
            isGet = true;
            price = functions.price(functions.text(bundle.get("price")));
        }

        binding.btnAdd.setOnClickListener(v -> {
            // Opens the add-card screen; no result is awaited because onResume reloads the list
            // when this screen comes back.
            Intent intent = new Intent(context, CreditCardActivity.class);
            context.startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });

        binding.btnBack.setOnClickListener(v -> onBack());


        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading is shown before the request so old rows stay hidden until the new list arrives;
        // this also runs on first start, right after onCreate.
        formRunner(ClientDisplay.PAGE_LOADING);
        API_Runner("bank-accounts");
    }

    /**
     * Maps a method name to an API call, and unknown names do nothing. The remove and new-request
     * calls use the creditCard field, and new-request also sends price.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "remove-bank-account":
                api.removeCreditCard(creditCard);
                break;

            case "bank-accounts":
                api.getCreditCards();
                break;

            case "new-request":
                api.newPayReq(price, creditCard);
                break;
        }
    }

    public void formRunner(ClientDisplay runner) {
        // Each state shows exactly one of the shimmer, the list, the error view and the not-found
        // view, and hides the other three.
        switch (runner) {
            case PAGE_OK:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;

            case PAGE_ERROR:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                // Retry is wired only when the error state is shown, and it repeats the same
                // loading-then-fetch sequence as onResume.
                binding.errorView.btnRetry.setOnClickListener((v) -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("bank-accounts");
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

        }
    }

    public void onResult(int code, ApiJS model) {
        ((Activity) context).runOnUiThread(() -> {
            // Any code other than 100 skips the method switch and becomes a display state through
            // apiCodeToClient, so failed removals and failed fetches look the same.
            if (code != 100) {
                formRunner(functions.apiCodeToClient(code));
            } else {
                try {
                    switch (model.getMethod()) {

                        case "remove-bank-account":
                            if (code == 100) {
                                toast.toastSuccess(model.getMsg());
                                // After a removal the whole list is fetched again rather than
                                // edited in place, so the rows match what the server returns.
                                formRunner(ClientDisplay.PAGE_LOADING);
                                API_Runner("bank-accounts");
                            }
                            break;

                        case "bank-accounts":
                            // The unchecked cast still checks that the result is a List; a
                            // non-list result throws ClassCastException, and a null one throws on
                            // isEmpty, and both fall into the catch below.
                            List<CreditCard> creditCards = (List<CreditCard>) model.getResult();
                            // An empty list is passed as the code -10000 instead of a direct
                            // state, leaving the mapping to apiCodeToClient.
                            if (creditCards.isEmpty())
                                formRunner(functions.apiCodeToClient(-10000));
                            else {
                                // A new adapter replaces the old one on every load, and the type
                                // constant picks withdraw or default rows according to isGet.
                                if (isGet)
                                    binding.recItems.setAdapter(new CreditCardsAdapter(context, creditCards, CreditCardsAdapter.TYPE_WITHDRAW));
                                else
                                    binding.recItems.setAdapter(new CreditCardsAdapter(context, creditCards, CreditCardsAdapter.TYPE_DEFAULT));

                                // Success also goes through apiCodeToClient, with code 100, so
                                // every state on this screen comes from the same mapping.
                                formRunner(functions.apiCodeToClient(100));
                            }
                            break;

                    }

                } catch (Exception e) {
                    // Any exception while handling a result is logged and shown as the state
                    // mapped from -100.
                    e.printStackTrace();
                    formRunner(functions.apiCodeToClient(-100));
                }
            }
        });
    }

    /**
     * Shared by the back button and the system back callback, so both finish with the same left
     * slide animation.
     */
    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}

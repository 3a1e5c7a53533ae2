/*
 * Hosts a buy or sell screen for one metal, chosen by the intent extras "type" ("buy" or "sell")
 * and "metal" ("gold" or "silver"), and puts the matching fragment into frmPage. A Timer asks for
 * the metal price every 30 seconds, starting 500 ms after creation, until onDestroy cancels it.
 * API_Runner maps string method names to API calls, using the shared fields metal, value and
 * payMethod. doPay sets payMethod before it starts a purchase. API replies come back through
 * onResult and getMetalPrice, and both move their UI work onto the main thread.
 */
package ir.quavirex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityGoldBinding;
import ir.quavirex.app.fragments.AuthDialogFragment;
import ir.quavirex.app.fragments.BuyGoldFragment;
import ir.quavirex.app.fragments.SellGoldFragment;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Auth;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
import ir.quavirex.app.builder.States;

public class MetalActivity extends AppCompatActivity implements States {

    /**
     * Fragments and other code reach the live screen through this field. onDestroy clears it only
     * when it still points at this activity.
     */
    public static MetalActivity instance;
    Context context = this;
    Toast toast;
    private ActivityGoldBinding binding;
    FragmentTransaction frTransaction;
    PrefSharedManager sharedManager;
    public BuyGoldFragment buyGoldFragment;
    public SellGoldFragment sellGoldFragment;
    public AuthDialogFragment authDialogFragment;
    public Auth auth;
    public API api;
    String type, metal;
    Timer autoUpdate;
    /**
     * The buy-metal and sell-metal calls read this public amount, so it must be set before they
     * run.
     */
    public long value;
    DecimalFormat formatPrice;
    /**
     * 0 means pay from the wallet and 1 means pay through the gateway. doPay sets it before each
     * purchase.
     */
    int payMethod = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = ActivityGoldBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        api = new API(context, this);
        sharedManager = new PrefSharedManager(context);
        toast = new Toast(context);
        // The pattern groups digits in threes and shows no decimals, so 3250000 is shown as
        // 3,250,000 with the locale's separator.
        formatPrice = new DecimalFormat("#,###");
        binding.imgBack.setOnClickListener(v -> onBack());
        frTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras with both keys. A missing bundle or a missing value throws
        // at the equals calls below.
        type = bundle.getString("type");
        metal = bundle.getString("metal");
        if (metal.equals("gold"))
            binding.tvMetalPriceDesc.setText(context.getString(R.string.one_gram_gold_price));
        else if (metal.equals("silver"))
            binding.tvMetalPriceDesc.setText(context.getString(R.string.one_gram_silver_price));

        if (type.equals("buy")) {
            if (metal.equals("gold"))
                binding.tvTitle.setText(context.getString(R.string.title_buy_gold));
            else if (metal.equals("silver"))
                binding.tvTitle.setText(context.getString(R.string.title_buy_silver));

            // On a new instance these fields are null, so a fresh fragment is created for the
            // chosen metal.
            if (buyGoldFragment == null)
                buyGoldFragment = BuyGoldFragment.newInstance(metal);
            frTransaction.replace(R.id.frmPage, buyGoldFragment);
        } else if (type.equals("sell")) {
            if (metal.equals("gold"))
                binding.tvTitle.setText(context.getString(R.string.title_sell_gold));
            else if (metal.equals("silver"))
                binding.tvTitle.setText(context.getString(R.string.title_sell_silver));

            if (sellGoldFragment == null)
                sellGoldFragment = SellGoldFragment.newInstance(metal);
            frTransaction.replace(R.id.frmPage, sellGoldFragment);
        }

        // If type is neither buy nor sell, an empty transaction is committed and no fragment is
        // shown.
        frTransaction.commit();

        autoUpdate = new Timer();
        // TimerTask runs on the Timer's own background thread. That is why getMetalPrice posts its
        // view update to the UI thread.
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                API_Runner("calculate-metal-price");
            }
        }, 500, 30000);

        // System back is sent to onBack, so it uses the same finish and exit animation as the
        // on-screen back button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        autoUpdate.cancel();
        // The check keeps a newer instance, created before this one is destroyed, from being
        // cleared.
        if (instance == this) instance = null;
    }

    /**
     * Unknown method names are ignored. "updateUserPrice" sends Config.EDITMONEY as a string.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "buy-metal":
                api.buyMetal(metal, value, payMethod);
                break;
            case "sell-metal":
                api.sellMetal(metal, value);
                break;
            case "updateUserPrice":
                api.increasePrice(String.valueOf(Config.EDITMONEY));
                break;
            case "calculate-metal-price":
                api.getMetalPrice(metal);
                break;
        }
    }

    /**
     * "get-auth" with status 100 opens the auth dialog; a failed "calculate-metal-deal" lets the
     * buy screen calculate again. Other methods and statuses are ignored.
     */
    public void onResult(int st, ApiJS response) {
        ((Activity) context).runOnUiThread(() -> {
            switch (response.getMethod()) {
                case "get-auth":
                    if (st == 100) {
                        // The get-auth result is cast to Auth, so the API must return that type
                        // for this method.
                        authDialogFragment = AuthDialogFragment.newInstance((Auth) response.getResult());
                        authDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                    }
                    break;
                case "calculate-metal-deal":
                    // The flag is reset for any status value, because st is not checked in this
                    // case.
                    if (buyGoldFragment != null) buyGoldFragment.apiCall = false;
                    break;
            }

        });
    }

    /**
     * "gateway-wallet" and "gateway" both choose payMethod 1. Any other name does nothing.
     */
    public void doPay(String method, long value) {
        switch (method) {
            case "wallet":
                payMethod = 0;
                API_Runner("buy-metal");
                break;

            case "gateway-wallet":
            case "gateway":
                payMethod = 1;
                API_Runner("buy-metal");
                break;
        }
    }

    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public void getMetalPrice(boolean isOk, String outcome) {
        runOnUiThread(() -> {
            // outcome must be an int in decimal text. Non-numeric text or a value above
            // Integer.MAX_VALUE throws NumberFormatException inside the runnable.
            if (isOk)
                binding.tvGoldPrice.setText(formatPrice.format(Integer.parseInt(outcome)));
            else
                binding.tvGoldPrice.setText("-");
        });

    }
}

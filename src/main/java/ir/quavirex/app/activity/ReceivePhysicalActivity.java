/*
 * Lets the user ask for physical delivery of gold or silver from their wallet balance. The "metal"
 * extra decides which balance and labels are used. Grams typed into etMetal are debounced for two
 * seconds and turned into milligrams in gold. They are then sent as a calculation request, and the
 * reply comes back through getResult into calculate. calculate shows the fee and final amount and
 * arms the continue button, which checks balance and minimum, then opens address selection or asks
 * for the deal price. setAddress and doPay carry the chosen address and payment way into the final
 * request; paying with silver first sends sell-metal, and its reply triggers the wallet-paid
 * request.
 */
package ir.quavirex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.bottom.PaymentWayFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityReceivePhysicalGoldBinding;
import ir.quavirex.app.model.Address;
import ir.quavirex.app.model.ApiJS;

import java.util.HashMap;
import java.util.Map;

public class ReceivePhysicalActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy only if it still refers to this screen, so
     * destroying an older instance never clears a newer one.
     */
    public static ReceivePhysicalActivity instance;
    ActivityReceivePhysicalGoldBinding binding;
    API api;
    Toast toast;
    PrefSharedManager sharedManager;
    /**
     * Quiet time in milliseconds between the last edit of etMetal and the calculation request.
     */
    private final long DELAY = 2000;
    private final Handler handler = new Handler();
    /**
     * Pending calculation task, kept so each new edit can remove it before posting a fresh one.
     */
    private Runnable workRunnable;
    String metal;
    private NumberTextWatcher watcher;
    TextWatcher goldWatcher;
    /**
     * Balance of the chosen metal from the stored profile, compared with final_value before
     * continuing; stays 0 if metal is neither gold nor silver.
     */
    long wallet;
    /**
     * Requested amount in milligrams, e.g. 2.5 typed gives 2500; sent with both the calculation
     * and the final request.
     */
    private int gold;
    MainFunctions functions;
    /**
     * Fee from the last calculation reply, reused for the pay button text, the deal calculation
     * and the payment sheet.
     */
    int commission;
    Context context = this;
    /**
     * -1 means no delivery address yet; setAddress replaces it, which changes what the continue
     * button does.
     */
    int addressId = -1;
    boolean apiCall = false;
    /**
     * 0 is wallet payment and 1 gateway payment, set by doPay or the sell-metal reply before
     * receive-metal-request is sent.
     */
    int payMethod = 0;
    /**
     * Amount handed to sell-metal when the fee is paid with silver.
     */
    private int gold2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReceivePhysicalGoldBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = ReceivePhysicalActivity.this;
        toast = new Toast(context);
        api = new API(context);
        sharedManager = new PrefSharedManager(context);
        functions = new MainFunctions(context);
        watcher = new NumberTextWatcher(context);

        Bundle extras = getIntent().getExtras();
        // The extra must be present; its value selects the balance and labels set below.
        metal = extras.getString("metal");

        if (metal.equals("gold")) {
            wallet = sharedManager.getProfile().getGold();
            binding.tvTitle.setText(context.getString(R.string.title_receive_physical).replace("{metal}",context.getString(R.string.gold18)));
            binding.tvReceived.setText(context.getString(R.string.the_amount_of_received).replace("{metal}",context.getString(R.string.gold18)));
            binding.tvTitleGold.setText(context.getString(R.string.wallet_metal) + " " + context.getString(R.string.gold18));
            binding.cardGramsField.setHint(context.getString(R.string.gold_received_in_grams).replace("{metal}",context.getString(R.string.gold18)));
            if (!functions.text(Config.PHYSICAL_SAMPLE_GOLD_IMG).isEmpty()) {
                binding.btnHelp.setVisibility(View.VISIBLE);
                binding.btnHelp.setOnClickListener(v -> functions.openLink(Config.PHYSICAL_SAMPLE_GOLD_IMG));
            } else {
                binding.btnHelp.setVisibility(View.GONE);
            }
        } else if (metal.equals("silver")) {
            wallet = sharedManager.getProfile().getSilver();
            binding.tvTitle.setText(context.getString(R.string.title_receive_physical).replace("{metal}",context.getString(R.string.silver)));
            binding.tvReceived.setText(context.getString(R.string.the_amount_of_received).replace("{metal}",context.getString(R.string.silver)));
            binding.tvTitleGold.setText(context.getString(R.string.wallet_metal) + " " + context.getString(R.string.silver));
            binding.cardGramsField.setHint(context.getString(R.string.gold_received_in_grams).replace("{metal}",context.getString(R.string.silver)));
            if (!functions.text(Config.PHYSICAL_SAMPLE_SILVER_IMG).isEmpty()) {
                binding.btnHelp.setVisibility(View.VISIBLE);
                binding.btnHelp.setOnClickListener(v -> functions.openLink(Config.PHYSICAL_SAMPLE_SILVER_IMG));
            } else {
                binding.btnHelp.setVisibility(View.GONE);
            }
        }

        binding.btnBack.setOnClickListener(v -> onBack());
        binding.tvGold.setText(functions.goldText(wallet));
        goldWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // بررسی وجود نقطه در رشته
                if (text.contains(".")) {
                    // Keeps at most three decimals, e.g. 1.23456 becomes 1.234; setText re-enters
                    // this watcher with the shortened text, which then passes through unchanged.
                    String[] parts = text.split("\\.");
                    if (parts.length > 1 && parts[1].length() > 3) {
                        text = parts[0] + "." + parts[1].substring(0, 3);
                        binding.etMetal.setText(text);
                        binding.etMetal.setSelection(text.length()); // انتقال مکان‌نما به انتها
                    }
                }

                // a trailing dot cannot be parsed on its own
                if (text.endsWith(".")) {
                    // For example "3." becomes "3", which the delayed task turns into 3000
                    // milligrams.
                    text = text.substring(0, text.length() - 1);
                }

                if (text.isEmpty()) {
                    // Clearing the field cancels any pending request and hides the result views.
                    gold = 0;
                    if (workRunnable != null) {
                        handler.removeCallbacks(workRunnable);
                    }
                    calculate(null);
                    // calculate(null) only hides views, so the old click handler is removed here
                    // to stop an earlier amount from being submitted.
                    binding.btnContinue.setOnClickListener(null);
                } else {
                    // Each edit cancels the previous pending task, so only the text left after two
                    // quiet seconds is sent.
                    if (workRunnable != null) {
                        handler.removeCallbacks(workRunnable);
                    }
                    // Effectively final copy for the lambda, since text is reassigned above.
                    String finalText = text;
                    workRunnable = () -> {
                        if (!apiCall) {
                            // For example, "1.25" gives 1250, rounded to the nearest milligram.
                            gold = (int) Math.round(Double.parseDouble(finalText) * 1000);
                            API_Runner("calculate-metal-request");
                        }
                    };

                    // The handler was created while the activity was built on the main thread, so
                    // the task runs there and may touch views.
                    handler.postDelayed(workRunnable, DELAY);
                }
            }
        };

        binding.etMetal.addTextChangedListener(goldWatcher);

        // Take Default Value
        calculate(null);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    /**
     * Maps an action name to its API call; replies come back through getResult under the same
     * name, and unknown names do nothing.
     */
    public void API_Runner(String name) {
        switch (name) {
            case "calculate-metal-request" -> api.metalReqCalculator(metal, gold);
            case "calculate-metal-deal" -> api.goldPriceCalculator("", "price", 0, commission);
            case "receive-metal-request" -> api.newMetalRequest(metal, gold, addressId, payMethod);
            case "sell-metal" -> api.sellMetal(gold2);
        }
    }

    /**
     * A null map means no usable result and only hides views; otherwise the map must hold Integer
     * values for commission, commission_val, final_value and receive_min_milli and a String
     * commission_type, or the casts throw.
     */
    public void calculate(Map<String, Object> d) {

        if (d == null) {
            binding.tvGoldFee.setVisibility(View.INVISIBLE);
            binding.tvGoldReceived.setVisibility(View.INVISIBLE);
            binding.tvPrice.setVisibility(View.INVISIBLE);
            binding.tvGrams.setVisibility(View.INVISIBLE);
        } else {
            binding.tvGoldReceived.setVisibility(View.VISIBLE);
            binding.tvGrams.setVisibility(View.VISIBLE);

            commission = (Integer) d.get("commission");
            String commissionType = (String) d.get("commission_type");
            int commissionVal = (Integer) d.get("commission_val");
            int finalValue = (Integer) d.get("final_value");
            int receiveMinMilli = (Integer) d.get("receive_min_milli");

            // A fee of zero or less hides both fee rows; a percent fee shows its rate, a price fee
            // a fixed label.
            if (commission <= 0) {
                binding.tvGoldFee.setVisibility(View.GONE);
                binding.tvPrice.setVisibility(View.GONE);
            } else {
                binding.tvGoldFee.setVisibility(View.VISIBLE);
                binding.tvPrice.setVisibility(View.VISIBLE);
                if (commissionType.equals("percent")) {
                    binding.tvGoldFee.setText(context.getString(R.string.gold_fee).replace("{x}", commissionVal + " " + context.getString(R.string.percent)));
                } else if (commissionType.equals("price")) {
                    binding.tvGoldFee.setText(context.getString(R.string.gold_fee2));
                }

                binding.tvPrice.setText(watcher.format(commission) + " " + context.getString(R.string.vahed_mali));
            }

            binding.tvGrams.setText(functions.goldText(finalValue));
            // Before an address is chosen the button just continues; after that it shows the fee
            // to pay.
            if (addressId == -1) {
                binding.btnContinue.setText(context.getString(R.string.countinue));
            } else {
                binding.btnContinue.setText(context.getString(R.string.pay) + " " + watcher.format(commission) + " " + context.getString(R.string.vahed_mali));
            }

            binding.btnContinue.setOnClickListener(v -> {
                // The computed amount must not exceed the wallet balance of this metal.
                if (finalValue > wallet) {
                    toast.toastErrorLong(context.getString(R.string.toast_not_enought_gold_to_receive));
                    return;
                }
                // The minimum is shown in grams, e.g. 500 is shown as 0.5.
                if (finalValue < receiveMinMilli) {
                    toast.toastErrorLong(context.getString(R.string.toast_less_than_min_gold_to_receive).replace("{x}", String.valueOf(receiveMinMilli / 1000.0)));
                    return;
                }
                // Without an address, address selection opens next; with one, the deal price is
                // fetched and its reply opens the payment sheet.
                if (addressId == -1) {
                    context.startActivity(new Intent(context, AddressActivity.class));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                } else {
                    API_Runner("calculate-metal-deal");
                }
            });
        }
    }

    public void getResult(String method, ApiJS res) {
        ((Activity) context).runOnUiThread(() -> {
            switch (method) {
                case "calculate-metal-request":
                    if (res.isSuccess()) {
                        calculate((Map<String, Object>) res.getResult());
                    } else {
                        calculate(null);
                    }
                    break;

                case "calculate-metal-deal":
                    if (res.isSuccess()) {
                        HashMap result = (HashMap) res.getResult();
                        // The reply map must hold final_value as a Double and final_price as a
                        // Long to match these casts.
                        PaymentWayFragment payment = PaymentWayFragment.newInstance(commission, (double) result.get("final_value"), (long) result.get("final_price"));
                        payment.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                    }
                    break;

                case "receive-metal-request":
                    break;

                case "sell-metal":
                    // After the sale replies, the delivery request follows with wallet payment.
                    toast.toastSuccess(context.getString(R.string.toast_change_silver));
                    payMethod = 0; // PAY_WALLET
                    API_Runner("receive-metal-request");
                    break;
            }

        });
    }

    public void setAddress(Address address) {
        // Stores the address, shows it on one line and at once requests the deal price, so picking
        // an address leads straight to the payment sheet.
        addressId = address.id;
        binding.consDelivery.setVisibility(View.VISIBLE);
        binding.tvDelivery.setText(address.postalAddress.replaceAll("\n", " "));
        binding.btnContinue.setText(context.getString(R.string.pay) + " " + watcher.format(commission) + " " + context.getString(R.string.vahed_mali));
        API_Runner("calculate-metal-deal");
    }

    /**
     * wallet uses method 0, gateway and gateway-wallet both use method 1, and silver first sells
     * value; its request is sent from getResult once the sale replies. Other names do nothing.
     */
    public void doPay(String name, long value) {
        switch (name) {
            case "wallet" -> {
                payMethod = 0;
                API_Runner("receive-metal-request");
            }
            case "gateway", "gateway-wallet" -> {
                payMethod = 1;
                API_Runner("receive-metal-request");
            }
            case "silver" -> {
                gold2 = (int) value;
                payMethod = 0;
                API_Runner("sell-metal");
            }
        }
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

/*
 * Runs a buy screen for one metal, chosen by the "gold" or "silver" argument, where the user types
 * either an amount of metal or a price and a server calculation fills in the other field and the
 * commission. Each field's TextWatcher checks the input, sets the button to its calculate state
 * and queues a calculation runnable 4 seconds later, which empties the other field and calls api.
 * api forwards the request to the hosting MetalActivity, and the answer comes back through
 * getResult, which writes both fields, shows the commission and switches the button to pay.
 * Pressing pay opens a payment-way bottom sheet with the price plus commission, so the host
 * context must be a MetalActivity.
 */
package ir.quavirex.app.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.bottom.CreditBottomFragment;
import ir.quavirex.app.bottom.PaymentWayFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentBuyGoldBinding;

import java.util.HashMap;

/**
 * Must be created through newInstance, because onCreateView reads the metal name from the
 * arguments with no null check.
 */
public class BuyGoldFragment extends Fragment {

    private Context context;
    /**
     * Bundle key for the metal name; the code only handles the values "gold" and "silver".
     */
    public static final String BIND_METAL = "ba";
    /**
     * watcher formats the wallet label, and format formats the price field, the commission and the
     * pay label.
     */
    private NumberTextWatcher watcher, format;
    private Toast toast;
    private MainFunctions functions;
    PrefSharedManager sharedManager;
    private FragmentBuyGoldBinding binding;
    private String metal , type;

    /**
     * The unavailable state shows the continue label on a disabled background, calculate shows the
     * calculate label, and pay keeps whatever label getResult writes.
     */
    private static final int BUTTON_STATUS_UNAVAILABLE = 0;
    private static final int BUTTON_STATUS_CALCULATE = 1;
    private static final int BUTTON_STATUS_PAY = 2;


    /**
     * price is a whole amount in the wallet currency; commission comes from the last result, and
     * the pay total is price + commission.
     */
    private long price , commission;
    /**
     * Holds the profile's gold or silver balance for the chosen metal; stays 0 for any other metal
     * name.
     */
    long wallet;

    /**
     * Metal amount in the currently selected unit: grams when isGram is true, milligrams
     * otherwise.
     */
    private double gold;
    boolean isGram = true;
    private static final byte FIELD_GOLD = 0;
    private static final byte FIELD_PRICE = 1;
    /**
     * Stays -1 until a field parses; the button click uses it to choose which calculation runnable
     * to run again.
     */
    private byte lastChangedField = -1;


    /**
     * Milliseconds between the last edit and the automatic calculation.
     */
    private final long DELAY = 4000;
    private final Handler handler = new Handler();
    /**
     * workRunnable calculates from the metal amount and workRunnable2 from the price; at most one
     * of them is pending at a time.
     */
    private Runnable workRunnable , workRunnable2;

    /**
     * True from sending a calculation until its result or failure arrives; queued calculations
     * skip while it is set.
     */
    public boolean apiCall = false;
    /**
     * True for 500 ms after a calculate click, so a queued runnable still runs when
     * Config.AUTO_CALCULATE_METAL_PRICE is off.
     */
    boolean byButtonReq = false;

    /**
     * Mirrors the last status passed to buttonConfig; the click handler and api branch on it.
     */
    int buttonState = BUTTON_STATUS_UNAVAILABLE;


    public BuyGoldFragment() { }
    public static BuyGoldFragment newInstance(String metal) {
        BuyGoldFragment fragment = new BuyGoldFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BIND_METAL, metal);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for every later call; it is also cast to MetalActivity, FragmentActivity and
        // Activity.
        this.context = context;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBuyGoldBinding.inflate(inflater,container,false);

        functions = new MainFunctions(context);
        watcher = new NumberTextWatcher(context);
        toast = new Toast(context);
        sharedManager = new PrefSharedManager(context);
        format = new NumberTextWatcher(context);
        metal = getArguments().getString(BIND_METAL);

        // The balance label shows the profile's price figure followed by the currency word.
        binding.tvWallet.setText(watcher.format(String.valueOf(sharedManager.getProfile().getPrice())) +" "+context.getString(R.string.vahed_mali));
        unitConfig();

        // A metal name other than gold or silver leaves wallet at 0 and the field hint unset.
        if (metal.equals("gold")){
            wallet = sharedManager.getProfile().getGold();
            binding.cardGoldField.setHint(context.getString(R.string.gold_value_gram));
        }else if (metal.equals("silver")){
            wallet = sharedManager.getProfile().getSilver();
            binding.cardGoldField.setHint(context.getString(R.string.silver_value_gram));
        }

        binding.tvTitleGold.setText(context.getString(R.string.balance_of_wallet));

        priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable editable) {

                String value = editable.toString();
                // Removes the grouping commas and spaces the formatter inserts, so "1,250,000"
                // parses as 1250000.
                if (value.contains(",")){
                    value = value.replaceAll(",","");
                }
                if (value.contains(" ")){
                    value = value.replaceAll(" ","");
                }

                // Fewer than four digits counts as invalid: price is reset to 0, the button is
                // disabled, an error is shown and the commission rows are hidden.
                if (!value.isEmpty() && value.length() > 3){
                    try {
                        lastChangedField = FIELD_PRICE;
                        price = Long.parseLong(value);
                        String temp = format.format(price);

                        // The watcher is detached while the formatted text is written back, so
                        // setText does not re-enter this method; the caret then moves to the end.
                        binding.etPrice.removeTextChangedListener(this);
                        binding.etPrice.setText(temp);
                        binding.etPrice.setSelection(temp.length());
                        binding.etPrice.addTextChangedListener(this);

                        // Up to 10 digits are accepted; longer input shows an error and cancels
                        // any queued calculation.
                        if (value.length() <= 10) {


                            binding.cardPriceField.setError(null);
                            binding.cardPriceField.setErrorEnabled(false);
                            buttonConfig(BUTTON_STATUS_CALCULATE);

                            // Cancelling both runnables before posting a new one means only the
                            // latest edit leads to a calculation.
                            if (workRunnable2 != null) handler.removeCallbacks(workRunnable2);
                            if (workRunnable != null) handler.removeCallbacks(workRunnable);

                            workRunnable2 = () -> {
                                // Skipped while a request is in flight, or when automatic
                                // calculation is off and no button press is active; the metal
                                // field is cleared with its watcher detached so the server fills
                                // it.
                                if (!apiCall && (Config.AUTO_CALCULATE_METAL_PRICE || byButtonReq)) {
                                    type = "price";
                                        binding.etGold.removeTextChangedListener(goldWatcher);
                                        binding.etGold.setText("");
                                        binding.etGold.addTextChangedListener(goldWatcher);
                                        api("calculate-metal-deal");
                                }
                            };
                            handler.postDelayed(workRunnable2, DELAY);

                        }else {
                            binding.cardPriceField.setError(context.getString(R.string.edittext_error_price_unformal));
                            binding.cardPriceField.setErrorEnabled(true);

                            if (workRunnable2 != null) handler.removeCallbacks(workRunnable2);
                            if (workRunnable != null) handler.removeCallbacks(workRunnable);

                            buttonConfig(BUTTON_STATUS_UNAVAILABLE);
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged; the button state and fields stay as they
                        // were.
                        e.printStackTrace();
                    }
                }else {
                    price = 0;
                    buttonConfig(BUTTON_STATUS_UNAVAILABLE);
                    binding.cardPriceField.setError(context.getString(R.string.edittext_error_price_unformal));
                    binding.cardPriceField.setErrorEnabled(true);
                    binding.tvCommission.setVisibility(View.INVISIBLE);
                    binding.tvCommissionTitle.setVisibility(View.INVISIBLE);
                }
            }

        };

         goldWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable editable) {

                String value = editable.toString();

                // Cuts the fraction to three digits, so "1.23456" becomes "1.234"; the watcher is
                // still attached here, so setText re-runs this method with the shortened text.
                if (value.contains(".")){
                    String[] parts = value.split("\\.");
                    if (parts.length > 1){
                        if (parts[1].length() > 3){
                            value = parts[0] + "." + parts[1].substring(0,3);
                            binding.etGold.setText(value);
                            binding.etGold.setSelection(value.length());
                        }
                    }
                }

                // A trailing dot is dropped only for parsing, so "2." is read as 2 while the field
                // still shows "2.".
                if (value.endsWith(".")){
                   value = value.substring(0, value.length() - 1);
                }

                if (!value.isEmpty()){
                    try {
                        lastChangedField = FIELD_GOLD;
                        gold = Double.parseDouble(value);
                        // The 10-character limit counts the decimal point too.
                        if (value.length() <= 10) {

                            binding.cardGoldField.setError(null);
                            binding.cardGoldField.setErrorEnabled(false);
                            buttonConfig(BUTTON_STATUS_CALCULATE);

                            if (workRunnable2 != null) handler.removeCallbacks(workRunnable2);
                            if (workRunnable != null) handler.removeCallbacks(workRunnable);

                            workRunnable = () -> {
                                // Same gate as the price runnable, but it sends type "gold" and
                                // clears the price field instead.
                                if (!apiCall && (Config.AUTO_CALCULATE_METAL_PRICE || byButtonReq)) {
                                        type = "gold";
                                        binding.etPrice.removeTextChangedListener(priceWatcher);
                                        binding.etPrice.setText("");
                                        binding.etPrice.addTextChangedListener(priceWatcher);

                                       api("calculate-metal-deal");
                                }
                            };

                            handler.postDelayed(workRunnable, DELAY);

                        }else {
                            binding.cardGoldField.setError(context.getString(R.string.edittext_error_val_unformal));
                            binding.cardGoldField.setErrorEnabled(true);

                            if (workRunnable2 != null) handler.removeCallbacks(workRunnable2);
                            if (workRunnable != null) handler.removeCallbacks(workRunnable);

                            buttonConfig(BUTTON_STATUS_UNAVAILABLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // Unlike the price field, an empty metal field shows no error message.
                    gold = 0;
                    buttonConfig(BUTTON_STATUS_UNAVAILABLE);
                    binding.tvCommission.setVisibility(View.INVISIBLE);
                    binding.tvCommissionTitle.setVisibility(View.INVISIBLE);
                }
            }
        };

        binding.etPrice.addTextChangedListener(priceWatcher);
        binding.etGold.addTextChangedListener(goldWatcher);

        binding.btnPay.setOnClickListener(view -> {
            if (buttonState == BUTTON_STATUS_CALCULATE){
                byButtonReq = true;
                // The pending runnable is cancelled and posted again after 100 ms; byButtonReq is
                // reset at 500 ms, so the runnable still sees it as true. With lastChangedField
                // still -1 nothing is posted.
                if (workRunnable != null) handler.removeCallbacks(workRunnable);
                if (workRunnable2 != null) handler.removeCallbacks(workRunnable2);

               if (lastChangedField == FIELD_GOLD){
                    if (workRunnable != null) handler.postDelayed(workRunnable, 100);
                }else if (lastChangedField == FIELD_PRICE){
                    if (workRunnable2 != null) handler.postDelayed(workRunnable2, 100);
                }
               handler.postDelayed(() -> byButtonReq = false, 500);

            }else if (buttonState == BUTTON_STATUS_PAY) {
                // The amount is stored in milligrams: 1.234 g gives round(1234.0) = 1234, while
                // milligram input is simply truncated to a long.
                if (isGram) {
                    ((MetalActivity) context).value = Math.round(gold * 1000);
                } else {
                    ((MetalActivity) context).value = (long) gold;
                }
                // The sheet receives the total to pay, the milligram amount stored in the
                // activity, and -1 as its third argument.
                PaymentWayFragment.newInstance(price + commission, ((MetalActivity) context).value,-1).show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
            }
        });

        binding.tvIncreaseWallet.setOnClickListener(view -> new CreditBottomFragment(context , true).show(((FragmentActivity)context).getSupportFragmentManager(), ""));

        binding.tvWallet.setOnClickListener(view -> {
            // Tapping the balance puts the full balance in the price field; priceWatcher then
            // formats it and queues a calculation.
            binding.etPrice.setText(String.valueOf(sharedManager.getProfile().getPrice()));
        });

        return binding.getRoot();
    }

    /**
     * Updates only the balance label; the fields and the stored wallet value are left unchanged.
     */
    public void setWallet(int wallet){
        binding.tvWallet.setText(watcher.format(wallet) +" "+context.getString(R.string.vahed_mali));

    }

    TextWatcher priceWatcher;
    TextWatcher goldWatcher;
    /**
     * The pay case leaves the label untouched because getResult sets the label with the total
     * right after this call.
     */
    public void buttonConfig(int status){
       switch (status){
            case BUTTON_STATUS_UNAVAILABLE:
                binding.btnPay.setText(context.getString(R.string.countinue));
                binding.btnPay.setBackgroundResource(R.drawable.shape_button_disable_sm);
                break;

           case BUTTON_STATUS_CALCULATE:
                binding.btnPay.setText(context.getString(R.string.calculat));
                binding.btnPay.setBackgroundResource(R.drawable.shape_button_primary_sm);
                break;

           case BUTTON_STATUS_PAY:
              binding.btnPay.setBackgroundResource(R.drawable.shape_button_primary_sm);
              break;
        }
       // Recorded after the visual change, so api and the click handler see the new state.
       buttonState = status;
    }

    public void api(String url){
        // Requests are only sent in the calculate state, so a runnable that fires after a result
        // (pay state) or after invalid input (unavailable) sends nothing.
        if (buttonState == BUTTON_STATUS_CALCULATE) {

            // Cleared again only in getResult; queued calculations skip until then.
            apiCall = true;
            switch (url) {
                case "calculate-metal-deal":
                    // The server always gets milligrams: 0.5 g gives 500, and type tells it
                    // whether the amount or the price is the input.
                    long value = isGram ? Math.round(gold * 1000) : (long) gold;
                    ((MetalActivity) context).api.goldPriceCalculator(metal,"buy",type, value, price);
                    break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void getResult(String from, HashMap<String, Object> hashMap){
        ((Activity)context).runOnUiThread(()->{

            // Runs on the UI thread because the result may arrive from another thread; cancelling
            // pending runnables stops a stale edit from sending a second request.
            if (workRunnable2 != null) handler.removeCallbacks(workRunnable2);
            if (workRunnable != null) handler.removeCallbacks(workRunnable);
            apiCall = false;
            switch (from){
                case "calculate-metal-deal":
                    // These casts require a Double for final_value, Longs for final_price and
                    // commission, and Strings for the two commission fields; any other type throws
                    // ClassCastException.
                    gold = (double) hashMap.get("final_value");
                    price = (long) hashMap.get("final_price");
                    commission = (long) hashMap.get("commission");

                    String commission_type = (String) hashMap.get("commission_type");
                    String commission_val = (String) hashMap.get("commission_val");

                    // Both watchers are detached while the results are written, so the new text
                    // does not queue another calculation or reset the button to calculate.
                    binding.etPrice.removeTextChangedListener(priceWatcher);
                    binding.etGold.removeTextChangedListener(goldWatcher);


                    binding.etPrice.setText(format.format(price));
                    binding.cardPriceField.setError(null);
                    binding.cardPriceField.setErrorEnabled(false);

                    binding.cardGoldField.setError(null);
                    binding.cardGoldField.setErrorEnabled(false);

                    // final_value is in milligrams: 1500 becomes 1.5 in gram mode, and in
                    // milligram mode it is shown as a whole number.
                    if (isGram) {
                        gold /= 1000;
                        binding.etGold.setText(String.valueOf(gold));
                    } else {
                        binding.etGold.setText(String.valueOf((long) gold));
                    }

                    binding.etPrice.addTextChangedListener(priceWatcher);
                    binding.etGold.addTextChangedListener(goldWatcher);

                    // A commission of zero or less hides both commission rows.
                    if (commission <= 0 ){
                        binding.tvCommission.setVisibility(View.INVISIBLE);
                        binding.tvCommissionTitle.setVisibility(View.INVISIBLE);
                    }else {
                        binding.tvCommission.setText(format.format(commission) + " " + context.getString(R.string.vahed_mali));
                        // For a percent commission, the {x} placeholder is replaced by
                        // commission_val, a space and the percent word; a fixed-price commission
                        // uses a second title string.
                        if (commission_type.equals("percent")){
                            binding.tvCommissionTitle.setText(context.getString(R.string.gold_commission).replace("{x}",commission_val +" "+ context.getString(R.string.percent)));

                        }else if (commission_type.equals("price")){
                            binding.tvCommissionTitle.setText(context.getString(R.string.gold_commission2));
                        }

                        binding.tvCommission.setVisibility(View.VISIBLE);
                        binding.tvCommissionTitle.setVisibility(View.VISIBLE);
                    }

                    buttonConfig(BUTTON_STATUS_PAY);
                    // The pay label shows the formatted sum of commission and price, the same
                    // total passed to the payment sheet.
                    binding.btnPay.setText(context.getString(R.string.pay) + " " + format.format(commission + price) + " " + context.getString(R.string.vahed_mali));
                    break;
            }
        });
    }

    /**
     * Sets up the unit picker with grams at position 0 and milligrams at position 1, and starts in
     * grams with decimal input allowed.
     */
    private void unitConfig(){
        binding.tvUnit.setAdapter(new ArrayAdapter<>(context,R.layout.item_spinner, R.id.autoCompleteItem , new String[]{context.getString(R.string.gram), context.getString(R.string.milli_gram)}));
        binding.tvUnit.setText(context.getString(R.string.gram), false);
        binding.etGold.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.tvUnit.setOnItemClickListener((adapterView, view, position, l) -> {
            // Only a real change of unit converts the value, so picking the current unit again
            // leaves the field as it is.
            boolean isGramTemp = isGram;
            isGram = position == 0;
            if (isGramTemp != isGram){
                String str = binding.etGold.getText().toString();
                // An empty field or a lone "." counts as 0 instead of failing to parse.
                if (str.isEmpty() || str.equals(".")) gold = 0;
                else gold = Double.parseDouble(str);

                if (isGram) {
                    // Milligrams to grams divides by 1000, so 2500 becomes 2.5; the watcher is
                    // detached, so no calculation is queued.
                    gold /= 1000;
                    binding.etGold.removeTextChangedListener(goldWatcher);
                    binding.etGold.setText(String.valueOf(gold));
                    binding.etGold.addTextChangedListener(goldWatcher);
                    binding.etGold.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    if (metal.equals("gold")){
                        binding.cardGoldField.setHint(context.getString(R.string.gold_value_gram));
                    }else if (metal.equals("silver")){
                        binding.cardGoldField.setHint(context.getString(R.string.silver_value_gram));
                    }
                } else {
                    // Grams to milligrams multiplies by 1000, so 2.5 becomes 2500.0, which is
                    // written through functions.removeFloat; the input then accepts whole numbers
                    // only.
                    gold *= 1000;
                    binding.etGold.removeTextChangedListener(goldWatcher);
                    binding.etGold.setText(functions.removeFloat(gold));
                    binding.etGold.addTextChangedListener(goldWatcher);
                    binding.etGold.setInputType(InputType.TYPE_CLASS_NUMBER);
                    if (metal.equals("gold")){
                        binding.cardGoldField.setHint(context.getString(R.string.gold_value_milli));
                    }else if (metal.equals("silver")){
                        binding.cardGoldField.setHint(context.getString(R.string.silver_value_milli));
                    }
                }
            }
        });
    }
}

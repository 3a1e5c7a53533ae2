/*
 * Lets the user sell gold or silver from their wallet by entering either a weight or a price, has
 * the host activity's API work out the other side, then opens a confirmation sheet. Each input
 * field has a watcher that checks the text, puts the button into calculate state and schedules a
 * delayed runnable. When that runnable fires it clears the other field and calls api(); the reply
 * comes back through getResult(), which fills both fields, shows the commission and switches the
 * button to pay. The watchers, the button click and the result handler all share the button state,
 * the last edited field and the gold and price values. Amounts sent to the server and compared
 * with the wallet are milligrams, whatever unit the field shows.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.bottom.ConfirmSellGoldBFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentSellGoldBinding;

import java.util.HashMap;

public class SellGoldFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the metal name that onCreateView reads back.
     */
    public static final String BIND_METAL = "ba";
    FragmentSellGoldBinding binding;
    private Context context;
    TextWatcher goldWatcher, priceWatcher;
    PrefSharedManager sharedManager;
    /**
     * Wallet balance for the chosen metal. It is divided by 1000 to show grams and compared
     * directly with the milligram sale value, so it is kept in milligrams.
     */
    long wallet;
    private MainFunctions functions;
    private Toast toast;
    private NumberTextWatcher format;
    private String metal;
    /**
     * Records which field the user typed in last, so the calculate button reruns the matching
     * runnable; -1 means neither has been edited yet.
     */
    private byte lastChangedField = -1;
    private static final byte FIELD_GOLD = 0;
    private static final byte FIELD_PRICE = 1;
    /**
     * isGram says whether the weight field is in grams (true) or milligrams (false); every
     * conversion to the server's milligram value branches on it.
     */
    boolean apiCall = false, isGram = true;
    /**
     * Read by the button click and by api(): only the calculate state lets a request go out, and
     * only the pay state opens the confirmation sheet.
     */
    int buttonState = BUTTON_STATUS_UNAVAILABLE;
    /**
     * Set true briefly by the calculate button so a pending runnable still calls the API when
     * automatic calculation is off in Config.
     */
    boolean byButtonReq = false;
    private String type;
    /**
     * Debounce delay of 4000 ms between the last keystroke and the automatic price calculation.
     */
    private final long DELAY = 1000 * 4; // Millisecond
    /**
     * The no-argument Handler posts to the looper of the thread that builds the fragment, so both
     * runnables and the byButtonReq reset run there.
     */
    private final Handler handler = new Handler();
    /**
     * workRunnable calculates from the weight field and workRunnable2 from the price field; each
     * watcher cancels both before posting its own, so at most one is pending.
     */
    private Runnable workRunnable, workRunnable2;
    private double gold;
    /**
     * Price in plain currency units with separators removed, as typed by the user or returned by
     * the server.
     */
    private long price;
    private long commission;
    private String commissionType;
    private String commissionVal;
    private static final int BUTTON_STATUS_UNAVAILABLE = 0;
    private static final int BUTTON_STATUS_CALCULATE = 1;
    private static final int BUTTON_STATUS_PAY = 2;

    /**
     * Factory that stores the metal name in the arguments bundle, so onCreateView can read it
     * through BIND_METAL.
     */
    public static SellGoldFragment newInstance(String metal) {
        SellGoldFragment fragment = new SellGoldFragment();
        Bundle args = new Bundle();
        args.putString(BIND_METAL, metal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept because later code casts it to MetalActivity and FragmentActivity, so the host must
        // be a MetalActivity.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSellGoldBinding.inflate(inflater, container, false);
        // Expected to be "gold" or "silver"; any other value leaves wallet at 0 and the title and
        // hint unset.
        metal = getArguments().getString(BIND_METAL);
        functions = new MainFunctions(context);
        toast = new Toast(context);
        sharedManager = new PrefSharedManager(context);
        format = new NumberTextWatcher(context);


        // Runs before the watchers exist; the unit listener refers to goldWatcher only when a unit
        // is picked, by which time it has been assigned.
        this.unitConfig();

        /* ------ Component Config ------*/
        if (metal.equals("gold")) {
            wallet = sharedManager.getProfile().getGold();
            binding.tvTitleGold.setText(context.getString(R.string.wallet_metal) + " " + context.getString(R.string.gold18));
            binding.cardGoldField.setHint(context.getString(R.string.gold_value_gram));
        } else if (metal.equals("silver")) {
            wallet = sharedManager.getProfile().getSilver();
            binding.tvTitleGold.setText(context.getString(R.string.wallet_metal) + " " + context.getString(R.string.silver));
            binding.cardGoldField.setHint(context.getString(R.string.silver_value_gram));
        }
        // Shows the wallet balance; tapping this view below copies the whole balance into the
        // weight field.
        binding.tvGold.setText(functions.goldText(wallet));

        priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips separators before parsing; e.g. "12,500" becomes "12500", which is longer
                // than 3 digits and parses to 12500.
                String val = s.toString();
                if (val.contains(",")) {
                    val = val.replaceAll(",", "");
                }
                if (val.contains(" ")) {
                    val = val.replaceAll(" ", "");
                }

                // Any value of 3 digits or fewer, including an empty field, counts as invalid:
                // price is reset to 0, the button is disabled and the commission is hidden.
                if (!val.isEmpty() && val.length() > 3) {
                    try {
                        lastChangedField = FIELD_PRICE;

                        price = Long.parseLong(val);
                        String currentString = format.format(price);
                        // The listener is detached while the formatted text is written back;
                        // otherwise setText would call this watcher again and restart the cycle.
                        binding.etPrice.removeTextChangedListener(this);
                        binding.etPrice.setText(currentString);
                        binding.etPrice.setSelection(currentString.length());
                        binding.etPrice.addTextChangedListener(this);

                        // More than 10 digits is shown as an error and cancels any pending
                        // calculation instead of scheduling one.
                        if (val.length() <= 10) {
                            binding.cardPriceField.setError(null);
                            binding.cardPriceField.setErrorEnabled(false);
                            buttonConfig(BUTTON_STATUS_CALCULATE);

                            if (workRunnable2 != null) {
                                handler.removeCallbacks(workRunnable2);
                            }
                            if (workRunnable != null) {
                                handler.removeCallbacks(workRunnable);
                            }

                            // When it fires, the weight field is cleared with its watcher
                            // detached, so that clearing does not disable the button or
                            // reschedule; type "price" tells the server the price is the given
                            // side.
                            workRunnable2 = () -> {
                                if (!apiCall && (Config.AUTO_CALCULATE_METAL_PRICE || byButtonReq)) {
                                    type = "price";
                                    binding.etGold.removeTextChangedListener(goldWatcher);
                                    binding.etGold.setText("");
                                    binding.etGold.addTextChangedListener(goldWatcher);
                                    api("calculate-metal-deal");
                                }
                            };
                            handler.postDelayed(workRunnable2, DELAY);
                        } else {
                            binding.cardPriceField.setError(context.getString(R.string.edittext_error_price_unformal));
                            binding.cardPriceField.setErrorEnabled(true);

                            // Unlike the weight field, the pending runnables are cancelled here
                            // only when automatic calculation is on.
                            if (Config.AUTO_CALCULATE_METAL_PRICE) {
                                if (workRunnable2 != null) {
                                    handler.removeCallbacks(workRunnable2);
                                }
                                if (workRunnable != null) {
                                    handler.removeCallbacks(workRunnable);
                                }
                            }

                            buttonConfig(BUTTON_STATUS_UNAVAILABLE);
                        }
                    } catch (Exception exception) {
                        // A failed parse, such as a non-digit character, is only logged, leaving
                        // price and the button as they were.
                        exception.printStackTrace();
                    }
                } else {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String val = s.toString();

                if (val.contains(".")) {
                    // Cuts the decimal part to 3 digits, i.e. milligram precision; e.g. "1.23456"
                    // becomes "1.234". The setText here runs this watcher again with the shortened
                    // text before this call goes on.
                    String[] data = val.split("\\.");

                    if (data.length > 1) {
                        if (data[1].length() > 3) {
                            val = data[0] + "." + data[1].substring(0, 3);
                            binding.etGold.setText(val);
                            binding.etGold.setSelection(val.length());
                        }
                    }
                }

                // A trailing point is dropped for parsing only, so "5." is read as 5 while the
                // field still shows "5.".
                if (val.endsWith(".")) {
                    val = val.replace(".", "");
                }

                // An empty field resets gold to 0, disables the button and hides the commission,
                // but unlike the price field sets no error.
                if (val.isEmpty()) {
                    gold = 0;
                    buttonConfig(BUTTON_STATUS_UNAVAILABLE);
                    binding.tvCommission.setVisibility(View.INVISIBLE);
                    binding.tvCommissionTitle.setVisibility(View.INVISIBLE);
                } else {
                    try {
                        lastChangedField = FIELD_GOLD;

                        gold = Double.parseDouble(val);

                        // Length counts every character, the point included; more than 10 gives an
                        // error and cancels any pending calculation.
                        if (val.length() <= 10) {
                            binding.cardGoldField.setError(null);
                            binding.cardGoldField.setErrorEnabled(false);
                            buttonConfig(BUTTON_STATUS_CALCULATE);

                            if (workRunnable2 != null) {
                                handler.removeCallbacks(workRunnable2);
                            }
                            if (workRunnable != null) {
                                handler.removeCallbacks(workRunnable);
                            }

                            // Mirror of the price runnable: it clears the price field with its
                            // watcher detached and sends type "gold" so the server treats the
                            // weight as the given side.
                            workRunnable = () -> {
                                if (!apiCall && (Config.AUTO_CALCULATE_METAL_PRICE || byButtonReq)) {
                                    type = "gold";
                                    binding.etPrice.removeTextChangedListener(priceWatcher);
                                    binding.etPrice.setText("");
                                    binding.etPrice.addTextChangedListener(priceWatcher);
                                    api("calculate-metal-deal");
                                }
                            };
                            handler.postDelayed(workRunnable, DELAY);
                        } else {
                            binding.cardGoldField.setError(context.getString(R.string.edittext_error_val_unformal));
                            binding.cardGoldField.setErrorEnabled(true);

                            if (workRunnable2 != null) {
                                handler.removeCallbacks(workRunnable2);
                            }
                            if (workRunnable != null) {
                                handler.removeCallbacks(workRunnable);
                            }

                            buttonConfig(BUTTON_STATUS_UNAVAILABLE);
                        }
                    } catch (Exception exception) {
                        // A string that does not parse as a double is only logged, leaving gold
                        // and the button state unchanged.
                        exception.printStackTrace();
                    }
                }
            }
        };

        binding.etPrice.addTextChangedListener(priceWatcher);
        binding.etGold.addTextChangedListener(goldWatcher);

        /* ------ Click ------*/
        binding.tvGold.setOnClickListener(v -> {
            // Fills in the whole balance in the current unit, e.g. a wallet of 2500 gives 2.5 in
            // grams or 2500 in milligrams; setText then runs goldWatcher, which schedules a
            // calculation.
            gold = isGram ? wallet / 1000.0 : wallet;
            if (gold > 0) {
                binding.etGold.setText(String.valueOf(gold));
            }
        });

        binding.btnPay.setOnClickListener(v -> {
            if (buttonState == BUTTON_STATUS_CALCULATE) {
                // Stays true for 500 ms; the runnable posted 100 ms later sees it and calls the
                // API even when automatic calculation is off.
                byButtonReq = true;

                if (workRunnable != null) {
                    handler.removeCallbacks(workRunnable);
                }
                if (workRunnable2 != null) {
                    handler.removeCallbacks(workRunnable2);
                }

                // Reuses the runnable of the field edited last; if neither runnable has been
                // created yet, nothing is posted.
                if (lastChangedField == FIELD_GOLD) {
                    if (workRunnable != null) {
                        handler.postDelayed(workRunnable, 100);
                    }
                } else if (lastChangedField == FIELD_PRICE) {
                    if (workRunnable2 != null) {
                        handler.postDelayed(workRunnable2, 100);
                    }
                }

                handler.postDelayed(() -> byButtonReq = false, 500);
            } else if (buttonState == BUTTON_STATUS_PAY) {
                // Turns the entered amount into milligrams, e.g. 1.234 g becomes 1234, rounded to
                // the nearest milligram.
                if (isGram) {
                    ((MetalActivity) context).value = Math.round(gold * 1000);
                } else {
                    ((MetalActivity) context).value = (long) gold;
                }

                // Checks run in order: zero or negative weight, then a balance smaller than the
                // milligram value; only then is the sheet opened, with price, value, net amount
                // after commission and commission details.
                if (gold <= 0) {
                    toast.toastError(context.getString(R.string.toast_gold_error));
                } else if (wallet < ((MetalActivity) context).value) {
                    toast.toastError(context.getString(R.string.toast_not_have_gold));
                } else {
                    ConfirmSellGoldBFragment.newInstance(price, ((MetalActivity) context).value,
                                    price - commission, commission, commissionType, commissionVal)
                            .show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                }
            }
        });

        return binding.getRoot();
    }

    /* ----------------------------------------------
     * Switching the value field between grams and milligrams
     * */
    private void unitConfig() {
        // Offers grams at position 0 and milligrams at position 1; the listener below treats
        // position 0 as grams.
        binding.tvUnit.setAdapter(new ArrayAdapter<>(context, R.layout.item_spinner, R.id.autoCompleteItem, new String[]{context.getString(R.string.gram), context.getString(R.string.milli_gram)}));
        binding.tvUnit.setText(context.getString(R.string.gram), false);
        // Grams start selected, so the field accepts decimals; in milligrams it takes whole
        // numbers only.
        binding.etGold.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.tvUnit.setOnItemClickListener((parent, view, position, id) -> {
            boolean lastIsGram = isGram;
            isGram = position == 0;

            // Picking the unit already selected changes nothing; a real change converts the value
            // in the field so the amount stays the same.
            if (lastIsGram != isGram) {
                // An empty field or a lone point counts as 0 before conversion.
                String val5 = binding.etGold.getText().toString().replaceAll(",", "");

                if (val5.isEmpty() || val5.equals(".")) {
                    gold = 0;
                } else {
                    gold = Double.parseDouble(val5);
                }

                if (isGram) {
                    // Milligrams to grams, e.g. 1500 becomes 1.5; the watcher is detached so the
                    // conversion does not schedule a new calculation.
                    gold = gold / 1000.0;
                    binding.etGold.removeTextChangedListener(goldWatcher);
                    binding.etGold.setText(String.valueOf(gold));
                    binding.etGold.addTextChangedListener(goldWatcher);
                    binding.etGold.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                    if (metal.equals("gold")) {
                        binding.cardGoldField.setHint(context.getString(R.string.gold_value_gram));
                    } else if (metal.equals("silver")) {
                        binding.cardGoldField.setHint(context.getString(R.string.silver_value_gram));
                    }
                } else {
                    // Grams to milligrams, e.g. 1.5 becomes 1500, written through
                    // functions.removeFloat because the field now takes whole numbers only.
                    gold = gold * 1000.0;
                    binding.etGold.removeTextChangedListener(goldWatcher);
                    binding.etGold.setText(functions.removeFloat(gold));
                    binding.etGold.addTextChangedListener(goldWatcher);
                    binding.etGold.setInputType(InputType.TYPE_CLASS_NUMBER);

                    if (metal.equals("gold")) {
                        binding.cardGoldField.setHint(context.getString(R.string.gold_value_milli));
                    } else if (metal.equals("silver")) {
                        binding.cardGoldField.setHint(context.getString(R.string.silver_value_milli));
                    }
                }
            }
        });
    }

    /**
     * Sets the look of the pay button and records the state that the click handler and api()
     * check. The pay state leaves the text alone because getResult sets it right after.
     */
    public void buttonConfig(int status) {
        switch (status) {
            case BUTTON_STATUS_PAY:
                binding.btnPay.setBackgroundResource(R.drawable.shape_button_primary_sm);

                break;
            case BUTTON_STATUS_CALCULATE:
                binding.btnPay.setText(context.getString(R.string.calculat));
                binding.btnPay.setBackgroundResource(R.drawable.shape_button_primary_sm);

                break;
            case BUTTON_STATUS_UNAVAILABLE:
                binding.btnPay.setText(context.getString(R.string.countinue));
                binding.btnPay.setBackgroundResource(R.drawable.shape_button_disable_sm);
                break;
        }

        buttonState = status;
    }

    /* ----------------------------------------------
     * Connect to Api and get response
     * */
    public void api(String type) {
        // Requests go out only in calculate state; once a result has moved the button to pay,
        // another request waits until a field is edited again.
        if (buttonState == BUTTON_STATUS_CALCULATE) {
            switch (type) {
                case "calculate-metal-deal":
                    // Converts to milligrams for the server, e.g. 1.234 g gives 1234; this.type
                    // ("gold" or "price") tells the server which side the user entered, unlike the
                    // method parameter.
                    long value = isGram ? Math.round(gold * 1000) : (long) gold;
                    ((MetalActivity) context).api.goldPriceCalculator(metal, "sell", this.type, value, price);
                    break;
            }
        }
    }

    /**
     * Receives the calculation reply and posts its work to the UI thread. The map values are cast
     * to Double, Long and String directly, so the reply must hold these types under these keys.
     */
    @SuppressLint("SetTextI18n")
    public void getResult(String type, HashMap<String, Object> map) {
        ((Activity) context).runOnUiThread(() -> {
            switch (type) {
                case "calculate-metal-deal":
                    // final_value is in milligrams; it is divided by 1000 below when the field
                    // shows grams.
                    gold = (double) map.get("final_value");
                    price = (long) map.get("final_price");
                    commission = (long) map.get("commission");
                    commissionType = (String) map.get("commission_type");
                    commissionVal = (String) map.get("commission_val");

                    // Both watchers are detached while the results are written, so filling the
                    // fields neither clears the other field nor schedules another request.
                    binding.etPrice.removeTextChangedListener(priceWatcher);
                    binding.etGold.removeTextChangedListener(goldWatcher);

                    /* ------ Component Config ------*/
                    binding.etPrice.setText(format.format(price));
                    binding.cardPriceField.setError(null);
                    binding.cardPriceField.setErrorEnabled(false);
                    binding.cardGoldField.setError(null);
                    binding.cardGoldField.setErrorEnabled(false);

                    if (isGram) {
                        gold = gold / 1000.0;
                        binding.etGold.setText(String.valueOf(gold));
                    } else {
                        binding.etGold.setText(format.format(String.valueOf(gold)));
                    }

                    binding.etPrice.addTextChangedListener(priceWatcher);
                    binding.etGold.addTextChangedListener(goldWatcher);

                    // A commission of zero or less hides both commission views; otherwise the
                    // title shows the percentage for "percent" or a fixed-fee text for "price".
                    if (commission <= 0) {
                        binding.tvCommission.setVisibility(View.INVISIBLE);
                        binding.tvCommissionTitle.setVisibility(View.INVISIBLE);
                    } else {
                        binding.tvCommission.setText(format.format(commission) + " " + context.getString(R.string.vahed_mali));
                        if (commissionType.equals("percent")) {
                            binding.tvCommissionTitle.setText(context.getString(R.string.gold_commission)
                                    .replace("{x}", commissionVal + " " + context.getString(R.string.percent)));
                        } else if (commissionType.equals("price")) {
                            binding.tvCommissionTitle.setText(context.getString(R.string.gold_commission2));
                        }
                        binding.tvCommission.setVisibility(View.VISIBLE);
                        binding.tvCommissionTitle.setVisibility(View.VISIBLE);
                    }

                    // The button now shows the net amount the user will receive, e.g. a price of
                    // 1,000,000 less a commission of 5,000 shows 995,000.
                    buttonConfig(BUTTON_STATUS_PAY);
                    binding.btnPay.setText(context.getString(R.string.receive) + " " + format.format(price - commission) + " " + context.getString(R.string.vahed_mali));
                    break;
            }
        });
    }
}

/*
 * Lets the user enter a gold amount and a message for a gift card, then passes them to a design
 * bottom sheet, and to a share sheet once the server confirms the card. A text watcher keeps the
 * shared `gold` field in milligrams whichever unit the dropdown shows. The unit listener rewrites
 * the field text when the unit changes. The pay button checks the message, the amount and the
 * settings minimum before it builds `giftCard`. API_Runner("gift-card") sends that object, and
 * getResult, on the UI thread, replaces the design sheet with the share sheet on success.
 */
package ir.quavirex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.common.reflect.TypeToken;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.bottom.GiftCardDesignBSFragment;
import ir.quavirex.app.bottom.GiftCardShareBSFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityBuyGiftCardBinding;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.GiftCard;
import ir.quavirex.app.model.Settings;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class BuyGiftCardActivity extends AppCompatActivity {

    /**
     * Holds the most recently created instance while it is alive. It is set in onCreate and
     * cleared in onDestroy.
     */
    public static BuyGiftCardActivity instance;

    /**
     * Built by the pay button and sent by API_Runner; it stays null until the pay button passes
     * every check.
     */
    public GiftCard giftCard;

    Context context = this;
    ActivityBuyGiftCardBinding binding;
    GiftCardDesignBSFragment giftCardDesignBottomFragment;

    MainFunctions functions;
    PrefSharedManager sharedManager;
    API api;
    Toast toast;

    /**
     * Kept in a field so the unit listener can detach it while rewriting the text and reattach it
     * afterwards, so the converted value is not parsed again.
     */
    TextWatcher goldWatcher;

    // gold amount in milligrams
    double gold;

    /**
     * True when the entry field is in grams (dropdown item 0) and false for milligrams (item 1);
     * it decides whether the watcher multiplies the typed number by 1000.
     */
    boolean isGram = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBuyGiftCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        functions = new MainFunctions(context);
        sharedManager = new PrefSharedManager(context);
        toast = new Toast(context);
        api = new API(context);

        // Read once here; the pay button's minimum check uses this copy rather than a fresh one.
        Settings setting = sharedManager.getSetting();
        instance = this;

        binding.tvGold.setText(functions.goldText(sharedManager.getProfile().getGold()));

        // Runs before the watcher is attached, so the initial gram selection and input type set
        // there do not pass through it.
        unitConfig();

        goldWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {

                String value = editable.toString();

                // keep at most three decimal places
                if (value.contains(".")) {
                    String[] parts = value.split("\\.");
                    // Example: "1.23456" becomes "1.234"; the setText below fires this watcher
                    // again with the shortened text before this call continues.
                    if (parts.length > 1 && parts[1].length() > 3) {
                        value = parts[0] + "." + parts[1].substring(0, 3);
                        binding.etGold.setText(value);
                        binding.etGold.setSelection(value.length());
                    }
                }

                if (value.endsWith(".")) {
                    value.replace(".", "");
                }

                // An emptied field resets gold to 0 so that no stale amount is kept.
                if (value.isEmpty()){
                    gold = 0;
                    return;
                }

                // Example in grams: "1.234" gives 1234.0 milligrams; in milligrams, "1234" stays
                // 1234.0. A parse failure leaves gold at its previous value.
                try {
                    if (isGram)
                        gold = Double.parseDouble(value) * 1000.0;
                    else
                        gold = Double.parseDouble(value);
                }catch (Exception e){
                    e.printStackTrace();
                    return;
                }

                // Only marks the field; gold has already been updated, and the pay button does not
                // check this error.
                if (value.length() > 10) {
                    binding.cardGoldField.setError(context.getString(R.string.edittext_error_val_unformal));
                    binding.cardGoldField.setErrorEnabled(true);
                } else {
                    binding.cardGoldField.setError(null);
                    binding.cardGoldField.setErrorEnabled(false);
                }
            }
        };

        binding.etGold.addTextChangedListener(goldWatcher);



        binding.imgBack.setOnClickListener(view -> onBack());

        binding.tvIncreaseWallet.setOnClickListener(view -> {
            Intent intent = new Intent(context, MetalActivity.class);
            intent.putExtra("type", "buy").putExtra("metal", "gold");
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });

        binding.btnPay.setOnClickListener(view -> {
            String msg = binding.etMessage.getText().toString().trim();

            if (msg.isEmpty()){
                binding.etMessage.setError(context.getString(R.string.et_error_null));
                return;
            }

            if (binding.etGold.getText().toString().trim().isEmpty()){
                binding.etGold.setError(context.getString(R.string.et_error_null));
                return;
            }

            // Both sides are in milligrams; the message shows the minimum in grams with up to
            // three decimals, so a minimum of 500 prints as "0.5".
            if (setting.minGoldGiftCard > this.gold) {
                toast.toastError(context.getString(R.string.toast_error_min_gold_gift_card).replace("{x}",
                        new DecimalFormat("#.###").format((setting.minGoldGiftCard / 1000.0))));
                return;
            }

            giftCard = new GiftCard();

            giftCard.type = "gold";
            // Rounds to three decimals; the design sheet then receives the value cut to whole
            // milligrams, e.g. 1234.5678 becomes 1234.568 here and 1234 there.
            double milligrams = Math.round(this.gold * 1000) / 1000.0;
            giftCard.value = String.valueOf(milligrams);
            giftCard.message = msg;

            giftCardDesignBottomFragment =
                    GiftCardDesignBSFragment.getInstance((long) milligrams, msg);
            giftCardDesignBottomFragment.show(getSupportFragmentManager(), "");
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    /**
     * Sends the `giftCard` built by the pay button, so it must run after that click; any other
     * method name does nothing.
     */
    public void API_Runner(String method){
        switch (method) {
            case "gift-card":
                api.newGiftCard(giftCard);
                break;
        }
    }

    /**
     * Posts to the UI thread so that callers on any thread can use it. On failure nothing is shown
     * and the design sheet stays open. The result is cast to a JSONObject and mapped into a
     * GiftCard for the share sheet.
     */
    public void getResult(String method, ApiJS apiJS){
        ((Activity)context).runOnUiThread(() -> {
            switch (method) {
                case "gift-card":
                    if(apiJS.isSuccess()) {
                        giftCardDesignBottomFragment.dismiss();
                        GiftCardShareBSFragment.getInstance((GiftCard) functions.jsonToModel((JSONObject) apiJS.getResult(),
                                new TypeToken<GiftCard>(){}.getType())).show(getSupportFragmentManager(), "");
                    }
                    break;
            }
        });
    }

    public void onBack(){
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points here, so destroying an older instance does not wipe a
        // newer one.
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    /**
     * Item 0 is grams and item 1 is milligrams, matching the isGram test below; grams start
     * selected, with decimal input.
     */
    private void unitConfig(){

        binding.tvUnit.setAdapter(new ArrayAdapter<>(context,
                R.layout.item_spinner, R.id.autoCompleteItem,
                new String[]{context.getString(R.string.gram), context.getString(R.string.milli_gram)}));
        binding.tvUnit.setText(context.getString(R.string.gram), false);
        binding.etGold.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        binding.tvUnit.setOnItemClickListener((adapterView, view, i, l) -> {
            boolean preSelect = isGram;
            isGram = i == 0;

            // Picking the unit that is already selected leaves the text and gold untouched.
            if (preSelect == isGram)
                return;

            // The text is still in the previous unit: milligrams when switching to grams, and
            // grams when switching to milligrams. Empty or unparsable text counts as 0.
            String text = binding.etGold.getText().toString();

            if (text.isEmpty())
                gold = 0;
            else {
                try {
                    gold = Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    gold = 0;
                }
            }

            // Example: "1500" milligrams becomes 1.5 and the field shows "1.5"; gold is then
            // scaled back to 1500 so that it stays in milligrams.
            if (isGram) {
                gold = gold / 1000;
                binding.etGold.removeTextChangedListener(goldWatcher);
                binding.etGold.setText(String.valueOf(gold));
                binding.etGold.addTextChangedListener(goldWatcher);
                binding.etGold.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                binding.cardGoldField.setHint(context.getString(R.string.gold_value_gram));
                gold = gold * 1000;
            } else {
                gold = gold * 1000;
                binding.etGold.removeTextChangedListener(goldWatcher);
                binding.etGold.setText(functions.removeFloat(gold));
                binding.etGold.addTextChangedListener(goldWatcher);
                binding.etGold.setInputType(InputType.TYPE_CLASS_NUMBER);
                binding.cardGoldField.setHint(context.getString(R.string.gold_value_milli));
            }
        });
    }
}

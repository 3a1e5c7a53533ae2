/*
 * Collects a bank card number for a new account. A watcher on the card field regroups the digits
 * as the user types, and once 16 or more digits are present it looks up the bank and shows its
 * name. The pay button strips the spaces, checks the length, fills a CreditCard with the number
 * and the last detected bankEn, and passes it to the API object. Results return through onResult
 * on the UI thread, where code 100 shows the server message and closes the screen.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.BankEnum;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityCreditCardBinding;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.CreditCard;
import ir.quavirex.app.builder.States;

public class CreditCardActivity extends AppCompatActivity implements States {

    Context context = this;
    CreditCard creditCard;
    Toast toast;
    Dialogs dialogs;
    API api;
    ActivityCreditCardBinding binding;
    MainFunctions functions;
    /**
     * Starts empty and is set only when the typed number reaches 16 digits; shortening the text
     * afterwards clears the shown name but leaves this value as it was.
     */
    String bankEn = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreditCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        api = new API(context);
        dialogs = new Dialogs(context);
        toast = new Toast(context);
        functions = new MainFunctions(context);

        binding.etCardNumber.addTextChangedListener(new TextWatcher() {
            // Guards against re-entry: the setText call below fires onTextChanged again, and
            // without this flag the watcher would call itself over and over.
            private boolean isUpdating = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isUpdating)
                    return;

                isUpdating = true;
                // Spaces are stripped so the raw digits are regrouped from scratch on every
                // change, whatever grouping the field held before.
                String inputString = s.toString().replaceAll(" ", "");
                StringBuilder formatter = functions.creditCardFormat(inputString);
                binding.etCardNumber.setText(formatter.toString());

                // Replacing the text resets the cursor, so it is moved back to the end of the
                // formatted string.
                binding.etCardNumber.setSelection(formatter.length());
                isUpdating = false;

                // Bank detection needs at least 16 raw digits; below that the name label is
                // emptied.
                if (inputString.length() >= 16) {
                    BankEnum bankEnum = BankEnum.getBankEnumByCardNumber(inputString);
                    bankEn = bankEnum.toString();
                    String bankName = BankEnum.getBankNameByBankEnum(bankEnum);
                    binding.tvBankName.setText(bankName);
                } else {
                    binding.tvBankName.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.btnPay.setOnClickListener(v -> {
            String cardNumber = binding.etCardNumber.getText().toString().replace(" ", "");

            // Checks run in order: an empty field gets the empty-field error, 1 to 15 digits get
            // the format error, and only 16 or more reach the API.
            if (cardNumber.isEmpty()) {
                binding.etCardNumber.setError(getString(R.string.et_error_null));
            } else if (cardNumber.length() < 16) {
                binding.etCardNumber.setError(getString(R.string.et_error_bank_format));
            } else {
                // A fresh CreditCard is built on each valid tap, so the field always holds the
                // number last sent.
                creditCard = new CreditCard();
                creditCard.cardNumber = cardNumber;
                creditCard.bankEn = bankEn;
                API_Runner("bank-account");
            }

        });


        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    /**
     * Dispatches a request by method name; only "bank-account" is handled and any other name does
     * nothing. creditCard must already be set by the pay button.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "bank-account":
                api.newCreditCard(creditCard);
                break;
        }
    }

    /**
     * Switches to the UI thread before touching views. Both the add and remove methods close the
     * screen on code 100; other codes or methods leave it open with no message.
     */
    public void onResult(int code, ApiJS model) {
        runOnUiThread(() -> {
            switch (model.getMethod()) {
                case "remove-bank-account":
                case "bank-account":
                    if (code == 100) {
                        toast.toastSuccess(model.getMsg());
                        onBack();
                    }
                    break;
            }
        });
    }

    /**
     * Used for both a back press and a successful save, so both leave with the same left slide
     * animation.
     */
    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}

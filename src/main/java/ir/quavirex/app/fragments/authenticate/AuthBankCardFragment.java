/*
 * Collects the bank card number for authentication, prefilled from the Auth in the arguments. A
 * text watcher keeps the field grouped by creditCardFormat and shows the bank name once 16 digits
 * are typed. Submit checks the length, sets level to recognize and sends auth with the do-auth
 * request.
 */
package ir.quavirex.app.fragments.authenticate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.AuthenticateActivity;
import ir.quavirex.app.builder.BankEnum;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentAuthenticateBankCardBinding;
import ir.quavirex.app.model.Auth;

public class AuthBankCardFragment extends Fragment {

    Context context;
    FragmentAuthenticateBankCardBinding binding;
    MainFunctions functions;
    public static final String BIND_AUTH = "ba";
    Auth auth;
    Toast toast;

    public AuthBankCardFragment() {

    }

    public static AuthBankCardFragment newInstance(Auth ba) {
        AuthBankCardFragment fragment = new AuthBankCardFragment();
        Bundle args = new Bundle();
        args.putSerializable(BIND_AUTH, ba);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            auth = (Auth) getArguments().getSerializable(BIND_AUTH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAuthenticateBankCardBinding.inflate(inflater, container, false);
        functions = new MainFunctions(context);
        toast = new Toast(context);

        // Prefill happens before the watcher is added, so this setText does not trigger it.
        binding.etCard.setText(functions.creditCardFormat(functions.text(auth.cardNumber)).toString());

        binding.etCard.addTextChangedListener(new TextWatcher() {
            private boolean isUpdating = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The setText below fires onTextChanged again; the flag makes that nested call
                // return at once instead of recursing.
                if (isUpdating)
                    return;

                isUpdating = true;
                // Spaces are stripped before regrouping, so an edit anywhere yields a fresh
                // grouping; the cursor is then moved to the end.
                String newString = s.toString().replaceAll(" ", "");
                StringBuilder formatted = functions.creditCardFormat(newString);
                binding.etCard.setText(formatted.toString());
                binding.etCard.setSelection(formatted.length());
                isUpdating = false;

                // Bank lookup runs only with 16 or more digits; shorter input clears the name,
                // e.g. 15 digits show nothing.
                if (newString.length() >= 16) {
                    BankEnum bank = BankEnum.getBankEnumByCardNumber(newString);
                    String bankName = BankEnum.getBankNameByBankEnum(bank);
                    binding.tvBankName.setText(bankName);
                } else {
                    binding.tvBankName.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.btnPay.setOnClickListener(v -> {
            // Spaces are removed so only digits are measured: an empty field gets the null error,
            // fewer than 16 digits get the format error, and only a long enough card changes auth.
            String card = binding.etCard.getText().toString().replace(" ", "");

            if(card.isEmpty())
                binding.etCard.setError(getString(R.string.et_error_null));
            else if(card.length() < 16)
                binding.etCard.setError(getString(R.string.et_error_bank_format));
            else {
                auth.level = "recognize";
                auth.cardNumber = card;

                ((AuthenticateActivity)context).object = auth;
                ((AuthenticateActivity)context).API_Runner("do-auth");
            }
        });

        return binding.getRoot();
    }
}

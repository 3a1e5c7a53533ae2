/*
 * Shows the payment step of authentication and sends the final submission. When the stored
 * settings give no positive authPrice it shows only a description; otherwise it shows the price, a
 * text naming the user's card and a pay button. Confirmation is blocked until a priced
 * authentication is paid, and both actions run through AuthenticateActivity's API_Runner.
 */
package ir.quavirex.app.fragments.authenticate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.AuthenticateActivity;
import ir.quavirex.app.builder.Functions;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentAuthenticatePayBinding;
import ir.quavirex.app.model.Auth;
import ir.quavirex.app.model.Settings;

public class AuthPayFragment extends Fragment {

    private Context context;
    public static final String BIND_AUTH = "ba";
    Auth auth;
    FragmentAuthenticatePayBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public AuthPayFragment() {
    }

    public static AuthPayFragment newInstance(Auth auth) {
        AuthPayFragment fragment = new AuthPayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BIND_AUTH, auth);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            auth = (Auth) getArguments().getSerializable(BIND_AUTH);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAuthenticatePayBinding.inflate(inflater , container , false);
        // Settings are read once when the view is built, and this same value is used by the
        // confirm check below.
        Settings settings = new PrefSharedManager(context).getSetting();
        Functions functions = new MainFunctions(context);
        Toast toast = new Toast(context);
        NumberTextWatcher watcher = new NumberTextWatcher(context);

        // A price of zero or less counts as free: the payment block is hidden and no pay listener
        // is set.
        if(settings.authPrice <= 0){
            binding.consDesc.setVisibility(View.VISIBLE);
            binding.consPriced.setVisibility(View.GONE);


        }else{
            binding.consPriced.setVisibility(View.VISIBLE);
            binding.consDesc.setVisibility(View.GONE);
            String desc = context.getString(R.string.auth_pay_desc);
            // The {card} placeholder in the description text is replaced with auth.cardNumber.
            desc = desc.replace("{card}" , auth.cardNumber);
            binding.tvDesc.setText(desc);
            // The price is formatted by the number watcher and followed by the currency unit
            // string.
            binding.tvPrice.setText(watcher.format(settings.authPrice) + " " +context.getString(R.string.vahed_mali));
            // The label and background reflect payed as it is when the view is built; nothing in
            // this fragment changes them afterward.
            if(auth.payed > 0){
                binding.btnPayment.setText(context.getString(R.string.payed));
                binding.btnPayment.setBackgroundResource(R.drawable.shape_button_success_outline_rounded);
            }else{
                binding.btnPayment.setText(context.getString(R.string.pay));
                binding.btnPayment.setBackgroundResource(R.drawable.shape_button_secondary_outline_rounded);
            }

            binding.btnPayment.setOnClickListener(view -> {
                // Taps on a paid record do nothing, so pay-auth is only requested while payed is
                // zero or less.
                if(auth.payed <= 0){
                    ((AuthenticateActivity)context).API_Runner("pay-auth");
                }

            });


        }

        // The operation block appears only when operationDesc has text.
        if(functions.text(auth.operationDesc).isEmpty()){
            binding.consOperation.setVisibility(View.GONE);

        }else{
            binding.consOperation.setVisibility(View.VISIBLE);
            binding.tvDescOp.setText(auth.operationDesc);
        }



        binding.btnConfirm.setOnClickListener(view -> {
            // Example: with authPrice 50000 and payed 0, the toast is shown and nothing is sent;
            // with authPrice 0, submit-auth is sent whatever payed holds.
            if(settings.authPrice > 0 && auth.payed <= 0){
                toast.toastErrorLong(context.getString(R.string.toast_first_pay));
                return;
            }else{
                ((AuthenticateActivity)context).API_Runner("submit-auth");
            }
        });

        return binding.getRoot();
    }


}

/*
 * Shows a transfer screen whose kind comes from the intent's "type" extra; for a metal transfer it
 * loads TransferMetalFragment with the metal name and an optional receiver code. Callers fill the
 * public transfer field and call API_Runner, and onResult handles the replies on the UI thread. A
 * receiver check pushes the name, phone and, when present, fee figures into the fragment. A
 * completed transfer shows a success toast and closes the screen. The static instance is set in
 * onCreate and cleared in onDestroy.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityTransferBinding;
import ir.quavirex.app.fragments.TransferMetalFragment;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Transfer;

import java.text.DecimalFormat;

import org.json.JSONObject;
import ir.quavirex.app.builder.States;

@SuppressLint("NonConstantResourceId")
public class TransferActivity extends AppCompatActivity implements States {
    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy.
     */
    public static TransferActivity instance;

    Context context = this;
    ActivityTransferBinding binding;

    public API api;
    Toast toast;
    PrefSharedManager sharedManager;
    /**
     * Formats with digit grouping; for example, 1234567 becomes 1,234,567 in an English locale.
     */
    DecimalFormat formatPrice;

    /**
     * Both requests in API_Runner send this same object, so it must be filled before either is
     * started.
     */
    public Transfer transfer;
    String type, metal;

    FragmentTransaction frTransaction;
    public TransferMetalFragment transferMetalFragment;
    /**
     * Receiver code from the optional "code" extra; it stays empty when the extra is absent and is
     * passed to the metal fragment.
     */
    public String receiverCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = ActivityTransferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        api = new API(context, this);
        sharedManager = new PrefSharedManager(context);
        toast = new Toast(context);
        formatPrice = new DecimalFormat("#,###");

        binding.imgBack.setOnClickListener(v -> onBack());

        // One transaction is opened here and committed once, after the type checks.
        frTransaction = getSupportFragmentManager().beginTransaction();

        Bundle bundle = getIntent().getExtras();
        // The extras and "type" must be present. "money" only sets the title, "metal" also loads
        // the fragment, and any other type leaves the page empty.
        type = bundle.getString("type");

        if(bundle.containsKey("code")){
            receiverCode = bundle.getString("code");
        }

        if(type.equals("money")){
            binding.tvTitle.setText(context.getString(R.string.title_transfer_money));

        }else if(type.equals("metal")){
            metal = bundle.getString("metal");
            // A metal other than gold or silver keeps the layout's default title but still loads
            // the fragment.
            if(metal.equals("gold"))
                binding.tvTitle.setText(context.getString(R.string.title_transfer_gold));
            else if(metal.equals("silver"))
                binding.tvTitle.setText(context.getString(R.string.title_transfer_silver));

            if (transferMetalFragment == null)
                transferMetalFragment = TransferMetalFragment.newInstance(metal, receiverCode);

            frTransaction.replace(R.id.frmPage, transferMetalFragment);
        }
        // Commits in every case, even when nothing was added, as for "money".
        frTransaction.commit();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    public void API_Runner(String method) {
        switch (method) {
            case "check-receiver":
                api.checkReceiver(transfer);
                break;

            case "transfer":
                api.newTransfer(transfer);
                break;
        }
    }

    /**
     * Routes replies by method name on the UI thread. Only codes -100000 and 100 are acted on;
     * other codes are ignored.
     */
    public void onResult(int resultCode, ApiJS apiJS) {
        ((Activity) context).runOnUiThread(() -> {
            switch (apiJS.getMethod()) {
                case "check-receiver":
                    // -100000 carries a server message, which is shown as an error.
                    if(resultCode == -100000){
                        toast.toastErrorLong(apiJS.getMsg());
                    }else if(resultCode == 100){
                        JSONObject data = (JSONObject) apiJS.getResult();
                        // optString returns an empty string for a missing key, so an absent name
                        // or phone is shown blank.
                        String name = data.optString("name");
                        String mobile = data.optString("phone");
                        transferMetalFragment.showReceiverInfo(name, mobile);

                        // Fee details are shown only when "final_value" is present; optDouble
                        // gives NaN and optLong gives 0 for a missing key.
                        if(data.has("final_value")) {
                            double finalBalance = data.optDouble("final_amount");
                            double finalVal = data.optDouble("final_value");
                            long commission = data.optLong("commission");
                            String commissionType = data.optString("commission_type");
                            String commissionVal = data.optString("commission_val");

                            // update data to ui
                            transferMetalFragment.showCalculationResult(
                                    finalVal,
                                    finalBalance,
                                    commission,
                                    commissionType,
                                    commissionVal
                            );
                        }
                    }
                    break;

                case "transfer":
                    if(resultCode == -100000){
                        toast.toastErrorLong(apiJS.getMsg());
                    }else if(resultCode == 100){
                        toast.toastSuccess(apiJS.getMsg());
                        // A completed transfer closes the screen after the success toast.
                        onBack();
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
        super.onDestroy();
        // Clears the static handle only if it still points here, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }
}

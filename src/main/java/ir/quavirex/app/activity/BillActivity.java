/*
 * Collects a bill key, a payment ID and a mobile number, checks their format, saves them through
 * DataModel and asks the API to check the bill. getBillCheck takes the checked bill fields and
 * shows a confirmation dialog. Accepting either pays through the gateway at once or requests a
 * metal price calculation, and a successful calculation opens PaymentWayFragment. doPay then takes
 * the chosen way and pays the bill, selling metal first for "silver". API_Runner reads the
 * bill_ID, bill_product, mobile, amount, gold and payMethod fields, so each caller sets them
 * before running a method.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ir.quavirex.app.DataModel;
import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.bottom.PaymentWayFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityBillBinding;
import ir.quavirex.app.fragments.AuthDialogFragment;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Auth;

import java.util.HashMap;
import java.util.Objects;
import ir.quavirex.app.builder.States;

public class BillActivity extends AppCompatActivity implements States {
    Context context = BillActivity.this;
    /**
     * Set in onCreate to the newest created screen.
     */
    public static BillActivity instance = null;
    ActivityBillBinding binding;
    MainFunctions functions;
    Toast toast;
    public Auth auth;
    public AuthDialogFragment authDialogFragment;
    PrefSharedManager sharedManager;
    API api;
    DataModel dataModel;
    /**
     * Sent with pay_bill. DialogBill sets it to 1 for gateway-only bills and to 0 before the price
     * calculation, and doPay may change it again before paying.
     */
    private int payMethod = 0;
    /**
     * Shared by the form, the check result and API_Runner. check_bill reads bill_ID, bill_product
     * and mobile, pay_bill reads the first two, and the price calculation parses amount.
     */
    String bill_ID, bill_product, type, amount, pay_type, mobile;
    /**
     * Amount chosen in doPay for "silver", kept so the sell-metal request can read it.
     */
    long gold;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toast = new Toast(context);
        functions = new MainFunctions(context);
        api = new API(context, this);
        sharedManager = new PrefSharedManager(context);
        instance = BillActivity.this;

        binding.btnBack.setOnClickListener(v -> onBackPress());
        binding.btnQrCode.setOnClickListener(v -> startScan());

        // Opened once here and reused by the confirm handler, which writes the entered values back
        // through it.
        dataModel = new DataModel(context, true);

        // Values passed in the launching intent win over saved ones. With no extras, the last
        // confirmed key and payment ID are restored, but only when they are non-empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            binding.etBillKey.setText(extras.getString("bill_token"));
            binding.etBillPay.setText(extras.getString("bill_product"));
        } else {
            if (!dataModel.getBillToken().isEmpty()) {
                binding.etBillKey.setText(dataModel.getBillToken());
            }
            if (!dataModel.getBillPay().isEmpty()) {
                binding.etBillPay.setText(dataModel.getBillPay());
            }
        }

        // Prefers the mobile saved by the last confirmed bill and falls back to the account mobile
        // from DataModel.
        if (dataModel.getBill_Save_Mobile().isEmpty()) {
            binding.etMobile.setText(dataModel.getMOBILE());
        } else {
            binding.etMobile.setText(dataModel.getBill_Save_Mobile());
        }

        functions.editTextMobileConfig(binding.etMobile);

        // Checks run in order and only the first failure is shown. For example, "0123456789"
        // passes the empty and leading-zero checks but stops at the length check with 10
        // characters. Values are saved and sent only when every check passes.
        binding.btnConfirm.setOnClickListener(v -> {
            if (binding.etBillKey.getText().toString().isEmpty()) {
                toast.toastWarning(getString(R.string.toast_error_bill_key_empty));
            } else if (binding.etBillKey.getText().toString().contains(" ") || binding.etBillKey.getText().toString().contains(".")) {
                toast.toastWarning(getString(R.string.toast_error_bill_key_format));
            } else if (binding.etBillPay.getText().toString().isEmpty()) {
                toast.toastWarning(getString(R.string.toast_error_bill_pay_empty));
            } else if (binding.etBillPay.getText().toString().contains(" ") || binding.etBillPay.getText().toString().contains(".")) {
                toast.toastWarning(getString(R.string.toast_error_bill_pay_format));
            } else if (binding.etMobile.getText().toString().isEmpty()) {
                toast.toastWarning(getString(R.string.toast_error_mobile_empty));
            } else if (!binding.etMobile.getText().toString().startsWith("0")) {
                toast.toastWarning(getString(R.string.toast_error_mobile_start_zero));
            } else if (binding.etMobile.getText().toString().length() < 11) {
                toast.toastWarning(getString(R.string.toast_error_mobile_length));
            } else if (binding.etMobile.getText().toString().contains(" ") || binding.etMobile.getText().toString().contains(".")) {
                toast.toastWarning(getString(R.string.toast_error_mobile_format));
            } else {
                bill_ID = binding.etBillKey.getText().toString();
                bill_product = binding.etBillPay.getText().toString();
                mobile = binding.etMobile.getText().toString();

                // Saved before the request, so the form can be refilled from DataModel even if the
                // check later fails.
                dataModel.setBillToken(bill_ID);
                dataModel.setBillPay(bill_product);
                dataModel.setBill_Save_Mobile(mobile);
                dataModel.apply();

                // Uses the bill_ID, bill_product and mobile fields that were just set above.
                API_Runner("check_bill");
            }
        });

        // Routes system back to onBackPress, so it behaves the same as the toolbar button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });
    }

    /**
     * Overwrites the entered key and payment ID with the checked values and stores the type,
     * amount and pay type before opening the dialog. The later payment steps read these fields.
     */
    public void getBillCheck(String ID, String PAY, String TYPE, String AMOUNT, String PAY_TYPE) {
        this.bill_ID = ID;
        this.bill_product = PAY;
        this.type = TYPE;
        this.amount = AMOUNT;
        this.pay_type = PAY_TYPE;
        DialogBill();
    }

    @SuppressLint("SetTextI18n")
    public void DialogBill() {
        // Wrapped in runOnUiThread so the dialog can be built from a call on any thread.
        runOnUiThread(() -> {
            Dialog detailBill = new Dialog(context);
            detailBill.requestWindowFeature(Window.FEATURE_NO_TITLE);
            detailBill.setContentView(R.layout.bill_dialog);
            // Color 0 is fully transparent, so only the layout's own background shows.
            Objects.requireNonNull(detailBill.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
            detailBill.setCanceledOnTouchOutside(false);
            detailBill.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            detailBill.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            detailBill.show();
            detailBill.setCanceledOnTouchOutside(false);
            @SuppressLint("CutPasteId") Button btnAccept = detailBill.findViewById(R.id.btn_accept);
            Button btnReject = detailBill.findViewById(R.id.btn_cancel);
            TextView mainKey = detailBill.findViewById(R.id.desk1);
            TextView product = detailBill.findViewById(R.id.tvDescBillPay);
            TextView mobile = detailBill.findViewById(R.id.tvMobileDesc);
            TextView price = detailBill.findViewById(R.id.desk7);
            mainKey.setText(bill_ID);
            product.setText(bill_product);
            // The mobile label shows the checked type, not the entered mobile.
            mobile.setText(type);
            // The amount is shown as received, for example "250000" followed by a space and the
            // currency string.
            price.setText(amount + " " + context.getString(R.string.vahed_mali));
            btnReject.setOnClickListener(v -> detailBill.dismiss());
            // The dialog closes on accept whatever pay_type holds. A value other than "1" or "0"
            // sends no request.
            btnAccept.setOnClickListener(v -> {
                detailBill.dismiss();
                // "1": let the user pick a payment way after the metal price is calculated; "0": pay through the gateway
                if (pay_type.equals("1")) {
                    payMethod = 0;
                    API_Runner("calculate-metal-deal");
                } else if (pay_type.equals("0")) {
                    payMethod = 1;
                    API_Runner("pay_bill");
                }
            });
        });
    }

    /**
     * Maps a method name to one API call, and unknown names do nothing. Each case reads its
     * arguments from fields, so those fields must be set first.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "check_bill": {
                api.checkBill(bill_ID, bill_product, mobile);
                break;
            }
            case "pay_bill": {
                api.payBill(bill_ID, bill_product, payMethod);
                break;
            }
            case "calculate-metal-deal": {
                // amount must be a plain decimal string. For example, "250000" parses to 250000L,
                // while a value containing separators makes parseLong throw.
                api.goldPriceCalculator("", "price", 0L, Long.parseLong(amount));
                break;
            }
            case "sell-metal": {
                api.sellMetal(gold);
                break;
            }
        }
    }

    /**
     * payMethod 0 pays from the wallet and 1 through the gateway ("gateway" and "gateway-wallet").
     * "silver" first sells the given gold and pays only after sell-metal returns 100. Unknown
     * methods do nothing.
     */
    public void doPay(String method, long gold) {
        switch (method) {
            case "silver": {
                // Kept for the sell-metal request. The payMethod of 0 set here is used by the
                // pay_bill request that follows a successful sale.
                this.gold = gold;
                payMethod = 0;
                API_Runner("sell-metal");
                break;
            }
            case "wallet": {
                payMethod = 0;
                API_Runner("pay_bill");
                break;
            }
            case "gateway-wallet":
            case "gateway": {
                payMethod = 1;
                API_Runner("pay_bill");
                break;
            }
        }
    }

    /**
     * Runs on the UI thread and acts only on calculate-metal-deal and sell-metal results, and only
     * with status 100. Any other method or status leaves the screen as it is.
     */
    public void onResult(int status, ApiJS data) {
        ((Activity) context).runOnUiThread(() -> {
            switch (data.getMethod()) {
                case "calculate-metal-deal": {
                    if (status == 100) {
                        HashMap<String, Object> map = ((HashMap<String, Object>) data.getResult());
                        // The result map must hold final_value as a Double and final_price as a
                        // Long, or these casts throw. The bill amount is parsed again, as in
                        // API_Runner.
                        PaymentWayFragment fragment = PaymentWayFragment.newInstance(Long.parseLong(amount), (Double) map.get("final_value"), (Long) map.get("final_price"));
                        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                        fragment.show(fragmentManager, "Fragment_Bottom_Dialog");
                    }
                    break;
                }
                case "sell-metal": {
                    if (status == 100) {
                        toast.toastSuccess(context.getString(R.string.toast_change_silver));
                        payMethod = 0;
                        // Pays from the wallet once the sale succeeds, using the bill fields
                        // stored by getBillCheck.
                        API_Runner("pay_bill");
                    }
                    break;
                }
            }
        });
    }

    /**
     * Opens ScanActivity with the extra "witch" set to 1, using a slide transition.
     */
    private void startScan() {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("witch", 1);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Shared by the back button and the back dispatcher callback, so both close the screen with
     * the same slide animation.
     */
    public void onBackPress() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}

/*
 * Hosts ChargeTopupFragment for a direct mobile top-up and carries its data through confirmation
 * and payment. setChargeData stores the mobile, operator, amount and kind, and launchDetailDlg
 * shows them in an invoice dialog. Accepting the dialog saves the mobile and requests a metal
 * price calculation, and a successful calculation opens PaymentWayFragment. doPay then sends the
 * top-up with the chosen payMethod, selling metal first for "silver". Requests built in API_Runner
 * read the CHARGE_* fields, gold and payMethod, so setChargeData has to run before the dialog or
 * any payment step.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ir.quavirex.app.DataModel;
import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.bottom.PaymentWayFragment;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.DigitConverter;
import ir.quavirex.app.builder.Functions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PermissionManager;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.fragments.AuthDialogFragment;
import ir.quavirex.app.fragments.ChargeTopupFragment;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Auth;

import java.util.HashMap;
import java.util.Objects;
import ir.quavirex.app.builder.States;

/**
 * Direct top-up screen. The form lives in ChargeTopupFragment, and the static instance points at
 * the last created screen until it is destroyed.
 */
public class BuyChargeActivity extends AppCompatActivity implements States {

    Context context = BuyChargeActivity.this;
    Toast toast;
    ImageButton btnBack, btnContact;
    PermissionManager permissionManager;
    Functions functions;
    Dialogs dialogs;
    public Auth auth;
    ChargeTopupFragment chargeFragment;
    public AuthDialogFragment authDialogFragment;
    public static BuyChargeActivity instance = null;
    /**
     * CHARGE_OPERATOR holds the display name shown in the dialog, while CHARGE_OPERATOR_INAX keeps
     * the operator code sent with the top-up.
     */
    String CHARGE_OPERATOR, CHARGE_MOBILE, CHARGE_AMOUNT, CHARGE_KIND, CHARGE_OPERATOR_INAX;
    NumberTextWatcher watcher;
    DigitConverter converter;
    PrefSharedManager sharedManager;
    API api;
    /**
     * Set only by doPay for "silver" and read by the sell-metal request.
     */
    long gold;
    /**
     * Sent with topup. doPay and a successful sale set it before each top-up request.
     */
    int payMethod = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_sharj);
        // Overwritten on every onCreate and cleared in onDestroy.
        instance = BuyChargeActivity.this;
        toast = new Toast(context);

        btnBack = findViewById(R.id.imgBack);
        btnContact = findViewById(R.id.imgContact);
        permissionManager = new PermissionManager(context);
        functions = new Functions(context);
        dialogs = new Dialogs(context);
        // Created here and placed into your_placeholder by the transaction below, replacing
        // whatever the container held.
        chargeFragment = new ChargeTopupFragment(context);
        watcher = new NumberTextWatcher(context);
        converter = new DigitConverter();
        sharedManager = new PrefSharedManager(context);
        api = new API(context, this);

        // Routes the toolbar back button through the overridden onBackPressed so it gets the same
        // slide transition.
        btnBack.setOnClickListener(v -> onBackPressed());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.your_placeholder, chargeFragment);
        fragmentTransaction.commit();

    }

    /**
     * Unknown names do nothing. do-auth sends the public auth field, which the caller must set
     * beforehand.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "topup": {
                api.topupCharge(CHARGE_OPERATOR_INAX, CHARGE_AMOUNT, CHARGE_MOBILE, CHARGE_KIND, payMethod);
                break;
            }
            case "do-auth": {
                api.auth(auth);
                break;
            }
            case "get-auth": {
                api.getAuth();
                break;
            }
            case "calculate-metal-deal": {
                // CHARGE_AMOUNT must parse as a long. For example, "50000" gives 50000L, while a
                // null amount or one containing separators makes parseLong throw.
                api.goldPriceCalculator("", "price", 0L, Long.parseLong(CHARGE_AMOUNT));
                break;
            }
            case "sell-metal": {
                api.sellMetal(gold);
                break;
            }

        }
    }

    /**
     * Maps MCI, RTL and MTN to the operator names shown in the invoice. Any other code leaves
     * CHARGE_OPERATOR at its previous value, which is null before the first call. The raw code is
     * kept separately for the request.
     */
    public void setChargeData(String Mobile, String operator, String Amount, String Kind) {
        switch (operator) {
            case "MCI": {
                CHARGE_OPERATOR = "همراه اول";
                break;
            }
            case "RTL": {
                CHARGE_OPERATOR = "رایتل";
                break;
            }
            case "MTN": {
                CHARGE_OPERATOR = "ایرانسل";
                break;
            }
        }
        this.CHARGE_MOBILE = Mobile;
        this.CHARGE_AMOUNT = Amount;
        this.CHARGE_KIND = Kind;
        this.CHARGE_OPERATOR_INAX = operator;
    }

    @SuppressLint("SetTextI18n")
    public void launchDetailDlg() {
        runOnUiThread(() -> {
            Dialog detailSharj  = new Dialog(context);
            detailSharj.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Reuses the bill dialog layout and rewrites its four titles for a direct top-up
            // invoice.
            detailSharj.setContentView(R.layout.bill_dialog);
            Objects.requireNonNull(detailSharj.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            detailSharj.setCanceledOnTouchOutside(false);
            detailSharj.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            detailSharj.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            detailSharj.show();
            @SuppressLint("CutPasteId") Button btnAccept = detailSharj.findViewById(R.id.btn_accept);
            Button btnReject = detailSharj.findViewById(R.id.btn_cancel);

            TextView mainKey = detailSharj.findViewById(R.id.desk1);
            TextView product = detailSharj.findViewById(R.id.tvDescBillPay);
            TextView mobile = detailSharj.findViewById(R.id.tvMobileDesc);
            TextView price = detailSharj.findViewById(R.id.desk7);
            TextView title = detailSharj.findViewById(R.id.title);
            TextView title1 = detailSharj.findViewById(R.id.title1);
            TextView title2 = detailSharj.findViewById(R.id.title2);
            TextView title3 = detailSharj.findViewById(R.id.title3);

            title.setText("فاکتور شارژ مستقیم");
            title1.setText("نوع شارژ :");
            title2.setText("نام اپراتور :");
            title3.setText("شماره موبایل :");

            // The kinds "amazing" and "permanent" get their own labels. Any other kind, including
            // an empty one, is shown as a regular direct charge.
            mainKey.setText(CHARGE_KIND.equals("amazing") ? "مستقیم - شگفت انگیز"
                    : CHARGE_KIND.equals("permanent") ? "مستقیم - سیم کارت دائمی" : "مستقیم - معمولی");
            product.setText(CHARGE_OPERATOR);
            // The mobile digits go through DigitConverter and the amount through
            // NumberTextWatcher.format before they are displayed.
            mobile.setText(converter.convert(CHARGE_MOBILE));
            price.setText(watcher.format(CHARGE_AMOUNT) + " " + context.getString(R.string.vahed_mali));
            btnReject.setOnClickListener(v -> detailSharj.dismiss());
            // Accepting saves the mobile through DataModel and starts the price calculation. The
            // top-up itself waits until a payment way is chosen.
            btnAccept.setOnClickListener(v -> {
                detailSharj.dismiss();
                DataModel dataModel = new DataModel(context, true);
                dataModel.setSharj_Save_Mobile(CHARGE_MOBILE);
                dataModel.apply();
                API_Runner("calculate-metal-deal");
            });
        });
    }


    /**
     * payMethod 0 pays from the wallet and 1 through the gateway ("gateway" and "gateway-wallet",
     * where the server's gateway invoice covers the payment). "silver" sells gold first, and
     * the top-up is sent only after sell-metal returns 100.
     */
    public void doPay(String method, long gold) {
        switch (method) {
            case "silver": {
                // Kept so the sell-metal request can read it. The top-up follows only after
                // onResult sees a successful sale.
                this.gold = gold;
                payMethod = 0;
                API_Runner("sell-metal");
                break;
            }
            case "wallet": {
                payMethod = 0;
                API_Runner("topup");
                break;
            }
            case "gateway-wallet":
            case "gateway": {
                payMethod = 1;
                API_Runner("topup");
                break;
            }
        }
    }

    /**
     * Runs on the UI thread and reacts only to status 100 for calculate-metal-deal and sell-metal.
     * Other results are ignored here.
     */
    public void onResult(int status, ApiJS data) {
        ((Activity) context).runOnUiThread(() -> {
            switch (data.getMethod()) {
                case "calculate-metal-deal": {
                    if (status == 100) {
                        HashMap<String, Object> map = ((HashMap<String, Object>) data.getResult());
                        // final_value and final_price must come back as a Double and a Long. The
                        // top-up amount is parsed again for the sheet.
                        PaymentWayFragment fragment = PaymentWayFragment.newInstance(Long.parseLong(CHARGE_AMOUNT), (Double) map.get("final_value"), (Long) map.get("final_price"));
                        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                        fragment.show(fragmentManager, "Fragment_Bottom_Dialog");
                    }
                    break;
                }
                case "sell-metal": {
                    if (status == 100) {
                        toast.toastSuccess(context.getString(R.string.toast_change_silver));
                        payMethod = 0;
                        // The top-up after a sale is charged to the wallet, using the CHARGE_*
                        // values already stored.
                        API_Runner("topup");
                    }
                    break;
                }
            }
        });
    }

    /**
     * Finishes with the reverse slide animation instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here. Destroying an older screen
        // after a newer one was created therefore keeps the newer reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}

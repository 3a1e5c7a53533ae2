/*
 * Runs the internet package purchase. onCreate requests the product list, and getInternetModel
 * fills a three-page pager with it, while three cards act as tabs kept in step with the pager.
 * setData stores the chosen package and opens a confirmation dialog. Accepting asks the server to
 * price the deal, and onResult opens the payment choice sheet with the returned figures. doPay
 * then buys directly by wallet or gateway, or first sells metal and buys only after that sale
 * succeeds. The string fields carry the selected package between these steps, so setData must run
 * before any pricing or purchase call.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import ir.quavirex.app.R;
import ir.quavirex.app.adapter.PagerInternet;
import ir.quavirex.app.api.API;
import ir.quavirex.app.api.API_Internet;
import ir.quavirex.app.bottom.PaymentWayFragment;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.fragments.AuthDialogFragment;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Auth;
import ir.quavirex.app.model.InternetModel;

import java.util.HashMap;
import ir.quavirex.app.builder.States;

public class BuyInternetActivity extends AppCompatActivity implements States {

    public static BuyInternetActivity instance;
    public Auth auth;
    public AuthDialogFragment authDialogFragment;


    CardView cardCustom, cardHamrahAval, cardIrancell;
    TextView tvCustom, tvHamrah, tvIrancell;
    ViewPager viewPager;

    Context context = this;
    API_Internet api_net;
    PrefSharedManager sharedManager;
    API api;
    Toast toast;

    String PRODUCT_ID, OPERATOR, NET_MOBILE, SIM_TYPE, TIME, OPERATOR_NAME, PRICE, NAME_INTERNET, TIME_NAME;

    /**
     * 0 means wallet and 1 means gateway; passed to buyInternet and reset to 0 on the metal path.
     */
    int payMethod = 0;
    /**
     * Amount passed to sellMetal on the "silver" payment path.
     */
    long gold;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_internet);
        instance = this;


        findViewById(R.id.btnBack).setOnClickListener(view ->{

            onBackPress();

        });

        initViews();

        api_net = new API_Internet(context, this);
        api = new API(context, this);
        toast = new Toast(context);

        sharedManager = new PrefSharedManager(context);

        // Swiping the pager updates the card highlight, and tapping a card updates both the
        // highlight and the page, so the two stay in step.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                customTabbarChangeListener(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
        viewPager.setCurrentItem(0);

        cardCustom.setOnClickListener(view -> {

            customTabbarChangeListener(0);
            viewPager.setCurrentItem(0);

        });

        // Index 1 is the Irancell card and index 2 the Hamrah card, matching
        // customTabbarChangeListener.
        cardIrancell.setOnClickListener(view -> {

            customTabbarChangeListener(1);
            viewPager.setCurrentItem(1);

        });

        cardHamrahAval.setOnClickListener(view -> {

            customTabbarChangeListener(2);
            viewPager.setCurrentItem(2);
        });

        // The list arrives later through getInternetModel; until then the pager has no adapter.
        API_Runner("get_products");
    }

    private void initViews() {

        viewPager = findViewById(R.id.pager);
        cardCustom = findViewById(R.id.cardView9);
        cardHamrahAval = findViewById(R.id.cardView11);
        cardIrancell = findViewById(R.id.cardView10);
        tvCustom = findViewById(R.id.tv1);
        tvHamrah = findViewById(R.id.tv3);
        tvIrancell = findViewById(R.id.tv2);

    }

    @SuppressLint("SetTextI18n")
    public void launchDetailDlg() {
        // Posts to the UI thread so that setData can be called from any thread; touching outside
        // the dialog does not close it.
        runOnUiThread(() -> {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_facture);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);

            Button accept = dialog.findViewById(R.id.btn_accept);
            Button cancel = dialog.findViewById(R.id.btn_cancel);

            TextView tvDesk1 = dialog.findViewById(R.id.desk1);
            TextView tvDesk2 = dialog.findViewById(R.id.tvMobileDesc);
            TextView tvDesk4 = dialog.findViewById(R.id.desk4);
            TextView tvDesk5 = dialog.findViewById(R.id.desk5);
            TextView tvDesk6 = dialog.findViewById(R.id.desk6);
            TextView tvDesk7 = dialog.findViewById(R.id.desk7);

            // Fills the invoice from the fields set by setData; the network type and the sixth row
            // are fixed text, and the currency label is appended to the price.
            tvDesk1.setText(NAME_INTERNET);
            tvDesk2.setText(TIME_NAME);
            tvDesk4.setText("4G");
            tvDesk5.setText(OPERATOR_NAME);
            tvDesk6.setText("ندارد");
            tvDesk7.setText(PRICE + " " + context.getString(R.string.vahed_mali));

            cancel.setOnClickListener(v -> dialog.dismiss());

            // Accepting does not buy yet; it only requests the pricing that the payment sheet
            // needs.
            accept.setOnClickListener(v -> {
                dialog.dismiss();
                API_Runner("calculate-metal-deal");
            });

        });

    }

    /**
     * Each case reads fields filled by earlier steps: setData for the package values, and doPay
     * for payMethod and gold. Unknown names do nothing.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "get_products":
                api_net.API_INAX_get_items();
                break;
            case "buy_internet":
                api.buyInternet(OPERATOR, PRICE, NET_MOBILE, TIME, SIM_TYPE, PRODUCT_ID, payMethod);
                break;
            case "sell-metal":
                api.sellMetal(gold);
                break;
            case "calculate-metal-deal":
                // PRICE must be a plain integer string; otherwise parseLong throws
                // NumberFormatException, as it also does for a null PRICE before setData has run.
                api.goldPriceCalculator("","price",0L,Long.parseLong(PRICE));
                break;
        }
    }

    /**
     * Stores the selected package and shows the confirmation dialog at once, replacing any earlier
     * selection.
     */
    public void setData(String PRODUCT_ID,
                        String TIME,
                        String OPERATOR,
                        String NET_MOBILE,
                        String SIM_TYPE,
                        String OPERATOR_NAME,
                        String PRICE,
                        String NAME_INTERNET,
                        String TIME_NAME) {
        this.PRODUCT_ID = PRODUCT_ID;
        this.TIME = TIME;
        this.OPERATOR = OPERATOR;
        this.NET_MOBILE = NET_MOBILE;
        this.SIM_TYPE = SIM_TYPE;
        this.OPERATOR_NAME = OPERATOR_NAME;
        this.PRICE = PRICE;
        this.NAME_INTERNET = NAME_INTERNET;
        this.TIME_NAME = TIME_NAME;

        launchDetailDlg();
    }

    public void getInternetModel(InternetModel internetModel) {
        runOnUiThread(() -> {
            // Rebuilt on each call; 3 is the page count, matching the three tab cards.
            PagerInternet adapter_internet = new PagerInternet(getSupportFragmentManager(), this, 3, internetModel);
            viewPager.setAdapter(adapter_internet);
        });
    }

    /**
     * Highlights the card for the position (0 custom, 1 Irancell, 2 Hamrah) and dims the other
     * two; any other position leaves the colors unchanged.
     */
    public void customTabbarChangeListener(int position) {
        if (position == 0) {
            cardCustom.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
            cardHamrahAval.setCardBackgroundColor(getResources().getColor(R.color.colorCardView));
            cardIrancell.setCardBackgroundColor(getResources().getColor(R.color.colorCardView));
            tvCustom.setTextColor(getResources().getColor(R.color.colorOnPrimary));
            tvHamrah.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            tvIrancell.setTextColor(getResources().getColor(R.color.colorTextSecondary));


        } else if (position == 1) {
            cardIrancell.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
            cardHamrahAval.setCardBackgroundColor(getResources().getColor(R.color.colorCardView));
            cardCustom.setCardBackgroundColor(getResources().getColor(R.color.colorCardView));
            tvIrancell.setTextColor(getResources().getColor(R.color.colorOnPrimary));
            tvHamrah.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            tvCustom.setTextColor(getResources().getColor(R.color.colorTextSecondary));

        } else if (position == 2) {
            cardHamrahAval.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
            cardCustom.setCardBackgroundColor(getResources().getColor(R.color.colorCardView));
            cardIrancell.setCardBackgroundColor(getResources().getColor(R.color.colorCardView));
            tvHamrah.setTextColor(getResources().getColor(R.color.colorOnPrimary));
            tvCustom.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            tvIrancell.setTextColor(getResources().getColor(R.color.colorTextSecondary));

        }
    }

    /**
     * Wallet and gateway (also "gateway-wallet") buy at once. Silver first sells metal, and the
     * purchase happens only after "sell-metal" returns code 100. `value` is used only for silver.
     * Unknown keys do nothing.
     */
    public void doPay(String key, long value) {
        switch (key) {
            case "wallet":
                payMethod = 0;
                API_Runner("buy_internet");
                break;
            case "gateway-wallet":
            case "gateway":
                payMethod = 1;
                API_Runner("buy_internet");
                break;
            case "silver":
                gold = value;
                payMethod = 0;
                API_Runner("sell-metal");
                break;
        }
    }

    /**
     * Dispatches on the method stored in the result, not on a parameter; only code 100 leads to
     * any action, and other codes are dropped silently.
     */
    public void onResult(int code, ApiJS result){
        ((Activity)context).runOnUiThread(() -> {
            switch (result.getMethod()) {
                case "sell-metal":
                    // Only a successful sale goes on to the purchase, which is always made as a
                    // wallet payment.
                    if (code == 100) {
                        toast.toastSuccess(context.getString(R.string.toast_change_silver));
                        payMethod = 0;
                        API_Runner("buy_internet");
                    }
                    break;
                case "calculate-metal-deal":
                    if (code == 100){
                        // The payment sheet receives the package price plus "final_value" as a
                        // Double and "final_price" as a Long; an entry of another type throws
                        // ClassCastException.
                        HashMap<String,Object> resultFinal = (HashMap<String, Object>) result.getResult();

                        PaymentWayFragment.newInstance((Long.parseLong(PRICE)),
                                        ((Double) resultFinal.get("final_value")),
                                        ((Long)resultFinal.get("final_price")))
                                .show(((FragmentActivity)context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                    }
                    break;
            }
        });
    }

    public void onBackPress() {

        this.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still refers to this activity, so a newer instance is kept.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}

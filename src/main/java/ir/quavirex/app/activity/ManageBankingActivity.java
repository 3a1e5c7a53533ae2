/*
 * Shows the user's wallet balance and opens the withdraw sheet, the card list and the payment
 * requests screens. onCreate builds the API object and asks for data through API_Runner. The reply
 * comes back in getEarnings, which posts to the UI thread, stores the amount in INVEN and shows
 * it. INVEN also acts as a state flag that the withdraw tap checks before it opens the bottom
 * sheet. The static api field and the static API_Runner let Update start a refresh without holding
 * this activity.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.NumberTextWatcherForThousand;
import ir.quavirex.app.builder.PersianDigitConverter;
import ir.quavirex.app.builder.Toast;

public class ManageBankingActivity extends AppCompatActivity {

    ConstraintLayout consTransCode,consTransMobile,consWithdraw,consWithdrawList,consCredit,consReqMonies;
    ImageButton btnBack;
    CardView cardMobile,cardCode,cardAuth;
    Context context;
    TextView tvInven;
    static API api;
    Toast toast;
    private boolean isRTL=true;
    public static Activity manageBankingActivity;
    /**
     * -1 means the balance has not arrived yet and -2 means the request failed. Any other value is
     * the balance itself, and the withdraw handler relies on these sentinels.
     */
    int INVEN=-1;
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A new instance overwrites this static reference, so it always points at the most
        // recently created screen.
        manageBankingActivity=this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_banking);
        context=this;
        initViews();
        // isRTL stays true unless the layout runs left to right, and getEarnings passes it to the
        // digit converter.
        if (context.getResources().getConfiguration().getLayoutDirection()==View.LAYOUT_DIRECTION_LTR){
            isRTL=false;
        }
        btnBack.setOnClickListener(view -> {
            onBackPressed();
        });
        toast=new Toast(context);
        // API_Runner reads the static api, so api must be assigned before the call on the next
        // line.
        api=new API(context,this);
        API_Runner();

        cardMobile.setVisibility(View.GONE);
        cardCode.setVisibility(View.GONE);
        findViewById(R.id.card_bank_3).setVisibility(View.GONE);
        findViewById(R.id.cardReqMonies).setVisibility(View.GONE);
        consWithdraw.setOnClickListener(view -> {
            if(INVEN==-1){
                toast.toastWarning(getString(R.string.error_inven_get_loading));
            }else if(INVEN==-2){
                toast.toastWarning(getString(R.string.error_inven_get_error));
            }else{
                // Balances under 10000 are refused. For example, INVEN 9500 shows a warning, while
                // 10000 opens the sheet with that amount.
                if(INVEN<10000){
                    toast.toastWarning(getString(R.string.error_inven_get));
                }else{
                    AddInventoryBottomSheetFragmnet dialog = new AddInventoryBottomSheetFragmnet();
                    dialog.setArguments(context,false,INVEN);
                    dialog.show(((FragmentActivity)context).getSupportFragmentManager(), "Add_Inventory_Bottom_Sheet_Fragmnet");
                }
            }
        });
        consCredit.setOnClickListener(view -> {
            startActivity(new Intent(context,CreditCardsActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });
        consWithdrawList.setOnClickListener(view -> {
            Intent intent = new Intent(context,PaymentReqsActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });
        consReqMonies.setOnClickListener(view -> {

        });

    }
    private void initViews(){
        btnBack=findViewById(R.id.imgBack);
        consTransCode=findViewById(R.id.cons_1);
        consTransMobile=findViewById(R.id.cons_2);
        consWithdraw=findViewById(R.id.cons_3);
        consWithdrawList=findViewById(R.id.cons_4);
        consCredit=findViewById(R.id.cons_5);
        tvInven=findViewById(R.id.textView54);
        cardCode=findViewById(R.id.card_bank_2);
        cardMobile=findViewById(R.id.card_bank);
        consReqMonies=findViewById(R.id.consReqMonies);
    }
    /**
     * This needs onCreate to have run at least once, because it uses the static api set there.
     * Every instance shares that api, and so does Update.
     */
    public static void API_Runner(){
        api.getMinData();
    }
    @SuppressLint("SetTextI18n")
    public void getEarnings(int outcome,int status){
        // The result can arrive off the main thread, so the view and INVEN are changed only inside
        // runOnUiThread.
        runOnUiThread(() -> {
            // Only status 1 counts as success. Any other status marks INVEN as failed with -2.
            if(status==1){
                INVEN=outcome;
                // The amount goes through the thousand-grouping helper, then through the digit
                // converter (which uses isRTL), and then gets the currency word appended.
                tvInven.setText(new PersianDigitConverter().PersianDigit(new NumberTextWatcherForThousand(null).getDecimalFormattedString(String.valueOf(outcome)),isRTL)+" "+context.getString(R.string.toman));
            }else{
                INVEN=-2;
                tvInven.setText("عدم دریافت");
            }

        });
    }
    /**
     * Update gives other code a way to refresh this screen's balance through the shared static
     * API.
     */
    public static class Update{
        public void Update(){
            API_Runner();
        }

    }

    public void startReciving(int price){
        // The price is sent as a String extra named "price", not as an int.
        startActivity(new Intent(context, CreditCardsActivity.class).putExtra("price", String.valueOf(price)));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
    /**
     * The screen restarts with its own intent. The zero transitions and the no-animation flag keep
     * both the finish and the restart from animating.
     */
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();

        overridePendingTransition(0, 0);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}

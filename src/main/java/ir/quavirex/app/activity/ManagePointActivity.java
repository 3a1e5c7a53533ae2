/*
 * Shows the user's coin balance and opens the lucky wheel, the coin-to-money exchange and the
 * festival page, each gated by a value in Config. onCreate fills in the balance from
 * MainActivity.USER_POINT and writes the exchange-rate text from Config. A tap on exchange checks
 * the status flag and the minimum balance, then opens ConvertDialog. Confirming that dialog calls
 * API_Runner(1), which asks the API to exchange the points. The static instance and the public
 * tvInven let other classes reach this screen.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.builder.Functions;
import ir.quavirex.app.builder.NumberTextWatcherForThousand;
import ir.quavirex.app.builder.PersianDigitConverter;
import ir.quavirex.app.builder.Toast;

public class ManagePointActivity extends AppCompatActivity {

    /**
     * Each onCreate sets this field, and nothing here clears it.
     */
    public static ManagePointActivity instance;
    CardView cardFestival;
    ConstraintLayout consCasino,consFestival,consExchange;
    TextView tvDescExchange;
    Context context;
    public TextView tvInven;
    ImageButton btnBack;
    Toast toast;
    API api;
    ImageView imgBanner;
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_point);
        context=this;
        instance=this;
        initViews();
        api = new API(context, this);
        toast = new Toast(context);
        tvInven.setText(new PersianDigitConverter().PersianDigit(new NumberTextWatcherForThousand(null).getDecimalFormattedString(String.valueOf(MainActivity.USER_POINT)),true)+" "+context.getString(R.string.point));
        // The text says that MIN_COIN_CONVERSION coins equal (int)(MIN_COIN_CONVERSION *
        // COIN_PRICE_CONVERSION) toman. For example, 1000 coins at 0.5 gives 500, and the int cast
        // drops any fraction.
        tvDescExchange.setText("هر "+new PersianDigitConverter().PersianDigit(new NumberTextWatcherForThousand(null).getDecimalFormattedString(String.valueOf(Config.MIN_COIN_CONVERSION)),true)+" سکّه برابر است با "+new PersianDigitConverter().PersianDigit(new NumberTextWatcherForThousand(null).getDecimalFormattedString(String.valueOf((int)(Config.MIN_COIN_CONVERSION * Config.COIN_PRICE_CONVERSION))),true)+" تومان");
        btnBack.setOnClickListener(view -> onBackPressed());
        // The festival card is hidden when the configured festival URL text comes back empty. Its
        // click handler is still registered.
        if(new Functions(context).text(Config.FESTIVAL_URL).equals(""))
            cardFestival.setVisibility(View.GONE);
        consCasino.setOnClickListener(view -> {
            // The wheel opens only when CASINO_ACTIVE is exactly 1. Any other value shows an error
            // toast.
            if(Config.CASINO_ACTIVE==1){
                Intent intent = new Intent(context, CasinoActivity.class);
                context.startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }else{
                toast.toastErrorLong("گردونه شانس درحال حاضر غیرفعال می باشد");
            }
        });
        consExchange.setOnClickListener(view -> {
            // Any status other than 1 blocks the exchange, before the balance is even checked.
            if(Config.EXCHANGE_COIN_TO_PRICE_STATUS!=1){
                toast.toastErrorLong("تبدیل سکّه فعلا غیرفعال می باشد");
            }else{
                // The balance must reach the minimum. For example, with a minimum of 1000, a
                // balance of 800 is refused and 1000 opens the dialog.
                if(MainActivity.USER_POINT<Config.MIN_COIN_CONVERSION){
                    toast.toastErrorLong("برای تبدیل حداقل "+Config.MIN_COIN_CONVERSION+" سکّه باید داشته باشید");
                }else{
                    ConvertDialog();
                }
            }
        });
        consFestival.setOnClickListener(view -> {
            Intent intent = new Intent(context, ItemActivity.class);
            intent.putExtra("title","جوایز و جشنواره ها");
            intent.putExtra("link",Config.FESTIVAL_URL);
            // The id extra is fixed at 1, along with the festival title and link for ItemActivity.
            intent.putExtra("id",1);
            context.startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });

    }
    /**
     * Only method code 1 is handled, and it triggers the point exchange. Other codes do nothing.
     */
    public void API_Runner(int method){
        switch (method){
            case 1:
                api.exchangePoint();
                break;
        }
    }
    private void initViews(){
        consCasino=findViewById(R.id.cons_1);
        consFestival=findViewById(R.id.cons_add_inven);
        tvInven=findViewById(R.id.textView54);

        consExchange=findViewById(R.id.cons_2);
        btnBack=findViewById(R.id.imgBack);
        tvDescExchange=findViewById(R.id.tvDesc3);
        cardFestival=findViewById(R.id.card_add_inven);

    }

    //Dialog
    @SuppressLint("SetTextI18n")
    private void ConvertDialog(){
        // The dialog has no title bar, a transparent background and full width, hides the
        // keyboard, and can't be dismissed by tapping outside.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_convert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView tvTransAmount,tvRecivedAmount,tvWageReciver;
        TextView btnAccept,btnCancel;
        tvTransAmount=dialog.findViewById(R.id.tvTransAmount);
        tvRecivedAmount=dialog.findViewById(R.id.tvRecivedAmount);
        tvWageReciver=dialog.findViewById(R.id.tvWageReciver);
        btnAccept=dialog.findViewById(R.id.btn1);
        btnCancel=dialog.findViewById(R.id.btn4);

        // The dialog offers the whole balance, so the coin amount shown is all of USER_POINT.
        tvTransAmount.setText(new PersianDigitConverter().PersianDigit(String.valueOf(MainActivity.USER_POINT),true)+" سکّه");
        // The amount received is (int)(USER_POINT * COIN_PRICE_CONVERSION). For example, 1500
        // coins at 0.5 gives 750 toman.
        tvRecivedAmount.setText(new PersianDigitConverter().PersianDigit(String.valueOf((int) (MainActivity.USER_POINT * Config.COIN_PRICE_CONVERSION)),true)+" تومان");
        // This field shows the value of 1000 coins at the current rate, truncated to an int. For
        // example, a rate of 0.5 shows 500.
        tvWageReciver.setText(new PersianDigitConverter().PersianDigit(String.valueOf((int) (Config.COIN_PRICE_CONVERSION * 1000.0)),true)+" تومان");
        btnAccept.setOnClickListener(view -> {
            dialog.hide();
            dialog.dismiss();
            // The dialog is closed before the request is sent, so the result is handled outside
            // this dialog.
            API_Runner(1);
        });
        btnCancel.setOnClickListener(view -> {
            dialog.hide();
            dialog.dismiss();
        });
    }
    @Override
    public void onBackPressed() {
        // Back finishes directly without calling super, then plays the slide-left exit.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}

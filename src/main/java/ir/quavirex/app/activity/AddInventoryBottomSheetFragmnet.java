/*
 * A bottom sheet where the user picks an amount of money and confirms it against a known balance.
 * The amount lives in EDITMONEY: the three preset buttons set it directly, while the plus and
 * minus buttons and typing change the text, and a watcher parses that text back into EDITMONEY.
 * The balance and the amount are shown with the same formatting and digit conversion, driven by
 * isRTL. On confirm, an amount from 5,000 to 1,000,000,000 that the balance covers goes to
 * ManageBankingActivity.startReciving. onSaveInstanceState keeps the mode and balance so a
 * recreated sheet can rebuild itself.
 */
package ir.quavirex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.builder.NumberTextWatcherForThousand;
import ir.quavirex.app.builder.PersianDigitConverter;
import ir.quavirex.app.builder.Toast;

public class AddInventoryBottomSheetFragmnet extends BottomSheetDialogFragment {

    public static AddInventoryBottomSheetFragmnet newInstance() {
        return new AddInventoryBottomSheetFragmnet();
    }

    private Context context;
    private boolean isRTL = true;
    /**
     * true for adding money; false swaps in the get_earn title and the get_money_req button text
     * in onCreateView.
     */
    private boolean isAdd = true;

    /**
     * Step added or removed by the plus and minus buttons.
     */
    private int ADDPRICE = 5000;
    /**
     * Amount currently chosen, as a plain integer; 0 means no usable amount and fails the confirm
     * range check.
     */
    private int EDITMONEY = 0;

    private int MIN_PRICE = 1000;
    /**
     * Presets for the first, second and third quick-pick buttons (tv1Btn, tv2Btn, tv3Btn).
     */
    private int PRICE1 = 20000;
    private int PRICE2 = 50000;
    private int PRICE3 = 100000;
    /**
     * Balance shown in the sheet and the upper limit for a confirmed amount.
     */
    private int Inven = 0;

    Toast toast;

    /**
     * Must be called before the sheet is shown, because onCreate and onCreateView read context.
     * Only a sheet the system recreates takes its context from the new host.
     */
    public void setArguments(Context mContext, int inventory){
        this.context = mContext;
        this.Inven = inventory;
    }
    /**
     * Also sets the mode; the other overload leaves isAdd at true.
     */
    public void setArguments(Context mContext, boolean isAdd, int inventory){
        this.context = mContext;
        this.isAdd = isAdd;
        this.MIN_PRICE = 10000;
        this.Inven = inventory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system after rotation or a process restore: the host is the new
        // activity, and the mode and balance come back from the saved state.
        if (context == null) {
            context = requireContext();
            isAdd = savedInstanceState.getBoolean("isAdd");
            Inven = savedInstanceState.getInt("Inven");
        }
        // isRTL starts true, so only an explicit left-to-right layout turns it off; it is passed
        // to every digit conversion below.
        if(context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            isRTL = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_inventory, container, false);
        // Built from the stored context, so setArguments or the recreation branch in onCreate must
        // have set it.
        toast = new Toast(context);
        Button btnProduct = view.findViewById(R.id.button2);
        ImageButton btnPlus = view.findViewById(R.id.imageButton3);
        ImageButton btnMinus = view.findViewById(R.id.imageButton4);
        TextView tv1Btn = view.findViewById(R.id.textView17);
        TextView tv2Btn = view.findViewById(R.id.textView18);
        TextView tv3Btn = view.findViewById(R.id.textView19);
        TextView tvInvento = view.findViewById(R.id.textView15);
        EditText etInvento = view.findViewById(R.id.textView20);
        TextView titleText = view.findViewById(R.id.textView13);
        if(!isAdd){
            titleText.setText(context.getString(R.string.get_earn));
            btnProduct.setText(R.string.get_money_req);
        }

        tvInvento.setText(new PersianDigitConverter().PersianDigit(new NumberTextWatcherForThousand(null).getDecimalFormattedString(String.valueOf(Inven)), isRTL));
        btnProduct.setOnClickListener(v -> {
            // Inclusive range 5,000 to 1,000,000,000; the plus button's 999,999,999 cap stays
            // inside it.
            if (EDITMONEY >= 5000 && EDITMONEY <= 1000000000) {
                // The sheet closes before the balance check, so an amount over the balance, such
                // as 50,000 against 30,000, closes it with only a toast and sends nothing.
                dismiss();
                if(context instanceof ManageBankingActivity) {
                    if (EDITMONEY > Inven) {
                        toast.toastWarning("مبلغ تعیین شده از موجودی شما بیشتر می باشد");
                    } else {
                        ((ManageBankingActivity) context).startReciving(EDITMONEY);
                    }
                }
            } else {
                // Out-of-range amounts, such as 0 or 3,000, keep the sheet open with the error
                // background.
                btnProduct.setBackgroundResource(R.drawable.btn_product_err);
            }
        });


        // Sets EDITMONEY itself only at the cap: otherwise it writes the new text and
        // afterTextChanged parses it back, e.g. 20,000 becomes "25,000" and then 25000. From
        // 999,994,999 up the amount is pinned to 999,999,999.
        btnPlus.setOnClickListener(v -> {
            if(EDITMONEY>=999999999-ADDPRICE){
                EDITMONEY = 999999999;
                etInvento.setText(new PersianDigitConverter().PersianDigit(new NumberTextWatcherForThousand(null).getDecimalFormattedString(String.valueOf(EDITMONEY)), isRTL));
            }else {
                etInvento.setText(new PersianDigitConverter().PersianDigit(new NumberTextWatcherForThousand(null).getDecimalFormattedString(String.valueOf(EDITMONEY+ADDPRICE)), isRTL));
            }
        });

        // Amounts of 5,000 or less drop to 0 rather than going negative; larger ones shrink by
        // 5,000 through the same text-then-parse path.
        btnMinus.setOnClickListener(v -> {
            if (EDITMONEY <= ADDPRICE) {
                EDITMONEY = 0;
                etInvento.setText(new PersianDigitConverter().PersianDigit(new NumberTextWatcherForThousand(null).getDecimalFormattedString(String.valueOf(EDITMONEY)), isRTL));
            }else{
                etInvento.setText(new PersianDigitConverter().PersianDigit(new NumberTextWatcherForThousand(null).getDecimalFormattedString(String.valueOf(EDITMONEY-ADDPRICE)), isRTL));
            }
        });

        // Each preset highlights its own button, resets the other two and sets EDITMONEY directly,
        // leaving the field empty.
        tv3Btn.setOnClickListener(v -> {
            tv1Btn.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            tv1Btn.setBackgroundResource(R.drawable.btn_add_inventory);
            tv2Btn.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            tv2Btn.setBackgroundResource(R.drawable.btn_add_inventory);
            tv3Btn.setTextColor(getResources().getColor(R.color.colorWhite));
            tv3Btn.setBackgroundResource(R.drawable.btn_selected_inventory);
            // Clearing the field fires onTextChanged, which sets the error background. The next
            // line restores the normal one, so the order matters. afterTextChanged sets EDITMONEY
            // to 0 for the empty text, so the preset is set after it.
            etInvento.setText("");
            btnProduct.setBackgroundResource(R.drawable.btn_product);
            EDITMONEY = PRICE3;
        });

        tv2Btn.setOnClickListener(v -> {
            tv1Btn.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            tv1Btn.setBackgroundResource(R.drawable.btn_add_inventory);
            tv2Btn.setTextColor(getResources().getColor(R.color.colorWhite));
            tv2Btn.setBackgroundResource(R.drawable.btn_selected_inventory);
            tv3Btn.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            tv3Btn.setBackgroundResource(R.drawable.btn_add_inventory);
            etInvento.setText("");
            btnProduct.setBackgroundResource(R.drawable.btn_product);
            EDITMONEY = PRICE2;
        });

        tv1Btn.setOnClickListener(v -> {
            tv1Btn.setTextColor(getResources().getColor(R.color.colorWhite));
            tv1Btn.setBackgroundResource(R.drawable.btn_selected_inventory);
            tv2Btn.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            tv2Btn.setBackgroundResource(R.drawable.btn_add_inventory);
            tv3Btn.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            tv3Btn.setBackgroundResource(R.drawable.btn_add_inventory);
            etInvento.setText("");
            btnProduct.setBackgroundResource(R.drawable.btn_product);
            EDITMONEY = PRICE1;
        });

        etInvento.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length counts separators: "5,000" (five characters) gets error colors, "10,000"
                // (six) normal ones. Only the look changes; the confirm listener decides by
                // EDITMONEY.
                if(s.length()<=5){
                    etInvento.setTextColor(getResources().getColor(R.color.colorError));
                    btnProduct.setBackgroundResource(R.drawable.btn_product_err);
                }else {
                    etInvento.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                    btnProduct.setBackgroundResource(R.drawable.btn_product);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed amount of five or more characters replaces any preset, so all highlights
                // are cleared; emptying the field for a preset takes the else branch and keeps
                // that preset highlighted.
                if (!s.toString().isEmpty() && s.length()>4) {
                    tv1Btn.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                    tv1Btn.setBackgroundResource(R.drawable.btn_add_inventory);
                    tv2Btn.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                    tv2Btn.setBackgroundResource(R.drawable.btn_add_inventory);
                    tv3Btn.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                    tv3Btn.setBackgroundResource(R.drawable.btn_add_inventory);
                    if(s.toString().contains(",")) {
                        // Separators are stripped and digits converted before parsing, e.g.
                        // "25,000" becomes 25000.
                        String str = s.toString().replace(",", "");
                        EDITMONEY = Integer.parseInt(new PersianDigitConverter().EnglishDigit(str, isRTL));
                    }else{
                        EDITMONEY = Integer.parseInt(new PersianDigitConverter().EnglishDigit(s.toString(), isRTL));
                    }
                } else {
                    // Empty or at most four characters ("999") is under the 5,000 minimum, so
                    // confirm refuses it rather than sending an earlier preset.
                    EDITMONEY = 0;
                }
            }
        });

        // TextWatchers run in the order added, so the parsing watcher above sees each change
        // before this one.
        etInvento.addTextChangedListener(new NumberTextWatcherForThousand(etInvento, isRTL));

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the two values the recreation branch in onCreate reads back; the amount itself
        // isn't saved.
        super.onSaveInstanceState(outState);
        outState.putBoolean("isAdd", isAdd);
        outState.putInt("Inven", Inven);
    }
}

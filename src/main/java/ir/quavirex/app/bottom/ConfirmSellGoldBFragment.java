/*
 * Shows a confirmation bottom sheet for selling gold: the price, commission and final amount, each
 * formatted with digit grouping and followed by the currency unit string, plus the gold amount and
 * a line on how the commission is charged. All values come from the Bundle built in newInstance.
 * Pressing pay dismisses the sheet and asks the hosting MetalActivity to run the sell-metal
 * request, so the host must be that activity.
 */
package ir.quavirex.app.bottom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.BottomFragmentConfirmSellGoldBinding;

import java.text.DecimalFormat;

public class ConfirmSellGoldBFragment extends BottomSheetDialogFragment {

    private Context context;

    BottomFragmentConfirmSellGoldBinding binding;
    DecimalFormat formatPrice;

    public ConfirmSellGoldBFragment() {
    }

    /**
     * Private Bundle keys written only by newInstance and read only by onCreateView, so the two
     * must stay in step.
     */
    private static final String BIND_PRICE = "bp";
    private static final String BIND_GOLD = "bg";
    private static final String BIND_FINAL_PRICE = "bfp";
    private static final String BIND_COMMISSION = "bc";
    private static final String BIND_COMMISSION_TYPE = "bct";
    private static final String BIND_COMMISSION_VAL = "bcv";

    public static ConfirmSellGoldBFragment newInstance(long price, double gold, long finalPrice, long commission, String commissionType, String commissionVal) {
        ConfirmSellGoldBFragment dialogFragment = new ConfirmSellGoldBFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BIND_PRICE, price);
        bundle.putDouble(BIND_GOLD, gold);
        bundle.putLong(BIND_FINAL_PRICE, finalPrice);
        bundle.putLong(BIND_COMMISSION, commission);
        bundle.putString(BIND_COMMISSION_TYPE, commissionType);
        bundle.putString(BIND_COMMISSION_VAL, commissionVal);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomFragmentConfirmSellGoldBinding.inflate(inflater, container, false);

        long bindPrice = getArguments().getLong(BIND_PRICE);
        // The gold amount is stored as a double but cast to long here, dropping any fraction: 2.75
        // becomes 2 before goldText formats it.
        long bindGold = (long) getArguments().getDouble(BIND_GOLD);
        long bindFinalPrice = getArguments().getLong(BIND_FINAL_PRICE);
        long bindCommission = getArguments().getLong(BIND_COMMISSION);
        String bindCommissionType = getArguments().getString(BIND_COMMISSION_TYPE);
        String bindCommissionVal = getArguments().getString(BIND_COMMISSION_VAL);

        // The pattern #,### groups digits in threes with no decimals, so 1250000 shows as
        // 1,250,000, using the default locale's grouping symbol.
        formatPrice = new DecimalFormat("#,###");

        MainFunctions functions = new MainFunctions(context);
        binding.tvGold.setText(functions.goldText(bindGold));

        binding.tvPrice.setText(formatPrice.format(bindPrice) + " " + context.getString(R.string.vahed_mali));
        binding.tvCommission.setText(formatPrice.format(bindCommission) + " " + context.getString(R.string.vahed_mali));
        binding.tvFinalPrice.setText(formatPrice.format(bindFinalPrice) + " " + context.getString(R.string.vahed_mali));

        // commissionType must not be null. With percent, {x} is filled with the value followed by
        // the percent string, e.g. 5 and a space then that string; with price a fixed text is
        // shown; any other type leaves tvDesc3 as laid out.
        if (bindCommissionType.equals("percent")) {
            binding.tvDesc3.setText(context.getString(R.string.gold_commission).replace("{x}", bindCommissionVal + " " + context.getString(R.string.percent)));
        } else if (bindCommissionType.equals("price")) {
            binding.tvDesc3.setText(context.getString(R.string.gold_commission2));
        }

        binding.btnPay.setOnClickListener(v -> {
            dismiss();
            ((MetalActivity) context).API_Runner("sell-metal");
        });

        binding.btnBack.setOnClickListener(v -> {
            dismiss();
        });

        return binding.getRoot();
    }
}

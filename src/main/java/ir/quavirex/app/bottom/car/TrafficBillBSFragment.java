/*
 * Shows a confirmation sheet about paying a traffic bill, with accept and cancel buttons. The
 * caller must call setArguments(Context, boolean) before showing it, because onCreateView uses the
 * context and MainFunctions set there. Accept closes the sheet. Depending on the intent flag, it
 * then applies a slide transition to the host activity or opens an external bill payment page.
 */
package ir.quavirex.app.bottom.car;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.BottomSheetReportBinding;

public class TrafficBillBSFragment extends BottomSheetDialogFragment {
    BottomSheetReportBinding binding;
    private Context context;
    private MainFunctions functions;
    /**
     * Set in setArguments. True makes accept run the activity transition; false makes it open the
     * payment page.
     */
    private boolean intent;

    public static TrafficBillBSFragment newInstance() {
        TrafficBillBSFragment f = new TrafficBillBSFragment();
        return f;
    }

    /**
     * Overload taking a Context and a flag instead of a Bundle. Nothing here goes into the
     * fragment arguments, so the values exist only on this instance.
     */
    public void setArguments(Context context, boolean intent) {
        this.context = context;
        this.intent = intent;
        this.functions = new MainFunctions(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No style is set here, so this sheet keeps the default theme instead of
        // CustomBottomSheetDialogTheme.
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetReportBinding.inflate(inflater, container, false);
        binding.tvTitle.setText(context.getString(R.string.pay_bill_traffic));
        binding.tvDesc.setText(context.getString(R.string.text_traffic_bill));
        binding.tvDesc.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/font_primary.ttf"));
        binding.btnAccept.setText(context.getString(R.string.accepted));
        binding.btnCancel.setText(context.getString(R.string.not_accepted));
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnAccept.setOnClickListener(v -> {
            // The sheet is dismissed before the chosen action runs; the context is still held in
            // the field, so the cast and openLink that follow can use it.
            dismiss();
            if(intent) {
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            } else {
                functions.openLink("https://sadad.shaparak.ir/BillPayment");
            }
        });
        return binding.getRoot();
    }
}

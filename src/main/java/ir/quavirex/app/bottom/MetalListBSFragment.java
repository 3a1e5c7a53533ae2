/*
 * Offers gold and silver for buying, selling or receiving metal, shows each metal's current price,
 * and routes the tap to the matching screen. The constructor stores the mode and prices both in
 * fields and in the arguments. When the system rebuilds the sheet through the empty constructor,
 * onCreate refills the fields from those arguments before onCreateView sets the title and prices
 * and wires both rows. A receive tap opens ReceivePhysicalActivity with only the metal; any other
 * mode opens MetalActivity with both mode and metal.
 */
package ir.quavirex.app.bottom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.activity.ReceivePhysicalActivity;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.databinding.BottomSheetListMetalBinding;

public class MetalListBSFragment extends BottomSheetDialogFragment {
    Context context;
    BottomSheetListMetalBinding binding;
    NumberTextWatcher watcher;

    private String type;
    /**
     * Prices as passed in, used only for the two descriptions and not forwarded to the next
     * screen.
     */
    private long goldPrice;
    private long silverPrice;

    /**
     * Mode values, also handed to MetalActivity unchanged as its "type" extra.
     */
    public static final String TYPE_BUY = "buy";
    public static final String TYPE_SELL = "sell";
    public static final String TYPE_RECEIVE = "receive";

    /**
     * type should be one of the TYPE_ constants. Any other value leaves the layout's own title,
     * and taps go to MetalActivity. All three are also kept in the arguments for a recreated sheet.
     */
    public MetalListBSFragment(String type, long goldPrice, long silverPrice) {
        this.type = type;
        this.goldPrice = goldPrice;
        this.silverPrice = silverPrice;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putLong("goldPrice", goldPrice);
        args.putLong("silverPrice", silverPrice);
        setArguments(args);
    }

    /**
     * Used by the system to recreate the sheet after rotation or a process restore.
     */
    public MetalListBSFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Recreated by the system: type and prices come back from the arguments.
        if (type == null) {
            type = requireArguments().getString("type");
            goldPrice = requireArguments().getLong("goldPrice");
            silverPrice = requireArguments().getLong("silverPrice");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetListMetalBinding.inflate(inflater, container, false);

        // Used here only to format the two prices.
        watcher = new NumberTextWatcher(context);

        switch (type) {
            case TYPE_BUY:
                binding.tvTitle.setText(context.getString(R.string.title_metal_list_buy));
                break;
            case TYPE_SELL:
                binding.tvTitle.setText(context.getString(R.string.title_metal_list_sell));
                break;
            case TYPE_RECEIVE:
                binding.tvTitle.setText(context.getString(R.string.title_metal_list_receive));
                break;
        }

        // Each price line is label, formatted price, then currency unit, joined by single spaces.
        binding.tvDescGold.setText(context.getString(R.string.current_price_) + " " + watcher.format(goldPrice) + " " + context.getString(R.string.vahed_mali));
        binding.tvDescSilver.setText(context.getString(R.string.current_price_) + " " + watcher.format(silverPrice) + " " + context.getString(R.string.vahed_mali));

        // Dismisses before starting the next screen; the receive branch returns early so each tap
        // launches exactly one activity.
        binding.consGold.setOnClickListener(v -> {
            dismiss();

            if (type.equals(TYPE_RECEIVE)) {
                Intent intent = new Intent(context, ReceivePhysicalActivity.class);
                intent.putExtra("metal", "gold");
                context.startActivity(intent);

                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                return;
            }

            Intent intent = new Intent(context, MetalActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("metal", "gold");
            context.startActivity(intent);

            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });

        // Same routing as the gold row with "silver" as the metal extra; the two listeners must be
        // kept in step.
        binding.consSilver.setOnClickListener(v -> {
            dismiss();

            if (type.equals(TYPE_RECEIVE)) {
                Intent intent = new Intent(context, ReceivePhysicalActivity.class);
                intent.putExtra("metal", "silver");
                context.startActivity(intent);

                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                return;
            }

            Intent intent = new Intent(context, MetalActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("metal", "silver");
            context.startActivity(intent);

            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });

        return binding.getRoot();
    }
}

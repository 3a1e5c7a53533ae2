/*
 * Shows a celebration bottom sheet for a gift card passed in through getInstance, drawn by
 * MainFunctions.giftCardMaker with its copy and scratch controls hidden. Confirm switches the host
 * MainActivity's bottom navigation to the ID_GOLD tab and closes the sheet; back only closes it.
 */
package ir.quavirex.app.bottom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.BottomSheetGiftCardShareBinding;
import ir.quavirex.app.model.GiftCard;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GiftCardCelebrateBSFragment extends BottomSheetDialogFragment {

    /**
     * Argument key for the serialized GiftCard; keeping it in the arguments lets a recreated sheet
     * read it again.
     */
    private static final String BUNDLE_GIFT_CARD = "bgc";
    BottomSheetGiftCardShareBinding binding;
    MainFunctions functions;
    Context context;
    GiftCard giftCard;

    public static GiftCardCelebrateBSFragment getInstance(GiftCard giftCard) {
        GiftCardCelebrateBSFragment bsFragment = new GiftCardCelebrateBSFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_GIFT_CARD, giftCard);
        bsFragment.setArguments(bundle);
        return bsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Kept for the resources, MainFunctions and the MainActivity cast used once the view
        // exists.
        context = ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetGiftCardShareBinding.inflate(inflater, container, false);
        functions = new MainFunctions(context);
        NumberFormat df = new DecimalFormat("#.###");
        Bundle args = getArguments();
        if (args != null) giftCard = (GiftCard) args.getSerializable(BUNDLE_GIFT_CARD);

        // The card value is a string parsed as a double and shown in thousands with up to three
        // decimals: "250000" gives "250", "1500" gives "1.5".
        functions.giftCardMaker(binding.incCard, giftCard.design, giftCard.pattern, giftCard.color, df.format(Double.parseDouble(giftCard.value) / 1000.0), giftCard.message, giftCard.code);
        binding.incCard.btnCopy.setVisibility(View.GONE);
        binding.incCard.btnCopy2.setVisibility(View.GONE);
        binding.incCard.scratch.setVisibility(View.GONE);
        binding.incCard.scratch2.setVisibility(View.GONE);
        binding.tvDesc.setText(context.getString(R.string.gift_card_celebrate));
        binding.btnConfirm.setText(context.getString(R.string.main_page));
        // Confirm casts the host to MainActivity, so this sheet has to be shown from that
        // activity.
        binding.btnConfirm.setOnClickListener(v -> {
            ((MainActivity) context).bottomNavigation.setSelectedItemId(MainActivity.ID_GOLD);
            dismiss();
        });
        binding.btnBack.setOnClickListener(v -> dismiss());

        return binding.getRoot();
    }
}

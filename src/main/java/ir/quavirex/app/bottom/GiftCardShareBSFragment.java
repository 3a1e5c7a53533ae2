/*
 * Shows a finished gift card, received as a serialized GiftCard, and lets the user share its code.
 * onCreateView restores the card from the arguments and draws it through
 * MainFunctions.giftCardMaker. It also wires the confirm button to a share intent built from a
 * text template. When the sheet closes inside BuyGiftCardActivity, onDismiss also calls that
 * activity's onBack.
 */
package ir.quavirex.app.bottom;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.BuyGiftCardActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.databinding.BottomSheetGiftCardShareBinding;
import ir.quavirex.app.model.GiftCard;
import ir.quavirex.app.model.Settings;

import java.text.DecimalFormat;

public class GiftCardShareBSFragment extends BottomSheetDialogFragment {
    Context context;
    BottomSheetGiftCardShareBinding binding;
    MainFunctions functions;

    private static final String BUNDLE_GIFT_CARD = "bgc";
    GiftCard giftCard;

    /**
     * The card travels as a Serializable argument, so it is available again when the fragment is
     * recreated.
     */
    public static GiftCardShareBSFragment getInstance(GiftCard giftCard) {
        GiftCardShareBSFragment fragment = new GiftCardShareBSFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_GIFT_CARD, giftCard);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetGiftCardShareBinding.inflate(inflater, container, false);

        functions = new MainFunctions(context);

        PrefSharedManager prefSharedManager = new PrefSharedManager(context);
        Settings settings = prefSharedManager.getSetting();

        DecimalFormat df = new DecimalFormat("#.###");

        Bundle bundle = this.getArguments();

        if (bundle != null) {
            giftCard = (GiftCard) bundle.getSerializable(BUNDLE_GIFT_CARD);
        }

        // value is a string of thousandths parsed as a double: "2500" shows as 2.5 and "750" as
        // 0.75.
        functions.giftCardMaker(binding.incCard, giftCard.design, giftCard.pattern, giftCard.color,
                df.format(Double.parseDouble(giftCard.value) / 1000.0), giftCard.message, giftCard.code);

        // Fills {code} with the card code and {url} with the website from the stored settings,
        // then passes the text and a share title to shareIntent.
        binding.btnConfirm.setOnClickListener(v -> functions.shareIntent(context.getString(R.string.gift_card_share_text)
                .replace("{code}", giftCard.code)
                .replace("{url}", settings.appWebsite), context.getString(R.string.gift_card_share)));

        binding.btnBack.setOnClickListener(v -> dismiss());

        return binding.getRoot();
    }

    /**
     * Runs whenever the sheet closes, by the back button or a swipe alike. In the purchase flow,
     * closing therefore always continues into the activity's onBack, and other hosts get no call.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        if (context instanceof BuyGiftCardActivity) {
            ((BuyGiftCardActivity) context).onBack();
        }
    }
}

/*
 * Lets the user pick a color, a design and a pattern for a gift card while a live preview redraws
 * after each pick, then checks the amount and passes the choices to the hosting
 * BuyGiftCardActivity to place the order. getInstance stores the gold amount and message in the
 * arguments, and onCreateView reads them once. Together with the three selection fields, they feed
 * every preview redraw in refreshCard. Each tile's listener changes one selection field and calls
 * refreshCard for its group, so those fields drive both the check marks and the preview.
 */
package ir.quavirex.app.bottom;

import android.content.Context;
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
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.BottomSheetGiftCardDesignBinding;
import ir.quavirex.app.model.GiftCard;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Settings;

import java.text.DecimalFormat;

public class GiftCardDesignBSFragment extends BottomSheetDialogFragment {
    Context context;
    BottomSheetGiftCardDesignBinding binding;
    MainFunctions functions;

    /**
     * Argument keys shared by getInstance and onCreateView; both sides must use the same constants
     * or the amount and message are lost.
     */
    private static final String BUNDLE_GOLD = "bg";
    private static final String BUNDLE_MESSAGE = "bm";
    /**
     * Current selections, preset to light, balloons and dots so the first preview and the initial
     * check marks show a complete card before any tap.
     */
    String color = GiftCard.GIFT_CARD_COLOR_LIGHT;
    String design = GiftCard.GIFT_CARD_DESIGN_BALLOONS_BLACK_GOLD;
    String pattern = GiftCard.GIFT_CARD_PATTERN_DOTS;
    /**
     * Stays empty in this sheet, so the preview is drawn without a code.
     */
    String code = "";
    /**
     * Amount in thousandths as received; gold holds the same value divided by 1000, formatted for
     * display.
     */
    long goldMilli;
    String gold;
    String message;
    private static final String TYPE_COLOR = "color";
    private static final String TYPE_DESIGN = "design";
    private static final String TYPE_PATTERN = "pattern";

    /**
     * Builds the sheet with the amount in thousandths and the card message in its arguments, so
     * both are kept if the fragment is recreated.
     */
    public static GiftCardDesignBSFragment getInstance(long gold, String message) {
        GiftCardDesignBSFragment fragment = new GiftCardDesignBSFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_GOLD, gold);
        bundle.putString(BUNDLE_MESSAGE, message);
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
        binding = BottomSheetGiftCardDesignBinding.inflate(inflater, container, false);

        functions = new MainFunctions(context);

        PrefSharedManager prefSharedManager = new PrefSharedManager(context);
        Settings settings = prefSharedManager.getSetting();
        Profile profile = prefSharedManager.getProfile();

        // Up to three decimals with trailing zeros dropped: 2500 thousandths shows as 2.5, 1000 as
        // 1 and 1234 as 1.234.
        DecimalFormat df = new DecimalFormat("#.###");
        Toast toast = new Toast(context);

        Bundle bundle = this.getArguments();

        // Without arguments goldMilli stays 0 and gold and message stay null, and those values go
        // to the preview unchanged.
        if (bundle != null) {
            goldMilli = bundle.getLong(BUNDLE_GOLD);
            gold = df.format(goldMilli / 1000.0);
            message = bundle.getString(BUNDLE_MESSAGE);
        }

        // Sets every group's check marks to the defaults; each call also redraws the preview, so
        // it is drawn three times here.
        refreshCard(TYPE_COLOR);
        refreshCard(TYPE_DESIGN);
        refreshCard(TYPE_PATTERN);

        binding.cardColorWhite.setOnClickListener(v -> {
            color = GiftCard.GIFT_CARD_COLOR_LIGHT;

            refreshCard(TYPE_COLOR);
        });
        binding.cardColorBlack.setOnClickListener(v -> {
            color = GiftCard.GIFT_CARD_COLOR_BLACK;

            refreshCard(TYPE_COLOR);
        });
        binding.cardColorGold.setOnClickListener(v -> {
            color = GiftCard.GIFT_CARD_COLOR_GOLD;

            refreshCard(TYPE_COLOR);
        });

        binding.cardDesign1.setOnClickListener(v -> {
            design = GiftCard.GIFT_CARD_DESIGN_RIBBON_GOLDEN;

            refreshCard(TYPE_DESIGN);
        });
        binding.cardDesign2.setOnClickListener(v -> {
            design = GiftCard.GIFT_CARD_DESIGN_BALLOONS_BLACK_GOLD;

            refreshCard(TYPE_DESIGN);
        });

        binding.cardPattern1.setOnClickListener(v -> {
            pattern = GiftCard.GIFT_CARD_PATTERN_NORMAL;

            refreshCard(TYPE_PATTERN);
        });
        binding.cardPattern2.setOnClickListener(v -> {
            pattern = GiftCard.GIFT_CARD_PATTERN_DOTS;

            refreshCard(TYPE_PATTERN);
        });
        binding.cardPattern3.setOnClickListener(v -> {
            pattern = GiftCard.GIFT_CARD_PATTERN_MODERN;

            refreshCard(TYPE_PATTERN);
        });

        // The selections are written into the host activity's giftCard and the gift-card request
        // is started only after both checks pass, so this sheet must be hosted by
        // BuyGiftCardActivity.
        binding.btnConfirm.setOnClickListener(v -> {
            // Both limits are compared in thousandths; with a minimum of 500 and an amount of 300
            // the error shows {x} as 0.5 and nothing is sent.
            if (settings.minGoldGiftCard > goldMilli) {
                toast.toastError(context.getString(R.string.toast_error_min_gold_gift_card)
                        .replace("{x}", df.format(settings.minGoldGiftCard / 1000.0)));

                return;
            }

            // Uses the profile read when the view was created, so a balance change after the sheet
            // opened is not seen here.
            if (profile.getGold() < goldMilli) {
                toast.toastError(context.getString(R.string.toast_not_enought_gold));

                return;
            }

            ((BuyGiftCardActivity) context).giftCard.color = color;
            ((BuyGiftCardActivity) context).giftCard.design = design;
            ((BuyGiftCardActivity) context).giftCard.pattern = pattern;

            ((BuyGiftCardActivity) context).API_Runner("gift-card");
        });

        binding.btnBack.setOnClickListener(v -> dismiss());

        return binding.getRoot();
    }

    /**
     * Updates the check marks of one group to match its selection field, then redraws the whole
     * preview with all current choices. A value matching no branch leaves that group's marks as
     * they were. Color marks become INVISIBLE and keep their space, while design and pattern marks
     * become GONE and free it.
     */
    private void refreshCard(String type) {
        switch (type) {
            case TYPE_COLOR:
                if (color.equals(GiftCard.GIFT_CARD_COLOR_LIGHT)) {
                    binding.checkColorWhite.setVisibility(View.VISIBLE);
                    binding.checkColorBlack.setVisibility(View.INVISIBLE);
                    binding.checkColorGold.setVisibility(View.INVISIBLE);
                } else if (color.equals(GiftCard.GIFT_CARD_COLOR_BLACK)) {
                    binding.checkColorWhite.setVisibility(View.INVISIBLE);
                    binding.checkColorBlack.setVisibility(View.VISIBLE);
                    binding.checkColorGold.setVisibility(View.INVISIBLE);
                } else if (color.equals(GiftCard.GIFT_CARD_COLOR_GOLD)) {
                    binding.checkColorWhite.setVisibility(View.INVISIBLE);
                    binding.checkColorBlack.setVisibility(View.INVISIBLE);
                    binding.checkColorGold.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_DESIGN:
                if (design.equals(GiftCard.GIFT_CARD_DESIGN_RIBBON_GOLDEN)) {
                    binding.checkDesign1.setVisibility(View.VISIBLE);
                    binding.checkDesign2.setVisibility(View.GONE);
                } else if (design.equals(GiftCard.GIFT_CARD_DESIGN_BALLOONS_BLACK_GOLD)) {
                    binding.checkDesign1.setVisibility(View.GONE);
                    binding.checkDesign2.setVisibility(View.VISIBLE);
                }

                break;
            case TYPE_PATTERN:
                if (pattern.equals(GiftCard.GIFT_CARD_PATTERN_NORMAL)) {
                    binding.checkPattern1.setVisibility(View.VISIBLE);
                    binding.checkPattern2.setVisibility(View.GONE);
                    binding.checkPattern3.setVisibility(View.GONE);
                } else if (pattern.equals(GiftCard.GIFT_CARD_PATTERN_DOTS)) {
                    binding.checkPattern1.setVisibility(View.GONE);
                    binding.checkPattern2.setVisibility(View.VISIBLE);
                    binding.checkPattern3.setVisibility(View.GONE);
                } else if (pattern.equals(GiftCard.GIFT_CARD_PATTERN_MODERN)) {
                    binding.checkPattern1.setVisibility(View.GONE);
                    binding.checkPattern2.setVisibility(View.GONE);
                    binding.checkPattern3.setVisibility(View.VISIBLE);
                }

                break;
        }

        // Runs for every group, so any single change also redraws the card with the other two
        // selections.
        functions.giftCardMaker(binding.incCard, design, pattern, color, gold, message, code);
    }
}

/*
 * Shows a bottom sheet with a bank card's owner, bank, logo, card number and sheba, all read as
 * strings from the argument bundle passed to newInstance. onAttach keeps the context, and
 * onCreateView later uses it to build MainFunctions and to open a follow-up sheet. Tapping the
 * card number, the card area or the sheba copies that value. The confirm button closes the sheet
 * and, when the challenge flag is set, opens ChallengeStartDoBSFragment.
 */
package ir.quavirex.app.bottom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.builder.ImageService;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.BottomSheetOfflineCardBinding;

public class OfflineCardBSFragment extends BottomSheetDialogFragment {

    MainFunctions functions;
    Context context;

    private static final String BIND_TITLE = "title",
            BIND_DESC = "desc",
            BIND_BUTTON = "button",
            BIND_CARD_BANK_NAME = "card_bank_name",
            BIND_CARD_BANK_IMG = "card_bank_img",
            BIND_CARD_OWNER = "card_owner",
            BIND_CARD_SHEBA = "card_sheba",
            BIND_CARD_NUMBER = "card_number",
            BIND_IS_CHALLENGE = "is_challenge";


    public OfflineCardBSFragment() {
    }

    /**
     * The bundle is stored as given; onCreateView calls getArguments() without a null check and
     * calls isEmpty on the bank image string, so callers must pass a bundle that holds at least
     * BIND_CARD_BANK_IMG.
     */
    public static OfflineCardBSFragment newInstance(Bundle args) {
        OfflineCardBSFragment fragment = new OfflineCardBSFragment();
        fragment.setArguments(args);

        return fragment;
    }

    BottomSheetOfflineCardBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why the custom
        // bottom-sheet theme is applied here in onCreate.
        int style = DialogFragment.STYLE_NORMAL, theme = R.style.CustomBottomSheetDialogTheme;
        setStyle(style, theme);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so this context is set in time for MainFunctions and
        // for the FragmentActivity cast in the confirm handler.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetOfflineCardBinding.inflate(inflater, container, false);
        functions = new MainFunctions(context);

        final String title, desc, button, cardBankName, cardBankImg,
                cardOwner, cardSheba, cardNumber, isChallenge;

        title = getArguments().getString(BIND_TITLE);
        desc = getArguments().getString(BIND_DESC);
        button = getArguments().getString(BIND_BUTTON);
        cardBankName = getArguments().getString(BIND_CARD_BANK_NAME);
        cardBankImg = getArguments().getString(BIND_CARD_BANK_IMG);
        cardNumber = getArguments().getString(BIND_CARD_NUMBER);
        cardSheba = getArguments().getString(BIND_CARD_SHEBA);
        cardOwner = getArguments().getString(BIND_CARD_OWNER);
        isChallenge = getArguments().getString(BIND_IS_CHALLENGE);

        // The flag is parsed once, so the confirm listener below captures a final boolean rather
        // than the raw string.
        final boolean BOOL_IS_CHALLENGE = functions.bool(isChallenge);

        binding.tvTitle.setText(title);
        binding.tvDesc.setText(desc);
        binding.btnConfirm.setText(button);
        binding.tvName.setText(cardOwner);
        binding.tvBankName.setText(cardBankName);
        binding.tvSheba.setText(cardSheba);
        // An empty image string hides the bank logo instead of loading a preview with the
        // placeholder drawable.
        if (!cardBankImg.isEmpty()) {
            ImageService.loadImgPrev(cardBankImg, binding.imgBank, R.drawable.ic_image);
        } else
            binding.imgBank.setVisibility(View.GONE);

        // The view shows the number as formatted by creditCardModernNumber, but the copy listeners
        // pass the raw cardNumber. The number text and the card container copy the same value.
        binding.tvCardNum.setText(functions.creditCardModernNumber(cardNumber));
        binding.tvCardNum.setOnClickListener(v -> functions.CopytoClipboard(cardNumber, "شماره کارت اپلیکیشن نمونه"));
        binding.tvSheba.setOnClickListener(v -> functions.CopytoClipboard(cardSheba, "شماره شبا / حساب اپلیکیشن نمونه"));
        binding.consCart.setOnClickListener(v -> functions.CopytoClipboard(cardNumber, "شماره کارت اپلیکیشن نمونه"));
        // The sheet is dismissed in every case. Only a true challenge flag goes on to build a new
        // bundle from string resources, with an empty url, and show ChallengeStartDoBSFragment
        // through the host's fragment manager, so the host context must be a FragmentActivity.
        binding.btnConfirm.setOnClickListener(v -> {
            dismiss();
            if (BOOL_IS_CHALLENGE) {
                Bundle params = new Bundle();
                params.putString("title", context.getString(R.string.challenge_offline_pay_title));
                params.putString("desc", context.getString(R.string.challenge_offline_pay_desc));
                params.putString("hint", context.getString(R.string.challenge_offline_pay_hint));
                params.putString("button", context.getString(R.string.challenge_offline_pay_button));
                params.putString("url", "");

                ChallengeStartDoBSFragment
                        .newInstance(params)
                        .show(((FragmentActivity) context)
                                .getSupportFragmentManager(), "Fragment_Bottom_Dialog");
            }
        });
        binding.btnBack.setOnClickListener(v -> dismiss());


        return binding.getRoot();
    }
}

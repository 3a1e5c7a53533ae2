/*
 * Shows the user's subset code with a description of the gold rewards for inviting, and offers
 * copying the code or sharing the app. The profile and settings are read once from
 * PrefSharedManager when the view is built. The description is composed from them before the
 * buttons are wired, so later changes to either are not reflected until the sheet is rebuilt.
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
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.BottomSheetMySubsetCodeBinding;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Settings;

public class MySubsetCodeBSFragment extends BottomSheetDialogFragment {
    Context context;
    BottomSheetMySubsetCodeBinding binding;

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
        binding = BottomSheetMySubsetCodeBinding.inflate(inflater, container, false);

        PrefSharedManager prefSharedManager = new PrefSharedManager(context);
        Profile profile = prefSharedManager.getProfile();
        Settings settings = prefSharedManager.getSetting();

        Toast toast = new Toast(context);
        MainFunctions functions = new MainFunctions(context);

        String subsetCode = profile.getSubsetCode();
        binding.tvCode.setText(subsetCode);

        String text;

        // Picks one of four texts by which reward amounts are positive. With presenter 5 and
        // presented 0, the presenter-only text is used with {x} as 5. Amounts are inserted as raw
        // numbers without any formatting.
        if (profile.subsetPresenterGold > 0 && profile.subsetPresentedGold > 0) {
            text = context.getString(R.string.invite_friends_desc)
                    .replace("{x}", String.valueOf(profile.subsetPresenterGold))
                    .replace("{y}", String.valueOf(profile.subsetPresentedGold));
        } else if (profile.subsetPresenterGold > 0) {
            text = context.getString(R.string.invite_friends_desc_presenter)
                    .replace("{x}", String.valueOf(profile.subsetPresenterGold));
        } else if (profile.subsetPresentedGold > 0) {
            text = context.getString(R.string.invite_friends_desc_presented)
                    .replace("{x}", String.valueOf(profile.subsetPresentedGold));
        } else {
            text = context.getString(R.string.invite_friends_desc_not);
        }

        // The sign-up gift is mentioned only when the presented reward is 0. With a sign-up gift
        // of 3, the text gains an Arabic comma (U+060C) and the sign-up sentence with {x} as 3.
        if (settings.clubSignUpGiftGold > 0 && profile.subsetPresentedGold == 0) {
            text += " \u060c " + context.getString(R.string.get_free_gold_desc_signup)
                    .replace("{x}", String.valueOf(settings.clubSignUpGiftGold));
        }

        binding.tvDesc.setText(text);

        binding.btnCopy.setOnClickListener(v -> {
            // Copies the code through MainFunctions.copy with the referral string as its label,
            // then shows a success toast.
            functions.copy(subsetCode, context.getString(R.string.referral));
            toast.toastSuccess(context.getString(R.string.toast_success_copy));
        });

        // Shares the text built by shareAppString under the share title.
        binding.btnConfirm.setOnClickListener(v -> functions.shareIntent(functions.shareAppString(), getString(R.string.share)));

        binding.btnBack.setOnClickListener(v -> dismiss());

        return binding.getRoot();
    }
}

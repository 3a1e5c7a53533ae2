/*
 * Shows a menu of four gift card actions: entering a code, making a card, listing cards and
 * receiving. The first three close the menu before moving on, either by opening another sheet
 * through the host MainActivity or by starting an activity with a slide-in transition. The last
 * only shows a coming-soon warning and leaves the menu open.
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
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.BuyGiftCardActivity;
import ir.quavirex.app.activity.GiftCardsActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.BottomSheetMenuGiftCardBinding;

public class GiftCardMenuBSFragment extends BottomSheetDialogFragment {
    Context context;
    BottomSheetMenuGiftCardBinding binding;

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
        binding = BottomSheetMenuGiftCardBinding.inflate(inflater, container, false);

        Toast toast = new Toast(context);

        // Selected state lets these descriptions scroll as a marquee when the layout gives them
        // that ellipsize mode.
        binding.tvDescGiftCard.setSelected(true);
        binding.tvDescMakeCard.setSelected(true);
        binding.tvDescListCards.setSelected(true);
        binding.tvDescReceive.setSelected(true);

        // Keeps the new sheet in MainActivity's giftCardUseBottomFragment field and shows it with
        // the activity's support fragment manager under an empty tag, so this row works only when
        // the host is MainActivity.
        binding.consGiftCard.setOnClickListener(v -> {
            dismiss();

            ((MainActivity) context).giftCardUseBottomFragment = new GiftCardUseBSFragment();
            ((MainActivity) context).giftCardUseBottomFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
        });

        // The menu is dismissed first so it is already gone when the user comes back from the
        // started activity.
        binding.consMakeCard.setOnClickListener(v -> {
            dismiss();

            context.startActivity(new Intent(context, BuyGiftCardActivity.class));

            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        });

        binding.consListCards.setOnClickListener(v -> {
            dismiss();

            context.startActivity(new Intent(context, GiftCardsActivity.class));

            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });

        binding.consReceive.setOnClickListener(v ->
                toast.toastWarning(context.getString(R.string.coming_soon)));

        return binding.getRoot();
    }
}

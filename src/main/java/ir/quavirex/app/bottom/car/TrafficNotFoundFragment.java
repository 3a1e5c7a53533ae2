/*
 * A bottom sheet with one confirm button. onCreate applies the custom sheet theme, and
 * onCreateView inflates the layout and makes the button dismiss the sheet.
 */
package ir.quavirex.app.bottom.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.databinding.BottomSheetTrafficNotfoundBinding;

/**
 * Tells that the lookup found no fines for the plate.
 */
public class TrafficNotFoundFragment extends BottomSheetDialogFragment {
    BottomSheetTrafficNotfoundBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is read when the dialog is built after onCreate, so it has to be set here to
        // take effect.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false because the fragment itself adds the returned root to the container.
        binding = BottomSheetTrafficNotfoundBinding.inflate(inflater, container, false);
        binding.btnConfirm.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}

/*
 * Collects a gift card code and asks the host MainActivity to submit it through API_Runner with
 * the use-gift-card action.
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
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.databinding.BottomSheetGiftCardUseBinding;

public class GiftCardUseBSFragment extends BottomSheetDialogFragment {
    Context context;
    BottomSheetGiftCardUseBinding binding;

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
        binding = BottomSheetGiftCardUseBinding.inflate(inflater, container, false);

        // Only a zero-length entry is stopped, with an error shown on the field; whitespace is
        // sent as typed. This listener does not close the sheet after starting the request.
        binding.btnConfirm.setOnClickListener(v -> {
            String code = binding.etCode.getText().toString();

            if (code.isEmpty()) {
                binding.etCode.setError(context.getString(R.string.et_error_null));

                return;
            }

            ((MainActivity) context).API_Runner("use-gift-card", code);
        });

        // Back only dismisses; nothing typed is sent.
        binding.btnBack.setOnClickListener(v -> dismiss());

        return binding.getRoot();
    }
}

/*
 * Shows a bottom sheet where the user types a subset code and passes it to LoginActivity. It must
 * be hosted by LoginActivity, because the confirm handler casts the context to it. The handler
 * stores the code in the activity's subsetCode field and then runs the activity's checkSubsetCode
 * request.
 */
package ir.quavirex.app.bottom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.LoginActivity;
import ir.quavirex.app.databinding.BottomSheetSubsetCodeBinding;

public class SubsetCodeBSFragment extends BottomSheetDialogFragment {
    BottomSheetSubsetCodeBinding binding;
    Context context;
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetSubsetCodeBinding.inflate(inflater, container, false);
        binding.btnConfirm.setOnClickListener(v -> {
            String temp = binding.etCode.getText().toString();
            // An empty entry only marks the field with an error and sends nothing. In neither
            // branch is the sheet dismissed here; only the back button closes it.
            if (temp.isEmpty()) {
                binding.cardCodeField.setError(context.getString(R.string.et_error_null));
            } else {
                ((LoginActivity)context).subsetCode = temp;
                ((LoginActivity)context).API_Runner("checkSubsetCode");
            }
        });
        binding.btnBack.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}

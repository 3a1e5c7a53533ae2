/*
 * Shows a bottom sheet asking the user for a challenge code, with title, description, hint and
 * button text taken from the fragment's arguments. On confirm with a non-empty code it dismisses
 * itself, opens a link if one was given, stores the code in the hosting ChallengesActivity and
 * asks that activity to run the new-record-challenge request. The host must be a
 * ChallengesActivity, since the click handler casts the context to it.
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
import ir.quavirex.app.activity.ChallengesActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.BottomSheetStartChallengeBinding;

public class ChallengeStartDoBSFragment extends BottomSheetDialogFragment {

    Context context;
    MainFunctions functions;

    BottomSheetStartChallengeBinding binding;

    public ChallengeStartDoBSFragment() {
    }

    /**
     * Argument keys callers use to fill the Bundle passed to newInstance; each value is read with
     * getString.
     */
    public static final String BIND_TITLE = "title";
    public static final String BIND_DESC = "desc";
    public static final String BIND_HINT = "hint";
    public static final String BIND_BUTTON = "button";
    public static final String BIND_URL = "url";

    public static ChallengeStartDoBSFragment newInstance(Bundle bundle) {
        ChallengeStartDoBSFragment dialogFragment = new ChallengeStartDoBSFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetStartChallengeBinding.inflate(inflater, container, false);
        // Built from the context saved in onAttach, which runs before onCreateView.
        functions = new MainFunctions(context);

        String bindTitle = getArguments().getString(BIND_TITLE);
        String bindDesc = getArguments().getString(BIND_DESC);
        String bindHint = getArguments().getString(BIND_HINT);
        String bindButton = getArguments().getString(BIND_BUTTON);
        // Callers must supply a url value, empty for no link, because the confirm handler calls
        // isEmpty on it.
        String bindUrl = getArguments().getString(BIND_URL);

        binding.tvTitle.setText(bindTitle);
        binding.tvDesc.setText(bindDesc);
        binding.cardCodeField.setHint(bindHint);
        binding.btnConfirm.setText(bindButton);

        binding.btnConfirm.setOnClickListener(v -> {
            String field = binding.etCode.getText().toString();
            // Empty input only marks the field with an error and keeps the sheet open.
            if (field.isEmpty()) {
                binding.cardCodeField.setError(context.getString(R.string.et_error_null));
            } else {
                dismiss();
                // The link opens before the activity receives the code and starts its request.
                if(!bindUrl.isEmpty()){
                    functions.openLink(bindUrl);
                }

                ((ChallengesActivity) context).field = field;
                ((ChallengesActivity) context).API_Runner("new-record-challenge");
            }
        });

        binding.btnBack.setOnClickListener(v -> {
            dismiss();
        });

        return binding.getRoot();
    }
}

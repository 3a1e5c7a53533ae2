package ir.quavirex.app.bottom.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.BottomSheetHelpBinding;

/**
 * Shows the help text for the given type in the medium font.
 */
public class HelpBottomFragment extends BottomSheetDialogFragment {
    private String type;
    private Context context;
    private MainFunctions functions;
    BottomSheetHelpBinding binding;

    /**
     * Context and type arrive through this constructor. The type is also kept in the arguments for
     * a recreated sheet.
     */
    public HelpBottomFragment(Context context, String type) {
        this.context = context;
        this.functions = new MainFunctions(context);
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    /**
     * Used by the system to recreate the sheet after rotation or a process restore.
     */
    public HelpBottomFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Recreated by the system: the host is the new activity and the type comes from the
        // arguments.
        if (context == null) {
            context = requireContext();
            functions = new MainFunctions(context);
            type = requireArguments().getString("type");
        }
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetHelpBinding.inflate(inflater, container, false);
        binding.tvHelp.setText(functions.getHelpText(type));
        // The font is loaded from assets on each view creation. createFromAsset throws if the path
        // is not in assets.
        binding.tvHelp.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/font_primary_medium.ttf"));
        return binding.getRoot();
    }
}

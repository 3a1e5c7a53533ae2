/*
 * Shows a help bottom sheet with a title, a description and an image, all read from the arguments
 * under the TITLE, DESC and IMAGE keys. The caller must set these arguments before the sheet is
 * shown. onCreateView reads them again each time the view is built.
 */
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
import ir.quavirex.app.databinding.BottomSheetPhotoHelpBinding;

public class HelpPhotoBottomFragment extends BottomSheetDialogFragment {
    BottomSheetPhotoHelpBinding binding;
    private Context context;
    private MainFunctions functions;
    String title,desc;
    /**
     * Drawable resource id taken from IMAGE. Bundle.getInt returns 0 when the key is missing.
     */
    int img;

    public static final String TITLE = "title";
    public static final String DESC = "desc";
    public static final String IMAGE = "image";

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

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetPhotoHelpBinding.inflate(inflater, container, false);
        functions = new MainFunctions(context);
        // getArguments returns null when no Bundle was set, so the reads below depend on the
        // caller having supplied one.
        Bundle arg = getArguments();
        title = arg.getString(TITLE);
        desc = arg.getString(DESC);
        img = arg.getInt(IMAGE);
        binding.tvTitle.setText(title);
        binding.tvDesc.setText(desc);
        // Only the description gets the asset font; the title keeps the theme typeface.
        binding.tvDesc.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/font_primary.ttf"));
        binding.image.setImageResource(img);
        return binding.getRoot();
    }
}

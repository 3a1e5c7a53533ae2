/*
 * Shows a bottom sheet with three contact options read from the saved Settings: a phone call, an
 * Instagram link and a web link. onCreateView reads the settings once, so later changes are not
 * seen until the view is built again. Each option closes the sheet after it acts.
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
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.BottomSheetSocialBinding;
import ir.quavirex.app.model.Settings;

public class SocialBSFragment extends BottomSheetDialogFragment {
    BottomSheetSocialBinding binding;
    private Context context;
    Toast toast;
    private MainFunctions functions;

    public static SocialBSFragment newInstance() {
        SocialBSFragment f = new SocialBSFragment();
        return f;
    }

    /**
     * Overloads setArguments with a Context instead of a Bundle. onAttach writes the host context
     * into the same field, so the value set here is replaced once the sheet is attached.
     */
    public void setArguments(Context context) {
        this.context = context;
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetSocialBinding.inflate(inflater, container, false);
        functions = new MainFunctions(context);
        toast = new Toast(context);
        Settings settings = new PrefSharedManager(context).getSetting();
        binding.consTel.setOnClickListener(v -> {
            // A call intent starts only when the formatted mobile number is not empty; otherwise a
            // warning toast says calling is unavailable. The sheet closes in both cases.
            if (!functions.text(settings.socialMobile).isEmpty()) {
                context.startActivity(functions.callIntent(settings.socialMobile));
            } else {
                toast.toastWarning(context.getString(R.string.error_about_call));
            }
            dismiss();
        });
        binding.consInstagram.setOnClickListener(v -> {
            // The Instagram and site values go to openLink unchecked, unlike the phone number.
            functions.openLink(settings.socialInstagram);
            dismiss();
        });
        binding.consWeb.setOnClickListener(v -> {
            functions.openLink(settings.socialSite);
            dismiss();
        });
        return binding.getRoot();
    }
}

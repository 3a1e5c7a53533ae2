/*
 * Shows a wheel picker of plate letters for TrafficFinesPlateActivity and reports each pick to
 * that activity's plate fragment. The letter to preselect comes through the constructor and is
 * also stored in the arguments. When the system rebuilds the sheet with the empty constructor,
 * onCreate restores it along with a fresh context and MainFunctions. onCreateView loads the letter
 * array, preselects the matching entry once the wheel is laid out, and forwards each selection by
 * its index.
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
import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.BottomSheetPlateAlphabetBinding;

import java.util.Arrays;

public class PlateAlphabetBottomFragment extends BottomSheetDialogFragment {
    BottomSheetPlateAlphabetBinding binding;
    private String selected;
    private Context context;
    private MainFunctions functions;
    String[] items;

    /**
     * selected is the letter to preselect, matched against array_plate. It is also kept in the
     * arguments for a recreated sheet.
     */
    public PlateAlphabetBottomFragment(Context context, String selected) {
        this.context = context;
        this.functions = new MainFunctions(context);
        this.selected = selected;
        Bundle args = new Bundle();
        args.putString("selected", selected);
        setArguments(args);
    }

    /**
     * Used by the system to recreate the sheet after rotation or a process restore.
     */
    public PlateAlphabetBottomFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Recreated by the system: the host is the new activity and the letter comes from the
        // arguments.
        if (context == null) {
            context = requireContext();
            functions = new MainFunctions(context);
            selected = requireArguments().getString("selected");
        }
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetPlateAlphabetBinding.inflate(inflater, container, false);
        // The letters are loaded only when the host is TrafficFinesPlateActivity; for any other
        // host, items is left unset.
        if (context instanceof TrafficFinesPlateActivity) {
            items = context.getResources().getStringArray(R.array.array_plate);
        }

        binding.wheelPicker.setData(Arrays.asList(items));

        // Position of selected within items. A value of -1 means no match, and the preselect step
        // below then skips it.
        int position = functions.getPositionInArrString(items, selected);

        // Posted so the position is applied after the wheel has been laid out with its data.
        binding.wheelPicker.post(() -> {
            if (position != -1) {
                binding.wheelPicker.setSelectedItemPosition(position);
            }
        });

        binding.wheelPicker.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/pelak_bold.ttf"));
        // The listener receives the index, not the letter, and passes it to the plate fragment
        // through the activity's static instance field.
        binding.wheelPicker.setOnItemSelectedListener((wheelPicker, data, position1) -> {
            if (context instanceof TrafficFinesPlateActivity) {
                TrafficFinesPlateActivity.instance.plateFragment.selectAlphabet(position1);
            }
        });
        return binding.getRoot();
    }

    /**
     * The empty override skips the dialog fragment's own state saving. The selected letter
     * survives a rebuild through the arguments instead.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
}

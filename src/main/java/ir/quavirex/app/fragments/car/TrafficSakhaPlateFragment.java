/*
 * Collects a national code and a mobile number for the Sakha step of the plate flow in
 * TrafficFinesPlateActivity. The fields are prefilled from the arguments, then from the first
 * saved Sakha entry, then from the first stored plate, and each later source overwrites the
 * earlier one. A valid pair is written into static fields of TrafficFinesPlateActivity and onto
 * the first stored plate. The host activity is then asked to show the fragment tagged fnld. Saved
 * entries appear in a RecyclerView, and removeSave and selectSave are public so code outside the
 * fragment can drop or apply an entry.
 */
package ir.quavirex.app.fragments.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.adapter.SakhaSavesAdapter;
import ir.quavirex.app.bottom.car.HelpPhotoBottomFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentTrafficSakhaPlateBinding;
import ir.quavirex.app.model.Plate;
import ir.quavirex.app.model.Save;

import java.util.List;

public class TrafficSakhaPlateFragment extends Fragment implements View.OnClickListener {
    FragmentTrafficSakhaPlateBinding binding;
    PrefSharedManager sharedManager;
    Context context;
    Toast toast;
    MainFunctions functions;
    boolean onBundle;
    /**
     * Created only when the stored list has at least one entry; removeSave relies on that case.
     */
    SakhaSavesAdapter savesAdapter;
    List<Save> saves;
    /**
     * Created on the first help tap and then reused, with new arguments set before each show.
     */
    HelpPhotoBottomFragment photoBottomFragment;
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String USER = "user";
    public static final String PASS = "pass";
    public static final String ERR_USER = "euser";
    public static final String ERR_PASS = "epass";
    /**
     * Prefill values and their error texts from the arguments; the e-prefixed pair is shown as
     * field errors.
     */
    private String mUser, mPass, eUser, ePass;

    public TrafficSakhaPlateFragment() {
    }

    /**
     * Packs the two field values and their error texts into the fragment arguments, which Android
     * keeps when the fragment is recreated.
     */
    public static TrafficSakhaPlateFragment newInstance(String user, String pass, String euser, String epass) {
        TrafficSakhaPlateFragment fragment = new TrafficSakhaPlateFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USER, user);
        bundle.putString(PASS, pass);
        bundle.putString(ERR_USER, euser);
        bundle.putString(ERR_PASS, epass);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Records that prefill values exist, because the fields are only created later, in
            // onCreateView.
            onBundle = true;
            mUser = getArguments().getString(USER);
            mPass = getArguments().getString(PASS);
            eUser = getArguments().getString(ERR_USER);
            ePass = getArguments().getString(ERR_PASS);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for onCreateView and onClick; Android calls onAttach before both, so the field is
        // set by then.
        this.context = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTrafficSakhaPlateBinding.inflate(inflater, container, false);
        toast = new Toast(context);
        functions = new MainFunctions(context);
        sharedManager = new PrefSharedManager(context);
        binding.btnTraffic.setOnClickListener(this);
        binding.consSakha.setOnClickListener(this);
        // Argument values go in first, so the saved-entry and stored-plate steps below can
        // overwrite them.
        if (onBundle) {
            binding.etMelliCode.setText(mUser);
            binding.etMobile.setText(mPass);
            if (!functions.text(eUser).equals("")) binding.etMelliCode.setError(eUser);
            binding.etMelliCode.requestFocus();
            if (!functions.text(ePass).equals("")) binding.etMobile.setError(ePass);
            // Focus is requested twice, so the mobile field ends up focused even when only the
            // national code has an error.
            binding.etMobile.requestFocus();
        }

        // Fills the {x} placeholder of the layout text with the plate built from the static plate
        // fields of TrafficFinesPlateActivity, so those fields must be set before this view is
        // built.
        String text = binding.tvDescSakha.getText().toString().replace("{x}", functions.plateStringOneLine(TrafficFinesPlateActivity.MACHINE_TYPE, TrafficFinesPlateActivity.PLATE_LEFT, TrafficFinesPlateActivity.PLATE_MID, TrafficFinesPlateActivity.PLATE_RIGHT, TrafficFinesPlateActivity.PLATE_ALPHABET));
        binding.tvDescSakha.setText(text);

        try {
            saves = sharedManager.getSakhaPlateList();
            // With no saved entries the adapter is never created and the card is hidden; INVISIBLE
            // still keeps the card's space in the layout.
            if (saves.size() > 0) {
                selectSave(saves.get(0));
                savesAdapter = new SakhaSavesAdapter(context, saves);
                binding.cardCars.setVisibility(View.VISIBLE);
                binding.recSaves.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                binding.recSaves.setHasFixedSize(true);
                binding.recSaves.setAdapter(savesAdapter);
            } else binding.cardCars.setVisibility(View.INVISIBLE);

            List<Plate> plate_list = sharedManager.getPlateList();
            if (plate_list.size() > 0) {
                Plate item = plate_list.get(0);
                // Only non-empty values from the first stored plate replace what is already in the
                // fields, so an empty stored code keeps the earlier value.
                if (!functions.text(item.getMelliCode()).isEmpty()) binding.etMelliCode.setText(item.getMelliCode());
                if (!functions.text(item.getMobile()).isEmpty()) binding.etMobile.setText(item.getMobile());
            }
        } catch (Exception e) {
            // Any exception in the block clears both stored lists, including one thrown by
            // selectSave or the adapter setup, and the fields keep whatever was set before the
            // failure.
            e.printStackTrace();
            // stored lists could not be read, drop them
            sharedManager.removeKey("list_sakha_plate");
            sharedManager.removeKey("list_plate");
        }
        return binding.getRoot();
    }

    /**
     * Expects position to be inside saves and savesAdapter to exist, which only holds when the
     * list loaded with entries. The shorter list is written back at once, and removing the last
     * entry hides the card.
     */
    public void removeSave(int position) {
        saves.remove(position);
        savesAdapter.notifyDataSetChanged_fix();
        if (saves.size() == 0) binding.cardCars.setVisibility(View.INVISIBLE);
        sharedManager.setSakhaPlateList(saves);
    }

    /**
     * A null entry is ignored; otherwise both fields are replaced with the entry's stored user and
     * pass.
     */
    public void selectSave(Save save) {
        if (save != null) {
            binding.etMelliCode.setText(save.getSekhaUser());
            binding.etMobile.setText(save.getSekhaPass());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnTraffic) {
                String nationalCodeSakha = binding.etMelliCode.getText().toString();
                String phoneNumber = binding.etMobile.getText().toString();
                // The checks run in order and only the first failure sets an error: empty code,
                // then empty mobile, then invalid national code, then mobile format.
                if (nationalCodeSakha.isEmpty()) binding.etMelliCode.setError(context.getString(R.string.et_error_null));
                else if (phoneNumber.isEmpty()) binding.etMobile.setError(context.getString(R.string.et_error_null));
                else if (!functions.validationNationalCode(nationalCodeSakha)) binding.etMelliCode.setError(context.getString(R.string.et_error_validate_mellicode));
                else if (phoneNumber.length() == 11 && phoneNumber.startsWith("0")) {
                    // Reaching this point needs exactly 11 characters starting with 0. For
                    // example, 09123456789 passes, while 9123456789 (10 characters) falls through
                    // to the phone error.
                    TrafficFinesPlateActivity.SAKHA_MELLI_CODE = nationalCodeSakha;
                    TrafficFinesPlateActivity.SAKHA_MOBILE = phoneNumber;
                    // Only the first stored plate gets the new code and mobile; with no stored
                    // plate nothing is saved.
                    List<Plate> plate_list = sharedManager.getPlateList();
                    if (plate_list.size() > 0) {
                        Plate p = plate_list.get(0);
                        p.setMelliCode(nationalCodeSakha);
                        p.setMobile(phoneNumber);
                        functions.doSave(p, "list_plate");
                    }

                    // The host activity builds and commits the fragment tagged fnld with type
                    // traffic_plate; the cast throws if the host is a different activity.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "traffic_plate");
                    ((TrafficFinesPlateActivity) context).fragment_instance("fnld", bundle);
                    ((TrafficFinesPlateActivity) context).fragment_commit("fnld");
                } else binding.etMobile.setError(getString(R.string.et_error_phone));

        } else if (id == R.id.consSakha) {
                Bundle bundle = new Bundle();
                bundle.putInt("image", R.drawable.img_banner_sakha);
                bundle.putString("title", context.getString(R.string.help_sekha_title));
                bundle.putString("desc", context.getString(R.string.help_sekha_desc_2));
                // The single instance gets fresh arguments holding the banner image, title and
                // description before every show.
                if (photoBottomFragment == null) photoBottomFragment = new HelpPhotoBottomFragment();
                photoBottomFragment.setArguments(bundle);
                // Shown through the activity's support fragment manager with an empty tag.
                photoBottomFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
        }
    }
}

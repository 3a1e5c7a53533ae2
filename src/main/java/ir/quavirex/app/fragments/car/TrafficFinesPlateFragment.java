/*
 * Collects a vehicle plate, either a car plate of three fields plus a letter or a motorcycle plate
 * of two fields, checks that each field is full, saves it, and hands off to the host activity. The
 * chosen vehicle type and the plate parts are kept in static fields of TrafficFinesPlateActivity,
 * written here before the activity's fragment_commit("fnsp") is called. Saved plates are read from
 * PrefSharedManager under "list_plate" into one list shared with the adapter. onAttach must run
 * before onCreateView, which needs the stored context. onCreateView must run before onStart and
 * onResume, which need the binding.
 */
package ir.quavirex.app.fragments.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.adapter.TrafficPlateSavesAdapter;
import ir.quavirex.app.bottom.car.PlateAlphabetBottomFragment;
import ir.quavirex.app.bottom.car.TrafficCreditFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentTrafficFinesPlateBinding;
import ir.quavirex.app.model.Configuration;
import ir.quavirex.app.model.Plate;

import java.util.ArrayList;
import java.util.List;

public class TrafficFinesPlateFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    MainFunctions functions;
    Context context;
    NumberTextWatcher watcher;
    PrefSharedManager sharedManager;
    Toast toast;
    FragmentTrafficFinesPlateBinding binding;
    TrafficPlateSavesAdapter savesAdapter;
    /**
     * The adapter gets this exact list instance, so it is only ever changed in place (clear,
     * addAll, remove) and then notified, never reassigned.
     */
    List<Plate> plates = new ArrayList<>();
    /**
     * Letter choices from R.array.array_plate; selectAlphabet indexes into this array by position.
     */
    String[] items;

    /**
     * Packs both strings into the argument bundle under the two keys above, so the framework can
     * restore them if it re-creates the fragment.
     */
    public static TrafficFinesPlateFragment newInstance(String param1, String param2) {
        TrafficFinesPlateFragment fragment = new TrafficFinesPlateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the whole fragment; later clicks cast it to FragmentActivity and
        // TrafficFinesPlateActivity, so the host must be that activity.
        this.context = context;
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTrafficFinesPlateBinding.inflate(inflater, container, false);

        toast = new Toast(context);

        functions = new MainFunctions(context);

        sharedManager = new PrefSharedManager(context);
        watcher = new NumberTextWatcher(context);
        items = context.getResources().getStringArray(R.array.array_plate);

        // getSetting is called before getConfigList, and the Configuration below is built from
        // that list to supply the description text.
        sharedManager.getSetting();
        Configuration config = new Configuration(sharedManager.getConfigList());

        binding.imgMotor.setOnClickListener(this);
        binding.imgCar.setOnClickListener(this);
        binding.tvAlphabet.setOnClickListener(this);
        binding.btnTraffic.setOnClickListener(this);
        binding.btnIncrease.setOnClickListener(this);

        savesAdapter = new TrafficPlateSavesAdapter(context, plates);
        binding.recSaves.setHasFixedSize(true);
        binding.recSaves.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.recSaves.setAdapter(savesAdapter);

        binding.tvDesc.setText(config.config("traffic_fines_plate_desc").get());

        // Each car field's watcher gets the field itself followed by the other two in rotating
        // order: left then middle and right, middle then right and left, right then left and
        // middle.
        binding.etLeft.addTextChangedListener(functions.plateCarTextWatcher(binding.etLeft, binding.etMiddle, binding.etRight));
        binding.etMiddle.addTextChangedListener(functions.plateCarTextWatcher(binding.etMiddle, binding.etRight, binding.etLeft));
        binding.etRight.addTextChangedListener(functions.plateCarTextWatcher(binding.etRight, binding.etLeft, binding.etMiddle));

        // The two motorcycle fields are paired the same way, each watcher getting its own field
        // first and then the other one.
        binding.etLeftMotor.addTextChangedListener(functions.plateMotorTextWatcher(binding.etLeftMotor, binding.etRightMotor));
        binding.etRightMotor.addTextChangedListener(functions.plateMotorTextWatcher(binding.etRightMotor, binding.etLeftMotor));

        // If reading the stored list throws, the "list_plate" key is removed so the next load
        // starts empty; plates stays cleared and the card's visibility is left unchanged.
        try {
            plates.clear();
            plates.addAll(sharedManager.getPlateList());
            // INVISIBLE rather than GONE keeps the saved-plates card's space in the layout when
            // the list is empty.
            if (plates.size() > 0) {
                binding.cardCars.setVisibility(View.VISIBLE);
                savesAdapter.notifyDataSetChanged_fix();
            } else binding.cardCars.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            sharedManager.removeKey("list_plate");
        }

        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so the wallet line shows the profile's current price,
        // formatted by the watcher and followed by the currency string.
        binding.tvWallet.setText(watcher.format(sharedManager.getProfile().getPrice()) + " " + context.getString(R.string.vahed_mali));
    }

    /**
     * Records the type in the activity's static MACHINE_TYPE, shows the matching plate layout, and
     * highlights the selected icon while dimming the other. Only "car" and "motor" are handled;
     * any other value changes nothing. The car branch redraws the plate from the current letter,
     * while the motor branch sets the plate card to the fixed colorPlate.
     */
    public void machineType(String type) {
        switch (type) {
            case "car":
                TrafficFinesPlateActivity.MACHINE_TYPE = "car";

                binding.consCarTag.setVisibility(View.VISIBLE);
                binding.consMotorTag.setVisibility(View.INVISIBLE);

                binding.imgCar.setImageResource(R.drawable.ic_car_light_outline);
                binding.imgCar.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextSecondaryInverse)));
                binding.cardCar.setCardBackgroundColor(context.getResources().getColor(R.color.colorTextSecondary));

                binding.imgMotor.setImageResource(R.drawable.ic_motor_outline);
                binding.imgMotor.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextSecondary)));
                binding.cardMotor.setCardBackgroundColor(context.getResources().getColor(R.color.colorCardView));

                functions.plateDesign(binding.tvAlphabet.getText().toString(), binding.cardPlate, binding.tvAlphabet, binding.imgIR, binding.etLeft, binding.etMiddle, binding.etRight);
                break;

            case "motor":
                TrafficFinesPlateActivity.MACHINE_TYPE = "motor";

                binding.consCarTag.setVisibility(View.INVISIBLE);
                binding.consMotorTag.setVisibility(View.VISIBLE);

                binding.cardMotor.setCardBackgroundColor(context.getResources().getColor(R.color.colorTextSecondary));
                binding.imgMotor.setImageResource(R.drawable.ic_motor_light_outline);
                binding.imgMotor.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextSecondaryInverse)));

                binding.cardCar.setCardBackgroundColor(context.getResources().getColor(R.color.colorCardView));
                binding.imgCar.setImageResource(R.drawable.ic_car_outline);
                binding.imgCar.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextSecondary)));
                binding.cardPlate.setCardBackgroundColor(context.getResources().getColor(R.color.colorPlate));
                break;
        }
    }

    /**
     * Removes by position, so an index outside the list throws. For example, with two saved
     * plates, removing index 0 leaves one, the card stays visible, and the one-item list is
     * written back to preferences.
     */
    public void removeSave(int index) {
        plates.remove(index);
        savesAdapter.notifyDataSetChanged_fix();
        if (plates.size() == 0)
            binding.cardCars.setVisibility(View.INVISIBLE);
        sharedManager.setPlateList(plates);
    }

    /**
     * A null plate is ignored. Only the fields of the plate's own type are filled, and the other
     * type's fields keep their text. machineType then switches the layout; an unknown type fills
     * nothing and switches nothing.
     */
    public void selectSave(Plate plate) {
        if (plate != null) {
            switch (plate.getMachineType()) {
                case "car":
                    binding.etLeft.setText(plate.getLeftCar());
                    binding.etMiddle.setText(plate.getMiddleCar());
                    binding.etRight.setText(plate.getRightCar());
                    binding.tvAlphabet.setText(plate.getAlphabetCar());
                    functions.plateDesign(plate.getAlphabetCar(), binding.cardPlate, binding.tvAlphabet, binding.imgIR, binding.etLeft, binding.etMiddle, binding.etRight);
                    break;

                case "motor":
                    binding.etLeftMotor.setText(plate.getLeftMotor());
                    binding.etRightMotor.setText(plate.getRightMotor());
                    break;
            }

            machineType(plate.getMachineType());
        }
    }

    /**
     * position must be a valid index into items or this throws; the plate design is then redrawn
     * from the chosen letter.
     */
    public void selectAlphabet(int position) {
        String item = items[position];
        binding.tvAlphabet.setText(item);
        functions.plateDesign(binding.tvAlphabet.getText().toString(), binding.cardPlate, binding.tvAlphabet, binding.imgIR, binding.etLeft, binding.etMiddle, binding.etRight);
    }

    /**
     * Set to false after the first onStart, so only later starts load a saved plate.
     */
    boolean firstTime = true;

    @Override
    public void onStart() {
        super.onStart();
        // On the first start the form always defaults to a car with the letter at index 1, even if
        // plates are saved. On later starts, for example after coming back from the next step, the
        // first saved plate is filled in if the list is not empty.
        if (plates.size() > 0 && !firstTime) selectSave(plates.get(0));
        else {
            machineType("car");
            selectAlphabet(1);
        }
        firstTime = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgMotor) {
                machineType("motor");

        } else if (id == R.id.imgCar) {
                machineType("car");

        } else if (id == R.id.tvAlphabet) {
                // Opens the letter picker sheet with the currently shown letter.
                new PlateAlphabetBottomFragment(context, binding.tvAlphabet.getText().toString()).show(
                        ((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");

        } else if (id == R.id.btnTraffic) {
                // Checks in order: an empty type gives the generic error. Otherwise every field of
                // the active type must hold exactly getMaxEms() characters. If a field's maxEms
                // were 3, typing two characters there shows the plate error and nothing is saved.
                if (TrafficFinesPlateActivity.MACHINE_TYPE.isEmpty())
                    toast.toastError(context.getString(R.string.toast_unknown_error));
                else if (TrafficFinesPlateActivity.MACHINE_TYPE.equals("car") &&
                        (binding.etLeft.getText().length() != binding.etLeft.getMaxEms() ||
                                binding.etMiddle.getText().length() != binding.etMiddle.getMaxEms() ||
                                binding.etRight.getText().length() != binding.etRight.getMaxEms()))
                    toast.toastError(context.getString(R.string.toast_unknown_plate));
                else if (TrafficFinesPlateActivity.MACHINE_TYPE.equals("motor") &&
                        (binding.etLeftMotor.getText().length() != binding.etLeftMotor.getMaxEms() ||
                                binding.etRightMotor.getText().length() != binding.etRightMotor.getMaxEms()))
                    toast.toastError(context.getString(R.string.toast_unknown_plate));
                else {
                    // The entered parts go both into a new Plate for saving and into the
                    // activity's static fields. The motor branch sets only PLATE_LEFT and
                    // PLATE_RIGHT, leaving PLATE_MID and PLATE_ALPHABET as they were.
                    Plate plate = new Plate();
                    plate.setMachineType(TrafficFinesPlateActivity.MACHINE_TYPE);
                    switch (TrafficFinesPlateActivity.MACHINE_TYPE) {
                        case "car":
                            TrafficFinesPlateActivity.PLATE_LEFT = binding.etLeft.getRawText();
                            TrafficFinesPlateActivity.PLATE_MID = binding.etMiddle.getRawText();
                            TrafficFinesPlateActivity.PLATE_RIGHT = binding.etRight.getRawText();
                            TrafficFinesPlateActivity.PLATE_ALPHABET = binding.tvAlphabet.getText().toString();

                            plate.setLeftCar(TrafficFinesPlateActivity.PLATE_LEFT);
                            plate.setMiddleCar(TrafficFinesPlateActivity.PLATE_MID);
                            plate.setRightCar(TrafficFinesPlateActivity.PLATE_RIGHT);
                            plate.setAlphabetCar(TrafficFinesPlateActivity.PLATE_ALPHABET);
                            break;

                        case "motor":
                            TrafficFinesPlateActivity.PLATE_LEFT = binding.etLeftMotor.getRawText();
                            TrafficFinesPlateActivity.PLATE_RIGHT = binding.etRightMotor.getRawText();

                            plate.setLeftMotor(TrafficFinesPlateActivity.PLATE_LEFT);
                            plate.setRightMotor(TrafficFinesPlateActivity.PLATE_RIGHT);
                            break;
                    }
                    // Saves under "list_plate", the same key read at creation and removed on a
                    // read failure. The static fields are all set before the activity commits
                    // "fnsp".
                    functions.doSave(plate, "list_plate");
                    ((TrafficFinesPlateActivity) context).fragment_commit("fnsp");
                }

        } else if (id == R.id.btnIncrease) {
                // Opens the credit sheet in the host activity's fragment manager, under the same
                // tag as the letter picker.
                new TrafficCreditFragment().show(
                        ((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
        }
    }
}

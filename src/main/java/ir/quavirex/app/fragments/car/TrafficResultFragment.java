/*
 * Displays a traffic-fine result that arrives as JSON: onCreate parses the TRAFFIC_DATA_PARAM
 * string into a TrafficFine with Gson, and onCreateView fills the plate card, the violations list
 * and the totals. When both a payment id and a bill id are present, it also shows a pay card.
 * machineType draws the plate for "motor", "car" or "empty". selectItemConfig recomputes the sum
 * of the selected violations, syncs the check-all box and the pay card, and animates the price
 * from the previous sum kept in firstPrice.
 */
package ir.quavirex.app.fragments.car;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.adapter.TrafficFinesAdapter;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.Functions;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentTrafficResultBinding;
import ir.quavirex.app.model.Plate;
import ir.quavirex.app.model.TrafficFine;
import ir.quavirex.app.model.Violation;

import java.util.List;

public class TrafficResultFragment extends Fragment {

    Context context;
    Toast toast;
    FragmentTrafficResultBinding binding;
    Dialog dialogPayAll, dialogConfirmPay;
    NumberTextWatcher watcher;
    public static final String TRAFFIC_DATA_PARAM = "traffic_data_param";
    MainFunctions functions;
    Dialogs dialogs;

    /**
     * Set only when arguments exist, but onCreateView reads it without a null check, so the
     * fragment must be created with TRAFFIC_DATA_PARAM.
     */
    public TrafficFine trafficFine;
    List<Violation> violations;
    TrafficFinesAdapter finesAdapter;

    public TrafficResultFragment() {
        // Required empty public constructor
    }

    /**
     * Serializes with Functions.convertToJson, the JSON form that onCreate parses back with Gson.
     */
    public static TrafficResultFragment newInstance(TrafficFine data) {
        TrafficResultFragment fragment = new TrafficResultFragment();
        Bundle args = new Bundle();
        args.putString(TRAFFIC_DATA_PARAM, new Functions().convertToJson(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String arg = getArguments().getString(TRAFFIC_DATA_PARAM);
            trafficFine = new Functions().getGsonParser().fromJson(arg, TrafficFine.class);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTrafficResultBinding.inflate(inflater, container, false);

        toast = new Toast(context);
        functions = new MainFunctions(context);
        watcher = new NumberTextWatcher(context);
        dialogs = new Dialogs(context);

        binding.recTraffic.setHasFixedSize(true);
        // With nested scrolling off, the list moves with the outer scrollView instead of scrolling
        // on its own.
        binding.recTraffic.setNestedScrollingEnabled(false);
        binding.recTraffic.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        violations = trafficFine.getViolations();

        // A plate object selects a layout by machine type, a plain plate string uses "empty", and
        // with neither the plate card is hidden. An unknown machine type shows the card but
        // changes nothing inside it.
        if (trafficFine.getPlateObj() != null) {
            machineType(trafficFine.getMachineType());
        } else if (trafficFine.getPlate() != null) {
            machineType("empty");
        } else {
            binding.cardPlate.setVisibility(View.GONE);
        }

        // A total of -1 is treated as missing and rebuilt from the violation amounts; amounts
        // 200000 and 50000 give 250000.
        if (trafficFine.getTotalPrice() == -1) {
            int total = 0;
            for (int i = 0; i < trafficFine.getViolations().size(); i++) {
                total = total + trafficFine.getViolations().get(i).getAmount();
            }
            trafficFine.setTotalPrice(total);
        }
        // adapter
        finesAdapter = new TrafficFinesAdapter(context, trafficFine);
        binding.recTraffic.setAdapter(finesAdapter);

        // view
        binding.tvPrice.setText(
                watcher.format(trafficFine.getTotalPrice())
                        + " "
                        + functions.text(trafficFine.getUnit()));

        binding.tvNumber.setText(
                trafficFine.getTotalNum() + " "
                        + getString(R.string.number));

        // The pay card is shown only when both ids are non-empty after functions.text.
        if (!functions.text(trafficFine.getPaymentId()).equals("") &&
                !functions.text(trafficFine.getBillId()).equals("")) {
            binding.cardExtra.setVisibility(View.VISIBLE);
            binding.tvUnit.setText(functions.text(trafficFine.getUnit()));

            // animator all pay & press pay
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, trafficFine.getTotalPrice());
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(animation -> {
                binding.tvPriceAll.setText(watcher.format(animation.getAnimatedValue().toString()));
            });

            valueAnimator.start();

            // dialog
            dialogPayAll = dialogs.dialog_traffic_pay(
                    functions.text(trafficFine.getPaymentId()),
                    functions.text(trafficFine.getBillId()));

            // open pay dialog
            binding.btnCart.setOnClickListener(btn -> {
                dialogPayAll.show();
            });
        } else {
            binding.cardExtra.setVisibility(View.GONE);
        }

        // Posting the scroll delays it until after layout, so it starts from the top once the list
        // has been measured.
        binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, 0));
        return binding.getRoot();
    }

    /**
     * Always makes the plate card visible, then arranges the tags and texts for the type given;
     * types other than the three cases change nothing else.
     */
    public void machineType(String type) {
        Plate plate = trafficFine.getPlateObj();
        binding.cardPlate.setVisibility(View.VISIBLE);
        switch (type) {
            case "motor":
                binding.cardPlate.setCardBackgroundColor(context.getResources().getColor(R.color.colorPlate));
                binding.consCarTag.setVisibility(View.INVISIBLE);
                binding.consMotorTag.setVisibility(View.VISIBLE);
                binding.tvPlate.setVisibility(View.INVISIBLE);
                // banner
                binding.tvLeftMotor.setText(functions.insertCharacterForEveryNDistance(
                        1, plate.getLeftMotor(), ' '));

                binding.tvRightMotor.setText(functions.insertCharacterForEveryNDistance(
                        1, plate.getRightMotor(), ' '));
                break;
            case "car":
                binding.consCarTag.setVisibility(View.VISIBLE);
                binding.consMotorTag.setVisibility(View.INVISIBLE);
                binding.tvPlate.setVisibility(View.INVISIBLE);

                // car class set design
                binding.tvAlphabet.setVisibility(View.VISIBLE);
                binding.tvLeft.setVisibility(View.VISIBLE);
                binding.tvMiddle.setVisibility(View.VISIBLE);
                binding.tvRight.setVisibility(View.VISIBLE);

                // plateDesignSave receives the plate letter and the views to style before their
                // texts are set.
                functions.plateDesignSave(plate.getAlphabetCar(),
                        binding.cardPlate, binding.tvAlphabet,
                        binding.imgIR, binding.tvLeft,
                        binding.tvMiddle, binding.tvRight);

                // insert banner
                binding.tvAlphabet.setText(plate.getAlphabetCar());

                binding.tvLeft.setText(functions.insertCharacterForEveryNDistance(
                        1, plate.getLeftCar(), ' '));

                binding.tvMiddle.setText(functions.insertCharacterForEveryNDistance(
                        1, plate.getMiddleCar(), ' '));

                binding.tvRight.setText(functions.insertCharacterForEveryNDistance(
                        1, plate.getRightCar(), ' '));

                break;
            case "empty":
                binding.consMotorTag.setVisibility(View.INVISIBLE);
                binding.consCarTag.setVisibility(View.VISIBLE);
                binding.tvLeft.setVisibility(View.INVISIBLE);
                binding.tvMiddle.setVisibility(View.INVISIBLE);
                binding.tvAlphabet.setVisibility(View.INVISIBLE);
                binding.tvPlate.setVisibility(View.VISIBLE);

                if (trafficFine.getPlate().contains("\u0640\u0640")) {
                    String[] split = trafficFine.getPlate().split("\u0640\u0640");
                    binding.tvPlate.setText(split[1]);
                } else {
                    binding.tvPlate.setText(trafficFine.getPlate());
                }
                // tvRight keeps its layout visibility in this case and shows getPlateIR.
                binding.tvRight.setText(trafficFine.getPlateIR());
                break;
        }
    }

    // callback after select item
    int firstPrice = 0;

    /**
     * Replaces the stored list with the one passed in, then rebuilds the total from only the items
     * marked as selected.
     */
    public void selectItemConfig(List<Violation> violations) {
        this.violations = violations;
        // set price
        int totalNumber = 0;
        for (int i = 0; i < violations.size(); i++) {
            if (violations.get(i).isSelected()) {
                totalNumber = totalNumber + violations.get(i).getAmount();
            }
        }

        // auto check all
        if (totalNumber == trafficFine.getTotalPrice()) {
            // A full selection checks check-all, a partial one unchecks it but keeps the pay card,
            // and nothing selected hides the card. When the total price is 0, an empty selection
            // also matches the total, so this branch wins.
            binding.checkAll.setChecked(true);
            binding.cardExtra.setVisibility(View.VISIBLE);
        } else if (totalNumber > 0) {
            binding.checkAll.setChecked(false);
            binding.cardExtra.setVisibility(View.VISIBLE);
        } else {
            binding.checkAll.setChecked(false);
            binding.cardExtra.setVisibility(View.GONE);
        }

        // animator all pay && press pay
        ValueAnimator valueAnimator = ValueAnimator
                .ofInt(firstPrice, totalNumber);
        // Animates from the previous sum, not from 0: selecting all of 250000 and then clearing a
        // 50000 item animates 250000 to 200000.
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(animation -> {
            binding.tvPriceAll.setText(watcher.format(animation.getAnimatedValue().toString()));
        });

        valueAnimator.start();
        // Stored so that the next call's animation starts from the value now on screen.
        firstPrice = totalNumber;
    }
}

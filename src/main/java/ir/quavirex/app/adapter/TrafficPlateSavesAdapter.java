/*
 * Lists saved plates in a RecyclerView, drawing each one as a car or motorcycle plate according to
 * its machine type string. Car plates fill left, middle, right and alphabet parts and are styled
 * by plateDesignSave. Motor plates fill left and right parts on a fixed plate color. Remove and
 * select taps are passed to the plate fragment of the static TrafficFinesPlateActivity.instance,
 * with the row's position or its Plate respectively, so that instance must be set while rows are
 * clickable.
 */
package ir.quavirex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ItemPlateSaveBinding;
import ir.quavirex.app.model.Plate;

import java.util.List;

public class TrafficPlateSavesAdapter extends RecyclerView.Adapter<TrafficPlateSavesAdapter.ViewHolder> {

    private final Context context;
    private final List<Plate> plates;
    private final MainFunctions functions;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemPlateSaveBinding binding;

        public ViewHolder(ItemPlateSaveBinding itemPlateSaveBinding) {
            super(itemPlateSaveBinding.getRoot());

            binding = itemPlateSaveBinding;
        }
    }

    public TrafficPlateSavesAdapter(Context context, List<Plate> plates) {
        this.context = context;
        this.plates = plates;
        functions = new MainFunctions(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPlateSaveBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Plate plate = plates.get(position);

        // Types other than "car" or "motor" match no case, so the icon and tag views keep whatever
        // a recycled row last showed.
        switch (plate.getMachineType()) {
            case "car":
                holder.binding.imgCar.setImageResource(R.drawable.ic_car_outline);
                break;
            case "motor":
                holder.binding.imgCar.setImageResource(R.drawable.ic_motor_outline);
                break;
        }

        holder.binding.cardPlate.setVisibility(View.VISIBLE);
        holder.binding.tvTitle.setText(plate.getName());

        switch (plate.getMachineType()) {
            case "car":
                holder.binding.consCarTag.setVisibility(View.VISIBLE);
                holder.binding.consMotorTag.setVisibility(View.INVISIBLE);

                // The left and middle parts pass through insertCharacterForEveryNDistance with
                // distance 1 and a space; the right and alphabet parts are set unchanged.
                holder.binding.tvLeft.setText(functions.insertCharacterForEveryNDistance(1, plate.getLeftCar(), ' '));
                holder.binding.tvMiddle.setText(functions.insertCharacterForEveryNDistance(1, plate.getMiddleCar(), ' '));
                holder.binding.tvRight.setText(plate.getRightCar());
                holder.binding.tvAlphabet.setText(plate.getAlphabetCar());

                // Car styling is delegated to plateDesignSave, keyed by the alphabet part; the
                // motor branch instead sets the card color directly.
                functions.plateDesignSave(plate.getAlphabetCar(), holder.binding.cardPlate, holder.binding.tvAlphabet, holder.binding.imgIR, holder.binding.tvLeft, holder.binding.tvMiddle, holder.binding.tvRight);
                break;
            case "motor":
                holder.binding.consMotorTag.setVisibility(View.VISIBLE);
                holder.binding.consCarTag.setVisibility(View.INVISIBLE);

                holder.binding.tvLeftMotor.setText(functions.insertCharacterForEveryNDistance(1, plate.getLeftMotor(), ' '));
                holder.binding.tvRightMotor.setText(functions.insertCharacterForEveryNDistance(1, plate.getRightMotor(), ' '));

                holder.binding.cardPlate.setCardBackgroundColor(context.getResources().getColor(R.color.colorPlate));

                break;
        }

        // Captures the bind-time position, so after the list changes the rows must be rebound (for
        // example via notifyDataSetChanged_fix) for this index to match the list.
        holder.binding.btnRemove.setOnClickListener(v -> TrafficFinesPlateActivity.instance.plateFragment.removeSave(position));

        // Passes the Plate object itself, not its index.
        holder.binding.consHolder.setOnClickListener(v -> TrafficFinesPlateActivity.instance.plateFragment.selectSave(plate));

        // Only the last row hides its divider; recycled rows must show it again
        if (position + 1 == plates.size()) {
            holder.binding.line.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return plates.size();
    }

    /**
     * Runs a full notifyDataSetChanged, then notifyItemChanged for every position from last to
     * first, so each row is rebound with its current index. On an empty list the loop does not
     * run.
     */
    public void notifyDataSetChanged_fix() {
        super.notifyDataSetChanged();
        for (int i =(getItemCount() -1) ;i >= 0; i--) {
            notifyItemChanged(i);
        }
    }

}

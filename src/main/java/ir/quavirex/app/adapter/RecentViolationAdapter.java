/*
 * Shows recent traffic-fine lookups, one row per lookup. Each row shows the plate, the lookup date
 * in the Persian calendar, the total price with its unit and the number of violations. When a
 * plate object is present, the plate text is assembled from its parts, choosing the motorcycle or
 * car parts by machine type; otherwise the stored plate string is used. Rows with at least one
 * violation get a button that opens `TrafficItemsActivity` for that lookup's id, and the rest show
 * a not-found button.
 */
package ir.quavirex.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.quavirex.app.R;
import ir.quavirex.app.activity.TrafficItemsActivity;
import ir.quavirex.app.builder.DigitConverter;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.databinding.ItemRecentViolateBinding;
import ir.quavirex.app.model.Plate;
import ir.quavirex.app.model.TrafficFine;

import java.util.List;

public class RecentViolationAdapter extends RecyclerView.Adapter<RecentViolationAdapter.ViewHolder> {
    private Context context;
    private List<TrafficFine> violations;
    /**
     * Applied to plate, date and count text before display, so those strings pass through one
     * digit-conversion step.
     */
    DigitConverter converter = new DigitConverter();
    MainFunctions functions;
    NumberTextWatcher watcher;

    public RecentViolationAdapter(Context context, List<TrafficFine> violations) {
        this.context = context;
        this.violations = violations;
        functions = new MainFunctions(context);
        watcher = new NumberTextWatcher(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemRecentViolateBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TrafficFine violate = violations.get(position);
        PersianCalendar pCalendar = new PersianCalendar();
        // `getCreateTime()` is in seconds and `PersianCalendar` takes milliseconds. Multiplying by
        // the long literal `1000L` does the arithmetic in long, so a large second count cannot
        // overflow.
        pCalendar.setTimeInMillis(violate.getCreateTime() * 1000L);

        Plate plate = violate.getPlateObj();
        if (plate != null) {
            // Calling `equals` on the constant handles a null machine type as "not motor", so car
            // parts are used.
            boolean motor = "motor".equals(violate.getMachineType());
            // Left and right parts differ between motorcycle and car plates, while the middle and
            // letter parts are shared by both.
            String leftCar = motor ? plate.getLeftMotor() : plate.getLeftCar();
            String middleCar = plate.getMiddleCar();
            String rightCar = motor ? plate.getRightMotor() : plate.getRightCar();
            String alphabetCar = plate.getAlphabetCar();
            holder.binding.tvTag.setText(converter.convert(functions.plateStringOneLine(violate.getMachineType(), leftCar, middleCar, rightCar, alphabetCar)));
        } else {
            holder.binding.tvTag.setText(converter.convert(violate.getPlate()));
        }
        holder.binding.tvTime.setText(converter.convert(pCalendar.getPersianLongDate()));
        holder.binding.tvPrice.setText(watcher.format(violate.getTotalPrice()) + " " + violate.getUnit());
        holder.binding.tvNumber.setText(converter.convert(violate.getTotalNum()) + " " + context.getString(R.string.number));
        // A count of zero or less shows the not-found button in the same slot, so the row's layout
        // stays the same.
        if (violate.getTotalNum() > 0) {
            holder.binding.btnViolate.setVisibility(View.VISIBLE);
            holder.binding.btnNotFoundViolate.setVisibility(View.INVISIBLE);
            holder.binding.btnViolate.setOnClickListener(view -> {
                Intent intent = new Intent(context, TrafficItemsActivity.class);
                // The detail screen receives this lookup's id under the "id" extra.
                intent.putExtra("id", violate.getId());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            });
        } else {
            holder.binding.btnViolate.setVisibility(View.INVISIBLE);
            holder.binding.btnNotFoundViolate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return violations.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemRecentViolateBinding binding;

        public ViewHolder(@NonNull ItemRecentViolateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

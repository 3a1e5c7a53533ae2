/*
 * Shows a list of purchasable plans and tracks which one is selected. Each row shows a title, an
 * optional badge, an optional gift-points line and a price, with a struck-through original price
 * when a discount applies. The selection is stored as a plan id in `selected`, and `selected_pos`
 * is the adapter position where that id was last bound. A tap clears the old row's divider through
 * a rebind, marks the tapped row, and reports the plan to the hosting `PlansActivity`.
 */
package ir.quavirex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.PlansActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.databinding.ItemPlanBinding;
import ir.quavirex.app.model.Plan;

import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.ViewHolder> {
    private final Context context;
    private List<Plan> plans;
    private MainFunctions functions;
    /**
     * Id of the selected plan, not a position; rows are compared against it by `plan.id` during
     * binding.
     */
    private int selected;
    /**
     * Adapter position of the selected row, or -1 while no row with the selected id has been bound
     * or tapped.
     */
    private int selected_pos = -1;
    NumberTextWatcher watcher;

    public PlanAdapter(Context context, List<Plan> plans, int selected) {
        this.context = context;
        this.plans = plans;
        this.selected = selected;
        functions = new MainFunctions(context);
        watcher = new NumberTextWatcher(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlanAdapter.ViewHolder(ItemPlanBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Plan plan = plans.get(position);
        holder.binding.tvTitle.setText(plan.title);
        if (!functions.text(plan.badge).isEmpty()) {
            holder.binding.tvBadge.setText(plan.badge);
            holder.binding.tvBadge.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so titles line up whether or not
            // a row has a badge.
            holder.binding.tvBadge.setVisibility(View.INVISIBLE);
        }
        if (functions.bool(plan.haveGift)) {
            holder.binding.tvDesc.setText(watcher.format(plan.pointGift) + " " + context.getString(R.string.point_gift));
            holder.binding.tvDesc.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvDesc.setVisibility(View.INVISIBLE);
        }
        // With a discount, `tvPrice` shows the formatted `priceOff` and `tvPrice2` shows the
        // formatted full price inside parentheses, struck through.
        if (functions.bool(plan.haveOff)) {
            holder.binding.tvPrice.setText(watcher.format(plan.priceOff));
            holder.binding.tvPrice2.setText("(" + watcher.format(plan.price) + ")");
            holder.binding.tvPrice2.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.binding.tvPrice.setText(watcher.format(plan.price));
            holder.binding.tvPrice2.setVisibility(View.GONE);
        }
        // Recording the position here lets a later tap find and refresh the previously selected
        // row, even when the selection came from the constructor.
        if (selected == plan.id) {
            selected_pos = position;
            holder.binding.divider.setVisibility(View.VISIBLE);
        } else {
            holder.binding.divider.setVisibility(View.INVISIBLE);
        }
        holder.binding.consItem.setOnClickListener(view -> {
            // Rebinding the old row makes it compare its id against the updated `selected` and
            // hide its divider. The new id is assigned on the following lines, before that rebind
            // runs on a later layout pass.
            if (selected_pos != -1) {
                notifyItemChanged(selected_pos);
            }
            selected = plan.id;
            selected_pos = position;
            // The divider is shown directly on this holder so the tapped row updates without
            // waiting for a rebind.
            holder.binding.divider.setVisibility(View.VISIBLE);
            ((PlansActivity) context).onSelect(plan);
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemPlanBinding binding;

        public ViewHolder(@NonNull ItemPlanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}

/*
 * Renders the violations of one TrafficFine as RecyclerView rows, with two display modes chosen by
 * the fine's kind. "traffic_plate" fines get empty-tolerant field handling and a select toggle;
 * any other kind shows the fields directly and hides select. A pay button appears when both
 * payment and bill ids are present. An image button stores the violation's unique id in
 * Config.IMAGE_UNIQUE and asks the hosting activity to run the image request. Selection lives on
 * the Violation objects, and after each toggle the whole list is handed to the host activity's
 * resultFragment.
 */
package ir.quavirex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.activity.TrafficItemsActivity;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.databinding.ItemTrafficBinding;
import ir.quavirex.app.model.TrafficFine;
import ir.quavirex.app.model.Violation;

import java.util.List;

public class TrafficFinesAdapter extends RecyclerView.Adapter<TrafficFinesAdapter.ViewHolder> {

    private final Context context;
    /**
     * Taken from the fine once; the same list object is passed to selectItemConfig, so the
     * fragment sees the very Violation instances whose selected flags the rows flip.
     */
    private final List<Violation> violations;
    NumberTextWatcher watcher;
    Dialogs dialogs;
    private final MainFunctions functions;
    private TrafficFine trafficFine;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemTrafficBinding binding;

        public ViewHolder(ItemTrafficBinding itemTrafficBinding) {
            super(itemTrafficBinding.getRoot());

            binding = itemTrafficBinding;
        }
    }

    public TrafficFinesAdapter(Context context, TrafficFine trafficFine) {
        this.context = context;
        // trafficFine must be non-null here, and its kind must be non-null for the equals test in
        // onBindViewHolder.
        violations = trafficFine.getViolations();
        this.trafficFine = trafficFine;
        watcher = new NumberTextWatcher(context);
        dialogs = new Dialogs(context);
        functions = new MainFunctions(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemTrafficBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    @Override
    public void onBindViewHolder(TrafficFinesAdapter.ViewHolder holder, int position) {
        Violation violation = violations.get(position);

        String barcode = trafficFine.getBarcode();

        // The context is fixed per adapter, so every row takes the same branch and the hidden
        // barcode views never need to be made visible again.
        if (context instanceof TrafficItemsActivity) {
            holder.binding.tvDescBarcode.setText(barcode);
        } else {
            holder.binding.tvDescBarcode.setVisibility(ConstraintLayout.GONE);
            holder.binding.tvTitleBarcode.setVisibility(ConstraintLayout.GONE);
        }

        if (trafficFine.getKind().equals("traffic_plate")) {
            // With neither date nor time, the date text is cleared.
            if (!functions.text(violation.getDate()).equals("") && !functions.text(violation.getTime()).equals(""))
                holder.binding.tvDescDate.setText(violation.getDate() + " - " + violation.getTime());
            else if (!functions.text(violation.getDate()).equals(""))
                holder.binding.tvDescDate.setText(violation.getDate());
            else if (!functions.text(violation.getTime()).equals(""))
                holder.binding.tvDescDate.setText(violation.getTime());
            else
                holder.binding.tvDescDate.setText("");

            // An officer code of "-" swaps the roles: the type line shows desc, and the officer
            // line is relabelled and shows the type. For example, type "A" with desc "B" gives
            // type text "B" and officer text "A".
            if (functions.t(violation.getOfficerCode()).equals("-")) {
                holder.binding.tvDescType.setText(functions.t(violation.getDesc()));
                holder.binding.tvTitleOfficer.setText(context.getString(R.string.wat_set_violation));
                holder.binding.tvDescOfficer.setText(functions.t(violation.getType()));
            } else {
                holder.binding.tvDescType.setText(violation.getType() + " ، " + violation.getDesc());
                holder.binding.tvTitleOfficer.setText(context.getString(R.string.traffic_title_officer));
                holder.binding.tvDescOfficer.setText(functions.t(violation.getOfficerCode()));
            }

            // In plate mode the barcode row is relabelled to show the violation's code, replacing
            // any fine barcode set above.
            holder.binding.tvTitleBarcode.setText(context.getString(R.string.traffic_title_code));
            holder.binding.tvDescBarcode.setText(functions.t(violation.getCode()));

            holder.binding.tvDescSerial.setText(functions.t(violation.getSerial()));

            // The amount is formatted by the NumberTextWatcher, and the unit is appended after a
            // space.
            holder.binding.tvDescPrice.setText(watcher.format(violation.getAmount()) + " " + violation.getUnit());

            // City and place are joined only when both are non-empty; otherwise place alone is
            // shown, so a city without a place is dropped.
            if (!functions.text(violation.getCity()).equals("") && !functions.text(violation.getPlace()).equals("")) {
                holder.binding.tvDescPlace.setText(violation.getCity() + " ، " + violation.getPlace());
            } else {
                holder.binding.tvDescPlace.setText(functions.t(violation.getPlace()));
            }
        } else {
            // Other kinds set the fields directly without the empty-value helpers, except the
            // officer code, and hide select because selection is only offered in plate mode.
            holder.binding.tvDescSerial.setText(violation.getSerial());

            holder.binding.tvDescOfficer.setText(functions.t(violation.getOfficerCode()));

            holder.binding.tvDescDate.setText(violation.getDate() + " - " + violation.getTime());

            holder.binding.tvDescType.setText(violation.getType() + " ، " + violation.getDesc());
            holder.binding.tvDescPrice.setText(watcher.format(violation.getAmount()) + " " + violation.getUnit());
            holder.binding.tvDescPlace.setText(violation.getCity() + " ، " + violation.getPlace());

            holder.binding.btnSelect.setVisibility(ConstraintLayout.INVISIBLE);
        }

        // Either id empty hides pay, and plate rows show select instead. When both ids exist,
        // select is hidden, so pay and select are never visible together.
        if (functions.text(violation.getPaymentId()).equals("") || functions.text(violation.getBillId()).equals("")) {
            holder.binding.btnPay.setVisibility(ConstraintLayout.GONE);
            if (trafficFine.getKind().equals("traffic_plate"))
                holder.binding.btnSelect.setVisibility(ConstraintLayout.VISIBLE);
        } else {
            holder.binding.btnPay.setVisibility(ConstraintLayout.VISIBLE);
            holder.binding.btnSelect.setVisibility(ConstraintLayout.INVISIBLE);

            // The listener is set only when pay is visible; a recycled row keeps an older
            // listener, but its button is then GONE.
            holder.binding.btnPay.setOnClickListener(v -> {
                dialogs.dialog_traffic_pay(functions.text(violation.getPaymentId()), functions.text(violation.getBillId())).show();
            });
        }

        // Alignment follows the global Config.RTL flag rather than the view's layout direction.
        if (Config.RTL) {
            holder.binding.tvDescPlace.setGravity(Gravity.RIGHT);
            holder.binding.tvDescType.setGravity(Gravity.RIGHT);
        } else {
            holder.binding.tvDescPlace.setGravity(Gravity.LEFT);
            holder.binding.tvDescType.setGravity(Gravity.LEFT);
        }

        if (violation.isHasImage()) {
            holder.binding.btnImage.setVisibility(ConstraintLayout.VISIBLE);
        } else {
            holder.binding.btnImage.setVisibility(ConstraintLayout.GONE);
        }

        // Attached regardless of hasImage. In hosts other than the two checked activities a tap
        // does nothing; otherwise the tapped id is written to the shared static before API_Runner
        // is called.
        holder.binding.btnImage.setOnClickListener(v -> {
            if (context instanceof TrafficFinesPlateActivity) {
                Config.IMAGE_UNIQUE = violation.getUniqueId();

                ((TrafficFinesPlateActivity) context).API_Runner("traffic-fines-image");
            } else if (context instanceof TrafficItemsActivity) {
                Config.IMAGE_UNIQUE = violation.getUniqueId();

                ((TrafficItemsActivity) context).API_Runner("traffic-fines-image");
            }
        });

        // Styled from the model flag on every bind, so a recycled button shows its own violation's
        // state.
        styleSelectButton(holder.binding.btnSelect, violation.isSelected());

        holder.binding.btnSelect.setOnClickListener(v -> {
            // The model flag is flipped first, so the restyle and the list sent to the fragment
            // both reflect the new state.
            violation.setSelected(!violation.isSelected());

            setSelected(holder.binding.btnSelect, violation.isSelected());
        });
    }

    /**
     * Restyles the button, then pushes the full violations list to whichever known host activity
     * holds the adapter.
     */
    private void setSelected(Button btn, boolean isSelected) {
        styleSelectButton(btn, isSelected);

        if (context instanceof TrafficItemsActivity) {
            ((TrafficItemsActivity) context).resultFragment.selectItemConfig(violations);
        } else if (context instanceof TrafficFinesPlateActivity) {
            ((TrafficFinesPlateActivity) context).resultFragment.selectItemConfig(violations);
        }
    }

    /**
     * Selected uses the filled primary shape with inverse text and the "selected" label;
     * unselected uses the outline shape with primary text and the "select" label.
     */
    private void styleSelectButton(Button btn, boolean isSelected) {
        if (isSelected) {
            btn.setBackgroundResource(R.drawable.shape_button_primary);
            btn.setTextColor(context.getResources().getColor(R.color.colorTextPrimaryInverse));
            btn.setText(context.getString(R.string.selected));
        } else {
            btn.setBackgroundResource(R.drawable.shape_button_primary_outline);
            btn.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            btn.setText(context.getString(R.string.select));
        }
    }

    @Override
    public int getItemCount() {
        return violations.size();
    }

    /**
     * Does a full notifyDataSetChanged and then notifies each position from last to first; with 3
     * items it calls notifyItemChanged(2), (1), (0). On an empty list the loop does not run.
     */
    public void notifyDataSetChanged_fix() {
        super.notifyDataSetChanged();
        for (int i =(getItemCount() -1) ;i>=0 ; i--) {
            notifyItemChanged(i);
        }
    }

}

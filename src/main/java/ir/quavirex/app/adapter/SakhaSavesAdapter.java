/*
 * Shows saved login pairs as rows of a user value and a pass value. When the host is
 * `TrafficFinesPlateActivity`, the pass field gets input type `TYPE_NULL`. Tapping a row or its
 * pass field selects the save, and the remove button deletes it by position; both go through the
 * login fragment of the activity's static `instance`. The last row hides its divider, and
 * `notifyDataSetChanged_fix` forces every row to rebind so positions and dividers stay current
 * after the list changes.
 */
package ir.quavirex.app.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.databinding.ItemSakhaSaveBinding;
import ir.quavirex.app.model.Save;

import java.util.List;

public class SakhaSavesAdapter extends RecyclerView.Adapter<SakhaSavesAdapter.ViewHolder> {
    private Context context;
    private List<Save> saves;

    public SakhaSavesAdapter(Context context, List<Save> saves) {
        this.context = context;
        this.saves = saves;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSakhaSaveBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Save save = saves.get(position);
        holder.binding.tvFirst.setText(save.getSekhaUser());
        holder.binding.tvSecond.setText(save.getSekhaPass());
        if (context instanceof TrafficFinesPlateActivity) {
            // `TYPE_NULL` sets the pass field to accept no typed input, so a tap on it falls
            // through to the select listener set below.
            holder.binding.tvSecond.setInputType(InputType.TYPE_NULL);
        }

        holder.binding.btnRemove.setOnClickListener(view -> {
            if (context instanceof TrafficFinesPlateActivity) {
                // `position` is captured when the row is bound, so the index passed to
                // `removeSave` is only correct if rows are rebound after the list changes.
                TrafficFinesPlateActivity.instance.loginFragment.removeSave(position);
            }
        });
        holder.binding.consHolder.setOnClickListener(view -> onSelect(save));
        holder.binding.tvSecond.setOnClickListener(view -> onSelect(save));
        // Only the final row hides its divider. After a removal, the new last row needs a rebind
        // to pick this up.
        if (position + 1 == saves.size()) {
            holder.binding.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every select path funnels through here, so the host check lives in one place.
     */
    private void onSelect(Save save) {
        if (context instanceof TrafficFinesPlateActivity) {
            TrafficFinesPlateActivity.instance.loginFragment.selectSave(save);
        }
    }

    @Override
    public int getItemCount() {
        return saves.size();
    }


    /**
     * After the full-data notification, each position is also marked changed, from last to first.
     * Every row is then rebound, which refreshes the position captured by its remove listener and
     * the divider rule for the last row.
     */
    public void notifyDataSetChanged_fix() {
        super.notifyDataSetChanged();
        for (int i = getItemCount() - 1; i >= 0; i--) {
            notifyItemChanged(i);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemSakhaSaveBinding binding;

        public ViewHolder(@NonNull ItemSakhaSaveBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

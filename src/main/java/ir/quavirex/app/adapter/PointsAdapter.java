/*
 * Lists point transactions with a running row number, date, hour, type name and amount. Numbering
 * is offset by `startFrom`, so several lists loaded one after another can continue a single
 * sequence. Rows of kind 0 get a trailing " - " after the amount and a visible badge; every other
 * kind shows the bare number.
 */
package ir.quavirex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ItemPointBinding;
import ir.quavirex.app.model.Point;

import java.util.List;

public class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.ViewHolder> {
    List<Point> points;
    Context context;
    MainFunctions functions;
    /**
     * Number of entries that come before this list, added to each row's number.
     */
    int startFrom;

    public PointsAdapter(Context context, List<Point> points, int startFrom) {
        this.points = points;
        this.context = context;
        this.startFrom = startFrom;
        functions = new MainFunctions(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPointBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Point point = points.get(position);
        ItemPointBinding binding = holder.binding;
        // One-based numbering continued from `startFrom`: with `startFrom` 20, position 0 shows
        // "21".
        binding.tvNum.setText(String.valueOf(startFrom + position + 1));
        binding.tvDate.setText(point.date);
        binding.tvHour.setText(point.hour);
        binding.tvType.setText(point.typeName);
        // Kind 0 is the only kind marked with the badge and the " - " suffix; INVISIBLE keeps the
        // row layout the same for other kinds.
        if (point.kind == 0) {
            binding.tvPoint.setText(point.point + " - ");
            binding.badge.setVisibility(View.VISIBLE);
        } else {
            binding.tvPoint.setText(String.valueOf(point.point));
            binding.badge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPointBinding binding;

        public ViewHolder(@NonNull ItemPointBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Binds a list of Paging entries to page-selector cells, where NUMBER and ETC entries show text
 * and NEXT and BACK entries show an arrow icon. The page passed to the constructor is the current
 * one: the cell whose number equals it gets a filled circle and the other cells get an outlined
 * one. Tapping a cell or its icon calls onSelectPage with the entry's number on the context cast
 * to PointsActivity, so the adapter only works when that activity hosts it.
 */
package ir.quavirex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.PointsActivity;
import ir.quavirex.app.databinding.ItemPagingBinding;
import ir.quavirex.app.model.Paging;

import java.util.List;

public class PaginationAdapter extends RecyclerView.Adapter<PaginationAdapter.ViewHolder> {

    Context context;
    List<Paging> paging;
    /**
     * The current page number, compared against each entry's getNumber() while binding.
     */
    private int page;

    public PaginationAdapter(Context context, List<Paging> paging, int page) {
        this.context = context;
        this.paging = paging;
        this.page = page;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPagingBinding binding;

        public ViewHolder(ItemPagingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_width and layout_height set on the item
        // layout's root are not applied as they would be with inflate(inflater, parent, false).
        return new ViewHolder(ItemPagingBinding.inflate(LayoutInflater.from(context)));
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Paging paging1 = paging.get(position);

        // Each case sets the visibility of both views, because a recycled holder may still carry
        // the state of a different entry type.
        switch (paging1.getType()) {
            case NUMBER:
                holder.binding.tvPage.setText(String.valueOf(paging1.getNumber()));
                holder.binding.tvPage.setVisibility(View.VISIBLE);
                holder.binding.imgPage.setVisibility(View.INVISIBLE);
                break;

            case ETC:
                holder.binding.tvPage.setText(context.getString(R.string.etc));
                holder.binding.tvPage.setVisibility(View.VISIBLE);
                holder.binding.imgPage.setVisibility(View.INVISIBLE);
                break;

            case NEXT:
                holder.binding.imgPage.setImageResource(R.drawable.ic_next);
                holder.binding.tvPage.setVisibility(View.INVISIBLE);
                holder.binding.imgPage.setVisibility(View.VISIBLE);
                break;

            case BACK:
                holder.binding.imgPage.setImageResource(R.drawable.ic_prev);
                holder.binding.tvPage.setVisibility(View.INVISIBLE);
                holder.binding.imgPage.setVisibility(View.VISIBLE);
                break;

        }

        // Runs for every type, but only tvPage is styled, so for NEXT and BACK the change is
        // hidden. Example: with page 3, only the entry numbered 3 gets the filled circle and
        // inverse text colour.
        if (page == paging1.getNumber()) {
            holder.binding.tvPage.setBackgroundResource(R.drawable.shape_button_circle);
            holder.binding.tvPage.setTextColor(context.getResources().getColor(R.color.colorTextPrimaryInverse));
        } else {
            holder.binding.tvPage.setBackgroundResource(R.drawable.shape_button_circle_outlined);
            holder.binding.tvPage.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }

        holder.binding.consItem.setOnClickListener(v -> ((PointsActivity) context).onSelectPage(paging1.getNumber()));

        // The image gets its own listener with the same action, so a tap on the arrow icon also
        // selects the page.
        holder.binding.imgPage.setOnClickListener(v -> {
            ((PointsActivity) context).onSelectPage(paging1.getNumber());
        });
    }

    @Override
    public int getItemCount() {
        return paging.size();
    }
}

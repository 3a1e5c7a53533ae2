/*
 * Shows FAQ entries as collapsible rows with a question title and an answer body, both passed
 * through PersianDigitConverter with a direction flag. Items come either from parallel question,
 * answer and id lists merged into Faq objects, or from a ready-made list kept by reference.
 * setItems swaps the list and redraws every row. Each row is collapsed when bound, and tapping the
 * row or its icon toggles expansion together with the arrow icon.
 */
package ir.quavirex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.builder.PersianDigitConverter;
import ir.quavirex.app.model.Faq;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.RecyclerViewHolder> {

    // Holds the faq items data
    private List<Faq> items;
    private Context context;
    /**
     * Starts true and is set to false on any bind in left-to-right layout. Nothing sets it back to
     * true, so once false it stays false for this adapter.
     */
    private boolean isRTL = true;

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ExpandableLayout expandableLayout;
        TextView tvFaq;
        ImageView imgIcon;
        ConstraintLayout consTechnecian;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            expandableLayout = itemView.findViewById(R.id.expandable_layout);
            tvFaq = itemView.findViewById(R.id.tvFaq);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            consTechnecian = itemView.findViewById(R.id.consItem);
        }
    }

    // Constructor for questions, answers and IDs
    public FaqAdapter(Context con, ArrayList<String> itemList, ArrayList<String> descList, ArrayList<Integer> idList) {
        context = con;
        items = new ArrayList<>();
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                int id = i + 1; // Default to index + 1 if idList is not provided
                // The question list sets the item count, and extra ids or answers beyond it are
                // ignored. For example, questions A, B and C with ids [7] get ids 7, 2 and 3, and
                // any missing answer becomes "".
                if (idList != null && i < idList.size()) {
                    id = idList.get(i);
                }
                String question = itemList.get(i);
                String answer = "";
                if (descList != null && i < descList.size()) {
                    answer = descList.get(i);
                }
                items.add(new Faq(id, question, answer));
            }
        }
    }

    // Constructor taking ready-made Faq items
    public FaqAdapter(Context con, List<Faq> itemList) {
        context = con;
        // A null list becomes empty, so getItemCount never reads null.
        items = itemList != null ? itemList : new ArrayList<>();
    }

    // Method to update the items and notify the adapter
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<Faq> newItems) {
        // Null is again replaced by an empty list. A full redraw follows because the old and new
        // lists are not compared.
        this.items = newItems != null ? newItems : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context, not from the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false);
        return new RecyclerViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // Determine if the layout direction is RTL or LTR
        if (context.getResources().getConfiguration().getLayoutDirection() == 0) {
            // A layout direction of 0 is View.LAYOUT_DIRECTION_LTR.
            isRTL = false;
        }

        Faq item = items.get(position);

        // A null question or answer is shown as empty text instead of reaching the converter.
        holder.tvTitle.setText(new PersianDigitConverter().PersianDigit(item.question != null ? item.question : "", isRTL));
        holder.tvFaq.setText(new PersianDigitConverter().PersianDigit(item.answer != null ? item.answer : "", isRTL));
        // Selecting the title lets it scroll if its TextView is set up for marquee ellipsizing.
        holder.tvTitle.setSelected(true);

        // Each bind starts the row collapsed, so a recycled view shows no earlier row's state.
        holder.expandableLayout.collapse(false);
        // Resets the icon to the down arrow to match the collapsed state set just above.
        holder.imgIcon.setImageResource(R.mipmap.ic_down);

        // The open state is read from the layout itself and not stored per item, so an expanded
        // row is collapsed again whenever it is rebound.
        View.OnClickListener onIconClick = v -> {
            if (holder.expandableLayout.isExpanded()) {
                holder.expandableLayout.collapse();
                holder.imgIcon.setImageResource(R.mipmap.ic_down);
            } else {
                holder.expandableLayout.expand();
                holder.imgIcon.setImageResource(R.mipmap.ic_up);
            }
        };
        holder.consTechnecian.setOnClickListener(onIconClick);
        holder.imgIcon.setOnClickListener(onIconClick);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

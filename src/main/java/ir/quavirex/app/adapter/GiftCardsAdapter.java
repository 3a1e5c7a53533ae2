/*
 * Draws each GiftCard through MainFunctions.giftCardMaker and opens a share bottom sheet for the
 * tapped card. The context must be an AppCompatActivity, because the sheet is shown on its support
 * fragment manager.
 */
package ir.quavirex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.bottom.GiftCardShareBSFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ItemGiftCardBinding;
import ir.quavirex.app.model.GiftCard;

import java.text.DecimalFormat;
import java.util.List;

public class GiftCardsAdapter  extends RecyclerView.Adapter<GiftCardsAdapter.ViewHolder> {

    private final Context context;
    private final List<GiftCard> giftCards;
    private MainFunctions functions;
    DecimalFormat decimalFormat;

    public GiftCardsAdapter(Context context , List<GiftCard> parents) {
        this.context = context;
        this.giftCards = parents;
        functions = new MainFunctions(context);
        // "#.###" gives at most three decimal places and drops trailing zeros.
        decimalFormat = new DecimalFormat("#.###");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemGiftCardBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The value passed to giftCardMaker below is parsed as a double and divided by 1000; for
        // example, "250000" becomes "250" and "1500" becomes "1.5". The value must be numeric
        // text, or parseDouble throws NumberFormatException.
        final GiftCard giftCard = giftCards.get(position);
        // design
        functions.giftCardMaker(holder.binding, giftCard.design, giftCard.pattern, giftCard.color,
                decimalFormat.format(Double.parseDouble(giftCard.value) / 1000.0),
                giftCard.message,
                giftCard.code);

        holder.binding.consItem.setOnClickListener(view -> {
            // Each tap creates a new sheet for that card and shows it with an empty tag.
            GiftCardShareBSFragment.getInstance(giftCard)
                    .show(((AppCompatActivity) context).getSupportFragmentManager(), "");
        });
    }

    @Override
    public int getItemCount() {
        // Count is the list's size, with no extra rows.
        return giftCards.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemGiftCardBinding binding;

        public ViewHolder(ItemGiftCardBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}

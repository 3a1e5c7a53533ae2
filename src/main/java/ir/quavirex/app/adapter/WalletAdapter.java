/*
 * Shows one wallet card per active metal named in the saved Settings, in the order of
 * getActiveMetals(). Balances and prices arrive later through setData. Settings are read once in
 * the constructor via PrefSharedManager, so the item count and positions stay fixed for the
 * adapter's life. setData stores one metal's values and refreshes only that metal's position;
 * onBindViewHolder reads the stored fields and shows "-" until that metal has been marked active.
 */
package ir.quavirex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.databinding.ItemWalletBinding;
import ir.quavirex.app.model.Settings;

import java.util.Arrays;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.ViewHolder> {

    Context context;
    /**
     * Read once; if the saved active metals change later, this adapter keeps the old list and
     * count.
     */
    private Settings setting;

    /**
     * Each metal's fields stay at false and 0 until setData is called for it, so the card shows
     * "-" until then.
     */
    boolean goldActive;
    long gold;
    long goldPrice;
    long goldGift;

    boolean silverActive;
    long silver;
    long silverPrice;
    long silverGift;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemWalletBinding binding;

        public ViewHolder(ItemWalletBinding itemWalletBinding) {
            super(itemWalletBinding.getRoot());
            binding = itemWalletBinding;
        }
    }

    private final NumberTextWatcher watcher;
    private final MainFunctions functions;

    public WalletAdapter(Context context) {
        this.context = context;

        watcher = new NumberTextWatcher(context);
        functions = new MainFunctions(context);
        setting = new PrefSharedManager(context).getSetting();
    }

    @NonNull
    @Override
    public WalletAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WalletAdapter.ViewHolder(ItemWalletBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull WalletAdapter.ViewHolder holder, int position) {
        // RecyclerView item params extend MarginLayoutParams, so the cast holds. They are edited
        // in place and set back at the end of the bind so the new margins take effect.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();

        // position is below getItemCount(), which is this same array's length, so the index is in
        // range.
        String item = setting.getActiveMetals()[position];

        // Any item other than "silver" or "gold" leaves the views and margins as they were.
        if (item.equals("silver")) {
            holder.binding.tvBalance.setText(context.getString(R.string.balance_silver));
            holder.binding.tvGold.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.binding.imgBackground.setImageResource(R.drawable.img_background_silver);

            if (silverActive) {
                holder.binding.tvGold.setText(functions.goldText(silver));
                // Price is turned into a string for watcher.format, while metal amounts go through
                // functions.goldText.
                holder.binding.tvPrice.setText(watcher.format(String.valueOf(silverPrice)));

                // The gift line shows only for a positive gift; zero or a negative value hides it.
                if (silverGift > 0) {
                    holder.binding.tvGiftGold.setVisibility(ConstraintLayout.VISIBLE);
                    holder.binding.tvGiftGold.setText(functions.goldText(silverGift) + " " + context.getString(R.string.silver_gold));
                } else {
                    holder.binding.tvGiftGold.setVisibility(ConstraintLayout.INVISIBLE);
                }
            } else {
                holder.binding.tvGold.setText("-");
                holder.binding.tvPrice.setText("-");
                holder.binding.tvGiftGold.setVisibility(ConstraintLayout.INVISIBLE);
            }

            // Silver always gets a -40 left margin. Gold gets -40 only when it is the sole active
            // metal: ["gold","silver"] gives gold 20/20 and silver -40/20, while ["gold"] gives
            // -40/20.
            layoutParams.setMargins(-40, 0, 20, 0);
        } else if (item.equals("gold")) {
            holder.binding.tvBalance.setText(context.getString(R.string.balance));
            holder.binding.tvGold.setTextColor(context.getResources().getColor(R.color.colorGold));
            holder.binding.imgBackground.setImageResource(R.drawable.img_background_golden);

            if (goldActive) {
                holder.binding.tvGold.setText(functions.goldText(gold));
                holder.binding.tvPrice.setText(watcher.format(String.valueOf(goldPrice)));

                if (goldGift > 0) {
                    holder.binding.tvGiftGold.setVisibility(ConstraintLayout.VISIBLE);
                    holder.binding.tvGiftGold.setText(functions.goldText(goldGift) + " " + context.getString(R.string.gift_gold));
                } else {
                    holder.binding.tvGiftGold.setVisibility(ConstraintLayout.INVISIBLE);
                }
            } else {
                holder.binding.tvGold.setText("-");
                holder.binding.tvPrice.setText("-");
                holder.binding.tvGiftGold.setVisibility(ConstraintLayout.INVISIBLE);
            }

            if (setting.getActiveMetals().length == 1) {
                layoutParams.setMargins(-40, 0, 20, 0);
            } else {
                layoutParams.setMargins(20, 0, 20, 0);
            }
        }

        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return setting.getActiveMetals().length;
    }

    /**
     * Any other type is ignored. Values are stored even when the metal is not among the active
     * metals, in which case indexOf returns -1.
     */
    public void setData(String type, boolean isActive, long metal, long price, long gift) {
        if (type.equals("silver")) {
            silverActive = isActive;
            silver = metal;
            silverPrice = price;
            silverGift = gift;

            // Refreshes only the card at silver's position, not the whole list.
            notifyItemChanged(Arrays.asList(setting.getActiveMetals()).indexOf("silver"));
        } else if (type.equals("gold")) {
            goldActive = isActive;
            gold = metal;
            goldPrice = price;
            goldGift = gift;

            notifyItemChanged(Arrays.asList(setting.getActiveMetals()).indexOf("gold"));
        }

    }

}

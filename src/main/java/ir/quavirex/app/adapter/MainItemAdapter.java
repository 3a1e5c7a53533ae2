/*
 * Shows the main screen's menu items and sends a tap either to a nested list or to the item's
 * click action. Payment-link entries are hidden unless the stored settings allow them. Filtering
 * happens once, in the constructor, against the settings read at that moment. The theme flag is
 * also read once there and decides which of an item's two images is passed first. The sub-list
 * path casts the context, so it must be a MainActivity.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.DataModel;
import ir.quavirex.app.R;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.builder.ImageService;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.model.MainItem;
import ir.quavirex.app.model.Settings;

import java.util.ArrayList;
import java.util.List;

public class MainItemAdapter extends RecyclerView.Adapter<MainItemAdapter.RecyclerViewHolder> {
    private Context context;
    private MainFunctions functions;
    private List<MainItem> mainItems;
    private final boolean themeLight;
    private DataModel dataModel;


    public MainItemAdapter(Context context, List<MainItem> mainItems) {
        this.context = context;
        functions = new MainFunctions(context);
        themeLight = functions.currentTheme();
        dataModel = new DataModel(context, false);
        this.mainItems = filterItems(mainItems);
    }

    /**
     * Returns an empty list for null. When the settings exist and both canCreatePaymentLink and
     * paymentLinkStatus are true, the input list is returned as is. Otherwise payment-link items
     * are dropped and each kept item's children are filtered recursively. This replaces the items
     * field on the original objects rather than on copies, and each recursive call reads the
     * settings again.
     */
    private List<MainItem> filterItems(List<MainItem> mainItems) {
        if (mainItems == null) {
            return new ArrayList<>();
        }

        PrefSharedManager prefSharedManager = new PrefSharedManager(context);
        Settings settings = prefSharedManager.getSetting();
        boolean isAllowedAccount = settings != null && settings.canCreatePaymentLink;
        boolean isPaymentLinkEnabled = settings != null && settings.paymentLinkStatus;
        if (isAllowedAccount && isPaymentLinkEnabled) {
            return mainItems;
        }
        List<MainItem> filteredItems = new ArrayList<>();
        for (MainItem mainItem : mainItems) {
            if (isPaymentLinkItem(mainItem)) {
                continue;
            }
            if (mainItem.items != null && !mainItem.items.isEmpty()) {
                mainItem.items = filterItems(mainItem.items);
            }
            filteredItems.add(mainItem);
        }
        return filteredItems;
    }

    private boolean isPaymentLinkItem(MainItem item) {
        if (item == null) {
            return false;
        }
        // The event option is trimmed before matching, and the two exact names are compared
        // ignoring case. " Payment_Link_Act_Android " trims and matches the first name.
        // "payments_link_act_android" matches only its explicit name, because its lowercase text
        // does not contain "payment_link".
        if (item.click != null && item.click.getEventOption() != null) {
            String event = item.click.getEventOption().trim();
            if (event.equalsIgnoreCase("payment_link_act_android")
                    || event.equalsIgnoreCase("payments_link_act_android")
                    || event.toLowerCase().contains("payment_link")) {
                return true;
            }
        }
        // An item whose event does not match is still hidden when its name contains the localized
        // payment-link title.
        return item.name != null && item.name.contains(context.getString(R.string.title_payment_link));
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        MainItem item = mainItems.get(position);
        holder.tvItem.setText(item.name);
        holder.tvItem.setSelected(true);
        // The light theme passes img first and img2 second; the dark theme swaps them.
        if (themeLight) {
            ImageService.loadImgSize(functions.twoStringReturnFilled(item.img, item.img2), holder.imgItem);
        } else {
            ImageService.loadImgSize(functions.twoStringReturnFilled(item.img2, item.img), holder.imgItem);
        }

        holder.consItem.setOnClickListener(v -> {
            if (item.items != null && !item.items.isEmpty()) {
                // Items with children open them as a sub list
                ((MainActivity) context).servicesFragment.setSubList(item, mainItems, item.items);
            } else {
                // Leaf items, including those with an empty children list, run their click data
                // through clickJson.
                functions.clickJson(item.click);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mainItems.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView imgItem;
        ConstraintLayout consItem;
        CardView cardItem;
        TextView tvItem;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imgItem = itemView.findViewById(R.id.imgItem);
            consItem = itemView.findViewById(R.id.consItem);
            cardItem = itemView.findViewById(R.id.cardItem);
            tvItem = itemView.findViewById(R.id.tvItem);
        }
    }
}

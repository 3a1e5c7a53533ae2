/*
 * Binds a list of Product entries to gift rows and lets the user confirm buying one. One
 * confirmation dialog is built in the constructor and shared by every row. A row's action button
 * stores that product's id on the hosting GiftsActivity and shows the dialog. The dialog's OK
 * action then hands control back to the activity with the "buy-product" request. Both callbacks
 * cast the context, so it must be a GiftsActivity.
 */
package ir.quavirex.app.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.GiftsActivity;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.ImageService;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ItemGiftProductBinding;
import ir.quavirex.app.model.Product;

import java.util.List;

public class GiftProductAdapter extends RecyclerView.Adapter<GiftProductAdapter.ViewHolder> {
    List<Product> products;
    Context context;
    NumberTextWatcher watcher;
    MainFunctions functions;
    Toast toast;
    Dialogs dialogs;
    /**
     * Created once per adapter, not per row, so each row click shows the same dialog instance
     * again.
     */
    Dialog dialogConfirm;

    public GiftProductAdapter(Context context, List<Product> products) {
        this.products = products;
        this.context = context;
        functions = new MainFunctions(context);
        toast = new Toast(context);
        watcher = new NumberTextWatcher(context);
        dialogs = new Dialogs(context);
        dialogConfirm = dialogs.dialogTwo_IOS_Init(
                context.getString(R.string.dl_confirm_buy_product_title),
                context.getString(R.string.dl_confirm_buy_product_desc),
                context.getString(R.string.dl_confirm_buy_product_ok),
                context.getString(R.string.dl_confirm_buy_product_nok),
                view -> {
                    // The callback reads dialogConfirm at click time, after the constructor has
                    // assigned it. By then the activity's object field holds the id stored by the
                    // latest row click.
                    dialogConfirm.dismiss();
                    ((GiftsActivity) context).API_Runner("buy-product");
                },
                null);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemGiftProductBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Product product = products.get(position);
        ItemGiftProductBinding binding = holder.binding;
        binding.tvTitle.setText(product.name);
        // The gift text is the formatted price, one space, then the label that rewardTypeToText
        // returns for priceType.
        binding.tvGift.setText(watcher.format(product.price) + " " + functions.rewardTypeToText(product.priceType));

        // Only an available value of exactly 1 counts as available. Any other value, 0 included,
        // shows the error-coloured status and hides the button with INVISIBLE, so the row keeps
        // the button's space.
        if (product.available == 1) {
            binding.tvStatus.setText(context.getString(R.string.available));
            binding.tvStatus.setTextColor(context.getResources().getColor(R.color.colorSuccessText));
            binding.btnAction.setVisibility(View.VISIBLE);
        } else {
            binding.tvStatus.setText(context.getString(R.string.not_available));
            binding.tvStatus.setTextColor(context.getResources().getColor(R.color.colorError));
            binding.btnAction.setVisibility(View.INVISIBLE);

        }
        // Any URL containing ".gif" anywhere, not only at the end, goes to the GIF loader. img
        // must not be null here or contains throws.
        if (product.img.contains(".gif")) {
            ImageService.loadGif(context, product.img, binding.img);
        } else {
            ImageService.loadImg(product.img, binding.img);
        }


        // The id is written before show(), so the shared dialog acts on this row's product.
        binding.btnAction.setOnClickListener(view -> {
            ((GiftsActivity) context).object = product.id;
            dialogConfirm.show();
        });

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemGiftProductBinding binding;

        public ViewHolder(ItemGiftProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

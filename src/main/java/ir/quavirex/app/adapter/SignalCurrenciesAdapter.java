/*
 * Binds a list of Currency items into RecyclerView rows, one row per list element, showing title,
 * formatted price, unit name and image. All text goes through a MainFunctions instance built once
 * in the constructor from the same context used to inflate rows. The list is held by reference, so
 * edits to it appear only after the caller notifies the adapter.
 */
package ir.quavirex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.builder.ImageService;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ItemSignalCurrencyBinding;
import ir.quavirex.app.model.Currency;

import java.util.List;

public class SignalCurrenciesAdapter extends RecyclerView.Adapter<SignalCurrenciesAdapter.ViewHolder> {

    Context context;
    MainFunctions functions;
    List<Currency> list;

    /**
     * Non-static inner class, so each holder keeps an implicit reference to the adapter; it only
     * stores the row binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemSignalCurrencyBinding binding;

        public ViewHolder(ItemSignalCurrencyBinding itemCurrencyBinding) {
            super(itemCurrencyBinding.getRoot());
            binding = itemCurrencyBinding;
        }
    }

    public SignalCurrenciesAdapter(Context context, List<Currency> list) {
        this.context = context;
        this.list = list;

        functions = new MainFunctions(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSignalCurrencyBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Currency currency = list.get(position);

        holder.binding.tvTitle.setText(functions.text(currency.title));

        // Price goes through functions.format, while title and unit go through functions.text.
        holder.binding.tvPrice.setText(functions.format(currency.price));
        holder.binding.tvUnit.setText(functions.text(currency.unitName));

        // The image is requested again on every bind, so a recycled row is given the current
        // currency's image.
        ImageService.loadImg(currency.img, holder.binding.imgCurrency);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}

/*
 * Shows a searchable list of provinces and passes the tapped province to whichever screen hosts
 * the list. `origProvinces` holds the full list and `itemProvinces` holds what is currently
 * displayed; both start as the same list object. The `Filter` builds a name-matched subset of
 * `origProvinces` on a worker thread. It then replaces `itemProvinces` with a copy of that subset
 * on the UI thread and redraws the list. A tap is sent to `AddressActivity` or to the address
 * fragment of `AuthenticateActivity`, depending on the context's type.
 */
package ir.quavirex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.activity.AddressActivity;
import ir.quavirex.app.activity.AuthenticateActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ItemCityBinding;
import ir.quavirex.app.model.Province;

import java.util.ArrayList;
import java.util.List;

public class ProvincesAdapter extends RecyclerView.Adapter<ProvincesAdapter.RecyclerViewHolder> implements Filterable {

    private Context context;
    /**
     * List currently shown; after the first filter it is a fresh copy and no longer the same
     * object as `origProvinces`.
     */
    private List<Province> itemProvinces;
    /**
     * Full source list that every filter pass searches, so narrowing the query never loses
     * entries.
     */
    private List<Province> origProvinces;
    private MainFunctions functions;

    public ProvincesAdapter(Context context, List<Province> provinces) {
        this.context = context;
        this.origProvinces = provinces;
        this.itemProvinces = provinces;
        this.functions = new MainFunctions(context);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(ItemCityBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        Province province = itemProvinces.get(position);
        holder.binding.tvCity.setText(functions.text(province.getName()));
        holder.binding.consCity.setOnClickListener(view -> {
            // The two `instanceof` checks pick the receiver by host type; under any other host, a
            // tap does nothing.
            if (context instanceof AddressActivity) {
                ((AddressActivity) context).onSelectProvince(province);
            }
            if (context instanceof AuthenticateActivity) {
                ((AuthenticateActivity) context).addressFragment.onSelectProvince(province);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemProvinces.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            //this function runs in a worker thread
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
//              if the constraint is empty return origProvinces, else filter origProvinces by name
                ArrayList<Province> list = new ArrayList<>();
                // Rebuilds the full list from what is displayed if it was never set, so filtering
                // has a source.
                if (origProvinces == null) {
                    origProvinces = new ArrayList<>(itemProvinces); // saves the original data in origProvinces
                }

                // A null or empty query restores the complete list.
                if (constraint == null || constraint.length() <= 0) {
                    filterResults.count = origProvinces.size();
                    filterResults.values = origProvinces;
                } else {
                    if (origProvinces != null && origProvinces.size() > 0) {
                        for (Province model : origProvinces) {
                            // `String.contains` is a case-sensitive substring test: "hr" matches
                            // "Tehran", but "TEH" does not.
                            if (model.getName().contains(constraint.toString()))
                                list.add(model);
                        }
                    }
                    filterResults.count = list.size();
                    filterResults.values = list;
                }
                return filterResults;
            }

            //this function runs in a UI thread
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                //refresh data source
                itemProvinces = new ArrayList<>((ArrayList<Province>) results.values);
                //notify
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the generated binding so `onBindViewHolder` can reach the row's views without lookups.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ItemCityBinding binding;

        public RecyclerViewHolder(@NonNull ItemCityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

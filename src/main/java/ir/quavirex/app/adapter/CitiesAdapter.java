/*
 * Shows a filterable list of city names and reports the tapped city to the host screen. origCities
 * holds the full list and itemCities holds the visible one. Each filter pass builds a new list for
 * itemCities from the matches, so origCities itself is never changed by filtering. A tap calls
 * onSelectCity on an AddressActivity host, or on the address fragment of an AuthenticateActivity
 * host; any other host ignores it.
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
import ir.quavirex.app.model.City;

import java.util.ArrayList;
import java.util.List;

public class CitiesAdapter extends RecyclerView.Adapter<CitiesAdapter.RecyclerViewHolder> implements Filterable {

    private Context context;
    private List<City> origCities;
    private List<City> itemCities;
    private MainFunctions functions;

    public CitiesAdapter(Context context, List<City> cities) {
        this.context = context;
        this.origCities = cities;
        // Both fields start as the same reference, until the first publishResults replaces
        // itemCities with a copy.
        this.itemCities = cities;
        functions = new MainFunctions(context);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(ItemCityBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        final City city = itemCities.get(position);
        // The displayed text is the name after functions.text. Filtering, however, matches against
        // the raw getName value.
        holder.binding.tvCity.setText(functions.text(city.getName()));

        holder.binding.consCity.setOnClickListener(view -> {
            if (context instanceof AddressActivity) {
                ((AddressActivity) context).onSelectCity(city);
            }
            if (context instanceof AuthenticateActivity) {
                ((AuthenticateActivity) context).addressFragment.onSelectCity(city);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemCities.size();
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Holds the results of a filtering operation in values
                List<City> filtered_cities = new ArrayList<>();

                if (origCities == null) {
                    origCities = new ArrayList<>(itemCities);
                }

                // A null or empty query restores the whole original list.
                if (constraint == null || constraint.length() <= 0) {

                    results.values = origCities;
                    results.count = origCities.size();

                } else {
                    if (origCities != null && origCities.size() > 0) {

                        // Scans only the full list, so each query starts fresh and does not narrow
                        // down the previous result.
                        for (final City city : origCities) {
                            // Matching is a case-sensitive substring test; for example, "ran"
                            // matches "Tehran", but "tehran" does not.
                            if (city.getName().contains(constraint.toString())) {
                                // add
                                filtered_cities.add(city);
                            }
                        }
                    }

                    results.values = filtered_cities;
                    results.count = filtered_cities.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Copies the result into a new list, so even after an empty query itemCities is a
                // separate object from origCities. notifyDataSetChanged then rebinds every row,
                // because there is no per-item diff.
                itemCities = new ArrayList<>((ArrayList) results.values);
                notifyDataSetChanged();
            }
        };
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        ItemCityBinding binding;

        public RecyclerViewHolder(ItemCityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

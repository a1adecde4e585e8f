/*
 * Shows countries as a phone code plus a name, narrowed by a case-insensitive substring match on
 * the name through Android's Filter. performFiltering computes a result list from the full list.
 * publishResults replaces the displayed list and redraws every row. Callers use
 * getFilteredCountries to turn a tapped position into a country, because positions follow the
 * filtered list.
 */
package adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.Countries;
import com.queencar2.driver.R;

import java.util.ArrayList;
import java.util.List;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.CountryViewHolder> implements Filterable {

    /**
     * The full list is never changed by this adapter, and filteredCountries starts as the same
     * object.
     */
    private final ArrayList<Countries> allCountries;
    private List<Countries> filteredCountries;

    public CountriesAdapter(ArrayList<Countries> countries) {
        this.allCountries = countries;
        this.filteredCountries = countries;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // toString is called on the constraint without a null check, so a null constraint
                // throws.
                String filterConstraint = constraint.toString();
                List<Countries> result;
                if (filterConstraint.isEmpty()) {
                    // An empty query restores the original list object, which shows every country
                    // again.
                    result = allCountries;
                } else {
                    List<Countries> countryList = new ArrayList<>();
                    for (Countries country : allCountries) {
                        // Only the country name is matched, never the phone code. For example,
                        // "ind" keeps "India" and "Indonesia", while "+91" matches nothing.
                        if (country.getCountryName().toLowerCase().contains(filterConstraint.toLowerCase()))
                            countryList.add(country);

                    }
                    // The field is only assigned in publishResults, on the UI thread, from this
                    // result.
                    result = countryList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // This is the only place the displayed list changes after construction. The cast
                // matches what performFiltering stores.
                filteredCountries = (List<Countries>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredCountries.size();
    }

    /**
     * Positions reported by the RecyclerView index this list, not allCountries.
     */
    public List<Countries> getFilteredCountries() {
        return filteredCountries;
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        holder.phoneCodeView.setText(filteredCountries.get(position).getCountryPhoneCode());
        holder.countryNameView.setText(filteredCountries.get(position).getCountryName());
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_code, parent, false);
        return new CountryViewHolder(view);
    }

    protected static class CountryViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView phoneCodeView;
        CustomFontTextView countryNameView;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            phoneCodeView = itemView.findViewById(R.id.tvCountryCodeDigit);
            countryNameView = itemView.findViewById(R.id.tvItemCountryName);
        }
    }
}

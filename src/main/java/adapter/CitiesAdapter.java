/*
 * Shows city names and narrows them with a case-insensitive substring match through Android's
 * Filter. performFiltering builds a result list from the full city list. publishResults then swaps
 * that list in as the displayed list and redraws. Positions from the RecyclerView refer to the
 * filtered list, so callers read getFilteredCities to map a tapped row back to a city.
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
import com.galvofen.models.datamodels.Cities;
import com.queencar2.driver.R;

import java.util.ArrayList;
import java.util.List;

public class CitiesAdapter extends RecyclerView.Adapter<CitiesAdapter.CityViewHolder> implements Filterable {

    /**
     * The full list is never changed here, and the filtered list starts as this same object.
     */
    private final ArrayList<Cities> allCities;
    private List<Cities> filteredCities;

    public CitiesAdapter(ArrayList<Cities> cities) {
        this.allCities = cities;
        this.filteredCities = cities;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // toString is called directly on the constraint, so filtering with a null
                // constraint throws.
                String filterConstraint = constraint.toString();
                List<Cities> resultList;
                if (filterConstraint.isEmpty()) {
                    // An empty query gives back the full list object itself, not a copy.
                    resultList = allCities;
                } else {
                    List<Cities> countryList = new ArrayList<>();
                    for (Cities cities : allCities) {
                        // Both sides are lowercased before the match. For example, the query "LIN"
                        // matches "Berlin".
                        if (cities.getCityName().toLowerCase().contains(filterConstraint.toLowerCase()))
                            countryList.add(cities);

                    }
                    // The field is assigned only in publishResults, from this result.
                    resultList = countryList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always stores a List of Cities in
                // values.
                filteredCities = (List<Cities>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredCities.size();
    }

    /**
     * Row positions index this list, not allCities, while a filter is applied.
     */
    public List<Cities> getFilteredCities() {
        return filteredCities;
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        holder.cityNameView.setText(filteredCities.get(position).getCityName());
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_name, parent, false);
        return new CityViewHolder(view);
    }

    protected static class CityViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView cityNameView;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            cityNameView = itemView.findViewById(R.id.tvItemCityName);
        }
    }
}

/*
 * Supplies Places autocomplete suggestions to a filterable list view, such as an
 * AutoCompleteTextView dropdown. Each filter pass starts an asynchronous Places request, biased by
 * optional bounds and limited to an optional country. The success callback replaces the
 * predictions list and notifies the view. One session token, created in the constructor, is reused
 * for every request. Rows show each prediction's primary and secondary text with matched parts in
 * bold, and a chosen prediction is converted to its full text.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.core.Logger;
import app.core.SessionManager;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.queencar2.driver.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlaceAutocompleteAdapter extends BaseAdapter implements Filterable {


    /**
     * One span object, reused to bold the matched substrings in both lines of every row.
     */
    private final CharacterStyle boldStyle = new StyleSpan(Typeface.BOLD);
    /**
     * Read by getCount and getView, and replaced in full in onPredictionsReceived.
     */
    private final ArrayList<AutocompletePrediction> predictions;
    private final List<Place.Field> placeFields;
    /**
     * Reusing one token groups all queries from this adapter into a single Places autocomplete
     * session.
     */
    private final AutocompleteSessionToken sessionToken;
    PlacesClient placesClient;
    private RectangularBounds locationBias;
    private String country;
    private final LayoutInflater inflater;

    public PlaceAutocompleteAdapter(Context context) {
        String apiKey;
        // Uses the key stored in the session when present, and otherwise the key from string
        // resources.
        apiKey = TextUtils.isEmpty(SessionManager.getInstance(context).getGoogleApiKey()) ? context.getResources().getString(R.string.GOOGLE_ANDROID_API_KEY) :
                SessionManager.getInstance(context).getGoogleApiKey();
        // Places must be initialized before createClient is called on the next lines.
        Places.initialize(context, apiKey);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        placesClient = Places.createClient(context);
        sessionToken = AutocompleteSessionToken.newInstance();
        predictions = new ArrayList<>();
        placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
    }

    private void fetchPredictions(CharSequence constraint) {


        // Reads the current bias and country when the request is built, so changes made through
        // the setters apply from the next query.
        FindAutocompletePredictionsRequest request =
                FindAutocompletePredictionsRequest.builder().setLocationBias(locationBias).setCountry(country).setSessionToken(sessionToken)
                        .setQuery(constraint.toString()).build();


        Task<FindAutocompletePredictionsResponse> task =
                placesClient.findAutocompletePredictions(request);

        // Both callbacks run later, so this method returns before any predictions arrive.
        task.addOnSuccessListener(this::onPredictionsReceived).addOnFailureListener(PlaceAutocompleteAdapter::logError);
    }

    private void onPredictionsReceived(FindAutocompletePredictionsResponse response) {
        // Earlier suggestions are dropped, not merged with the new ones.
        predictions.clear();

        predictions.addAll(response.getAutocompletePredictions());

        // Redraws the dropdown with the new list.
        notifyDataSetChanged();


    }

    private static void logError(Exception ex) {
        Logger.logException("PlaceAutocompleteAdapter", ex);
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return predictions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaceViewHolder mPredictionHolder;
        // Inflates a row and creates its holder only when no row is being recycled; the holder is
        // stored as the view's tag and fetched back from it on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_autocomplete_list, parent, false);

            mPredictionHolder = new PlaceViewHolder();
            mPredictionHolder.primaryTextView = (TextView) convertView.findViewById(R.id.tvPlaceName);
            mPredictionHolder.secondaryTextView = (TextView) convertView.findViewById(R.id.tvPlaceAddress);
            convertView.setTag(mPredictionHolder);
        } else mPredictionHolder = (PlaceViewHolder) convertView.getTag();

        AutocompletePrediction item = getItem(position);

        mPredictionHolder.primaryTextView.setText(item.getPrimaryText(boldStyle));
        mPredictionHolder.secondaryTextView.setText(item.getSecondaryText(boldStyle));
        return convertView;
    }

    @Override
    public int getCount() {
        return predictions.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint, as when the text is cleared, sends no request and returns
                // empty results.
                if (constraint != null) {

                    // This only starts the request. At this point the list still holds the
                    // previous query's predictions, and the new ones arrive later through
                    // onPredictionsReceived.
                    fetchPredictions(constraint);
                    // Assign the data to the FilterResults
                    results.values = predictions;
                    results.count = predictions.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A zero count invalidates the data so the dropdown can close; otherwise the list
                // is redrawn.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    // Text placed in the field when a suggestion is picked; the null style returns
                    // it without highlighting.
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }
        };
    }

    /**
     * Applies from the next request built in fetchPredictions.
     */
    public void setLocationBias(RectangularBounds locationBias) {
        this.locationBias = locationBias;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    private static class PlaceViewHolder {
        TextView primaryTextView, secondaryTextView;

    }

}

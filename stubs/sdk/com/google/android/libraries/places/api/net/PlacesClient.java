// Stand-in for the Places SDK's PlacesClient (places is not served): with no Places service, an
// autocomplete query is answered with one prediction made from the typed text (and the country
// filter, if any).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;

public class PlacesClient {
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String query = request.getQuery() == null ? "" : request.getQuery().trim();
        if (!query.isEmpty()) {
            String country = request.getCountry() == null ? "" : request.getCountry().toUpperCase();
            predictions.add(new AutocompletePrediction(Integer.toHexString((query + country).hashCode()), query, country));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }
}

/*
 * Collects the stored location rows before an order completion request is sent. Each row is added
 * to the shared coordinate list and JSON array, and the list is stored in params. The track store
 * is then read through CompleteOrderTrackCallback, which sends the request. If no rows are stored,
 * the request goes out at once with params as received.
 */
package com.galvofen;

import android.util.Log;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import callback.LocationListCallback;
import app.storage.LocationEntity;
import app.storage.TrackStore;

class CompleteOrderLocationCallback
implements LocationListCallback {
    final /* synthetic */ ActiveDeliveryActivity activity;
    /**
     * Holds [latitude, longitude] double arrays; this same list object is what params holds under
     * all_location.
     */
    final /* synthetic */ List coordinates;
    final /* synthetic */ JSONArray coordinatesJson;
    final /* synthetic */ List dbCoordinates;
    final /* synthetic */ JSONArray dbCoordinatesJson;
    final /* synthetic */ HashMap params;

    CompleteOrderLocationCallback(ActiveDeliveryActivity activeDeliveryActivity, List list, JSONArray jSONArray, HashMap hashMap, List list2, JSONArray jSONArray2) {
        this.activity = activeDeliveryActivity;
        this.coordinates = list;
        this.coordinatesJson = jSONArray;
        this.params = hashMap;
        this.dbCoordinates = list2;
        this.dbCoordinatesJson = jSONArray2;
    }

    @Override
    public void onEmpty() {
        // No stored locations: the track store is never read, and params is sent unchanged.
        this.activity.completeOrderRequest(this.params);
    }

    @Override
    public void onLoaded(List<LocationEntity> list) {
        for (int i = 0; i < list.size(); ++i) {
            this.coordinates.add(new double[]{list.get(i).getLatitude(), list.get(i).getLongitude()});
            JSONArray jSONArray = new JSONArray();
            try {
                jSONArray.put(list.get(i).getLatitude());
                jSONArray.put(list.get(i).getLongitude());
                // Third element is the row's name parsed as a long, e.g. name "1700" gives 1700.
                jSONArray.put(Long.parseLong(list.get(i).getName()));
                this.coordinatesJson.put(jSONArray);
                // Putting the same list again on each pass keeps one all_location entry whose list
                // grows with the loop.
                this.params.put("all_location", this.coordinates);
                System.out.println("locasize>>>111>>>" + this.coordinates.size());
            }
            catch (JSONException jSONException) {
                // JSONArray.put with a double throws JSONException for NaN or infinite values;
                // here it is rethrown unchecked.
                throw new RuntimeException(jSONException);
            }
        }
        // The request is sent by the track callback, which reaches the activity, params and second
        // lists through this object.
        TrackStore.getInstance(this.activity).load(new CompleteOrderTrackCallback(this));
        Log.e("TAG_ALL_LOCATION", "======>>>>>" + this.coordinatesJson);
    }
}

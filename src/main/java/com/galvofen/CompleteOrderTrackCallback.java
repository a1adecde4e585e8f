/*
 * Second stage of the order completion chain. It reads stored track points into the location
 * callback's second coordinate list and JSON array, stores that list in params under
 * all_location_2, and sends the completion request through the activity. With no points, it sends
 * params as the first stage left them.
 */
package com.galvofen;

import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import callback.TrackListCallback;
import app.storage.TrackPoint;

class CompleteOrderTrackCallback
implements TrackListCallback {
    final /* synthetic */ CompleteOrderLocationCallback locationCallback;

    CompleteOrderTrackCallback(CompleteOrderLocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    @Override
    public void onEmpty() {
        // params may still hold all_location from the first stage.
        this.locationCallback.activity.completeOrderRequest(this.locationCallback.params);
    }

    @Override
    public void onLoaded(List<TrackPoint> list) {
        for (int i = 0; i < list.size(); ++i) {
            this.locationCallback.dbCoordinates.add(new double[]{list.get(i).getLatitude(), list.get(i).getLongitude()});
            JSONArray jSONArray = new JSONArray();
            try {
                jSONArray.put(list.get(i).getLatitude());
                jSONArray.put(list.get(i).getLongitude());
                jSONArray.put(Long.parseLong(list.get(i).getName()));
                this.locationCallback.dbCoordinatesJson.put(jSONArray);
                // As in the first stage, the same list object is re-put each pass, so one entry
                // grows with the loop.
                this.locationCallback.params.put("all_location_2", this.locationCallback.dbCoordinates);
            }
            catch (JSONException jSONException) {
                throw new RuntimeException(jSONException);
            }
        }
        // Runs once after the loop, so the request carries every point; an empty list here still
        // sends it, just without all_location_2.
        this.locationCallback.activity.completeOrderRequest(this.locationCallback.params);
        Log.e("TAG_ALL_LOCATION_3", "======>>>>>" + this.locationCallback.dbCoordinatesJson);
    }
}

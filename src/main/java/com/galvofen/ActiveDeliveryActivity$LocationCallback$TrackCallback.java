package com.galvofen;

import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import callback.TrackListCallback;
import app.storage.TrackPoint;

/**
 * Second load stage. It appends track points to the outer callback's lists and then sends the
 * combined params.
 */
class ActiveDeliveryActivity$LocationCallback$TrackCallback
implements TrackListCallback {
    final /* synthetic */ ActiveDeliveryActivity$LocationCallback this$1;

    ActiveDeliveryActivity$LocationCallback$TrackCallback(ActiveDeliveryActivity$LocationCallback locationCallback) {
        this.this$1 = locationCallback;
    }

    @Override
    public void onEmpty() {
        // With no track points, params still carry "all_location" from the first stage, but no
        // "all_location_2".
        this.this$1.activity.completeOrderRequest(this.this$1.params);
    }

    @Override
    public void onLoaded(List<TrackPoint> list) {
        for (int i = 0; i < list.size(); ++i) {
            this.this$1.dbCoordinates.add(new double[]{list.get(i).getLatitude(), list.get(i).getLongitude()});
            JSONArray jSONArray = new JSONArray();
            try {
                jSONArray.put(list.get(i).getLatitude());
                jSONArray.put(list.get(i).getLongitude());
                // Same rule as the location stage: getName must parse as a long, or
                // NumberFormatException propagates.
                jSONArray.put(Long.parseLong(list.get(i).getName()));
                this.this$1.dbCoordinatesJson.put(jSONArray);
                this.this$1.params.put("all_location_2", this.this$1.dbCoordinates);
            }
            catch (JSONException jSONException) {
                throw new RuntimeException(jSONException);
            }
        }
        // Called once, after every point has been added, so the request sees the full list.
        this.this$1.activity.completeOrderRequest(this.this$1.params);
        Log.e("TAG_ALL_LOCATION_3", "======>>>>>" + this.this$1.dbCoordinatesJson);
    }
}

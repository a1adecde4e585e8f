/*
 * Finishes a trip location update once the offline store has been read. With no stored points it
 * sends the pending JSON update as it is; with stored points it first attaches them as an
 * "offline_locations" array. In both cases it sends through the owning TripDistanceCallback's
 * service and JSON object, and the acknowledgement handler later sees the array and clears the
 * offline store.
 */
package com.galvofen.service;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.storage.GeoPoint;

import callback.LocationEntrySyncCallback;

/**
 * Created only by TripDistanceCallback when the send was triggered by a socket connect, disconnect
 * or error event.
 */
final class OfflineSyncCallback implements LocationEntrySyncCallback {

    /**
     * The TripDistanceCallback that this callback reports to.
     */
    final TripDistanceCallback owner;

    /**
     * Creates a new OfflineSyncCallback.
     *
     * @param owner The TripDistanceCallback that this callback reports to.
     */
    OfflineSyncCallback(TripDistanceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onEmpty() {
        System.out.println("accuuuuu>>>>111>>>"+this.owner.service.preferences.getAccuracyLimit());
        // Only the empty case checks accuracy: the update goes out when the service's current
        // position is within the configured accuracy limit, and otherwise nothing is sent for this
        // round.
        if (this.owner.service.lastLocation.getAccuracy() <= this.owner.service.preferences.getAccuracyLimit()) {
            this.owner.service.emitLocation(this.owner.object);
        }
    }

    @Override
    public void onLoaded(@NonNull List<GeoPoint> geoPointList) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < geoPointList.size(); i++) {
            JSONArray jsonArray2 = new JSONArray();
            try {
                jsonArray2.put(geoPointList.get(i).getLatitude());
                jsonArray2.put(geoPointList.get(i).getLongitude());
                // The name field holds the insert time in milliseconds, so each entry becomes
                // [latitude, longitude, time]; Long.parseLong throws on a name that isn't a
                // number.
                jsonArray2.put(Long.parseLong(geoPointList.get(i).getName()));
                jsonArray.put(jsonArray2);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        try {
            this.owner.object.put("offline_locations", jsonArray);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Sent without the accuracy check, so the stored points go out whatever the accuracy of
        // the current fix.
        this.owner.service.emitLocation(this.owner.object);
    }
}

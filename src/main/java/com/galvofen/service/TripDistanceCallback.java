/*
 * Adds distance and timing to a pending trip update once the new point has been stored in
 * LocationStore, and then lets the update go out. From the stored entries it sums the haversine
 * length of the de-duplicated path in km and works out the time between the last two entries. That
 * time is reported in minutes for slow or stationary legs and in milliseconds otherwise. Sends
 * from socket connection events load the offline backlog through OfflineSyncCallback, which emits;
 * other sends emit here when the fix is accurate enough.
 */
package com.galvofen.service;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.storage.LocationEntity;
import app.storage.OfflineLocationStore;

import callback.LocationRecordCallback;

class TripDistanceCallback implements LocationRecordCallback {

   final QueenCarUpdateService service;
   final JSONObject object;
   final boolean syncOffline;

    TripDistanceCallback(QueenCarUpdateService service, JSONObject object, boolean syncOffline) {
        this.service = service;
        this.object = object;
        this.syncOffline = syncOffline;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onSaved(@NonNull List<LocationEntity> locationEntities) {
        try {
            // With fewer than two entries only total_distance 0.0 is set and total_traffic_time is
            // left out.
            if (locationEntities.size() >= 2) {
                System.out.println("newlyadded--->"+locationEntities.size());

                List<double[]> data = new ArrayList<>();
                int last = locationEntities.size() - 1;
                for (int i = 0; i <= last; i++) {
                    data.add(new double[]{locationEntities.get(i).getLatitude(), locationEntities.get(i).getLongitude()});
                }
                // Distance is summed over the path after exact duplicates are removed, so
                // revisited coordinates add no leg back to them.
                data = QueenCarUpdateService.removeDuplicatePoints(data);

                double distance = 0.0d;
                for (int i = 0; i < data.size()-1; i++) {
                    double[] point1 = data.get(i);
                    double[] point2 = data.get(i + 1);
                    distance += QueenCarUpdateService.calculateDistanceKm(point1, point2);
                }


                System.out.println("newlyadded--->"+distance);



                // name holds the insert time in ms; this gives ms elapsed between the newest stored
                // entry and the one before it.
                long timestmp = Long.parseLong(locationEntities.get(last).getName())
                        - Long.parseLong(locationEntities.get(last - 1).getName());

                // The last leg between the same two stored entries; 0 when they share coordinates.
                double lastDistance = QueenCarUpdateService.calculateDistanceKm(
                        new double[]{locationEntities.get(last - 1).getLatitude(), locationEntities.get(last - 1).getLongitude()},
                        new double[]{locationEntities.get(last).getLatitude(), locationEntities.get(last).getLongitude()});

                // Speed in km/h from the last leg's km over hours. For example, 0.05 km in 10000
                // ms is 0.05 / 0.002778 h ≈ 18 km/h; a zero time gives an infinite or undefined
                // speed.
                double speed = lastDistance / (timestmp / (1000.0 * 60.0 * 60.0));

                // slow or stationary: report the elapsed time in minutes
                if(speed < 5|| (timestmp>30000&&lastDistance<0.1) || lastDistance==0) {
                    double timeInMinutes = timestmp / (1000.0 * 60.0);
                    timestmp = (long) timeInMinutes;
                }

                try {
                    // Locale.US keeps the decimal point a dot, e.g. 1.23456 km becomes "1.23".
                    object.put("total_distance", String.format(Locale.US, "%.2f", (distance)));
                    object.put("total_traffic_time", timestmp);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                try {
                    object.put("total_distance", 0.0);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            // The offline store is read on every socket-triggered send; OfflineSyncCallback then
            // sends this same object, with or without offline points.
            if (syncOffline) {
                OfflineLocationStore.getInstance(service).load(new OfflineSyncCallback(this));
            }

            if(!syncOffline) {
                System.out.println("accuuuuu>>>>222>>>" + service.preferences.getAccuracyLimit());

                // Normal sends go out only when the current fix is within the accuracy limit;
                // otherwise this update is dropped.
                if (service.lastLocation.getAccuracy() <= service.preferences.getAccuracyLimit()) {
                    service.emitLocation(object);
                }
            }

        } catch (Exception e) {
            // Any failure, including a name that won't parse as a number, is rethrown unchecked on
            // the store callback's thread.
            throw new RuntimeException(e);
        }
    }



}

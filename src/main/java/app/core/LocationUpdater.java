/*
 * Streams fused location fixes to one listener. The constructor builds a 5000 ms request with a
 * 4000 ms floor and 5 m minimum movement, plus one callback. startLocationUpdates registers that
 * callback and stopLocationUpdates removes it. Each non-null fix goes to the listener given to
 * setListener, which must be set before starting.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;

public class LocationUpdater {

    private final Context context;
    private final FusedLocationProviderClient fusedClient;
    private LocationCallback locationCallback;
    private LocationChangeListener listener;

    public LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;
    private SettingsClient settingsClient;

    /**
     * Minimum movement in metres before another fix is delivered.
     */
    public static final Float SMALLEST_DISPLACEMENT = 5.0f;

    public LocationUpdater(Context context) {
        this.context = context;
        this.fusedClient = LocationServices.getFusedLocationProviderClient(context);
        initRequests();
        createLocationCallback();
    }

    private void initRequests() {
        locationRequest = new LocationRequest.Builder(5000L)
                .setMinUpdateIntervalMillis(4000L)
                .setMinUpdateDistanceMeters(SMALLEST_DISPLACEMENT)
                .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                .build();

        settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build();

        settingsClient = LocationServices.getSettingsClient(context);
    }

    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability availability) {
                super.onLocationAvailability(availability);
            }

            @Override
            public void onLocationResult(LocationResult result) {
                super.onLocationResult(result);
                Location location = result.getLastLocation();
                // Results without a location are skipped rather than passed on; a listener must be
                // set before the first non-null fix arrives.
                if (location != null) listener.onLocationChanged(location);
            }
        };
    }

    public void startLocationUpdates() {
        requestLocationUpdates();
    }

    public void stopLocationUpdates() {
        removeLocationUpdates();
    }

    public void setListener(LocationChangeListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates() {
        // Callbacks run on the calling thread's looper, and location permission must already be
        // granted because the lint check is suppressed.
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    public void removeLocationUpdates() {
        // Removal matches by callback instance, which createLocationCallback sets once in the
        // constructor, so stop always undoes start.
        fusedClient.removeLocationUpdates(locationCallback);
    }

    public interface LocationChangeListener {
        void onLocationChanged(Location location);
    }
}

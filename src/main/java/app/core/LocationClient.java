/*
 * Wraps the fused location provider for foreground tracking. The constructor builds one location
 * request, a settings request around it and a single callback. checkSettingsAndRequest asks
 * whether device settings meet that request and starts the system resolution dialog when they can
 * be fixed. startLocationUpdates and stopLocationUpdates register and remove the callback, which
 * hands each fix to the listener given to setListener. The listener must be set before updates
 * start, and the callback instance must stay the same between start and stop.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public class LocationClient {

    private final Context context;
    private final FusedLocationProviderClient fusedClient;
    private LocationCallback locationCallback;
    private OnLocationChangedListener listener;

    public LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;
    private SettingsClient settingsClient;

    /**
     * Minimum movement in metres between delivered updates, a boxed Float that is unboxed when
     * passed to the request builder.
     */
    public static final Float SMALLEST_DISPLACEMENT = 5.0f;

    public LocationClient(Context context) {
        this.context = context;
        this.fusedClient = LocationServices.getFusedLocationProviderClient(context);
        initRequests();
        createLocationCallback();
    }

    private void initRequests() {
        // Asks for fixes every 5000 ms, accepts them as often as every 4000 ms and drops any fix
        // less than 5 m from the last delivered one, at balanced power rather than full GPS
        // accuracy.
        locationRequest = new LocationRequest.Builder(5000L)
                .setMinUpdateIntervalMillis(4000L)
                .setMinUpdateDistanceMeters(SMALLEST_DISPLACEMENT)
                .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                .build();

        // Wrapping the same request means the settings check tests exactly these parameters.
        settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build();

        settingsClient = LocationServices.getSettingsClient(context);
    }

    /**
     * Assumes e is an ApiException; any other type throws ClassCastException. Status codes other
     * than the two handled are dropped. A failed resolution intent is reported through
     * failureCallback.
     */
    private static void handleResolutionError(AppCompatActivity activity, int requestCode, SettingsFailureCallback failureCallback, Exception e) {
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                // The user's answer to the resolution dialog comes back in the activity's
                // onActivityResult under requestCode; this class does not recheck settings
                // afterwards.
                try {
                    ((ResolvableApiException) e).startResolutionForResult(activity, requestCode);
                } catch (IntentSender.SendIntentException sendEx) {
                    if (failureCallback != null) {
                        failureCallback.onUnresolvable();
                    }
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                if (failureCallback != null) {
                    failureCallback.onUnresolvable();
                }
                break;
        }
    }

    /**
     * The listener may receive null when the provider has no cached fix, and the caller must
     * already hold location permission.
     */
    @SuppressLint("MissingPermission")
    public void getLastLocation(OnSuccessListener<Location> onSuccessListener) {
        fusedClient
                .getLastLocation()
                .addOnSuccessListener(onSuccessListener);
    }


    public void startLocationUpdates() {
        requestLocationUpdates();
    }

    public void stopLocationUpdates() {
        removeLocationUpdates();
    }

    /**
     * This method is public and replaces the field, so calling it while updates run leaves the
     * registered callback out of reach of removeLocationUpdates.
     */
    public void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability availability) {
                super.onLocationAvailability(availability);
            }

            @Override
            public void onLocationResult(LocationResult result) {
                super.onLocationResult(result);
                Location location = result.getLastLocation();
                // Assumes every result carries a location; a null one throws here before the
                // listener is reached.
                System.out.println("loc>>>>call>>>" + Objects.requireNonNull(location).getAccuracy());
                listener.onLocationChanged(location);
            }
        };

    }

    public void setListener(OnLocationChangedListener listener) {
        this.listener = listener;
    }

    public void checkSettingsAndRequest(AppCompatActivity activity, int requestCode, OnSuccessListener<LocationSettingsResponse> successListener, SettingsFailureCallback failureCallback) {
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);
        // Both listeners are bound to the activity, so they are dropped if the activity stops
        // before the task finishes, and neither callback then runs.
        task.addOnFailureListener(activity, e -> handleResolutionError(activity, requestCode, failureCallback, e));
        task.addOnSuccessListener(activity, successListener);
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates() {
        // Callbacks arrive on the calling thread's looper, so call this from a thread that has
        // one, typically the main thread.
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    /**
     * Removal matches by callback instance, so this undoes requestLocationUpdates only while the
     * field still holds the registered callback.
     */
    public void removeLocationUpdates() {
        fusedClient.removeLocationUpdates(locationCallback);
    }

    public interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    public interface SettingsFailureCallback {
        void onUnresolvable();
    }
}

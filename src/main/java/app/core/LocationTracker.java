/*
 * Wraps one fused location client. start registers a single callback, guarded by started, and each
 * fix goes to both the listener and the consumer set by the last requestLocation. stop removes the
 * callback and clears the flag, so start can register again. requestLastLocation reads the cached
 * fix without starting updates.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

/**
 * Fused location updates for a screen or a service: each fix goes to the listener and to the
 * consumer given to requestLocation.
 */
public class LocationTracker {

    public interface LocationTrackerListener {
        void onLocationChanged(Location location);

        void onConnected(Bundle bundle);
    }

    private final FusedLocationProviderClient client;
    /**
     * Asks for high-accuracy fixes about every 5 s, never faster than every 4 s, and only after
     * the device has moved at least 5 m.
     */
    private final LocationRequest request = new LocationRequest.Builder(5000L)
            .setMinUpdateIntervalMillis(4000L)
            .setMinUpdateDistanceMeters(5f)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .build();
    private LocationTrackerListener listener;
    private Consumer<Location> consumer;
    private WeakReference<Activity> activityRef;
    private boolean started;

    private final LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            // Only the newest fix of a batch is forwarded; a result without one is ignored.
            Location location = result.getLastLocation();
            if (location == null) return;
            if (listener != null) listener.onLocationChanged(location);
            if (consumer != null) consumer.accept(location);
        }
    };

    public LocationTracker(WeakReference<? extends Context> contextRef) {
        client = LocationServices.getFusedLocationProviderClient(contextRef.get());
    }

    public void setListener(LocationTrackerListener listener) {
        this.listener = listener;
    }

    public void setActivityReference(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    /** Starts the updates; the listener is told once they run. Without permission nothing starts. */
    @SuppressLint("MissingPermission")
    public void start() {
        if (started) return;
        try {
            // Updates arrive on the main looper, so the listener and the consumer run on the main
            // thread.
            client.requestLocationUpdates(request, callback, Looper.getMainLooper())
                    .addOnSuccessListener(unused -> {
                        if (listener != null) listener.onConnected(null);
                    });
            // Set as soon as the request is sent, not when it succeeds. A SecurityException skips
            // it, so a later call can try again once permission is granted.
            started = true;
        } catch (SecurityException e) {
            Logger.logException("LocationTracker", e);
        }
    }

    public void stop() {
        client.removeLocationUpdates(callback);
        started = false;
    }

    /** Hands every later fix to the consumer, starting the updates if needed. */
    public void requestLocation(WeakReference<? extends Context> contextRef, Consumer<Location> consumer) {
        // Replaces any earlier consumer, so only one consumer gets fixes at a time.
        this.consumer = consumer;
        start();
    }

    /** Hands the last known fix, if there is one, to the consumer once. */
    @SuppressLint("MissingPermission")
    public void requestLastLocation(WeakReference<? extends Activity> activityRef, Consumer<Location> consumer) {
        try {
            client.getLastLocation().addOnSuccessListener(location -> {
                // When no location is cached, the consumer is never called.
                if (location != null) consumer.accept(location);
            });
        } catch (SecurityException e) {
            Logger.logException("LocationTracker", e);
        }
    }
}

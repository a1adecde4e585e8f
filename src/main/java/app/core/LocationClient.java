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
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.Objects;

import qa.Task;

/**
 * All requests and the callback are built once in the constructor. A listener must be set before
 * updates arrive, or the callback throws.
 */
public class LocationClient {

    private final Context context;
    private final ja.b_2 fusedClient;
    private ja.e_2 locationCallback;
    private OnLocationChangedListener listener;

    public LocationRequest locationRequest;
    private ja.g_2 settingsRequest;
    private ja.l_2 settingsClient;

    public static final Float SMALLEST_DISPLACEMENT = 5.0f;

    public LocationClient(Context context) {
        this.context = context;
        this.fusedClient = ja.f_2.a(context);
        initRequests();
        createLocationCallback();
    }

    private void initRequests() {
        // 5000 ms update interval and a 5 m minimum distance. The settings check below is built
        // from this same request.
        locationRequest = new LocationRequest.Builder(5000L)
                .c(4000L)
                .setMinUpdateDistanceMeters(SMALLEST_DISPLACEMENT)
                .g(102)
                .build();

        settingsRequest = new ja.g_2.a_2()
                .a(locationRequest)
                .b();

        settingsClient = ja.f_2.b(context);
    }

    /**
     * Assumes e is an ApiException; any other type throws ClassCastException. Status codes other
     * than the two handled are dropped. A failed resolution intent ends silently without calling
     * failureCallback.
     */
    private static void handleResolutionError(AppCompatActivity activity, int requestCode, SettingsFailureCallback failureCallback, Exception e) {
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ((ResolvableApiException) e).startResolutionForResult(activity, requestCode);
                } catch (IntentSender.SendIntentException sendEx) {
                    // Ignore
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                if (failureCallback != null) {
                    failureCallback.onUnresolvable();
                }
                break;
        }
    }

    @SuppressLint("MissingPermission")
    public void getLastLocation(qa.g_2<Location> onSuccessListener) {
        fusedClient
                .e()
                .j(onSuccessListener);
    }


    public void startLocationUpdates() {
        requestLocationUpdates();
    }

    public void stopLocationUpdates() {
        removeLocationUpdates();
    }

    /**
     * Calling this again replaces the stored callback. A later removeLocationUpdates then passes a
     * different instance from the one that was registered.
     */
    public void createLocationCallback() {
        locationCallback = new ja.e_2() {
            @Override
            public void a(LocationAvailability availability) {
                super.a(availability);
            }

            @Override
            public void b(LocationResult result) {
                super.b(result);
                // requireNonNull throws before the listener runs if the result carries no
                // location.
                Location location = result.getLastLocation();
                System.out.println("loc>>>>call>>>" + Objects.requireNonNull(location).getAccuracy());
                listener.onLocationChanged(location);
            }
        };

    }

    public void setListener(OnLocationChangedListener listener) {
        this.listener = listener;
    }

    public void checkSettingsAndRequest(AppCompatActivity activity, int requestCode, qa.g_2<ja.h_2> successListener, SettingsFailureCallback failureCallback) {
        Task<ja.h_2> task = settingsClient.d(settingsRequest);
        // requestCode goes to the resolution dialog, and the result comes back to this activity
        // under that code.
        task.e(activity, e -> handleResolutionError(activity, requestCode, failureCallback, e));
        task.h(activity, successListener);
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates() {
        // Uses the calling thread's Looper, which is null on a thread that has none.
        fusedClient.a(locationRequest, locationCallback, Looper.myLooper());
    }

    public void removeLocationUpdates() {
        fusedClient.c(locationCallback);
    }

    public interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    public interface SettingsFailureCallback {
        void onUnresolvable();
    }
}

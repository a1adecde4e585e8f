package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

/**
 * Same request settings as LocationClient, except that results without a location are skipped
 * instead of throwing.
 */
public class LocationUpdater {

    private final Context context;
    private final ja.b_2 fusedClient;
    private ja.e_2 locationCallback;
    private LocationChangeListener listener;

    public LocationRequest locationRequest;
    private ja.g_2 settingsRequest;
    private ja.l_2 settingsClient;

    public static final Float SMALLEST_DISPLACEMENT = 5.0f;

    public LocationUpdater(Context context) {
        this.context = context;
        this.fusedClient = ja.f_2.a(context);
        initRequests();
        createLocationCallback();
    }

    private void initRequests() {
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

    private void createLocationCallback() {
        locationCallback = new ja.e_2() {
            @Override
            public void a(LocationAvailability availability) {
                super.a(availability);
            }

            @Override
            public void b(LocationResult result) {
                super.b(result);
                Location location = result.getLastLocation();
                // A listener must be set before updates start; a null listener throws here.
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
        // Uses the calling thread's Looper, which is null on a thread that has none.
        fusedClient.a(locationRequest, locationCallback, Looper.myLooper());
    }

    public void removeLocationUpdates() {
        // Passes the callback instance fixed at construction, the same one that was registered.
        fusedClient.c(locationCallback);
    }

    public interface LocationChangeListener {
        void onLocationChanged(Location location);
    }
}

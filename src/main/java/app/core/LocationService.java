package app.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import androidx.core.content.ContextCompat;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationService extends Service {

    private final Context context;
    private LocationListener locationListener;
    public LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;
    private SettingsClient settingsClient;

    public static final Float SMALLEST_DISPLACEMENT = 5.0f;

    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    boolean canGetLocation = false;

    Location lastLocation;
    double latitude, longitude;
    protected LocationManager locationManager;

    /**
     * Builds the request and listener only. No updates are requested until getLocation runs.
     */
    public LocationService(Context context){
        this.context = context;
        initLocationManager();
        createLocationListener();
    }


    /**
     * Any failure is caught and printed. Callers then get lastLocation as it stood, which may be
     * null or from an earlier call.
     */
    private Location getLocation() {
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With neither provider enabled, only a toast is shown and canGetLocation keeps its
            // previous value.
            if (!gpsEnabled && !networkEnabled) {
                Toast.makeText(context, "No Service Provider is available", Toast.LENGTH_SHORT).show();
            } else {
                this.canGetLocation = true;
                // Updates are requested only from the GPS provider. With just the network provider
                // enabled, nothing is requested and no last-known fix is read.
                if (gpsEnabled) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        this.canGetLocation = false;
                        return lastLocation;
                    }
                    // At least 60000 ms and 10 m between GPS updates, delivered on the calling
                    // thread's Looper; the listener stops them at its first fix.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, locationListener, Looper.myLooper());
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (lastLocation != null) {
                            System.out.println("loc>>>>clas>>>" + lastLocation.getLatitude());
                            System.out.println("loc>>>>clas>>>" + lastLocation.getLongitude());
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                            if (lastLocation != null) {
                                // No location handle is ever attached, so reporting the location fails here
                                throw new NullPointerException();
                            }
                        } else {
                            System.out.println("loc>>>>null>>>");
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastLocation;
    }

    private void initLocationManager() {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 5000 ms interval and a 5 m minimum distance. settingsRequest is built from this request
        // and is used only when GPS is off.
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

    private void createLocationListener() {
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // One fix is all this listener is for; no caller keeps this object to read more.
                locationManager.removeUpdates(this);
                try {
                    if (location != null) lastLocation = location;
                    if (lastLocation != null) {
                        latitude = lastLocation.getLatitude();
                        longitude = lastLocation.getLongitude();
                        if (lastLocation != null) {
                            // No location handle is ever attached, so reporting the location fails here
                            throw new NullPointerException();
                        }
                    } else if(location!=null){
                        throw new NullPointerException();
                    }
                } catch (Exception e) {
                    System.out.println("eror-->" + e.getMessage());
                }
            }
        };

    }

    /**
     * context must be an Activity, because both task listeners and the resolution dialog cast it.
     * The callback receives canGetLocation, and a null callback also skips getLocation.
     */
    public void checkLocationSettings(LocationEnabledCallback locationEnabledCallback) {
        // With GPS already on, the settings check is skipped and the location is read straight
        // away.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            settingsClient
                    .checkLocationSettings(settingsRequest)
                    .addOnSuccessListener((Activity) context, new OnSuccessListener<LocationSettingsResponse>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onSuccess(LocationSettingsResponse settingsResponse) {
                            if (locationEnabledCallback != null){
                                lastLocation = getLocation();
                                locationEnabledCallback.onResult(canGetLocation);
                            }
                        }
                    }).addOnFailureListener((Activity) context, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            int statusCode = ((ApiException) e).getStatusCode();
                            switch (statusCode) {
                                case CommonStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        // Show the dialog by calling startResolutionForResult(),
                                        // and check the result in onActivityResult().
                                        ResolvableApiException resolvable = (ResolvableApiException) e;
                                        // The result arrives with request code 1001. The callback
                                        // is not called on this path.
                                        resolvable.startResolutionForResult((Activity) context, 1001);
                                    } catch (IntentSender.SendIntentException sendEx) {
                                        Log.i("ContentValues", "PendingIntent unable to execute request.");
                                    }
                                    break;

                                // No dialog can resolve this case, and the callback is not called.
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                    Log.e("ContentValues", errorMessage);
                                    Toast.makeText((Activity)context, errorMessage, Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                    });
        } else {
            if (locationEnabledCallback != null){
                lastLocation = getLocation();
                locationEnabledCallback.onResult(canGetLocation);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public interface LocationEnabledCallback {
        void onResult(boolean enabled);
    }

    public interface LocationHandle {

    }
}

package tracking;

import android.content.Context;

/**
 * Smooths location fixes with a one-state Kalman filter: the estimate's variance grows with the
 * time since the last fix (q metres per second) and each fix pulls the estimate by the ratio of
 * that variance to its own accuracy.
 */
public class LocationFilter {

    private final float q;
    private long time;
    private double latitude;
    private double longitude;
    private float variance = -1;

    public LocationFilter(float q) {
        this.q = q;
    }

    public void process(Context context, double lat, double lng, float accuracy, long timeMs) {
        if (accuracy < 1) accuracy = 1;
        if (variance < 0) {
            time = timeMs;
            latitude = lat;
            longitude = lng;
            variance = accuracy * accuracy;
            return;
        }
        long elapsed = timeMs - time;
        if (elapsed > 0) {
            variance += elapsed * q * q / 1000f;
            time = timeMs;
        }
        float gain = variance / (variance + accuracy * accuracy);
        latitude += gain * (lat - latitude);
        longitude += gain * (lng - longitude);
        variance = (1 - gain) * variance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return (float) Math.sqrt(variance);
    }
}

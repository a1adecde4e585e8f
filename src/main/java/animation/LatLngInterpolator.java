package animation;

import com.google.android.gms.maps.model.LatLng;

/**
 * Position between two points for a marker animation, at fraction 0 (from) to 1 (to).
 */
public interface LatLngInterpolator {

    LatLng interpolate(float fraction, LatLng from, LatLng to);

    /** Straight line in latitude and longitude. */
    class Linear implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            double lat = (to.latitude - from.latitude) * fraction + from.latitude;
            double lng = (to.longitude - from.longitude) * fraction + from.longitude;
            return new LatLng(lat, lng);
        }
    }
}

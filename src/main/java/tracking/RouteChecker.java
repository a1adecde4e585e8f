package tracking;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import app.core.SessionManager;

/**
 * Gate for the points of one trip. There is none without a signed-in provider on a trip; it
 * passes a fix that is real (not from a mock provider) and not older than the last one it passed.
 */
public class RouteChecker {

    private long lastTime;

    private RouteChecker() {
    }

    public static RouteChecker create(SessionManager session) {
        if (session == null || TextUtils.isEmpty(session.getServerToken()) || !session.isOnTrip()) {
            return null;
        }
        return new RouteChecker();
    }

    public boolean check(Context context, Location location) {
        if (location == null || location.isFromMockProvider() || location.getTime() < lastTime) {
            return false;
        }
        lastTime = location.getTime();
        return true;
    }
}

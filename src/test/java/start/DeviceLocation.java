/*
 * Replaces Play services' LocationServices factories under Robolectric so that each fused client
 * the app asks for is a dynamic proxy over one static, shared state. The app registers and removes
 * callbacks through the proxy, and each test fix is stored as the last location and posted to
 * every registered callback on that callback's looper. Because that state is static and outlives a
 * test, reset must be called between runs.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The device's fused location (Play services' location service on the device Robolectric stands in for): the test's fixes reach every callback the app registered. */
@Implements(LocationServices.class)
public class DeviceLocation {
    /**
     * Keyed by callback, so registering the same callback again only replaces its looper instead
     * of adding a second entry. Insertion order sets the order in which fixes are posted.
     */
    private static final Map<LocationCallback, Looper> callbacks = new LinkedHashMap<>();
    private static Location last;

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client();
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client();
    }

    /**
     * Clears the static registrations and the last fix so one run can't deliver fixes to callbacks
     * left from an earlier one.
     */
    public static void reset() {
        callbacks.clear();
        last = null;
    }

    private static FusedLocationProviderClient client() {
        // Every client shares the static map, so a callback registered through one proxy can be
        // removed through another. equals and hashCode use identity so the proxy behaves as an
        // ordinary object. getLastLocation gives a completed task holding the last fix, or null
        // before any fix. Other methods get a completed null task when they return Task, and null
        // otherwise.
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    // Only the three-argument overload with a LocationCallback second argument is
                    // tracked. A missing or non-Looper third argument falls back to the main
                    // looper.
                    if (name.equals("requestLocationUpdates") && args.length == 3 && args[1] instanceof LocationCallback)
                        callbacks.put((LocationCallback) args[1], args[2] instanceof Looper ? (Looper) args[2] : Looper.getMainLooper());
                    else if (name.equals("removeLocationUpdates") && args[0] instanceof LocationCallback) callbacks.remove(args[0]);
                    else if (name.equals("getLastLocation")) return Tasks.forResult(last);
                    else if (name.equals("equals")) return proxy == args[0];
                    else if (name.equals("hashCode")) return System.identityHashCode(proxy);
                    return method.getReturnType() == Task.class ? Tasks.forResult(null) : null;
                });
    }

    /** The device gets a fix (accurate to 5 m). */
    public static void fix(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        last = location;
        // Loops over a snapshot so the map may change while posting, for example if a posted
        // callback runs at once and unregisters itself. Each callback gets its own Location copy,
        // so changes one makes are seen neither by the others nor by last.
        for (Map.Entry<LocationCallback, Looper> e : new ArrayList<>(callbacks.entrySet()))
            new Handler(e.getValue()).post(() -> e.getKey().onLocationResult(LocationResult.create(List.of(new Location(location)))));
    }
}

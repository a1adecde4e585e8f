package jobs.delivery;

import android.app.Dialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.Backend;
import start.AppHost;
import start.DeviceLocation;

/** Shared setup of the delivery job tests: a partner ready for work, signed in through the app's own screens. */
final class Partner {
    static final String PHONE = "791234567";
    static String id, token;
    static org.robolectric.android.controller.ActivityController<com.galvofen.HomeActivity> home;

    private Partner() {
    }

    /** Starts the app, signs the partner in through the login screen and returns the home screen it reaches. */
    static com.galvofen.HomeActivity signIn() {
        String url = AppHost.server();
        DeviceLocation.reset();
        id = AppHost.approvedPartner(url, PHONE, "Sami");
        com.galvofen.HomeActivity screen = AppHost.signInByPhone(PHONE);
        home = AppHost.last();
        token = (String) Backend.find(id).get("server_token");
        return screen;
    }

    /** The showing dialog that holds the view, or null. */
    static Dialog dialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) return shown.get(i);
        return null;
    }

    /** Taps a row of a list (as a finger would: down and up on it). */
    static void tap(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        android.view.View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** An order offered to the partner and accepted through the API (the app's own accept is the new-order job). */
    static String acceptedOrder(double toLat, double toLng) {
        String order = Backend.offerOrder(id, "Falafel House", 31.95, 35.91, "Lina Nasser", toLat, toLng, 6.5, true);
        AppHost.post(Backend.baseUrl(), "api/provider/change_request_status", Map.of("provider_id", id, "server_token", token,
                "request_id", order, "delivery_status", 11), null);
        return order;
    }
}

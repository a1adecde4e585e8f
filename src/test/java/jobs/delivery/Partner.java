package jobs.delivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.queencar2.driver.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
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
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, android.Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(com.galvofen.SplashScreenActivity.class, new Intent()).setup();
        Activity main = open(com.galvofen.MainActivity.class);
        main.findViewById(R.id.tvSingIn).performClick();
        Activity login = open(com.galvofen.LoginActivity.class);
        AppHost.runUntil(() -> ((EditText) login.findViewById(R.id.etRegisterCountryCode)).length() > 0);
        ((EditText) login.findViewById(R.id.etLoginEmail)).setText(PHONE);
        login.findViewById(R.id.btnLogin).performClick();
        AppHost.runUntil(() -> Backend.otpFor(PHONE) != null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.etOtp) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.etOtp)).setText(Backend.otpFor(PHONE));
        otp.findViewById(R.id.btnPositive).performClick();
        com.galvofen.HomeActivity screen = open(com.galvofen.HomeActivity.class);
        home = last();
        token = (String) Backend.find(id).get("server_token");
        return screen;
    }

    /** Follows the screens started until one of the type opens. */
    static <T extends Activity> T open(Class<T> type) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        List<String> seen = new java.util.ArrayList<>();
        AppHost.runUntil(() -> (next[0] = app.getNextStartedActivity()) != null && seen.add(String.valueOf(next[0].getComponent()))
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName()));
        if (next[0] == null) throw new AssertionError("not opened: " + type.getSimpleName() + ", only " + seen);
        controller = Robolectric.buildActivity(type, next[0]).setup();
        return type.cast(controller.get());
    }

    private static org.robolectric.android.controller.ActivityController<?> controller;

    @SuppressWarnings("unchecked")
    static <T extends Activity> org.robolectric.android.controller.ActivityController<T> last() {
        return (org.robolectric.android.controller.ActivityController<T>) controller;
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

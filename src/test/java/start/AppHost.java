package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.queencar2.driver.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The host for the app's start and its job tests: the backend stand-in on loopback, the device's
 * permissions and Play services, and the screens that the app opens, followed one after another.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Play services' own app stands on the device that Robolectric stands in for. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesOnDevice {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return 0;
        }
    }

    public static String server() {
        freshInstall();
        String url;
        try {
            url = Backend.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("app.server", url);
        FirebaseDatabase.setServerUrls(url + "v3/", url, url, url);
        // The device plays the app's sounds (Robolectric's player needs to be told each source plays).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        return url;
    }

    /** A fresh install: the app's singletons left by an earlier run in this JVM go. First its socket is disconnected and
     * the answers to its calls still on their way are handled for 300 ms (what they start is dropped), else they reach
     * the fresh install. */
    private static void freshInstall() {
        try {
            if (field("app.core.SocketManager").get(null) != null) ((app.core.SocketManager) field("app.core.SocketManager").get(null)).disconnect();
            settle(300);
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            for (String name : List.of("app.core.SocketManager", "app.core.SessionManager", "app.core.BeepPlayer", "app.core.ConnectivityMonitor",
                    "app.storage.LocationStore", "app.storage.TrackStore", "app.storage.OfflineLocationStore", "app.storage.NotificationStore",
                    "com.galvofen.persistentroomdata.AppDatabase", "com.galvofen.models.singleton.CurrentOrder", "com.galvofen.BaseActivity#newOrderDialog"))
                field(name).set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A static field of the app: "class#field", or "class" for its instance. */
    private static java.lang.reflect.Field field(String name) throws ReflectiveOperationException {
        String[] at = (name + "#instance").split("#");
        java.lang.reflect.Field field = Class.forName(at[0]).getDeclaredField(at[1]);
        field.setAccessible(true);
        return field;
    }

    /** Lets the main looper and loopback answers run for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        runUntil(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper, and waits for the answers of loopback calls, until done holds or 10 s pass. */
    public static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Starts the launcher and follows each screen it starts until one stays; returns that screen. */
    public static Activity launch(Intent intent) {
        server();
        grantDevicePermissions();
        Activity screen = Robolectric.buildActivity(com.galvofen.SplashScreenActivity.class, intent).setup().get();
        return follow(screen);
    }

    /** Follows the screens that the current one starts. */
    public static Activity follow(Activity screen) {
        ShadowApplication shadowApp = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 10; i++) {
            Intent[] next = new Intent[1];
            runUntil(() -> (next[0] = shadowApp.getNextStartedActivity()) != null);
            if (next[0] == null || next[0].getComponent() == null) return screen;
            try {
                Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next[0]).setup().get();
            } catch (ClassNotFoundException e) {
                return screen;
            }
        }
        return screen;
    }

    /** The texts that the screen shows. */
    public static List<String> visibleTexts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private static org.robolectric.android.controller.ActivityController<?> controller;

    /** Follows the screens started until one of the type opens, and opens it. */
    public static <T extends Activity> T open(Class<T> type) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        List<String> seen = new ArrayList<>();
        runUntil(() -> (next[0] = app.getNextStartedActivity()) != null && seen.add(String.valueOf(next[0].getComponent()))
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName()));
        if (next[0] == null) throw new AssertionError("not opened: " + type.getSimpleName() + ", only " + seen);
        controller = Robolectric.buildActivity(type, next[0]).setup();
        return type.cast(controller.get());
    }

    /** The controller of the screen that open opened last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> last() {
        return (org.robolectric.android.controller.ActivityController<T>) controller;
    }

    /** The partner lets the app use the location (also in the background), notifications and the camera. */
    public static void grantDevicePermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.CAMERA);
    }

    /** Signs the partner of this phone in from the app's start (welcome, sign-in by phone, its code); returns home. */
    public static com.galvofen.HomeActivity signInByPhone(String phone) {
        grantDevicePermissions();
        Robolectric.buildActivity(com.galvofen.SplashScreenActivity.class, new Intent()).setup();
        open(com.galvofen.MainActivity.class).findViewById(R.id.tvSingIn).performClick();
        Activity login = open(com.galvofen.LoginActivity.class);
        TextView code = login.findViewById(R.id.etRegisterCountryCode);
        runUntil(() -> code.length() > 0);
        ((TextView) login.findViewById(R.id.etLoginEmail)).setText(phone);
        login.findViewById(R.id.btnLogin).performClick();
        runUntil(() -> Backend.otpFor(phone) != null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.etOtp) != null);
        android.app.Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.etOtp)).setText(Backend.otpFor(phone));
        otp.findViewById(R.id.btnPositive).performClick();
        return open(com.galvofen.HomeActivity.class);
    }

    /** A partner as the admin leaves one at the backend: registered with the phone and e-mail verified, a van and every
     * document uploaded, both approved. Returns the partner's id. */
    @SuppressWarnings("unchecked")
    public static String approvedPartner(String url, String phone, String name) {
        String email = name.toLowerCase(java.util.Locale.US) + "@example.com";
        post(url, "api/admin/otp_verification", Map.of("phone", phone, "email", email, "type", "8"), null);
        Map<String, Object> p = (Map<String, Object>) post(url, "api/provider/register", Map.of("first_name", name, "last_name", "Haddad",
                "phone", phone, "email", email, "country_id", Backend.idOf("JO"), "city_id", Backend.idOf("Amman"),
                "is_phone_number_verified", true, "is_email_verified", true, "service_delivery_type", 1), null).get("provider");
        String id = (String) p.get("_id");
        Map<String, Object> v = (Map<String, Object>) post(url, "api/provider/add_vehicle", Map.of("provider_id", id,
                "server_token", p.get("server_token"), "vehicle_name", "Van", "vehicle_plate_no", phone), null).get("provider_vehicle");
        for (String[] owner : new String[][]{{id, "8"}, {(String) v.get("_id"), "9"}}) {
            Map<String, Object> q = new java.util.HashMap<>(Map.of("provider_id", id, "server_token", p.get("server_token"),
                    "id", owner[0], "type", owner[1], "expired_date", "2030-01-01", "unique_code", "A1"));
            for (Map<String, Object> doc : (List<Map<String, Object>>) post(url, "api/admin/get_document_list", q, null).get("documents")) {
                q.put("document_id", doc.get("_id"));
                post(url, "api/admin/upload_document", q, "image_url");
            }
        }
        Backend.approve(id, true);
        Backend.approve((String) v.get("_id"), true);
        return id;
    }

    /** A JSON call to the backend, or a multipart one with a small image in the named part. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> post(String url, String path, Map<String, Object> body, String imagePart) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
            c.setDoOutput(true);
            String data = new Gson().toJson(body);
            if (imagePart != null) {
                StringBuilder b = new StringBuilder();
                for (Map.Entry<String, Object> e : body.entrySet())
                    b.append("--x\r\nContent-Disposition: form-data; name=\"").append(e.getKey()).append("\"\r\n\r\n").append(e.getValue()).append("\r\n");
                data = b.append("--x\r\nContent-Disposition: form-data; name=\"").append(imagePart)
                        .append("\"; filename=\"a.jpg\"\r\n\r\njpeg\r\n--x--\r\n").toString();
            }
            c.setRequestProperty("Content-Type", imagePart != null ? "multipart/form-data; boundary=x" : "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(data.getBytes(StandardCharsets.UTF_8));
            }
            Map<String, Object> answer = new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), Map.class);
            if (!Boolean.TRUE.equals(answer.get("success"))) throw new AssertionError(path + ": " + answer);
            return answer;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Tests the app's start: what the first launch stores, the update dialog the splash shows when the
 * settings ask for it, and where the splash goes with a stored session or a notification payload.
 * They also cover the welcome screen's buttons and its language change. Each test starts through
 * AppHost or builds SplashScreenActivity directly, then reads the session, the next started
 * screen, the latest dialog and the backend's last request headers.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.galvofen.SplashScreenActivity;
import com.queencar2.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.SessionManager;
import backend.Backend;
import start.AppHost;

/** Jobs 1 and 2: the first start, a start with a session or from a notification, and the welcome screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServicesOnDevice.class)
public class StartJobsTest {

    @Test
    public void firstStartStoresServerAndSettingsThenWelcomes() {
        Activity screen = AppHost.launch(new Intent());
        assertEquals("MainActivity", screen.getClass().getSimpleName());
        SessionManager session = SessionManager.getInstance(screen);
        // The stored base URL is the server's URL with "v3/" appended.
        assertEquals(Backend.baseUrl() + "v3/", session.getBaseUrl());
        // The maximum phone length and the admin email are copied from the backend's settings on
        // the first start.
        assertEquals(9, session.getMaxPhoneLength());
        assertEquals("support@localhost", session.getAdminEmail());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void settingsThatAskForTheUpdateOfferIt() throws ReflectiveOperationException {
        // The splash is built directly here, so the server is started and device permissions
        // granted first instead of going through AppHost.launch.
        AppHost.server();
        AppHost.grantDevicePermissions();
        // Reaches Backend's private static settings map by reflection so the flag is set before
        // the splash reads the settings.
        java.lang.reflect.Field settings = Backend.class.getDeclaredField("settings");
        settings.setAccessible(true);
        ((java.util.Map<String, Object>) settings.get(null)).put("is_open_update_dialog", true);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, new Intent()).setup().get();
        AppHost.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertEquals(splash.getString(R.string.msg_new_app_update_available),
                ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogAlertMessage)).getText().toString());
    }

    @Test
    public void storedSessionGoesHomeAndNotificationOpensDelivery() {
        Activity screen = Partner.register(Partner.PHONE);
        // With a session already stored, the splash must skip the welcome screen and go to
        // HomeActivity.
        Robolectric.buildActivity(SplashScreenActivity.class, new Intent()).setup();
        assertEquals("HomeActivity", Partner.nextScreen());

        String order = Backend.offerOrder(SessionManager.getInstance(screen).getProviderId(), "Corner Shop", 31.95, 35.91,
                "Lina Nasser", 31.96, 35.92, 10, true);
        // The order id travels as request_id inside the push_data1 JSON, and the splash must pass
        // it on as the order_id extra.
        Intent push = new Intent().putExtra("push_data1", "{\"request_id\":\"" + order + "\"}");
        Robolectric.buildActivity(SplashScreenActivity.class, push).setup();
        Intent next = Partner.next();
        assertEquals("ActiveDeliveryActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(order, next.getStringExtra("order_id"));
    }

    @Test
    public void welcomeOpensSignInRegisterHelpAndChangesLanguage() {
        Activity main = AppHost.launch(new Intent());
        main.findViewById(R.id.tvSingIn).performClick();
        assertEquals("LoginActivity", Partner.nextScreen());
        main.findViewById(R.id.tvRegister).performClick();
        assertEquals("RegisterActivity", Partner.nextScreen());
        main.findViewById(R.id.llHelp).performClick();
        assertEquals("HelpActivity", Partner.nextScreen());

        main.findViewById(R.id.tvChangeLanguage).performClick();
        // Row 1 of the language list is Arabic; choosing it restarts the welcome screen, and later
        // requests must carry lang_code "ar" and lang "1".
        Partner.tapRow(Partner.dialog().findViewById(R.id.rcvCountryCode), 1);
        assertEquals("ar", SessionManager.getInstance(main).getLanguageCode());
        Activity restarted = AppHost.follow(main);
        assertEquals("MainActivity", restarted.getClass().getSimpleName());
        assertEquals("ar", Backend.lastHeaders().get("lang_code"));
        assertEquals("1", Backend.lastHeaders().get("lang"));
    }
}

/*
 * Drives the app's sign-in, register and logout screens under Robolectric, with AppHost starting
 * and settling the app and Backend holding accounts, one-time codes and tokens. Most tests first
 * register a partner through Partner.register, which leaves a stored session. They then build
 * LoginActivity or RegisterActivity directly and step through fields, pickers and code dialogs the
 * way a finger would. The login helper refuses location access so the country code falls back to
 * +962, while DeviceGeocoder answers reverse geocoding with whatever country a test sets. Results
 * are read from field errors, toasts, the next started screen and the SessionManager and Backend
 * records.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.LoginActivity;
import com.galvofen.RegisterActivity;
import com.galvofen.UserActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.queencar2.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;


import app.core.SessionManager;
import backend.Backend;
import start.AppHost;
import start.DeviceLocation;

/** Jobs 3 to 5: sign in, register and log out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServicesOnDevice.class)
public class SignInJobsTest {

    /** The sign-in screen, on a device where the partner has not let the app read the location, so the country
     * defaults to Jordan's +962. */
    private static Activity login() {
        // Both location permissions are refused before the screen is built, so its startup already
        // sees them denied and fills the default country code that the sign-in tests assert.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup() runs create, start and resume, but the country code is filled in later, so the
        // next lines wait for text instead of reading the field at once.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView code = login.findViewById(R.id.etRegisterCountryCode);
        AppHost.runUntil(() -> code.getText().length() > 0);
        return login;
    }

    /** The device's geocoder: it names the country set here for the place asked. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static because Robolectric makes the shadow instances itself; a test sets it before the
         * screen asks, and it stays null until one does.
         */
        static String country;

        /**
         * Ignores maxResults and always answers with exactly one US-locale address at the asked
         * coordinates whose only other field is the country name.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setCountryName(country);
            return List.of(address);
        }
    }

    /**
     * A location fix plus a geocoder that names the country must turn into that country's dial
     * code: "United Arab Emirates" gives +971.
     */
    @Test
    @Config(shadows = {AppHost.PlayServicesOnDevice.class, DeviceLocation.class, DeviceGeocoder.class})
    public void signInCountryComesFromTheDeviceLocation() {
        // The app is started first so the session already holds what the first start stores, such
        // as the server address, before the sign-in screen is built.
        AppHost.launch(new Intent());
        // Clears earlier fixes so the screen reads only the coordinates set on the next line.
        DeviceLocation.reset();
        DeviceLocation.fix(25.2048, 55.2708);
        DeviceGeocoder.country = "United Arab Emirates";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView code = login.findViewById(R.id.etRegisterCountryCode);
        AppHost.runUntil(() -> code.getText().length() > 0);
        assertEquals("+971", code.getText().toString());
    }

    /**
     * Casts to TextInputLayout, so it only suits ids of such layouts; any other view throws
     * ClassCastException.
     */
    private static CharSequence error(Object layout) {
        return ((TextInputLayout) layout).getError();
    }

    /**
     * Three inputs in turn: "abc" fails local validation with a field error, an unknown number
     * reaches the backend and gets a toast, and the registered number gets a code dialog and
     * reaches HomeActivity.
     */
    @Test
    public void signInByPhoneWithItsCode() {
        Partner.register(Partner.PHONE);
        Activity login = login();
        assertEquals("+962", ((TextView) login.findViewById(R.id.etRegisterCountryCode)).getText().toString());
        Partner.type(login, R.id.etLoginEmail, "abc");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.msg_please_enter_valid_email_or_phone), error(login.findViewById(R.id.tilEmail)));
        Partner.type(login, R.id.etLoginEmail, "790000009");
        login.findViewById(R.id.btnLogin).performClick();
        // The backend's answer arrives through the looper, so the test waits for the toast text
        // before asserting it.
        AppHost.runUntil(() -> "No account is registered with 790000009".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No account is registered with 790000009", ShadowToast.getTextOfLatestToast());

        Partner.type(login, R.id.etLoginEmail, Partner.PHONE);
        login.findViewById(R.id.btnLogin).performClick();
        Partner.submitLoginCode(Partner.PHONE);
        assertEquals("HomeActivity", Partner.nextScreen());
        SessionManager session = SessionManager.getInstance(login);
        // The token the session stored must be the one the backend holds for this provider id.
        assertEquals(Backend.find(session.getProviderId()).get("server_token"), session.getServerToken());
    }

    /**
     * No screens are used for registering here: the account is posted straight to the register
     * endpoint with phone and email already verified, so signing in by email can be tested alone.
     */
    @Test
    public void signInByEmailWithItsCode() {
        Activity main = AppHost.launch(new Intent());
        AppHost.post(Backend.baseUrl(), "api/provider/register", java.util.Map.of("first_name", "Rana", "last_name", "Saleh",
                "phone", "791111222", "email", "rana@example.com", "country_id", Backend.idOf("JO"), "city_id", Backend.idOf("Amman"),
                "is_phone_number_verified", true, "is_email_verified", true, "service_delivery_type", 1), null);
        main.findViewById(R.id.tvSingIn).performClick();
        Activity login = AppHost.follow(main);
        Partner.type(login, R.id.etLoginEmail, "rana@example.com");
        login.findViewById(R.id.btnLogin).performClick();
        // The code is looked up by the email that was typed, not by a phone number.
        Partner.submitLoginCode("rana@example.com");
        assertEquals("HomeActivity", Partner.nextScreen());
    }

    /**
     * A short number is refused in the dialog itself; the registered number then leads to the same
     * code dialog as a normal sign-in.
     */
    @Test
    public void forgotPasswordChecksThePhoneThenSignsInWithTheCode() {
        Partner.register(Partner.PHONE);
        Activity login = login();
        login.findViewById(R.id.tvForgotPassword).performClick();
        TextView phone = Partner.dialog().findViewById(R.id.etDialogEditTextOne);
        phone.setText("12345");
        Partner.dialog().findViewById(R.id.btnPositive).performClick();
        assertEquals(login.getString(R.string.msg_please_enter_valid_phone), phone.getError());

        phone.setText(Partner.PHONE);
        Partner.dialog().findViewById(R.id.btnPositive).performClick();
        Partner.submitLoginCode(Partner.PHONE);
        assertEquals("HomeActivity", Partner.nextScreen());
    }

    @Test
    public void googleAndFacebookButtonsReachTheirStandIns() {
        // Only the server is started here, not the app's first screen.
        AppHost.server();
        Activity login = login();
        ((android.view.ViewGroup) login.findViewById(R.id.btnGoogleLogin)).getChildAt(0).performClick();
        Intent google = Partner.next();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", google.getAction());
        // A cancelled Google result, then the Facebook tap's cancel toast, must leave no server
        // token in the session.
        Shadows.shadowOf(login).receiveResult(google, Activity.RESULT_CANCELED, new Intent());
        login.findViewById(R.id.btnFbLogin).performClick();
        assertEquals("Facebook login cancel", ShadowToast.getTextOfLatestToast());
        assertNull(SessionManager.getInstance(login).getServerToken());
    }

    /**
     * A first partner is registered only to get a valid referral code for the second one.
     */
    @Test
    public void registerWithPickersReferralAndGalleryPhoto() throws Exception {
        Partner.register(Partner.PHONE);
        String referral = SessionManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getReferralCode();
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView country = register.findViewById(R.id.etSelectCountry);
        AppHost.runUntil(() -> country.getText().length() > 0);
        // Submitting the empty form must stop at the first-name error.
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals(register.getString(R.string.msg_please_enter_valid_name), error(register.findViewById(R.id.tilFirstName)));

        country.performClick();
        // Row 1 of this backend's country list is the United Arab Emirates, which also sets the
        // +971 code.
        Partner.tapRow(Partner.dialog().findViewById(R.id.rcvCountryCode), 1);
        assertEquals("United Arab Emirates", country.getText().toString());
        assertEquals("+971", ((TextView) register.findViewById(R.id.etRegisterCountryCode)).getText().toString());
        country.performClick();
        // Row 0 is picked again so that fillRegister later finds the city list it expects.
        Partner.tapRow(Partner.dialog().findViewById(R.id.rcvCountryCode), 0);

        Partner.type(register, R.id.etReferralCode, referral);
        register.findViewById(R.id.tvReferralApply).performClick();
        AppHost.runUntil(() -> register.findViewById(R.id.ivSuccess).getVisibility() == View.VISIBLE);
        assertTrue(register.findViewById(R.id.ivSuccess).isShown());

        // Both permissions are granted because which one the app checks depends on the Android
        // version it runs on.
        Shadows.shadowOf(register.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        register.findViewById(R.id.ivProfileImageSelect).performClick();
        Partner.dialog().findViewById(R.id.tvCamera).performClick();
        // The camera request is only checked, never answered; the photo actually comes from the
        // gallery pick below.
        Intent camera = Partner.next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertTrue(camera.hasExtra(MediaStore.EXTRA_OUTPUT));
        Partner.pickPhoto(register, register.findViewById(R.id.ivProfileImageSelect));

        // A different phone from the partner registered at the start of the test.
        Partner.fillRegister(register, "797654321");
        register.findViewById(R.id.btnRegister).performClick();
        Partner.submitCode("797654321");
        assertEquals("HomeActivity", Partner.nextScreen());
        java.util.Map<String, Object> partner = Backend.find(SessionManager.getInstance(register).getProviderId());
        // The backend record must carry the applied referral code and a non-empty image URL from
        // the uploaded photo.
        assertEquals(referral, partner.get("referred_by"));
        assertNotEquals("", partner.get("image_url"));
    }

    /**
     * A freshly registered partner lands on DocumentActivity; logging out there, and later from
     * the user menu, must clear the session token and lead back to MainActivity.
     */
    @Test
    public void logoutFromDocumentsAndFromTheDrawersUserMenuGoesToWelcome() {
        Activity documents = Partner.register(Partner.PHONE);
        assertEquals("DocumentActivity", documents.getClass().getSimpleName());
        String id = SessionManager.getInstance(documents).getProviderId();
        String token = SessionManager.getInstance(documents).getServerToken();
        // Back on the documents screen asks for confirmation; the dialog's right button confirms
        // the logout.
        documents.onBackPressed();
        Partner.dialog().findViewById(R.id.btnDialogAlertRight).performClick();
        assertEquals("MainActivity", Partner.nextScreen());
        assertNull(SessionManager.getInstance(documents).getServerToken());
        // Logging out must also change the token the backend holds, not only clear the local one.
        assertNotEquals(token, Backend.find(id).get("server_token"));

        Activity login = login();
        Partner.type(login, R.id.etLoginEmail, Partner.PHONE);
        login.findViewById(R.id.btnLogin).performClick();
        Partner.submitLoginCode(Partner.PHONE);
        assertEquals("HomeActivity", Partner.nextScreen());
        // nextScreen only reads the start request, so the home screen is built here to be driven.
        Activity home = Robolectric.buildActivity(com.galvofen.HomeActivity.class).setup().get();
        RecyclerView drawer = home.findViewById(R.id.rcvDrawer);
        // Partner.row lays the list out and reads a child, so it can only work once the adapter
        // exists.
        AppHost.runUntil(() -> drawer.getAdapter() != null);
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        // Position 10 is the drawer entry that leads to UserActivity, as the assertion below
        // checks.
        Partner.row(drawer, 10).performClick();
        // The host draws no frames, so the drawer's closing slide is ended here.
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).closeDrawer(GravityCompat.START, false);
        // skipTo passes over other screens the home screen starts in the meantime.
        assertEquals("UserActivity", Partner.skipTo("UserActivity"));
        Activity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        // Row 1 of the user menu opens the logout confirmation that the next line accepts.
        Partner.tapRow(user.findViewById(R.id.rcvUserMenu), 1);
        Partner.dialog().findViewById(R.id.btnDialogAlertRight).performClick();
        assertEquals("MainActivity", Partner.skipTo("MainActivity"));
        assertNull(SessionManager.getInstance(user).getServerToken());
    }
}

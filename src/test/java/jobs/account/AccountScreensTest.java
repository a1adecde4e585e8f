/*
 * Drives the help, user-menu and profile screens under Robolectric with a fake Play Services
 * shadow. The helpers Partner, AppHost and Backend register a partner, return started intents and
 * screens, and read the stored records. Help must dial, mail, open live chat and link the legal
 * pages. The user menu must open the profile, switch online state, theme and language, and restart
 * at the splash screen on theme or language change. The profile must edit, pick an address and
 * photo, save, reload, share a referral and delete the account, and it must ask for a phone code
 * before saving when the phone is unverified.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvofen.HelpActivity;
import com.galvofen.ProfileActivity;
import com.galvofen.UserActivity;
import com.google.android.gms.maps.model.LatLng;
import com.queencar2.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import app.core.SessionManager;
import backend.Backend;
import start.AppHost;

/** Jobs 6 and 7: help, the user menu and the profile of a registered partner. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServicesOnDevice.class)
public class AccountScreensTest {

    /**
     * Returns the URL of the first link span in a TextView; the text must be Spanned and hold at
     * least one URLSpan.
     */
    private static String link(Activity screen, int id) {
        Spanned text = (Spanned) ((TextView) screen.findViewById(id)).getText();
        return text.getSpans(0, text.length(), URLSpan.class)[0].getURL();
    }

    @Test
    public void helpCallsMailsAndLinksTheLegalPages() {
        // The main screen is launched first to get a package manager to register the mail handler
        // on.
        Activity main = AppHost.launch(new Intent());
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_VIEW);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        // The mailto intent resolves only if some activity declares a mailto VIEW filter, so a
        // compose activity with that filter is added.
        Shadows.shadowOf(main.getPackageManager()).addActivityIfNotPresent(gmail);
        Shadows.shadowOf(main.getPackageManager()).addIntentFilterForActivity(gmail, mailto);
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();

        help.findViewById(R.id.llCall).performClick();
        // The call action starts a wrapper intent, and the dial intent sits in its EXTRA_INTENT.
        Intent dial = Partner.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("tel:+962790000000", dial.getDataString());
        help.findViewById(R.id.btnEmail).performClick();
        // The mail intent uses a mailto URI with a query part after the address.
        assertTrue(Partner.next().getDataString().startsWith("mailto:support@localhost?"));
        assertTrue(AppHost.visibleTexts(help).contains("Live chat"));
        // Nothing is asserted after this tap; it only has to succeed on a screen where live chat
        // is shown.
        help.findViewById(R.id.btnLiveChat).performClick();
        assertTrue(link(help, R.id.tvTandC).endsWith("legal/provider-terms-conditions"));
        assertTrue(link(help, R.id.tvPolicy).endsWith("legal/provider-privacy-policy"));
    }

    @Test
    public void userMenuOpensProfileAndSwitchesThemeOnlineAndLanguage() {
        Partner.register(Partner.PHONE);
        Activity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        SessionManager session = SessionManager.getInstance(user);
        // Row 0 of the menu opens the profile.
        Partner.tapRow(user.findViewById(R.id.rcvUserMenu), 0);
        assertEquals("ProfileActivity", Partner.nextScreen());

        ((CompoundButton) user.findViewById(R.id.switchOnlineOffline)).setChecked(true);
        assertTrue(session.isOnline());
        CompoundButton dark = user.findViewById(R.id.switchDarkMode);
        // The switch is flipped from whatever state it starts in.
        dark.setChecked(!dark.isChecked());
        // Checked maps to theme mode 0 and unchecked to 1, so the check holds for either starting
        // state.
        assertEquals(dark.isChecked() ? 0 : 1, session.getThemeMode());
        // Changing the theme restarts at the splash screen.
        assertEquals("SplashScreenActivity", Partner.nextScreen());

        ((Spinner) user.findViewById(R.id.spinnerLanguage)).setSelection(1);
        // The spinner's selection callback runs only once pending work is settled.
        Partner.settle();
        // Entry 1 of the language spinner is the "ar" code.
        assertEquals("ar", session.getLanguageCode());
        assertEquals("SplashScreenActivity", Partner.nextScreen());
    }

    @Test
    public void profileEditsSavesSharesAndDeletes() throws Exception {
        Partner.register(Partner.PHONE);
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        SessionManager session = SessionManager.getInstance(profile);
        String id = session.getProviderId();
        TextView firstName = profile.findViewById(R.id.etProfileFirstName);
        assertEquals("Sami", firstName.getText().toString());
        TextView addVehicle = profile.findViewById(R.id.tvAddVehicle);
        // The vehicle hint is filled in asynchronously, so the test waits until it has text.
        AppHost.runUntil(() -> addVehicle.getText().length() > 0);
        assertEquals("Add vehicle First.", addVehicle.getText().toString());

        // The first toolbar tap makes the fields editable; a later tap saves them.
        profile.findViewById(R.id.ivToolbarRightIcon).performClick();
        firstName.setText("Samir");
        // Tapping the address starts the location picker rather than editing the field in place.
        profile.findViewById(R.id.etProfileAddress).performClick();
        Intent pick = Partner.next();
        assertEquals("com.galvofen.PickLocationActivity", pick.getComponent().getClassName());
        // The picker's result is faked with an address and a LatLng, and the profile copies both
        // in.
        Shadows.shadowOf(profile).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("address", "Rainbow Street").putExtra("Location", new LatLng(31.95, 35.93)));
        assertEquals("Rainbow Street", ((TextView) profile.findViewById(R.id.etProfileAddress)).getText().toString());
        Partner.pickPhoto(profile, profile.findViewById(R.id.ivProfileImageSelect));
        profile.findViewById(R.id.ivToolbarRightIcon).performClick();
        // The save is asynchronous; the session's first name changes once it finishes.
        AppHost.runUntil(() -> "Samir".equals(session.getFirstName()));
        Map<String, Object> saved = Backend.find(id);
        assertEquals("Samir", saved.get("first_name"));
        assertEquals("Rainbow Street", saved.get("address"));
        // The location is stored as a [latitude, longitude] list.
        assertEquals(List.of(31.95, 35.93), saved.get("business_location"));
        // The picked photo is uploaded and stored under an uploads/ path.
        assertTrue(((String) saved.get("image_url")).startsWith("uploads/"));
        // A new screen shows the saved name, which proves it was read back and not kept from the
        // edit.
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Samir", ((TextView) profile.findViewById(R.id.etProfileFirstName)).getText().toString());

        profile.findViewById(R.id.cvReferral).performClick();
        // Sharing also goes through a wrapper intent; the text must end with the session's
        // referral code.
        Intent share = Partner.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(session.getReferralCode()));

        profile.findViewById(R.id.tvDeleteAccount).performClick();
        // Confirming deletion removes the backend record, clears the token and opens login.
        Partner.dialog().findViewById(R.id.btnDialogAlertRight).performClick();
        assertEquals("LoginActivity", Partner.nextScreen());
        assertNull(Backend.find(id));
        assertNull(session.getServerToken());
    }

    @Test
    public void profileAsksTheCodeOfAnUnverifiedPhoneBeforeSaving() {
        Partner.register(Partner.PHONE);
        SessionManager session = SessionManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // As after signing in where the server has not verified the phone (ResponseParser stores its flag).
        session.setPhoneVerified(false);
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.ivToolbarRightIcon).performClick();
        ((TextView) profile.findViewById(R.id.etProfileFirstName)).setText("Samir");
        // This second tap is the save that the unverified phone holds back until a code is
        // submitted.
        profile.findViewById(R.id.ivToolbarRightIcon).performClick();
        Partner.submitCode(Partner.PHONE);
        AppHost.runUntil(() -> "Samir".equals(session.getFirstName()));
        // After the code is accepted the session marks the phone as verified and the save goes
        // through.
        assertTrue(session.isPhoneVerified());
        assertEquals("Samir", Backend.find(session.getProviderId()).get("first_name"));
    }
}

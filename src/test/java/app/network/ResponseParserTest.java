/*
 * Checks how ResponseParser treats responses: an HTTP error shows a toast and fails, and
 * app-settings and provider-data bodies are written into SessionManager and CurrentOrder. An
 * unsuccessful provider body signs the user out and opens the login screen. The parser is a shared
 * singleton, so the instance initializer re-initializes it with the application for each test.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.galvofen.LoginActivity;
import com.galvofen.models.responsemodels.AppSettingDetailResponse;
import com.galvofen.models.responsemodels.ProviderDataResponse;
import com.galvofen.models.singleton.CurrentOrder;
import com.google.gson.Gson;
import com.queencar2.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.core.SessionManager;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResponseParserTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final SessionManager session = SessionManager.getInstance(context);
    private final ResponseParser parser = ResponseParser.getInstance();

    {
        // This runs for every test instance, so the parser never keeps a context from an earlier
        // test.
        parser.init(context);
    }

    /**
     * Gson parses the compact test JSON (unquoted names, single quotes) into the given response
     * model.
     */
    private static <T> T body(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    @Test
    public void anHttpErrorIsShownByItsCodeAndFails() {
        // A 404 with an empty text body must fail the check and show the string resource matching
        // that code as a toast.
        assertFalse(parser.checkResponse(Response.error(404, ResponseBody.create("", MediaType.get("text/plain")))));
        assertEquals(context.getString(R.string.http_error_404), ShadowToast.getTextOfLatestToast());
        assertTrue(parser.checkResponse(Response.success("ok")));
    }

    @Test
    public void appSettingsAreStoredAndReadUnderTheirNames() {
        // Each JSON field lands in its own session getter: 9 and 10 become the phone length
        // bounds, 40 the accuracy limit, and the flag makes documents required.
        assertTrue(parser.handleAppSettings(Response.success(body("{success:true, minimum_phone_number_length:9,"
                + "maximum_phone_number_length:10, location_variable:40, is_upload_documents_mandatory:true,"
                + "domain_list:['http://127.0.0.1:1/'], installation_setting:{}}", AppSettingDetailResponse.class))));
        assertEquals(9, session.getMinPhoneLength());
        assertEquals(10, session.getMaxPhoneLength());
        assertEquals(40f, session.getAccuracyLimit(), 0);
        assertTrue(session.isDocumentRequired());
        // The domain list goes to CurrentOrder, not the session.
        assertEquals(Arrays.asList("http://127.0.0.1:1/"), CurrentOrder.getInstance().getDomainList());
    }

    @Test
    public void signInStoresTheProvider_andAnInvalidSessionSignsOut() {
        assertTrue(parser.handleProviderData(Response.success(body("{success:true, max_phone_number_length:11,"
                + "provider:{_id:'p9', server_token:'tok', image_url:'p9.png', is_approved:true, selected_vehicle_id:'v1'}}",
                ProviderDataResponse.class))));
        assertEquals("p9", session.getProviderId());
        assertEquals("tok", session.getServerToken());
        assertEquals("v1", session.getSelectedVehicleId());
        // A top-level max_phone_number_length in provider data also updates the stored maximum,
        // here to 11.
        assertEquals(11, session.getMaxPhoneLength());
        assertTrue(session.isApproved());
        // Only the end is checked, because the stored image URL gets some prefix in front of the
        // file name.
        assertTrue(session.getProfileImageUrl().endsWith("/p9.png"));

        // An unsuccessful body with this error code returns false, clears the token and starts
        // LoginActivity.
        assertFalse(parser.handleProviderData(Response.success(body("{success:false, error_code:999}",
                ProviderDataResponse.class))));
        assertNull(session.getServerToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }
}

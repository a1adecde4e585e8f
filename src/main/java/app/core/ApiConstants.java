package app.core;

import android.content.Context;
import android.text.TextUtils;

/**
 * Server addresses. The setting is the system property "app.server" (the backend's root url),
 * pointing at this machine by default; "app.socket" may name another socket url. Once the
 * session holds urls (remote config, or a domain that answered), load takes them.
 */
public class ApiConstants {
    public static final String SERVER = System.getProperty("app.server", "http://127.0.0.1:8090/");

    /** Root of the API host; baseUrl is root + "v3/", as RetryCallback builds it for each domain. */
    public static String rootUrl = SERVER;
    public static String baseUrl = SERVER + "v3/";
    /** Host of the images and media the server names by path. */
    public static String IMAGE_BASE_URL = SERVER;
    public static String socketUrl = System.getProperty("app.socket", SERVER);
    /** Base for the geocode call (ApiService.geocode). */
    public static String geocodeUrl = SERVER + "maps/";

    public static void load(Context context) {
        SessionManager session = SessionManager.getInstance(context);
        if (!TextUtils.isEmpty(session.getBaseUrl())) {
            baseUrl = session.getBaseUrl();
        }
        if (!TextUtils.isEmpty(session.getRootUrl())) {
            rootUrl = session.getRootUrl();
        }
        if (!TextUtils.isEmpty(session.getAssetUrl())) {
            IMAGE_BASE_URL = session.getAssetUrl();
        }
        if (!TextUtils.isEmpty(session.getSocketUrl())) {
            socketUrl = session.getSocketUrl();
        }
    }
}

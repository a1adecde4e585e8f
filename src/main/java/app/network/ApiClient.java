package app.network;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.core.ApiConstants;
import app.core.Logger;

import bi.x_2;
import bi.y_2;
import bi.z_2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import qm.c0_2;

import rm.a_2;

import sm.k_2;

/**
 * Holds shared static state. One cached instance is built lazily, and each setter clears it so the
 * next getClient builds it again.
 */
public class ApiClient {
    /**
     * Stays null until setLang or readState sets it; the request value falls back to "0" when
     * empty.
     */
    private static String lang;
    /**
     * Bundle.getString gives null for a missing key, so readState can set these to null; the
     * isEmpty checks below send "" instead.
     */
    private static String providerId = "";
    private static String token = "";
    private static String langCode;

    private static c0_2 retrofit = null;
    /**
     * Used by getGson and jsonBody only. getClient declares its own local instance with the number
     * adapters, so this field never has them.
     */
    private static Gson gson;

    /**
     * Shared by jsonBody and textBody, so JSON bodies carry this type as well.
     */
    private final static x_2 textMediaType =
            x_2.g("text/plain");
    private final static x_2 imageMediaType =
            x_2.g("image/*");

    public static c0_2 getClient() {
        if (retrofit == null) {
            // 1) Build OkHttpClient
            z_2.a_2 httpClient = new z_2()
                    .H()
                    .d(30, TimeUnit.SECONDS)
                    .M(20, TimeUnit.SECONDS)
                    .U(20, TimeUnit.SECONDS);

            // 2) Common values added to every request
            httpClient.a(chain -> chain.a(chain.c().i()
                    .a("lang", TextUtils.isEmpty(lang) ? "0" : lang)
                    .a("lang_code", langCode)
                    .a("providerid", TextUtils.isEmpty(providerId) ? "" : providerId)
                    .a("token", TextUtils.isEmpty(token) ? "" : token)
                    .a("app_code", "android")
                    .a("app_version", "5.5.37")
                    .a("model", Build.MODEL)
                    .a("os_version", String.valueOf(Build.VERSION.SDK_INT))
                    .a("os_orientation", String.valueOf(Resources.getSystem().getConfiguration().orientation))
                    .b()));

            // 3) Build Gson with custom number adapters
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntegerAdapter())
                    .registerTypeAdapter(int.class, new IntegerAdapter())
                    .registerTypeAdapter(Long.class, new LongAdapter())
                    .registerTypeAdapter(long.class, new LongAdapter())
                    .registerTypeAdapter(Double.class, new DoubleAdapter())
                    .registerTypeAdapter(double.class, new DoubleAdapter())
                    .create();

            // 4) Build Retrofit
            retrofit = new c0_2.b_2()
                    .f(httpClient.b())
                    .a(k_2.f())
                    .a(a_2.g(gson))
                    .c(ApiConstants.baseUrl)
                    .d();
        }
        // After setBaseUrl this is the instance from buildRetrofit, which adds none of the step 2
        // values. Any setter brings back the full build on the next call.
        return retrofit;
    }

    /**
     * Plain instance without the number adapters used in getClient.
     */
    public static Gson getGson() {
        if (gson == null)
            gson = new Gson();
        return gson;
    }

    public static bi.c0_2 jsonBody(Object object) {
        if (gson == null)
            gson = new Gson();

        // Converting object to string using Gson
        String jsonString = gson.toJson(object);

        // The body is built from the JSON text but tagged text/plain.
        return bi.c0_2.g(jsonString, textMediaType);
    }

    /**
     * Returns null when the file does not exist. A null path makes the File constructor throw,
     * which is logged and also yields null. The part's file name is always "partfile".
     */
    public static y_2.c_2 filePart(String filePath, String partName) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                bi.c0_2 requestFile = bi.c0_2.f(file, imageMediaType);
                return y_2.c_2.b(partName, "partfile", requestFile);
            } else
                return null;
        } catch (NullPointerException e) {
            Logger.logException("ApiClient", e);
            return null;
        }
    }

    public static bi.c0_2 textBody(Object object) {
        // String.valueOf turns null into the text "null".
        return bi.c0_2.g(String.valueOf(object), textMediaType);
    }

    // restore common params
    public static void readState(Bundle savedInstanceState) {
        // A null bundle leaves current values untouched.
        if (savedInstanceState != null) {
            lang = savedInstanceState.getString("lang");
            langCode = savedInstanceState.getString("lang_code");
            providerId = savedInstanceState.getString("providerId");
            token = savedInstanceState.getString("token");
        }
    }

    // save common params
    public static void saveState(Bundle outState) {
        if (outState != null) {
            outState.putString("lang", lang);
            outState.putString("lang_code", langCode);
            outState.putString("providerId", providerId);
            outState.putString("token", token);
        }
    }

    // setter to update lang if it changes
    public static void setLang(int lang) {
        // Stored as a decimal string, for example 2 becomes "2".
        ApiClient.lang = String.valueOf(lang);
        retrofit = null;  // force rebuild
    }

    public static void setLangCode(String langCode) {
        ApiClient.langCode = langCode;
        retrofit = null;  // force rebuild
    }

    public static void setProvider(String providerId, String token) {
        ApiClient.providerId = providerId;
        ApiClient.token = token;
        retrofit = null;  // force rebuild
    }

    // replaces the shared client with one for the given base url
    public void setBaseUrl(String baseUrl) {
        // An instance method, but it replaces the static field, so every later getClient caller
        // gets this instance.
        retrofit = buildRetrofit(baseUrl);
    }

    // create a separate builder for base url
    public c0_2 buildRetrofit(String baseUrl) {
        pi.a_2 logging = new pi.a_2();
        logging.e(pi.a_2.a_3.BODY);
        z_2 httpClient = new z_2()
                .H()
                .d(30, TimeUnit.SECONDS)
                .M(20, TimeUnit.SECONDS)
                .U(20, TimeUnit.SECONDS)
                .a(logging)
                .b();

        // Build Retrofit
        return new c0_2.b_2()
                .f(httpClient)
                .a(a_2.f())
                .c(baseUrl)
                .d();
    }
}

/*
 * Builds and keeps one shared Retrofit whose OkHttp client adds common headers to each request and
 * whose callbacks run on the main thread. It also wraps objects, text and files as OkHttp request
 * bodies. Language, provider id and token sit in static fields that the setters change and that
 * readState and saveState carry through a Bundle. The setters and setBaseUrl clear the shared
 * instance, so the next getClient call rebuilds it from the current ApiConstants.baseUrl.
 * buildRetrofit makes a separate, uncached instance for another base URL.
 */
package app.network;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.core.ApiConstants;
import app.core.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    /**
     * Null until setLang or readState sets it; while it is null or empty, requests carry lang: 0.
     */
    private static String lang;
    private static String providerId = "";
    private static String token = "";
    private static String langCode;

    private static Retrofit retrofit = null;
    /**
     * A plain Gson without getClient's number adapters, created lazily and shared by getGson and
     * jsonBody.
     */
    private static Gson gson;

    /**
     * Callbacks run on the main thread, as Retrofit does on a device; set explicitly so that it
     * holds wherever Retrofit does not detect Android.
     */
    private final static Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);

    /**
     * Endpoints that declare a Content-Type header send these bodies under that header's type
     * instead of text/plain.
     */
    private final static MediaType textMediaType =
            MediaType.get("text/plain");
    private final static MediaType imageMediaType =
            MediaType.get("image/*");

    public static Retrofit getClient() {
        // The local gson built below shadows the static field, so only this Retrofit uses the
        // number adapters. The header lambda reads the static fields as each request goes out.
        // Scalars is registered before Gson because the Gson converter accepts every type and
        // would otherwise also take String bodies.
        if (retrofit == null) {
            // 1) Build OkHttpClient
            OkHttpClient.Builder httpClient = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS);

            // 2) Common values added to every request
            httpClient.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .addHeader("lang", TextUtils.isEmpty(lang) ? "0" : lang)
                    .addHeader("lang_code", TextUtils.isEmpty(langCode) ? "" : langCode)
                    .addHeader("providerid", TextUtils.isEmpty(providerId) ? "" : providerId)
                    .addHeader("token", TextUtils.isEmpty(token) ? "" : token)
                    .addHeader("app_code", "android")
                    .addHeader("app_version", "5.5.37")
                    .addHeader("model", Build.MODEL)
                    .addHeader("os_version", String.valueOf(Build.VERSION.SDK_INT))
                    .addHeader("os_orientation", String.valueOf(Resources.getSystem().getConfiguration().orientation))
                    .build()));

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
            retrofit = new Retrofit.Builder()
                    .client(httpClient.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(ApiConstants.baseUrl)
                    .callbackExecutor(mainThread)
                    .build();
        }
        return retrofit;
    }

    public static Gson getGson() {
        if (gson == null)
            gson = new Gson();
        return gson;
    }

    /**
     * For example, a map {id=5} becomes {"id":5}, and a null object becomes the text null.
     */
    public static RequestBody jsonBody(Object object) {
        if (gson == null)
            gson = new Gson();

        // Converting object to string using Gson
        String jsonString = gson.toJson(object);

        return RequestBody.create(jsonString, textMediaType);
    }

    public static MultipartBody.Part filePart(String filePath, String partName) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                RequestBody requestFile = RequestBody.create(file, imageMediaType);
                return MultipartBody.Part.createFormData(partName, "partfile", requestFile);
            } else
                return null;
        } catch (NullPointerException e) {
            Logger.logException("ApiClient", e);
            return null;
        }
    }

    /**
     * textBody(12) sends 12; a null object sends the text null.
     */
    public static RequestBody textBody(Object object) {
        return RequestBody.create(String.valueOf(object), textMediaType);
    }

    // restore common params
    public static void readState(Bundle savedInstanceState) {
        // A missing key leaves that field null, which the headers send as empty or, for lang, as
        // 0. The shared instance is kept.
        if (savedInstanceState != null) {
            lang = savedInstanceState.getString("lang");
            langCode = savedInstanceState.getString("lang_code");
            providerId = savedInstanceState.getString("providerId");
            token = savedInstanceState.getString("token");
        }
    }

    // save common params
    public static void saveState(Bundle outState) {
        // Keys match those readState reads; the header itself is spelled providerid.
        if (outState != null) {
            outState.putString("lang", lang);
            outState.putString("lang_code", langCode);
            outState.putString("providerId", providerId);
            outState.putString("token", token);
        }
    }

    // setter to update lang if it changes
    public static void setLang(int lang) {
        // setLang(2) sends lang: 2 on later requests.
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

    // moves the shared client to the given base url; it keeps the common values and converters
    public void setBaseUrl(String baseUrl) {
        // Retrofit requires the new URL to end with '/'; otherwise the next getClient call throws
        // IllegalArgumentException.
        ApiConstants.baseUrl = baseUrl;
        retrofit = null;  // force rebuild
    }

    // create a separate builder for base url
    public Retrofit buildRetrofit(String baseUrl) {
        // Unlike getClient, it sends no common headers and has no scalars converter or number
        // adapters. It logs full bodies and is built anew on each call.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();

        // Build Retrofit
        return new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .callbackExecutor(mainThread)
                .build();
    }
}

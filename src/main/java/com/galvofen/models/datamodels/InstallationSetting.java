/*
 * Holds four separate Google API key strings, one each for autocomplete, geocoding, distance
 * matrix and directions, read from the matching "android_provider_app_google_key_" JSON keys. Each
 * getter returns its string unchanged. A key missing from the JSON makes the matching getter
 * return null, so callers must check before using it.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class InstallationSetting {
    @SerializedName("android_provider_app_google_key_autocomplete")
    private String androidProviderAppGoogleKeyAutocomplete;

    @SerializedName("android_provider_app_google_key_geocode")
    private String androidProviderAppGoogleKeyGeocode;

    @SerializedName("android_provider_app_google_key_distance_matrix")
    private String androidProviderAppGoogleKeyDistanceMatrix;

    @SerializedName("android_provider_app_google_key_direction")
    private String androidProviderAppGoogleKeyDirection;

    public String getAndroidProviderAppGoogleKeyAutocomplete() {
        return androidProviderAppGoogleKeyAutocomplete;
    }

    public String getAndroidProviderAppGoogleKeyGeocode() {
        return androidProviderAppGoogleKeyGeocode;
    }

    public String getAndroidProviderAppGoogleKeyDistanceMatrix() {
        return androidProviderAppGoogleKeyDistanceMatrix;
    }

    public String getAndroidProviderAppGoogleKeyDirection() {
        return androidProviderAppGoogleKeyDirection;
    }
}

/*
 * Keeps the app's persisted state in two SharedPreferences files behind one process-wide instance,
 * built from the application context on the first getInstance call. Every setter goes through put,
 * which picks the typed editor call from the boxed value's class and applies the change, while
 * getters read the file directly with a per-key default. Doubles have no typed slot, so they
 * travel as text through put's string branch and come back through getDouble. clearSession empties
 * only the provider file and then resets ApiClient's provider values, so settings, urls, language
 * and device token outlive sign-out. The two language setters push their value to ApiClient as
 * they store it.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.network.ApiClient;

/**
 * The stored session. Values of the signed-in provider live in one file that clearSession empties;
 * the app settings, server urls, language, theme and device token live in another that stays.
 * Every value has one key, read and written under the same name.
 */
public class SessionManager {

    /**
     * Created lazily by getInstance; the method is synchronized so two threads calling it at once
     * cannot each build an instance.
     */
    private static SessionManager instance;
    /**
     * Backing file for everything clearSession wipes: identity, tokens, account flags, vehicle,
     * business location and trip counters.
     */
    private final SharedPreferences provider;
    /**
     * Backing file for server settings, urls and device choices; no method in this class clears
     * it.
     */
    private final SharedPreferences settings;

    /**
     * Private, so getInstance is the only way in; both files are opened once here and reused for
     * the life of the process.
     */
    private SessionManager(Context context) {
        provider = context.getSharedPreferences("provider_session", Context.MODE_PRIVATE);
        settings = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the singleton never
            // holds an activity after it is destroyed; the context passed on any later call is
            // ignored.
            instance = new SessionManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Dispatches on the runtime class of value: Boolean, Integer and Float go to their typed
     * slots, anything else, including Double and String, is stored as String.valueOf text, so 12.5
     * becomes "12.5". A null value reaches putString with null, which SharedPreferences treats as
     * removing the key, so the matching getter falls back to its default.
     */
    private void put(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory map at once, so a getter called right after sees the value,
        // and writes to disk in the background; each put is its own edit, so several setters in a
        // row are not one atomic change.
        editor.apply();
    }

    /**
     * Reverses put's string branch: "12.5" parses back to 12.5, and a missing key gives 0. Text
     * that is not a number makes parseDouble throw NumberFormatException, so these keys should
     * only be written through the double setters.
     */
    private double getDouble(SharedPreferences prefs, String key) {
        String value = prefs.getString(key, null);
        return value == null ? 0 : Double.parseDouble(value);
    }

    /**
     * Signs the provider out: every provider value goes, and requests no longer carry its id and
     * token.
     */
    public void clearSession() {
        // The provider file is emptied first and ApiClient is reset second; with apply, getters
        // see the empty state immediately, so every provider getter returns its default
        // afterwards.
        provider.edit().clear().apply();
        ApiClient.setProvider("", "");
    }

    // ---- signed-in provider ----

    public void setId(String id) { put(provider, "provider_id", id); }
    /**
     * Defaults to null rather than empty, as does the server token below, unlike most provider
     * strings here.
     */
    public String getProviderId() { return provider.getString("provider_id", null); }

    public void setServerToken(String token) { put(provider, "server_token", token); }
    public String getServerToken() { return provider.getString("server_token", null); }

    public void setFirstName(String value) { put(provider, "first_name", value); }
    public String getFirstName() { return provider.getString("first_name", ""); }

    public void setLastName(String value) { put(provider, "last_name", value); }
    public String getLastName() { return provider.getString("last_name", ""); }

    public void setAddress(String value) { put(provider, "address", value); }
    public String getAddress() { return provider.getString("address", ""); }

    public void setZipcode(String value) { put(provider, "zipcode", value); }
    public String getZipcode() { return provider.getString("zipcode", ""); }

    public void setPhone(String value) { put(provider, "phone", value); }
    public String getPhone() { return provider.getString("phone", ""); }

    public void setCountryPhoneCode(String value) { put(provider, "country_phone_code", value); }
    public String getCountryPhoneCode() { return provider.getString("country_phone_code", ""); }

    public void setEmail(String value) { put(provider, "email", value); }
    public String getEmail() { return provider.getString("email", ""); }

    public void setImageUrl(String value) { put(provider, "image_url", value); }
    /**
     * Reads the "image_url" key that setImageUrl writes, empty when none is stored.
     */
    public String getProfileImageUrl() { return provider.getString("image_url", ""); }

    public void setOnline(boolean value) { put(provider, "is_online", value); }
    public boolean isOnline() { return provider.getBoolean("is_online", false); }

    public boolean isOnlinePaused() { return provider.getBoolean("is_online_paused", false); }

    public void setActiveForJob(boolean value) { put(provider, "is_active_for_job", value); }
    /**
     * Reads the "is_active_for_job" key written by setActiveForJob, so it follows that setter
     * exactly.
     */
    public boolean isAvailable() { return provider.getBoolean("is_active_for_job", false); }

    public boolean isAvailablePaused() { return provider.getBoolean("is_available_paused", false); }

    public void setDocumentUploaded(boolean value) { put(provider, "is_document_uploaded", value); }
    public boolean isDocumentUploaded() { return provider.getBoolean("is_document_uploaded", false); }

    public void setApproved(boolean value) { put(provider, "is_approved", value); }
    public boolean isApproved() { return provider.getBoolean("is_approved", false); }

    public void setPhoneVerified(boolean value) { put(provider, "is_phone_verified", value); }
    public boolean isPhoneVerified() { return provider.getBoolean("is_phone_verified", false); }

    public void setEmailVerified(boolean value) { put(provider, "is_email_verified", value); }
    public boolean isEmailVerified() { return provider.getBoolean("is_email_verified", false); }

    public void setReferralCode(String value) { put(provider, "referral_code", value); }
    public String getReferralCode() { return provider.getString("referral_code", ""); }

    public void setCityId(String value) { put(provider, "city_id", value); }
    public String getCityId() { return provider.getString("city_id", ""); }

    public void setSelectedVehicleId(String value) { put(provider, "selected_vehicle_id", value); }
    public String getSelectedVehicleId() { return provider.getString("selected_vehicle_id", ""); }

    public void setVehicleDocumentUploaded(boolean value) { put(provider, "is_vehicle_document_uploaded", value); }
    /**
     * Reads the same "is_vehicle_document_uploaded" key that setVehicleDocumentUploaded writes, so
     * it is true exactly when that flag was last set true.
     */
    public boolean isVehicleSetupComplete() { return provider.getBoolean("is_vehicle_document_uploaded", false); }

    public boolean isVehicleAdded() { return provider.getBoolean("is_vehicle_added", false); }

    /** The vehicle's name, or the "A/B Ride Price" label the home screen builds from the names. */
    public void setVehicleName(String value) { put(provider, "vehicle_name", value); }
    /**
     * Reads the "vehicle_name" key written above, so it returns whichever form, name or label, was
     * stored last.
     */
    public String getDeliveryLabel() { return provider.getString("vehicle_name", ""); }

    public void setUniqueId(int value) { put(provider, "unique_id", value); }

    public void setFirebaseToken(String value) { put(provider, "firebase_token", value); }
    /**
     * Reads the "firebase_token" key written by setFirebaseToken, empty until set.
     */
    public String getAuthToken() { return provider.getString("firebase_token", ""); }

    public void setServiceDeliveryType(int value) { put(provider, "service_delivery_type", value); }
    /**
     * 0 until a type is stored, and again after clearSession.
     */
    public int getServiceDeliveryType() { return provider.getInt("service_delivery_type", 0); }

    /** The delivery type ids as JSON text, e.g. "[1, 2]". */
    public void setDeliveryTypes(String value) { put(provider, "delivery_types", value); }
    /**
     * Returned as stored; parsing is left to callers, and an empty string means nothing was
     * stored.
     */
    public String getDeliveryTypes() { return provider.getString("delivery_types", ""); }

    public void setServices(String json) { put(provider, "services", json); }
    /**
     * The JSON text is stored and returned verbatim, with no check that it parses.
     */
    public String getServicesJson() { return provider.getString("services", ""); }

    public void setProviderTime(String json) { put(provider, "provider_time", json); }
    public String getProviderTimeJson() { return provider.getString("provider_time", ""); }

    public void setSocialId(String value) { put(provider, "social_id", value); }
    public String getSocialId() { return provider.getString("social_id", ""); }

    public void setProviderType(int value) { put(provider, "provider_type", value); }
    public int getProviderType() { return provider.getInt("provider_type", 0); }

    /**
     * Reads the same "provider_type" key as getProviderType, so the two always return the same
     * number, 0 when unset.
     */
    public int getLoginType() { return provider.getInt("provider_type", 0); }

    public int getVehicleType() { return provider.getInt("vehicle_type", 0); }

    /** Business location. */
    public void setLatitude(double value) { put(provider, "latitude", value); }
    /**
     * Round trip through text: setLatitude(48.85) stores "48.85" and this returns 48.85. Before
     * any set it returns 0, which cannot be told apart from a real zero coordinate.
     */
    public double getLatitude() { return getDouble(provider, "latitude"); }

    public void setLongitude(double value) { put(provider, "longitude", value); }
    public double getLongitude() { return getDouble(provider, "longitude"); }

    public void setStorePhone(String value) { put(provider, "store_phone", value); }
    public String getStorePhone() { return provider.getString("store_phone", ""); }

    /** An accepted order is being delivered: the update service tracks the trip. */
    public void setHasActiveRequest(boolean value) { put(provider, "has_active_request", value); }
    /**
     * Reads "has_active_request", the key setHasActiveRequest writes; false after sign-out because
     * clearSession empties this file.
     */
    public boolean isOnTrip() { return provider.getBoolean("has_active_request", false); }

    public void setLocationCount(int value) { put(provider, "location_count", value); }
    public int getLocationCount() { return provider.getInt("location_count", 0); }

    /** Trip distance in metres. */
    public void setTotalDistance(double value) { put(provider, "total_distance", value); }
    /**
     * Same text round trip as the coordinates: 1520.5 metres is stored as "1520.5" and read back
     * unchanged; 0 before the first set.
     */
    public double getTotalDistance() { return getDouble(provider, "total_distance"); }

    public void setTotalDistanceKm(double value) { put(provider, "total_distance_km", value); }

    public void setResetDistance(boolean value) { put(provider, "reset_distance", value); }
    public boolean isResetDistance() { return provider.getBoolean("reset_distance", false); }

    // ---- app settings (check_app_keys) ----

    public void setShowOptionalField(boolean value) { put(settings, "show_optional_field", value); }
    /**
     * Reads "show_optional_field", the key setShowOptionalField writes.
     */
    public boolean isAddressEnabled() { return settings.getBoolean("show_optional_field", false); }

    public void setMaxVehicleCount(int value) { put(settings, "max_vehicle_count", value); }
    /**
     * 0 until the settings are stored, so a check against this limit sees zero before then.
     */
    public int getVehicleLimit() { return settings.getInt("max_vehicle_count", 0); }

    public void setVerifyEmail(boolean value) { put(settings, "verify_email", value); }
    public boolean isVerifyEmail() { return settings.getBoolean("verify_email", false); }
    public void setVerifyPhone(boolean value) { put(settings, "verify_phone", value); }
    public boolean isVerifyPhone() { return settings.getBoolean("verify_phone", false); }
    public boolean isVerificationRequired() {
        // True when either verification flag is on; both default to false, so before settings
        // arrive no verification is required.
        return settings.getBoolean("verify_email", false) || settings.getBoolean("verify_phone", false);
    }

    public void setUploadDocumentsMandatory(boolean value) { put(settings, "upload_documents_mandatory", value); }
    public boolean isDocumentRequired() { return settings.getBoolean("upload_documents_mandatory", false); }

    public void setGoogleKey(String value) { put(settings, "google_key", value); }
    public void setGoogleKeyAutocomplete(String value) { put(settings, "google_key_autocomplete", value); }
    /**
     * Returns the autocomplete key, not the one setGoogleKey writes.
     */
    public String getGoogleApiKey() { return settings.getString("google_key_autocomplete", ""); }
    public void setGoogleKeyGeocode(String value) { put(settings, "google_key_geocode", value); }
    /**
     * Returns the geocode key, empty until set.
     */
    public String getGoogleServerKey() { return settings.getString("google_key_geocode", ""); }
    public void setGoogleKeyDistanceMatrix(String value) { put(settings, "google_key_distance_matrix", value); }
    public void setGoogleKeyDirection(String value) { put(settings, "google_key_direction", value); }

    public void setLoginByEmail(boolean value) { put(settings, "login_by_email", value); }
    public boolean isEmailLoginEnabled() { return settings.getBoolean("login_by_email", false); }

    public void setLoginByPhone(boolean value) { put(settings, "login_by_phone", value); }
    public boolean isPhoneLoginEnabled() { return settings.getBoolean("login_by_phone", false); }

    public void setLoginBySocial(boolean value) { put(settings, "login_by_social", value); }
    public boolean isSocialLoginEnabled() { return settings.getBoolean("login_by_social", false); }

    public void setUseReferral(boolean value) { put(settings, "use_referral", value); }
    public boolean isReferralEnabled() { return settings.getBoolean("use_referral", false); }

    public void setAdminContactEmail(String value) { put(settings, "admin_contact_email", value); }
    public String getAdminEmail() { return settings.getString("admin_contact_email", ""); }

    public void setAdminContactPhone(String value) { put(settings, "admin_contact_phone", value); }
    public String getAdminPhone() { return settings.getString("admin_contact_phone", ""); }

    public void setProfilePictureRequired(boolean value) { put(settings, "profile_picture_required", value); }
    public boolean isProfilePictureRequired() { return settings.getBoolean("profile_picture_required", false); }

    /** The settings' location variable: the accuracy, in metres, a trip location must meet. */
    public void setLocationVariable(double value) { put(settings, "location_variable", (float) value); }
    /**
     * 5000 metres until the settings supply a value.
     */
    public float getAccuracyLimit() { return settings.getFloat("location_variable", 5000f); }

    public void setMinPhoneLength(int value) { put(settings, "min_phone_length", value); }
    /**
     * Both length bounds default to 0 until the settings are stored.
     */
    public int getMinPhoneLength() { return settings.getInt("min_phone_length", 0); }

    public void setMaxPhoneLength(int value) { put(settings, "max_phone_length", value); }
    public int getMaxPhoneLength() { return settings.getInt("max_phone_length", 0); }

    public void setPrivacyPolicyUrl(String value) { put(settings, "privacy_policy_url", value); }
    /**
     * Falls back to the LegalUrls provider policy until a url is stored; storing null removes the
     * key and brings the fallback back. The terms url below works the same way.
     */
    public String getPrivacyPolicyUrl() { return settings.getString("privacy_policy_url", LegalUrls.PROVIDER_PRIVACY_POLICY); }

    public void setTermsUrl(String value) { put(settings, "terms_url", value); }
    public String getTermsAndConditionsUrl() { return settings.getString("terms_url", LegalUrls.PROVIDER_TERMS_CONDITIONS); }

    public void setTwilioCallMasking(boolean value) { put(settings, "twilio_call_masking", value); }

    // ---- server urls ----

    public void setBaseUrl(String value) { put(settings, "base_url", value); }
    /**
     * The server urls default to null rather than empty, so an unset url reads as null.
     */
    public String getBaseUrl() { return settings.getString("base_url", null); }

    public void setRootUrl(String value) { put(settings, "root_url", value); }
    public String getRootUrl() { return settings.getString("root_url", null); }

    public void setAssetUrl(String value) { put(settings, "asset_url", value); }
    public String getAssetUrl() { return settings.getString("asset_url", null); }

    public void setSocketUrl(String value) { put(settings, "socket_url", value); }
    public String getSocketUrl() { return settings.getString("socket_url", null); }

    public void setUserPanelUrl(String value) { put(settings, "user_panel_url", value); }

    // ---- device ----

    public void setDeviceToken(String value) { put(settings, "device_token", value); }
    /**
     * Kept in the settings file, so it survives clearSession.
     */
    public String getDeviceToken() { return settings.getString("device_token", ""); }

    /** The language code, e.g. "en"; requests carry it from now on. */
    public void setLanguageCode(String value) {
        // Stored first, then handed to ApiClient; reading it back with getLanguageCode does not
        // update ApiClient, only this setter does.
        put(settings, "language_code", value);
        ApiClient.setLangCode(value);
    }
    public String getLanguageCode() { return settings.getString("language_code", ""); }

    /** The language's position in the language_code array; requests carry it from now on. */
    public void setLanguageIndex(int value) {
        // Same order as the language code: stored, then passed to ApiClient.setLang, with 0 as the
        // stored default.
        put(settings, "language_index", value);
        ApiClient.setLang(value);
    }
    public int getLang() { return settings.getInt("language_index", 0); }

    /** 0 dark, 1 light, 2 follow the system. */
    public void setThemeMode(int value) { put(settings, "theme_mode", value); }
    /**
     * Defaults to 2, following the system, until a mode is chosen.
     */
    public int getThemeMode() { return settings.getInt("theme_mode", 2); }

    /** Set while the home screen is showing. */
    public void setAppForeground(boolean value) { put(settings, "app_foreground", value); }
    public boolean isAppInForeground() { return settings.getBoolean("app_foreground", false); }

    public void setPushReceived(boolean value) { put(settings, "push_received", value); }

    public void setLocationPrompted(boolean value) { put(settings, "location_prompted", value); }
    public boolean isLocationPrompted() { return settings.getBoolean("location_prompted", false); }

    public boolean isNotificationDisabled() { return settings.getBoolean("notification_disabled", false); }
    /**
     * Both sound flags default to true, so sounds stay on until turned off; the
     * notification-disabled flag defaults to false.
     */
    public boolean isNotificationSoundEnabled() { return settings.getBoolean("notification_sound", true); }
    public boolean isGoOnlineSoundEnabled() { return settings.getBoolean("go_online_sound", true); }
}

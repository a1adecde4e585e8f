package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.InstallationSetting;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AppSettingDetailResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * Each is_* switch here becomes false when its key is missing, so a response lacking a flag
     * reads the same as one that turns the feature off.
     */
    @SerializedName("is_show_optional_field")
    private boolean showOptionalField;

    @SerializedName("is_verify_email")
    private boolean verifyEmail;

    @SerializedName("is_verify_phone")
    private boolean verifyPhone;

    @SerializedName("is_upload_documents_mandatory")
    private boolean uploadDocumentsMandatory;

    @SerializedName("is_login_by_email")
    private boolean loginByEmail;

    @SerializedName("is_login_by_phone")
    private boolean loginByPhone;

    @SerializedName("is_login_by_social")
    private boolean loginBySocial;

    @SerializedName("is_use_referral")
    private boolean useReferral;

    @SerializedName("is_profile_picture_required")
    private boolean profilePictureRequired;

    @SerializedName("is_enable_twilio_call_masking")
    private boolean enableTwilioCallMasking;

    /**
     * forceUpdate and openUpdateDialog are separate flags; the class does not link them, so the
     * caller decides how the two combine.
     */
    @SerializedName("is_force_update")
    private boolean forceUpdate;

    @SerializedName("is_open_update_dialog")
    private boolean openUpdateDialog;

    /**
     * An absent integer key leaves 0, so a missing max_vehicle_count reads as a limit of zero if
     * used as one.
     */
    @SerializedName("max_vehicle_count")
    private int maxVehicleCount;

    /**
     * The class does not check that the minimum is not above the maximum; a response with minimum
     * 12 and maximum 8 is stored exactly as given.
     */
    @SerializedName("minimum_phone_number_length")
    private int minimumPhoneNumberLength;

    @SerializedName("maximum_phone_number_length")
    private int maximumPhoneNumberLength;

    /**
     * String fields from here on are null, not empty, when their key is missing.
     */
    @SerializedName("google_key")
    private String googleKey;

    @SerializedName("admin_contact_email")
    private String adminContactEmail;

    @SerializedName("admin_contact_phone_number")
    private String adminContactPhoneNumber;

    @SerializedName("user_base_url")
    private String userBaseUrl;

    /**
     * Stored as a String, so comparing versions needs parsing first; as text, "10" sorts before
     * "9".
     */
    @SerializedName("version_code")
    private String versionCode;

    /**
     * The field keeps the JSON key's snake_case spelling, which is why its getter is
     * getLocation_variable().
     */
    @SerializedName("location_variable")
    private double location_variable;

    /**
     * Null when domain_list is absent; the getter hands out this same list object.
     */
    @SerializedName("domain_list")
    private List<String> domainList;

    /**
     * Decoded by Gson into a nested InstallationSetting; null if the key is missing.
     */
    @SerializedName("installation_setting")
    private InstallationSetting installationSetting;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public boolean isShowOptionalField() {
        return showOptionalField;
    }

    public boolean isVerifyEmail() {
        return verifyEmail;
    }

    public boolean isVerifyPhone() {
        return verifyPhone;
    }

    public boolean isUploadDocumentsMandatory() {
        return uploadDocumentsMandatory;
    }

    public boolean isLoginByEmail() {
        return loginByEmail;
    }

    public boolean isLoginByPhone() {
        return loginByPhone;
    }

    public boolean isLoginBySocial() {
        return loginBySocial;
    }

    public boolean isUseReferral() {
        return useReferral;
    }

    public boolean isProfilePictureRequired() {
        return profilePictureRequired;
    }

    public boolean isEnableTwilioCallMasking() {
        return enableTwilioCallMasking;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isOpenUpdateDialog() {
        return openUpdateDialog;
    }

    public int getMaxVehicleCount() {
        return maxVehicleCount;
    }

    public int getMinimumPhoneNumberLength() {
        return minimumPhoneNumberLength;
    }

    public int getMaximumPhoneNumberLength() {
        return maximumPhoneNumberLength;
    }

    public String getGoogleKey() {
        return googleKey;
    }

    public String getAdminContactEmail() {
        return adminContactEmail;
    }

    public String getAdminContactPhoneNumber() {
        return adminContactPhoneNumber;
    }

    public String getUserBaseUrl() {
        return userBaseUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public double getLocation_variable() {
        return location_variable;
    }

    public List<String> getDomainList() {
        return domainList;
    }

    public InstallationSetting getInstallationSetting() {
        return installationSetting;
    }
}

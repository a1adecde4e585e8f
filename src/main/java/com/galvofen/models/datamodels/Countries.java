/*
 * Holds one country record mapped from JSON, with no setters, so values change only by parsing
 * again.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class Countries {
    @SerializedName("_id")
    private String id;

    @SerializedName("country_name")
    private String countryName;

    /**
     * The phone code is a string separate from the country code below.
     */
    @SerializedName("country_phone_code")
    private String countryPhoneCode;

    @SerializedName("country_code")
    private String countryCode;

    /**
     * Bound to "is_referral_provider"; the field drops the "is" prefix, and a missing key leaves
     * it false.
     */
    @SerializedName("is_referral_provider")
    private boolean referralProvider;

    public String getId() {
        return id;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isReferralProvider() {
        return referralProvider;
    }
}

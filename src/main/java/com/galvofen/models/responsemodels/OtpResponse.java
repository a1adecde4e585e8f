package com.galvofen.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class OtpResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * Kept as a String so leading zeros survive: "0042" stays four characters instead of becoming
     * 42.
     */
    @SerializedName("otp_for_email")
    private String otpForEmail;

    @SerializedName("otp_for_sms")
    private String otpForSms;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public String getOtpForEmail() {
        return otpForEmail;
    }

    public String getOtpForSms() {
        return otpForSms;
    }
}

package com.galvofen.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordOTPVerificationResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    @SerializedName("_id")
    private String id;

    /**
     * Null when its key is absent, as with every String field here, so check success before using
     * the token.
     */
    @SerializedName("server_token")
    private String serverToken;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public String getId() {
        return id;
    }

    public String getServerToken() {
        return serverToken;
    }
}

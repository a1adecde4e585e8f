/*
 * Decoded reply from a user lookup: status fields plus a Provider object read from user_detail,
 * which stays null when that key is absent.
 */
package com.galvofen.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.galvofen.models.datamodels.Provider;

public class SearchSendUserResponse {
    /**
     * This is a boxed Boolean, so it is null when the reply lacks the key. Using getSuccess()
     * directly as a condition unboxes it and throws NullPointerException in that case.
     */
    @Expose
    @SerializedName("success")
    private Boolean success;

    @Expose
    @SerializedName("error_code")
    private int errorCode;

    @Expose
    @SerializedName("status_phrase")
    private String statusPhrase;

    @Expose
    @SerializedName("user_detail")
    private Provider userDetail;

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Provider getUserDetail() {
        return userDetail;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setStatusPhrase(String statusPhrase) {
        this.statusPhrase = statusPhrase;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setUserDetail(Provider userDetail) {
        this.userDetail = userDetail;
    }
}

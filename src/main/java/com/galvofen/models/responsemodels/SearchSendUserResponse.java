package com.galvofen.models.responsemodels;

import ce.Marked;
import ce.RemoteName;

import com.galvofen.models.datamodels.Provider;

public class SearchSendUserResponse {
    /**
     * A boxed Boolean, unlike the other responses. It stays null until set, and unboxing
     * getSuccess() in a condition then throws NullPointerException.
     */
    @Marked
    @RemoteName("success")
    private Boolean success;

    @Marked
    @RemoteName("error_code")
    private int errorCode;

    @Marked
    @RemoteName("status_phrase")
    private String statusPhrase;

    /**
     * Null until set.
     */
    @Marked
    @RemoteName("user_detail")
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

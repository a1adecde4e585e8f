package com.galvofen.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class IsSuccessResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    @SerializedName("status")
    private String status;

    @SerializedName("final_city_id")
    private String finalCityId;

    @SerializedName("stripe_error")
    private String stripeError;

    /**
     * Missing is_online or is_active_for_job keys read as false, the same as an explicit false
     * from the server.
     */
    @SerializedName("is_online")
    private boolean online;

    @SerializedName("is_active_for_job")
    private boolean activeForJob;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public String getStatus() {
        return status;
    }

    public String getFinalCityId() {
        return finalCityId;
    }

    public String getStripeError() {
        return stripeError;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isActiveForJob() {
        return activeForJob;
    }
}

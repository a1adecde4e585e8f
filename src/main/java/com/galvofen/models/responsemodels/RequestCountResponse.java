/*
 * Holds one JSON reply that Gson maps onto these fields by their serialized names. Callers read it
 * through the getters, checking isSuccess first and the error code on failure. Besides the status
 * fields it carries a request id, a request count, a delivery status and a change flag. The
 * setters let code build or alter an instance by hand.
 */
package com.galvofen.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestCountResponse {
    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("message")
    private int message;

    /**
     * This is the only field without an Expose mark, so a Gson built with
     * excludeFieldsWithoutExposeAnnotation never fills it and leaves it null.
     */
    @SerializedName("status_phrase")
    private String statusPhrase;

    @Expose
    @SerializedName("error_code")
    private int errorCode;

    /**
     * Gson binds by field, not by accessor names, so the key is_bring_change fills this field even
     * though the accessors are named isBringChange and setBringChange; if the key is absent it
     * stays false.
     */
    @Expose
    @SerializedName("is_bring_change")
    private boolean isBringChange;


    @Expose
    @SerializedName("request_id")
    private String requestId;

    @Expose
    @SerializedName("request_count")
    private int requestCount;

    @Expose
    @SerializedName("delivery_status")
    private String deliveryStatus;

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getMessage() {
        return message;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public boolean isBringChange() {
        return isBringChange;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setBringChange(boolean bringChange) {
        isBringChange = bringChange;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatusPhrase(String statusPhrase) {
        this.statusPhrase = statusPhrase;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}

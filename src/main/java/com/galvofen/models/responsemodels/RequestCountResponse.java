package com.galvofen.models.responsemodels;

import ce.Marked;
import ce.RemoteName;

/**
 * Result of a request-count call. Primitive fields read 0 or false and String fields read null
 * until they are set.
 */
public class RequestCountResponse {
    @Marked
    @RemoteName("success")
    private boolean success;

    /**
     * Holds an int, not text.
     */
    @Marked
    @RemoteName("message")
    private int message;

    @RemoteName("status_phrase")
    private String statusPhrase;

    @Marked
    @RemoteName("error_code")
    private int errorCode;

    /**
     * The field keeps its "is" prefix but the accessors drop it, so anything that names properties
     * from accessors sees bringChange.
     */
    @Marked
    @RemoteName("is_bring_change")
    private boolean isBringChange;


    @Marked
    @RemoteName("request_id")
    private String requestId;

    @Marked
    @RemoteName("request_count")
    private int requestCount;

    @Marked
    @RemoteName("delivery_status")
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

package com.galvofen.models.responsemodels;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CancellationReasonsResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * Each array element must be a JSON string; the list keeps the server's order.
     */
    @SerializedName("reasons")
    private List<String> reasons;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public List<String> getReasons() {
        return reasons;
    }
}

package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.AvailableOrder;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AvailableOrdersResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * Null if the available_order key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("available_order")
    private List<AvailableOrder> availableOrder;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public List<AvailableOrder> getAvailableOrder() {
        return availableOrder;
    }
}

package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.Order;
import com.google.gson.annotations.SerializedName;

public class OrderStatusResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    @SerializedName("order")
    private Order order;

    /**
     * A plain int with no named constants in this class; a missing key yields 0, indistinguishable
     * here from a sent 0.
     */
    @SerializedName("delivery_status")
    private int deliveryStatus;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public Order getOrder() {
        return order;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }
}

package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.OrderPayment;
import com.google.gson.annotations.SerializedName;

public class CompleteOrderResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * Null when order_payment is absent, as in a reply that carries only the envelope.
     */
    @SerializedName("order_payment")
    private OrderPayment orderPayment;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public OrderPayment getOrderPayment() {
        return orderPayment;
    }
}

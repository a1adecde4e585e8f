package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.OrderHistory;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OrderHistoryResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * Null when order_list is absent; the getter returns the parsed list itself.
     */
    @SerializedName("order_list")
    private List<OrderHistory> orderList;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public List<OrderHistory> getOrderList() {
        return orderList;
    }
}

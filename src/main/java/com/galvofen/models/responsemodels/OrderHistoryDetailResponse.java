package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.Order;
import com.galvofen.models.datamodels.OrderPayment;
import com.galvofen.models.datamodels.StoreDetail;
import com.galvofen.models.datamodels.UserDetail;
import com.google.gson.annotations.SerializedName;

public class OrderHistoryDetailResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * order and orderPayment come from separate keys, so one can be present while the other is
     * null.
     */
    @SerializedName("order")
    private Order order;

    @SerializedName("order_payment")
    private OrderPayment orderPayment;

    @SerializedName("user_detail")
    private UserDetail userDetail;

    @SerializedName("store_detail")
    private StoreDetail storeDetail;

    /**
     * The two rating flags are independent; each is false when its key is missing, which reads the
     * same as an explicit false.
     */
    @SerializedName("is_provider_rated_to_user")
    private boolean providerRatedToUser;

    @SerializedName("is_provider_rated_to_store")
    private boolean providerRatedToStore;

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

    public OrderPayment getOrderPayment() {
        return orderPayment;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public StoreDetail getStoreDetail() {
        return storeDetail;
    }

    public boolean isProviderRatedToUser() {
        return providerRatedToUser;
    }

    public boolean isProviderRatedToStore() {
        return providerRatedToStore;
    }
}

/*
 * Gson target for the data of a push message: order and request ids, the sender's name and id, and
 * a chat type. Unlike the other replies it has no success or error fields.
 */
package com.galvofen.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class PushDataResponse {
    @SerializedName("order_id")
    private String orderId;

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lasttName;

    @SerializedName("sender_id")
    private String senderId;

    /**
     * Defaults to 0 when the payload lacks chat_type.
     */
    @SerializedName("chat_type")
    private int chatType;

    public String getOrderId() {
        return orderId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLasttName() {
        return lasttName;
    }

    public String getSenderId() {
        return senderId;
    }

    public int getChatType() {
        return chatType;
    }
}

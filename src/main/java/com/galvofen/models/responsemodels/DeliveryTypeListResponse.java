package com.galvofen.models.responsemodels;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class DeliveryTypeListResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * Gson builds an ArrayList of boxed Integer values; a null JSON element becomes a null entry,
     * which throws if unboxed to int.
     */
    @SerializedName("delivery_type_list")
    private ArrayList<Integer> deliveryTypeList;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public ArrayList<Integer> getDeliveryTypeList() {
        return deliveryTypeList;
    }
}

/*
 * Orders grouped under one _id as Gson reads them; with no setters it holds only what the JSON
 * carries, and orderList is null if the key is absent.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AvailableOrder {
    @SerializedName("_id")
    private String id;

    @SerializedName("order_list")
    private List<Order> orderList;

    public String getId() {
        return id;
    }

    public List<Order> getOrderList() {
        return orderList;
    }
}

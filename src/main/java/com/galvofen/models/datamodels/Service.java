/*
 * Plain Gson model pairing a delivery's server id, read from the _id key, with its name from
 * delivery_name; it holds no logic beyond getters and setters.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class Service {

    @SerializedName("_id")
    private String id;

    @SerializedName("delivery_name")
    private String deliveryName;

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getId() {
        return id;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setId(String id) {
        this.id = id;
    }
}

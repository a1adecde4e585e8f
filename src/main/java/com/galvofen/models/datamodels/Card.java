/*
 * Holds one saved payment card as Gson maps it from JSON, each field bound to the key in its
 * annotation; after parsing, only the default flag can be changed, through its setter.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class Card {
    @SerializedName("_id")
    private String id;

    @SerializedName("last_four")
    private String lastFour;

    @SerializedName("payment_id")
    private String paymentId;

    @SerializedName("is_default")
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public String getLastFour() {
        return lastFour;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}

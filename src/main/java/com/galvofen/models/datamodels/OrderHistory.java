/*
 * Holds one finished-order row from JSON: id, numeric order number, currency, total and completion
 * time. Only the completion time has a setter, so calling code can replace that string after
 * parsing.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class OrderHistory {
    @SerializedName("_id")
    private String id;

    @SerializedName("order_unique_id")
    private int uniqueId;

    @SerializedName("currency")
    private String currency;

    /**
     * The total is a double paired with a separate currency string; nothing here rounds or
     * converts it.
     */
    @SerializedName("total")
    private double total;

    @SerializedName("completed_at")
    private String completedAt;

    public String getId() {
        return id;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public String getCurrency() {
        return currency;
    }

    public double getTotal() {
        return total;
    }

    public String getCompletedAt() {
        return completedAt;
    }

    public void setCompletedAt(String completedAt) {
        this.completedAt = completedAt;
    }
}

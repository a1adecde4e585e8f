/*
 * Holds one product line of an order as Gson reads it from JSON, with each field bound to a
 * snake_case key and the order's item entries nested as a list of OrderProductItem. Every field
 * has a plain getter and setter, and nothing is computed or checked here. A key missing from the
 * JSON leaves its field at the Java default: null, 0 or 0.0.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderProducts {

    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("unique_id")
    @Expose
    private int uniqueId;
    /**
     * The JSON key total_item_price fills this field despite the longer Java name.
     */
    @SerializedName("total_item_price")
    @Expose
    private double totalItemAndSpecificationPrice;
    @SerializedName("items")
    @Expose
    private List<OrderProductItem> items;

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object too; it
     * is null when items was absent.
     */
    public List<OrderProductItem> getItems() {
        return items;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getStoreId() {
        return storeId;
    }

    public double getTotalItemAndSpecificationPrice() {
        return totalItemAndSpecificationPrice;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItems(List<OrderProductItem> items) {
        this.items = items;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTotalItemAndSpecificationPrice(double totalItemAndSpecificationPrice) {
        this.totalItemAndSpecificationPrice = totalItemAndSpecificationPrice;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }
}

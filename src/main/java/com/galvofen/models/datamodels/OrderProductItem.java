/*
 * Holds one ordered item from JSON: name, details, customer note, quantity, prices, images and the
 * chosen specifications, each Specifications holding its own sub-items.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OrderProductItem {
    @SerializedName("item_name")
    private String itemName;

    @SerializedName("details")
    private String details;

    @SerializedName("note_for_item")
    private String noteForItem;

    @SerializedName("quantity")
    private int quantity;

    /**
     * Three price fields arrive separately: unit price, specification add-on total and combined
     * total. The class never multiplies by quantity or sums them, so each value is exactly what
     * the JSON sent.
     */
    @SerializedName("item_price")
    private double itemPrice;

    @SerializedName("total_specification_price")
    private double totalSpecificationPrice;

    @SerializedName("total_item_and_specification_price")
    private double totalItemAndSpecificationPrice;

    /**
     * Despite the singular name, "image_url" is a list of strings; it is null when the key is
     * absent.
     */
    @SerializedName("image_url")
    private List<String> imageUrl;

    @SerializedName("specifications")
    private List<Specifications> specifications;

    public String getItemName() {
        return itemName;
    }

    public String getDetails() {
        return details;
    }

    public String getNoteForItem() {
        return noteForItem;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public double getTotalSpecificationPrice() {
        return totalSpecificationPrice;
    }

    public double getTotalItemAndSpecificationPrice() {
        return totalItemAndSpecificationPrice;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public List<Specifications> getSpecifications() {
        return specifications;
    }
}

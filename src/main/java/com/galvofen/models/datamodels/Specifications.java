/*
 * Holds one specification group of an ordered item: a name, a price, and a list of
 * SpecificationSubItem entries that Gson parses under the "list" key, null when absent.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Specifications {
    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private double price;

    @SerializedName("list")
    private List<SpecificationSubItem> list;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public List<SpecificationSubItem> getList() {
        return list;
    }
}

/*
 * Models one selectable option inside a specification, parsed from JSON by Gson and sent between
 * Android components as a Parcelable. The name may arrive as a string or a list, so it is held as
 * Object and turned into a String by getName and when parcelled.
 */
package com.galvofen.models.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpecificationSubItem implements Parcelable {


    @Expose
    @SerializedName("unique_id")
    private int uniqueId;
    @Expose
    @SerializedName("price")
    private double price;
    /**
     * Gson stores a JSON string here as a String and a JSON array as a List, so callers read it
     * through getName.
     */
    @Expose
    @SerializedName("name")
    private Object name;
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("is_default_selected")
    private boolean isDefaultSelected;
    /**
     * Starts at 1 when the no-arg constructor is used, so JSON without a quantity key leaves 1;
     * the Parcel constructor overwrites it.
     */
    @Expose
    @SerializedName("quantity")
    private int quantity = 1;

    protected SpecificationSubItem(Parcel in) {
        uniqueId = in.readInt();
        price = in.readDouble();
        name = in.readString();
        id = in.readString();
        isDefaultSelected = in.readByte() != 0;
        quantity = in.readInt();
    }

    public static final Creator<SpecificationSubItem> CREATOR = new Creator<SpecificationSubItem>() {
        @Override
        public SpecificationSubItem createFromParcel(Parcel in) {
            return new SpecificationSubItem(in);
        }

        @Override
        public SpecificationSubItem[] newArray(int size) {
            return new SpecificationSubItem[size];
        }
    };

    public SpecificationSubItem() {
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Returns a String name as is, the first element of a non-empty list, and an empty string for
     * an empty list, null or any other type.
     */
    public String getName() {
        if (name instanceof String) {
            return String.valueOf(name);
        } else if (name instanceof List) {
            if (!((List<?>) name).isEmpty()) return ((List<String>) name).get(0);
            return "";
        }
        return "";
    }

    public void setName(Object name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsDefaultSelected() {
        return isDefaultSelected;
    }

    public void setIsDefaultSelected(boolean isDefaultSelected) {
        this.isDefaultSelected = isDefaultSelected;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(uniqueId);
        parcel.writeDouble(price);
        // A list or null name is written as an empty string, so on the recreated item getName
        // returns empty rather than a list's first element.
        if (name instanceof String) {
            parcel.writeString(String.valueOf(name));
        } else
            parcel.writeString("");

        parcel.writeString(id);
        parcel.writeByte((byte) (isDefaultSelected ? 1 : 0));
        parcel.writeInt(quantity);
    }

}

/*
 * Gson model of a saved address that travels between screens through JsonParcelable, which writes
 * it as JSON and rebuilds it with the CREATOR below. Every field here crosses the parcel under its
 * JSON name.
 */
package com.galvofen.models.datamodels;

import com.galvofen.models.JsonParcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Address extends JsonParcelable {
    /**
     * Android looks up a Parcelable's creator through this public static field named CREATOR;
     * creator builds it from Gson and this class.
     */
    public static final Creator<Address> CREATOR = creator(Address.class);

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    /**
     * Gson leaves this null when the JSON lacks the key, so callers must check it before reading
     * coordinates.
     */
    @SerializedName("address_location")
    private List<Double> addressLocation;

    @SerializedName("selected")
    private String selected;

    /**
     * There is no setter, so this value only comes from JSON or from the parcel.
     */
    @SerializedName("user_details")
    private UserDetail userDetails;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<Double> getAddressLocation() {
        return addressLocation;
    }

    public void setAddressLocation(List<Double> addressLocation) {
        this.addressLocation = addressLocation;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public UserDetail getUserDetails() {
        return userDetails;
    }
}

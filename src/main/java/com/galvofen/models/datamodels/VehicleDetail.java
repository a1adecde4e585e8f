/*
 * Holds one vehicle entry read from JSON by Gson, which matches each private field to its
 * @SerializedName key; only the checked flag has a setter, so it is the one field client code can
 * change after parsing.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class VehicleDetail {
    @SerializedName("_id")
    private String id;

    @SerializedName("vehicle_name")
    private String vehicleName;

    /**
     * A missing is_checked key leaves this false, Gson's default for a boolean.
     */
    @SerializedName("is_checked")
    private boolean checked;

    @SerializedName("map_pin_image_url")
    private String mapPinImageUrl;

    public String getId() {
        return id;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMapPinImageUrl() {
        return mapPinImageUrl;
    }
}

/*
 * Decoded reply carrying status fields plus the Vehicle list read from provider_vehicles;
 * getVehicleList returns that stored list itself, not a copy.
 */
package com.galvofen.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.galvofen.models.datamodels.Vehicle;

import java.util.List;

public class VehicleDetailResponse {
    /**
     * Only errorCode has Expose, so an expose-only Gson would leave success, message, status
     * phrase and the list at their defaults.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private int message;

    @SerializedName("status_phrase")
    private String statusPhrase;

    @Expose
    @SerializedName("error_code")
    private int errorCode;

    /**
     * The key is the plural provider_vehicles, unlike provider_vehicle in VehicleAddResponse. The
     * field is null when the key is absent.
     */
    @SerializedName("provider_vehicles")
    private List<Vehicle> vehicleList;

    public int getErrorCode() {
        return errorCode;
    }

    public int getMessage() {
        return message;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public List<Vehicle> getVehicleList() {
        return vehicleList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setStatusPhrase(String statusPhrase) {
        this.statusPhrase = statusPhrase;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setVehicleList(List<Vehicle> vehicleList) {
        this.vehicleList = vehicleList;
    }
}

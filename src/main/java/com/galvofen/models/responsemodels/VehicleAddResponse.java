/*
 * Decoded reply after adding a vehicle: status fields, the Vehicle read from provider_vehicle and
 * a list of Documents read from document_list. toString renders a summary of some of these fields.
 */
package com.galvofen.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.galvofen.models.datamodels.Documents;
import com.galvofen.models.datamodels.Vehicle;

import java.util.List;

public class VehicleAddResponse {
    /**
     * Only errorCode carries Expose, so under an expose-only Gson every other field stays at its
     * default.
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
     * The Java name differs from the key, and the annotation alone binds provider_vehicle here.
     * Renaming the field keeps the binding, while editing the string breaks it.
     */
    @SerializedName("provider_vehicle")
    private Vehicle vehicle;

    @SerializedName("document_list")
    private List<Documents> documentList;

    public List<Documents> getDocumentList() {
        return documentList;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getMessage() {
        return message;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDocumentList(List<Documents> documentList) {
        this.documentList = documentList;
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

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public String toString() {
        // The concatenation calls toString on vehicle and on the documents list, printing "null"
        // for absent values. Status phrase and error code are left out, so they are reached only
        // through the getters.
        return "VehicleAddResponse{" +
                "provider_vehicle = '" + vehicle + '\'' +
                ",success = '" + success + '\'' +
                ",message = '" + message + '\'' +
                ",document_list = '" + documentList + '\'' +
                "}";
    }
}

package com.galvofen.models.responsemodels;

import ce.Marked;
import ce.RemoteName;

import com.galvofen.models.datamodels.Documents;
import com.galvofen.models.datamodels.Vehicle;

import java.util.List;

public class VehicleAddResponse {
    @RemoteName("success")
    private boolean success;

    @RemoteName("message")
    private int message;

    @RemoteName("status_phrase")
    private String statusPhrase;

    @Marked
    @RemoteName("error_code")
    private int errorCode;

    @RemoteName("provider_vehicle")
    private Vehicle vehicle;

    @RemoteName("document_list")
    private List<Documents> documentList;

    /**
     * Returns the stored list itself, not a copy.
     */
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
        // Prints only vehicle, success, message and documentList, under their remote key names;
        // statusPhrase and errorCode are left out. With only success=true set it gives
        // "VehicleAddResponse{provider_vehicle = 'null',success = 'true',message =
        // '0',document_list = 'null'}".
        return "VehicleAddResponse{" +
                "provider_vehicle = '" + vehicle + '\'' +
                ",success = '" + success + '\'' +
                ",message = '" + message + '\'' +
                ",document_list = '" + documentList + '\'' +
                "}";
    }
}

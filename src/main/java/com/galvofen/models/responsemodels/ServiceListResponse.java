/*
 * Decoded reply with status fields and a list of Service entries read from service_list.
 * getServiceList returns the stored list itself, so changes made by a caller show in this object.
 */
package com.galvofen.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import com.galvofen.models.datamodels.Service;

import java.util.ArrayList;

/**
 * No field here carries Expose, so a Gson set to expose-only would leave every field at its
 * default: false, zero or null.
 */
public class ServiceListResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private int message;

    @SerializedName("status_phrase")
    private String statusPhrase;

    @SerializedName("error_code")
    private int errorCode;


    /**
     * Null when service_list is absent from the reply, so callers must check before iterating.
     */
    @SerializedName("service_list")
    private ArrayList<Service> serviceList;

    public int getErrorCode() {
        return errorCode;
    }

    public int getMessage() {
        return message;
    }

    public ArrayList<Service> getServiceList() {
        return serviceList;
    }

    public String getStatusPhrase() {
        return statusPhrase;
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

    public void setServiceList(ArrayList<Service> serviceList) {
        this.serviceList = serviceList;
    }

    public void setStatusPhrase(String statusPhrase) {
        this.statusPhrase = statusPhrase;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.Cities;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CityResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * Null when the cities key is missing, empty when it is an empty array.
     */
    @SerializedName("cities")
    private List<Cities> cities;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public List<Cities> getCities() {
        return cities;
    }
}

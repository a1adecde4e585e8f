package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.Countries;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CountriesResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * The list keeps the JSON array's order; a missing key leaves it null.
     */
    @SerializedName("countries")
    private List<Countries> countries;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public List<Countries> getCountries() {
        return countries;
    }
}

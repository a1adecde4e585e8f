package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.FavProvider;
import com.google.gson.annotations.SerializedName;

public class FavoriteAddressResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * Null if fav_provider is missing from the JSON.
     */
    @SerializedName("fav_provider")
    private FavProvider favProvider;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public FavProvider getFavProvider() {
        return favProvider;
    }
}

/*
 * Gson target for the reply to a service type selection: the common success flag, error code and
 * status phrase, plus a provider record.
 */
package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.Provider;
import com.google.gson.annotations.SerializedName;

public class ProviderSelectServiceTypeResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * Null when the reply has no provider key.
     */
    @SerializedName("provider")
    private Provider provider;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public Provider getProvider() {
        return provider;
    }
}

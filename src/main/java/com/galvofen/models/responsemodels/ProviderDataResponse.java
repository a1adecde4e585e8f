/*
 * Gson target for the reply that carries a provider's profile and the settings around it:
 * currency, a Firebase token, the allowed phone number length range, store and vehicle details,
 * and a vehicle document flag. Each field is bound to its JSON key by SerializedName and exposed
 * read-only through a getter, so only Gson writes it.
 */
package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.Provider;
import com.galvofen.models.datamodels.StoreDetail;
import com.galvofen.models.datamodels.VehicleDetail;
import com.google.gson.annotations.SerializedName;

public class ProviderDataResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    @SerializedName("provider")
    private Provider provider;

    @SerializedName("currency")
    private String currency;

    @SerializedName("firebase_token")
    private String firebaseToken;

    /**
     * These two give the accepted length range of a phone number. Both stay 0 when the reply omits
     * them, as Gson leaves absent primitives at their defaults.
     */
    @SerializedName("max_phone_number_length")
    private int maxPhoneNumberLength;

    @SerializedName("min_phone_number_length")
    private int minPhoneNumberLength;

    @SerializedName("store_detail")
    private StoreDetail storeDetail;

    @SerializedName("vehicle_detail")
    private VehicleDetail vehicleDetail;

    /**
     * The JSON key is_vehicle_document_uploaded maps onto a field without the is prefix, and the
     * getter puts the prefix back.
     */
    @SerializedName("is_vehicle_document_uploaded")
    private boolean vehicleDocumentUploaded;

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

    public String getCurrency() {
        return currency;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public int getMaxPhoneNumberLength() {
        return maxPhoneNumberLength;
    }

    public int getMinPhoneNumberLength() {
        return minPhoneNumberLength;
    }

    public StoreDetail getStoreDetail() {
        return storeDetail;
    }

    public VehicleDetail getVehicleDetail() {
        return vehicleDetail;
    }

    public boolean isVehicleDocumentUploaded() {
        return vehicleDocumentUploaded;
    }
}

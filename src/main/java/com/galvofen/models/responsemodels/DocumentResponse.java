package com.galvofen.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class DocumentResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("unique_code")
    private String uniqueCode;

    /**
     * The expiry date stays a raw String; the class does no date parsing, so any format checks
     * happen in the caller.
     */
    @SerializedName("expired_date")
    private String expiredDate;

    @SerializedName("is_document_uploaded")
    private boolean isDocumentUploaded;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public boolean isIsDocumentUploaded() {
        return isDocumentUploaded;
    }
}

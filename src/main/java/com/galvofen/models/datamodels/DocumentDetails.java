/*
 * Read-only description of one document type from JSON: its name and three flags for expiry date,
 * mandatory status and unique code, each false when Gson finds no matching key.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class DocumentDetails {
    @SerializedName("document_name")
    private String documentName;

    @SerializedName("is_expired_date")
    private boolean isExpiredDate;

    @SerializedName("is_mandatory")
    private boolean isMandatory;

    @SerializedName("is_unique_code")
    private boolean isUniqueCode;

    public String getDocumentName() {
        return documentName;
    }

    public boolean isIsExpiredDate() {
        return isExpiredDate;
    }

    public boolean isIsMandatory() {
        return isMandatory;
    }

    public boolean isIsUniqueCode() {
        return isUniqueCode;
    }
}

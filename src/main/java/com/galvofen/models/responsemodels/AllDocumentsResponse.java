package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.Documents;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AllDocumentsResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * Null rather than empty when the documents key is absent, so check for null before iterating.
     */
    @SerializedName("documents")
    private List<Documents> documents;

    @SerializedName("is_document_uploaded")
    private boolean documentUploaded;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public List<Documents> getDocuments() {
        return documents;
    }

    public boolean isDocumentUploaded() {
        return documentUploaded;
    }
}

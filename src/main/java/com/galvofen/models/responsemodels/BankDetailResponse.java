package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.BankDetail;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BankDetailResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * Although the key is singular, bank_detail is read as a JSON array into a list; a single
     * object under this key makes Gson fail to parse.
     */
    @SerializedName("bank_detail")
    private List<BankDetail> bankDetail;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public List<BankDetail> getBankDetail() {
        return bankDetail;
    }
}

package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.BankAccount;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BankAccountHistoryResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * The getter returns this list itself, so edits by a caller change the parsed response.
     */
    @SerializedName("bank_account_list")
    private List<BankAccount> bankAccountList;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public List<BankAccount> getBankAccountList() {
        return bankAccountList;
    }
}

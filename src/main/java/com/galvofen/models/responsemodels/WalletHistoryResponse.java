/*
 * Gson target for a wallet history reply: the common success flag, error code and status phrase,
 * plus two lists. These are the wallet history entries and the wallet request details, each bound
 * to its JSON key and read back through a getter.
 */
package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.WalletHistory;
import com.galvofen.models.datamodels.WalletRequestDetail;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WalletHistoryResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    @SerializedName("wallet_history")
    private List<WalletHistory> walletHistory;

    /**
     * Though named detail, this key holds a list, so the JSON must carry an array here; Gson fails
     * to parse an object under it.
     */
    @SerializedName("wallet_request_detail")
    private List<WalletRequestDetail> walletRequestDetail;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public List<WalletHistory> getWalletHistory() {
        return walletHistory;
    }

    public List<WalletRequestDetail> getWalletRequestDetail() {
        return walletRequestDetail;
    }
}

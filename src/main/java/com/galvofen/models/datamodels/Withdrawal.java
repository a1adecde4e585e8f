package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class Withdrawal {
    @SerializedName("provider_id")
    private String providerId;

    @SerializedName("server_token")
    private String serverToken;

    /**
     * Serialized as a nested JSON object under bank_detail; left null, Gson omits the key unless
     * the Gson instance is set to serialize nulls.
     */
    @SerializedName("bank_detail")
    private BankDetail bankDetail;

    @SerializedName("is_payment_mode_cash")
    private boolean isPaymentModeCash;

    @SerializedName("description_for_request_wallet_amount")
    private String descriptionForRequestWalletAmount;

    /**
     * Primitives are written even if their setter was never called: type goes out as 0, the amount
     * as 0.0 and the cash flag as false.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("requested_wallet_amount")
    private double requestedWalletAmount;

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setServerToken(String serverToken) {
        this.serverToken = serverToken;
    }

    public void setBankDetail(BankDetail bankDetail) {
        this.bankDetail = bankDetail;
    }

    public void setIsPaymentModeCash(boolean isPaymentModeCash) {
        this.isPaymentModeCash = isPaymentModeCash;
    }

    public void setDescriptionForRequestWalletAmount(String descriptionForRequestWalletAmount) {
        this.descriptionForRequestWalletAmount = descriptionForRequestWalletAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRequestedWalletAmount(double requestedWalletAmount) {
        this.requestedWalletAmount = requestedWalletAmount;
    }
}

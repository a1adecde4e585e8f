package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.PaymentGateway;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PaymentGatewayResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    @SerializedName("payment_gateway")
    private List<PaymentGateway> paymentGateway;

    /**
     * The amount carries no currency of its own; pair it with walletCurrencyCode, which arrives
     * under a separate key.
     */
    @SerializedName("wallet_amount")
    private double walletAmount;

    @SerializedName("wallet_currency_code")
    private String walletCurrencyCode;

    /**
     * False when is_send_money_for_provider is missing.
     */
    @SerializedName("is_send_money_for_provider")
    private boolean sendMoneyForProvider;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public List<PaymentGateway> getPaymentGateway() {
        return paymentGateway;
    }

    public double getWalletAmount() {
        return walletAmount;
    }

    public String getWalletCurrencyCode() {
        return walletCurrencyCode;
    }

    public boolean isSendMoneyForProvider() {
        return sendMoneyForProvider;
    }
}

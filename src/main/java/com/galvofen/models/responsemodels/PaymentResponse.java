package com.galvofen.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class PaymentResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    @SerializedName("authorization_url")
    private String authorizationUrl;

    @SerializedName("client_secret")
    private String clientSecret;

    /**
     * error and errorMessage come from two distinct keys and are kept apart; either, both or
     * neither may be set, alongside the numeric errorCode.
     */
    @SerializedName("error")
    private String error;

    @SerializedName("error_message")
    private String errorMessage;

    @SerializedName("payment_method")
    private String paymentMethod;

    @SerializedName("reference")
    private String reference;

    /**
     * Kept as one String; the class does not split or interpret it.
     */
    @SerializedName("required_param")
    private String requiredParam;

    @SerializedName("wallet_currency_code")
    private String walletCurrencyCode;

    /**
     * Wallet balance as a double, 0 when absent; read it with walletCurrencyCode, which arrives
     * under its own key.
     */
    @SerializedName("wallet")
    private double wallet;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public String getAuthorizationUrl() {
        return authorizationUrl;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getReference() {
        return reference;
    }

    public String getRequiredParam() {
        return requiredParam;
    }

    public String getWalletCurrencyCode() {
        return walletCurrencyCode;
    }

    public double getWallet() {
        return wallet;
    }
}

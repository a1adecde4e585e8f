/*
 * Carries a Gson-decoded reply holding a success flag, numeric message and error codes, and a
 * wallet balance with its currency code; a caller should read the balance only after isSuccess
 * returns true.
 */
package com.galvofen.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScratchCardResponse {
    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("message")
    private int message;

    /**
     * This field has no Expose mark, so a Gson built with excludeFieldsWithoutExposeAnnotation
     * skips it and leaves it null.
     */
    @SerializedName("status_phrase")
    private String statusPhrase;

    @Expose
    @SerializedName("error_code")
    private int errorCode;

    /**
     * Stored as a double, so a missing key leaves 0.0, which cannot be told apart from a real zero
     * balance. Binary floating point may also not hold decimal amounts exactly.
     */
    @Expose
    @SerializedName("wallet")
    private double wallet;

    @Expose
    @SerializedName("wallet_currency_code")
    private String walletCurrencyCode;

    public int getErrorCode() {
        return errorCode;
    }

    public int getMessage() {
        return message;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public double getWallet() {
        return wallet;
    }

    public String getWalletCurrencyCode() {
        return walletCurrencyCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setStatusPhrase(String statusPhrase) {
        this.statusPhrase = statusPhrase;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setWallet(double wallet) {
        this.wallet = wallet;
    }

    public void setWalletCurrencyCode(String walletCurrencyCode) {
        this.walletCurrencyCode = walletCurrencyCode;
    }

}

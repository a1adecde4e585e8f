package com.galvofen.models.datamodels;

import com.galvofen.models.JsonParcelable;
import com.google.gson.annotations.SerializedName;

public class WalletRequestDetail extends JsonParcelable {
    public static final Creator<WalletRequestDetail> CREATOR = creator(WalletRequestDetail.class);

    @SerializedName("wallet_status")
    private int walletStatus;

    @SerializedName("admin_currency_code")
    private String adminCurrencyCode;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Kept separate from requestedWalletAmount, so the approved figure can differ from what was
     * asked; both are 0 when their key is absent.
     */
    @SerializedName("approved_requested_wallet_amount")
    private double approvedRequestedWalletAmount;

    @SerializedName("requested_wallet_amount")
    private double requestedWalletAmount;

    @SerializedName("total_wallet_amount")
    private double totalWalletAmount;

    /**
     * Pairs with totalWalletAmount as two figures the server reports; the class does no arithmetic
     * between them and only hands back what was sent.
     */
    @SerializedName("after_total_wallet_amount")
    private double afterTotalWalletAmount;

    @SerializedName("unique_id")
    private int uniqueId;

    /**
     * False when is_payment_mode_cash is missing, the same as an explicit false.
     */
    @SerializedName("is_payment_mode_cash")
    private boolean paymentModeCash;

    public int getWalletStatus() {
        return walletStatus;
    }

    public String getAdminCurrencyCode() {
        return adminCurrencyCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public double getApprovedRequestedWalletAmount() {
        return approvedRequestedWalletAmount;
    }

    public double getRequestedWalletAmount() {
        return requestedWalletAmount;
    }

    public double getTotalWalletAmount() {
        return totalWalletAmount;
    }

    public double getAfterTotalWalletAmount() {
        return afterTotalWalletAmount;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public boolean isPaymentModeCash() {
        return paymentModeCash;
    }
}

package com.galvofen.models.datamodels;

import com.galvofen.models.JsonParcelable;
import com.google.gson.annotations.SerializedName;

public class WalletHistory extends JsonParcelable {
    /**
     * Android's parcel mechanism finds this field by the exact name CREATOR, so keep the name, the
     * static modifier and the type argument matching this class.
     */
    public static final Creator<WalletHistory> CREATOR = creator(WalletHistory.class);

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("wallet_description")
    private String walletDescription;

    /**
     * Absent numeric keys stay 0 and absent strings stay null, so a missing amount cannot be told
     * apart from a real zero.
     */
    @SerializedName("added_wallet")
    private double addedWallet;

    @SerializedName("wallet_currency_code")
    private String walletCurrencyCode;

    @SerializedName("to_currency_code")
    private String toCurrencyCode;

    @SerializedName("total_wallet_amount")
    private double totalWalletAmount;

    @SerializedName("unique_id")
    private int uniqueId;

    @SerializedName("wallet_status")
    private int walletStatus;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getWalletDescription() {
        return walletDescription;
    }

    public double getAddedWallet() {
        return addedWallet;
    }

    public String getWalletCurrencyCode() {
        return walletCurrencyCode;
    }

    public String getToCurrencyCode() {
        return toCurrencyCode;
    }

    public double getTotalWalletAmount() {
        return totalWalletAmount;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public int getWalletStatus() {
        return walletStatus;
    }
}

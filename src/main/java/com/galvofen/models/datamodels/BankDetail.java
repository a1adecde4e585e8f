/*
 * Bank account record used both ways with Gson. Getters read the fields a response carries. The
 * setters for detail id, holder id, holder type, password, server token and social id fill fields
 * that have no getter, so those fields matter only when the object is serialized.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class BankDetail {
    @SerializedName("_id")
    private String id;

    @SerializedName("account_number")
    private String accountNumber;

    @SerializedName("bank_account_holder_name")
    private String bankAccountHolderName;

    @SerializedName("routing_number")
    private String routingNumber;

    /**
     * A primitive, so a missing is_selected key reads as false.
     */
    @SerializedName("is_selected")
    private boolean selected;

    @SerializedName("bank_detail_id")
    private String bankDetailId;

    @SerializedName("bank_holder_id")
    private String bankHolderId;

    /**
     * A primitive int, so it stays 0 when the key is absent or the setter is never called.
     */
    @SerializedName("bank_holder_type")
    private int bankHolderType;

    @SerializedName("password")
    private String password;

    @SerializedName("server_token")
    private String serverToken;

    @SerializedName("social_id")
    private String socialId;

    public String getId() {
        return id;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankAccountHolderName() {
        return bankAccountHolderName;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This only changes the local object; nothing here sends the new selection anywhere.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setBankDetailId(String bankDetailId) {
        this.bankDetailId = bankDetailId;
    }

    public void setBankHolderId(String bankHolderId) {
        this.bankHolderId = bankHolderId;
    }

    public void setBankHolderType(int bankHolderType) {
        this.bankHolderType = bankHolderType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServerToken(String serverToken) {
        this.serverToken = serverToken;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }
}

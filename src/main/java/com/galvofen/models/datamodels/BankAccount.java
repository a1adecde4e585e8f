/*
 * Bank name and account number read from JSON by Gson; it is read-only, and any key the response
 * omits stays null.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class BankAccount {
    @SerializedName("bank_name")
    private String bankName;

    @SerializedName("account_number")
    private String accountNumber;

    public String getBankName() {
        return bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
}

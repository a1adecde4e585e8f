/*
 * Holds aggregated earnings totals parsed by Gson from JSON into twelve read-only doubles. No
 * getter derives one figure from another, so the totals agree with each other only if the JSON
 * does.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class OrderTotal {
    @SerializedName("total_service_price")
    private double totalServicePrice;

    @SerializedName("total_after_tax_price")
    private double totalAfterTaxPrice;

    @SerializedName("total_delivery_price")
    private double totalDeliveryPrice;

    @SerializedName("provider_paid_order_payment")
    private double providerPaidOrderPayment;

    @SerializedName("provider_have_cash_payment")
    private double providerHaveCashPayment;

    /**
     * Cash on hand is kept as its own total next to "provider_have_cash_payment". Neither is
     * computed from the other here.
     */
    @SerializedName("total_provider_have_cash_payment_on_hand")
    private double totalProviderHaveCashPaymentOnHand;

    /**
     * Wallet income is split between cash orders and other orders, with a third overall figure
     * under "total_wallet_income_set". The class does not check that the two parts add up to it.
     */
    @SerializedName("total_wallet_income_set_in_cash_order")
    private double totalWalletIncomeSetInCashOrder;

    @SerializedName("total_wallet_income_set_in_other_order")
    private double totalWalletIncomeSetInOtherOrder;

    /**
     * Earning, paid and pay-to-provider figures are read as sent; a missing key yields 0.
     */
    @SerializedName("total_earning")
    private double totalEarning;

    @SerializedName("total_wallet_income_set")
    private double totalWalletIncomeSet;

    @SerializedName("total_paid")
    private double totalPaid;

    @SerializedName("pay_to_provider")
    private double payToProvider;

    public double getTotalServicePrice() {
        return totalServicePrice;
    }

    public double getTotalAfterTaxPrice() {
        return totalAfterTaxPrice;
    }

    public double getTotalDeliveryPrice() {
        return totalDeliveryPrice;
    }

    public double getProviderPaidOrderPayment() {
        return providerPaidOrderPayment;
    }

    public double getProviderHaveCashPayment() {
        return providerHaveCashPayment;
    }

    public double getTotalProviderHaveCashPaymentOnHand() {
        return totalProviderHaveCashPaymentOnHand;
    }

    public double getTotalWalletIncomeSetInCashOrder() {
        return totalWalletIncomeSetInCashOrder;
    }

    public double getTotalWalletIncomeSetInOtherOrder() {
        return totalWalletIncomeSetInOtherOrder;
    }

    public double getTotalEarning() {
        return totalEarning;
    }

    public double getTotalWalletIncomeSet() {
        return totalWalletIncomeSet;
    }

    public double getTotalPaid() {
        return totalPaid;
    }

    public double getPayToProvider() {
        return payToProvider;
    }
}

/*
 * Read-only breakdown of one order's payment as Gson parses it, with every amount as a double plus
 * a few counts and flags. Values come straight from the JSON and no getter computes anything, so
 * totals such as total or totalOrderPrice are never checked against their parts here. A missing
 * key yields 0 or false rather than an error, which a caller cannot tell apart from a real zero.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class OrderPayment {
    /**
     * Overall total, followed by the provider-side amounts: delivery price, provider income, what
     * the provider paid for the order, cash held and the amount payable to the provider.
     */
    @SerializedName("total")
    private double total;

    @SerializedName("total_delivery_price")
    private double totalDeliveryPrice;

    @SerializedName("total_provider_income")
    private double totalProviderIncome;

    @SerializedName("provider_paid_order_payment")
    private double providerPaidOrderPayment;

    @SerializedName("provider_have_cash_payment")
    private double providerHaveCashPayment;

    @SerializedName("pay_to_provider")
    private double payToProvider;

    /**
     * Base, distance and time pricing each appear as a rate and as totals. For example,
     * "price_per_unit_distance" and "total_distance" sit beside "total_distance_price", and this
     * class does no multiplication between them.
     */
    @SerializedName("total_base_price")
    private double totalBasePrice;

    @SerializedName("base_price")
    private double basePrice;

    @SerializedName("base_price_distance")
    private double basePriceDistance;

    @SerializedName("distance_price")
    private double distancePrice;

    @SerializedName("total_distance_price")
    private double totalDistancePrice;

    /**
     * The unit of this value is not fixed in this class. The distanceUnitMile flag below is the
     * only unit information carried.
     */
    @SerializedName("total_distance")
    private double totalDistance;

    @SerializedName("price_per_unit_distance")
    private double pricePerUnitDistance;

    @SerializedName("total_time_price")
    private double totalTimePrice;

    @SerializedName("total_time")
    private double totalTime;

    @SerializedName("price_per_unit_time")
    private double pricePerUnitTime;

    /**
     * Service, admin tax and surge figures each arrive already computed.
     */
    @SerializedName("total_service_price")
    private double totalServicePrice;

    @SerializedName("total_admin_tax_price")
    private double totalAdminTaxPrice;

    @SerializedName("service_tax")
    private double serviceTax;

    @SerializedName("total_surge_price")
    private double totalSurgePrice;

    @SerializedName("surge_charges")
    private double surgeCharges;

    @SerializedName("total_order_price")
    private double totalOrderPrice;

    /**
     * Tip and promo amounts are stored separately from the totals above and are not folded into
     * them here.
     */
    @SerializedName("tip_amount")
    private double tipAmount;

    @SerializedName("promo_payment")
    private double promoPayment;

    /**
     * The item count and order number are whole numbers held as ints.
     */
    @SerializedName("total_item")
    private int totalItem;

    @SerializedName("order_unique_id")
    private int orderUniqueId;

    /**
     * Both flags read as false from their getters when their keys are absent.
     */
    @SerializedName("is_payment_mode_cash")
    private boolean paymentModeCash;

    @SerializedName("is_distance_unit_mile")
    private boolean distanceUnitMile;

    public double getTotal() {
        return total;
    }

    public double getTotalDeliveryPrice() {
        return totalDeliveryPrice;
    }

    public double getTotalProviderIncome() {
        return totalProviderIncome;
    }

    public double getProviderPaidOrderPayment() {
        return providerPaidOrderPayment;
    }

    public double getProviderHaveCashPayment() {
        return providerHaveCashPayment;
    }

    public double getPayToProvider() {
        return payToProvider;
    }

    public double getTotalBasePrice() {
        return totalBasePrice;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public double getBasePriceDistance() {
        return basePriceDistance;
    }

    public double getDistancePrice() {
        return distancePrice;
    }

    public double getTotalDistancePrice() {
        return totalDistancePrice;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public double getPricePerUnitDistance() {
        return pricePerUnitDistance;
    }

    public double getTotalTimePrice() {
        return totalTimePrice;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public double getPricePerUnitTime() {
        return pricePerUnitTime;
    }

    public double getTotalServicePrice() {
        return totalServicePrice;
    }

    public double getTotalAdminTaxPrice() {
        return totalAdminTaxPrice;
    }

    public double getServiceTax() {
        return serviceTax;
    }

    public double getTotalSurgePrice() {
        return totalSurgePrice;
    }

    public double getSurgeCharges() {
        return surgeCharges;
    }

    public double getTotalOrderPrice() {
        return totalOrderPrice;
    }

    public double getTipAmount() {
        return tipAmount;
    }

    public double getPromoPayment() {
        return promoPayment;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public int getOrderUniqueId() {
        return orderUniqueId;
    }

    public boolean isPaymentModeCash() {
        return paymentModeCash;
    }

    public boolean isDistanceUnitMile() {
        return distanceUnitMile;
    }
}

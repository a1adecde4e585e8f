/*
 * Gson model for a service's partner cancellation-charge settings plus its server id, with one
 * getter and setter per field and no checks. Fields absent from the JSON keep Java defaults:
 * false, 0 and null.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceDetail {


    /**
     * Read from is_partner_cancellation_charge; the value, type and start-after fields below are
     * stored alongside it, and nothing in this class ties them to the flag.
     */
    @SerializedName("is_partner_cancellation_charge")
    @Expose
    private boolean isPartnerCancellationCharge;

    @SerializedName("partner_cancellation_charge_value")
    @Expose
    private double partnerCancellationChargeValue;

    /**
     * Stored as the raw long received; this class gives its values no meaning.
     */
    @SerializedName("partner_cancellation_charge_type")
    @Expose
    private long partnerCancellationChargeType;


    /**
     * Kept as a raw long with no unit conversion, so callers must interpret it.
     */
    @SerializedName("partner_cancellation_charge_time_start_after")
    @Expose
    private long partnerCancellationChargeTimeStartAfter;

    @SerializedName("_id")
    @Expose
    private String id;

    public boolean isPartnerCancellationCharge() {
        return isPartnerCancellationCharge;
    }

    public void setPartnerCancellationCharge(boolean partnerCancellationCharge) {
        isPartnerCancellationCharge = partnerCancellationCharge;
    }

    public double getPartnerCancellationChargeValue() {
        return partnerCancellationChargeValue;
    }

    public void setPartnerCancellationChargeValue(double partnerCancellationChargeValue) {
        this.partnerCancellationChargeValue = partnerCancellationChargeValue;
    }

    public long getPartnerCancellationChargeType() {
        return partnerCancellationChargeType;
    }

    public void setPartnerCancellationChargeType(long partnerCancellationChargeType) {
        this.partnerCancellationChargeType = partnerCancellationChargeType;
    }

    public long getPartnerCancellationChargeTimeStartAfter() {
        return partnerCancellationChargeTimeStartAfter;
    }

    public void setPartnerCancellationChargeTimeStartAfter(long partnerCancellationChargeTimeStartAfter) {
        this.partnerCancellationChargeTimeStartAfter = partnerCancellationChargeTimeStartAfter;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

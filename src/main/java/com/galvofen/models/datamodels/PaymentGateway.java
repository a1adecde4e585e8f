/*
 * Holds one payment gateway entry from JSON (id, display name and payment key id), read-only after
 * parsing. CREATOR comes from the inherited creator helper for this class.
 */
package com.galvofen.models.datamodels;

import com.galvofen.models.JsonParcelable;
import com.google.gson.annotations.SerializedName;

public class PaymentGateway extends JsonParcelable {
    public static final Creator<PaymentGateway> CREATOR = creator(PaymentGateway.class);

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("payment_key_id")
    private String paymentKeyId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPaymentKeyId() {
        return paymentKeyId;
    }
}

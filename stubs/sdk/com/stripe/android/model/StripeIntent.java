// Stand-in for the Stripe Android SDK's StripeIntent (stripe-android is not served).
package com.stripe.android.model;

public interface StripeIntent {
    String getId();

    Status getStatus();

    enum Status {
        Canceled, Processing, RequiresAction, RequiresConfirmation, RequiresPaymentMethod, Succeeded, RequiresCapture
    }
}

// Stand-in for the Stripe Android SDK's Stripe (billing service; stripe-android is not served):
// confirming a payment or a setup hands the confirmation to PaymentRelayActivity for a result, as
// the SDK does, and the result answers unpaid (status Canceled). Only a test's own call to
// setTestOutcome makes it answer another status.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.PaymentRelayActivity;

public class Stripe {
    public static final int PAYMENT_REQUEST_CODE = 50000;
    public static final int SETUP_REQUEST_CODE = 50001;
    private static final String EXTRA_CLIENT_SECRET = "client_secret";
    private static final String EXTRA_PAYMENT_METHOD = "payment_method";

    private static StripeIntent.Status testOutcome = StripeIntent.Status.Canceled;

    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty() || publishableKey.startsWith("sk_")) {
            throw new IllegalArgumentException("Invalid Publishable Key: You must use a valid Stripe API key.");
        }
        this.publishableKey = publishableKey;
    }

    /** Test hook: the status that the following confirmations answer with. */
    public static void setTestOutcome(StripeIntent.Status status) {
        testOutcome = status;
    }

    public void confirmPayment(Activity activity, ConfirmPaymentIntentParams params) {
        activity.startActivityForResult(relay(activity, params.getClientSecret(), params.getPaymentMethodId()), PAYMENT_REQUEST_CODE);
    }

    public void confirmSetupIntent(Fragment fragment, ConfirmSetupIntentParams params) {
        String paymentMethod = "pm_" + Integer.toHexString(params.getPaymentMethodCreateParams().hashCode());
        fragment.startActivityForResult(relay(fragment.requireContext(), params.getClientSecret(), paymentMethod), SETUP_REQUEST_CODE);
    }

    private static Intent relay(Context context, String clientSecret, String paymentMethod) {
        return new Intent(context, PaymentRelayActivity.class)
                .putExtra(EXTRA_CLIENT_SECRET, clientSecret)
                .putExtra(EXTRA_PAYMENT_METHOD, paymentMethod);
    }

    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) return false;
        callback.onSuccess(new PaymentIntentResult(new PaymentIntent(intentId(data), testOutcome)));
        return true;
    }

    public boolean onSetupResult(int requestCode, Intent data, ApiResultCallback<SetupIntentResult> callback) {
        if (requestCode != SETUP_REQUEST_CODE || data == null) return false;
        callback.onSuccess(new SetupIntentResult(new SetupIntent(intentId(data), testOutcome, data.getStringExtra(EXTRA_PAYMENT_METHOD))));
        return true;
    }

    /** An intent's id is the part of its client secret before "_secret_". */
    private static String intentId(Intent data) {
        String secret = data.getStringExtra(EXTRA_CLIENT_SECRET);
        if (secret == null) return null;
        int cut = secret.indexOf("_secret_");
        return cut < 0 ? secret : secret.substring(0, cut);
    }
}

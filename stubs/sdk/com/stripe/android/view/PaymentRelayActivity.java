// Stand-in for the Stripe Android SDK's PaymentRelayActivity (stripe-android is not served): hands
// the confirmation it was started with straight back as its result (there is no Stripe service
// and no authentication screen here).
package com.stripe.android.view;

import android.app.Activity;
import android.os.Bundle;

public class PaymentRelayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}

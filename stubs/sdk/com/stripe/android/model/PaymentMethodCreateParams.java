// Stand-in for the Stripe Android SDK's PaymentMethodCreateParams (stripe-android is not served).
package com.stripe.android.model;

/**
 * Equality here is by identity, since equals and hashCode are not overridden, unlike the SDK's
 * data class, which compares the card and billing details.
 */
public final class PaymentMethodCreateParams {
    private final Card card;
    private final PaymentMethod.BillingDetails billingDetails;

    private PaymentMethodCreateParams(Card card, PaymentMethod.BillingDetails billingDetails) {
        this.card = card;
        this.billingDetails = billingDetails;
    }

    public static PaymentMethodCreateParams create(Card card, PaymentMethod.BillingDetails billingDetails) {
        return new PaymentMethodCreateParams(card, billingDetails);
    }

    public static final class Card {
        private final String number;
        private final int expiryMonth;
        private final int expiryYear;
        private final String cvc;

        public Card(String number, int expiryMonth, int expiryYear, String cvc) {
            this.number = number;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            this.cvc = cvc;
        }

        public String getLast4() {
            return number.length() > 4 ? number.substring(number.length() - 4) : number;
        }
    }
}

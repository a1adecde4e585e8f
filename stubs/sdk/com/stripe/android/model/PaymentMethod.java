// Stand-in for the Stripe Android SDK's PaymentMethod (stripe-android is not served): only its
// billing details are used.
package com.stripe.android.model;

public final class PaymentMethod {
    private PaymentMethod() {
    }

    /**
     * Unlike the SDK's billing details, these hold no address.
     */
    public static final class BillingDetails {
        public final String name;
        public final String email;
        public final String phone;

        private BillingDetails(String name, String email, String phone) {
            this.name = name;
            this.email = email;
            this.phone = phone;
        }

        public static final class Builder {
            private String name;
            private String email;
            private String phone;

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public Builder setEmail(String email) {
                this.email = email;
                return this;
            }

            public Builder setPhone(String phone) {
                this.phone = phone;
                return this;
            }

            public BillingDetails build() {
                return new BillingDetails(name, email, phone);
            }
        }
    }
}

// Stand-in for the Stripe Android SDK's CardBrand (stripe-android is not served): the brand told by
// a card number's leading digits.
package com.stripe.android.model;

public enum CardBrand {
    AmericanExpress("American Express", "^3[47]"),
    Discover("Discover", "^(6011|64[4-9]|65)"),
    MasterCard("MasterCard", "^(5[1-5]|2[2-7])"),
    Visa("Visa", "^4"),
    Unknown("Unknown", "^$");

    private final String displayName;
    private final String prefix;

    CardBrand(String displayName, String prefix) {
        this.displayName = displayName;
        this.prefix = prefix;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static CardBrand fromCardNumber(String number) {
        for (CardBrand brand : values()) {
            if (brand != Unknown && java.util.regex.Pattern.compile(brand.prefix).matcher(number).find()) return brand;
        }
        return Unknown;
    }
}

// Stand-in for the Stripe Android SDK's CardMultilineWidget (stripe-android is not served): a plain
// card form (number, MM/YY expiry, CVC) that checks what was typed (Luhn check, expiry not past,
// CVC length) before giving out the card.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.CardBrand;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.Calendar;

public class CardMultilineWidget extends LinearLayout {
    private final EditText numberField;
    private final EditText expiryField;
    private final EditText cvcField;

    public CardMultilineWidget(Context context) {
        this(context, null);
    }

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only three plain number fields are built, with no formatting as the user types; the
        // SDK's widget also shows a postal code field by default, which its validation checks too,
        // and spaces out the card number as it is typed.
        setOrientation(VERTICAL);
        numberField = field(context, "Card number");
        expiryField = field(context, "MM/YY");
        cvcField = field(context, "CVC");
    }

    private EditText field(Context context, String hint) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(field);
        return field;
    }

    public void setCardNumber(String number) {
        numberField.setText(number);
    }

    public void setExpiryDate(int month, int year) {
        expiryField.setText(String.format("%02d/%02d", month, year % 100));
    }

    public void setCvcCode(String cvc) {
        cvcField.setText(cvc);
    }

    public CardBrand getBrand() {
        return CardBrand.fromCardNumber(number());
    }

    public PaymentMethodCreateParams.Card getPaymentMethodCard() {
        if (!validateAllFields()) return null;
        int[] expiry = expiry();
        return new PaymentMethodCreateParams.Card(number(), expiry[0], expiry[1], cvcField.getText().toString().trim());
    }

    public boolean validateAllFields() {
        String number = number();
        boolean numberOk = number.matches("\\d{13,19}") && luhn(number);
        numberField.setError(numberOk ? null : "Your card's number is invalid.");
        int[] expiry = expiry();
        Calendar now = Calendar.getInstance();
        boolean expiryOk = expiry != null && expiry[0] >= 1 && expiry[0] <= 12
                && expiry[1] * 12 + expiry[0] >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        expiryField.setError(expiryOk ? null : "Your card's expiration date is invalid.");
        boolean cvcOk = cvcField.getText().toString().trim().matches(getBrand() == CardBrand.AmericanExpress ? "\\d{4}" : "\\d{3}");
        cvcField.setError(cvcOk ? null : "Your card's security code is invalid.");
        return numberOk && expiryOk && cvcOk;
    }

    private String number() {
        return numberField.getText().toString().replaceAll("[\\s-]", "");
    }

    private int[] expiry() {
        String[] parts = expiryField.getText().toString().trim().split("/");
        if (parts.length != 2 || !parts[0].matches("\\d{1,2}") || !parts[1].matches("\\d{2}|\\d{4}")) return null;
        int year = Integer.parseInt(parts[1]);
        return new int[]{Integer.parseInt(parts[0]), year < 100 ? 2000 + year : year};
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }
}

/*
 * Static checks for form fields: email format and length, a prefix rule for one country code, and
 * phone lengths with bounds read from SessionManager. validateEmail wraps its outcome and message
 * in a Validator.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.galvofen.models.validations.Validator;
import com.queencar2.driver.R;

public class InputValidator {
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String phoneLengthMessage(Context context) {
        SessionManager sessionManager = app.core.SessionManager.getInstance(context);
        return context.getString(R.string.msg_please_enter_valid_phone_number_length_between) + " " + sessionManager.getMinPhoneLength() + " " + context.getString(R.string.text_and) + " " + sessionManager.getMaxPhoneLength();
    }

    public static Validator validateEmail(Context context, String email) {
        if (!email.isEmpty() && !InputValidator.isValidEmail(email)) {
            return new Validator(context.getString(R.string.msg_enter_valid_email), false);
        } else if (!email.isEmpty() && email.length() < 12) {
            return new Validator(context.getString(R.string.msg_enter_valid_email_min_max_length), false);
        } else if (!email.isEmpty() && email.length() > 64) {
            return new Validator(context.getString(R.string.msg_enter_valid_email_min_max_length), false);
        }
        return new Validator("", true);
    }

    public static boolean isValidPhone(String countryCode, String phone) {
        // Any other country code passes; with "+962" the number must start with 77, 78 or 79.
        return !countryCode.equalsIgnoreCase("+962") || phone.startsWith("77") || phone.startsWith("78") || phone.startsWith("79");
    }

    public static boolean isLengthBetween(String phone, int min, int max) {
        // Both bounds are inclusive and apply after trimming, so " 12345 " has length 5.
        return phone.trim().length() >= min && phone.trim().length() <= max;
    }

    public static boolean isValidPhoneLength(Context context, String phone) {
        SessionManager sessionManager = app.core.SessionManager.getInstance(context);
        return phone.trim().length() >= sessionManager.getMinPhoneLength() && phone.trim().length() <= sessionManager.getMaxPhoneLength();
    }
}

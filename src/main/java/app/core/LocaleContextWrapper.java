/*
 * Switches the app's resources to a requested language code and wraps the context. With no code
 * given, it keeps the current system language if the language_code array lists it, saving that
 * code and its index in SessionManager; otherwise it falls back to English.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.queencar2.driver.R;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper setLocale(Context context, String locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale currentLocale = configuration.locale;

        // Nothing changes when the current language already matches the request, and a null
        // request never matches.
        if (!currentLocale.getLanguage().equals(locale)) {
            if (TextUtils.isEmpty(locale)) {
                locale = "en";
                TypedArray array = context.getResources().obtainTypedArray(R.array.language_code);
                // The loop has no break, so with duplicate entries the last matching index is
                // saved; for example, a current "fr" listed in the array keeps "fr", while an
                // unlisted one gives "en".
                for (int i = 0; i < array.length(); i++) {
                    if (TextUtils.equals(array.getString(i), currentLocale.getLanguage())) {
                        locale = currentLocale.getLanguage();
                        SessionManager.getInstance(context).setLanguageCode(locale);
                        SessionManager.getInstance(context).setLanguageIndex(i);
                    }
                }
                array.recycle();
            }

            Locale newLocale = new Locale(locale);
            Locale.setDefault(newLocale);
            configuration.locale = newLocale;
            // Layout direction follows the new locale, so right-to-left languages flip layouts.
            configuration.setLayoutDirection(newLocale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return new LocaleContextWrapper(context);
    }
}

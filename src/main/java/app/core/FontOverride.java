/*
 * Replaces a static Typeface field, chosen by name, with a font loaded from assets, so later reads
 * of that field return the custom font.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public final class FontOverride {

    private static void setTypefaceField(String name, Typeface typeface) {
        try {
            // An unknown field name or refused access only goes to Logger, and the field keeps its
            // value.
            Field field = Typeface.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Logger.logException("FontsOverride", e);
        }
    }

    public static void overrideFont(Context context, String fieldName, String assetName) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetName);
        setTypefaceField(fieldName, typeface);
    }
}

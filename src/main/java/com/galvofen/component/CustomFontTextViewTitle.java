/*
 * Title text view that applies a medium-weight font from the app's assets and can switch its text
 * color to the shared accent. The font is cached per instance and set first, then the color rule
 * runs. A failed font load is logged and leaves the default typeface.
 */
package com.galvofen.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.queencar2.driver.R;

import app.core.Logger;
import app.core.ThemeUtils;
import app.resources.styleable.StyleableAttributeIds;

public class CustomFontTextViewTitle extends AppCompatTextView {

    private Typeface typeface;


    public CustomFontTextViewTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomAttributes(context, attrs);
        applyThemeColor(context, attrs);
    }

    private void applyThemeColor(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributeIds.themeColorAttrs);
        // Reads the first attribute of themeColorAttrs as an integer, or -1 when the layout omits
        // it. Only a value equal to the appThemeColor resource switches the text to the accent;
        // otherwise the color from XML stays.
        int type = a.getInteger(0, -1);
        a.recycle();
        if(type == context.getResources().getInteger(R.integer.appThemeColor)) {
            setTextColor(ThemeUtils.accentColor);
        }
    }

    private void applyCustomAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray attributes =
                context.obtainStyledAttributes(attrs, StyleableAttributeIds.fontAttrs);
        setCustomFont(context);
        attributes.recycle();
    }

    private void setCustomFont(final Context context) {
        try {
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/ClanPro-Medium.otf");
            }
        } catch (Exception e) {
            Logger.logException("CustomFontTextViewTitle", e);
            return;
        }
        setTypeface(typeface);
    }
}

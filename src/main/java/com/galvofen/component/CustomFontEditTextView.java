/*
 * Material text input field that, during inflation, loads a font from the app's assets and applies
 * it. The font is cached per instance; if loading throws, the exception is logged and the field
 * keeps its default typeface.
 */
package com.galvofen.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import app.core.Logger;
import app.resources.styleable.StyleableAttributeIds;

public class CustomFontEditTextView extends TextInputEditText {

    private Typeface typeface;

    public CustomFontEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomAttributes(context, attrs);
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
                        "fonts/ClanPro-News.otf");
            }
        } catch (Exception e) {
            Logger.logException("CustomFontEditTextView", e);
            // Returning here skips setTypeface, so a failed load never hands a null font to the
            // view.
            return;
        }
        setTypeface(typeface);
    }
}

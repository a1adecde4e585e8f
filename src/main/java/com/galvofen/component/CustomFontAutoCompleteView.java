/*
 * Swaps in an asset typeface during construction. The constructor calls applyCustomAttributes,
 * which obtains and recycles the font styled attributes around setCustomFont. The typeface is kept
 * in a per-instance field, so each new view loads the asset again.
 */
package com.galvofen.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.core.Logger;
import app.resources.styleable.StyleableAttributeIds;

/**
 * Auto-complete field that draws its text in an asset font, set once at construction.
 */
public class CustomFontAutoCompleteView extends AppCompatAutoCompleteTextView {

    private Typeface typeface;

    public CustomFontAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomAttributes(context, attrs);
    }

    private void applyCustomAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray attributes =
                context.obtainStyledAttributes(attrs, StyleableAttributeIds.fontAttrs);
        setCustomFont(context);
        // Obtained styled attributes must be recycled once the work is done.
        attributes.recycle();
    }

    private void setCustomFont(final Context context) {
        try {
            // The null check only helps within one instance, since the field is not static.
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/ClanPro-News.otf");
            }
        } catch (Exception e) {
            // If the asset is missing or unreadable, the error is logged and the field stays
            // default, because setTypeface is skipped.
            Logger.logException("CustomFontAutoCompleteView", e);
            return;
        }
        setTypeface(typeface);
    }
}

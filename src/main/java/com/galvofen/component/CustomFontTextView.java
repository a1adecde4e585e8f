/*
 * Loads an asset typeface during construction. The constructor calls applyCustomAttributes, which
 * obtains and recycles the font styled attributes around setCustomFont. Because the field is per
 * instance, each text view opens the asset on creation.
 */
package com.galvofen.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.Logger;
import app.resources.styleable.StyleableAttributeIds;

/**
 * Text view that draws its text in an asset font, set once at construction.
 */
public class CustomFontTextView extends AppCompatTextView {

    private Typeface typeface;

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomAttributes(context, attrs);
    }

    private void applyCustomAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray attributes =
                context.obtainStyledAttributes(attrs, StyleableAttributeIds.fontAttrs);
        setCustomFont(context);
        // Recycling returns the obtained attribute array, as Android requires after
        // obtainStyledAttributes.
        attributes.recycle();
    }

    private void setCustomFont(final Context context) {
        try {
            // Only one instance benefits from this check, since each view has its own field.
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/ClanPro-News.otf");
            }
        } catch (Exception e) {
            // A missing or unreadable asset is logged, and returning early keeps the view's
            // default typeface.
            Logger.logException("CustomFontTextView", e);
            return;
        }
        setTypeface(typeface);
    }
}

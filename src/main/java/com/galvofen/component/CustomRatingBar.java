/*
 * Rating bar that recolors its star layers with the shared accent when its layout attribute asks
 * for the app theme color.
 */
package com.galvofen.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.queencar2.driver.R;

import app.core.ThemeUtils;
import app.resources.styleable.StyleableAttributeIds;

public class CustomRatingBar extends AppCompatRatingBar {

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyThemeColor(context, attrs);
    }

    private void applyThemeColor(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributeIds.ratingBarAttrs);
        // A missing attribute yields -1, which keeps the default colors unless appThemeColor is
        // also -1.
        int type = a.getInteger(0, -1);
        a.recycle();
        if(type == context.getResources().getInteger(R.integer.appThemeColor)) {
            // The cast requires a LayerDrawable. Layer 0 keeps its color; layers 1 and 2 get the
            // accent through SRC_ATOP, which keeps each layer's shape but replaces its color.
            LayerDrawable stars = (LayerDrawable) getProgressDrawable();
            stars.getDrawable(1).setColorFilter(ThemeUtils.accentColor, PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(2).setColorFilter(ThemeUtils.accentColor, PorterDuff.Mode.SRC_ATOP);
        }
    }
}

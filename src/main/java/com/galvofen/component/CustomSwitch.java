/*
 * Switch that applies a font from the app's assets during inflation and tints its thumb and track:
 * a light label color when off and the shared accent when on. The track uses the same colors at
 * about half opacity. A font load failure is swallowed without logging, and the default typeface
 * stays.
 */
package com.galvofen.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.queencar2.driver.R;

import app.core.ThemeUtils;
import app.resources.styleable.StyleableAttributeIds;

public class CustomSwitch extends SwitchCompat {

    private Typeface typeface;


    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomAttributes(context, attrs);
        applyDefaultTint(context);
    }

    private void applyDefaultTint(Context context) {
        setTintColors(ResourcesCompat.getColor(context.getResources(),
                            R.color.color_app_label_light, null)
                            , ThemeUtils.accentColor);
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
            return;
        }
        setTypeface(typeface);
    }

    public void setTintColors(int off, int on) {
        // 127 out of 255 is roughly 50% opacity. setAlphaComponent replaces only the alpha byte
        // and keeps the RGB part, so an on color 0xFF2196F3 becomes 0x7F2196F3 for the track.
        final int switchAlpha = 127;
        final int offAlpha = ColorUtils.setAlphaComponent(off, switchAlpha);
        final int onAlpha = ColorUtils.setAlphaComponent(on, switchAlpha);
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        int[] colors = new int[]{
                off,
                on
        };

        int[] thumbAlpha = new int[]{
                offAlpha,
                onAlpha
        };

        // The thumb gets the full colors, while the track gets the translucent ones held in
        // thumbAlpha. In both lists index 0 is unchecked and index 1 is checked.
        DrawableCompat.setTintList(DrawableCompat.wrap(getThumbDrawable()), new ColorStateList(states, colors));
        DrawableCompat.setTintList(DrawableCompat.wrap(getTrackDrawable()), new ColorStateList(states, thumbAlpha));
    }

}

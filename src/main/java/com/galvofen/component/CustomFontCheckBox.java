/*
 * Check box that, while being inflated, loads a font from the app's assets and applies it. It then
 * tints its button with a two-state color list: a light label color when unchecked and the shared
 * accent color when checked. The font is read once per instance and cached. If reading throws, the
 * exception is logged and the widget keeps its default typeface. setTintColors stays public so
 * callers can replace the default colors later.
 */
package com.galvofen.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.res.ResourcesCompat;

import com.queencar2.driver.R;

import app.core.Logger;
import app.core.ThemeUtils;
import app.resources.styleable.StyleableAttributeIds;

public class CustomFontCheckBox extends AppCompatCheckBox {

    /**
     * Cached font for this instance; it stays null when loading the asset failed.
     */
    private Typeface typeface;

    public CustomFontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomAttributes(context, attrs);
        applyDefaultTint(context);
    }

    private void applyDefaultTint(Context context) {
        setTintColors(ResourcesCompat.getColor(context.getResources(),
                            R.color.color_app_label_light, null),
                            ThemeUtils.accentColor);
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
            Logger.logException("CustomFontTextView", e);
            return;
        }
        setTypeface(typeface);
    }

    /**
     * Both arguments are color ints, not resource IDs: the first applies in the unchecked state
     * and the second in the checked state.
     */
    public void setTintColors(int idRes, int accetRed) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        int[] colors = new int[]{
                idRes,
                accetRed
        };

        setButtonTintList(new ColorStateList(states,colors));
    }

}

/*
 * Radio button that loads a font from the app's assets during inflation and tints its button: a
 * light label color when unchecked and the shared accent color when checked. The font is cached
 * per instance, and a load failure is logged while the default typeface stays. The tint is set
 * inside applyCustomAttributes and again by the constructor with the same colors. setTintColors
 * remains public for later overrides.
 */
package com.galvofen.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.res.ResourcesCompat;

import com.queencar2.driver.R;

import app.core.Logger;
import app.core.ThemeUtils;
import app.resources.styleable.StyleableAttributeIds;

public class CustomFontRadioButton extends AppCompatRadioButton {

    private Typeface typeface;


    public CustomFontRadioButton(Context context, AttributeSet attrs) {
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
        applyDefaultTint(context);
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
     * Takes color ints: idRes is used in the unchecked state and accetRed in the checked state.
     * Each state spec is paired with the color at the same array index.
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

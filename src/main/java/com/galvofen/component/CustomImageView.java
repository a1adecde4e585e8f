/*
 * Image view that tints its drawable with the shared accent color once, at construction.
 */
package com.galvofen.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.ThemeUtils;

public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultTint();
    }

    private void applyTint(int colorInt) {
        // With no drawable nothing happens, and a drawable set after construction is not tinted.
        // mutate() keeps the tint out of other views sharing the same drawable state.
        if(getDrawable() == null) return;
        Drawable wrapDrawable = getDrawable().mutate();
        wrapDrawable.setTint(colorInt);
        setImageDrawable(wrapDrawable);
    }

    private void applyDefaultTint() {
        applyTint(ThemeUtils.accentColor);
    }
}

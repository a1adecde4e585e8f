package com.galvofen.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import app.core.ThemeUtils;

/**
 * Spinning circle of the full-screen progress dialog, drawn in the theme accent color.
 */
public class CustomCircularProgressView extends ProgressBar {

    public CustomCircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminateTintList(ColorStateList.valueOf(ThemeUtils.accentColor));
    }

    public void startProgressAnimation() {
        setIndeterminate(true);
        setVisibility(View.VISIBLE);
    }
}

package com.galvofen.component;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Floating action button of the list screens (add card, bank detail, favourite address).
 */
public class CustomFloatingButton extends FloatingActionButton {

    public CustomFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.galvofen.component;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

/**
 * Tab layout whose tabs carry a count badge.
 */
public class BadgeTabLayout extends TabLayout {

    public BadgeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Returns null when there is no tab at that position. */
    public Badge getBadgeForTab(int position) {
        Tab tab = getTabAt(position);
        return tab == null ? null : new Badge(tab);
    }

    /**
     * The values set here reach the tab on show().
     */
    public static class Badge {

        private final Tab tab;
        private boolean visible;
        private int count;

        Badge(Tab tab) {
            this.tab = tab;
            BadgeDrawable badge = tab.getBadge();
            if (badge != null) {
                visible = badge.isVisible();
                count = badge.getNumber();
            }
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void show() {
            BadgeDrawable badge = tab.getOrCreateBadge();
            badge.setNumber(count);
            badge.setVisible(visible);
        }
    }
}

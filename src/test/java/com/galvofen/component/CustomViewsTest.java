/*
 * Inflates app layouts under the app theme and checks three kinds of custom views: title text that
 * takes the accent colour only where a layout asks for it, rating-bar star layers, and font views
 * that load an asset font. Each test inflates fresh views without a parent, so nothing is shared
 * between tests.
 */
package com.galvofen.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;

import com.queencar2.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.ThemeUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomViewsTest {

    /**
     * Theme attributes used by the layouts resolve only when inflation goes through a themed
     * context.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    private View inflate(int layout) {
        // No parent and no attaching: each view is inspected on its own.
        return inflater.inflate(layout, null, false);
    }

    @Test
    public void titleTakesAccentOnlyWhenLayoutAsksForIt() {
        CustomFontTextViewTitle toolbarTitle = inflate(R.layout.app_toolbar).findViewById(R.id.tvToolbarTitle);
        // The comparison is against ThemeUtils.accentColor, the value the title uses when a layout
        // asks for the accent.
        assertEquals(ThemeUtils.accentColor, toolbarTitle.getCurrentTextColor());

        CustomFontTextViewTitle plainTitle = inflate(R.layout.item_day).findViewById(R.id.tvDay);
        assertNotEquals(ThemeUtils.accentColor, plainTitle.getCurrentTextColor());
    }

    @Test
    public void ratingStarsTakeAccentWhenLayoutAsksForIt() {
        CustomRatingBar bar = inflate(R.layout.fragment_feedback).findViewById(R.id.ratingBarFeedback);
        LayerDrawable stars = (LayerDrawable) bar.getProgressDrawable();
        // Layer 0 is left untinted, while layers 1 and 2 carry a colour filter.
        assertNull(stars.getDrawable(0).getColorFilter());
        assertNotNull(stars.getDrawable(1).getColorFilter());
        assertNotNull(stars.getDrawable(2).getColorFilter());
    }

    @Test
    public void fontViewsLoadTheAssetFont() {
        ViewGroup row = (ViewGroup) inflate(R.layout.item_country_code);
        CustomFontTextView text = row.findViewById(R.id.tvItemCountryName);
        // The view's typeface must equal one created from the same asset path.
        Typeface asset = Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), "fonts/ClanPro-News.otf");
        assertEquals(asset, text.getTypeface());
        CustomFontButton button = inflate(R.layout.new_activity_login).findViewById(R.id.btnLogin);
        // The button is only checked to differ from the platform default typeface.
        assertNotEquals(Typeface.DEFAULT, button.getTypeface());
    }
}

/*
 * Picks colors and icon tints from the stored theme mode, where 0 means dark and any other value
 * light. toggleTheme applies the matching activity style for modes 0 and 1.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.queencar2.driver.R;

import androidx.appcompat.content.res.AppCompatResources;

public final class ThemeUtils {

    /**
     * Public and mutable; tintedDrawable reads it on every call.
     */
    public static int accentColor = Color.parseColor("#C29C4F");

    public static int backgroundColor(Context context) {
        return ResourcesCompat.getColor(context.getResources(),
                isDarkTheme(context) ? R.color.color_app_bg_dark : R.color.color_app_bg_light, null);
    }

    public static Drawable tintedDrawable(int drawableId, Context context) {
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource. The id must resolve, or the null result is dereferenced.
        Drawable d = AppCompatResources.getDrawable(context, drawableId).mutate();
        d.setTint(accentColor);
        return d;
    }

    public static Drawable iconTintedDrawable(int drawableId, Context context) {
        Drawable d = AppCompatResources.getDrawable(context, drawableId).mutate();
        d.setTint(ResourcesCompat.getColor(context.getResources(),
                isDarkTheme(context) ? R.color.color_app_icon_dark : R.color.color_app_icon_light, null));
        return d;
    }

    public static int textColor(Context context) {
        return ResourcesCompat.getColor(context.getResources(),
                isDarkTheme(context) ? R.color.color_app_text_dark : R.color.color_app_text_light, null);
    }

    public static boolean isDarkTheme(Context context) {
        int theme = app.core.SessionManager.getInstance(context).getThemeMode();
        return theme == 0;
    }

    /**
     * setTheme affects only views inflated after it, so this must run before the activity sets its
     * content.
     */
    public static void toggleTheme(Activity currentActivity) {
        int selectedTheme = app.core.SessionManager.getInstance(currentActivity).getThemeMode();
        int currentNightMode;
        switch (selectedTheme) {
            case 0:
                currentActivity.setTheme(R.style.Theme_App_Dark);
                break;
            case 1:
                currentActivity.setTheme(R.style.Theme_App_Light);
                break;
            // Mode 2 is overwritten with 0 or 1 from the current night flag, and that theme is
            // applied.
            case 2:
                currentNightMode = currentActivity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                SessionManager rh = app.core.SessionManager.getInstance(currentActivity);
                if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                    rh.setThemeMode(0);
                } else {
                    rh.setThemeMode(1);
                }
                // Calls itself again so that the newly stored mode selects the style.
                toggleTheme(currentActivity);
                break;
            // Any other mode applies no theme.
            default:
                break;
        }
    }
}

// Stand-in for the Places SDK's AutocompletePrediction (places is not served): the texts of one
// suggestion; the style marks the matched part (here the whole primary text).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primary;
    private final String secondary;

    public AutocompletePrediction(String placeId, String primary, String secondary) {
        this.placeId = placeId;
        this.primary = primary;
        this.secondary = secondary;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primary, primary.length(), matchStyle);
    }

    /**
     * The style argument is ignored, so secondary text is never marked; the real SDK marks matched
     * substrings here too.
     */
    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondary);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return styled(secondary.isEmpty() ? primary : primary + ", " + secondary, primary.length(), matchStyle);
    }

    private static SpannableString styled(String text, int matched, CharacterStyle style) {
        SpannableString s = new SpannableString(text);
        if (style != null && matched > 0) s.setSpan(CharacterStyle.wrap(style), 0, matched, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}

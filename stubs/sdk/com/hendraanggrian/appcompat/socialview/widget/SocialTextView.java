// Stand-in for SocialView's SocialTextView (com.hendraanggrian.appcompat:socialview is not served
// on Maven Central): a text view whose web links become clickable spans that call the hyperlink
// listener with the link text.
package com.hendraanggrian.appcompat.socialview.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;

/**
 * Only web links become clickable spans in this stub, and they are not coloured; the library's
 * view also finds hashtags and mentions, colours all three kinds and has click listeners for each.
 */
public class SocialTextView extends AppCompatTextView implements SocialView {
    private SocialView.OnClickListener hyperlinkListener;

    public SocialTextView(Context context) {
        super(context);
    }

    public SocialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnHyperlinkClickListener(SocialView.OnClickListener listener) {
        hyperlinkListener = listener;
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(getText().toString());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (hyperlinkListener == null || text == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            final String link = m.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    hyperlinkListener.onClick(SocialTextView.this, link);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }
}

// Stand-in for SocialView's SocialView interface (com.hendraanggrian.appcompat:socialview is not
// served on Maven Central).
package com.hendraanggrian.appcompat.socialview.widget;

public interface SocialView {
    interface OnClickListener {
        void onClick(SocialView view, CharSequence text);
    }

    void setOnHyperlinkClickListener(OnClickListener listener);
}

package listener;

import android.view.View;

/**
 * Row taps reported by RecyclerTouchListener.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}

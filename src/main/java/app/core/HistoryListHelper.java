/*
 * Draws a copy of the header above the first visible item over the list, built from the list's own
 * adapter. onDrawOver walks back through adapter positions to find that header. It rebinds the
 * cached holder only when the header position changes, then draws it at the top.
 */
package app.core;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header of the topmost visible section pinned at the top of a list whose adapter
 * tells which positions are headers. The pinned view is built from the adapter and cached until
 * refresh or reset, which callers run whenever the list is regrouped.
 */
public class HistoryListHelper extends RecyclerView.ItemDecoration {

    public interface HeaderPositionProvider {
        boolean isHeaderPosition(int position);
    }

    public interface SectionProvider extends HeaderPositionProvider {
    }

    private RecyclerView.ViewHolder pinned;
    /**
     * The header position last bound into pinned. refresh clears it to force a rebind; reset also
     * drops the holder.
     */
    private int pinnedPosition = RecyclerView.NO_POSITION;

    public void refresh() {
        pinnedPosition = RecyclerView.NO_POSITION;
    }

    public void reset() {
        pinned = null;
        refresh();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) parent.getAdapter();
        if (!(adapter instanceof HeaderPositionProvider) || parent.getChildCount() == 0) return;
        int top = parent.getChildAdapterPosition(parent.getChildAt(0));
        int header = top;
        while (header >= 0 && !((HeaderPositionProvider) adapter).isHeaderPosition(header)) header--;
        // Also catches a top child at NO_POSITION (-1), and rows above the first header; nothing
        // is drawn for either.
        if (header < 0) return;
        if (header != pinnedPosition || pinned == null) {
            int type = adapter.getItemViewType(header);
            if (pinned == null || pinned.getItemViewType() != type) pinned = adapter.createViewHolder(parent, type);
            adapter.bindViewHolder(pinned, header);
            View view = pinned.itemView;
            int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            // The header is measured at full list width minus horizontal padding and its wanted
            // height. It is laid out at 0,0 itself because it never joins the view tree.
            view.measure(ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(), ViewGroup.LayoutParams.MATCH_PARENT),
                    ViewGroup.getChildMeasureSpec(height, 0, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedPosition = header;
        }
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), 0);
        pinned.itemView.draw(canvas);
        canvas.restore();
    }
}

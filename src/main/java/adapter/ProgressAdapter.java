/*
 * Draws a row of itemCount progress bars. The bar at highlightIndex is wider and fills from 0 to
 * 100 over ten seconds on a decelerating curve; every other bar is narrow and empty. Each holder
 * keeps the animator it started, and every bind cancels that animator first. This stops a recycled
 * holder from continuing to fill for a position it no longer shows.
 */
package adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.queencar2.driver.R;

public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ProgressHolder> {
    /**
     * Set only in the constructor, so a different count or highlight needs a new adapter.
     */
    private int itemCount;
    private int highlightIndex;
    private Context context;

    public ProgressAdapter(int itemCount, int highlightIndex) {
        this.itemCount = itemCount;
        this.highlightIndex = highlightIndex;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(ProgressHolder holder, int position) {
        if (holder.animator != null) {
            holder.animator.cancel();
            holder.animator = null;
        }
        if (position == highlightIndex) {
            // Sizes are in pixels: the highlighted bar is 60 wide by 80 high, twice the width of
            // the other bars.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 80);
            holder.indicator.setLayoutParams(params);
            ObjectAnimator animator = ObjectAnimator.ofInt(holder.indicator, "progress", 0, 100);
            holder.animator = animator;
            // The duration is in milliseconds, so 10 * 1000 is ten seconds.
            animator.setDuration(10 * 1000);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
            // The listener is attached after start(), so the start callback may already have
            // passed; its body is empty, so nothing is lost.
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    holder.indicator.clearAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    holder.indicator.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 80);
            holder.indicator.setLayoutParams(params);
            // Clears any fill left by a highlighted animation before this holder was recycled to
            // another position.
            holder.indicator.setProgress(0);
        }
    }

    @Override
    public ProgressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_indicator, parent, false);

        return new ProgressHolder(view);
    }

    protected class ProgressHolder extends RecyclerView.ViewHolder {
        private final LinearProgressIndicator indicator;
        private ObjectAnimator animator;

        public ProgressHolder(View view) {
            super(view);
            indicator = view.findViewById(R.id.pageIndicator);
        }

    }
}

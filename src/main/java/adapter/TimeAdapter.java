/*
 * Shows a list of DayTime open and close time pairs, one per row. A tap on a row's bullet icon is
 * reported to an OnItemClickListener with the row view and the row's current position. setTimes
 * swaps the list reference without notifying, so the caller must refresh the RecyclerView
 * afterward.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.DayTime;
import com.queencar2.driver.R;

import java.util.ArrayList;

import listener.OnItemClickListener;

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.TimeViewHolder> {

    private final OnItemClickListener listener;
    private ArrayList<DayTime> times;

    public TimeAdapter(ArrayList<DayTime> times, OnItemClickListener listener)
    {

        this.times=times;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    @Override
    public void onBindViewHolder(final @NonNull TimeViewHolder holder, final int position) {
        DayTime time = times.get(position);
        holder.fromTimeView.setText(time.getOpenTime());
        holder.toTimeView.setText(time.getCloseTime());
        // Tags the bullet with its position at bind time.
        holder.bulletView.setTag(position);

    }


    @NonNull
    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false);
        return new TimeViewHolder(itemView);

    }
    public void setTimes(ArrayList<DayTime> times)
    {
        // Sends no notify; rows show old data until the adapter is refreshed.
        this.times=times;
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView fromTimeView;
        CustomFontTextView toTimeView;
        ImageView bulletView;

        public TimeViewHolder(@NonNull View view) {
            super(view);
            fromTimeView = view.findViewById(R.id.tvFromTime);
            toTimeView = view.findViewById(R.id.tvToTime);
            bulletView = view.findViewById(R.id.ivBullet);
            // The whole row view, captured from the constructor, is passed as the anchor; the
            // tapped bullet view is ignored.
            bulletView.setOnClickListener(view1 -> onBulletClicked(view, view1));
        }

        private void onBulletClicked(View anchorView, View view) {
            // With no listener set, taps are ignored.
            if (listener != null) {
                // The position is looked up at tap time, so it follows any changes since the row
                // was bound.
                listener.onItemClick(anchorView, getAbsoluteAdapterPosition());
            }
        }
    }
}

/*
 * Shows notifications as rows with message text and date, separated by dividers that stop before
 * the last row. The list starts absent and is replaced whole through setNotifications, which
 * redraws every row; no other method changes it.
 */
package adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.Notification2;

import com.queencar2.driver.R;

import java.util.List;

public class NotificationAdapter2 extends RecyclerView.Adapter<NotificationAdapter2.NotificationViewHolder> {
    /**
     * Null until setNotifications is first called; getItemCount treats null as zero rows, so no
     * row is bound before then.
     */
    private List<Notification2> notifications;

    @Override
    public int getItemCount() {
        return notifications == null ? 0 : notifications.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        Notification2 notification = notifications.get(position);
        holder.messageView.setText(notification.getMessage());
        holder.dateView.setText(notification.getDate());
        // With three notifications, position 2 equals getItemCount() - 1 and hides its divider,
        // while positions 0 and 1 show theirs.
        holder.dividerView.setVisibility((getItemCount() - 1) == position ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_notification, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setNotifications(final List<Notification2> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    protected static class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final TextView messageView;
        private final TextView dateView;
        private final View dividerView;


        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.tvNotificationMsg);
            dateView = itemView.findViewById(R.id.tvNotificationDate);
            dividerView = itemView.findViewById(R.id.div);
        }
    }
}

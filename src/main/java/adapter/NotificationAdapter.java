/*
 * Shows pinned notifications in a RecyclerView where some positions are date headers and the rest
 * are notification rows. The positions in sentDates decide the view type, and isHeaderPosition
 * answers HistoryListHelper from the same set. Headers are therefore entries of the notifications
 * list itself, each carrying the send date it labels. The constructor marks notifications whose id
 * appears in CurrentOrder's read list, and binding uses that flag to show or hide each row's
 * container view. onCreateViewHolder stores the parent's Context, which later binds and the row
 * click handler depend on.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvofen.NotificationDetailsActivity;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.PinNotification;
import com.galvofen.models.singleton.CurrentOrder;
import com.queencar2.driver.R;

import app.core.ApiConstants;
import app.core.AppUtils;
import app.core.HistoryListHelper;
import app.core.Logger;
import app.network.ResponseParser;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements HistoryListHelper.HeaderPositionProvider {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; any value
     * other than typeHeader inflates a notification row.
     */
    private final int typeHeader = 1;
    private final int typeItem = 2;
    private final ResponseParser helper;
    private final List<PinNotification> notifications;
    private ArrayList<String> readIds;
    /**
     * Adapter positions that are headers; every position not in the set is a notification row.
     */
    private final TreeSet<Integer> sentDates;
    private final Activity activity;
    private Context context;

    public NotificationAdapter(Activity activity, TreeSet<Integer> sentDates,
                               List<PinNotification> notifications) {
        helper = ResponseParser.getInstance();
        this.notifications = notifications;
        this.sentDates = sentDates;
        this.activity = activity;
        // Marks as read each notification whose id matches a stored read id, ignoring case. Every
        // notification is compared with every id, and the flag is set on the objects in the
        // caller's list.
        readIds = CurrentOrder.getInstance().getNotificationReadCount();
        for (int i = 0; i < notifications.size(); i++) {
            for (String id : readIds) {
                if (id.equalsIgnoreCase(notifications.get(i).get_id())) {
                    notifications.get(i).setRead(true);
                }
            }
        }
    }

    /**
     * Formats the day before now with the same dateFormat used for headers, so a header send date
     * can be matched as a plain string.
     */
    private String yesterdayString() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        return helper.dateFormat.format(c.getTime());
    }

    @Override
    public boolean isHeaderPosition(int pos) {
        // Reads the same set as getItemViewType, so the helper and the adapter agree on which rows
        // are headers.
        return sentDates.contains(pos);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        return sentDates.contains(position) ? typeHeader : typeItem;
    }

    @Override
    public void onBindViewHolder(
            final RecyclerView.ViewHolder holder, int position) {
        PinNotification item = notifications.get(position);
        // Today's date as text. Header send times must already be in dateFormat form for the today
        // and yesterday string matches to succeed.
        String currentDateString = helper.dateFormat.format(new Date());
        String sentDateString = item.getSend_time();

        // The holder class follows getItemViewType, so a header position gets a HeaderViewHolder
        // here.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            if (sentDateString.equals(currentDateString)) {
                headerViewHolder.dateText.setText(context.getString(R.string.text_today));
            } else if (sentDateString.equals(yesterdayString())) {
                headerViewHolder.dateText.setText(context.getString(R.string.text_yesterday));
            } else {
                // The raw send time is set first so that it remains if parsing or formatting
                // fails. Any exception, including a day that does not parse as an int, is caught
                // below.
                headerViewHolder.dateText.setText(item.getSend_time());
                try {
                    Date date = helper.dateFormat.parse(item.getSend_time());
                    if (date != null) {
                        // The day of month is formatted, parsed back to an int and passed to
                        // AppUtils.ordinal, then joined with the month-and-year text.
                        String formattedDate = AppUtils.ordinal(Integer.parseInt(helper.dayFormat.format(date))) + " " +
                                helper.monthYearFormat.format(date);
                        headerViewHolder.dateText.setText(formattedDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            // The image area is shown only when an image path is present, so getImage_url must not
            // be null. A recycled row that showed an image is hidden again for a row without one.
            if (!item.getImage_url().isEmpty()) {
                notificationViewHolder.playerLayout.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(ApiConstants.IMAGE_BASE_URL + item.getImage_url())
                        .dontAnimate()
                        .placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.restraunt_placeholder_, null))
                        .error(ResourcesCompat.getDrawable(context.getResources(), R.drawable.restraunt_placeholder_, null))
                        .into(notificationViewHolder.image);
            } else {
                notificationViewHolder.playerLayout.setVisibility(View.GONE);
            }

            notificationViewHolder.title.setText(item.getTitle());
            notificationViewHolder.content.setText(item.getMessage());
            // Notification rows parse send_time as an ISO timestamp, unlike headers. The raw value
            // set here remains if that parse fails.
            notificationViewHolder.time.setText(item.getSend_time());

            try {
                // Formats the time of day with the AM/PM pattern and upper-cases the result.
                notificationViewHolder.time.setText(
                        helper.amPmTimeFormat.format(
                                helper.isoDateFormat.parse(item.getSend_time())).toUpperCase());
            } catch (ParseException e) {
                Logger.logThrowable("NewMassNotificationAdapter", e);
            }

            // The container view is shown only for notifications not marked read.
            if (item.isRead()) {
                notificationViewHolder.container.setVisibility(View.GONE);
            } else {
                notificationViewHolder.container.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Captures the Context used by onBindViewHolder and by the row click handler.
        context = parent.getContext();
        if (viewType == typeHeader) {
            return new NotificationAdapter.HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.item_notification_header_section, parent, false));
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mass_notification, parent, false);
            return new NotificationViewHolder(view);
        }
    }

    protected static class HeaderViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView dateText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            dateText = (CustomFontTextView) itemView.findViewById(R.id.tvHistoryDate);
        }
    }

    /**
     * An inner, non-static class, so its click listener can reach the adapter's notifications list
     * and context.
     */
    protected class NotificationViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        CustomFontTextView title, content, time;
        LinearLayout playerLayout;
        ConstraintLayout container;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivNotificationImage);
            title = (CustomFontTextView) itemView.findViewById(R.id.tvNotificationTitle);
            content = (CustomFontTextView) itemView.findViewById(R.id.tvNotificationContent);
            time = (CustomFontTextView) itemView.findViewById(R.id.tvNotificationTime);
            playerLayout = (LinearLayout) itemView.findViewById(R.id.llPlayer);
            container = (ConstraintLayout) itemView.findViewById(R.id.viewNotification);

            // Looks up the notification by adapter position at click time, so the intent carries
            // the item currently in that row. The item travels as a Serializable extra under
            // pin_notification.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NotificationDetailsActivity.class);
                    intent.putExtra("pin_notification", (Serializable) notifications.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });
        }
    }
}

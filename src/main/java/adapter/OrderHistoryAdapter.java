/*
 * Renders one flat list in which some indexes are day headers and the rest are orders, with the
 * header indexes taken from a set the caller fills alongside the list. getItemViewType uses that
 * set to pick the holder type. onBindViewHolder fills a header with a day title, or an order row
 * with its number, price and time. isHeaderPosition serves the same set to HistoryListHelper,
 * which pins the current day's header. The list and the set are both kept by reference, so the
 * caller changes them together before notifying.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.HistoryActivity;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.OrderHistory;
import com.queencar2.driver.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeSet;

import app.core.AppUtils;
import app.core.HistoryListHelper;
import app.core.Logger;
import app.network.ResponseParser;

/**
 * Completed orders grouped by day. Positions in headerPositions are day headers (an OrderHistory
 * holding only the day in completedAt); the others are orders, and a tap opens the order's detail.
 */
public class OrderHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements HistoryListHelper.HeaderPositionProvider {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ORDER = 2;

    private final HistoryActivity activity;
    /**
     * These are indexes into orders. Each must point at a header entry, since it is read on every
     * bind and by the pinned header.
     */
    private final TreeSet<Integer> headerPositions;
    private final ArrayList<OrderHistory> orders;
    private final ResponseParser formats = ResponseParser.getInstance();

    public OrderHistoryAdapter(HistoryActivity activity, TreeSet<Integer> headerPositions, ArrayList<OrderHistory> orders) {
        this.activity = activity;
        this.headerPositions = headerPositions;
        this.orders = orders;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        return headerPositions.contains(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Headers and orders get different layouts, so RecyclerView recycles them in separate
        // pools and onCreateViewHolder branches on the type.
        return isHeaderPosition(position) ? TYPE_HEADER : TYPE_ORDER;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_notification_header_section, parent, false));
        }
        return new OrderHolder(inflater.inflate(R.layout.item_order_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderHistory order = orders.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).dateView.setText(dayTitle(order.getCompletedAt()));
            return;
        }
        OrderHolder orderHolder = (OrderHolder) holder;
        orderHolder.numberView.setText(String.format("%s #%s", activity.getString(R.string.text_order_number), order.getUniqueId()));
        orderHolder.priceView.setText(String.format("%s %s", order.getCurrency(), formats.priceFormat.format(order.getTotal())));
        // The raw completedAt is set first, so it stays visible when it is not an ISO date. A
        // successful parse replaces it with the am/pm time.
        orderHolder.timeView.setText(order.getCompletedAt());
        try {
            Date date = formats.isoDateFormat.parse(order.getCompletedAt());
            if (date != null) orderHolder.timeView.setText(formats.amPmTimeFormat.format(date));
        } catch (ParseException e) {
            Logger.logException(OrderHistoryAdapter.class.getSimpleName(), e);
        }
    }

    /** "Today", "Yesterday", or the day with its ordinal and the month, for a yyyy-MM-dd day. */
    private String dayTitle(String day) {
        // Subtracting a calendar day rolls correctly across month and year ends.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Matching is by string: today and yesterday are formatted with dateFormat and compared
        // with the header's day, so headers must use that same pattern.
        if (formats.dateFormat.format(new Date()).equals(day)) return activity.getString(R.string.text_today);
        if (formats.dateFormat.format(yesterday.getTime()).equals(day)) return activity.getString(R.string.text_yesterday);
        try {
            Date date = formats.dateFormat.parse(day);
            // Any other day is parsed back, and its day of month, read through dayFormat, is
            // turned into an ordinal. That is joined with a space to the month and year. A day
            // that fails to parse is shown unchanged.
            return AppUtils.ordinal(Integer.parseInt(formats.dayFormat.format(date))) + " " + formats.monthYearFormat.format(date);
        } catch (ParseException e) {
            return day;
        }
    }

    /**
     * A header has no click listener, so tapping it does nothing.
     */
    protected static class HeaderHolder extends RecyclerView.ViewHolder {
        CustomFontTextView dateView;

        public HeaderHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tvHistoryDate);
        }
    }

    protected class OrderHolder extends RecyclerView.ViewHolder {
        CustomFontTextView numberView, timeView, priceView;

        public OrderHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.tvOrderNumber);
            timeView = itemView.findViewById(R.id.tvOrderTime);
            priceView = itemView.findViewById(R.id.tvOrderPrice);
            itemView.setOnClickListener(v -> {
                int position = getAbsoluteAdapterPosition();
                // The id is read from the list at tap time, not at bind time.
                if (position != RecyclerView.NO_POSITION) activity.openOrderDetail(orders.get(position).getId());
            });
        }
    }
}

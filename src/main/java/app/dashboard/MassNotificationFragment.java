/*
 * Fetches pinned notifications from the server and shows them in a RecyclerView, grouped under day
 * headers with the newest first. onViewCreated and pull-to-refresh both call loadNotifications. A
 * successful reply refills the raw list and calls showNotifications, which rebuilds the flat row
 * list through groupNotificationsByDate. It then refreshes the existing adapter and header
 * decoration, or creates them on first use. The row list and the header position set are shared
 * with the adapter, so they are cleared and refilled rather than replaced.
 */
package app.dashboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvofen.NotificationActivity;
import com.galvofen.models.datamodels.PinNotification;
import com.galvofen.models.responsemodels.PinNotificationResponse;
import com.queencar2.driver.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import adapter.NotificationAdapter;

import app.core.AppUtils;
import app.core.HistoryListHelper;
import app.core.Logger;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MassNotificationFragment extends Fragment {

    /**
     * Raw server list, which groupNotificationsByDate sorts in place; it is cleared at the start
     * of every server reply.
     */
    private final List<PinNotification> notifications = new ArrayList<>();
    /**
     * Flat rows for the adapter: each day header followed by that day's notifications.
     */
    private final List<PinNotification> displayItems = new ArrayList<>();

    private LinearLayout emptyView;
    private NotificationActivity activity;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private HistoryListHelper headerDecoration;
    private NotificationAdapter adapter;

    /**
     * Indices in displayItems that hold header rows, kept in ascending order by the TreeSet.
     */
    private TreeSet<Integer> headerPositions;
    private ArrayList<Date> uniqueDates;

    /**
     * Parses t2 before t1, so the result is reversed and sorting puts the latest send time first.
     * The times are compared as dateTimeFormat text, not as Date values, and a parse error is
     * logged and the pair counts as equal.
     */
    private int compareSendTimes(String t1, String t2) {
        try {
            DateFormat isoFormat  = activity.apiManager.isoDateFormat;
            DateFormat displayFmt = activity.apiManager.dateTimeFormat;
            Date date1 = isoFormat.parse(t2);
            Date date2 = isoFormat.parse(t1);
            return displayFmt.format(date1).compareTo(displayFmt.format(date2));
        } catch (ParseException e) {
            Logger.logException(activity.getLocalClassName(), e);
            return 0;
        }
    }

    private void loadNotifications() {
        HashMap<String, Object> request = new HashMap<>();
        // The request carries the provider id plus fixed type and status codes; the retry action
        // given to RetryCallback below re-runs this whole method.
        request.put("id", activity.preferences.getProviderId());
        request.put("type", 8);
        request.put("notification_status", 1);

        Call<PinNotificationResponse> apiCall = ApiClient.getClient().create(ApiService.class)
                .getNotificationList(request);
        new RetryCallback<>(apiCall, requireActivity(), new Callback<PinNotificationResponse>() {
            @Override
            public void onResponse(Call<PinNotificationResponse> call,
                          Response<PinNotificationResponse> response) {
                // Cleared before the response check, so a failed or unsuccessful reply leaves the
                // raw list empty while the rows already shown stay until the next successful load.
                notifications.clear();
                swipeRefresh.setRefreshing(false);
                if (activity.apiManager.checkResponse(response)) {
                    if (response.body().isSuccess()) {
                        notifications.addAll(response.body().getPinNotificationList());
                        Log.e("TEST_LIST_OG", "=====>>>>" + notifications.size());
                        showNotifications();
                        // showNotifications has already created the adapter by this point on the
                        // first load, so it is non-null here.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<PinNotificationResponse> call, Throwable t) {
                Logger.logThrowable("HOME_FRAGMENT", t);
                swipeRefresh.setRefreshing(false);
                AppUtils.dismissProgress();
            }
        }, () -> loadNotifications()).enqueue();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showNotifications() {
        groupNotificationsByDate();
        // The adapter is reused only while it is attached to the current RecyclerView; a new view
        // from onCreateView gets a fresh layout manager, adapter and header decoration.
        if (adapter != null && recyclerView.getAdapter() == adapter) {
            headerDecoration.refresh();
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new NotificationAdapter(activity, headerPositions, displayItems);
            recyclerView.setAdapter(adapter);
            headerDecoration = new HistoryListHelper();
            recyclerView.addItemDecoration(headerDecoration);
        }
    }

    private int compareNotifications(PinNotification n1, PinNotification n2) {
        return compareSendTimes(n1.getSend_time(), n2.getSend_time());
    }

    private void groupNotificationsByDate() {
        displayItems.clear();
        uniqueDates.clear();
        headerPositions.clear();
        try {
            DateFormat dayFmt = activity.apiManager.dateFormat;
            Calendar cal = Calendar.getInstance();
            // Sorting first makes uniqueDates come out newest day first, and rows within each day
            // keep this order.
            Collections.sort(notifications, (n1, n2) -> compareNotifications(n1, n2));

            HashSet<Date> seen = new HashSet<>();
            for (int i = 0; i < notifications.size(); i++) {
                // seen drops repeated days while uniqueDates keeps first-seen order; two times
                // share a day only when dateFormat parses them to equal Date values.
                if (seen.add(dayFmt.parse(notifications.get(i).getSend_time())))
                    uniqueDates.add(dayFmt.parse(notifications.get(i).getSend_time()));
            }

            // Example: sorted notifications on days A, A, B give rows [header A, n1, n2, header B,
            // n3] and headerPositions {0, 3}. Each day rescans the whole list, so the cost is days
            // times notifications.
            for (int d = 0; d < uniqueDates.size(); d++) {
                cal.setTime(uniqueDates.get(d));
                // A header is a blank PinNotification whose send_time holds only the formatted
                // day.
                PinNotification header = new PinNotification();
                header.setSend_time(dayFmt.format(uniqueDates.get(d)));
                displayItems.add(header);
                headerPositions.add(displayItems.size() - 1);
                for (int n = 0; n < notifications.size(); n++) {
                    Calendar nc = Calendar.getInstance();
                    nc.setTime(dayFmt.parse(notifications.get(n).getSend_time()));
                    if (cal.getTime().compareTo(nc.getTime()) == 0)
                        displayItems.add(notifications.get(n));
                }
            }
        } catch (ParseException e) {
            // A parse failure stops grouping part way, leaving whatever rows were already added.
            Logger.logException(activity.getLocalClassName(), e);
        }
    }

    // ─── Lifecycle ──────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (NotificationActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mass_notification, container, false);
        recyclerView  = view.findViewById(R.id.rcvOrderNotification);
        emptyView     = view.findViewById(R.id.ivEmpty);
        swipeRefresh  = view.findViewById(R.id.srlNotification);
        // Created here so that they exist before onViewCreated starts the first load.
        headerPositions = new TreeSet<>();
        uniqueDates = new ArrayList<>();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh runs the same load, and both reply handlers stop the spinner.
        swipeRefresh.setOnRefreshListener(this::loadNotifications);
        loadNotifications();
    }
}

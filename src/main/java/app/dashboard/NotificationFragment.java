/*
 * Lists stored notifications in a pull-to-refresh list and swaps to an empty view when there are
 * none. The adapter is created in onViewCreated, and loading happens on every onResume and on each
 * swipe refresh, through NotificationStore with a callback that sets the adapter's data, toggles
 * which view is visible, and stops the refresh spinner.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvofen.NotificationActivity;
import com.queencar2.driver.R;

import java.util.List;

import adapter.NotificationAdapter2;

import callback.NotificationCallback;
import app.storage.Notification2;
import app.storage.NotificationStore;

public class NotificationFragment extends Fragment {
    private NotificationActivity activity;
    private RecyclerView notificationList;
    private LinearLayout emptyLayout;
    private NotificationAdapter2 notificationAdapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means the fragment is meant to live inside NotificationActivity; any other host
        // makes it throw ClassCastException here.
        activity = (NotificationActivity) getActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_notification, container, false);
        notificationList = v.findViewById(R.id.rcvOrderNotification);
        emptyLayout = v.findViewById(R.id.ivEmpty);
        refreshLayout = v.findViewById(R.id.srlNotification);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up notifications stored while the screen was hidden.
        loadNotifications();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notificationAdapter = new NotificationAdapter2();
        notificationList.setAdapter(notificationAdapter);
        // Swipe refresh runs the same load as onResume.
        refreshLayout.setOnRefreshListener(this::loadNotifications);
    }

    private void loadNotifications() {
        // Asks the store for notifications of type 0 and updates the views from whichever callback
        // it invokes.
        NotificationStore.getInstance(activity)
                .loadByType(
                        0,
                        new NotificationCallback() {
                            @Override
                            public void onEmpty() {
                                // The adapter gets null rather than an empty list in this branch.
                                notificationAdapter.setNotifications(null);
                                emptyLayout.setVisibility(View.VISIBLE);
                                notificationList.setVisibility(View.GONE);
                                refreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onLoaded(List<Notification2> notifications) {
                                notificationAdapter.setNotifications(notifications);
                                // A null or empty list is treated like onEmpty, so the empty view
                                // shows either way.
                                if (notifications == null || notifications.isEmpty()) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    notificationList.setVisibility(View.GONE);
                                } else {
                                    emptyLayout.setVisibility(View.GONE);
                                    notificationList.setVisibility(View.VISIBLE);
                                }
                                // Called in both branches so the refresh spinner stops whatever
                                // the outcome.
                                refreshLayout.setRefreshing(false);
                            }
                        });
    }
}

/*
 * Shows the provider's accepted, unfinished deliveries in a list that the adapter shares by
 * reference with this fragment. onCreate takes the host activity, onCreateView finds the views,
 * and onViewCreated wires the adapter, divider, tap handler and swipe refresh before the first
 * load. loadOrders posts the provider id and server token to the active-requests endpoint, refills
 * the shared list from the parsed response, updates the views when they exist and always reports
 * the count to the activity's tab badge at index 1.
 */
package app.dashboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvofen.AvailableDeliveryActivity;
import com.galvofen.models.datamodels.AvailableOrder;
import com.galvofen.models.datamodels.Order;
import com.galvofen.models.responsemodels.AvailableOrdersResponse;
import com.queencar2.driver.R;

import java.util.ArrayList;
import java.util.HashMap;

import adapter.DeliveryAdapter;
import app.core.Logger;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;
import listener.OnItemClickListener;
import listener.RecyclerTouchListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The deliveries this provider has accepted and not finished. Loaded when its tab is selected, on
 * the activity's polling and on swipe; a tap opens that delivery.
 */
public class ActiveDeliveryFragment extends Fragment {

    /**
     * The same list object is given to the adapter, so the clear and addAll in loadOrders change
     * what it shows; it must be mutated in place, never replaced.
     */
    private final ArrayList<AvailableOrder> orders = new ArrayList<>();
    private AvailableDeliveryActivity activity;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyView;
    private DeliveryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast ties the fragment to AvailableDeliveryActivity; any other host throws
        // ClassCastException here.
        activity = (AvailableDeliveryActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pending_delivery, container, false);
        recyclerView = view.findViewById(R.id.rcvPendingDelivery);
        refreshLayout = view.findViewById(R.id.srlPendingDelivery);
        emptyView = view.findViewById(R.id.ivEmpty);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new DeliveryAdapter(activity, orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(activity, recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against taps that land outside the current list, for example while it is
                // being refilled.
                if (position < 0 || position >= orders.size()) return;
                // Only the entry's first order is consulted, for its bring-change flag.
                Order order = orders.get(position).getOrderList().get(0);
                activity.openActiveDelivery(orders.get(position).getId(), order.isBringChange());
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        refreshLayout.setOnRefreshListener(this::loadOrders);
        activity.setSwipeColors(refreshLayout);
        loadOrders();
    }

    public void loadOrders() {
        // loadOrders can be called from the activity before onCreate has stored the activity; in
        // that case nothing is requested.
        if (activity == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("provider_id", activity.preferences.getProviderId());
        params.put("server_token", activity.preferences.getServerToken());
        Call<AvailableOrdersResponse> call = ApiClient.getClient().create(ApiService.class).getActiveRequests(params);
        // The last argument is this method itself, so a new parameter map and a fresh call are
        // built whenever it runs again.
        new RetryCallback<>(call, activity, new Callback<AvailableOrdersResponse>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<AvailableOrdersResponse> call, Response<AvailableOrdersResponse> response) {
                orders.clear();
                orders.addAll(activity.apiManager.parseAvailableOrders(response));
                // The view fields are null until onCreateView has run, so the list and badge are
                // still refreshed when the response arrives before the views exist.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                    emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(orders.isEmpty() ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                // Runs whether or not the views exist; with an empty response the badge gets 0.
                activity.updateTabBadge(1, orders.size());
            }

            @Override
            public void onFailure(Call<AvailableOrdersResponse> call, Throwable t) {
                Logger.logThrowable(ActiveDeliveryFragment.class.getSimpleName(), t);
                // Only stops the spinner; the list keeps its previous contents.
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
            }
        }, this::loadOrders).enqueue();
    }
}

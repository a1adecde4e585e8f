/*
 * Shows the provider's available orders in a swipe-to-refresh list and opens the delivery screen
 * for a tapped order. The list is filled by loadOrders, which runs when the view is created, on
 * swipe, and whenever the host activity reports an order update. Updates come only between onStart
 * and onStop, when this fragment is the activity's listener and polling runs. One orders list is
 * shared with the adapter, so each response refills it in place and setupRecyclerView only needs
 * to notify.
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
import com.galvofen.BaseActivity;
import com.galvofen.models.datamodels.AvailableOrder;
import com.galvofen.models.datamodels.Order;
import com.galvofen.models.responsemodels.AvailableOrdersResponse;
import com.queencar2.driver.R;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import listener.RecyclerTouchListener;
import listener.OnItemClickListener;

import app.core.AppUtils;
import app.core.Logger;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import adapter.AvailableOrdersAdapter;

public class PendingDeliveryFragment extends Fragment implements BaseActivity.OrderUpdateListener, View.OnClickListener {
    private LinearLayout emptyView;
    private RecyclerView recyclerView;
    /**
     * Public, so the host can reach the spinner; loadOrders turns it off in both callbacks.
     */
    public SwipeRefreshLayout refreshLayout;
    private AvailableOrdersAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it must be refilled in place, never
     * reassigned, while the adapter is live.
     */
    public ArrayList<AvailableOrder> orders;
    private AvailableDeliveryActivity activity;
    /**
     * Used as the log tag for request failures.
     */
    protected String tag = getClass().getSimpleName();

    @Override
    public void onClick (View v){

    }

    @Override
    public void onOrderUpdated() {
        loadOrders();
        refreshLayout.setRefreshing(true);
    }

    public void loadOrders() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("provider_id", activity.preferences.getProviderId());
        params.put("server_token", activity.preferences.getServerToken());
        Call<AvailableOrdersResponse> call = ApiClient.getClient().create(ApiService.class).getRequests(params);
        Callback<AvailableOrdersResponse> callback = new Callback<AvailableOrdersResponse> () {
            @Override
            public void onFailure(Call<AvailableOrdersResponse> call, Throwable t){
                Logger.logThrowable(tag, t);
                refreshLayout.setRefreshing(false);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<AvailableOrdersResponse> call, Response<AvailableOrdersResponse> response){
                // Refills the shared list in place and hands parsing to the activity's apiManager.
                // It then sets badge 0 to the new count, for example 3 orders give a badge of 3.
                orders.clear();
                orders.addAll(activity.apiManager.parseAvailableOrders(response));
                updateEmptyState();
                setupRecyclerView();
                activity.updateTabBadge(0, orders.size());
                refreshLayout.setRefreshing(false);
                AppUtils.dismissProgress();
            }
        };
        // A retry re-runs loadOrders from the start with fresh session values.
        new RetryCallback<>(call, requireActivity(), callback, this::loadOrders).enqueue();
    }

    /**
     * Wiring happens once per view. Later calls just notify, which works because the adapter shares
     * the orders list.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setupRecyclerView (){
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new AvailableOrdersAdapter(activity, orders);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(activity, recyclerView, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position){
                    // Opens the delivery by order id and passes the bring-change flag of the first
                    // entry in that order's list.
                    activity.openActiveDelivery(orders.get(position).getId(), ((Order) orders.get(position).getOrderList().get(0)).isBringChange());
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
        }
    }

    private void updateEmptyState (){
        // Exactly one of the empty view and the list is visible at a time.
        if (orders.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        activity = (AvailableDeliveryActivity) getActivity();
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_pending_delivery, container, false);
        recyclerView = view.findViewById(R.id.rcvPendingDelivery);
        refreshLayout = view.findViewById(R.id.srlPendingDelivery);
        emptyView = view.findViewById(R.id.ivEmpty);
        return view;
    }

    @Override
    public void onStart (){
        super.onStart();
        // Registers for updates and starts polling only while started; onStop undoes both.
        activity.setOrderUpdateListener(this);
        activity.startPolling();
    }

    @Override
    public void onStop (){
        super.onStop();
        activity.setOrderUpdateListener(null);
        activity.stopPolling();
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        loadOrders();
        // A new view gets a fresh list and no adapter, so the setupRecyclerView call below wires a
        // new adapter to that list.
        orders = new ArrayList<> ();
        adapter = null;
        refreshLayout.setOnRefreshListener(this::loadOrders);
        setupRecyclerView();
        // Applies the host's swipe colours once the refresh layout exists.
        activity.setSwipeColors(refreshLayout);
    }
}

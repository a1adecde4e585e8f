/*
 * Lists the provider's completed orders grouped under date headers, with pull-to-refresh and a
 * bottom-sheet filter for a from/to date range. fetchOrders sends the range, as empty strings when
 * none is chosen, and stores the reply in allOrders; updateList then rebuilds orders, a flat list
 * of header entries and orders, and sectionPositions, the header indexes, through
 * groupOrdersByDate, and hands them to the adapter and a HistoryListHelper decoration. The
 * filter's date pickers write fromMillis and toMillis through onFromDateSet and onToDateSet, each
 * bounding the other picker, and onApplyClick sends the range and clears the filter state.
 */
package com.galvofen;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.models.datamodels.OrderHistory;
import com.galvofen.models.responsemodels.OrderHistoryResponse;
import com.queencar2.driver.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;

import adapter.OrderHistoryAdapter;

import app.core.AppUtils;
import app.core.HistoryListHelper;
import app.core.Logger;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class HistoryActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Flattened rows for the adapter: one header OrderHistory per date, with only completedAt set,
     * followed by that date's orders.
     */
    private ArrayList<OrderHistory> orders;
    /**
     * Raw orders from the last successful fetch; its emptiness drives the empty view.
     */
    private ArrayList<OrderHistory> allOrders;
    private BottomSheetDialog filterDialog;
    /**
     * Indexes in orders that hold header rows, kept sorted by the TreeSet.
     */
    private TreeSet<Integer> sectionPositions;
    private ArrayList<Date> orderDates;
    private CustomFontEditTextView fromDateText;
    private CustomFontEditTextView toDateText;
    /**
     * Whether each end was picked since the last reset; a picked end bounds the other picker.
     */
    private boolean fromDateSet;
    private boolean toDateSet;
    private DatePickerDialog.OnDateSetListener fromDateListener;
    private DatePickerDialog.OnDateSetListener toDateListener;

    private Calendar calendar;
    /**
     * The creation day; both pickers always open on it, since only bindViews sets these.
     */
    private int dayOfMonth, month, year;
    /**
     * Start of the picked day in the default time zone, or 0 when unset; onApplyClick needs both
     * above 0.
     */
    private long fromMillis, toMillis;
    private SwipeRefreshLayout refreshLayout;
    private HistoryListHelper listHelper;
    private OrderHistoryAdapter adapter;
    private LinearLayout emptyView;

    private void resetFilter() {
        fromDateSet = false;
        toDateSet = false;
        fromMillis = 0;
        toMillis = 0;
        // Also returns the shared calendar to the current time after onFromDateSet or onToDateSet
        // cleared it.
        calendar.setTimeInMillis(System.currentTimeMillis());
    }

    /**
     * Parses both ISO strings, reformats them with dateTimeFormat and compares those strings with
     * the second argument first, so the sort runs in the reverse of their string order; a parse
     * failure logs and returns 0, treating the pair as equal.
     */
    private int compareDates(String one, String two) {
        int result = 0;
        try {
            DateFormat format = apiManager.isoDateFormat;
            DateFormat format2 = apiManager.dateTimeFormat;

            Date d1 = format.parse(two);
            two = format2.format(d1);
            one = format2.format(format.parse(one));
            result = two.compareTo(one);
        } catch (ParseException e) {
            Logger.logException(HistoryActivity.class.getName(), e);
        }
        return result;
    }

    private void fetchOrders(final String fromDate, final String toDate) {
        refreshLayout.setRefreshing(true);
        final HashMap<String, Object> queryMap = new HashMap<>();
        // Empty strings are sent when no range is chosen, from bindViews, refreshOrders and the
        // reset button.
        queryMap.put("start_date", fromDate);
        queryMap.put("end_date", toDate);
        queryMap.put("provider_id", preferences.getProviderId());
        queryMap.put("server_token", preferences.getServerToken());

        Call<OrderHistoryResponse> apiCall = ApiClient.getClient().create(ApiService.class).getRequestHistory(queryMap);
        new RetryCallback<>(apiCall, this, new Callback<OrderHistoryResponse>() {
            @Override
            public void onResponse(Call<OrderHistoryResponse> call, Response<OrderHistoryResponse> response) {
                refreshLayout.setRefreshing(false);
                if (apiManager.checkResponse(response)) {

                    // An unsuccessful body keeps the previous allOrders, but the empty state and
                    // list are still rebuilt from it.
                    if (response.body().isSuccess()) {
                        allOrders.clear();
                        allOrders.addAll(response.body().getOrderList());

                    }
                    updateEmptyState();
                    updateList();
                }
            }

            @Override
            public void onFailure(Call<OrderHistoryResponse> call, Throwable t) {
                Logger.logThrowable(HistoryActivity.class.getName(), t);
                AppUtils.dismissProgress();
                refreshLayout.setRefreshing(false);
            }
        }, () -> refetchOrders(fromDate, toDate)).enqueue();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateList() {
        // The first call creates the adapter and decoration over orders and sectionPositions;
        // later calls regroup into those same objects, reset the decoration and notify the
        // adapter.
        groupOrdersByDate();
        if (adapter != null) {
            listHelper.reset();
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new OrderHistoryAdapter(this, sectionPositions, orders);
            recyclerView.setAdapter(adapter);
            listHelper = new HistoryListHelper();
            recyclerView.addItemDecoration(listHelper);
        }
    }

    private void refetchOrders(String fromDate, String toDate) {
        fetchOrders(fromDate, toDate);
    }

    private void onFromDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // clear() zeroes every field, so the stored millis is the picked day at 00:00:00.000 local
        // time.
        calendar.clear();
        calendar.set(year, monthOfYear, dayOfMonth);
        fromMillis = calendar.getTimeInMillis();
        fromDateSet = true;
        fromDateText.setText(apiManager.dateFormat.format(calendar.getTime()));
    }

    private void onToDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.clear();
        calendar.set(year, monthOfYear, dayOfMonth);
        toMillis = calendar.getTimeInMillis();
        toDateSet = true;
        toDateText.setText(apiManager.dateFormat.format(calendar.getTime()));
    }

    private void refreshOrders() {
        fetchOrders("", "");
    }

    private int compareOrders(OrderHistory s1, OrderHistory s2) {
        return compareDates(s1.getCompletedAt(), s2.getCompletedAt());
    }

    private void onFromDateClick(View view) {
        showFromDatePicker();
    }

    private void onToDateClick(View view) {
        showToDatePicker();
    }

    private void onResetClick(View view) {
        resetFilter();
        fetchOrders("", "");
    }

    private void onApplyClick(View view) {
        // Both ends must be picked; a one-sided range shows a toast inside the sheet instead.
        if (fromMillis > 0 && toMillis > 0) {
            fetchOrders(
                    apiManager.usDateFormat.format(new Date(fromMillis)),
                    apiManager.usDateFormat.format(new Date(toMillis)));
            // The request already holds the formatted strings, so clearing the filter here does
            // not change it, and the next sheet starts with no bounds.
            resetFilter();
            filterDialog.dismiss();
        } else {
            AppUtils.showToast(getResources().getString(R.string.msg_plz_select_valid_date), filterDialog.getContext());
        }
    }

    private void onCancelClick(View view) {
        filterDialog.dismiss();
    }

    // Builds the list with a header entry for each completion date, followed by that date's orders
    private void groupOrdersByDate() {
        // Everything is rebuilt from allOrders, so the three outputs are cleared first.
        orders.clear();
        orderDates.clear();
        sectionPositions.clear();
        try {
            DateFormat format = apiManager.dateFormat;
            Calendar cal1 = Calendar.getInstance();
            Collections.sort(allOrders, this::compareOrders);
            // The set keeps one Date per distinct value parsed with dateFormat while orderDates
            // keeps their order from the sorted list. Example: three orders whose completion
            // strings parse to A, A and B give orders [header A, A1, A2, header B, B1] and
            // sectionPositions {0, 3}.
            HashSet<Date> set = new HashSet<>();
            for (int i = 0; i < allOrders.size(); i++) {
                if (set.add(format.parse(allOrders.get(i).getCompletedAt()))) {
                    orderDates.add(format.parse(allOrders.get(i).getCompletedAt()));
                }
            }
            for (int i = 0; i < orderDates.size(); i++) {
                cal1.setTime(orderDates.get(i));
                OrderHistory date = new OrderHistory();
                date.setCompletedAt(format.format(orderDates.get(i)));
                orders.add(date);
                sectionPositions.add(orders.size() - 1);
                // Each header scans all orders for an equal parsed value, so the work grows with
                // headers times orders.
                for (int j = 0; j < allOrders.size(); j++) {
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(format.parse(allOrders.get(j).getCompletedAt()));
                    if (cal1.getTime().compareTo(cal2.getTime()) == 0) {
                        orders.add(allOrders.get(j));
                    }
                }
            }
        } catch (ParseException e) {
            // A parse failure stops the grouping, leaving only the rows built so far.
            Logger.logException(HistoryActivity.class.getName(), e);
        }
    }

    private void showFromDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(this,
                fromDateListener, year, month, dayOfMonth);
        dialog.setTitle(getResources().getString(R.string.text_select_from_date));
        // After a to-date is picked, that date caps the from-date. Otherwise
        // the cap is now.
        if (toDateSet) {
            dialog.getDatePicker().setMaxDate(toMillis);
        } else {
            dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        }
        dialog.show();
    }

    private void showFilterDialog() {
        // A sheet already showing is kept; otherwise a fresh sheet is built and its views rebound,
        // so fromDateText and toDateText point at the sheet on screen.
        if (filterDialog != null && filterDialog.isShowing()) return;
        filterDialog = new BottomSheetDialog(this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.dialog_history_filter);
        fromDateText = filterDialog.findViewById(R.id.tvFromDate);
        toDateText = filterDialog.findViewById(R.id.tvToDate);
        fromDateText.setOnClickListener(this::onFromDateClick);
        toDateText.setOnClickListener(this::onToDateClick);
        filterDialog.findViewById(R.id.tvHistoryReset).setOnClickListener(this::onResetClick);
        filterDialog.findViewById(R.id.tvHistoryApply).setOnClickListener(this::onApplyClick);
        filterDialog.findViewById(R.id.btnNegative).setOnClickListener(this::onCancelClick);
        // Widens the sheet window to the full screen width.
        filterDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        filterDialog.show();
    }

    private void showToDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(this,
                toDateListener, year, month, dayOfMonth);
        dialog.setTitle(getResources().getString(R.string.text_select_to_date));
        // The to-date cannot be later than now and, once a from-date is picked, cannot precede it.
        if (fromDateSet) {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialog.getDatePicker().setMinDate(fromMillis);
        } else {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dialog.show();
    }

    private void updateEmptyState() {
        // Keyed on allOrders rather than orders, which also holds header rows.
        if (allOrders.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the order id under "order_id" and slides the detail screen in from the right, the
     * mirror of the back animation.
     */
    public void openOrderDetail(String id) {
        Intent intent = new Intent(this, HistoryDetailActivity.class);
        intent.putExtra("order_id", id);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void bindViews() {
        recyclerView = findViewById(R.id.rcvOrderHistory);
        emptyView = findViewById(R.id.ivEmpty);
        refreshLayout = findViewById(R.id.srlOrdersHistory);
        setSwipeColors(refreshLayout);
        // The lists are created before fetchOrders, whose callback fills them.
        orderDates = new ArrayList<>();
        sectionPositions = new TreeSet<>();
        orders = new ArrayList<>();
        allOrders = new ArrayList<>();
        fetchOrders("", "");
        calendar = Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        // Method references let the picker callbacks reach the activity's fields.
        fromDateListener = this::onFromDateSet;
        toDateListener = this::onToDateSet;
        refreshLayout.setOnRefreshListener(this::refreshOrders);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The toolbar right icon opens the filter sheet; the sheet's date fields get their own
        // listeners in showFilterDialog.
        if (id == R.id.ivToolbarRightIcon) {
            showFilterDialog();
        } else if (id == R.id.tvFromDate) {
            showFromDatePicker();
        } else if (id == R.id.tvToDate) {
            showToDatePicker();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initToolbar();

        bindViews();
        setupExtras();
        setupRightIcon(R.drawable.ic_icon_filter, this);
        setTitle(getResources().getString(R.string.text_history));
    }

    protected void setupExtras() {

    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }
}

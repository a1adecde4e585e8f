/*
 * Shows one day's earnings for the provider: the picked date goes to the daily earning endpoint,
 * and the reply fills three lists that back three RecyclerViews and two total labels.
 * onViewCreated sets up the lists and today's date parts, loads today, and wires the date label to
 * a date picker whose result goes through onDateSet into loadEarning. loadEarning is public
 * because the weekly tab calls it, and writes the public dateText itself, to jump here on a chosen
 * day. Each successful reply clears and refills the shared lists in place, then builds fresh
 * adapters over them.
 */
package app.dashboard;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.models.datamodels.Analytic;
import com.galvofen.models.datamodels.EarningData;
import com.galvofen.models.responsemodels.DayEarningResponse;
import com.queencar2.driver.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import adapter.AnalyticsAdapter;
import adapter.EarningsAdapter;
import adapter.PaymentAdapter;

import app.core.AppUtils;
import app.core.ThemeUtils;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyEarningFragment extends BaseEarningFragment {
    public CustomFontTextView dateText;
    private CustomFontTextViewTitle totalEarningText, payToProviderText, dayEarningText;
    private RecyclerView orderEarningList;
    private RecyclerView analyticList;
    private RecyclerView ordersList;
    /**
     * Filled by apiManager.fillDayEarnings; EarningsAdapter gets the whole list of groups. All
     * three lists are created once in onViewCreated and refilled in place on every successful
     * reply, so adapters built over them see the new content.
     */
    private ArrayList<ArrayList<EarningData>> earningGroups;
    private ArrayList<Analytic> analytics;
    private List<Object> orderItems;
    private LinearLayout dataLayout;
    private LinearLayout emptyLayout;
    private Calendar calendar;
    /**
     * Today's day, zero-based month and year, captured once in onViewCreated and passed to
     * DatePickerDialog as its initial selection.
     */
    private int dayOfMonth, month, year;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private BarChart barChart;

    /**
     * Lays the analytics out two per row in a grid. This runs again after every successful load,
     * so a new adapter is bound each time over the refilled analytics list.
     */
    private void setupAnalyticList() {
        analyticList.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(activity, RecyclerView.HORIZONTAL);
        dividerItemDecoration.getDrawable().setTint(ResourcesCompat.getColor(getResources(), ThemeUtils.isDarkTheme(activity) ?
                R.color.color_app_divider_dark :
                R.color.color_app_divider_light, null));
        // Because setup repeats on each reload, the divider is added only when the list has none;
        // without the check every load would stack one more divider.
        if (analyticList.getItemDecorationCount() == 0) analyticList.addItemDecoration(dividerItemDecoration);
        AnalyticsAdapter analyticsAdapter = new AnalyticsAdapter(analytics);
        analyticList.setAdapter(analyticsAdapter);
        analyticList.setNestedScrollingEnabled(false);
    }

    private void setupEarningList() {
        orderEarningList.setLayoutManager(new LinearLayoutManager(activity));
        EarningsAdapter earningAdapter = new EarningsAdapter(earningGroups);
        orderEarningList.setAdapter(earningAdapter);
        orderEarningList.setNestedScrollingEnabled(false);
    }

    private void setupOrdersList() {
        ordersList.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(activity, RecyclerView.VERTICAL);
        dividerItemDecoration.getDrawable().setTint(ResourcesCompat.getColor(getResources(), ThemeUtils.isDarkTheme(activity) ?
                R.color.color_app_divider_dark :
                R.color.color_app_divider_light, null));

        // Same guard as for the analytics grid, so repeated loads do not pile up dividers between
        // payment rows.
        if (ordersList.getItemDecorationCount() == 0) ordersList.addItemDecoration(dividerItemDecoration);
        PaymentAdapter paymentAdapter = new PaymentAdapter(activity, orderItems);
        ordersList.setAdapter(paymentAdapter);
        ordersList.setNestedScrollingEnabled(false);
    }

    /**
     * Given to RetryCallback so a retry reissues the request for the same date string.
     */
    private void retryLoad(String dateString) {
        loadEarning(dateString);
    }

    private void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // clear() first zeroes every field, so after set() the calendar holds midnight of the
        // chosen day rather than that day at the current time.
        calendar.clear();
        calendar.set(year, monthOfYear, dayOfMonth);
        // Label is the ordinal of the picked day followed by the month-and-year text of the same
        // date; monthOfYear is zero-based, as Calendar.set expects.
        dateText.setText(String.format("%s %s",
                AppUtils.ordinal(dayOfMonth), activity.apiManager.monthYearFormat.format(new Date(calendar.getTimeInMillis()))));

        loadEarning(activity.apiManager.dateFormat.format(calendar.getTime()));
    }

    private void showDatePicker() {
        DatePickerDialog d = new DatePickerDialog(activity, dateSetListener, year, month, dayOfMonth);
        d.setTitle(getResources().getString(R.string.text_select_from_date));
        // Caps the picker at the current moment, so no future day can be chosen and requested.
        d.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        d.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvOrderDate) {
            showDatePicker();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_earning, container, false);
        dateText = v.findViewById(R.id.tvOrderDate);
        totalEarningText = v.findViewById(R.id.tvOrderTotal);
        payToProviderText = v.findViewById(R.id.tvPrice);
        orderEarningList = v.findViewById(R.id.rcvOrderEarning);
        analyticList = v.findViewById(R.id.rcvProviderAnalytic);
        ordersList = v.findViewById(R.id.rcvOrders);
        dataLayout = v.findViewById(R.id.llData);
        emptyLayout = v.findViewById(R.id.ivEmpty);
        barChart = v.findViewById(R.id.barChart);
        dayEarningText = v.findViewById(R.id.tvDayEarning);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is shared with the weekly tab, which shows these two views; the daily tab
        // hides them.
        barChart.setVisibility(View.GONE);
        dayEarningText.setVisibility(View.GONE);
        calendar = Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        earningGroups = new ArrayList<>();
        analytics = new ArrayList<>();
        orderItems = new ArrayList<>();
        // The first load is for today; the label below is built from the current date too, with
        // the day number taken from dayFormat and parsed so AppUtils.ordinal can turn it into its
        // ordinal form.
        loadEarning(activity.apiManager.dateFormat.format(new Date()));
        dateText.setText(String.format("%s %s", AppUtils.ordinal(Integer.parseInt(activity.apiManager.dayFormat.format(new Date()))), activity.apiManager.monthYearFormat.format(new Date())));
        dateText.setOnClickListener(this);
        // showDatePicker hands this listener to the dialog; it forwards the picked year,
        // zero-based month and day to onDateSet.
        dateSetListener =
                (view1, year, month, dayOfMonth) ->
                        onDateSet(view1, year, month, dayOfMonth);
    }

    /**
     * Requests one day's earnings; dateString is expected in apiManager.dateFormat, which every
     * caller shown here uses. The token and provider id come from stored preferences, and the
     * request runs through RetryCallback, which can call retryLoad to repeat it.
     */
    public void loadEarning(String dateString) {
        AppUtils.showProgress(activity, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("server_token", activity.preferences.getServerToken());
        params.put("provider_id", activity.preferences.getProviderId());
        params.put("start_date", dateString);
        ApiService service = ApiClient.getClient().create(ApiService.class);
        Call<DayEarningResponse> call = service.getDailyEarning(params);
        Callback<DayEarningResponse> listener = new Callback<DayEarningResponse>() {
            @Override
            public void onResponse(Call<DayEarningResponse> call, Response<DayEarningResponse> response) {
                AppUtils.dismissProgress();
                // A reply with no body shows the empty view and leaves the lists and totals as
                // they were.
                if (response.body() == null) {
                    dataLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                if (response.body().isSuccess()) {
                    // Cleared before the fill so a new day never mixes with the day shown before.
                    earningGroups.clear();
                    analytics.clear();
                    orderItems.clear();
                    activity.apiManager.fillDayEarnings(response, earningGroups, analytics, orderItems, false);
                    setupEarningList();
                    setupAnalyticList();
                    setupOrdersList();
                    // Total earning is shown with the currency prefixed and no space, while
                    // pay-to-provider is shown as the bare formatted number.
                    totalEarningText.setText(String.format("%s%s", response.body().getCurrency(), activity.apiManager.priceFormat.format(response.body().getOrderTotal().getTotalEarning())));
                    payToProviderText.setText(activity.apiManager.priceFormat.format(response.body().getOrderTotal().getPayToProvider()));
                    dataLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    // A reply marked as failed goes to the shared error handler with its code and
                    // phrase, then the empty view is shown.
                    AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), activity);
                    dataLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<DayEarningResponse> call, Throwable throwable) {
                // Only the progress indicator is dismissed here; the visible layouts keep whatever
                // state the previous load left.
                AppUtils.dismissProgress();
            }
        };
        new RetryCallback<>(call, requireActivity(), listener, () -> retryLoad(dateString)).enqueue();
    }
}

/*
 * Shows one week's earnings: a week chosen in a bottom-sheet picker is sent with its start and end
 * dates to the weekly endpoint, and the reply fills an earnings list, an analytics grid, two
 * totals and a bar chart with one bar per entry. The chart and the axis formatter both index
 * orderItems by bar position, so tapping a bar reads that entry's title as a date and hands it to
 * the daily tab's loadEarning before switching the pager to it. onViewCreated needs chartColor and
 * setupChart in place before the first load, since the reply draws the chart with them.
 */
package app.dashboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.models.datamodels.Analytic;
import com.galvofen.models.datamodels.EarningData;
import com.galvofen.models.datamodels.WeekData;
import com.galvofen.models.responsemodels.DayEarningResponse;
import com.queencar2.driver.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import adapter.AnalyticsAdapter;
import adapter.EarningsAdapter;
import adapter.WeekAdapter;

import app.core.AppUtils;
import app.core.Logger;
import app.core.ThemeUtils;
import app.core.WeekCalendar;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import listener.OnItemClickListener;
import listener.RecyclerTouchListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeeklyEarningFragment extends BaseEarningFragment {
    private CustomFontTextView dateText;
    private CustomFontTextViewTitle totalEarningText, payToProviderText, ordersTitle, dayEarningText;
    private RecyclerView orderEarningList;
    private RecyclerView analyticList;
    private ArrayList<ArrayList<EarningData>> earningGroups;
    private ArrayList<Analytic> analytics;
    private List<Object> orderItems;
    private LinearLayout dataLayout;
    private LinearLayout emptyLayout;
    /**
     * Supplies the week lists for a given year and the start and end of the current week.
     */
    private WeekCalendar weekRangeHelper;
    private BarChart barChart;
    /**
     * Theme text color, used for the bars and for all axis and legend text; set in onViewCreated
     * before any chart setup.
     */
    private int chartColor;

    private void setupEarningList() {
        orderEarningList.setLayoutManager(new LinearLayoutManager(activity));
        EarningsAdapter earningAdapter = new EarningsAdapter(earningGroups);
        orderEarningList.setAdapter(earningAdapter);
        orderEarningList.setNestedScrollingEnabled(false);
    }

    /**
     * Given to RetryCallback so a retry reissues the request for the same start and end dates.
     */
    private void retryLoad(Date startDate, Date endDate) {
        loadEarnings(startDate, endDate);
    }

    /**
     * Steps the picker forward a year and refills the week list in place, keeping the list object
     * the adapter holds so notifyDataSetChanged redraws it. Example: with both calendars at year
     * Y, min becomes Y+1, which is greater than Y, so nothing changes.
     */
    private void nextYear(Calendar calendar, Calendar maxCalendar, CustomFontTextView tvYear, ArrayList<WeekData> weekData, WeekAdapter weekAdapter, View v) {
        int min = calendar.get(Calendar.YEAR) + 1;
        // Never move past the current year
        if (min <= maxCalendar.get(Calendar.YEAR)) {
            calendar.set(Calendar.YEAR, min);
            tvYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
            weekData.clear();
            weekData.addAll(weekRangeHelper.getWeeksOfYear(min));
            weekAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Steps the picker back a year, refilling the same list in place. Example: with maxCalendar at
     * Y, going from Y gives Y-1, and Y-1 > Y-3 holds; going from Y-2 gives Y-3, which fails, so
     * Y-2 is the earliest year shown.
     */
    private void previousYear(Calendar calendar, Calendar maxCalendar, CustomFontTextView tvYear, ArrayList<WeekData> weekData, WeekAdapter weekAdapter, View v) {
        int min = calendar.get(Calendar.YEAR) - 1;
        // Only the two years before the current one can be browsed
        if (min > (maxCalendar.get(Calendar.YEAR) - 3)) {
            calendar.set(Calendar.YEAR, min);
            tvYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
            weekData.clear();
            weekData.addAll(weekRangeHelper.getWeeksOfYear(min));
            weekAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the chosen week's dates, index 0 as start and index 1 as end, then closes the sheet;
     * with no week chosen it shows a toast and leaves the sheet open.
     */
    private void confirmWeekSelection(WeekAdapter weeksAdapter, Dialog dialog, View v) {
        if (weeksAdapter.getSelectedWeek() != null) {
            ArrayList<Date> dates = weeksAdapter.getSelectedWeek().getParticularDate();
            loadEarnings(dates.get(0), dates.get(1));
            dialog.dismiss();
        } else {
            AppUtils.showToast(activity.getResources().getString(R.string.msg_plz_select_date), activity);
        }
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Builds the week picker as a bottom sheet over the current year's weeks. calendar tracks the
     * year on display and changes with the arrow buttons, while maxCalendar stays at the current
     * date as the forward bound; both, with the week list and adapter, are shared by the click
     * handlers below.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showWeekPicker() {
        ArrayList<WeekData> weeks = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        weeks.addAll(weekRangeHelper.getWeeksOfYear(calendar.get(Calendar.YEAR)));
        Dialog dialog = new BottomSheetDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_calender_weekly);
        RecyclerView rcvWeek = dialog.findViewById(R.id.rcvCalender);
        rcvWeek.setLayoutManager(new LinearLayoutManager(activity));
        WeekAdapter weekAdapter = new WeekAdapter(activity, weeks);
        rcvWeek.setAdapter(weekAdapter);
        // A tap only marks the week as chosen in the adapter; nothing loads until the positive
        // button is pressed.
        rcvWeek.addOnItemTouchListener(new RecyclerTouchListener(activity, rcvWeek, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                weekAdapter.selectWeek(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        CustomFontTextView tvYear = dialog.findViewById(R.id.tvYear);
        tvYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        dialog.findViewById(R.id.ivMax).setOnClickListener(v -> nextYear(calendar, maxCalendar, tvYear, weeks, weekAdapter, v));
        dialog.findViewById(R.id.ivMin).setOnClickListener(v -> previousYear(calendar, maxCalendar, tvYear, weeks, weekAdapter, v));
        dialog.findViewById(R.id.btnPositive).setOnClickListener(v -> confirmWeekSelection(weekAdapter, dialog, v));
        dialog.findViewById(R.id.btnNegative).setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Not cancellable, so the sheet closes only through the positive or negative button.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Jumps to the daily tab for a day tapped on the chart. The pager's item 0 is cast to
     * DailyEarningFragment; a parse failure is logged and nothing else happens.
     */
    private void openDayDetail(String dateString) {
        DailyEarningFragment dailyFragment = (DailyEarningFragment) activity.pagerAdapter.getItem(0);
        try {
            Date dateStart = activity.apiManager.shortDateFormat.parse(dateString);
            Date currentDate = new Date();
            // Only a day strictly before the current moment is opened; a day that is not before
            // now, or a null parse, is ignored.
            if (dateStart != null && dateStart.before(currentDate)) {
                dailyFragment.loadEarning(activity.apiManager.dateFormat.format(dateStart));
                // The daily tab's label is rebuilt here in the same ordinal-day plus
                // month-and-year form that DailyEarningFragment uses, since loadEarning does not
                // set it.
                String date = AppUtils.ordinal(Integer.parseInt(activity.apiManager.dayFormat.format(dateStart))) + " " +
                        activity.apiManager.monthYearFormat.format(dateStart);
                dailyFragment.dateText.setText(date);
                activity.viewPager.setCurrentItem(0);
            }
        } catch (ParseException e) {
            Logger.logException(WeeklyEarningFragment.class.getName(), e);
        }
    }

    /**
     * Turns each entry into a bar whose x is its list position, which lets the axis formatter and
     * the selection listener map x back to the same entry. An existing data set is updated in
     * place; one is built only when the chart has none.
     */
    private void updateChart(List<Object> earningList) {
        ArrayList<BarEntry> dataValues = new ArrayList<>();
        boolean hasNegative = false;
        for (int i = 0; i < earningList.size(); i++) {
            // Each item is cast to Analytic and its value parsed as a float; a value that is not
            // numeric makes Float.parseFloat throw.
            float value = Float.parseFloat(((Analytic) earningList.get(i)).getValue());
            if (!hasNegative && value < 0) {
                hasNegative = true;
            }
            dataValues.add(new BarEntry(i, value));
        }
        configureAxes(hasNegative);
        // The first load builds the data set with its styling; later loads swap in the new values
        // and notify both data and chart so the bars redraw.
        if (barChart.getData() == null || barChart.getData().getDataSetCount() <= 0) {
            BarDataSet bars = new BarDataSet(dataValues, "");
            bars.setValueFormatter(new BarValueFormatter());
            bars.setDrawIcons(false);
            bars.setHighLightAlpha(0);
            bars.setColor(chartColor);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(bars);
            BarData finalData = new BarData(dataSets);
            finalData.setValueTextSize(10f);
            finalData.setBarWidth(0.9f);
            barChart.setData(finalData);
        } else {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(dataValues);
            set1.setColor(chartColor);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        }
        barChart.invalidate();
        // Each load replays a two-second vertical grow animation.
        barChart.animateY(2000);
    }

    // Axes start at zero unless some value is negative
    private void configureAxes(boolean hasNegative) {
        if (hasNegative) {
            barChart.getAxisRight().resetAxisMinimum();
            barChart.getAxisLeft().resetAxisMinimum();
        } else {
            barChart.getAxisRight().setAxisMinimum(0f);
            barChart.getAxisLeft().setAxisMinimum(0f);
        }
    }

    /**
     * Requests earnings for a date range. The label uses shortDateFormat while the request sends
     * dateFormat, so the label changes even if the request later fails.
     */
    private void loadEarnings(Date startDate, Date endDate) {
        String dateStart = activity.apiManager.shortDateFormat.format(startDate);
        String dateEnd = activity.apiManager.shortDateFormat.format(endDate);
        dateText.setText(String.format("%s - %s", dateStart, dateEnd));
        AppUtils.showProgress(activity, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("server_token", activity.preferences.getServerToken());
        params.put("provider_id", activity.preferences.getProviderId());
        params.put("start_date", activity.apiManager.dateFormat.format(startDate));
        params.put("end_date", activity.apiManager.dateFormat.format(endDate));

        ApiService service = ApiClient.getClient().create(ApiService.class);
        Call<DayEarningResponse> call = service.getWeeklyEarning(params);
        Callback<DayEarningResponse> listener = new Callback<DayEarningResponse>() {
            @Override
            public void onResponse(Call<DayEarningResponse> call, Response<DayEarningResponse> response) {
                AppUtils.dismissProgress();
                if (response.body() == null) {
                    dataLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                if (response.body().isSuccess()) {
                    earningGroups.clear();
                    analytics.clear();
                    orderItems.clear();
                    // Passes true where the daily tab passes false; updateChart then reads
                    // orderItems as produced by this fill.
                    activity.apiManager.fillDayEarnings(response, earningGroups, analytics, orderItems, true);
                    setupEarningList();
                    setupOrdersList();
                    totalEarningText.setText(String.format("%s%s", response.body().getCurrency(), activity.apiManager.priceFormat.format(response.body().getOrderTotal().getTotalEarning())));
                    payToProviderText.setText(activity.apiManager.priceFormat.format(response.body().getOrderTotal().getPayToProvider()));
                    dataLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // The chart is drawn last, from the same orderItems list the formatter and
                    // selection listener read.
                    updateChart(orderItems);
                } else {
                    AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), activity);
                    dataLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<DayEarningResponse> call, Throwable throwable) {
                // The failure is logged; as in the daily tab, only the progress indicator is
                // dismissed and the layouts keep their prior state.
                Logger.logThrowable(WeeklyEarningFragment.class.getName(), throwable);
                AppUtils.dismissProgress();
            }
        };
        new RetryCallback<>(call, requireActivity(), listener, () -> retryLoad(startDate, endDate)).enqueue();
    }

    /**
     * Binds the analytics list to the two-column grid. It runs on every successful load, so the
     * divider is added only once, while a fresh adapter is bound each time.
     */
    private void setupOrdersList() {
        analyticList.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, RecyclerView.HORIZONTAL);
        dividerItemDecoration.getDrawable().setTint(ResourcesCompat.getColor(getResources(), ThemeUtils.isDarkTheme(activity) ?
                R.color.color_app_divider_dark :
                R.color.color_app_divider_light, null));
        if (analyticList.getItemDecorationCount() == 0) analyticList.addItemDecoration(dividerItemDecoration);
        AnalyticsAdapter analyticsAdapter = new AnalyticsAdapter(analytics);
        analyticList.setAdapter(analyticsAdapter);
        analyticList.setNestedScrollingEnabled(false);
    }

    /**
     * Fixes the chart's look and behavior once: no zoom or scaling, no description, no grid lines,
     * right axis and legend off, and bottom x labels from XAxisFormatter.
     */
    private void setupChart() {
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        // The library draws per-bar value labels only while fewer than 60 entries are visible.
        barChart.setMaxVisibleValueCount(60);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                // The Analytic title is expected to be a date string readable by shortDateFormat
                // in openDayDetail.
                Analytic analytic = (Analytic) orderItems.get(Math.round(entry.getX()));
                openDayDetail(analytic.getTitle());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        XAxis xaxis = barChart.getXAxis();
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xaxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole bar indexes, so each label lines up with one bar.
        xaxis.setGranularity(1f);
        xaxis.setLabelCount(7);
        xaxis.setValueFormatter(new XAxisFormatter());
        xaxis.setTextColor(chartColor);
        YAxis yl = barChart.getAxisLeft();
        yl.setLabelCount(8, false);
        yl.setDrawGridLines(false);
        yl.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yl.setSpaceTop(15f);
        yl.setTextColor(chartColor);
        YAxis yr = barChart.getAxisRight();
        // The right axis is hidden, yet it still gets the same settings and its minimum is changed
        // in configureAxes.
        yr.setEnabled(false);
        yr.setDrawGridLines(false);
        yr.setLabelCount(8, false);
        yr.setSpaceTop(15f);
        yr.setTextColor(chartColor);
        Legend l = barChart.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        l.setTextColor(chartColor);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvOrderDate) {
            showWeekPicker();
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
        ordersTitle = v.findViewById(R.id.tvOrdersTitle);
        // The weekly view hides the payment section of the layout it shares with the daily tab.
        v.findViewById(R.id.llOrderPayment).setVisibility(View.GONE);
        dataLayout = v.findViewById(R.id.llData);
        emptyLayout = v.findViewById(R.id.ivEmpty);
        barChart = v.findViewById(R.id.barChart);
        dayEarningText = v.findViewById(R.id.tvDayEarning);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read first because setupChart and updateChart both color bars and labels with it.
        chartColor = ThemeUtils.textColor(activity);
        barChart.setVisibility(View.VISIBLE);
        dayEarningText.setVisibility(View.VISIBLE);
        weekRangeHelper = new WeekCalendar();
        ordersTitle.setText(activity.getResources().getString(R.string.text_daily_earning));
        ordersTitle.setVisibility(View.GONE);
        dayEarningText.setVisibility(View.GONE);
        earningGroups = new ArrayList<>();
        analytics = new ArrayList<>();
        orderItems = new ArrayList<>();
        dateText.setOnClickListener(this);
        dateText.setText(activity.apiManager.shortDateFormat.format(new Date()));
        setupChart();
        // The first load covers the current week; index 0 is its start and index 1 its end, as in
        // confirmWeekSelection.
        ArrayList<Date> dates = weekRangeHelper.currentWeekBounds();
        loadEarnings(dates.get(0), dates.get(1));
    }

    /**
     * Maps a bar's x value to its entry's title: 2.0 rounds to index 2 and gives the third entry's
     * title, while -1 or any index past the list gives an empty label.
     */
    private class XAxisFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            int index = Math.round(value);
            return index >= 0 && index < orderItems.size() ? ((Analytic) orderItems.get(index)).getTitle() : "";
        }
    }

    /**
     * Adds no overrides, so bar values keep ValueFormatter's base formatting.
     */
    public class BarValueFormatter extends ValueFormatter {
    }
}

package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.OrderPayment;
import com.galvofen.models.datamodels.OrderTotal;
import com.galvofen.models.datamodels.ProviderAnalyticDaily;
import com.galvofen.models.datamodels.WeekData;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DayEarningResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    @SerializedName("currency")
    private String currency;

    @SerializedName("order_total")
    private OrderTotal orderTotal;

    /**
     * The daily and weekly analytics share the ProviderAnalyticDaily type, so both keys must carry
     * the same JSON shape.
     */
    @SerializedName("provider_analytic_daily")
    private ProviderAnalyticDaily providerAnalyticDaily;

    @SerializedName("provider_analytic_weekly")
    private ProviderAnalyticDaily providerAnalyticWeekly;

    /**
     * Both weekday fields reuse WeekData: one is read from day_of_week_order_total and the other
     * from day_of_week_date, and both use the same date1 to date7 string keys inside.
     */
    @SerializedName("day_of_week_order_total")
    private WeekData dayOfWeekOrderTotal;

    @SerializedName("day_of_week_date")
    private WeekData dayOfWeekDate;

    /**
     * Null when order_payments is absent; the list keeps the server's order.
     */
    @SerializedName("order_payments")
    private List<OrderPayment> orderPayments;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public String getCurrency() {
        return currency;
    }

    public OrderTotal getOrderTotal() {
        return orderTotal;
    }

    public ProviderAnalyticDaily getProviderAnalyticDaily() {
        return providerAnalyticDaily;
    }

    public ProviderAnalyticDaily getProviderAnalyticWeekly() {
        return providerAnalyticWeekly;
    }

    public WeekData getDayOfWeekOrderTotal() {
        return dayOfWeekOrderTotal;
    }

    public WeekData getDayOfWeekDate() {
        return dayOfWeekDate;
    }

    public List<OrderPayment> getOrderPayments() {
        return orderPayments;
    }
}

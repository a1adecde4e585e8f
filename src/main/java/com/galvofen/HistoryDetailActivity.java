/*
 * Shows one finished order, fetched by its id, and lets the partner rate the user and the store
 * from it. onCreate reads the id and wires the two rating links, then starts loadDetail.
 * loadDetail posts the provider id, server token and order id through a RetryCallback. A
 * successful body goes to showDetail, which keeps it in detail and fills the order number, store
 * name, product list and invoice. The rating links open a FeedbackBottomSheet built from that kept
 * detail, and onUserFeedbackSubmitted and onStoreFeedbackSubmitted hide the matching link.
 */
package com.galvofen;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.models.datamodels.Order;
import com.galvofen.models.responsemodels.OrderHistoryDetailResponse;
import com.queencar2.driver.R;

import java.util.HashMap;

import adapter.InvoiceAdapter;
import adapter.StoreProductsAdapter;
import app.core.AppUtils;
import app.core.Logger;
import app.dashboard.FeedbackBottomSheet;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A completed order from the history (extra "order_id"): its products, its invoice and the
 * feedback the partner may still give to the user and to the store.
 */
public class HistoryDetailActivity extends BaseActivity {
    /**
     * Taken from the intent and sent as request_id, both in the load request and in the feedback
     * arguments; it is null if the extra is absent.
     */
    private String orderId;
    /**
     * Stays null until showDetail runs for a successful response.
     */
    private OrderHistoryDetailResponse detail;
    private TextView rateUserView, rateStoreView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        initToolbar();
        setToolbarIconsVisible(true);
        setTitle(getString(R.string.text_history));
        orderId = getIntent().getStringExtra("order_id");
        rateUserView = findViewById(R.id.tvRateUser);
        rateStoreView = findViewById(R.id.tvRateStore);
        rateUserView.setOnClickListener(this);
        rateStoreView.setOnClickListener(this);
        loadDetail();
    }

    @Override
    public void onClick(View view) {
        // Taps before the load finishes, or after a failed one, do nothing, because openFeedback
        // reads the order and the rated party from detail.
        if (detail == null) return;
        if (view.getId() == R.id.tvRateUser) {
            // The same key names the Parcelable in the sheet arguments and tags the sheet in the
            // fragment manager.
            openFeedback("USER_DETAIL", detail.getUserDetail(), detail.getUserDetail().getImageUrl());
        } else if (view.getId() == R.id.tvRateStore) {
            openFeedback("STORE_DETAIL", detail.getStoreDetail(), detail.getStoreDetail().getImageUrl());
        }
    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }

    /**
     * Hiding the link stops a second rating from this screen; the link stays hidden because
     * nothing here shows it again unless showDetail runs again.
     */
    public void onUserFeedbackSubmitted() {
        rateUserView.setVisibility(View.GONE);
    }

    public void onStoreFeedbackSubmitted() {
        rateStoreView.setVisibility(View.GONE);
    }

    private void openFeedback(String key, Parcelable who, String imageUrl) {
        Order order = detail.getOrder();
        Bundle args = new Bundle();
        args.putString("request_id", orderId);
        args.putString("image_url", imageUrl);
        args.putString("wallet_currency_code", currentOrder.getCurrency());
        args.putString("start_date", order.getCreatedAt());
        // A missing payment gives an empty amount string rather than a formatted zero.
        args.putString("amount", detail.getOrderPayment() == null ? "" : apiManager.priceFormat.format(detail.getOrderPayment().getTotal()));
        args.putParcelable(key, who);
        FeedbackBottomSheet sheet = new FeedbackBottomSheet();
        sheet.setArguments(args);
        sheet.show(getSupportFragmentManager(), key);
    }

    private void showDetail(OrderHistoryDetailResponse body) {
        detail = body;
        Order order = body.getOrder();
        ((TextView) findViewById(R.id.tvOrderNumber)).setText(getString(R.string.text_order_number) + " #" + order.getOrderUniqueId());
        ((TextView) findViewById(R.id.tvStoreName)).setText(order.getStoreName());
        RecyclerView products = findViewById(R.id.rcvOrderProducts);
        products.setLayoutManager(new LinearLayoutManager(this));
        // Without order details the product list gets no adapter and stays empty.
        if (order.getOrderDetails() != null)
            products.setAdapter(new StoreProductsAdapter(this, order.getOrderDetails(), currentOrder.getCurrency(), true, order.getDeliveryType()));
        RecyclerView invoice = findViewById(R.id.rcvInvoice);
        invoice.setLayoutManager(new LinearLayoutManager(this));
        if (body.getOrderPayment() != null)
            invoice.setAdapter(new InvoiceAdapter(apiManager.buildPaymentInvoices(body.getOrderPayment(), order.getDeliveryType())));
        // Each link shows only when its party exists and is not yet rated; for example, a store
        // that is present with isProviderRatedToStore true stays hidden.
        rateUserView.setVisibility(body.getUserDetail() == null || body.isProviderRatedToUser() ? View.GONE : View.VISIBLE);
        rateStoreView.setVisibility(body.getStoreDetail() == null || body.isProviderRatedToStore() ? View.GONE : View.VISIBLE);
    }

    private void loadDetail() {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("provider_id", preferences.getProviderId());
        map.put("server_token", preferences.getServerToken());
        map.put("request_id", orderId);
        Call<OrderHistoryDetailResponse> call = ApiClient.getClient().create(ApiService.class).getRequestHistoryDetail(map);
        // loadDetail itself is passed as the retry action; each run shows progress again and
        // builds a fresh request map.
        new RetryCallback<>(call, this, new Callback<OrderHistoryDetailResponse>() {
            @Override
            public void onResponse(Call<OrderHistoryDetailResponse> call, Response<OrderHistoryDetailResponse> response) {
                if (!apiManager.checkResponse(response)) return;
                AppUtils.dismissProgress();
                // A body that reports failure goes to handleError with its code and status phrase,
                // and detail keeps its previous value.
                if (response.body().isSuccess()) {
                    showDetail(response.body());
                } else {
                    AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), HistoryDetailActivity.this);
                }
            }

            @Override
            public void onFailure(Call<OrderHistoryDetailResponse> call, Throwable t) {
                // A network failure is only logged and the progress hidden, so the screen keeps
                // what it showed before.
                Logger.logThrowable(HistoryDetailActivity.class.getName(), t);
                AppUtils.dismissProgress();
            }
        }, this::loadDetail).enqueue();
    }
}

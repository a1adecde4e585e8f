/*
 * Drives one accepted request from its first status fetch to completion or cancellation.
 * loadRequestStatus and changeStatus both feed showOrder, which sets order and deliveryStatus; the
 * tap handlers read these two fields, and onClick ignores taps until order is set. Reaching 25
 * switches the status button to the invoice path: loadInvoice, showInvoice, completeOrder, then
 * completeOrderRequest, which ends the trip and opens feedback. Cancelling fetches the reasons,
 * shows a sheet, posts the chosen reason, ends the trip and goes home. Each server call runs
 * through RetryCallback, with a retry action that reruns the same method with the same arguments.
 */
package com.galvofen;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvofen.models.datamodels.Order;
import com.galvofen.models.datamodels.OrderPayment;
import com.galvofen.models.datamodels.UserDetail;
import com.galvofen.models.responsemodels.CancellationReasonsResponse;
import com.galvofen.models.responsemodels.CompleteOrderResponse;
import com.galvofen.models.responsemodels.InvoiceResponse;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.galvofen.models.responsemodels.OrderStatusResponse;
import com.queencar2.driver.R;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.CourierAdapter;
import adapter.ImagePagerAdapter;
import adapter.InvoiceAdapter;
import adapter.OrderDetailAdapter;
import adapter.ReasonAdapter;
import adapter.StoreProductsAdapter;
import app.core.AppUtils;
import app.core.Logger;
import app.dashboard.FeedbackBottomSheet;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;
import app.storage.LocationStore;
import app.storage.TrackStore;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The delivery the partner is working on. Extras: "order_id" (the request id), "is_bring_change",
 * "from_notification". The status button walks the request through 11 accepted, 13 coming,
 * 15 arrived, 17 picked up, 19 started, 21 at destination and 25 delivered; at 25 the invoice is
 * shown, and completing sends the stored trip locations, then asks for feedback.
 */
public class ActiveDeliveryActivity extends BaseActivity {
    /**
     * Must stay in ascending order, because nextStatus returns the first entry above the current
     * status.
     */
    private static final int[] STATUS_STEPS = {11, 13, 15, 17, 19, 21, 25};
    /**
     * At or above this value the status button opens the invoice instead of posting a status, and
     * showOrder stops setting the active-request flag.
     */
    private static final int STATUS_DELIVERED = 25;

    /**
     * Taken from the "order_id" extra and sent as request_id in every call; the chat screen gets
     * order.getId() separately.
     */
    private String requestId;
    private boolean isBringChange, fromNotification;
    private Order order;
    /**
     * Holds the int default 0 until the first successful response. onClick cannot use it before
     * then, because order is still null.
     */
    private int deliveryStatus;
    /**
     * One list shared by CourierAdapter, showOrder and showItemImageDialog. It is refilled in
     * place and never replaced, since the adapter keeps this instance.
     */
    private final ArrayList<String> courierImages = new ArrayList<>();

    private TextView orderNumberText, customerNameText, pickupAddressText, destinationAddressText, statusText;
    private Button statusButton;
    private RecyclerView productList, courierList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_delivery);
        initToolbar();
        setToolbarIconsVisible(true);
        setTitle(getString(R.string.text_active_deliveries));
        // Missing extras leave requestId null and both flags false.
        requestId = getIntent().getStringExtra("order_id");
        isBringChange = getIntent().getBooleanExtra("is_bring_change", false);
        fromNotification = getIntent().getBooleanExtra("from_notification", false);

        orderNumberText = findViewById(R.id.tvOrderNumber);
        customerNameText = findViewById(R.id.tvCustomerName);
        pickupAddressText = findViewById(R.id.tvPickupAddress);
        destinationAddressText = findViewById(R.id.tvDestinationAddress);
        statusText = findViewById(R.id.tvDeliveryStatus);
        statusButton = findViewById(R.id.btnChangeStatus);
        productList = findViewById(R.id.rcvOrderProducts);
        productList.setLayoutManager(new LinearLayoutManager(this));
        courierList = findViewById(R.id.rcvCourierImages);
        courierList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is bound once here to the shared list; showOrder only notifies it.
        courierList.setAdapter(new CourierAdapter(this, courierImages));
        statusButton.setOnClickListener(this);
        findViewById(R.id.btnCancelOrder).setOnClickListener(this);
        findViewById(R.id.ivCall).setOnClickListener(this);
        findViewById(R.id.ivChat).setOnClickListener(this);
        findViewById(R.id.tvOrderDetails).setOnClickListener(this);
        // loadRequestStatus becomes the base class's order-update listener, so such updates fetch
        // the status again.
        setOrderUpdateListener(this::loadRequestStatus);
        // The first fetch; order stays null until it succeeds.
        loadRequestStatus();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps are ignored until a status response has carried an order, which the call, chat and
        // detail handlers read.
        if (order == null) return;
        if (id == R.id.btnChangeStatus) {
            // For example, status 25 reopens the invoice, while status 17 posts 19.
            if (deliveryStatus >= STATUS_DELIVERED) loadInvoice();
            else changeStatus(nextStatus());
        } else if (id == R.id.btnCancelOrder) {
            loadCancellationReasons();
        } else if (id == R.id.ivCall) {
            UserDetail user = customer();
            // Dialling is skipped when no customer is known.
            if (user != null) AppUtils.dialPhone(this, user.getPhone());
        } else if (id == R.id.ivChat) {
            openChat();
        } else if (id == R.id.tvOrderDetails) {
            loadOrderInfo();
        }
    }

    @Override
    protected void onBackAction() {
        // The toolbar's back action follows the same rule as the Back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification the task holds nothing else, so Back leads home.
        if (fromNotification || isTaskRoot()) goHome();
        else super.onBackPressed();
    }

    /**
     * The customer is the user of the first destination. It is null when there are no
     * destinations, and callers handle that case.
     */
    private UserDetail customer() {
        return order.getDestinationAddresses() == null || order.getDestinationAddresses().isEmpty() ? null
                : order.getDestinationAddresses().get(0).getUserDetails();
    }

    /**
     * Scans the ascending steps for the first one above the current status: 13 gives 15 and 12
     * gives 13, while 25 or more finds none and falls back to 25.
     */
    private int nextStatus() {
        for (int step : STATUS_STEPS) {
            if (step > deliveryStatus) return step;
        }
        return STATUS_DELIVERED;
    }

    /**
     * 9 has its own label although it is not a step; 25 and any unlisted value show the
     * complete-order text.
     */
    private String statusLabel(int status) {
        switch (status) {
            case 9: return getString(R.string.text_offer_not_accepted);
            case 11: return getString(R.string.msg_delivery_man_accepted);
            case 13: return getString(R.string.msg_delivery_man_coming);
            case 15: return getString(R.string.msg_delivery_man_arrived);
            case 17: return getString(R.string.msg_delivery_man_picked_order);
            case 19: return getString(R.string.text_tap_here_to_start);
            case 21: return getString(R.string.msg_delivery_man_arrived_at_destination);
            default: return getString(R.string.text_complete_order);
        }
    }

    /**
     * A new map is built on each call, so cancelRequest can add cancel_reasons without touching
     * other requests.
     */
    private HashMap<String, Object> requestParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("provider_id", preferences.getProviderId());
        map.put("server_token", preferences.getServerToken());
        map.put("request_id", requestId);
        return map;
    }

    /**
     * Builds the service from ApiClient.getClient() on every call.
     */
    private ApiService api() {
        return ApiClient.getClient().create(ApiService.class);
    }

    private void showOrder(OrderStatusResponse body) {
        order = body.getOrder();
        // Both fields are set before the null check below, so the status advances even when the
        // response has no order.
        deliveryStatus = body.getDeliveryStatus();
        // Taken on (accepted, not yet delivered): the update service stores and sends the trip's points.
        if (deliveryStatus >= STATUS_STEPS[0] && deliveryStatus < STATUS_DELIVERED) preferences.setHasActiveRequest(true);
        // With no order, the views keep their earlier values.
        if (order == null) return;
        orderNumberText.setText(getString(R.string.text_order_number) + " #" + order.getOrderUniqueId());
        UserDetail user = customer();
        // Falls back to the store name when no customer is known.
        customerNameText.setText(user == null ? order.getStoreName() : user.getName());
        if (order.getPickupAddresses() != null && !order.getPickupAddresses().isEmpty())
            pickupAddressText.setText(order.getPickupAddresses().get(0).getAddress());
        if (order.getDestinationAddresses() != null && !order.getDestinationAddresses().isEmpty())
            destinationAddressText.setText(order.getDestinationAddresses().get(0).getAddress());
        statusText.setText(statusLabel(deliveryStatus));
        // The button names the step it will post: at 15 it shows the picked-up label for 17, and
        // from 25 on it shows the complete-order label.
        statusButton.setText(statusLabel(deliveryStatus >= STATUS_DELIVERED ? STATUS_DELIVERED : nextStatus()));
        if (order.getOrderDetails() != null)
            productList.setAdapter(new StoreProductsAdapter(this, order.getOrderDetails(), currentOrder.getCurrency(), true, order.getDeliveryType()));
        // Refilled from the latest response, so images from an earlier response do not linger.
        courierImages.clear();
        if (order.getCourierItemsImages() != null) courierImages.addAll(order.getCourierItemsImages());
        courierList.getAdapter().notifyDataSetChanged();
        // The image strip is hidden when the order has no courier images.
        courierList.setVisibility(courierImages.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Shows the courier item images in a pager, opened at the tapped one. */
    public void showItemImageDialog(int position) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_item_image);
        ViewPager pager = dialog.findViewById(R.id.vpItemImages);
        // The pager pages the same shared list, so position is an index into courierImages.
        pager.setAdapter(new ImagePagerAdapter(this, courierImages, R.layout.item_image_pager));
        pager.setCurrentItem(position);
        dialog.show();
    }

    private void openChat() {
        UserDetail user = customer();
        Intent intent = new Intent(this, ChatActivity.class);
        // The chat gets both ids: the order's own id here and the request id below.
        intent.putExtra("order_id", order.getId());
        intent.putExtra("type", "23");
        intent.putExtra("receiver_id", order.getUserId());
        intent.putExtra("request_id", requestId);
        intent.putExtra("title", user == null ? "" : user.getName());
        intent.putExtra("is_bring_change", isBringChange);
        // Always false here, because the chat is opened from inside this task rather than from a
        // notification.
        intent.putExtra("from_notification", false);
        startActivity(intent);
    }

    /**
     * Used for the first load, for order updates and for retries. Each run shows progress and ends
     * in showOrder or an error message.
     */
    private void loadRequestStatus() {
        AppUtils.showProgress(this, false);
        Call<OrderStatusResponse> call = api().getRequestStatus(requestParams());
        new RetryCallback<>(call, this, new Callback<OrderStatusResponse>() {
            @Override
            public void onResponse(Call<OrderStatusResponse> call, Response<OrderStatusResponse> response) {
                if (!apiManager.checkResponse(response)) return;
                AppUtils.dismissProgress();
                if (response.body().isSuccess()) {
                    // showOrder is the only place that sets order and deliveryStatus.
                    showOrder(response.body());
                } else {
                    AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), ActiveDeliveryActivity.this);
                }
            }

            @Override
            public void onFailure(Call<OrderStatusResponse> call, Throwable t) {
                Logger.logThrowable(ActiveDeliveryActivity.class.getName(), t);
                AppUtils.dismissProgress();
            }
        }, this::loadRequestStatus).enqueue();
    }

    /**
     * The status comes from onClick through nextStatus; the server's reply, not this value,
     * becomes deliveryStatus.
     */
    private void changeStatus(final int status) {
        AppUtils.showProgress(this, false);
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("provider_id", ApiClient.textBody(preferences.getProviderId()));
        fields.put("server_token", ApiClient.textBody(preferences.getServerToken()));
        fields.put("request_id", ApiClient.textBody(requestId));
        fields.put("delivery_status", ApiClient.textBody(status));
        Call<OrderStatusResponse> call = api().changeRequestStatus(null, fields);
        new RetryCallback<>(call, this, new Callback<OrderStatusResponse>() {
            @Override
            public void onResponse(Call<OrderStatusResponse> call, Response<OrderStatusResponse> response) {
                if (!apiManager.checkResponse(response)) return;
                AppUtils.dismissProgress();
                if (response.body().isSuccess()) {
                    showOrder(response.body());
                    // A successful move to 25 opens the invoice at once, the same path the button
                    // takes at 25.
                    if (deliveryStatus >= STATUS_DELIVERED) loadInvoice();
                } else {
                    AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), ActiveDeliveryActivity.this);
                }
            }

            @Override
            public void onFailure(Call<OrderStatusResponse> call, Throwable t) {
                Logger.logThrowable(ActiveDeliveryActivity.class.getName(), t);
                AppUtils.dismissProgress();
            }
        }, () -> changeStatus(status)).enqueue();
    }

    /** The order's products, once the server has the info request. */
    private void loadOrderInfo() {
        AppUtils.showProgress(this, false);
        Call<IsSuccessResponse> call = api().getOrderInfo(requestParams());
        new RetryCallback<>(call, this, new Callback<IsSuccessResponse>() {
            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                if (!apiManager.checkResponse(response)) return;
                AppUtils.dismissProgress();
                // A success with no order details shows nothing; the error path runs only when the
                // server reports failure.
                if (response.body().isSuccess() && order.getOrderDetails() != null) {
                    BottomSheetDialog sheet = new BottomSheetDialog(ActiveDeliveryActivity.this);
                    sheet.setContentView(R.layout.dialog_order_detail);
                    RecyclerView list = sheet.findViewById(R.id.rcvOrderDetail);
                    list.setLayoutManager(new LinearLayoutManager(ActiveDeliveryActivity.this));
                    list.setAdapter(new OrderDetailAdapter(order.getOrderDetails(), order.getDeliveryType()));
                    sheet.show();
                } else if (!response.body().isSuccess()) {
                    AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), ActiveDeliveryActivity.this);
                }
            }

            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable(ActiveDeliveryActivity.class.getName(), t);
                AppUtils.dismissProgress();
            }
        }, this::loadOrderInfo).enqueue();
    }

    private void loadCancellationReasons() {
        AppUtils.showProgress(this, false);
        // The reasons are fetched fresh on every tap of the cancel button.
        Call<CancellationReasonsResponse> call = api().getCancellationReasons(requestParams());
        new RetryCallback<>(call, this, new Callback<CancellationReasonsResponse>() {
            @Override
            public void onResponse(Call<CancellationReasonsResponse> call, Response<CancellationReasonsResponse> response) {
                if (!apiManager.checkResponse(response)) return;
                AppUtils.dismissProgress();
                if (response.body().isSuccess()) {
                    showCancelSheet(response.body().getReasons());
                } else {
                    AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), ActiveDeliveryActivity.this);
                }
            }

            @Override
            public void onFailure(Call<CancellationReasonsResponse> call, Throwable t) {
                Logger.logThrowable(ActiveDeliveryActivity.class.getName(), t);
                AppUtils.dismissProgress();
            }
        }, this::loadCancellationReasons).enqueue();
    }

    private void showCancelSheet(final List<String> reasons) {
        final BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(R.layout.dialog_cancel_reason);
        // A one-element array lets the adapter override and the confirm lambda share the choice,
        // since captured locals must be effectively final.
        final String[] selected = new String[1];
        RecyclerView list = sheet.findViewById(R.id.rcvCancelReason);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ReasonAdapter(reasons) {
            @Override
            public void onReasonSelected(int position) {
                selected[0] = reasons.get(position);
            }
        });
        sheet.findViewById(R.id.btnPositive).setOnClickListener(v -> {
            // Without a selection the sheet stays open and only a toast is shown.
            if (TextUtils.isEmpty(selected[0])) {
                AppUtils.showToast(getString(R.string.msg_plz_select_reason), this);
            } else {
                // The sheet closes before cancelRequest runs; a failed call does not reopen it.
                sheet.dismiss();
                cancelRequest(selected[0]);
            }
        });
        // Closing with the negative button sends nothing.
        sheet.findViewById(R.id.btnNegative).setOnClickListener(v -> sheet.dismiss());
        sheet.show();
    }

    private void cancelRequest(final String reason) {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> map = requestParams();
        // Added to this call's own copy of the parameters.
        map.put("cancel_reasons", reason);
        Call<IsSuccessResponse> call = api().cancelOrRejectRequest(map);
        new RetryCallback<>(call, this, new Callback<IsSuccessResponse>() {
            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                if (!apiManager.checkResponse(response)) return;
                AppUtils.dismissProgress();
                if (response.body().isSuccess()) {
                    // endTrip runs only after the server confirms the cancel, and before goHome.
                    endTrip();
                    goHome();
                } else {
                    // A refused cancel keeps the screen and the stored trip points.
                    AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), ActiveDeliveryActivity.this);
                }
            }

            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable(ActiveDeliveryActivity.class.getName(), t);
                AppUtils.dismissProgress();
            }
        }, () -> cancelRequest(reason)).enqueue();
    }

    /** The trip ends (completed or cancelled): its points must not count in the next trip's distance. */
    private void endTrip() {
        LocationStore.getInstance(this).clear();
        TrackStore.getInstance(this).clear();
        // Unsets the flag that showOrder sets for statuses 11 through 24.
        preferences.setHasActiveRequest(false);
    }

    private void loadInvoice() {
        AppUtils.showProgress(this, false);
        // Reached from the status button at 25, after a successful change to 25, and again on
        // retry.
        Call<InvoiceResponse> call = api().getInvoice(requestParams());
        new RetryCallback<>(call, this, new Callback<InvoiceResponse>() {
            @Override
            public void onResponse(Call<InvoiceResponse> call, Response<InvoiceResponse> response) {
                if (!apiManager.checkResponse(response)) return;
                AppUtils.dismissProgress();
                if (response.body().isSuccess()) {
                    showInvoice(response.body());
                } else {
                    AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), ActiveDeliveryActivity.this);
                }
            }

            @Override
            public void onFailure(Call<InvoiceResponse> call, Throwable t) {
                Logger.logThrowable(ActiveDeliveryActivity.class.getName(), t);
                AppUtils.dismissProgress();
            }
        }, this::loadInvoice).enqueue();
    }

    private void showInvoice(final InvoiceResponse invoice) {
        // The customer's app shows the invoice once the server is told; the result changes nothing here.
        api().showRequestInvoice(requestParams()).enqueue(new Callback<IsSuccessResponse>() {
            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
            }

            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                // A failure is only logged; the invoice sheet opens anyway.
                Logger.logThrowable(ActiveDeliveryActivity.class.getName(), t);
            }
        });
        final BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(R.layout.dialog_invoice);
        // Back does not close the sheet; the Complete button dismisses it and runs completeOrder.
        sheet.setCancelable(false);
        RecyclerView list = sheet.findViewById(R.id.rcvInvoice);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new InvoiceAdapter(apiManager.buildPaymentInvoices(invoice.getOrderPayment(), order.getDeliveryType())));
        sheet.findViewById(R.id.btnCompleteOrder).setOnClickListener(v -> {
            sheet.dismiss();
            completeOrder();
        });
        sheet.show();
    }

    /** Gathers the stored trip points (LocationStore, then TrackStore); the callbacks call completeOrderRequest. */
    private void completeOrder() {
        // The progress shown here stays up through both store loads and is next dismissed in
        // completeOrderRequest's handlers.
        AppUtils.showProgress(this, false);
        // Each completion starts from fresh empty lists and arrays and a new parameter map, so a
        // second attempt does not reuse earlier points.
        LocationStore.getInstance(this).load(new CompleteOrderLocationCallback(this, new ArrayList<double[]>(),
                new JSONArray(), requestParams(), new ArrayList<double[]>(), new JSONArray()));
    }

    /**
     * Package-private so that the location callback can call it; the raw map is passed to
     * completeRequest as received.
     */
    void completeOrderRequest(final HashMap params) {
        // runOnUiThread runs the block at once on the main thread, and posts it there from any
        // other thread.
        runOnUiThread(() -> {
            Call<CompleteOrderResponse> call = api().completeRequest(params);
            new RetryCallback<>(call, this, new Callback<CompleteOrderResponse>() {
                @Override
                public void onResponse(Call<CompleteOrderResponse> call, Response<CompleteOrderResponse> response) {
                    if (!apiManager.checkResponse(response)) return;
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        // The stored points are cleared only after the server confirms, so a
                        // refused completion keeps them for another attempt.
                        endTrip();
                        showFeedback(response.body().getOrderPayment());
                    } else {
                        // A refused completion leaves the screen as it was, and the status button
                        // at 25 leads to completing again.
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), ActiveDeliveryActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<CompleteOrderResponse> call, Throwable t) {
                    Logger.logThrowable(ActiveDeliveryActivity.class.getName(), t);
                    AppUtils.dismissProgress();
                }
            }, () -> completeOrderRequest(params)).enqueue();
        });
    }

    private void showFeedback(OrderPayment payment) {
        UserDetail user = customer();
        Bundle args = new Bundle();
        args.putString("request_id", requestId);
        // An empty string is sent when no customer is known, just as amount is empty without a
        // payment.
        args.putString("image_url", user == null ? "" : user.getImageUrl());
        args.putString("wallet_currency_code", currentOrder.getCurrency());
        args.putString("start_date", order.getCreatedAt());
        args.putString("amount", payment == null ? "" : apiManager.priceFormat.format(payment.getTotal()));
        args.putParcelable("new_order", order);
        FeedbackBottomSheet sheet = new FeedbackBottomSheet();
        sheet.setArguments(args);
        // Not cancelable, so Back or a tap outside does not close the feedback sheet.
        sheet.setCancelable(false);
        sheet.show(getSupportFragmentManager(), "FEEDBACK");
    }
}

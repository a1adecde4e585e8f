/*
 * Shows an incoming request in a full-width popup, with a beep that plays from show until dismiss.
 * The constructor fills the texts through updateOrder and, when a time is given, starts a
 * CountDownTimer whose finish calls close. Each answer and the timeout end in close, which
 * dismisses the popup (cancelling the timer and the beep) and then runs onUpdate. Accept and
 * reject each post one server call through RetryCallback, whose retry action reruns the whole
 * method.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvofen.ActiveDeliveryActivity;
import com.galvofen.models.datamodels.AvailableOrder;
import com.galvofen.models.datamodels.Order;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.galvofen.models.responsemodels.OrderStatusResponse;
import com.queencar2.driver.R;

import java.util.HashMap;
import java.util.Map;

import app.core.AppUtils;
import app.core.BeepPlayer;
import app.core.Logger;
import app.core.SessionManager;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.ResponseParser;
import app.network.RetryCallback;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * New-order popup. pushData1 is the request JSON (an AvailableOrder), pushData2 the seconds left to
 * answer. Accept sets delivery status 11 and opens the active delivery; reject refuses the request.
 * Either answer, or the time running out, closes the popup and runs onUpdate.
 */
public class NewOrderDialog extends Dialog implements View.OnClickListener {
    /**
     * Sent as delivery_status on accept. It is the first entry of
     * ActiveDeliveryActivity.STATUS_STEPS, so once the server reports 11 that screen's status
     * button posts 13 next.
     */
    private static final int STATUS_ACCEPTED = 11;
    private final Activity activity;
    private final Runnable onUpdate;
    private final SessionManager preferences;
    /**
     * Replaced by each updateOrder call, and null when the JSON yields nothing; onClick then only
     * closes.
     */
    private AvailableOrder request;
    private CountDownTimer timer;

    public NewOrderDialog(Activity activity, String pushData1, String pushData2, Runnable onUpdate) {
        super(activity);
        this.activity = activity;
        this.onUpdate = onUpdate;
        this.preferences = SessionManager.getInstance(activity);
        // A window feature has to be requested before setContentView, so these two calls keep this
        // order.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_new_order);
        setCancelable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        findViewById(R.id.btnAccept).setOnClickListener(this);
        findViewById(R.id.btnReject).setOnClickListener(this);
        updateOrder(pushData1);
        // No timer is started when pushData2 is null or empty, so the popup waits for a button. A
        // non-numeric value makes parseInt throw out of the constructor.
        if (!TextUtils.isEmpty(pushData2)) startTimer(Integer.parseInt(pushData2));
    }

    /** Shows the given request JSON in place of the current one. */
    public void updateOrder(String pushData1) {
        // request is assigned before the checks below, so even an update with no orders replaces
        // it, while the texts keep showing the earlier order.
        request = ApiClient.getGson().fromJson(pushData1, AvailableOrder.class);
        if (request == null || request.getOrderList() == null || request.getOrderList().isEmpty()) return;
        Order order = request.getOrderList().get(0);
        ((TextView) findViewById(R.id.tvStoreName)).setText(order.getStoreName());
        ((TextView) findViewById(R.id.tvOrderNumber)).setText(activity.getString(R.string.text_order_number) + " #" + order.getOrderUniqueId());
        // Each address line is set only when its list has an entry; otherwise it keeps its
        // previous text.
        if (order.getPickupAddresses() != null && !order.getPickupAddresses().isEmpty())
            ((TextView) findViewById(R.id.tvPickupAddress)).setText(order.getPickupAddresses().get(0).getAddress());
        if (order.getDestinationAddresses() != null && !order.getDestinationAddresses().isEmpty())
            ((TextView) findViewById(R.id.tvDestinationAddress)).setText(order.getDestinationAddresses().get(0).getAddress());
    }

    private void startTimer(int seconds) {
        final TextView timeLeft = findViewById(R.id.tvTimeLeft);
        // The long multiply keeps large values from overflowing int: 30 seconds gives 30000 ms,
        // with a tick every 1000 ms.
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 29400 ms shows 29.
                timeLeft.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Running out goes through the same close as an answer, so onUpdate also runs on
                // timeout.
                close();
            }
        };
        timer.start();
    }

    @Override
    public void show() {
        super.show();
        BeepPlayer.getInstance(activity).play();
    }

    @Override
    public void dismiss() {
        // Cancelling stops onFinish from calling close a second time after an answer has already
        // closed the popup.
        if (timer != null) timer.cancel();
        BeepPlayer.getInstance(activity).stop(activity);
        super.dismiss();
    }

    private void close() {
        // dismiss is skipped when the popup is already hidden, but onUpdate still runs each time
        // close is called.
        if (isShowing()) dismiss();
        if (onUpdate != null) onUpdate.run();
    }

    @Override
    public void onClick(View v) {
        // Without a parsed request there is no id to send, so any tap just closes.
        if (request == null) {
            close();
        } else if (v.getId() == R.id.btnAccept) {
            acceptOrder();
        } else if (v.getId() == R.id.btnReject) {
            rejectOrder();
        }
    }

    private void acceptOrder() {
        AppUtils.showProgress(activity, false);
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("provider_id", ApiClient.textBody(preferences.getProviderId()));
        fields.put("server_token", ApiClient.textBody(preferences.getServerToken()));
        fields.put("request_id", ApiClient.textBody(request.getId()));
        fields.put("delivery_status", ApiClient.textBody(STATUS_ACCEPTED));
        Call<OrderStatusResponse> call = ApiClient.getClient().create(ApiService.class).changeRequestStatus(null, fields);
        // On retry, RetryCallback calls acceptOrder again, which rebuilds the fields and shows
        // progress anew.
        new RetryCallback<>(call, activity, new Callback<OrderStatusResponse>() {
            @Override
            public void onResponse(Call<OrderStatusResponse> call, Response<OrderStatusResponse> response) {
                if (!ResponseParser.getInstance().checkResponse(response)) return;
                AppUtils.dismissProgress();
                if (response.body().isSuccess()) {
                    // close comes first, so the popup is gone and onUpdate has run before the
                    // delivery screen starts.
                    close();
                    Intent intent = new Intent(activity, ActiveDeliveryActivity.class);
                    // The request id travels under "order_id"; ActiveDeliveryActivity reads it as
                    // its requestId.
                    intent.putExtra("order_id", request.getId());
                    intent.putExtra("is_bring_change", request.getOrderList() != null && !request.getOrderList().isEmpty() && request.getOrderList().get(0).isBringChange());
                    activity.startActivity(intent);
                } else {
                    AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), activity);
                    close();
                }
            }

            @Override
            public void onFailure(Call<OrderStatusResponse> call, Throwable t) {
                // On failure the popup stays open and the timer keeps running, so the partner can
                // tap again.
                Logger.logThrowable(NewOrderDialog.class.getName(), t);
                AppUtils.dismissProgress();
            }
        }, this::acceptOrder).enqueue();
    }

    private void rejectOrder() {
        AppUtils.showProgress(activity, false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("provider_id", preferences.getProviderId());
        map.put("server_token", preferences.getServerToken());
        map.put("request_id", request.getId());
        Call<IsSuccessResponse> call = ApiClient.getClient().create(ApiService.class).cancelOrRejectRequest(map);
        new RetryCallback<>(call, activity, new Callback<IsSuccessResponse>() {
            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                if (!ResponseParser.getInstance().checkResponse(response)) return;
                AppUtils.dismissProgress();
                if (!response.body().isSuccess()) {
                    AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), activity);
                }
                // The popup closes whether or not the server accepted the rejection.
                close();
            }

            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable(NewOrderDialog.class.getName(), t);
                AppUtils.dismissProgress();
            }
        }, this::rejectOrder).enqueue();
    }
}

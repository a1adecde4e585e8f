/*
 * Asks the backend to place a voice call for an order between the current provider and another
 * party, with a progress overlay up while the request runs. The request carries the order id, the
 * provider id and server token from SessionManager, and the callee type. RetryCallback sends it;
 * when a retry is requested, callUser runs again with the same arguments and shows the overlay
 * again. A successful reply shows an alert built from the call message string, and the pressed
 * view is disabled for five seconds after any reply.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import app.dialog.CustomAlertDialog;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.queencar2.driver.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallRequester {

    private static final String TAG = "e0";

    public static void callUser(Activity activity, View view, String orderId, String callToUserType) {

        AppUtils.showProgress(activity, false);

        HashMap<String, Object> map = new HashMap<>();

        map.put("order_id", orderId);
        map.put("provider_id", app.core.SessionManager.getInstance(activity).getProviderId());
        map.put("server_token", app.core.SessionManager.getInstance(activity).getServerToken());
        map.put("call_to_usertype", callToUserType);

        Call<IsSuccessResponse> apiCall = ApiClient.getClient().create(ApiService.class).twilioVoiceCall(map);

        Callback<IsSuccessResponse> apiCallback = new Callback<IsSuccessResponse>() {
            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                AppUtils.dismissProgress();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        showCallDialog(activity);
                    }
                }
                // Runs for every reply, successful or not, so the view cannot be pressed again for
                // 5000 ms; on a failure it stays enabled.
                view.setEnabled(false);
                // Handler() binds to the current thread's looper, so the view is re-enabled on the
                // thread that delivered the reply.
                new Handler().postDelayed(() -> enableView(view), 5000);
            }

            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                AppUtils.dismissProgress();
                Logger.logThrowable(TAG, t);
            }

            private static void enableView(View view) {
                view.setEnabled(true);
            }
        };

        new RetryCallback<>(apiCall, activity, apiCallback, () -> retryCall(activity, view, orderId, callToUserType)).enqueue();
    }

    private static void retryCall(Activity activity, View view, String orderId, String callToUserType) {
        callUser(activity, view, orderId, callToUserType);
    }

    private static void showCallDialog(Activity activity) {
        // The alert is skipped once the activity is finishing; both of its buttons only dismiss
        // it.
        if (!activity.isFinishing()) {
            CustomAlertDialog mAlertDialog =
                    new CustomAlertDialog(activity,
                            activity.getString(R.string.text_alert),
                            activity.getString(R.string.text_call_message),
                            activity.getString(R.string.text_ok)) {
                        @Override
                        public void onRightClicked() {
                            dismiss();
                        }

                        @Override
                        public void onLeftClicked() {
                            dismiss();
                        }
                    };
            mAlertDialog.show();
        }
    }
}

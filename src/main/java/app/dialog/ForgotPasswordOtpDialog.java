/*
 * Verifies a one-time code sent to a phone number for password recovery, inside a non-cancellable
 * bottom sheet. The constructor starts a 60-second countdown that keeps the resend link inactive;
 * a successful resend starts a fresh one, and onFinish makes the link active again. Submitting a
 * six-character code calls verifyOtp, and on server success the sheet dismisses itself and passes
 * the returned id and server token to onVerified. Both network calls show a progress indicator,
 * hide it on every response or failure, and hand RetryCallback an action that builds the same
 * request again.
 */
package app.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.models.responsemodels.ForgotPasswordOTPVerificationResponse;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.queencar2.driver.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.core.AppUtils;
import app.core.Logger;
import app.core.ThemeUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.ResponseParser;
import app.network.RetryCallback;

public abstract class ForgotPasswordOtpDialog extends BottomSheetDialog implements View.OnClickListener {
    private final CustomFontEditTextView otpInput;
    private final TextView resendInText;
    private final TextView resendView;
    private final TextInputLayout otpLayout;
    private final Context context;
    private final String phone;
    /**
     * Countdown length in seconds, turned into milliseconds when the timer is built.
     */
    private final int resendTimeout = 60;
    private CountDownTimer timer;
    /**
     * Log tag used when a network failure is logged.
     */
    protected String tag = getClass().getSimpleName();
    /**
     * True while a countdown runs; it blocks both resends and a second timer, and only
     * cancelResendTimer clears it.
     */
    private boolean timerRunning = false;

    public ForgotPasswordOtpDialog(Context context, String phone) {
        super(context);
        requestWindowFeature(1);
        setContentView(R.layout.dialog_forgot_password_otp_verification);

        this.phone = phone;
        this.context = context;
        otpInput = findViewById(R.id.etOtp);
        otpLayout = findViewById(R.id.textInputLayoutOtp);
        otpLayout.setHint(context.getString(R.string.text_phone_otp));
        resendInText = findViewById(R.id.tvResendIn);
        resendView = findViewById(R.id.tvResend);
        resendView.setOnClickListener(this);

        findViewById(R.id.btnDialogAlertLeft).setOnClickListener(this::onCancel);
        findViewById(R.id.btnPositive).setOnClickListener(view -> onSubmit(context, view));

        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        setCancelable(false);
        // Starts the countdown at once, so the resend link stays inactive for the first 60 seconds
        // after construction.
        startResendTimer(resendTimeout);

        // Resize mode makes the window shrink to stay above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void resendOtp(String phone) {
        HashMap<String, Object> param = new HashMap<>();
        AppUtils.showProgress(context, false);

        param.put("type", 8);
        param.put("phone", phone);

        Call<IsSuccessResponse> call = ApiClient.getClient().create(ApiService.class).forgotPassword(param);
        // The last argument calls resendOtp again with the same phone, which builds a fresh Call
        // and shows progress again.
        new RetryCallback<>(call, context, new Callback<IsSuccessResponse>() {
            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                AppUtils.dismissProgress();
                if (ResponseParser.getInstance().checkResponse(response)) {
                    // Only a body reporting success restarts the countdown; otherwise the server's
                    // error code and phrase are shown and the link stays active.
                    if (response.body().isSuccess()) {
                        // This can start a new timer only because onFinish already cleared
                        // timerRunning; during a running countdown it would just reset the link
                        // text.
                        startResendTimer(resendTimeout);
                        AppUtils.showToast(context.getResources().getString(R.string.text_resent_code), context);
                    } else
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), context);
                }
            }

            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                // On transport failure the error is only logged and progress hidden; the link
                // stays active for another try.
                Logger.logThrowable(tag, t);
                AppUtils.dismissProgress();
            }
        }, () -> retryResend(phone)).enqueue();
    }

    private void verifyOtp(String otp) {
        HashMap<String, Object> param = new HashMap<>();
        AppUtils.showProgress(context, false);

        param.put("type", 8);
        param.put("phone", phone);
        param.put("otp", otp);

        Call<ForgotPasswordOTPVerificationResponse> call = ApiClient.getClient().create(ApiService.class).verifyForgotPassword(param);
        // The retry action calls verifyOtp again with the same code, which rebuilds the request.
        new RetryCallback<>(call, context, new Callback<ForgotPasswordOTPVerificationResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordOTPVerificationResponse> call, Response<ForgotPasswordOTPVerificationResponse> response) {
                AppUtils.dismissProgress();
                if (ResponseParser.getInstance().checkResponse(response)) {
                    if (response.body().isSuccess()) {
                        // The sheet is dismissed before onVerified runs, so the callback never
                        // sees it open.
                        dismiss();
                        ForgotPasswordOTPVerificationResponse verificationResponse = response.body();
                        onVerified(verificationResponse.getId(), verificationResponse.getServerToken());
                    } else
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), context);
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordOTPVerificationResponse> call, Throwable t) {
                // A failed call leaves the dialog open with the entered code, so the user can
                // submit again.
                Logger.logThrowable(tag, t);
                AppUtils.dismissProgress();
            }
        }, () -> retryVerify(otp)).enqueue();
    }

    /**
     * retryResend and retryVerify only give the retry lambdas a named target for the two requests.
     */
    private void retryResend(String phone) {
        resendOtp(phone);
    }

    private void retryVerify(String otp) {
        verifyOtp(otp);
    }

    private void onCancel(View view) {
        dismiss();
    }

    private void onSubmit(Context context, View view) {
        // The trimmed text must be exactly six characters: " 123456 " passes, "12345" shows a
        // toast. Digits are not checked here.
        if (otpInput.getText().toString().trim().length() == 6)
            verifyOtp(otpInput.getText().toString().trim());
        else
            AppUtils.showToast(context.getResources().getString(R.string.please_enter_otp), context);
    }

    private void startResendTimer(int resendTimeout) {
        // Text and colour are reset on every call, even when a countdown is already running and no
        // new timer starts.
        resendView.setText(getContext().getString(R.string.text_resend_code_in));
        resendView.setTextColor(ThemeUtils.textColor(context));
        // A timeout of 0 or less resets the link but starts no timer, leaving timerRunning false.
        if (!timerRunning && resendTimeout > 0) {
            timerRunning = true;

            // For 60 seconds this is 60000 ms, with a tick every 1000 ms.
            timer = new CountDownTimer(resendTimeout * 1000L, 1000L) {
                // Shows the remaining time as mm:ss
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes are taken within the hour and seconds within the minute. For
                    // example, 59000 ms gives 0 minutes and 59 − 0 = 59 seconds, shown as "00:59".
                    String text = String.format(Locale.US, "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    resendInText.setText(text);
                }

                @Override
                public void onFinish() {
                    // Clearing timerRunning lets the link accept taps and lets a later
                    // startResendTimer start a new countdown.
                    cancelResendTimer();
                    resendInText.setText("");
                    resendView.setText(getContext().getString(R.string.text_resend_code));
                    resendView.setTextColor(ThemeUtils.accentColor);
                }
            }.start();
        }
    }

    private void cancelResendTimer() {
        if (timerRunning) {
            timerRunning = false;
            // timer is set whenever timerRunning becomes true, so it is not null here.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvResend) {
            // Taps during the countdown are ignored.
            if (!timerRunning)
                resendOtp(phone);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopping the countdown when the window detaches keeps onTick and onFinish from writing
        // to views that are no longer shown.
        cancelResendTimer();
        super.onDetachedFromWindow();
    }

    /**
     * Receives the id and server token from the verification response after the sheet has been
     * dismissed.
     */
    public abstract void onVerified(String id, String serverToken);
}

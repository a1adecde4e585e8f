/*
 * Shows a non-cancelable bottom sheet with a title, a message, one or two text fields and a submit
 * button, and hands both fields to the subclass on submit or on the keyboard's Done action in the
 * second field. When isOtpShow is set, a resend row appears and a 60-second countdown starts. A
 * tap on the resend link calls onResend and restarts the countdown, but only after the running
 * timer has finished. The timerRunning flag and countDownTimer are kept in step by
 * startResendCountdown and stopResendCountdown, and the timer is cancelled when the dialog leaves
 * its window.
 */
package app.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.component.CustomFontEditTextView;
import com.queencar2.driver.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.core.ThemeUtils;

public abstract class OtpVerificationDialog extends BottomSheetDialog implements View.OnClickListener, TextView.OnEditorActionListener {

    private final TextView messageView;
    private final TextView titleView;
    private final ImageView leftButton;
    private final Button rightButton;
    private final CustomFontEditTextView inputOne;
    private final CustomFontEditTextView inputTwo;
    private final TextInputLayout inputLayoutOne;
    private final TextInputLayout inputLayoutTwo;
    private final LinearLayout resendLayout;
    private final TextView resendView;
    private final TextView resendCountdownView;
    private CountDownTimer countDownTimer;
    /**
     * Used both for the countdown the constructor starts and for each restart after a resend.
     */
    private final int resendTimeoutSeconds = 60;
    /**
     * True exactly while countDownTimer holds a started, uncancelled timer. It blocks a second
     * timer and ignores resend taps during the countdown.
     */
    private boolean timerRunning = false;

    public OtpVerificationDialog(Context context, String title, String message, String rightButton, String hintOne, String hintTwo, boolean isInputOneShow, int inputOneType, int inputTwoType, boolean isOtpShow) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_verification);
        messageView = findViewById(R.id.tvDialogAlertMessage);
        titleView = findViewById(R.id.tvDialogAlertTitle);
        leftButton = findViewById(R.id.btnDialogAlertLeft);
        this.rightButton = findViewById(R.id.btnDialogAlertRight);
        inputOne = findViewById(R.id.etDialogEditTextOne);
        inputTwo = findViewById(R.id.etDialogEditTextTwo);
        inputLayoutOne = findViewById(R.id.dialogItlOne);
        inputLayoutTwo = findViewById(R.id.dialogItlTwo);
        resendLayout = findViewById(R.id.llResentOtp);
        resendView = findViewById(R.id.tvResend);
        resendCountdownView = findViewById(R.id.tvResendIn);
        leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        resendView.setOnClickListener(this);
        titleView.setText(title);
        messageView.setText(message);
        this.rightButton.setText(rightButton);
        inputTwo.setInputType(inputTwoType);
        inputOne.setInputType(inputOneType);
        inputTwo.setOnEditorActionListener(this);
        inputLayoutOne.setHint(hintOne);
        inputLayoutTwo.setHint(hintTwo);
        // The toggle appears only when the passed type equals this constant exactly; a type that
        // also carries a class flag does not match.
        if (inputTwoType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            inputLayoutTwo.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        }
        // Field one is only ever made visible here, so when isInputOneShow is false it keeps the
        // visibility the layout gives it.
        if (isInputOneShow) {
            inputOne.setVisibility(View.VISIBLE);
            inputLayoutOne.setVisibility(View.VISIBLE);
        }
        if (isOtpShow) {
            resendLayout.setVisibility(View.VISIBLE);
            startResendCountdown(resendTimeoutSeconds);
        } else {
            resendLayout.setVisibility(View.GONE);
        }
        getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Back presses and outside touches do not close the dialog. The left button only calls
        // onLeftButtonClick, so any dismissing is up to the subclass.
        setCancelable(false);
    }

    private void startResendCountdown(int seconds) {
        resendView.setText(getContext().getString(R.string.text_resend_code_in));
        resendView.setTextColor(ThemeUtils.textColor(getContext()));
        // The label and colour above are reset even if a timer is already running. A new timer
        // starts only when none is running and seconds is positive; with zero or a negative value
        // the flag stays false, so resend stays tappable.
        if (!timerRunning && seconds > 0) {
            timerRunning = true;
            countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining time as mm:ss
                    String value = String.format(Locale.US, "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    // Minutes are taken within the hour and seconds within the minute. For 75500
                    // ms, 1 minute minus 0 gives 1, and 75 seconds minus 60 gives 15, shown as
                    // "01:15".
                    resendCountdownView.setText(value);
                }

                @Override
                public void onFinish() {
                    // Clearing the flag here lets the next tap on the resend link pass the check
                    // in onClick.
                    stopResendCountdown();
                    resendCountdownView.setText("");
                    resendView.setText(getContext().getString(R.string.text_resend_code));
                    resendView.setTextColor(ThemeUtils.accentColor);
                }
            }.start();
        }
    }

    private void stopResendCountdown() {
        // The guard means cancel is only called on a non-null timer, and repeated calls do
        // nothing.
        if (timerRunning) {
            timerRunning = false;
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btnDialogAlertLeft) {
            onLeftButtonClick();
        } else if (id == R.id.btnDialogAlertRight) {
            onSubmit(inputOne, inputTwo);
        } else if (id == R.id.tvResend) {
            if (!timerRunning) {
                onResend();
                startResendCountdown(resendTimeoutSeconds);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks from updating the views of a dialog that is no longer attached.
        stopResendCountdown();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action from field two submits, and it returns true to consume the event.
        // Every other action returns false, so default handling proceeds.
        if (v.getId() == R.id.etDialogEditTextTwo) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onSubmit(inputOne, inputTwo);
                return true;
            }
        }
        return false;
    }

    protected abstract void onResend();

    public abstract void onLeftButtonClick();

    public abstract void onSubmit(CustomFontEditTextView editTextOne, CustomFontEditTextView editTextTwo);
}

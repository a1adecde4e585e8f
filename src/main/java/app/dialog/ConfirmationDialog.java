/*
 * A Dialog with a title, a message and two text buttons, whose clicks are routed to onLeftClicked
 * or onRightClicked in the subclass. Back press and outside taps cannot cancel it, and neither
 * button dismisses it here, so each subclass decides when to close.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.queencar2.driver.R;

public abstract class ConfirmationDialog extends Dialog implements View.OnClickListener {
    private final TextView messageView;
    private final TextView titleView;
    /**
     * Public, so code outside the class can restyle or hide the buttons after construction.
     */
    public Button rightButton;
    public Button leftButton;

    public ConfirmationDialog(Context context, String title, String message, String rightButtonText, String leftButtonText) {
        super(context);
        requestWindowFeature(1);
        setContentView(R.layout.dialog_custom_alert_confirmation);
        messageView = findViewById(R.id.tvDialogAlertMessage);
        titleView = findViewById(R.id.tvDialogAlertTitle);
        leftButton = findViewById(R.id.btnDialogAlertLeft);
        rightButton = findViewById(R.id.btnDialogAlertRight);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        titleView.setText(title);
        messageView.setText(message);
        rightButton.setText(rightButtonText);
        leftButton.setText(leftButtonText);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window background is made transparent, so only what the layout itself draws is
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }

    public abstract void onLeftClicked();

    public abstract void onRightClicked();

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, so the click is dispatched by view id; clicks from any
        // other view do nothing.
        if (v.getId() == R.id.btnDialogAlertLeft)
            onLeftClicked();
        else if (v.getId() == R.id.btnDialogAlertRight)
            onRightClicked();
    }
}

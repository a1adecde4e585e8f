/*
 * A bottom-sheet alert with a title, a message, a text button on the right and an image on the
 * left, whose taps go to onRightClicked and onLeftClicked. It cannot be cancelled by back press or
 * outside taps, and onClick never dismisses it, so closing is up to the subclass.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvofen.component.CustomFontTextView;
import com.queencar2.driver.R;

public abstract class CustomAlertDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Public view fields let callers change text or visibility after construction.
     */
    public CustomFontTextView messageView;
    public TextView titleView;
    public Button rightButton;
    /**
     * The left control is an image, not a button, yet it carries the btnDialogAlertLeft id that
     * onClick checks.
     */
    public ImageView leftIcon;

    public CustomAlertDialog(Context context, String title, String message, String rightButtonText) {
        super(context);
        requestWindowFeature(1);
        setContentView(R.layout.dialog_custom_alert);
        messageView = findViewById(R.id.tvDialogAlertMessage);
        titleView = findViewById(R.id.tvDialogAlertTitle);
        leftIcon = findViewById(R.id.btnDialogAlertLeft);
        rightButton = findViewById(R.id.btnDialogAlertRight);

        leftIcon.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        titleView.setText(title);
        messageView.setText(message);
        rightButton.setText(rightButtonText);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both views, so the tap is dispatched by id; any other id is ignored.
        if (v.getId() == R.id.btnDialogAlertLeft) {
            onLeftClicked();
        } else if (v.getId() == R.id.btnDialogAlertRight) {
            onRightClicked();
        }
    }

    public abstract void onLeftClicked();

    public abstract void onRightClicked();
}

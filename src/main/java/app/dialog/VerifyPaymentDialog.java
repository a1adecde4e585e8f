/*
 * Asks, in a non-cancellable bottom sheet, for the one extra value a payment step needs, chosen by
 * requiredParam. The constructor picks the title, hint, sample text and keyboard type for that
 * value. The submit button or the keyboard's Done action packs the text with reference and
 * requiredParam into a map for onSubmit. The close icon hides the keyboard and calls onClose, and
 * the sheet never dismisses itself, so both outcomes are left to the subclass.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.component.CustomFontButton;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.component.CustomImageView;
import com.queencar2.driver.R;

import java.util.HashMap;

import app.core.AppUtils;

public abstract class VerifyPaymentDialog extends BottomSheetDialog implements View.OnClickListener, TextView.OnEditorActionListener {
    private EditText inputField;
    private final CustomFontTextViewTitle titleView;
    private final CustomFontTextView messageView;
    private final TextInputLayout pinLayout;
    private CustomImageView closeButton;
    private final CustomFontButton submitButton;
    /**
     * One of send_pin, send_birthdate, send_phone, send_otp or send_address; it selects both the
     * prompts and the map key the value is sent under.
     */
    private final String requiredParam;
    /**
     * Sent back unchanged with every submission under "reference".
     */
    private final String reference;

    public VerifyPaymentDialog(Context context, String requiredParam, String reference) {
        super(context);
        requestWindowFeature(1);
        setContentView(R.layout.dialog_verify_payments);
        this.requiredParam = requiredParam;
        this.reference = reference;

        String title = "";
        String message = "";
        String hint = "";
        // Stays plain text for birthdate, address and any value the switch does not list.
        int inputType = InputType.TYPE_CLASS_TEXT;
        // Switching on a String throws NullPointerException when it is null, so requiredParam must
        // be non-null; an unlisted value leaves title, hint and message empty.
        switch (requiredParam) {
            case "send_pin":
                title = context.getString(R.string.please_enter_pin);
                hint = context.getString(R.string.enter_pin);
                message = context.getString(R.string.eg_1234);
                // PIN and OTP get a number keyboard, and phone gets a phone keypad.
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
            case "send_birthdate":
                title = context.getString(R.string.please_enter_birthdate);
                hint = context.getString(R.string.enter_birthdate);
                message = context.getString(R.string.eg_dd_mm_yyyy);
                break;
            case "send_phone":
                title = context.getString(R.string.please_enter_phone_no);
                hint = context.getString(R.string.enter_phone_number);
                message = context.getString(R.string.minimum_10_digits);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "send_otp":
                title = context.getString(R.string.please_enter_otp);
                hint = context.getString(R.string.enter_otp);
                message = context.getString(R.string.eg_123456);
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
            case "send_address":
                title = context.getString(R.string.please_enter_address);
                hint = context.getString(R.string.enter_address);
                message = context.getString(R.string.enter_address);
                break;
        }

        inputField = findViewById(R.id.etPin);
        submitButton = findViewById(R.id.btnDialogAlertRight);

        pinLayout = findViewById(R.id.tilPin);
        closeButton = findViewById(R.id.btnDialogAlertLeft);
        // Closing goes through onClose rather than dismiss, so the subclass decides whether the
        // sheet actually goes away.
        closeButton.setOnClickListener(view -> dismissKeyboardAndClose(context, view));
        titleView = findViewById(R.id.tvDialogAlertTitle);
        titleView.setText(title);
        submitButton.setOnClickListener(this);
        inputField = findViewById(R.id.etPin);
        inputField.setOnEditorActionListener(this);
        inputField.setInputType(inputType);
        pinLayout.setHint(hint);
        messageView = findViewById(R.id.tvDialogAlertMessage);
        messageView.setText(message);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(false);
    }

    private void submitInput(EditText input) {
        // Emptiness is judged on trimmed text, but the untrimmed text is sent: " 1234 " passes and
        // is submitted with its spaces. Blank input only shows a toast.
        if (!TextUtils.isEmpty(inputField.getText().toString().trim())) {
            String content = input.getText().toString();
            HashMap<String, Object> params = new HashMap<>();
            params.put("reference", reference);
            params.put("required_param", requiredParam);
            // The entered value is sent under the key matching the requested parameter
            switch (requiredParam) {
                case "send_phone":
                    params.put("phone", content);
                    break;
                case "send_otp":
                    params.put("otp", content);
                    break;
                case "send_pin":
                    params.put("pin", content);
                    break;
                case "send_address":
                    params.put("address", content);
                    break;
                // The key differs from the parameter name here: send_birthdate is sent as
                // "birthday".
                case "send_birthdate":
                    params.put("birthday", content);
                    break;
            }
            // For example, send_otp with "123456" yields reference, required_param=send_otp and
            // otp=123456. For an unlisted requiredParam the map holds only reference and
            // required_param.
            onSubmit(params);
        } else
            AppUtils.showToast(getContext().getString(R.string.msg_plz_enter_valid_field), getContext());
    }

    public abstract void onSubmit(HashMap<String, Object> params);


    private void dismissKeyboardAndClose(Context context, View view) {
        // Hides the keyboard only when some view has focus and so provides a window token.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        onClose();
    }

    public abstract void onClose();

    @Override
    public void onClick(View v) {
        // Only the submit button is handled here; the close icon has its own lambda listener.
        if (v.getId() == R.id.btnDialogAlertRight) {
            submitInput(inputField);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action from the input field submits and consumes the event; other actions
        // return false so the framework handles them as usual.
        if (v.getId() == R.id.etPin && actionId == EditorInfo.IME_ACTION_DONE) {
            submitInput(inputField);
            return true;
        }
        return false;
    }
}

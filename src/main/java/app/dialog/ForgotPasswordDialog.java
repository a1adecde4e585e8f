/*
 * Bottom-sheet dialog that collects a phone number and the id of its country, then hands both to
 * subclass callbacks. The constructor fills the texts from its arguments, preselects a country
 * when one is given and routes the four clickable views to onClick, which dispatches by view id.
 * Tapping the country code opens a picker over the same list, and the choice replaces the stored
 * id and the shown dialing code.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.models.datamodels.Countries;
import com.queencar2.driver.R;

import java.util.ArrayList;

/**
 * Asks for the phone number of a forgotten-password account, with its country picked from the
 * given list. Neither button dismisses the dialog; the subclass decides.
 */
public abstract class ForgotPasswordDialog extends BottomSheetDialog implements View.OnClickListener {
    private final CustomFontEditTextView inputView;
    private final CustomFontEditTextView countryCodeView;
    private final ArrayList<Countries> countries;
    /**
     * Null until a country is preselected or picked; onPositiveClick receives it as it stands.
     */
    private String countryId;

    public ForgotPasswordDialog(Context context, String title, String message, String positiveText, String hint,
                                int inputType, boolean cancelable, ArrayList<Countries> countries, Countries selected) {
        super(context);
        // Requested before setContentView, because window features must be set before content is
        // added.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_forgot_password);
        this.countries = countries;
        ((TextView) findViewById(R.id.tvDialogAlertTitle)).setText(title);
        ((TextView) findViewById(R.id.tvDialogAlertMessage)).setText(message);
        ((TextView) findViewById(R.id.btnPositive)).setText(positiveText);
        ((TextInputLayout) findViewById(R.id.dialogItlOne)).setHint(hint);
        inputView = findViewById(R.id.etDialogEditTextOne);
        inputView.setInputType(inputType);
        countryCodeView = findViewById(R.id.etRegisterCountryCode);
        // With no preselection both the id and the code field stay empty.
        if (selected != null) setCountry(selected);
        countryCodeView.setOnClickListener(this);
        findViewById(R.id.btnPositive).setOnClickListener(this);
        findViewById(R.id.btnNegative).setOnClickListener(this);
        findViewById(R.id.btnDialogAlertLeft).setOnClickListener(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        setCancelable(cancelable);
    }

    private void setCountry(Countries country) {
        countryId = country.getId();
        countryCodeView.setText(country.getCountryPhoneCode());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnPositive) {
            // The input view itself is passed, so the subclass can read the text or show an error
            // on it; the dialog stays open.
            onPositiveClick(inputView, countryId);
        } else if (id == R.id.btnNegative) {
            onNegativeClick();
        } else if (id == R.id.btnDialogAlertLeft) {
            // Only the close control dismisses the dialog here, after the subclass callback has
            // run.
            onCloseClick();
            dismiss();
        } else if (id == R.id.etRegisterCountryCode && countries != null && !countries.isEmpty()) {
            new CountryPickerDialog(getContext(), countries) {
                @Override
                public void onCountrySelected(Countries selectedItem) {
                    setCountry(selectedItem);
                    // Inside the anonymous picker this dismiss closes the picker, not this dialog.
                    dismiss();
                }
            }.show();
        }
    }

    protected abstract void onCloseClick();

    public abstract void onNegativeClick();

    public abstract void onPositiveClick(CustomFontEditTextView inputView, String countryId);
}

/*
 * Lets the user request a withdrawal from the wallet, paid either in cash or to a saved bank
 * account. onCreate copies payment gateways from the intent, binds views, wires listeners,
 * attaches a spinner adapter over an empty list and then fetches the bank accounts, which refill
 * that shared list in place. The withdraw button runs validateInput and, only if it passes,
 * submitWithdrawal posts the request; success closes the screen and shows the server message. When
 * no bank accounts are held, the spinner is replaced by a link that opens a bank detail sheet for
 * a matching gateway.
 */
package com.galvofen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.galvofen.component.CustomFontButton;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.BankDetail;
import com.galvofen.models.datamodels.PaymentGateway;
import com.galvofen.models.datamodels.Withdrawal;
import com.galvofen.models.responsemodels.BankDetailResponse;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.queencar2.driver.R;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import adapter.BankSpinnerAdapter;

import app.core.AppUtils;
import app.core.Logger;

import app.dashboard.BankDetailSheet;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

public class WithdrawalActivity extends BaseActivity {

    private RadioButton bankAccountRadio;
    private RadioGroup paymentTypeGroup;
    private Spinner bankSpinner;
    /**
     * Shared with the spinner adapter; it is cleared and refilled rather than replaced so the
     * adapter keeps seeing the same list.
     */
    private ArrayList<BankDetail> bankDetails;
    /**
     * Stays null until the spinner reports a selection; validateInput rejects a bank payment while
     * it is null.
     */
    private BankDetail selectedBankDetail;
    private LinearLayout bankSelectionLayout;
    private CustomFontButton withdrawButton;
    private CustomFontEditTextView amountField;
    private CustomFontEditTextView descriptionField;
    /**
     * False by default, matching the bank option checked in setupListeners; toggled by
     * onPaymentTypeChanged.
     */
    private boolean isCashPayment;
    private BankSpinnerAdapter bankAdapter;
    /**
     * Filled from the intent's BUNDLE list when present; otherwise empty, so the gateway sheet
     * gets no PAYMENT argument.
     */
    public ArrayList<PaymentGateway> paymentGateways = new ArrayList<>();
    private CustomFontTextView addBankAccountText;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnWithdrawal) {
            if (validateInput()) {
                submitWithdrawal();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        bankDetails = new ArrayList<>();
        if (getIntent().getParcelableArrayListExtra("BUNDLE") != null) {
            paymentGateways.addAll(getIntent().getParcelableArrayListExtra("BUNDLE"));
        }
        initToolbar();
        setTitle(getResources().getString(R.string.text_withdrawal));
        bindViews();
        setupListeners();
        setupBankSpinner();
        loadBankDetails();
    }

    private void submitWithdrawal() {
        final WithdrawalActivity activity = this;
        // The progress indicator shown here is dismissed in onFailure or once checkResponse
        // accepts the response.
        AppUtils.showProgress(activity, false);
        final Withdrawal withdrawal = new Withdrawal();
        withdrawal.setProviderId(preferences.getProviderId());
        withdrawal.setServerToken(preferences.getServerToken());
        withdrawal.setBankDetail(selectedBankDetail);
        withdrawal.setIsPaymentModeCash(isCashPayment);
        withdrawal.setDescriptionForRequestWalletAmount(descriptionField.getText().toString().trim());
        withdrawal.setType(8);
        // Parsed from the raw field text; onClick only reaches this after validateInput accepted
        // the same text as a positive number.
        withdrawal.setRequestedWalletAmount(Double.parseDouble(amountField.getText().toString()));

        Call<IsSuccessResponse> call = ApiClient.getClient().create(ApiService.class).createWalletRequest(ApiClient.jsonBody(withdrawal));
        Callback<IsSuccessResponse> callback = new Callback<IsSuccessResponse>() {
            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable(className, t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        // On success the screen closes first, then the server's status phrase is
                        // shown with this activity as context.
                        onBackPressed();
                        AppUtils.showMessage(response.body().getStatusPhrase(), activity);
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), activity);
                    }
                }
            }
        };
        // This method itself is passed as the retry action, so a retry rebuilds the request from
        // the current field values.
        new RetryCallback<>(call, activity, callback, WithdrawalActivity.this::submitWithdrawal).enqueue();

    }

    private void setupBankSpinner() {
        bankAdapter = new BankSpinnerAdapter(this, bankDetails);
        bankSpinner.setAdapter(bankAdapter);
        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes bankDetails directly, since the adapter was built on that same
                // list.
                selectedBankDetail = bankDetails.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Cash hides the bank picker and bank shows it; any other checked id leaves both the flag and
     * the layout unchanged.
     */
    private void onPaymentTypeChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rbBankAccount) {
            isCashPayment = false;
            bankSelectionLayout.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rbCash) {
            isCashPayment = true;
            bankSelectionLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the bank detail sheet for the matching payment gateway.
     *
     * @param view view.
     */
    private void showPaymentGatewayDialog(View view) {
        BankDetailSheet bankDetailSheet = new BankDetailSheet();
        Bundle bundle = new Bundle();
        // Takes the first gateway whose id equals either fixed id; if none matches, the sheet
        // opens with an empty bundle.
        for (PaymentGateway paymentGateway : paymentGateways) {
            if (paymentGateway.getId().equals("6389ff1f019fcf5a782f05cf") || paymentGateway.getId().equals("613602def1d028b84bf85ae6")) {
                bundle.putParcelable("PAYMENT", paymentGateway);
                break;
            }

        }
        bankDetailSheet.setArguments(bundle);
        bankDetailSheet.show(getSupportFragmentManager(), bankDetailSheet.getTag());
    }
    /**
     * To update the add bank button text view behaviour with bank spinner according to data.
     *
     * @param bankEmpty true for add bank button, false for bank spinner.
     */
    private void updateBankSection(boolean bankEmpty) {
        if (bankEmpty) {
            bankSpinner.setVisibility(View.GONE);
            addBankAccountText.setVisibility(View.VISIBLE);
            // While no accounts exist, tapping the add-bank text opens the gateway sheet; the
            // listener is cleared again once accounts exist.
            addBankAccountText.setOnClickListener(this::showPaymentGatewayDialog);
        } else {
            bankSpinner.setVisibility(View.VISIBLE);
            addBankAccountText.setVisibility(View.GONE);
            addBankAccountText.setOnClickListener(null);
        }
    }
    public void loadBankDetails() {
        final WithdrawalActivity activity = this;
        AppUtils.showProgress(activity, false);

        BankDetail bDetail = new BankDetail();
        // Requests the accounts held by the current provider, with the same type value 8 used for
        // withdrawal requests.
        bDetail.setBankHolderId(preferences.getProviderId());
        bDetail.setBankHolderType(8);
        bDetail.setServerToken(preferences.getServerToken());

        Call<BankDetailResponse> call = ApiClient.getClient().create(ApiService.class).getBankDetail(ApiClient.jsonBody(bDetail));
        Callback<BankDetailResponse> callback = new Callback<BankDetailResponse>() {
            @Override
            public void onFailure(Call<BankDetailResponse> call, Throwable t) {
                Logger.logThrowable(className, t);
                AppUtils.dismissProgress();

            }

            @Override
            public void onResponse(Call<BankDetailResponse> call, Response<BankDetailResponse> response) {
                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        // Refilled in place and the adapter notified, so the spinner shows the new
                        // accounts.
                        bankDetails.clear();
                        bankDetails.addAll(response.body().getBankDetail());
                        bankAdapter.notifyDataSetChanged();
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), activity);
                    }
                    // Runs for success and error replies alike, switching between spinner and
                    // add-bank link by whether bankDetails is empty.
                    updateBankSection(bankDetails.isEmpty());
                }
            }
        };
        // Retries repeat the whole lookup through this method.
        new RetryCallback<>(call, activity, callback, WithdrawalActivity.this::loadBankDetails).enqueue();
    }

    protected void bindViews() {
        bankAccountRadio = findViewById(R.id.rbBankAccount);
        paymentTypeGroup = findViewById(R.id.radioGroup2);
        amountField = findViewById(R.id.etAmount);
        descriptionField = findViewById(R.id.etDescription);
        bankSpinner = findViewById(R.id.spinnerBank);
        bankSelectionLayout = findViewById(R.id.llSelectBank);
        withdrawButton = findViewById(R.id.btnWithdrawal);
        addBankAccountText = findViewById(R.id.tvAddBankAccount);
    }

    /**
     * Validates the amount field and the description field, and for bank payment that a bank is selected.
     *
     *
     * @return true for valid input, otherwise false.
     */
    protected boolean validateInput() {
        View invalidView = null;
        String errorMessage = null;
        // Checks run in order and stop at the first failure: amount, then description, then a bank
        // for non-cash payments. The first two mark the field with an error and take focus; a
        // missing bank only shows a toast.
        if (!AppUtils.isPositiveNumber(amountField.getText().toString())) {
            errorMessage = getResources().getString(R.string.msg_plz_enter_valid_amount);
            amountField.setError(errorMessage);
            invalidView = amountField;
        } else if (TextUtils.isEmpty(descriptionField.getText().toString())) {
            errorMessage = getResources().getString(R.string.msg_enter_description);
            descriptionField.setError(errorMessage);
            invalidView = descriptionField;
        } else if (!isCashPayment && selectedBankDetail == null) {
            errorMessage = getResources().getString(R.string.msg_plz_add_bank_detail);
            AppUtils.showToast(errorMessage, this);
        } else {
            return true;
        }

        if (invalidView != null) {
            invalidView.requestFocus();
        }
        // Every failing branch has set errorMessage, so this returns false; true comes only from
        // the else branch.
        return TextUtils.isEmpty(errorMessage);
    }

    protected void setupListeners() {
        final WithdrawalActivity activity = this;
        // The listener is set before the bank option is checked, so that check runs
        // onPaymentTypeChanged and shows the bank picker at start.
        paymentTypeGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> activity.onPaymentTypeChanged(radioGroup, checkedId));
        bankAccountRadio.setChecked(true);
        withdrawButton.setOnClickListener(this);
    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}

/*
 * Displays one wallet request passed in the launching intent: its status becomes the screen title,
 * and its amounts, id, creation date and time, and payment mode fill the bound text views.
 * onCreate binds the views before populateDetails reads the parcelled request, so the fields are
 * set by then. Amounts are written with the shared price format followed by the request's currency
 * code.
 */
package com.galvofen;

import android.os.Bundle;
import android.view.View;

import com.galvofen.component.CustomFontTextView;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.models.datamodels.WalletRequestDetail;
import com.queencar2.driver.R;

import java.text.ParseException;
import java.util.Date;

import app.network.ResponseParser;

import app.core.Logger;

/**
 * Shows the details of a wallet amount request.
 */

public class WalletTransactionDetailActivity extends BaseActivity {

    private WalletRequestDetail walletRequest;
    private CustomFontTextViewTitle totalAmountText;
    private CustomFontTextViewTitle requestAmountText;
    private CustomFontTextViewTitle approvedAmountText;
    private CustomFontTextViewTitle withdrawalIdText;
    private CustomFontTextView transactionDateText;
    private CustomFontTextView transactionTimeText;
    private CustomFontTextViewTitle paymentModeText;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_trans_detail);
        initToolbar();
        bindViews();
        setupListeners();
        populateDetails();
    }

    private void populateDetails() {
        // With no extras nothing is filled and the title stays unset, leaving the layout's own
        // texts.
        if (getIntent().getExtras() != null) {
            walletRequest = getIntent().getExtras().getParcelable("BUNDLE");
            setTitle(statusLabel(walletRequest.getWalletStatus()));

            // The approved amount is shown for every status, for example 80 approved in USD gives
            // the formatted 80 followed by USD.
            approvedAmountText.setText(String.format("%s %s", apiManager.priceFormat.format(walletRequest.getApprovedRequestedWalletAmount()), walletRequest.getAdminCurrencyCode()));
            // status 4: completed
            totalAmountText.setText(String.format("%s %s", apiManager.priceFormat.format(4 == walletRequest.getWalletStatus() ? walletRequest.getAfterTotalWalletAmount() : walletRequest.getTotalWalletAmount()), walletRequest.getAdminCurrencyCode()));
            // status 4: completed, status 3: transferred
            final double amount = walletRequest.getWalletStatus() == 4 || walletRequest.getWalletStatus() == 3 ? walletRequest.getApprovedRequestedWalletAmount() : walletRequest.getRequestedWalletAmount();
            // For statuses 3 and 4 the approved figure replaces the requested one, so a request
            // for 100 approved at 80 and transferred shows 80, while a created request shows 100.
            requestAmountText.setText(apiManager.priceFormat.format(amount) + " " + walletRequest.getAdminCurrencyCode());
            withdrawalIdText.setText(String.format("%s %s", getResources().getString(R.string.text_id), walletRequest.getUniqueId()));
            try {
                // createdAt is parsed with the ISO format, then shown as a short date and an AM/PM
                // time; on a parse failure the exception is logged and both fields keep their
                // layout text.
                Date date = ResponseParser.getInstance().isoDateFormat.parse(walletRequest.getCreatedAt());
                if (date != null) {
                    transactionDateText.setText(ResponseParser.getInstance().shortDateFormat.format(date));
                    transactionTimeText.setText(ResponseParser.getInstance().amPmTimeFormat.format(date));
                }
            } catch (ParseException e) {
                Logger.logException(WalletDetailActivity.class.getName(), e);
            }
            // The cash flag picks the cash label; otherwise the bank label is shown.
            paymentModeText.setText(walletRequest.isPaymentModeCash() ? getResources().getString(R.string.text_cash_payment) : getResources().getString(R.string.text_bank_payment));
        }
    }

    /**
     * Maps the numeric status 1 to 5 to its label resource; any other value, such as 0, yields the
     * literal NA.
     */
    private String statusLabel(final int status) {
        switch (status) {
            case 1:
                return getResources().getString(R.string.text_wallet_status_created);
            case 2:
                return getResources().getString(R.string.text_wallet_status_accepted);
            case 3:
                return getResources().getString(R.string.text_wallet_status_transferred);
            case 4:
                return getResources().getString(R.string.text_wallet_status_completed);
            case 5:
                return getResources().getString(R.string.text_wallet_status_cancelled);
            default:
                return "NA";
        }

    }

    protected void bindViews() {
        totalAmountText = findViewById(R.id.tvTotalWalletAmount);
        requestAmountText = findViewById(R.id.tvWalletRequestAmount);
        approvedAmountText = findViewById(R.id.tvApproveByAdmin);
        withdrawalIdText = findViewById(R.id.tvWithdrawalID);
        transactionDateText = findViewById(R.id.tvTransactionDate);
        transactionTimeText = findViewById(R.id.tvTransactionTime);
        paymentModeText = findViewById(R.id.tvMode);
    }

    protected void setupListeners() {

    }

    @Override
    protected void onBackAction() {
        // Toolbar back goes through onBackPressed so both paths use the slide-out animation.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}

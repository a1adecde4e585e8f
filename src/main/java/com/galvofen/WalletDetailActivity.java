/*
 * Fills a read-only screen from the WalletHistory in the intent. Amounts use the shared price
 * format, and the date and time come from parsing the ISO created-at string. Nothing is fetched
 * from the network.
 */
package com.galvofen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvofen.models.datamodels.WalletHistory;
import com.queencar2.driver.R;

import java.text.ParseException;
import java.util.Date;

import app.core.Logger;

/**
 * One wallet transaction, passed as the Parcelable WalletHistory under "BUNDLE": its id, date and
 * time, the amount added or taken, the balance after it and its description.
 */
public class WalletDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        initToolbar();
        setToolbarIconsVisible(true);
        setTitle(getString(R.string.text_wallet_history));
        WalletHistory history = getIntent().getParcelableExtra("BUNDLE");
        // Without the extra, the toolbar is still set up but every field keeps its layout text.
        // With it, wallet status 1 puts a plus before the added amount and any other status puts a
        // minus, followed by the target currency code.
        if (history == null) return;
        ((TextView) findViewById(R.id.tvWithdrawalID)).setText(String.format("%s %s", getString(R.string.text_id), history.getUniqueId()));
        ((TextView) findViewById(R.id.tvWalletAmount)).setText(String.format("%s%s %s", history.getWalletStatus() == 1 ? "+" : "-",
                apiManager.priceFormat.format(history.getAddedWallet()), history.getToCurrencyCode()));
        ((TextView) findViewById(R.id.tvTotalWalletAmount)).setText(String.format("%s %s",
                apiManager.priceFormat.format(history.getTotalWalletAmount()), history.getToCurrencyCode()));
        ((TextView) findViewById(R.id.tvDescription)).setText(history.getWalletDescription());
        // A created-at string the ISO format cannot parse is logged and leaves the date and time
        // views unchanged; the amounts and description are already set by then.
        try {
            Date date = apiManager.isoDateFormat.parse(history.getCreatedAt());
            if (date != null) {
                ((TextView) findViewById(R.id.tvTransactionDate)).setText(apiManager.shortDateFormat.format(date));
                ((TextView) findViewById(R.id.tvTransactionTime)).setText(apiManager.amPmTimeFormat.format(date));
            }
        } catch (ParseException e) {
            Logger.logException(WalletDetailActivity.class.getName(), e);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }
}

/*
 * Renders two row kinds from one wildcard list, wallet transactions or withdrawal requests, chosen
 * per row by the element's class. Each row gets a description, a signed amount with its currency
 * code, and a date. The date is shown raw first and reformatted when it parses.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.WalletHistory;
import com.galvofen.models.datamodels.WalletRequestDetail;
import com.queencar2.driver.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import app.core.Logger;
import app.network.ResponseParser;

/**
 * One row per wallet transaction (description, date and the amount with its currency), or per
 * withdrawal request. The list is the caller's, kept by reference.
 */
public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.WalletHistoryHolder> {

    /**
     * A wildcard type lets both constructors share this field; onBindViewHolder checks each
     * element's class instead.
     */
    private final ArrayList<?> histories;
    private final ResponseParser formats = ResponseParser.getInstance();

    public WalletHistoryAdapter(Fragment fragment, ArrayList<WalletHistory> histories) {
        this.histories = histories;
    }

    /** One row per withdrawal request: its id, date and the requested amount. */
    public WalletHistoryAdapter(ArrayList<WalletRequestDetail> requests) {
        this.histories = requests;
    }

    @NonNull
    @Override
    public WalletHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WalletHistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WalletHistoryHolder holder, int position) {
        String createdAt;
        // Anything that is not a WalletRequestDetail is cast to WalletHistory, so the list must
        // hold only these two types.
        if (histories.get(position) instanceof WalletRequestDetail) {
            WalletRequestDetail request = (WalletRequestDetail) histories.get(position);
            holder.descriptionView.setText(String.format("%s %s", holder.itemView.getContext().getString(R.string.text_id), request.getUniqueId()));
            // Requests always get a minus sign: "-", the formatted amount, a space, then the admin
            // currency code.
            holder.amountView.setText(String.format("-%s %s", formats.priceFormat.format(request.getRequestedWalletAmount()), request.getAdminCurrencyCode()));
            createdAt = request.getCreatedAt();
        } else {
            WalletHistory history = (WalletHistory) histories.get(position);
            holder.descriptionView.setText(history.getWalletDescription());
            // walletStatus 1 is shown with "+"; any other value shows "-", then the amount and the
            // target currency code.
            holder.amountView.setText(String.format("%s%s %s", history.getWalletStatus() == 1 ? "+" : "-", formats.priceFormat.format(history.getAddedWallet()), history.getToCurrencyCode()));
            createdAt = history.getCreatedAt();
        }
        // Raw text goes in first, so an unparsable date stays readable. NullPointerException is
        // caught too, which covers a null createdAt.
        holder.dateView.setText(createdAt);
        try {
            Date date = formats.isoDateFormat.parse(createdAt);
            if (date != null) holder.dateView.setText(formats.dateTimeAmPmFormat.format(date));
        } catch (ParseException | NullPointerException e) {
            Logger.logException(WalletHistoryAdapter.class.getSimpleName(), e);
        }
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    protected static class WalletHistoryHolder extends RecyclerView.ViewHolder {
        CustomFontTextView descriptionView, dateView, amountView;

        public WalletHistoryHolder(@NonNull View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.tvWalletDescription);
            dateView = itemView.findViewById(R.id.tvWalletDate);
            amountView = itemView.findViewById(R.id.tvWalletAmount);
        }
    }
}

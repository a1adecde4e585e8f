/*
 * Lists a driver's saved bank details. Each row shows the account number and routing number as
 * colored "label : value" HTML, the holder name as plain text, and a check icon on the entry
 * marked selected. Both colors are resolved once in the constructor from the activity's resources
 * and theme. Taps go back to the owning BankDetailActivity: the delete icon passes that entry to
 * its password check, and any other tap on the row asks it to make that entry the default.
 */
package adapter;

import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ThemeUtils;

import com.galvofen.BankDetailActivity;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.BankDetail;
import com.queencar2.driver.R;

import java.util.List;

public class BankDetailAdapter extends RecyclerView.Adapter<BankDetailAdapter.BankDetailViewHolder> {

    /**
     * The concrete activity type is needed because the click handler calls its
     * verifyPasswordThenSave and setDefaultBankDetail methods.
     */
    private final BankDetailActivity activity;
    private final List<BankDetail> details;
    /**
     * Kept as hex color strings for use in font tags, built once and reused for every row.
     */
    private final String labelColor;
    private final String valueColor;

    public BankDetailAdapter(BankDetailActivity activity, List<BankDetail> details) {
        this.activity = activity;
        this.details = details;
        Resources res = activity.getResources();
        // Masking with 0xFFFFFF drops the alpha byte, so 0xFF336699 becomes 0x336699 and then the
        // string "#336699".
        int labelColor = ResourcesCompat.getColor(res, R.color.color_app_label_light, null) & 0xFFFFFF;
        this.labelColor = "#" + Integer.toHexString(labelColor);
        int textColor = ThemeUtils.textColor(activity) & 0xFFFFFF;
        this.valueColor = "#" + Integer.toHexString(textColor);
    }

    /**
     * Uses the flag-taking Html.fromHtml on API 24 and later, and the older one-argument form
     * below that.
     */
    public static Spanned parseHtml(String htmlText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
        else
            return Html.fromHtml(htmlText);
    }

    private String formatLabelValue(String label, String value) {
        // For label "Account No" and value "1234" this yields two font spans: "Account No : " in
        // the label color, then "1234" in the value color.
        return "<font color=" + labelColor + ">" + label + " : " + "</font>" + "<font color=" + valueColor + ">" + value + "</font>";
    }

    @Override
    public BankDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_detail, parent, false);
        return new BankDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BankDetailViewHolder holder, int position) {
        BankDetail detail = details.get(position);
        holder.accountNumberView.setText(parseHtml(formatLabelValue(activity.getResources().getString(R.string.text_account_no), detail.getAccountNumber())));
        holder.holderNameView.setText(detail.getBankAccountHolderName());
        holder.routingNumberView.setText(parseHtml(formatLabelValue(activity.getResources().getString(R.string.text_personal_id_number), detail.getRoutingNumber())));
        // GONE rather than INVISIBLE, so unselected rows keep no space for the icon.
        holder.selectedIcon.setVisibility(detail.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    protected class BankDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CustomFontTextView accountNumberView, holderNameView, routingNumberView;
        private final ImageView selectedIcon, deleteButton;

        public BankDetailViewHolder(View itemView) {
            super(itemView);
            accountNumberView = itemView.findViewById(R.id.tvBankAccountNumber);
            holderNameView = itemView.findViewById(R.id.tvAccountHolderName);
            deleteButton = itemView.findViewById(R.id.ivDeleteBankDetail);
            routingNumberView = itemView.findViewById(R.id.tvRoutingNumber);
            selectedIcon = itemView.findViewById(R.id.ivSelected);
            // The holder listens to both the delete icon and the whole row, and onClick tells them
            // apart by view id.
            deleteButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.ivDeleteBankDetail) {
                // The position is read at click time, so the entry matches the row's current place
                // in the list.
                activity.verifyPasswordThenSave(details.get(getAbsoluteAdapterPosition()));
            } else
                activity.setDefaultBankDetail(details.get(getAbsoluteAdapterPosition()));
        }
    }
}

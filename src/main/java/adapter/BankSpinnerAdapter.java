/*
 * Backs a spinner in WithdrawalActivity with bank details, showing only each entry's account
 * number in both the closed spinner and its drop-down list. The two states use different layouts,
 * spinner_view_big and item_spiner_view_big, and each must hold a TextView with id
 * android.R.id.text1.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvofen.WithdrawalActivity;
import com.galvofen.models.datamodels.BankDetail;
import com.queencar2.driver.R;

import java.util.List;

public class BankSpinnerAdapter extends ArrayAdapter<BankDetail> {

    private final LayoutInflater inflater;
    private final List<BankDetail> details;

    public BankSpinnerAdapter(WithdrawalActivity context, List<BankDetail> details) {
        // Resource id 0 is passed because both views are inflated here, and ArrayAdapter's own
        // layout inflation is never reached.
        super(context, 0, details);
        this.details = details;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private View getSpinnerItemView(int position, ViewGroup parent) {
        // A new view is inflated on every call; the convertView handed to getView is not passed on
        // here.
        View convertView = inflater.inflate(R.layout.spinner_view_big, parent, false);
        BankDetail detail = details.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(detail.getAccountNumber());
        return convertView;
    }

    private View getDropDownItemView(int position, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_spiner_view_big, parent, false);
        BankDetail detail = details.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(detail.getAccountNumber());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getDropDownItemView(position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getSpinnerItemView(position, parent);
    }
}

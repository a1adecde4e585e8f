/*
 * Shows a list of Analytic entries as rows, one row per entry, with each entry's title and value
 * in two text views of the item_analitic_item layout. The adapter only reads the list it is given,
 * and the row count follows the list's size each time it is asked.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.component.CustomFontTextView;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.models.datamodels.Analytic;
import com.queencar2.driver.R;

import java.util.ArrayList;

public class AnalyticsAdapter extends RecyclerView.Adapter<AnalyticsAdapter.AnalyticViewHolder> {
    /**
     * Held by reference, so changes the caller makes to this list appear once the caller notifies
     * the adapter.
     */
    private final ArrayList<Analytic> analytics;

    public AnalyticsAdapter(ArrayList<Analytic> analytics) {
        this.analytics = analytics;
    }

    @Override
    public AnalyticViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analitic_item, parent, false);
        return new AnalyticViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return analytics.size();
    }

    @Override
    public void onBindViewHolder(AnalyticViewHolder holder, int position) {
        holder.titleView.setText(analytics.get(position).getTitle());
        holder.valueView.setText(analytics.get(position).getValue());
    }

    protected static class AnalyticViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView valueView;
        CustomFontTextViewTitle titleView;

        /**
         * Both text views are looked up once per holder, so binding only has to set text.
         */
        public AnalyticViewHolder(View itemView) {
            super(itemView);
            valueView = itemView.findViewById(R.id.tvAnalyticValue);
            titleView = itemView.findViewById(R.id.tvAnalyticName);
        }
    }

}

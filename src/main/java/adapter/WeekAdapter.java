/*
 * Lists weeks as rows showing a start date and an end date, and highlights the one row chosen
 * through selectWeek. selectWeek keeps two pieces of selection state in step: the
 * selectedPositions map read while binding, and selectedWeek returned to callers. The highlight
 * color follows the dark or light theme at the moment a row is bound.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ThemeUtils;
import app.network.ResponseParser;

import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.WeekData;
import com.queencar2.driver.R;

import java.util.ArrayList;
import java.util.Date;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.WeekViewHolder> {

    /**
     * Public, so other code can write to it directly; selectWeek clears it first, leaving exactly
     * one position marked true.
     */
    public SparseBooleanArray selectedPositions;

    private final Context context;
    private final ArrayList<WeekData> weeks;
    private final ResponseParser formatters;
    /**
     * Null until selectWeek is first called.
     */
    private WeekData selectedWeek = null;

    public WeekAdapter(Context context, ArrayList<WeekData> weeks) {
        this.weeks = weeks;
        this.context = context;
        formatters = ResponseParser.getInstance();
        selectedPositions = new SparseBooleanArray();
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week_date, parent, false);
        return new WeekViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return weeks.size();
    }

    public WeekData getSelectedWeek() {
        return selectedWeek;
    }

    @Override
    public void onBindViewHolder(WeekViewHolder holder, int position) {
        // Each WeekData must hold at least two dates; index 0 is shown as the start and index 1 as
        // the end.
        ArrayList<Date> dates = weeks.get(position).getParticularDate();
        final String start = formatters.shortDateFormat.format(dates.get(0));
        final String end = formatters.shortDateFormat.format(dates.get(1));
        holder.startView.setText(start);
        holder.endView.setText(end);
        // Positions never put in the map read as false and get a transparent background, which
        // also clears any highlight left on a reused view.
        if (selectedPositions.get(position, false)) {
            holder.itemView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), ThemeUtils.isDarkTheme(context) ? R.color.color_app_tag_dark : R.color.color_app_tag_light, null));
        } else {
            holder.itemView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), android.R.color.transparent, null));
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    public void selectWeek(int position) {
        selectedPositions.clear();
        // For example, selecting 2 after 4 leaves only key 2 true, and the full refresh repaints
        // row 4 without its highlight.
        selectedPositions.put(position, true);
        selectedWeek = weeks.get(position);
        notifyDataSetChanged();
    }

    protected static class WeekViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView startView, endView;

        public WeekViewHolder(View itemView) {
            super(itemView);
            startView = itemView.findViewById(R.id.tvWeekStart);
            endView = itemView.findViewById(R.id.tvWeekEnd);
        }
    }
}

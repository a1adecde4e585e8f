/*
 * Lists day labels and draws one selected day in the theme accent color and every other day in the
 * theme text color. setSelectedPosition only stores the index, so the caller has to trigger a
 * rebind, such as notifyDataSetChanged, before the highlight moves.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ThemeUtils;
import com.galvofen.component.CustomFontTextViewTitle;
import com.queencar2.driver.R;

import java.util.ArrayList;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder>  {

    private final ArrayList<String> days;
    private final Context context;
    /**
     * -1 means no day is selected: no position matches, so every row uses the normal text color.
     */
    private int selectedPosition = -1;

    public DayAdapter(Context context,ArrayList<String> days)
    {
        this.days=days;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public void onBindViewHolder(final @NonNull DayViewHolder holder, final int position) {
        holder.dayTitleView.setText(days.get(position));
        // The color is chosen again on every bind, so a recycled row never keeps a highlight from
        // its previous day.
        holder.dayTitleView.setTextColor(selectedPosition == position ? ThemeUtils.accentColor :
               ThemeUtils.textColor(context));
    }
    public void setSelectedPosition(int position)
    {
        // Sends no notify; visible rows keep their colors until they are rebound.
        this.selectedPosition=position;
    }


    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day, parent, false);
        return new DayViewHolder(itemView);

    }

    protected static class DayViewHolder extends RecyclerView.ViewHolder {
        private final CustomFontTextViewTitle dayTitleView;



        public DayViewHolder(@NonNull View view) {
            super(view);
            dayTitleView = view.findViewById(R.id.tvDay);


        }




    }
}

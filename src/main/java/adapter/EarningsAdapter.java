/*
 * Shows earnings as titled sections through SectionedAdapter. Each inner list is one section: its
 * first entry supplies the header text, and every entry becomes a row showing a title and a price.
 * The casts in the bind methods assume headers arrive with view type -2 and rows with view type
 * -1, matching what onCreateViewHolder inflates. Rows in the final section have their names in
 * capitals.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.SectionedAdapter;

import com.galvofen.component.CustomFontTextView;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.models.datamodels.EarningData;
import com.queencar2.driver.R;

import java.util.ArrayList;

public class EarningsAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {

    /**
     * Each inner list is a section and must hold at least one entry, because the header reads
     * index 0.
     */
    private final ArrayList<ArrayList<EarningData>> sections;

    public EarningsAdapter(ArrayList<ArrayList<EarningData>> sections) {
        this.sections = sections;
    }

    @Override
    public int getItemCountForSection(int section) {
        // An empty inner list gives a section with no rows, but its header bind still calls get(0)
        // and throws.
        return sections.get(section).size();
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case -2:
                return new EarningHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_earning_header, parent, false));
            case -1:
                return new EarningItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_earning_item, parent, false));
        }
        // Any view type other than -2 or -1 yields null.
        return null;
    }

    @Override
    public void onBindSectionHeader(@NonNull RecyclerView.ViewHolder holder, int section) {
        String header = sections.get(section).get(0).getTitleMain();
        EarningHeaderHolder earningHeaderHolder = (EarningHeaderHolder) holder;
        earningHeaderHolder.headerTitle.setText(header);
    }

    @Override
    public void onBindSectionItem(@NonNull RecyclerView.ViewHolder holder, int section, int position, int relativePosition) {
        EarningItemHolder earningsHolder = (EarningItemHolder) holder;
        // Both texts are read from entry [section][position].
        earningsHolder.nameView.setText(sections.get(section).get(position).getTitle());
        earningsHolder.priceView.setText(sections.get(section).get(position).getPrice());
        // The flag is set on every bind, so recycled rows don't carry capitals into other
        // sections. For example, with 3 sections only section 2 is capitalised.
        earningsHolder.nameView.setAllCaps((sections.size() - 1 == section));
    }

    protected static class EarningHeaderHolder extends RecyclerView.ViewHolder {
        CustomFontTextViewTitle headerTitle;

        public EarningHeaderHolder(@NonNull View itemView) {
            super(itemView);
            headerTitle = itemView.findViewById(R.id.tvEarningHeader);
        }
    }

    protected static class EarningItemHolder extends RecyclerView.ViewHolder {
        CustomFontTextView nameView;
        CustomFontTextView priceView;

        public EarningItemHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            priceView = itemView.findViewById(R.id.tvPrice);
        }
    }
}

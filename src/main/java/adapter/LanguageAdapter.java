/*
 * Lists language names as text rows, one string per row, in the order of the list given to the
 * constructor.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.component.CustomFontTextView;
import com.queencar2.driver.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    private final ArrayList<String> items;
    /**
     * Starts as the same list object as items; the row count and binding both read only this list,
     * so changes to the caller's list show up here.
     */
    private List<String> visibleItems;

    public LanguageAdapter(ArrayList<String> items) {
        this.items = items;
        this.visibleItems = items;

    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public void onBindViewHolder(LanguageAdapter.LanguageHolder holder, int position) {
        holder.nameView.setText(visibleItems.get(position));
    }


    @Override
    public LanguageAdapter.LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_name, parent, false);
        return new LanguageAdapter.LanguageHolder(v);
    }

    protected static class LanguageHolder extends RecyclerView.ViewHolder {
        CustomFontTextView nameView;

        public LanguageHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tvItemCityName);
        }
    }


}

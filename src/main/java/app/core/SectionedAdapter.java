package app.core;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of sections, each a header row (view type -2) followed by its child rows (view type -1).
 * Subclasses override one naming of the counts and binds: section/item, group/child or
 * section/child; the others fall through to it. The child binds get the section index, the
 * index inside the section and the adapter position.
 */
public abstract class SectionedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int VIEW_TYPE_HEADER = -2;
    public static final int VIEW_TYPE_ITEM = -1;

    public int getSectionCount() {
        return getGroupCount();
    }

    public int getItemCountForSection(int section) {
        return getChildCount(section);
    }

    public int getGroupCount() {
        return 0;
    }

    public int getChildCount(int section) {
        return 0;
    }

    public void onBindSectionHeader(@NonNull VH holder, int section) {
        onBindGroupViewHolder(holder, section);
    }

    public void onBindGroupViewHolder(VH holder, int section) {
        bindSectionViewHolder(holder, section);
    }

    public void bindSectionViewHolder(VH holder, int section) {
    }

    public void onBindSectionItem(@NonNull VH holder, int section, int relativePosition, int absolutePosition) {
        onBindChildViewHolder(holder, section, relativePosition, VIEW_TYPE_ITEM);
        bindChildViewHolder(holder, section, relativePosition, absolutePosition);
    }

    public void onBindChildViewHolder(VH holder, int section, int childPosition, int viewType) {
    }

    public void bindChildViewHolder(VH holder, int section, int childPosition, int absolutePosition) {
    }

    /** {section, index inside the section}; the index is -1 for the header row. */
    private int[] locate(int position) {
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            if (position == start) return new int[]{s, -1};
            int count = getItemCountForSection(s);
            if (position <= start + count) return new int[]{s, position - start - 1};
            start += count + 1;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += getItemCountForSection(s) + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindSectionHeader(holder, at[0]);
        } else {
            onBindSectionItem(holder, at[0], at[1], position);
        }
    }
}

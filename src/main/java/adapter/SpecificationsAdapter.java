/*
 * Shows one product's specification choices as a sectioned list. Each Specifications group is a
 * section header with its name and price. It is followed by one child row per sub-item, with the
 * sub-item's name, its price and, above one unit, a bold quantity suffix. The constructor is
 * package-private and is called from OrderItemsAdapter in the same package.
 */
package adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.SectionedAdapter;
import app.network.ResponseParser;

import com.galvofen.models.datamodels.SpecificationSubItem;
import com.galvofen.models.datamodels.Specifications;
import com.queencar2.driver.R;

import java.util.List;
import java.util.Locale;

public class SpecificationsAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {

    private final List<Specifications> groups;
    private final String currencySymbol;

    SpecificationsAdapter(List<Specifications> specs, String currencySymbol) {
        this.groups = specs;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public int getSectionCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int section) {
        // A group's child count is the size of its sub-item list, so a group with an empty list
        // shows only its header; getList must not return null.
        return groups.get(section).getList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type -2 builds a section header holder and -1 a sub-item holder; any other type yields
        // null.
        switch (type) {
            case -2:
                return new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_specification_section, parent, false));
            case -1:
                return new SpecificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_specification_item, parent, false));
        }
        return null;
    }

    @Override
    public void bindSectionViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder itemHolder = (SectionViewHolder) holder;
        itemHolder.nameView.setText(groups.get(position).getName());
        // A zero or negative group price leaves the price text blank instead of showing an amount.
        if (groups.get(position).getPrice() > 0) {
            String price = currencySymbol + ResponseParser.getInstance().priceFormat.format(groups.get(position).getPrice());
            itemHolder.priceView.setText(price);
        } else {
            itemHolder.priceView.setText("");
        }
    }

    @Override
    public void bindChildViewHolder(RecyclerView.ViewHolder holder, int section, int childPosition, int relativePosition) {
        SpecificationViewHolder itemHolder = (SpecificationViewHolder) holder;
        // childPosition indexes into the group's sub-item list, matching getChildCount for the
        // same section.
        SpecificationSubItem item = groups.get(section).getList().get(childPosition);

        if (item.getPrice() > 0) {
            itemHolder.priceView.setText(String.format("%s%s", currencySymbol, ResponseParser.getInstance().priceFormat.format(item.getPrice())));
        } else {
            itemHolder.priceView.setText("");
        }
        // Set as plain text first; it is replaced below only when the quantity is above one.
        itemHolder.nameView.setText(item.getName());

        if (item.getQuantity() > 1) {
            // For name "Cheese" and quantity 3 this gives "Cheese x3", and the span from index 6
            // to 9 bolds " x3" while the name stays normal; Locale.getDefault formats the number
            // for the device locale.
            final String formatString = String.format(Locale.getDefault(), "%s x%d", item.getName(), item.getQuantity());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(formatString);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), item.getName().length(), formatString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            itemHolder.nameView.setText(spannableStringBuilder);
        }
    }

    protected static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, priceView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvSectionSpeci);
            priceView = itemView.findViewById(R.id.tvSectionSpeciPrice);
        }
    }

    private static class SpecificationViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, priceView;

        public SpecificationViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvSpecification);
            priceView = itemView.findViewById(R.id.tvSubSpeciPrice);
        }
    }
}

/*
 * Lists the products of an order using SectionedAdapter: each product is one section header
 * followed by exactly one child row. The header carries the product image, name, quantity line and
 * total price. The child row holds a nested list of the product's specifications, drawn by a new
 * SpecificationsAdapter, and an optional note. Prices are formatted with the shared ResponseParser
 * priceFormat and prefixed with the currency symbol given to the constructor. The statusCode
 * passed in only decides whether the quantity line is hidden.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.SectionedAdapter;
import app.core.ApiConstants;
import app.network.ResponseParser;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galvofen.models.datamodels.OrderProductItem;
import com.queencar2.driver.R;

import java.util.List;

public class OrderItemsAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final String currencySymbol;
    private final List<OrderProductItem> items;
    /**
     * When false, no image is loaded and each header's image view is hidden.
     */
    private final boolean showImages;
    /**
     * Compared against 5 and 6 in bindSectionViewHolder; either value hides the quantity line.
     */
    private final int statusCode;

    public OrderItemsAdapter(Context context, List<OrderProductItem> items, String currencySymbol, boolean showImages, int statusCode) {
        this.context = context;
        this.items = items;
        this.currencySymbol = currencySymbol;
        this.showImages = showImages;
        this.statusCode = statusCode;
    }

    @Override
    public int getSectionCount() {
        // One section per product, so a section index equals that product's index in items.
        return items.size();
    }

    @Override
    public int getChildCount(int section) {
        // Always one child per section: the row that holds the specifications list and the note.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type -2 builds the header holder and -1 the child holder; any other type returns null.
        switch (type) {
            case -2:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oreder_detail_section, parent, false));
            case -1:
                return new ItemNoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_items, parent, false));
        }
        return null;
    }

    @Override
    public void bindSectionViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        OrderProductItem item = items.get(position);

        itemHolder.nameView.setText(item.getItemName());
        // The price text is shown only when the total is above zero.
        if (item.getTotalItemAndSpecificationPrice() > 0) {
            // With symbol "$" and a price that priceFormat renders as "12.50", the text reads
            // "$12.50", with no space between them.
            itemHolder.priceView.setText(
                    String.format("%s%s", currencySymbol, ResponseParser.getInstance().priceFormat.format(item.getTotalItemAndSpecificationPrice()))
            );
        } else {
            itemHolder.priceView.setText("");
        }
        // The image shows only when images are enabled and the item has at least one URL. Only the
        // first URL is loaded, prefixed with ApiConstants.IMAGE_BASE_URL. getImageUrl must not return
        // null.
        if (!item.getImageUrl().isEmpty() && this.showImages) {
            Glide.with(context)
                    .load(ApiConstants.IMAGE_BASE_URL + item.getImageUrl().get(0))
                    .dontAnimate()
                    .placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.restraunt_placeholder_, null))
                    .error(ResourcesCompat.getDrawable(context.getResources(), R.drawable.restraunt_placeholder_, null))
                    .into(itemHolder.itemImageView);
            itemHolder.itemImageView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.itemImageView.setVisibility(View.GONE);
        }

        // Reset to visible before the status check below, which may hide it again.
        itemHolder.countView.setVisibility(View.VISIBLE);
        if (item.getItemPrice() + item.getTotalSpecificationPrice() > 0) {
            // For quantity 2 and a unit price (item price plus specification price) that formats
            // as "5.00", this reads as the text_qty label, a space, then "2 X $5.00".
            itemHolder.countView.setText(String.format("%s %s X %s%s",
                    context.getResources().getString(R.string.text_qty), item.getQuantity(), currencySymbol, ResponseParser.getInstance().priceFormat.format(
                            item.getItemPrice() + item.getTotalSpecificationPrice()
                    ))
            );
        } else {
            // When the unit price is zero or less, only the label and the quantity appear, joined
            // with no space.
            itemHolder.countView.setText(String.format("%s%s", context.getResources().getString(R.string.text_qty), item.getQuantity()));
        }

        if (statusCode == 5 || statusCode == 6) {
            itemHolder.countView.setVisibility(View.GONE);
        }
        // The first product has no divider above it; every later product shows its divider.
        if (position == 0)
            itemHolder.dividerView.setVisibility(View.GONE);
        else
            itemHolder.dividerView.setVisibility(View.VISIBLE);
    }


    @Override
    public void bindChildViewHolder(RecyclerView.ViewHolder holder, final int section, int offset, int relativePosition) {
        ItemNoteViewHolder itemHolder = (ItemNoteViewHolder) holder;
        // A new layout manager and SpecificationsAdapter are created on each bind, replacing those
        // set in the holder constructor, so the nested list always shows this section's
        // specifications.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        SpecificationsAdapter adapter = new SpecificationsAdapter(items.get(section).getSpecifications(), currencySymbol);
        itemHolder.specsList.setLayoutManager(layoutManager);
        itemHolder.specsList.setAdapter(adapter);

        String note = items.get(section).getNoteForItem();
        // TextUtils.isEmpty treats null and "" alike, so a missing note hides both the note and
        // its heading.
        if (TextUtils.isEmpty(note)) {
            itemHolder.noteView.setVisibility(View.GONE);
            itemHolder.noteHeadingView.setVisibility(View.GONE);
        } else {
            itemHolder.noteView.setVisibility(View.VISIBLE);
            itemHolder.noteHeadingView.setVisibility(View.VISIBLE);
            itemHolder.noteView.setText(note);
        }
    }

    protected static class ItemViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView itemImageView;
        TextView nameView, countView, priceView;
        View dividerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemImageView = itemView.findViewById(R.id.ivItems);
            nameView = itemView.findViewById(R.id.tvItemName);
            countView = itemView.findViewById(R.id.tvItemCounts);
            priceView = itemView.findViewById(R.id.tvItemsPrice);
            dividerView = itemView.findViewById(R.id.ivListDivider);
        }
    }

    /**
     * Not static, because its constructor reads the outer adapter's context to build a layout
     * manager.
     */
    protected class ItemNoteViewHolder extends RecyclerView.ViewHolder {
        TextView noteView, noteHeadingView;
        RecyclerView specsList;

        public ItemNoteViewHolder(View itemView) {
            super(itemView);

            specsList = itemView.findViewById(R.id.root_recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            specsList.setLayoutManager(layoutManager);

            noteView = itemView.findViewById(R.id.tvItemNote);
            noteHeadingView = itemView.findViewById(R.id.tvItemNoteHeading);
        }
    }
}

/*
 * Lists an order's products in a sectioned RecyclerView. Each OrderProducts group is drawn as a
 * bare divider, and each of its items is drawn as a row. A row shows the item name, details, a
 * quantity label and the item's total price including specifications. The price is prefixed by the
 * CurrentOrder singleton's currency and formatted by the ResponseParser singleton's formatter. The
 * mode fixed at construction decides whether the quantity label appears.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.SectionedAdapter;
import app.network.ResponseParser;

import com.galvofen.models.datamodels.OrderProductItem;
import com.galvofen.models.datamodels.OrderProducts;
import com.galvofen.models.singleton.CurrentOrder;
import com.queencar2.driver.R;

import java.util.List;
import java.util.Locale;

public class OrderDetailAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {
    private final List<OrderProducts> groups;
    /**
     * Values 5 and 6 hide the quantity label on every row; any other value shows it.
     */
    private final int mode;
    private Context context;
    private final ResponseParser priceFormat;

    public OrderDetailAdapter(List<OrderProducts> orderProducts, int orderDetailAdapterMode) {
        this.groups = orderProducts;
        this.mode = orderDetailAdapterMode;
        priceFormat = ResponseParser.getInstance();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }


    @Override
    public int getChildCount(int groupPosition) {
        return groups.get(groupPosition).getItems().size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept so that child binding can read the quantity label resource.
        context = parent.getContext();
        // -1 is a child row, -2 a group divider
        switch (viewType) {
            case -1:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history_detail_item, parent, false);
                return new ItemHolder(v);
            case -2:
                View dividerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_divider,parent,false);
                return new DividerHolder(dividerView);
            default:
                return null;

        }
    }

    /**
     * Dividers carry no data, so group positions need no binding.
     */
    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType) {

        ItemHolder itemHolder = (ItemHolder) holder;
        OrderProductItem orderProductItem = groups.get(groupPosition).getItems().get(childPosition);
        itemHolder.itemName.setText(orderProductItem.getItemName());
        itemHolder.details.setText(orderProductItem.getDetails());
        itemHolder.quantity.setVisibility(View.VISIBLE);
        // For quantity 3 this gives the label text, a space and 3, with %d formatted in the
        // default locale.
        itemHolder.quantity.setText(String.format(Locale.getDefault(), "%s %d", context.getResources().getString(R.string.text_qty_c), orderProductItem.getQuantity()));
        if (mode == 6 || mode == 5) {
            itemHolder.quantity.setVisibility(View.GONE);
        }
        // The currency and the formatted amount are joined with no space between them.
        itemHolder.totalPrice.setText(String.format("%s%s", CurrentOrder.getInstance().getCurrency(), priceFormat.priceFormat.format(orderProductItem.getTotalItemAndSpecificationPrice())));

    }

    protected static class ItemHolder extends  RecyclerView.ViewHolder {
        TextView itemName, quantity, totalPrice, details;

        public ItemHolder(View view) {
            super(view);
            itemName = view.findViewById(R.id.tvOderItemName);
            quantity = view.findViewById(R.id.tvOrderQuantity);
            totalPrice = view.findViewById(R.id.tvOrderItemPrice);
            details = view.findViewById(R.id.tvDetail);
        }
    }

    protected static class DividerHolder extends RecyclerView.ViewHolder {
        public DividerHolder(View view) {
            super(view);
        }

    }


}

/*
 * Lists an order's products grouped by entry. Each OrderProducts entry is one section with exactly
 * one row, and that row holds a nested RecyclerView running an OrderItemsAdapter over the entry's
 * items. Section headers are still created and bound, but are hidden and collapsed to zero height.
 * isHeaderPosition lets HistoryListHelper tell header positions apart. storeName, showHeader and
 * viewType are passed unchanged to every nested adapter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.HistoryListHelper;
import app.core.SectionedAdapter;

import com.galvofen.models.datamodels.OrderProducts;
import com.queencar2.driver.R;

import java.util.List;

public class StoreProductsAdapter extends SectionedAdapter<RecyclerView.ViewHolder> implements HistoryListHelper.SectionProvider {
    private final List<OrderProducts> products;
    private final Context context;
    private final String storeName;
    private final boolean showHeader;
    /**
     * Passed to OrderItemsAdapter. This is separate from the view type that RecyclerView passes to
     * onCreateViewHolder.
     */
    private final int viewType;

    public StoreProductsAdapter(Context context, List<OrderProducts> products, String storeName, boolean showHeader, int viewType) {
        this.products = products;
        this.context = context;
        this.storeName = storeName;
        this.showHeader = showHeader;
        this.viewType = viewType;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // -2 is the view type onCreateViewHolder uses for a header.
        return getItemViewType(position) == -2;
    }

    @Override
    public int getItemCountForSection(int section) {
        // Each section has exactly one row, which holds that section's whole item list.
        return 1;
    }

    @Override
    public int getSectionCount() {
        return products.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case -2:
                return new ProductHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_product_header, parent, false));
            case -1:
                return new ProductListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recyclerview, parent, false));
        }
        // View types other than -2 and -1 yield null.
        return null;
    }

    @Override
    public void onBindSectionHeader(@NonNull RecyclerView.ViewHolder holder, int section) {
        ProductHeaderHolder productHeaderHolder = (ProductHeaderHolder) holder;
        // Hiding the header and zeroing its height and top margin keeps it from taking any space
        // between groups.
        productHeaderHolder.itemView.setVisibility(View.GONE);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) productHeaderHolder.itemView.getLayoutParams();
        params.height = 0;
        params.topMargin = 0;
    }

    @Override
    public void onBindSectionItem(@NonNull RecyclerView.ViewHolder holder, int section, int position, int relativePosition) {
        ProductListHolder productListHolder = (ProductListHolder) holder;
        // A new nested adapter is built on every bind from the section's items, replacing whatever
        // a recycled holder showed before.
        OrderItemsAdapter itemsAdapter = new OrderItemsAdapter(context, products.get(section).getItems(), storeName, showHeader, viewType);
        productListHolder.productList.setAdapter(itemsAdapter);
    }

    protected static class ProductHeaderHolder extends RecyclerView.ViewHolder {

        public ProductHeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner, non-static class so it can use the adapter's context. Each holder creates its own
     * vertical LinearLayoutManager once, at construction.
     */
    protected class ProductListHolder extends RecyclerView.ViewHolder {
        RecyclerView productList;

        public ProductListHolder(@NonNull View itemView) {
            super(itemView);
            productList = itemView.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            productList.setLayoutManager(linearLayoutManager);
        }
    }
}

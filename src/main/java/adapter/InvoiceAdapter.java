/*
 * Shows invoice lines in a sectioned RecyclerView list, one section per inner list of invoices.
 * Each section header takes its title from the section's first invoice, and each row shows an
 * invoice's title, subtitle and price. Rows whose title matches one of three total or tip strings
 * are drawn bold. Every other row gets back the typeface and text transformation its holder
 * recorded when it was created. The Context kept in onCreateViewHolder is used during row binding,
 * so binding relies on a holder having been created first.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.SectionedAdapter;

import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.Invoice;
import com.queencar2.driver.R;

import java.util.ArrayList;

public class InvoiceAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {
    /**
     * Outer list holds the sections and inner lists hold the rows; the caller's list is kept by
     * reference, not copied.
     */
    private final ArrayList<ArrayList<Invoice>> sections;
    /**
     * Null until the first holder is created; row binding reads it to resolve the strings compared
     * against titles.
     */
    private Context context;

    public InvoiceAdapter(ArrayList<ArrayList<Invoice>> invoices) {
        this.sections = invoices;
    }

    @Override
    public int getChildCount(int groupPosition) {
        return sections.get(groupPosition).size();
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // -2 is a section header, -1 an invoice row
        switch (viewType) {
            case -2:
                return new InvoiceAdapter.SectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_section, parent, false));
            case -1:
                return new InvoiceRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_invoice_row_item, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        InvoiceAdapter.SectionHolder rowHolder = (InvoiceAdapter.SectionHolder) holder;
        // Each section must hold at least one invoice, because an empty inner list makes get(0)
        // throw IndexOutOfBoundsException here.
        rowHolder.titleView.setText(sections.get(groupPosition).get(0).getTagTitle());
        // Visibility and wrap-content height are forced on every bind, whatever state the recycled
        // header view held before.
        rowHolder.itemView.setVisibility(View.VISIBLE);
        rowHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType) {
        InvoiceAdapter.InvoiceRowHolder rowHolder = (InvoiceAdapter.InvoiceRowHolder) holder;
        rowHolder.titleView.setText(sections.get(groupPosition).get(childPosition).getTitle());
        rowHolder.subtitleView.setText(sections.get(groupPosition).get(childPosition).getSubTitle());
        rowHolder.priceView.setText(sections.get(groupPosition).get(childPosition).getPrice());
        // For example, a row titled exactly like the localized tip amount text gets a bold title
        // and price, with all caps turned off.
        if (TextUtils.equals(context.getResources().getString(R.string.text_total_item_cost), sections.get(groupPosition).get(childPosition).getTitle()) || TextUtils.equals(context.getResources().getString(R.string.text_total_service_cost), sections.get(groupPosition).get(childPosition).getTitle()) || TextUtils.equals(context.getResources().getString(R.string.text_tip_amount), sections.get(groupPosition).get(childPosition).getTitle())) {
            rowHolder.priceView.setTypeface(rowHolder.priceView.getTypeface(), android.graphics.Typeface.BOLD);
            rowHolder.titleView.setTypeface(rowHolder.titleView.getTypeface(), android.graphics.Typeface.BOLD);
            rowHolder.titleView.setAllCaps(false);
        } else {
            // Holders are recycled, so a row that once showed a total would stay bold unless the
            // recorded typefaces are restored.
            rowHolder.priceView.setTypeface(rowHolder.priceTypeface);
            rowHolder.titleView.setTypeface(rowHolder.titleTypeface);
            // setAllCaps(false) replaces the title's transformation method, so the recorded one is
            // put back for ordinary rows.
            rowHolder.titleView.setTransformationMethod(rowHolder.titleTransformation);
        }
    }

    protected static class InvoiceRowHolder extends RecyclerView.ViewHolder {
        CustomFontTextView titleView, priceView, subtitleView;
        /**
         * Read once from the freshly inflated layout, before any binding changes them.
         */
        final android.graphics.Typeface titleTypeface, priceTypeface;
        final android.text.method.TransformationMethod titleTransformation;

        public InvoiceRowHolder(View view) {
            super(view);
            priceView = view.findViewById(R.id.tvInvoicePrice);
            titleView = view.findViewById(R.id.tvInvoiceTitle);
            subtitleView = view.findViewById(R.id.tvSubInvoiceTitle);
            titleTypeface = titleView.getTypeface();
            priceTypeface = priceView.getTypeface();
            titleTransformation = titleView.getTransformationMethod();
        }
    }

    protected static class SectionHolder extends RecyclerView.ViewHolder {
        CustomFontTextView titleView;

        public SectionHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvStoreProductName);
        }
    }


}

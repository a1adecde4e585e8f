/*
 * Renders Documents rows with a title, an optional ID number, an optional expiry date, a mandatory
 * marker and an image. Which optional rows appear is decided per item by flags on its document
 * details. Expiry dates are parsed with the shared ResponseParser's ISO format and shown in its
 * display format. The image comes from ApiConstants.IMAGE_BASE_URL plus the document's image path,
 * loaded by Glide with the Context captured in onCreateViewHolder.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ApiConstants;
import app.core.Logger;
import app.network.ResponseParser;
import com.bumptech.glide.Glide;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.Documents;
import com.queencar2.driver.R;

import java.text.ParseException;
import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {

    private final List<Documents> documents;
    /**
     * Shared ResponseParser instance; only its isoDateFormat and dateFormat fields are used, to
     * convert expiry dates.
     */
    private final ResponseParser dateFormatter;
    /**
     * Assigned in onCreateViewHolder; binding reads resources through it, so it must be set before
     * any bind.
     */
    private Context context;

    public DocumentAdapter(List<Documents> documents) {
        this.documents = documents;
        dateFormatter = ResponseParser.getInstance();

    }


    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final DocumentViewHolder holder, final int position) {
        Documents document = documents.get(position);
        // Each optional row is set to visible or gone on every bind, so a recycled holder never
        // keeps the visibility of another document.
        if (document.getDocumentDetails().isIsUniqueCode()) {
            holder.idNumberView.setVisibility(View.VISIBLE);
            String idNumberText = context.getResources().getString(R.string.text_id_number);
            // An empty code leaves the label alone. With code "A12" the text becomes the label, a
            // space, then "A12".
            idNumberText = TextUtils.isEmpty(document.getUniqueCode()) ? idNumberText : idNumberText + " " + document.getUniqueCode();
            holder.idNumberView.setText(idNumberText);
        } else {
            holder.idNumberView.setVisibility(View.GONE);
        }
        if (document.getDocumentDetails().isIsExpiredDate()) {
            String expiredDateText = context.getResources().getString(R.string.text_expire_date);
            holder.expireDateView.setVisibility(View.VISIBLE);
            try {
                if (!TextUtils.isEmpty(document.getExpiredDate())) {
                    // Parses the stored ISO string and appends the formatted date after a space. A
                    // parse failure throws before setText, so the catch block sets the text
                    // instead.
                    expiredDateText += " " + dateFormatter.dateFormat.format(dateFormatter.isoDateFormat.parse(document.getExpiredDate()));
                    holder.expireDateView.setText(expiredDateText);
                } else {
                    holder.expireDateView.setText(expiredDateText);
                }
            } catch (ParseException e) {
                // On a bad date the exception is only logged, and the row still shows the bare
                // expiry label without a date.
                Logger.logException(DocumentAdapter.class.getName(), e);
                holder.expireDateView.setText(expiredDateText);
            }
        } else {
            holder.expireDateView.setVisibility(View.GONE);
        }
        // Mandatory documents show the option marker; all others hide it.
        if (document.getDocumentDetails().isIsMandatory()) {
            holder.optionView.setVisibility(View.VISIBLE);
        } else {
            holder.optionView.setVisibility(View.GONE);
        }


        holder.titleView.setText(document.getDocumentDetails().getDocumentName());
        String imageUrl = document.getImageUrl();


        // The same "uploading" drawable is used as both placeholder and error image, and
        // dontAnimate skips Glide's transition when the image arrives.
        Glide.with(context).load(ApiConstants.IMAGE_BASE_URL+imageUrl).dontAnimate()
                .placeholder(ResourcesCompat.getDrawable(context.getResources(),
                        R.drawable.uploading, null)).error(ResourcesCompat.getDrawable(context.getResources(),
                        R.drawable.uploading, null)).into(holder.imageView);


    }


    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document, parent, false);
        return new DocumentViewHolder(view);

    }

    protected static class DocumentViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView titleView;
        CustomFontTextView idNumberView;
        CustomFontTextView expireDateView;
        CustomFontTextView optionView;
        ImageView imageView;

        public DocumentViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tvDocumentTittle);
            idNumberView = view.findViewById(R.id.tvIdNumber);
            expireDateView = view.findViewById(R.id.tvExpireDate);
            imageView = view.findViewById(R.id.ivDocumentImage);
            optionView = view.findViewById(R.id.tvOption);
        }


    }




}

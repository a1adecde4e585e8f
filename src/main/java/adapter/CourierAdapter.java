/*
 * Shows a list of image paths as tappable avatars. Each image is loaded with Glide from
 * ApiConstants.IMAGE_BASE_URL plus the path, and a tap is forwarded to the owning
 * ActiveDeliveryActivity with the row's position. The Context that Glide uses is captured in
 * onCreateViewHolder, so binding relies on a holder having been created first.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ApiConstants;
import com.bumptech.glide.Glide;
import com.galvofen.ActiveDeliveryActivity;
import com.queencar2.driver.R;

import java.util.ArrayList;

public class CourierAdapter extends RecyclerView.Adapter<CourierAdapter.CourierViewHolder> {


    private final ArrayList<String> couriers;
    private final ActiveDeliveryActivity activity;
    /**
     * Taken from the parent in onCreateViewHolder and null until the first holder is created;
     * onBindViewHolder passes it to Glide.
     */
    private Context context;

    public CourierAdapter(ActiveDeliveryActivity activity, ArrayList<String> couriers) {
        this.couriers = couriers;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return couriers == null ? 0 : couriers.size();
    }


    @Override
    public void onBindViewHolder(final @NonNull CourierViewHolder holder, final int position) {
        // Skips the image load when the list is empty; otherwise the path at this position is
        // appended to the base URL, with the placeholder shown until it loads.
        if (!couriers.isEmpty())
            Glide.with(context).load(ApiConstants.IMAGE_BASE_URL+(couriers.get(position))).placeholder(R.drawable.restraunt_placeholder_).into(holder.avatarView);
    }


    @NonNull
    @Override
    public CourierViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_courier_detail, parent, false);
        return new CourierViewHolder(itemView);

    }

    protected class CourierViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;

        public CourierViewHolder(@NonNull View view) {
            super(view);
            avatarView = view.findViewById(R.id.ivCourier);
            // One listener per holder; the position is looked up when the tap happens, so it stays
            // correct after the holder is recycled.
            avatarView.setOnClickListener(view1 -> onCourierClicked(view1));

        }

        private void onCourierClicked(View view) {

            // getAbsoluteAdapterPosition returns NO_POSITION (-1) if the holder is no longer
            // bound, and that value is passed to the activity unchanged.
            activity.showItemImageDialog(getAbsoluteAdapterPosition());
        }
    }
}

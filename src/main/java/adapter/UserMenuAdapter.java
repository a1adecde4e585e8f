/*
 * Lists user menu entries from two parallel resource arrays: user_menu_item for titles and
 * user_menu_icons for icons at the same index. Every entry keeps its adapter position, but some
 * are collapsed at bind time instead of removed. The availability entry collapses when the
 * provider type is 2, and the vehicle entry when both provider type and vehicle type are 2. A
 * collapsed row is set GONE with zero height, and other rows get visibility and wrap-content
 * height back, so a recycled row recovers.
 */
package adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.SessionManager;
import com.galvofen.UserActivity;
import com.queencar2.driver.R;

public class UserMenuAdapter extends RecyclerView.Adapter<UserMenuAdapter.UserMenuViewHolder> {


    private final TypedArray icons;
    private final TypedArray titles;
    private final Context context;

    public UserMenuAdapter(UserActivity context) {

        super();
        this.context = context;
        titles = context.getResources().obtainTypedArray(R.array.user_menu_item);
        icons = context.getResources().obtainTypedArray(R.array.user_menu_icons);
    }

    @Override
    public int getItemCount() {

        return titles.length();
    }

    /**
     * Matches the entry by its displayed title, not its index, so reordering the array does not
     * break the check.
     */
    private boolean isAvailabilityHidden(int position) {

        final CharSequence title = titles.getString(position);


        // A title equal to text_availability is hidden only for provider type 2; with type 1 it
        // stays visible.
        return TextUtils.equals(title, context.getResources().getString(R.string.text_availability)) &&
         SessionManager.getInstance(context).getProviderType() == 2;
    }

    private boolean isVehicleHidden(int position) {

        final CharSequence title = titles.getString(position);


        // Hidden only when the title matches text_vehicle and both provider type and vehicle type
        // are 2; either type alone does not hide it.
        return TextUtils.equals(title, context.getResources().getString(R.string.text_vehicle)) &&
         SessionManager.getInstance(context).getProviderType() == 2 && SessionManager.getInstance(context).getVehicleType()==2;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final @NonNull UserMenuViewHolder holder, final int position) {

        // 0 is the fallback when the icon entry has no resource id.
        holder.iconView.setImageResource(icons.getResourceId(position, 0));
        holder.titleView.setText(titles.getString(position));

        if (isAvailabilityHidden(position) || isVehicleHidden(position)) {
            holder.itemView.setVisibility(View.GONE);
            RecyclerView.LayoutParams layoutParams =
             (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

            // Zero height together with GONE keeps the row from taking space, even though
            // getItemCount still counts it.
            layoutParams.height = 0;
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams layoutParams =
             (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Restores the normal height, because this holder may have been collapsed earlier for
            // a hidden entry.
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(layoutParams);
        }

    }

    @NonNull
    @Override
    public UserMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_menu, parent, false);
        return new UserMenuViewHolder(view);

    }

    protected static class UserMenuViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;


        public UserMenuViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tvUserItemTitle);
            iconView = view.findViewById(R.id.ivUserItemIcon);

        }


    }
}

/*
 * Builds a navigation drawer with a header row followed by one row per entry in the
 * drawer_menu_item array. Icons come from the parallel drawer_menu_icons array at the same index.
 * The header shows the user's name and profile image from SessionManager, plus trip and rating
 * counts from ProviderDataResponse. Position 2 is the notification entry: its color and icon
 * depend on the notification count, which setNotificationCount updates before refreshing that row.
 * Subclasses implement onMenuItemSelected, which receives the raw adapter position, header
 * included.
 */
package adapter;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ImageLoader;
import app.core.Logger;
import app.core.SessionManager;
import app.core.ThemeUtils;
import com.galvofen.HomeActivity;
import com.galvofen.models.responsemodels.ProviderDataResponse;
import com.queencar2.driver.R;

import java.util.ArrayList;

public abstract class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One loader that is pointed at the header's avatar and placeholder views on each header bind.
     */
    private final ImageLoader profileImageLoader;
    private ArrayList<String> items = new ArrayList<>();
    private int selectedPosition = 0;
    /**
     * Both TypedArrays are obtained once in the constructor and read on every bind; titles and
     * icons are matched by index.
     */
    private TypedArray menuTitles;
    private TypedArray menuIcons;
    private HomeActivity activity;
    private int role;
    private ProviderDataResponse providerData;
    private int notificationCount;
    private SessionManager session;

    public DrawerAdapter(HomeActivity activity, int role, ProviderDataResponse providerData,
                         int notificationCount) {
        menuTitles = activity.getResources().obtainTypedArray(R.array.drawer_menu_item);
        menuIcons = activity.getResources().obtainTypedArray(R.array.drawer_menu_icons);
        this.activity = activity;
        this.role = role;
        profileImageLoader = new ImageLoader(activity);
        this.providerData = providerData;
        this.notificationCount = notificationCount;
        session = SessionManager.getInstance(activity);
    }


    @Override
    public int getItemCount() {

        // Adds one row for the header: with 6 menu titles there are 7 rows, at positions 0 to 6.
        return menuTitles.length() + 1;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // View type 0 is the header at position 0 and 1 is every menu row; onCreateViewHolder
        // switches on these same two values.
        if (isHeaderPosition(position))
            return 0;
        return 1;

    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DrawerItemViewHolder) {
            DrawerItemViewHolder viewHolder = (DrawerItemViewHolder) holder;
            // Subtracting 1 skips the header. For example, position 3 reads the title and icon at
            // array index 2.
            viewHolder.titleView.setText(menuTitles.getString(position - 1));
            // dot_icon is the fallback when the icon entry has no resource id.
            viewHolder.iconView.setImageResource(menuIcons.getResourceId(position - 1, R.drawable.dot_icon));
            // Position 2 (array index 1) is the notification row. Every other row is reset to the
            // colors captured when its holder was created, so a recycled holder that last showed
            // the notification row loses its custom color.
            if (position == 2) {
                bindNotificationItem(viewHolder);
            } else {
                viewHolder.titleView.setTextColor(viewHolder.defaultTitleColors);
            }

        } else {
            DrawerHeaderViewHolder viewHolder = (DrawerHeaderViewHolder) holder;
            // The name comes from the session, but the counts come from providerData, so
            // providerData and its provider must be non-null when the header binds.
            viewHolder.nameView.setText(String.format("%s %s", session.getFirstName(), session.getLastName()));
            viewHolder.completedTripsView.setText("Completed Trips " + providerData.getProvider().getTotalCompletedRequests());
            Logger.log("PROFILE_IMAGE", session.getProfileImageUrl());
            profileImageLoader.setViews(viewHolder.avatarView, viewHolder.placeholderView);
            // The views are set before loadUrl, so the image loads into the header that is
            // currently bound.
            profileImageLoader.loadUrl(session.getProfileImageUrl());
            viewHolder.providerRateView.setText(String.valueOf(providerData.getProvider().getUserRateCount()));
            viewHolder.storeRateView.setText(String.valueOf(providerData.getProvider().getStoreRateCount()));


        }
        // Every row, the header included, reports its position as it was at bind time. The
        // subclass gets 0 for the header and the array index plus 1 for menu entries.
        holder.itemView.setOnClickListener(view1 -> onItemClick(position, view1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item, parent, false);


            return new DrawerItemViewHolder(view);
        } else if (viewType == 0) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_layout_drawer_header
                    , parent, false);
            return new DrawerHeaderViewHolder(view);
        }
        // Reached only for view types other than 0 and 1, which getItemViewType never returns.
        return null;


    }

    private boolean isHeaderPosition(int position) {
        return (position == 0);
    }

    private void onItemClick(int position, View view) {


        onMenuItemSelected(position);
    }

    /**
     * Implemented by the subclass; the position counts the header at 0.
     */
    public abstract void onMenuItemSelected(int position);

    private void bindNotificationItem(DrawerItemViewHolder viewHolder) {
        if (viewHolder != null) {
            TextView titleView = viewHolder.titleView;
            ImageView iconView = viewHolder.iconView;
            String title = activity.getString(R.string.text_notification);
            int drawableRes;
            // With unread notifications the row uses the stronger contrast color and the red icon;
            // otherwise it uses the softer color and the plain icon. Each branch picks its color
            // by dark or light theme.
            if (notificationCount > 0) {
                titleView.setText(title);
                // Passing the current typeface keeps its font family; the else branch passes null,
                // which resets the row to the default family.
                titleView.setTypeface(titleView.getTypeface(), Typeface.NORMAL);
                titleView.setTextColor(ThemeUtils.isDarkTheme(activity) ?
                        activity.getResources().getColor(R.color.color_white) :
                        activity.getResources().getColor(R.color.color_text_contrast_extra));
                drawableRes = R.drawable.new_ic_notification_red;
            } else {
                viewHolder.titleView.setText(title);
                titleView.setTypeface(null, Typeface.NORMAL);
                titleView.setTextColor(ThemeUtils.isDarkTheme(activity) ?
                        activity.getResources().getColor(R.color.color_text_dark_grey_or_white) :
                        activity.getResources().getColor(R.color.color_text_contrast));
                drawableRes = R.drawable.new_ic_notification;
            }
            iconView.setImageResource(drawableRes);

        }
    }

    public void setNotificationCount(int count) {
        notificationCount = count;
        // Rebinds only row 2, so only the notification entry is redrawn.
        notifyItemChanged(2);
    }

    protected class DrawerItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;
        ColorStateList defaultTitleColors;

        public DrawerItemViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tvDrawerItemText);
            iconView = view.findViewById(R.id.ivDrawerIcon);
            // Captured from the inflated layout before any bind changes them; used to restore the
            // colors of non-notification rows.
            defaultTitleColors = titleView.getTextColors();

        }
    }

    protected class DrawerHeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;

        TextView providerRateView;
        TextView storeRateView;
        TextView completedTripsView;
        View placeholderView;

        public DrawerHeaderViewHolder(@NonNull View view) {
            super(view);
            avatarView = view.findViewById(R.id.ivDrawerProfileImage);
            nameView = view.findViewById(R.id.tvDrawerFirstName);
            providerRateView = view.findViewById(R.id.tvProviderRate);
            storeRateView = view.findViewById(R.id.tvStoreRate);
            placeholderView = view.findViewById(R.id.placeholder);
            completedTripsView = view.findViewById(R.id.tvCompletedTrip);
        }
    }


}

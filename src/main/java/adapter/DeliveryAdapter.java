/*
 * Binds a list of available delivery orders to RecyclerView rows, and each row shows the first
 * Order of an AvailableOrder. onCreateViewHolder inflates the row layout, stores the parent's
 * Context for later binds and caches the child views in a DeliveryViewHolder. onBindViewHolder
 * then fills in the name, image, addresses, status text and colour, order number, an optional
 * pickup-time line and the contactless icon. The name, image and addresses come from the customer
 * when the status code is 17, 19 or 21; otherwise they depend on the delivery type. The adapter
 * reads the caller's list directly, so the caller's changes show once the adapter is notified.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvofen.AvailableDeliveryActivity;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.models.datamodels.AvailableOrder;
import com.galvofen.models.datamodels.Order;
import com.galvofen.models.datamodels.UserDetail;
import com.queencar2.driver.R;

import app.core.ApiConstants;
import app.core.AppUtils;
import app.core.Logger;
import app.core.ThemeUtils;
import app.network.ResponseParser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.DeliveryViewHolder> {

    /**
     * Shared parser instance whose date formats parse the estimated ready time and format the
     * displayed pickup time.
     */
    private final ResponseParser helper;
    private final ArrayList<AvailableOrder> orders;
    private final AvailableDeliveryActivity activity;
    /**
     * Set in onCreateViewHolder from the parent view. onBindViewHolder reads resources through it,
     * so it must have been set by a create before any bind.
     */
    private Context context;

    /**
     * Keeps the given list itself, not a copy. The activity supplies string resources and owns the
     * lifecycle that Glide image loads are tied to.
     */
    public DeliveryAdapter(AvailableDeliveryActivity activity, ArrayList<AvailableOrder> orders) {
        this.orders = orders;
        this.helper = ResponseParser.getInstance();
        this.activity = activity;
    }

    /**
     * Maps a delivery status code to its message resource. Codes other than 11, 13, 15, 17, 19 and
     * 21 give an empty string, which leaves the label blank. Example: 15 returns the arrived
     * message.
     */
    private String statusText(int deliveryStatus) {
        switch (deliveryStatus) {
            case 11:
                return activity.getResources().getString(R.string.msg_delivery_man_accepted);
            case 13:
                return activity.getResources().getString(R.string.msg_delivery_man_coming);
            case 15:
                return activity.getResources().getString(R.string.msg_delivery_man_arrived);
            case 17:
                return activity.getResources().getString(R.string.msg_delivery_man_picked_order);
            case 19:
                return activity.getResources().getString(R.string.text_tap_here_to_start);
            case 21:
                return activity.getResources().getString(R.string.msg_delivery_man_arrived_at_destination);
            default:
                return "";
        }
    }

    /**
     * True only for 17, 19 and 21. onBindViewHolder uses this to switch a row from store details
     * to the customer of the first destination.
     */
    private boolean isAfterPickup(int deliveryStatus) {
        switch (deliveryStatus) {
            case 17:
            case 19:
            case 21:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(final DeliveryViewHolder holder, int position) {

        AvailableOrder item = orders.get(position);

        // This local list shadows the adapter's orders field for the rest of the method.
        List<Order> orders = item.getOrderList();

        // Only the first Order of the group is shown, so each AvailableOrder must hold at least
        // one Order or this get throws.
        Order order = orders.get(0);

        // A ParseException affects only the pickup-time line, which is then hidden; name, status,
        // image and the contactless icon are still set.
        try {

            // The ready-time line appears only for codes 11, 13 and 15 with a non-empty estimated
            // time. Example: status 13 with a parseable time shows the pick-up prefix followed by
            // that time in dateTimeFormat, while status 17 hides the line.
            if (!TextUtils.isEmpty(order.getEstimatedTimeForReadyOrder())
                    && (order.getDeliveryStatus() == 11
                    || order.getDeliveryStatus() == 13
                    || order.getDeliveryStatus() == 15)) {
                Date orderDate = helper.isoDateFormat.parse(order.getEstimatedTimeForReadyOrder());
                if (orderDate != null) {

                    String pickupTime = context.getResources().getString(R.string.text_pick_up_order_after);

                    holder.deliveryDate.setText(String.format("%s%s", pickupTime, helper.dateTimeFormat.format(orderDate)));

                    holder.deliveryDate.setVisibility(View.VISIBLE);
                }
            } else {
                holder.deliveryDate.setVisibility(View.GONE);
            }
        } catch (ParseException exception) {
            Logger.logException(DeliveryAdapter.class.getName(), exception);
            holder.deliveryDate.setVisibility(View.GONE);
        }

            // Both branches set customerName, url, the second address and the first address's
            // visibility, because a recycled holder still carries the previous row's values.
            String customerName;
            String url;

            if (isAfterPickup(order.getDeliveryStatus())) {

                // After pickup, the user details of the first destination address supply the name
                // and image, and the pickup address line is hidden.
                UserDetail userDetail = order.getDestinationAddresses().get(0).getUserDetails();

                customerName = userDetail.getName();

                url = ApiConstants.IMAGE_BASE_URL + userDetail.getImageUrl();

                holder.addressTwo.setText(order.getDestinationAddresses().get(0).getAddress());

                holder.addressOne.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeUtils
                        .iconTintedDrawable(R.drawable.ic_pickup, context), null, null, null);

                holder.addressOne.setVisibility(View.GONE);
            } else {
                // Before pickup, delivery types 2, 4, 5 and 6 show a fixed label from resources in
                // place of a name, and any other type shows the store name. In every case the
                // image comes from the store.
                if (order.getDeliveryType() == 2)
                    customerName = context.getResources().getString(R.string.text_courier);
                else if (order.getDeliveryType() == 4)
                    customerName = context.getResources().getString(R.string.text_taxi);
                else if (order.getDeliveryType() == 5)
                    customerName = context.getResources().getString(R.string.text_service);
                else if (order.getDeliveryType() == 6) {
                    customerName = context.getResources().getString(R.string.text_appointment);
                } else
                    customerName = order.getStoreName();

                url = ApiConstants.IMAGE_BASE_URL + order.getStoreImageUrl();

                holder.addressOne.setText(order.getPickupAddresses().get(0).getAddress());
                holder.addressTwo.setText(order.getDestinationAddresses().get(0).getAddress());

                holder.addressOne.setVisibility(View.VISIBLE);

                // Admin-service orders hide the pickup address even before pickup.
                if (order.isAdminServices())
                    holder.addressOne.setVisibility(View.GONE);
            }

            holder.customerName.setText(customerName);

            holder.statusLabel.setText(statusText(order.getDeliveryStatus()));
            // AppUtils resolves the colour from the name prefix and the status code, so the text
            // colour follows the same code as the label.
            holder.statusLabel.setTextColor(AppUtils.getColorByName(context, "color_status", order.getDeliveryStatus()));

            String number = context.getResources().getString(R.string.text_order_number) + " #" + order.getOrderUniqueId();

            holder.orderNumber.setText(number);

            // Glide shows the same placeholder drawable while loading and when the load fails.
            Glide.with(activity)
                    .load(url)
                    .dontAnimate()
                    .placeholder(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.restraunt_placeholder_, null))
                    .error(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.restraunt_placeholder_, null))
                    .into(holder.customerImage);

            // This is set on every bind so that a recycled row never keeps the icon state of its
            // previous order.
            holder.contactlessIcon.setVisibility(order.isAllowContactlessDelivery() ? View.VISIBLE : View.GONE);
    }

    @Override
    public DeliveryViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_delivery, parent, false);
        return new DeliveryViewHolder(view);
    }

    /**
     * Holds the row's child views, looked up once per inflated row so that binds avoid repeated
     * findViewById calls.
     */
    protected static class DeliveryViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextViewTitle customerName;
        CustomFontTextView addressTwo, addressOne, statusLabel, deliveryDate, orderNumber;
        ImageView customerImage;
        ImageView contactlessIcon;

        public DeliveryViewHolder(View view) {
            super(view);
            contactlessIcon = (ImageView) view.findViewById(R.id.ivContactLessDelivery);
            customerImage = (ImageView) view.findViewById(R.id.ivCustomerImage);
            customerName = (CustomFontTextViewTitle) view.findViewById(R.id.tvCustomerName);
            deliveryDate = (CustomFontTextView) view.findViewById(R.id.tvDeliveryDate);
            addressTwo = (CustomFontTextView) view.findViewById(R.id.tvAddressTwo);
            addressOne = (CustomFontTextView) view.findViewById(R.id.tvAddressOne);
            statusLabel = (CustomFontTextView) view.findViewById(R.id.tvDeliveryStatus);
            orderNumber = (CustomFontTextView) view.findViewById(R.id.tvOrderNumber);
        }
    }
}

package adapter;

import android.annotation.SuppressLint;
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
import app.core.AppUtils;
import app.core.Logger;
import app.core.ThemeUtils;
import app.network.ResponseParser;

import com.bumptech.glide.Glide;
import com.galvofen.AvailableDeliveryActivity;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.models.datamodels.AvailableOrder;
import com.galvofen.models.datamodels.Order;
import com.queencar2.driver.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists available deliveries. Each entry is shown using the first Order of its order list.
 */
public class AvailableOrdersAdapter extends RecyclerView.Adapter<AvailableOrdersAdapter.OrderViewHolder> {
    private final ArrayList<AvailableOrder> orders;
    private final ResponseParser dateFormatHelper ;
    private final AvailableDeliveryActivity activity;
    /**
     * Assigned from the parent in onCreateViewHolder, so it is already set when a bind reads it.
     */
    private Context context;

    public AvailableOrdersAdapter(AvailableDeliveryActivity activity, ArrayList<AvailableOrder> orders) {
        this.orders = orders;
        dateFormatHelper = ResponseParser.getInstance();
        this.activity = activity;
    }

    private String getStatusMessage(int deliveryStatus) {
        // Only status 9 gets a message. Every other status shows an empty text.
        return deliveryStatus == 9 ? activity.getResources().getString(R.string.msg_new_delivery) : "";
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        List<Order> orderList = orders.get(position).getOrderList();
        // Only the first order is used. An entry with an empty order list throws here.
        Order order = orderList.get(0);
        try {
        if (TextUtils.isEmpty(order.getEstimatedTimeForReadyOrder())) {
                holder.deliveryDate.setVisibility(View.GONE);
                    } else {
                        // A ParseException jumps to the catch, which hides the date row; the rest
                        // of this bind still runs.
                        Date date = dateFormatHelper.isoDateFormat.parse(order.getEstimatedTimeForReadyOrder());
                        // When parse returns null, the date row's visibility is left as it was.
                        if (date != null) {
                            holder.deliveryDate.setText(String.format("%s%s", context.getResources().getString(R.string. text_pick_up_order_after), dateFormatHelper.dateTimeFormat.format(date)));
                            holder.deliveryDate.setVisibility(View.VISIBLE);
                        }
                    }
        } catch (ParseException e) {
            // Only parse failures are caught. Any other exception thrown while binding propagates.
            Logger.logException(AvailableOrdersAdapter.class.getName(),e);
            holder.deliveryDate.setVisibility(View.GONE);
        }
                    // Delivery types 2, 4, 5 and 6 show a fixed label. Any other type shows the
                    // store name.
                    if (order.getDeliveryType() == 2)
                        holder.customerName.setText(context.getResources().getString(R.string.text_courier));
                    else if (order.getDeliveryType() == 4)
                        holder.customerName.setText(context.getResources().getString(R.string.text_taxi));
                    else if (order.getDeliveryType() == 5)
                        holder.customerName.setText(context.getResources().getString(R.string.text_service));
                    else if (order.getDeliveryType() == 6)
                        holder.customerName.setText(context.getResources().getString(R.string.text_appointment));
                    else
                        holder.customerName.setText(order.getStoreName());
                    // Only the first pickup and first destination address are shown. An empty
                    // address list throws here.
                    holder.addressOne.setText(order.getPickupAddresses().get(0).getAddress());
                    holder.addressTwo.setText(order.getDestinationAddresses().get(0).getAddress());
                    holder.deliveryStatus.setText(getStatusMessage(order.getDeliveryStatus()));
                    holder.addressOne.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeUtils.iconTintedDrawable(R.drawable. ic_pickup, context), null, null, null);
                    // The colour is looked up by the name "color_status" together with the
                    // delivery status number.
                    holder.deliveryStatus.setTextColor(AppUtils.getColorByName(context, "color_status", order.getDeliveryStatus()));
                    String orderId = context.getResources().getString(R.string. text_order_number) + " #" + order.getOrderUniqueId();
                    holder.orderNumber.setText(orderId);
                    // The store image path is appended to ApiConstants.IMAGE_BASE_URL.
                    Glide.with(activity)
                            .load(ApiConstants.IMAGE_BASE_URL + order.getStoreImageUrl())
                            .dontAnimate()
                            .placeholder(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.restraunt_placeholder_, null))
                            .error(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.restraunt_placeholder_, null))
                            .into(holder.customerImage);
                    holder.contactlessIcon.setVisibility(order.isAllowContactlessDelivery() ? View.VISIBLE : View.GONE);
                    holder.addressOne.setVisibility(View.VISIBLE);
                    if (order.isAdminServices())
                        holder.addressOne.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery, parent, false);
        return new OrderViewHolder(view);
    }

    protected static class OrderViewHolder extends RecyclerView.ViewHolder {
        ImageView contactlessIcon;
        ImageView customerImage;
        CustomFontTextViewTitle customerName;
        CustomFontTextView deliveryDate;
        CustomFontTextView addressTwo;
        CustomFontTextView addressOne;
        CustomFontTextView deliveryStatus;
        CustomFontTextView orderNumber;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            contactlessIcon = itemView.findViewById(R.id.ivContactLessDelivery);
            customerImage = itemView.findViewById(R.id.ivCustomerImage);
            customerName = itemView.findViewById(R.id.tvCustomerName);
            deliveryDate = itemView.findViewById(R.id.tvDeliveryDate);
            addressTwo = itemView.findViewById(R.id.tvAddressTwo);
            addressOne = itemView.findViewById(R.id.tvAddressOne);
            deliveryStatus = itemView.findViewById(R.id.tvDeliveryStatus);
            orderNumber = itemView.findViewById(R.id.tvOrderNumber);
        }
    }
}

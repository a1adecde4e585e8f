/*
 * Describes one delivery order received as JSON: status codes, store and customer names, pickup
 * and destination addresses, line items and courier images. Gson fills each field through its
 * annotated key, and every accessor is a plain getter with no setter, so an order does not change
 * once it is built.
 */
package com.galvofen.models.datamodels;

import com.galvofen.models.JsonParcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Order extends JsonParcelable {
    /**
     * Built by the inherited creator helper for this exact class. It must stay a public static
     * field named CREATOR, the name Android's Parcelable lookup uses.
     */
    public static final Creator<Order> CREATOR = creator(Order.class);

    /**
     * Status and type are bare int codes whose meaning this class does not define. Each is 0 when
     * its key is missing.
     */
    @SerializedName("delivery_status")
    private int deliveryStatus;

    @SerializedName("delivery_type")
    private int deliveryType;

    @SerializedName("estimated_time_for_ready_order")
    private String estimatedTimeForReadyOrder;

    /**
     * This numeric order number is kept apart from the string id under "_id". They come from
     * separate keys and are not derived from each other here.
     */
    @SerializedName("order_unique_id")
    private int orderUniqueId;

    @SerializedName("store_name")
    private String storeName;

    @SerializedName("store_image_url")
    private String storeImageUrl;

    @SerializedName("user_first_name")
    private String userFirstName;

    @SerializedName("user_last_name")
    private String userLastName;

    /**
     * Pickup and destination addresses are separate lists of Address. Either one is null, not
     * empty, when its key is absent.
     */
    @SerializedName("pickup_addresses")
    private List<Address> pickupAddresses;

    @SerializedName("destination_addresses")
    private List<Address> destinationAddresses;

    @SerializedName("is_admin_services")
    private boolean adminServices;

    @SerializedName("is_allow_contactless_delivery")
    private boolean allowContactlessDelivery;

    @SerializedName("is_bring_change")
    private boolean bringChange;

    @SerializedName("_id")
    private String id;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Line items of the order, each parsed by Gson as an OrderProducts. The courier images below
     * are a plain list of strings.
     */
    @SerializedName("order_details")
    private List<OrderProducts> orderDetails;

    @SerializedName("courier_items_images")
    private List<String> courierItemsImages;

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getEstimatedTimeForReadyOrder() {
        return estimatedTimeForReadyOrder;
    }

    public int getOrderUniqueId() {
        return orderUniqueId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImageUrl() {
        return storeImageUrl;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public List<Address> getPickupAddresses() {
        return pickupAddresses;
    }

    public List<Address> getDestinationAddresses() {
        return destinationAddresses;
    }

    public boolean isAdminServices() {
        return adminServices;
    }

    public boolean isAllowContactlessDelivery() {
        return allowContactlessDelivery;
    }

    public boolean isBringChange() {
        return bringChange;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<OrderProducts> getOrderDetails() {
        return orderDetails;
    }

    public List<String> getCourierItemsImages() {
        return courierItemsImages;
    }
}

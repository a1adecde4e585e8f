/*
 * Keeps one lazily created instance that callers reach through getInstance. The static saveState
 * and restoreState copy its fields to and from a Bundle under fixed keys. The bitmap pin is left
 * out of the Bundle, so after a restore it keeps its in-memory value, which is null in a fresh
 * process, until setBmVehiclePin runs again. Setters copy incoming lists, while getters hand out
 * the stored lists themselves.
 */
package com.galvofen.models.singleton;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state of the signed-in provider: currency, country, map pin, the counters shown on the
 * home screen and the API domains to retry on. The screens save it into their instance state and
 * restore it from there.
 */
public class CurrentOrder {

    /**
     * Set by the first getInstance call and never reset; clearCurrentOrder empties the fields but
     * keeps this object.
     */
    private static CurrentOrder instance;

    private String currency;

    private String countryId;

    private String vehiclePin;

    private Bitmap bmVehiclePin;

    private int availableOrders;

    /**
     * Never null: it starts empty, and clearCurrentOrder, restoreState and
     * setNotificationReadCount all put an empty list in place of null.
     */
    private ArrayList<String> notificationReadCount = new ArrayList<>();

    /**
     * Unlike the read list, this one may be null: before it is set, after clearCurrentOrder, or
     * when the restored Bundle has no domains.
     */
    private ArrayList<String> domainList;

    private CurrentOrder() {
    }

    public static CurrentOrder getInstance() {
        if (instance == null) {
            instance = new CurrentOrder();
        }
        return instance;
    }

    /**
     * Resets the values in place, so screens that keep this instance see the cleared state.
     */
    public void clearCurrentOrder() {
        currency = null;
        countryId = null;
        vehiclePin = null;
        bmVehiclePin = null;
        availableOrders = 0;
        // A new list rather than clear(), so a list a caller got earlier from
        // getNotificationReadCount keeps its entries.
        notificationReadCount = new ArrayList<>();
        domainList = null;
    }

    /**
     * Writes every field except the bitmap. Null strings and lists are stored as null, and
     * restoreState reads each back under the same key.
     */
    public static void saveState(Bundle outState) {
        CurrentOrder order = getInstance();
        outState.putString("current_order_currency", order.currency);
        outState.putString("current_order_country_id", order.countryId);
        outState.putString("current_order_vehicle_pin", order.vehiclePin);
        outState.putInt("current_order_available_orders", order.availableOrders);
        outState.putStringArrayList("current_order_notification_read", order.notificationReadCount);
        outState.putStringArrayList("current_order_domains", order.domainList);
    }

    /**
     * Does nothing without a saved state, so a fresh start keeps the current values.
     */
    public static void restoreState(Bundle state) {
        if (state == null) {
            return;
        }
        CurrentOrder order = getInstance();
        order.currency = state.getString("current_order_currency");
        order.countryId = state.getString("current_order_country_id");
        order.vehiclePin = state.getString("current_order_vehicle_pin");
        order.availableOrders = state.getInt("current_order_available_orders");
        ArrayList<String> read = state.getStringArrayList("current_order_notification_read");
        // A Bundle saved without this key gives null, which becomes an empty list so the read list
        // stays non-null.
        order.notificationReadCount = read == null ? new ArrayList<>() : read;
        order.domainList = state.getStringArrayList("current_order_domains");
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getVehiclePin() {
        return vehiclePin;
    }

    public void setVehiclePin(String vehiclePin) {
        this.vehiclePin = vehiclePin;
    }

    public Bitmap getBmVehiclePin() {
        return bmVehiclePin;
    }

    public void setBmVehiclePin(Bitmap bmVehiclePin) {
        this.bmVehiclePin = bmVehiclePin;
    }

    public int getAvailableOrders() {
        return availableOrders;
    }

    public void setAvailableOrders(int availableOrders) {
        this.availableOrders = availableOrders;
    }

    public ArrayList<String> getNotificationReadCount() {
        return notificationReadCount;
    }

    public void setNotificationReadCount(List<String> notificationReadCount) {
        // Copies the given list, so later changes the caller makes to it don't reach this state;
        // null becomes an empty list.
        this.notificationReadCount = notificationReadCount == null ? new ArrayList<>() : new ArrayList<>(notificationReadCount);
    }

    public List<String> getDomainList() {
        return domainList;
    }

    public void setDomainList(List<String> domainList) {
        // Copies too, but keeps null as null, so getDomainList can return null.
        this.domainList = domainList == null ? null : new ArrayList<>(domainList);
    }
}

/*
 * Carries one notification record that Gson fills from JSON keys such as _id, title, message,
 * format and isPin. It implements Serializable, so the whole object can be passed on as a
 * serialized value. Every field has a plain getter and setter with no checks. The isRead flag has
 * no @SerializedName, so Gson would bind it by its own field name if that key were present.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinNotification implements Serializable {

    @SerializedName("user_type")
    private String user_type;

    @SerializedName("message")
    private String message;

    /**
     * Kept as a raw int, and 0 when the key is absent; nothing in this class gives its values
     * meaning.
     */
    @SerializedName("format")
    private int format;

    /**
     * Both time values stay as the raw strings from the JSON; no date parsing happens here.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("send_time")
    private String send_time;

    @SerializedName("image_url")
    private String image_url;

    @SerializedName("_id")
    private String _id;

    /**
     * Unlike the int unique_id in OrderProducts, this one is read as a String.
     */
    @SerializedName("unique_id")
    private String unique_id;

    @SerializedName("device_type")
    private String device_type;

    @SerializedName("notification_status")
    private int notificationStatus;

    @SerializedName("title")
    private String title;

    /**
     * The JSON key isPin maps to is_pin, whose getter is named isIs_pin.
     */
    @SerializedName("isPin")
    private boolean is_pin;

    /**
     * Starts false, both when the object is created directly and when Gson builds it with the
     * no-argument constructor and no isRead key is given.
     */
    private boolean isRead = false;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean isIs_pin() {
        return is_pin;
    }

    public void setIs_pin(boolean is_pin) {
        this.is_pin = is_pin;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public int getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(int notificationStatus) {
        this.notificationStatus = notificationStatus;
    }


    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}

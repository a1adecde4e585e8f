/*
 * Gson target for a reply that lists pin notifications next to the common success flag, error code
 * and status phrase. The getters only read the fields back.
 */
package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.PinNotification;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PinNotificationResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * Null, not empty, when the reply lacks this key, because Gson leaves absent fields at their
     * defaults.
     */
    @SerializedName("pin_notification_list")
    private List<PinNotification> pinNotificationList;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public List<PinNotification> getPinNotificationList() {
        return pinNotificationList;
    }
}

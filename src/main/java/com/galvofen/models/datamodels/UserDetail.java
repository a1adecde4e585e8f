/*
 * Holds user name, image URL and phone from JSON, read-only after parsing. CREATOR is built by the
 * inherited creator helper under the name Android's Parcelable lookup uses.
 */
package com.galvofen.models.datamodels;

import com.galvofen.models.JsonParcelable;
import com.google.gson.annotations.SerializedName;

public class UserDetail extends JsonParcelable {
    public static final Creator<UserDetail> CREATOR = creator(UserDetail.class);

    @SerializedName("name")
    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("phone")
    private String phone;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPhone() {
        return phone;
    }
}

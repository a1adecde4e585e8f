/*
 * Holds store name, phone and image URL from JSON, read-only after parsing. CREATOR is built by
 * the inherited creator helper under the name Android's Parcelable lookup uses.
 */
package com.galvofen.models.datamodels;

import com.galvofen.models.JsonParcelable;
import com.google.gson.annotations.SerializedName;

public class StoreDetail extends JsonParcelable {
    public static final Creator<StoreDetail> CREATOR = creator(StoreDetail.class);

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("image_url")
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

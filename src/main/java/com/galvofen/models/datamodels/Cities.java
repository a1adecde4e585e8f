/*
 * Maps one city entry from JSON: Gson fills the id from "_id" and the display name from
 * "city_name".
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class Cities {
    @SerializedName("_id")
    private String id;

    @SerializedName("city_name")
    private String cityName;

    public String getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }
}

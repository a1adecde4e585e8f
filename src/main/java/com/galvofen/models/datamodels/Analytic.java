/*
 * Title and value pair that Gson fills from the keys title and value; both are strings, so a
 * numeric value is held as text.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class Analytic {
    @SerializedName("title")
    private String title;

    @SerializedName("value")
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

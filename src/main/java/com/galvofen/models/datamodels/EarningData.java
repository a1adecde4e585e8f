/*
 * Carries one earnings row of three strings (title, main title and price). Gson can fill them from
 * JSON, and the setters let calling code build or change a row directly. The price is a String, so
 * no arithmetic happens on it here.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class EarningData {
    @SerializedName("title")
    private String title;

    @SerializedName("title_main")
    private String titleMain;

    @SerializedName("price")
    private String price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleMain() {
        return titleMain;
    }

    public void setTitleMain(String titleMain) {
        this.titleMain = titleMain;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

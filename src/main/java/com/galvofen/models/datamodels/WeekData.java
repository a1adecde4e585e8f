package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeekData {
    @SerializedName("date1")
    private String date1;

    @SerializedName("date2")
    private String date2;

    @SerializedName("date3")
    private String date3;

    @SerializedName("date4")
    private String date4;

    @SerializedName("date5")
    private String date5;

    @SerializedName("date6")
    private String date6;

    @SerializedName("date7")
    private String date7;

    /**
     * Gson turns each JSON element into a java.util.Date using its configured date handling; the
     * getter returns this same list object, so changes made through it alter this instance.
     */
    @SerializedName("particular_date")
    private ArrayList<Date> particularDate;

    public String getDate1() {
        return date1;
    }

    public String getDate2() {
        return date2;
    }

    public String getDate3() {
        return date3;
    }

    public String getDate4() {
        return date4;
    }

    public String getDate5() {
        return date5;
    }

    public String getDate6() {
        return date6;
    }

    public String getDate7() {
        return date7;
    }

    public ArrayList<Date> getParticularDate() {
        return particularDate;
    }

    public void setParticularDate(ArrayList<Date> particularDate) {
        this.particularDate = particularDate;
    }
}

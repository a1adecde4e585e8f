/*
 * Holds a pair of open and close times as strings, plus provider start and end times that arrive
 * from JSON as values of any type, and makes the whole thing Parcelable. The provider getters turn
 * those untyped values into ints and fall back to 0 for anything that is not a number.
 * writeToParcel writes through those getters, so the parcel always carries ints. The Parcel
 * constructor must read fields in the same order they are written (open, close, start, end), or
 * values land in the wrong fields.
 */
package com.galvofen.models.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DayTime implements Parcelable {

    public static final Creator<DayTime> CREATOR = new Creator<DayTime>() {
        @Override
        public DayTime createFromParcel(Parcel in) {
            return new DayTime(in);
        }

        @Override
        public DayTime[] newArray(int size) {
            return new DayTime[size];
        }
    };
    private String openTime;
    private String closeTime;
    // Kept untyped so any JSON value deserializes; only numbers are read back.
    @SerializedName("provider_start_time")
    private Object providerStartTime;
    @SerializedName("provider_end_time")
    private Object providerEndTime;

    public DayTime() {
    }

    protected DayTime(Parcel in) {
        openTime = in.readString();
        closeTime = in.readString();
        // After a round trip these hold boxed Integers, so a JSON value of 9.5 comes back as 9
        // because intValue truncates.
        providerStartTime = in.readInt();
        providerEndTime = in.readInt();
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public int getProviderEndTime() {

        // A null or absent value fails instanceof and gives 0; so does a JSON string such as
        // "900", which is not a Number.
        if (providerEndTime instanceof Number) {
            return ((Number) providerEndTime).intValue();
        } else {
            return 0;
        }

    }

    public void setProviderEndTime(int providerEndTime) {
        this.providerEndTime = providerEndTime;
    }

    public int getProviderStartTime() {
        if (providerStartTime instanceof Number) {
            return ((Number) providerStartTime).intValue();
        } else {
            return 0;
        }
    }

    public void setProviderStartTime(int providerStartTime) {
        this.providerStartTime = providerStartTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openTime);
        dest.writeString(closeTime);
        // Writing through the getters rather than the raw fields means any non-numeric value is
        // stored as 0, matching what readInt expects.
        dest.writeInt(getProviderStartTime());
        dest.writeInt(getProviderEndTime());
    }
}

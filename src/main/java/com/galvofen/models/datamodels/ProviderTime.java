/*
 * Holds one day's availability entry for a provider, filled from JSON through Gson's
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order: two flag bytes, the day int, then
 * the DayTime list.
 */
package com.galvofen.models.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProviderTime implements Parcelable {


    /**
     * The Java names say store while the JSON keys say provider; only the annotation key binds the
     * value, so renaming the field leaves parsing unchanged but editing the key string does not.
     */
    @SerializedName("is_provider_available_full_time")
    private boolean isStoreOpenFullTime;
    @SerializedName("is_provider_available")
    private boolean isStoreOpen;
    @SerializedName("day")
    private int day;
    @SerializedName("day_time")
    private List<DayTime> dayTime;

    protected ProviderTime(Parcel in) {
        // Each boolean travels as one byte, 1 for true, and any nonzero byte reads back as true.
        isStoreOpenFullTime = in.readByte() != 0;
        isStoreOpen = in.readByte() != 0;
        day = in.readInt();
        // Requires DayTime to be Parcelable with a CREATOR, and must stay last because
        // writeToParcel writes the list last.
        dayTime = in.createTypedArrayList(DayTime.CREATOR);
    }

    public static final Creator<ProviderTime> CREATOR = new Creator<ProviderTime>() {
        @Override
        public ProviderTime createFromParcel(Parcel in) {
            return new ProviderTime(in);
        }

        @Override
        public ProviderTime[] newArray(int size) {
            return new ProviderTime[size];
        }
    };

    public ProviderTime() {
    }

    public boolean isStoreOpenFullTime() {
        return isStoreOpenFullTime;
    }

    public void setStoreOpenFullTime(boolean storeOpenFullTime) {
        isStoreOpenFullTime = storeOpenFullTime;
    }

    public boolean isStoreOpen() {
        return isStoreOpen;
    }

    public void setStoreOpen(boolean storeOpen) {
        isStoreOpen = storeOpen;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public List<DayTime> getDayTime() {
        return dayTime;
    }

    public void setDayTime(List<DayTime> dayTime) {
        this.dayTime = dayTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Adding a field means writing it here and reading it in the Parcel constructor at the
        // same position.
        parcel.writeByte((byte) (isStoreOpenFullTime ? 1 : 0));
        parcel.writeByte((byte) (isStoreOpen ? 1 : 0));
        parcel.writeInt(day);
        parcel.writeTypedList(dayTime);
    }
}

/*
 * Holds one day of provider analytics from JSON: two time totals as longs, six request counters
 * and four ratios as doubles. The ratios arrive ready-made and are not derived from the counters
 * here, so a ratio need not match its counters.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class ProviderAnalyticDaily {
    /**
     * Online and active-job times are longs; this class does not state their time unit.
     */
    @SerializedName("total_online_time")
    private long totalOnlineTime;

    @SerializedName("total_active_job_time")
    private long totalActiveJobTime;

    /**
     * Counters for requests received, not answered, accepted, completed, rejected and cancelled.
     * Each is 0 when its key is absent.
     */
    @SerializedName("received")
    private int received;

    @SerializedName("not_answered")
    private int notAnswered;

    @SerializedName("accepted")
    private int accepted;

    @SerializedName("completed")
    private int completed;

    @SerializedName("rejected")
    private int rejected;

    @SerializedName("cancelled")
    private int cancelled;

    @SerializedName("acception_ratio")
    private double acceptionRatio;

    @SerializedName("completed_ratio")
    private double completedRatio;

    @SerializedName("rejection_ratio")
    private double rejectionRatio;

    @SerializedName("cancellation_ratio")
    private double cancellationRatio;

    public long getTotalOnlineTime() {
        return totalOnlineTime;
    }

    public long getTotalActiveJobTime() {
        return totalActiveJobTime;
    }

    public int getReceived() {
        return received;
    }

    public int getNotAnswered() {
        return notAnswered;
    }

    public int getAccepted() {
        return accepted;
    }

    public int getCompleted() {
        return completed;
    }

    public int getRejected() {
        return rejected;
    }

    public int getCancelled() {
        return cancelled;
    }

    public double getAcceptionRatio() {
        return acceptionRatio;
    }

    public double getCompletedRatio() {
        return completedRatio;
    }

    public double getRejectionRatio() {
        return rejectionRatio;
    }

    public double getCancellationRatio() {
        return cancellationRatio;
    }
}

/*
 * Gson parses one day's detail of a leave application into these fields. The flags and the day
 * count use boxed types, so each stays null when its key is absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetLeaveCancelApplicationDetails {

    @SerializedName("AtDate")
    public String AtDate;

    @SerializedName("Cancel")
    public Boolean Cancel;

    @SerializedName("CancellationRemarks")
    public String CancellationRemarks;

    /**
     * FirstHalf and SecondHalf are boxed Booleans, so they need a null check before unboxing.
     */
    @SerializedName("FirstHalf")
    public Boolean FirstHalf;

    @SerializedName("LeaveApplicationDetailID")
    public int LeaveApplicationDetailID;

    @SerializedName("LeaveApplicationID")
    public int LeaveApplicationID;

    /**
     * A boxed Double, so a fractional value such as 0.5 parses, and a missing key leaves null
     * instead of 0.0.
     */
    @SerializedName("LeaveDays")
    public Double LeaveDays;

    @SerializedName("LeaveRemarks")
    public String LeaveRemarks;

    @SerializedName("SecondHalf")
    public Boolean SecondHalf;

    @SerializedName("Status")
    public String Status;
}

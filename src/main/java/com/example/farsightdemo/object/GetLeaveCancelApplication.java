package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetLeaveCancelApplication {

    @SerializedName("EndDate")
    public String EndDate;

    @SerializedName("LeaveApplicationID")
    public int LeaveApplicationID;

    @SerializedName("LeaveAppliedDate")
    public String LeaveAppliedDate;

    /**
     * A double, as the details class uses Double, so a half-day value like 0.5 parses.
     */
    @SerializedName("LeaveDays")
    public double LeaveDays;

    @SerializedName("LeaveType")
    public String LeaveType ;

    @SerializedName("StartDate")
    public String StartDate;
}

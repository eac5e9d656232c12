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
     * An int here, so a half-day value like 0.5 fails to parse, while the details class uses
     * Double.
     */
    @SerializedName("LeaveDays")
    public int LeaveDays;

    @SerializedName("LeaveType")
    public String LeaveType ;

    @SerializedName("StartDate")
    public String StartDate;
}

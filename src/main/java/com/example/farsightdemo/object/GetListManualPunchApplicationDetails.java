/*
 * Gson target for one manual punch request together with its approval outcome.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListManualPunchApplicationDetails {
    /**
     * AtDate, AtTime and PunchTime are three separate strings, and nothing here combines them into
     * one timestamp.
     */
    @SerializedName(value = "AtDate")
    public String AtDate;

    @SerializedName(value = "AtTime")
    public String AtTime;

    @SerializedName(value = "PunchTime")
    public String PunchTime;

    @SerializedName(value = "AccessCardNo")
    public String AccessCardNo;

    @SerializedName(value = "Remarks")
    public String Remarks;

    @SerializedName(value = "CurrentLocation")
    public String CurrentLocation;

    @SerializedName(value = "CreatedOn")
    public String CreatedOn;

    /**
     * Approved and Rejected are independent boxed Booleans, each possibly null, and the class does
     * not stop both from being true at once.
     */
    @SerializedName(value = "Approved")
    public Boolean Approved;

    @SerializedName(value = "Rejected")
    public Boolean Rejected;

    @SerializedName(value = "ApproverRemarks")
    public String ApproverRemarks;
}

package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one comp-off record as Gson parses it, with every field a String. Status, times and dates
 * all arrive as text.
 */
public class CompOffObject {

    @SerializedName("ApplicantRemarks")
    public String ApplicantRemarks;

    @SerializedName("ApprovedBy")
    public String ApprovedBy;

    @SerializedName("ApproverRemarks")
    public String ApproverRemarks;

    @SerializedName("AtDate")
    public String AtDate;

    @SerializedName("CompOffStatus")
    public String CompOffStatus;

    /**
     * A String, not a number, so arithmetic on earned days needs an explicit parse. That parse
     * throws on text that is not numeric and on null.
     */
    @SerializedName("EarnedDays")
    public String EarnedDays;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("EmployeeName")
    public String EmployeeName;

    @SerializedName("InTime")
    public String InTime;

    @SerializedName("OutTime")
    public String OutTime;
}

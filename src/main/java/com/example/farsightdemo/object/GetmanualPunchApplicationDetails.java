/*
 * One manual punch application row read by Gson from JSON. ApprovalID and EmployeeID are ints that
 * read 0 when absent, and AtDate and PunchTime stay unparsed strings. Approved and Rejected are
 * separate Boolean wrappers that can each be null, and nothing here keeps them exclusive.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetmanualPunchApplicationDetails {
    @SerializedName("ApprovalID")
    public int ApprovalID;
    @SerializedName("AtDate")
    public String AtDate;
    @SerializedName("EmployeeName")
    public String EmployeeName;
    @SerializedName("Department")
    public String Department;
    @SerializedName("Designation")
    public String Designation;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("PunchTime")
    public String PunchTime;
    @SerializedName("Remarks")
    public String Remarks;
    @SerializedName("ActionMode")
    public String ActionMode;
    @SerializedName("Approved")
    public Boolean Approved;
    @SerializedName("Rejected")
    public Boolean Rejected;
    @SerializedName("ApproverRemarks")
    public String ApproverRemarks;
}

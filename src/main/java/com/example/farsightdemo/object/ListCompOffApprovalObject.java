/*
 * One approval row read by Gson from JSON. Ids are primitive ints that read 0 when absent, and
 * dates and times stay strings. TimeOfficeMonthEnd is a primitive boolean, so a missing key gives
 * false.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class ListCompOffApprovalObject {
    @SerializedName("COEApplicationID")
    public int COEApplicationID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("EmployeeName")
    public String EmployeeName;
    @SerializedName("EmployeeCode")
    public String EmployeeCode;
    @SerializedName("AtDate")
    public String AtDate;
    @SerializedName("InTime")
    public String InTime;
    @SerializedName("OutTime")
    public String OutTime;
    @SerializedName("ApplicationDate")
    public String ApplicationDate;
    @SerializedName("ApplicantRemarks")
    public String ApplicantRemarks;
    @SerializedName("ApproverRemarks")
    public String ApproverRemarks;
    @SerializedName("ConnStr")
    public String ConnStr;
    @SerializedName("TimeOfficeMonthEnd")
    public boolean TimeOfficeMonthEnd;
    /**
     * Rejected and Approved are bytes, not Booleans, so the JSON must send a number for each; a
     * true or false value makes the parse throw.
     */
    @SerializedName("Rejected")
    public byte Rejected;
    @SerializedName("Approved")
    public byte Approved;
}

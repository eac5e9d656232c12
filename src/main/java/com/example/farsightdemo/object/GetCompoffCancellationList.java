/*
 * Gson parses one comp-off cancellation row into these fields. Approved and Cancel are ints, while
 * TimeOfficeMonthEnd is a boxed Boolean, so the JSON must supply numbers for the first two and a
 * boolean for the last.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetCompoffCancellationList {

    @SerializedName("ApplicantRemarks")
    public String ApplicantRemarks;

    /**
     * An int, so the JSON must hold a number here. A JSON true or false makes Gson throw instead
     * of converting. Cancel follows the same rule.
     */
    @SerializedName("Approved")
    public int Approved;

    @SerializedName("AtDate")
    public String AtDate;

    @SerializedName("COEApplicationID")
    public int COEApplicationID;

    @SerializedName("Cancel")
    public int Cancel;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("EmployeeName")
    public String EmployeeName;

    @SerializedName("InTime")
    public String InTime;

    @SerializedName("LeaveType")
    public String LeaveType;

    @SerializedName("OutTime")
    public String OutTime;

    @SerializedName("TimeOfficeMonthEnd")
    public Boolean TimeOfficeMonthEnd;
}

/*
 * Gson target for one day of a leave application as listed for cancellation, combining ids, flags,
 * dates and times. Each value is read from its same-named JSON key. The class has no methods and
 * no checks, so any agreement between fields, such as half-day flags against LeaveDays, rests
 * entirely on the incoming data.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListLeaveCancellationDetailAll {
    /**
     * The id fields are primitive ints, so an absent or null key leaves 0, which looks the same as
     * a real id of 0.
     */
    @SerializedName(value = "CompanyID")
    public int CompanyID;

    @SerializedName(value = "EmployeeCode")
    public String EmployeeCode;

    @SerializedName(value = "EmployeeName")
    public String EmployeeName;

    @SerializedName(value = "EmployeeID")
    public int EmployeeID;

    @SerializedName(value = "LeaveApplicationID")
    public int LeaveApplicationID;

    @SerializedName(value = "LeaveTypeID")
    public int LeaveTypeID;

    @SerializedName(value = "LeaveApplicationDetailID")
    public int LeaveApplicationDetailID;

    @SerializedName(value = "ApplicantRemarks")
    public String ApplicantRemarks;

    /**
     * Approved, FirstHalf, SecondHalf, Cancel, AllowCancel and TimeOfficeMonthEnd are boxed
     * Booleans, so each can be true, false or null, and unboxing a null one throws a
     * NullPointerException.
     */
    @SerializedName(value = "Approved")
    public Boolean Approved;

    @SerializedName(value = "LeaveType")
    public String LeaveType;

    @SerializedName(value = "FirstHalf")
    public Boolean FirstHalf;

    @SerializedName(value = "SecondHalf")
    public Boolean SecondHalf;

    /**
     * AtDate, InTime and OutTime stay as the sender's strings, and no date or time parsing happens
     * in this class.
     */
    @SerializedName(value = "AtDate")
    public String AtDate;

    @SerializedName(value = "Cancel")
    public Boolean Cancel;

    @SerializedName(value = "AllowCancel")
    public Boolean AllowCancel;

    @SerializedName(value = "LeaveDayDesc")
    public String LeaveDayDesc;

    /**
     * LeaveDays is a primitive double, so a half day's 0.5 parses and a missing one reads as 0.
     */
    @SerializedName(value = "LeaveDays")
    public double LeaveDays;

    @SerializedName(value = "ApprovalLevel")
    public int ApprovalLevel;

    @SerializedName(value = "TimeOfficeMonthEnd")
    public Boolean TimeOfficeMonthEnd;

    @SerializedName(value = "InTime")
    public String InTime;

    @SerializedName(value = "OutTime")
    public String OutTime;

    @SerializedName(value = "ConnStr")
    public String ConnStr;




}

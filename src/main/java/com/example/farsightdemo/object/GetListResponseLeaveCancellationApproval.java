/*
 * Receives one leave cancellation approval row from JSON. Ids are ints that default to 0, and
 * state flags are nullable Booleans.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListResponseLeaveCancellationApproval {
    /**
     * Reject and Approved are separate nullable flags, and nothing here keeps them exclusive.
     */
    @SerializedName("Reject")
    public  Boolean Reject;

    @SerializedName("LeaveTypeCode")
    public  String LeaveTypeCode;

    @SerializedName("CompanyID")
    public  int CompanyID;

    @SerializedName("EmployeeID")
    public  int EmployeeID;

    @SerializedName("AtDate")
    public  String AtDate;

    /**
     * FirstHalf and SecondHalf arrive as two independent nullable Booleans.
     */
    @SerializedName("FirstHalf")
    public  Boolean FirstHalf;

    @SerializedName("LeaveApplicationID")
    public  int LeaveApplicationID;

    @SerializedName("LeaveTypeID")
    public  int LeaveTypeID;

    @SerializedName("ApplicantRemarks")
    public  String ApplicantRemarks;

    @SerializedName("ConnectionString")
    public  String ConnectionString;

    @SerializedName("EmployeeName")
    public  String EmployeeName;

    @SerializedName("ApproverRemarks")
    public  String ApproverRemarks;

    @SerializedName("LeaveApplicationDetailID")
    public  int LeaveApplicationDetailID;

    @SerializedName("SecondHalf")
    public  Boolean SecondHalf;

    @SerializedName("LeaveStatus")
    public  String LeaveStatus;

    /**
     * The JSON key LeaveCancelApplicationID fills this field even though its Java name differs,
     * and the value is read as a string, so code must use the field name shown here.
     */
    @SerializedName("LeaveCancelApplicationID")
    public  String LeaveDayLeaveCancelApplicationIDDesc;

    @SerializedName("Approved")
    public  Boolean Approved;

    @SerializedName("EmployeeCode")
    public  String EmployeeCode;

    @SerializedName("ConveyanceRequired")
    public  Boolean ConveyanceRequired;
}

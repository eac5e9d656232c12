/*
 * One leave-application row for approval that Gson maps to and from JSON. It holds the applicant's
 * details, the leave date and type, times and remarks as text, and the approval state.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class UserLeaveApprovalArrayObjectJson {

    @SerializedName("SNO")
    public int SNO;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("EmployeeName")
    public String EmployeeName;

    @SerializedName("LeaveAppliedDate")
    public String LeaveAppliedDate;

    @SerializedName("LeaveType")
    public String LeaveType;

    @SerializedName("LeaveDay")
    public String LeaveDay;

    @SerializedName("InTime")
    public String InTime;

    @SerializedName("OutTime")
    public String OutTime;

    @SerializedName("ApplicantRemarks")
    public String ApplicantRemarks;

    @SerializedName("ApproverRemarks")
    public String ApproverRemarks;

    /**
     * Approved and Reject are independent Boolean wrappers, each null when its key is absent. No
     * code here links the value of one to the other.
     */
    @SerializedName("Approved")
    public Boolean Approved;

    @SerializedName("Reject")
    public Boolean Reject;

    @SerializedName("AtDate")
    public String AtDate;

    @SerializedName("ApprovalLevel")
    public int ApprovalLevel;

    @SerializedName("LeaveApplicationID")
    public int LeaveApplicationID;

    /**
     * FullDay, FirstHalf and SecondHalf are also independent nullable flags, stored exactly as
     * decoded.
     */
    @SerializedName("FullDay")
    public Boolean FullDay;

    @SerializedName("FirstHalf")
    public Boolean FirstHalf;

    @SerializedName("SecondHalf")
    public Boolean SecondHalf;

}

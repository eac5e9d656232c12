/*
 * Resignation approval submission carrying the resignation number, notice waiver and days,
 * reviewer, actual leaving date, decision flags, a retain comment and credentials.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class ResignationApprovalSubmitDataRequestParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("ResignationNo")
    public int ResignationNo;

    /**
     * NoticeWaiver and NoticeDays are ints, so a missing key leaves 0.
     */
    @SerializedName("NoticeWaiver")
    public int NoticeWaiver;

    @SerializedName("NoticeDays")
    public int NoticeDays;

    @SerializedName("ReviewerID")
    public int ReviewerID;

    @SerializedName("ActualDOL")
    public String ActualDOL;

    /**
     * The three decision flags are Boolean wrappers, so any of them may be null.
     */
    @SerializedName("IsApproved")
    public Boolean IsApproved;

    @SerializedName("IsRetain")
    public Boolean IsRetain;

    @SerializedName("Rejected")
    public Boolean Rejected;

    @SerializedName("RetainComment")
    public String RetainComment;

    @SerializedName("Password")
    public String Password;
}

/*
 * Data holder that Gson maps to and from a JSON object keyed by each field's @SerializedName,
 * carrying a resignation ID with its approval details.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class SubmitResignationApprovalReqParser {

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("ResignationID")
    public int ResignationID;

    /**
     * ActualDOL and RecomendedNoticePeriod are strings, so whoever produces the JSON sets their
     * format. NoticeWaiverDays is an int and reads as 0 when absent.
     */
    @SerializedName("ActualDOL")
    public String ActualDOL;

    @SerializedName("RecomendedNoticePeriod")
    public String RecomendedNoticePeriod;


    @SerializedName("NoticeWaiverDays")
    public int NoticeWaiverDays;

    @SerializedName("Attachment")
    public String Attachment;

    @SerializedName("ApproverRemarks")
    public String ApproverRemarks;

    @SerializedName("DoNotHire")
    public Boolean DoNotHire;


    @SerializedName("DoNotHireComments")
    public String DoNotHireComments;

    /**
     * Retain, Approved and Reject are separate Boolean wrappers with no rule between them here,
     * and each is null, not false, when its key is missing.
     */
    @SerializedName("Retain")
    public Boolean Retain;

    @SerializedName("Approved")
    public Boolean Approved;

    @SerializedName("Reject")
    public Boolean Reject;

    @SerializedName("FileName")
    public String FileName;

    @SerializedName("FileType")
    public String FileType;

}

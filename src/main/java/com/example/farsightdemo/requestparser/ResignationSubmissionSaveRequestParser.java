/*
 * Saves a resignation: separation type, submit or draft flags, dates, notice values, reason,
 * remarks, correspondence address choice, personal email and an optional file with its name and
 * type.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class ResignationSubmissionSaveRequestParser {

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("SeparationType")
    public int SeparationType;

    /**
     * IsSubmited and IsSaveAsDraft are separate Boolean wrappers, so either may be null.
     */
    @SerializedName("IsSubmited")
    public Boolean IsSubmited;

    @SerializedName("IsSaveAsDraft")
    public Boolean IsSaveAsDraft;

    @SerializedName("ActualDOL")
    public String ActualDOL;

    @SerializedName("LevelNo")
    public int LevelNo;

    @SerializedName("ResignationLetterDate")
    public String ResignationLetterDate;

    @SerializedName("RequestedDOLDate")
    public String RequestedDOLDate;

    @SerializedName("NoticeWaiver")
    public int NoticeWaiver;

    @SerializedName("LeavingReason")
    public int LeavingReason;

    @SerializedName("Remarks")
    public String Remarks;

    @SerializedName("NoticeDays")
    public int NoticeDays;

    @SerializedName("Password")
    public String Password;

    @SerializedName("RFileName")
    public String RFileName;

    @SerializedName("ResignationComment")
    public String ResignationComment;

    /**
     * The address type is an int ID and defaults to 0 when absent, while OtherAddress carries free
     * text.
     */
    @SerializedName("CorrespondanceAddressTypeID")
    public int CorrespondanceAddressTypeID;

    @SerializedName("OtherAddress")
    public String OtherAddress;

    @SerializedName("EMailPersonal")
    public String EMailPersonal;

    @SerializedName("FileType")
    public String FileType;

    /**
     * Gson maps a byte array to a JSON array of numbers by default, not a Base64 string, so the
     * other side must accept that form.
     */
    @SerializedName("FileData")
    public byte[] FileData;

}

/*
 * Gson-mapped holder for a body with UserID, Password, CompanyID and EmployeeID, a FromDate and
 * ToDate range with InTime and OutTime, and a group of Boolean day flags. It also holds contact
 * strings, LeaveTypeID, remarks, targetID and targetTable, and file data in the fileBlob,
 * Attachment and Bytes strings.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class FromDateValidationRequestParser {
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("FileName")
    public String FileName;
    @SerializedName("FromDate")
    public String FromDate;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("OutTime")
    public String OutTime;
    @SerializedName("ToDate")
    public String ToDate;
    /**
     * Every Boolean flag in this class is a wrapper, so a flag the JSON omits stays null, not
     * false.
     */
    @SerializedName("RDBTDSH")
    public Boolean RDBTDSH;
    @SerializedName("InTime")
    public String InTime;
    @SerializedName("SHShortLeave")
    public Boolean SHShortLeave;
    @SerializedName("targetID")
    public int targetID;
    @SerializedName("RdbFDFH")
    public Boolean RdbFDFH;
    @SerializedName("ApplicantRemarks")
    public String ApplicantRemarks;
    @SerializedName("RdbTDFH")
    public Boolean RdbTDFH;
    @SerializedName("fileBlob")
    public String fileBlob;
    /**
     * The JSON key is ContactAddres, without the final s, so the body must use that spelling for
     * this field to fill.
     */
    @SerializedName("ContactAddres")
    public String ContactAddress;
    @SerializedName("targetTable")
    public String targetTable;
    @SerializedName("RdbFDSH")
    public Boolean RdbFDSH;
    @SerializedName("Attachment")
    public String Attachment;
    /**
     * A string, not a byte array, so Gson reads it as JSON text and does no decoding.
     */
    @SerializedName("Bytes")
    public String Bytes;
    @SerializedName("LeaveDaysFDHD")
    public Boolean LeaveDaysFDHD;
    @SerializedName("FHShortLeave")
    public Boolean FHShortLeave;
    @SerializedName("LeaveDaysTD")
    public Boolean LeaveDaysTD;
    @SerializedName("Password")
    public String Password;
    @SerializedName("FileType")
    public String FileType;
    @SerializedName("ContactNumber")
    public String ContactNumber;
    @SerializedName("LeaveTypeID")
    public int LeaveTypeID;
    @SerializedName("LeaveDaysFD")
    public Boolean LeaveDaysFD;
    @SerializedName("LeaveDaysTDHD")
    public Boolean LeaveDaysTDHD;
}

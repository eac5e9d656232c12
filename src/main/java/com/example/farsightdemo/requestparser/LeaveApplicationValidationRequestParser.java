/*
 * Holds a leave application check as Gson-mapped fields: contact details, remarks, half-day and
 * short-leave flags, employee identity, the date range, the leave type and out and in times.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class LeaveApplicationValidationRequestParser {

    /**
     * Gson uses the key in the annotation, "ContactAddres", rather than the field name, so
     * renaming the field leaves the wire format unchanged.
     */
    @SerializedName("ContactAddres")
    public String ContactAddress;
    @SerializedName("ContactNumber")
    public String ContactNumber;
    @SerializedName("ApplicantRemarks")
    public String ApplicantRemarks;
    /**
     * Every flag from here is a Boolean object, so a missing key leaves it null rather than false
     * and it needs a null check before unboxing.
     */
    @SerializedName("RDBTDSH")
    public Boolean RDBTDSH;
    @SerializedName("SHShortLeave")
    public Boolean SHShortLeave;
    @SerializedName("FHShortLeave")
    public Boolean FHShortLeave;
    @SerializedName("RdbFDFH")
    public Boolean RdbFDFH;
    @SerializedName("RdbFDSH")
    public Boolean RdbFDSH;
    @SerializedName("RdbTDFH")
    public Boolean RdbTDFH;
    @SerializedName("LeaveDaysFD")
    public Boolean LeaveDaysFD;
    @SerializedName("LeaveDaysFDHD")
    public Boolean LeaveDaysFDHD;
    @SerializedName("LeaveDaysTDHD")
    public Boolean LeaveDaysTDHD;
    @SerializedName("LeaveDaysTD")
    public Boolean LeaveDaysTD;
    /**
     * These int fields stay 0 when their key is missing.
     */
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("Password")
    public String Password;
    @SerializedName("FromDate")
    public String FromDate;
    @SerializedName("ToDate")
    public String ToDate;
    @SerializedName("LeaveTypeID")
    public int LeaveTypeID;
    @SerializedName("OutTime")
    public String OutTime;
    @SerializedName("InTime")
    public String InTime;

}

/*
 * Gson fills one employee's resignation details from JSON keys named exactly as in each
 * annotation. The fields are a mix of kinds: dates and names are Strings, IDs and day counts are
 * ints, and three flags are boxed Booleans.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class EmployeeDetailsResignationApproval {

    @SerializedName("ActualDOL")
    public String ActualDOL;

    @SerializedName("BusinessUnit")
    public String BusinessUnit;

    /**
     * An int ID is left at 0 when its key is missing, so 0 cannot be told apart from an absent
     * value. LeavingReasonID and SeparationTypeID behave the same way.
     */
    @SerializedName("CorrespondanceAddressTypeID")
    public int CorrespondanceAddressTypeID;

    @SerializedName("DEPT_NAME")
    public String DEPT_NAME;

    @SerializedName("DOCStatus")
    public String DOCStatus;

    @SerializedName("DOJ")
    public String DOJ;

    @SerializedName("DSG_NAME")
    public String DSG_NAME;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("EmployeeName")
    public String EmployeeName;

    /**
     * A boxed Boolean, so a missing or null key leaves it null. Testing it in a plain if statement
     * would then throw a NullPointerException during unboxing. IsCancel and IsRetain behave the
     * same way.
     */
    @SerializedName("IsApproved")
    public Boolean IsApproved;

    @SerializedName("IsCancel")
    public Boolean IsCancel;

    @SerializedName("IsRetain")
    public Boolean IsRetain;

    @SerializedName("LOC_NAME")
    public String LOC_NAME;

    @SerializedName("LeavingReasonID")
    public int LeavingReasonID;

    /**
     * NoticeDays and NoticeWaiverDays are whole-day ints. A fractional JSON value such as 2.5
     * makes Gson throw instead of truncating.
     */
    @SerializedName("NoticeDays")
    public int NoticeDays;

    @SerializedName("NoticeWaiverDays")
    public int NoticeWaiverDays;

    @SerializedName("OtherAddress")
    public String OtherAddress;

    @SerializedName("PersEmailID")
    public String PersEmailID;

    @SerializedName("Remarks1")
    public String Remarks1;

    @SerializedName("ReportingTo")
    public String ReportingTo;

    @SerializedName("RequestedDOL")
    public String RequestedDOL;

    @SerializedName("ResignationComments")
    public String ResignationComments;

    @SerializedName("ResignationLetterDate")
    public String ResignationLetterDate;

    @SerializedName("SeparationTypeID")
    public int SeparationTypeID;
}

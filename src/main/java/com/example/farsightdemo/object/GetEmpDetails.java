/*
 * Gson parses the resignation processing details for one employee into these public fields. Each
 * field is filled only from the JSON key written in its annotation, so key spellings must stay
 * exactly as shown. Money figures and dates arrive as Strings, IDs and several choice values as
 * ints, and two checkbox-style flags as boxed Booleans that stay null when their keys are absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetEmpDetails {

    @SerializedName("ActualDOL")
    public String ActualDOL;

    @SerializedName("AddressForCorrespondanceID")
    public int AddressForCorrespondanceID;

    /**
     * The notice period amounts and shortfalls are Strings, so any sum or comparison needs an
     * explicit numeric parse first.
     */
    @SerializedName("ApprovedNoticePeriodAmount")
    public String ApprovedNoticePeriodAmount;

    @SerializedName("ApprovedShortfall")
    public String ApprovedShortfall;

    @SerializedName("Attachment")
    public String Attachment;

    @SerializedName("BU")
    public String BU;

    /**
     * The key is matched literally as spelled; changing its spelling stops this field from being
     * filled.
     */
    @SerializedName("ComfirmationStatus")
    public String ComfirmationStatus;

    /**
     * An int despite its name, so a JSON text value under this key makes Gson throw.
     */
    @SerializedName("Comments")
    public int Comments;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("DOJ")
    public String DOJ;

    @SerializedName("Department")
    public String Department;

    @SerializedName("Designation")
    public String Designation;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("FileName")
    public String FileName;

    @SerializedName("FileType")
    public String FileType;

    /**
     * An int rather than a boolean, so the JSON supplies a number here, and an absent key reads as
     * 0.
     */
    @SerializedName("IsFinalLevel")
    public int IsFinalLevel;

    @SerializedName("Location")
    public String Location;

    @SerializedName("MobileNo")
    public String MobileNo;

    @SerializedName("Name")
    public String Name;

    @SerializedName("NoticePeriodAmount")
    public String NoticePeriodAmount;

    @SerializedName("NoticePeriodShortfall")
    public String NoticePeriodShortfall;

    @SerializedName("OfficialEmailID")
    public String OfficialEmailID;

    @SerializedName("OtherAddress")
    public String OtherAddress;

    @SerializedName("Password")
    public String Password;

    @SerializedName("PersonalEmailID")
    public String PersonalEmailID;

    @SerializedName("RecommendedNoticePeriod")
    public String RecommendedNoticePeriod;

    @SerializedName("ReportingTo")
    public String ReportingTo;

    @SerializedName("RequestedLastDayOfWorking")
    public String RequestedLastDayOfWorking;

    @SerializedName("ResignationID")
    public int ResignationID;

    @SerializedName("ResignationLetterDate")
    public String ResignationLetterDate;

    @SerializedName("ResignationReasonID")
    public int ResignationReasonID;

    @SerializedName("ResignationTypeID")
    public int ResignationTypeID;

    /**
     * The key is matched exactly as spelled, and the field is left at 0 when it is missing.
     */
    @SerializedName("Reviwereid")
    public int Reviwereid;

    @SerializedName("SelectedEmployeeID")
    public int SelectedEmployeeID;

    @SerializedName("SeparationTypeID")
    public int SeparationTypeID;

    @SerializedName("TransferAmountACText")
    public String TransferAmountACText;

    @SerializedName("UserID")
    public int UserID;

    /**
     * chkDoNotHire and chkbankDec are boxed Booleans, so they stay null when absent and need a
     * null check before unboxing.
     */
    @SerializedName("chkDoNotHire")
    public Boolean chkDoNotHire;

    @SerializedName("chkbankDec")
    public Boolean chkbankDec;

    @SerializedName("memoApproverComments")
    public String memoApproverComments;


    @SerializedName("memoDoNotHireComments")
    public String memoDoNotHireComments;

    /**
     * Holds the approve or reject choice as an int, and it defaults to 0 when the key is absent.
     */
    @SerializedName("rblstApproveReject")
    public int rblstApproveReject;

    @SerializedName("txtApplicantRemarks1")
    public String txtApplicantRemarks1;

    @SerializedName("txtNoticeWaiver")
    public String txtNoticeWaiver;
}

/*
 * Gson-mapped holder whose fields fall into groups: the common UserID, CompanyID, Password and
 * EmployeeID block, resignation fields, approver fields, notice-period and settlement fields, one
 * attachment, and a block of applicant profile strings. A body fills only the keys it sends. The
 * rest keep their defaults: 0 for int fields and null for String and Boolean fields.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class EmployeeCommonRequestParser {
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("Password")
    public String Password;
    @SerializedName("EmployeeID")
    public int EmployeeID;


    //FOR MAKE RESIGNATION

    @SerializedName("RequestedLastDayOfWorking")
    public String RequestedLastDayOfWorking;
    @SerializedName("ResignationTypeID")
    public int ResignationTypeID;
    @SerializedName("ResignationReasonID")
    public int ResignationReasonID;
    @SerializedName("AddressForCorrespondanceID")
    public int AddressForCorrespondanceID;
    @SerializedName("ResignationID")
    public int ResignationID;
    @SerializedName("ResignationLetterDate")
    public String ResignationLetterDate;
    @SerializedName("ActualDOL")
    public String ActualDOL;
    /**
     * A Boolean wrapper, so an absent key gives null rather than false; unboxing it into a boolean
     * while it is null throws NullPointerException.
     */
    @SerializedName("ChangeRequestedDOL")
    public Boolean ChangeRequestedDOL;
    @SerializedName("SeparationTypeID")
    public int SeparationTypeID;



    /**
     * These keys keep their lowercase and control-style spellings, such as memoDoNotHireComments
     * and rblstApproveReject. Renaming only the field leaves the wire key unchanged, but editing
     * the annotation string changes it.
     */
    @SerializedName("memoDoNotHireComments")
    public String memoDoNotHireComments;
    @SerializedName("Reviwereid")
    public int Reviwereid;
    @SerializedName("memoApproverComments")
    public String memoApproverComments;
    /**
     * An int, so an absent key cannot be told apart from an explicit 0.
     */
    @SerializedName("rblstApproveReject")
    public int rblstApproveReject;
    @SerializedName("chkDoNotHire")
    public Boolean chkDoNotHire;



    @SerializedName("SelectedEmployeeID")
    public int SelectedEmployeeID;
    @SerializedName("ComfirmationStatus")
    public String ComfirmationStatus;
    /**
     * Amounts and shortfalls are strings, so Gson does no numeric parsing or rounding and keeps
     * the text exactly as sent.
     */
    @SerializedName("ApprovedNoticePeriodAmount")
    public String ApprovedNoticePeriodAmount;
    @SerializedName("NoticePeriodAmount")
    public String NoticePeriodAmount;
    @SerializedName("IsFinalLevel")
    public int IsFinalLevel;
    @SerializedName("TransferAmountACText")
    public String TransferAmountACText;
    @SerializedName("ApprovedShortfall")
    public String ApprovedShortfall;
    @SerializedName("NoticePeriodShortfall")
    public String NoticePeriodShortfall;
    @SerializedName("chkbankDec")
    public Boolean chkbankDec;





    @SerializedName("FileName")
    public String FileName;
    /**
     * Sent as a JSON string alongside FileName and FileType; any encoding of the content is left
     * to the sender and the reader.
     */
    @SerializedName("AttachmentContent")
    public String AttachmentContent;
    @SerializedName("FileType")
    public String FileType;
    @SerializedName("txtNoticeWaiver")
    public String txtNoticeWaiver;
    @SerializedName("IsDraft")
    public Boolean IsDraft;


    @SerializedName("Comments")
    public String Comments;
    @SerializedName("ReportingTo")
    public String ReportingTo;
    @SerializedName("Name")
    public String Name;
    @SerializedName("BU")
    public String BU;
    @SerializedName("Department")
    public String Department;
    @SerializedName("Designation")
    public String Designation;
    @SerializedName("DOJ")
    public String DOJ;
    @SerializedName("MobileNo")
    public String MobileNo;
    @SerializedName("RecommendedNoticePeriod")
    public String RecommendedNoticePeriod;
    @SerializedName("Location")
    public String Location;
    @SerializedName("PersonalEmailID")
    public String PersonalEmailID;
    @SerializedName("OfficialEmailID")
    public String OfficialEmailID;
    @SerializedName("txtApplicantRemarks1")
    public String txtApplicantRemarks1;
    @SerializedName("OtherAddress")
    public String OtherAddress;

}

/*
 * Holds one resignation as seen during approval: applicant details, notice period figures,
 * addresses, approval flags and an attachment. Each field binds to the key in its @SerializedName.
 * An absent key leaves Boolean and String fields null and int fields 0, so code that reads this
 * record must null-check first.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class ResignationApprovalDetailResponse {
    /**
     * IsRetain and the other Boolean wrappers accept JSON true, false or null; a number here makes
     * Gson throw.
     */
    @SerializedName("IsRetain")
    public Boolean IsRetain;
    @SerializedName("chkbankDec")
    public Boolean chkbankDec;
    @SerializedName("txtNoticeWaiver")
    public String txtNoticeWaiver;
    @SerializedName("rblstApproveReject")
    public String rblstApproveReject;
    @SerializedName("txtApplicantRemarks1")
    public String txtApplicantRemarks1;
    @SerializedName("ResignationID")
    public int ResignationID;
    @SerializedName("ResignationComments")
    public String ResignationComments;
    /**
     * Amounts and day counts are kept as Strings, so a JSON number such as 30 arrives as "30" and
     * must be parsed before any arithmetic.
     */
    @SerializedName("NoticePeriodAmount")
    public String NoticePeriodAmount;
    @SerializedName("NoticePeriodShortfall")
    public String NoticePeriodShortfall;
    @SerializedName("TransferAmountACText")
    public String TransferAmountACText;
    @SerializedName("IsApproved")
    public Boolean IsApproved;
    @SerializedName("IsCancel")
    public Boolean IsCancel;
    /**
     * RequestedDOL and the other date fields are raw Strings, with no date parsing or format check
     * during deserialization.
     */
    @SerializedName("RequestedDOL")
    public String RequestedDOL;
    @SerializedName("NoticeDays")
    public String NoticeDays;
    @SerializedName("OfficialEmailID")
    public String OfficialEmailID;
    @SerializedName("PersonalEmailID")
    public String PersonalEmailID;
    @SerializedName("MobileNo")
    public String MobileNo;
    @SerializedName("RecommendedNoticePeriod")
    public String RecommendedNoticePeriod;
    @SerializedName("ChangeRequestedDOL")
    public Boolean ChangeRequestedDOL;
    @SerializedName("InVoluntary")
    public Boolean InVoluntary;
    @SerializedName("SelectedEmployeeID")
    public int SelectedEmployeeID;
    @SerializedName("Result")
    public String Result;
    @SerializedName("AddressType")
    public String AddressType;
    @SerializedName("CorrespondanceAddressTypeID")
    public int CorrespondanceAddressTypeID;
    @SerializedName("IsFinalLevel")
    public Boolean IsFinalLevel;
    @SerializedName("PAddress")
    public String PAddress;
    @SerializedName("CAddress")
    public String CAddress;
    @SerializedName("OtherAddress")
    public String OtherAddress;
    @SerializedName("Name")
    public String Name;
    /**
     * Gson's default adapters fill this from a JSON array of numbers, one per byte; it is null
     * when the key is absent.
     */
    @SerializedName("Attachment")
    public byte[] Attachment;
    @SerializedName("Comments")
    public String Comments;
    @SerializedName("ResignationTypeID")
    public int ResignationTypeID;
    @SerializedName("ResignationReasonID")
    public int ResignationReasonID;
    @SerializedName("IsDraft")
    public Boolean IsDraft;
    @SerializedName("ResignationLetterDate")
    public String ResignationLetterDate;
    /**
     * The JSON key must be exactly "Reviwereid" for this field to be set.
     */
    @SerializedName("Reviwereid")
    public int Reviwereid;
    @SerializedName("ApprovedNoticePeriodAmount")
    public String ApprovedNoticePeriodAmount;
    @SerializedName("ApprovedShortfall")
    public String ApprovedShortfall;
    @SerializedName("SeparationTypeID")
    public int SeparationTypeID;
    @SerializedName("ResignationType")
    public String ResignationType;
    @SerializedName("SeperationType")
    public String SeperationType;
    /**
     * This reads 0 when the key is absent, the same as an explicit 0.
     */
    @SerializedName("ResignationLevel")
    public int ResignationLevel;
    @SerializedName("DoNotHireComments")
    public String DoNotHireComments;
    @SerializedName("DoNotHire")
    public Boolean DoNotHire;
    @SerializedName("ActualDOL")
    public String ActualDOL;
    @SerializedName("Remarks2")
    public String Remarks2;
    @SerializedName("LeavingReason")
    public String LeavingReason;
    @SerializedName("memoApproverComments")
    public String memoApproverComments;
    @SerializedName("FileType")
    public String FileType;
    @SerializedName("FileName")
    public String FileName;

}

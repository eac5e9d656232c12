/*
 * Holds one resignation record that Gson reads from JSON, filling each field from the key in its
 * @SerializedName annotation. Numeric fields are primitive int, so a key that is absent or null
 * leaves 0, and that cannot be told apart from a real zero. Flags are Boolean wrappers that stay
 * null when their key is missing, and unboxing one then throws NullPointerException. Some amounts
 * and dates are kept as raw strings and are not parsed.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetResignationApprovalDetail {
    /**
     * Primitive int, so a missing ResignationID reads as 0, the same as a real zero.
     */
    @SerializedName("ResignationID")
    public int ResignationID;
    /**
     * Kept as a String, while NoticePeriodShortfall below is an int, so one of them must be
     * converted before the two are compared.
     */
    @SerializedName("ApprovedShortfall")
    public String ApprovedShortfall;
    /**
     * Boolean wrapper that is null when the JSON omits it, so check it before using it in a
     * condition.
     */
    @SerializedName("DoNotHire")
    public Boolean DoNotHire;
    @SerializedName("ResignationComments")
    public String ResignationComments;
    @SerializedName("PAddress")
    public String PAddress;
    @SerializedName("CAddress")
    public String CAddress;
    @SerializedName("Name")
    public String Name;
    @SerializedName("CorrespondanceAddressTypeID")
    public int CorrespondanceAddressTypeID;
    @SerializedName("NoticePeriodShortfall")
    public int NoticePeriodShortfall;
    @SerializedName("NoticePeriodAmount")
    public int NoticePeriodAmount;
    @SerializedName("ResignationLevel")
    public int ResignationLevel;
    @SerializedName("Comments")
    public String Comments;
    @SerializedName("OfficialEmailID")
    public String OfficialEmailID;
    @SerializedName("ActualDOL")
    public String ActualDOL;
    @SerializedName("SelectedEmployeeID")
    public int SelectedEmployeeID;
    @SerializedName("MobileNo")
    public String MobileNo;
    @SerializedName("OtherAddress")
    public String OtherAddress;
    @SerializedName("ChangeRequestedDOL")
    public Boolean ChangeRequestedDOL;
    @SerializedName("Reviwereid")
    public int Reviwereid;
    @SerializedName("ResignationTypeID")
    public int ResignationTypeID;
    @SerializedName("NoticeDays")
    public int NoticeDays;
    @SerializedName("DoNotHireComments")
    public String DoNotHireComments;
    @SerializedName("IsCancel")
    public Boolean IsCancel;
    /**
     * A String, unlike the int NoticePeriodAmount, so any numeric use must parse it first.
     */
    @SerializedName("ApprovedNoticePeriodAmount")
    public String ApprovedNoticePeriodAmount;

    @SerializedName("ResignationLetterDate")
    public String ResignationLetterDate;
    @SerializedName("ResignationReasonID")
    public int ResignationReasonID;
    @SerializedName("Remarks2")
    public String Remarks2;

    @SerializedName("IsDraft")
    public Boolean IsDraft;
    /**
     * Declared int, so Gson needs a JSON number or a numeric string here; free text makes the
     * whole fromJson call throw.
     */
    @SerializedName("memoApproverComments")
    public int memoApproverComments;
    @SerializedName("chkbankDec")
    public Boolean chkbankDec;
    @SerializedName("RequestedDOL")
    public String RequestedDOL;
    @SerializedName("txtApplicantRemarks1")
    public String txtApplicantRemarks1;
    @SerializedName("RecommendedNoticePeriod")
    public int RecommendedNoticePeriod;
    @SerializedName("PersEmailID")
    public String PersEmailID;
    @SerializedName("IsApproved")
    public Boolean IsApproved;
    @SerializedName("rblstApproveReject")
    public int rblstApproveReject;
    @SerializedName("txtNoticeWaiver")
    public int txtNoticeWaiver;
    @SerializedName("SeparationTypeID")
    public int SeparationTypeID;
    @SerializedName("IsRetain")
    public Boolean IsRetain;
    @SerializedName("TransferAmountACText")
    public String TransferAmountACText;
    @SerializedName("IsFinalLevel")
    public Boolean IsFinalLevel;
}

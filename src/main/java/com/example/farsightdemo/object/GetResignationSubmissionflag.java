/*
 * Holds a set of per-field Boolean switches that Gson reads from JSON, one for each key in the
 * @SerializedName annotations. Many keys match fields of the resignation detail record, and others
 * use prefixes such as lbl, img, rdb and chk, but the class only stores the values and applies
 * none of them. Every field is a Boolean wrapper, so a key left out of the JSON gives null, not
 * false. Testing such a field with a plain if or ! throws NullPointerException, while
 * Boolean.TRUE.equals(flag) treats a missing flag as false.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetResignationSubmissionflag {
    /**
     * Despite the ID in its name, this holds a true/false switch, not an identifier.
     */
    @SerializedName("AddressForCorrespondanceID")
    public Boolean AddressForCorrespondanceID;
    @SerializedName("RequestedLastDayOfWorking")
    public Boolean RequestedLastDayOfWorking;
    @SerializedName("OfficialEmailID")
    public Boolean OfficialEmailID;
    @SerializedName("DOJ")
    public Boolean DOJ;
    @SerializedName("BU")
    public Boolean BU;
    @SerializedName("OtherAddress")
    public Boolean OtherAddress;
    @SerializedName("MobileNo")
    public Boolean MobileNo;
    @SerializedName("Designation")
    public Boolean Designation;
    @SerializedName("PersonalEmailID")
    public Boolean PersonalEmailID;
    @SerializedName("memoApproverRemarks2")
    public Boolean memoApproverRemarks2;
    @SerializedName("Attachment")
    public Boolean Attachment;
    @SerializedName("NoticePeriodAmount")
    public Boolean NoticePeriodAmount;
    @SerializedName("ActualDOL")
    public Boolean ActualDOL;
    /**
     * Gson matches this key exactly as spelled, so changing the annotation text breaks the
     * mapping.
     */
    @SerializedName("ComfirmationStatus")
    public Boolean ComfirmationStatus;
    @SerializedName("rblstApproveReject")
    public Boolean rblstApproveReject;
    @SerializedName("lblDonotHire")
    public Boolean lblDonotHire;
    @SerializedName("imgWithdrawal")
    public Boolean imgWithdrawal;
    @SerializedName("Name")
    public Boolean Name;
    @SerializedName("lblNoticeWaiver")
    public Boolean lblNoticeWaiver;
    @SerializedName("ReportingTo")
    public Boolean ReportingTo;
    @SerializedName("ApprovedShortfall")
    public Boolean ApprovedShortfall;
    @SerializedName("CheckTransferAmountAC")
    public Boolean CheckTransferAmountAC;
    @SerializedName("imgApprovalSubmit")
    public Boolean imgApprovalSubmit;
    @SerializedName("lblApprovedDOL")
    public Boolean lblApprovedDOL;
    @SerializedName("lblApproverRemarks")
    public Boolean lblApproverRemarks;
    @SerializedName("memoDoNotHireComments")
    public Boolean memoDoNotHireComments;
    @SerializedName("rdbApproveWithdrawal")
    public Boolean rdbApproveWithdrawal;
    /**
     * A separate key from NoticePeriodAmount; both arrive on their own and neither is derived from
     * the other here.
     */
    @SerializedName("NoticePeriodAmount1")
    public Boolean NoticePeriodAmount1;
    @SerializedName("ResignationTypeID")
    public Boolean ResignationTypeID;
    @SerializedName("chkbankDec")
    public Boolean chkbankDec;
    @SerializedName("SeparationTypeID")
    public Boolean SeparationTypeID;
    @SerializedName("RecommendedNoticePeriod")
    public Boolean RecommendedNoticePeriod;
    @SerializedName("txtNoticeWaiver")
    public Boolean txtNoticeWaiver;
    @SerializedName("imgSave")
    public Boolean imgSave;
    @SerializedName("TransferAmountAC")
    public Boolean TransferAmountAC;
    @SerializedName("NoticePeriodShortfall")
    public Boolean NoticePeriodShortfall;
    @SerializedName("Comments")
    public Boolean Comments;
    @SerializedName("ResignationReasonID")
    public Boolean ResignationReasonID;
    @SerializedName("chkDoNotHire")
    public Boolean chkDoNotHire;
    @SerializedName("Department")
    public Boolean Department;
    @SerializedName("lblDonotHireComments")
    public Boolean lblDonotHireComments;
    @SerializedName("Location")
    public Boolean Location;
    @SerializedName("ResignationLetterDate")
    public Boolean ResignationLetterDate;
    @SerializedName("rbolstVoluntaryType")
    public Boolean rbolstVoluntaryType;
    @SerializedName("imgwithdrawalApproval")
    public Boolean imgwithdrawalApproval;
}

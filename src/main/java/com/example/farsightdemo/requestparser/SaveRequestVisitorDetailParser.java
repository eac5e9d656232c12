/*
 * Plain data holder that Gson maps to and from a JSON object. Each annotated field takes the key
 * named in its @SerializedName, and dtAssetList carries nested GetListOfAssetTypeDetails objects.
 * There is no logic or validation, so callers set or read the public fields directly. Any int key
 * missing from the input leaves its field at 0.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetListOfAssetTypeDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveRequestVisitorDetailParser {
    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("RequestedForEmployeeID")
    public int RequestedForEmployeeID;


    @SerializedName("PendingRequestID")
    public int PendingRequestID;

    @SerializedName("CompanyName")
    public String CompanyName;

    @SerializedName("CompanyAddress")
    public String CompanyAddress;

    @SerializedName("CityID")
    public int CityID;

    @SerializedName("StateID")
    public int StateID;


    @SerializedName("ContactNumber")
    public String ContactNumber;

    @SerializedName("VisitorName")
    public String VisitorName;

    @SerializedName("OtherMember")
    public String OtherMember;

    @SerializedName("LegalEntity")
    public int LegalEntity;


    @SerializedName("CompanyAreaID")
    public int CompanyAreaID;

    @SerializedName("PurposeID")
    public int PurposeID;

    @SerializedName("Remark")
    public String Remark;

    @SerializedName("ProposedTimeOfArrival")
    public String ProposedTimeOfArrival;


    @SerializedName("ProposedTimeOfLeaving")
    public String ProposedTimeOfLeaving;

    @SerializedName("VisitorImage")
    public String VisitorImage;

    @SerializedName("ApprovalCode")
    public String ApprovalCode;


    /**
     * These flags are Boolean wrappers, not primitives, so a missing key leaves them null rather
     * than false, and Gson omits null fields from its output by default. Check for null before
     * unboxing.
     */
    @SerializedName("IsFoodAllowed")
    public Boolean IsFoodAllowed;

    @SerializedName("chkArrived")
    public Boolean chkArrived;

    @SerializedName("chkNotArrived")
    public Boolean chkNotArrived;

    @SerializedName("chkSendMail")
    public Boolean chkSendMail;


    @SerializedName("VisitorRequestCode")
    public String VisitorRequestCode;

    @SerializedName("VisitorRequestNo")
    public String VisitorRequestNo;

    @SerializedName("PassNo")
    public String PassNo;

   public List<GetListOfAssetTypeDetails> dtAssetList;



}

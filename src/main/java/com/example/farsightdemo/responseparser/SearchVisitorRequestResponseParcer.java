/*
 * Maps a visitor request reply onto request numbers, visitor and host IDs, arrival and leaving
 * times, check flags, an image and two lists of asset and request-detail rows. Scalar fields bind
 * through @SerializedName, while the two lists bind by field name. Any absent key leaves its field
 * at the Java default.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.fragment.GetListOfVisitorRequestDetails;
import com.example.farsightdemo.object.GetListOfAssetTypeDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchVisitorRequestResponseParcer {
    @SerializedName("Result")
    public String Result;
    @SerializedName("VisitorRequestNo")
    public String VisitorRequestNo;
    @SerializedName("VisitorRequestCode")
    public String VisitorRequestCode;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("PendingRequestID")
    public int PendingRequestID;
    @SerializedName("CityID")
    public int CityID;
    @SerializedName("StateID")
    public int StateID;
    @SerializedName("RequestedForEmployeeID")
    public int RequestedForEmployeeID;
    @SerializedName("ContactNumber")
    public String ContactNumber;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("VisitorName")
    public String VisitorName;
    /**
     * Gson's default adapters read this from a JSON array of numbers, one per byte; it is null
     * when the key is absent.
     */
    @SerializedName("VisitorImage")
    public byte[] VisitorImage;
    @SerializedName("CompanyAreaID")
    public int CompanyAreaID;
    @SerializedName("VisitorCode")
    public String VisitorCode;
    @SerializedName("CompanyName")
    public String CompanyName;
    /**
     * Arrival and leaving times are kept as raw Strings, with no parsing during deserialization.
     */
    @SerializedName("ProposedTimeOfArrival")
    public String ProposedTimeOfArrival;
    @SerializedName("ProposedTimeOfLeaving")
    public String ProposedTimeOfLeaving;
    @SerializedName("Remark")
    public String Remark;
    @SerializedName("CompanyAddress")
    public String CompanyAddress;
    @SerializedName("PurposeID")
    public int PurposeID;
    @SerializedName("OtherMember")
    public String OtherMember;
    @SerializedName("Password")
    public String Password;
    @SerializedName("IsFoodAllowed")
    public Boolean IsFoodAllowed;

    @SerializedName("LegalEntity")
    public int LegalEntity;
    /**
     * The three check flags are Boolean wrappers and are null when absent.
     */
    @SerializedName("chkArrived")
    public Boolean chkArrived;
    @SerializedName("chkNotArrived")
    public Boolean chkNotArrived;

    @SerializedName("chkSendMail")
    public Boolean chkSendMail;

    @SerializedName("PassNo")
    public String PassNo;

    public List<GetListOfAssetTypeDetails> dtAssetList;
    /**
     * This row type comes from the fragment package, while dtAssetList takes its row type from the
     * object package.
     */
    public List<GetListOfVisitorRequestDetails> ListOfVisitorRequestDetails;
}

/*
 * Holds one asset's values for Gson to map to and from a JSON object, keyed by each
 * @SerializedName.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class SaveVisitorAssetRequestParser {
    @SerializedName("UserID")
    public int UserID;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("AssetEntryID")
    public int AssetEntryID;

    @SerializedName("AssetTypeID")
    public int AssetTypeID;


    /**
     * DeviceDepositNo is an int, unlike the string-typed SnoOfAsset, so a non-numeric JSON value
     * here makes Gson's parsing fail.
     */
    @SerializedName("DeviceDepositNo")
    public int DeviceDepositNo;

    /**
     * IsNew, OutAsset, Isdelete and IsEdit are independent Boolean wrappers. The class enforces no
     * exclusivity among them, and each stays null when its key is missing.
     */
    @SerializedName("IsNew")
    public Boolean IsNew;

    @SerializedName("VisitorRequestCode")
    public String VisitorRequestCode;

    @SerializedName("SnoOfAsset")
    public String SnoOfAsset;

    @SerializedName("Make")
    public String Make;

    @SerializedName("OutAsset")
    public Boolean OutAsset;


    @SerializedName("Isdelete")
    public Boolean Isdelete;

    @SerializedName("IsEdit")
    public Boolean IsEdit;







}

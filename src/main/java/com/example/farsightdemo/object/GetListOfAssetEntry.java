/*
 * Gson target for one asset row: an asset type id plus its details and flags.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfAssetEntry {

    @SerializedName(value = "AssetTypeID")
    public int AssetTypeID;

    /**
     * DeviceDepositNo is an int, so it reads 0 when its key is absent.
     */
    @SerializedName(value = "DeviceDepositNo")
    public int DeviceDepositNo;

    @SerializedName(value = "Make")
    public String Make;

    /**
     * IsNew, OutAsset, Isdelete and IsEdit are boxed Booleans, so a missing key gives null rather
     * than false, and unboxing that null throws.
     */
    @SerializedName(value = "IsNew")
    public Boolean IsNew;

    @SerializedName(value = "SnoOfAsset")
    public String SnoOfAsset;

    @SerializedName(value = "OutAsset")
    public Boolean OutAsset;

    @SerializedName(value = "Isdelete")
    public Boolean Isdelete;

    @SerializedName(value = "IsEdit")
    public Boolean IsEdit;
}

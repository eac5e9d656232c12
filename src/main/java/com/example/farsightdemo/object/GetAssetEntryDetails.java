/*
 * Gson parses one asset entry row into these fields. The type is given both as text and as an ID,
 * and four boxed Boolean flags stay null when their keys are absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetAssetEntryDetails {

    @SerializedName("AssetEntryID")
    public int AssetEntryID;

    @SerializedName("AssetType")
    public String AssetType;

    @SerializedName("AssetTypeID")
    public int AssetTypeID;

    @SerializedName("DeviceDepositNo")
    public String DeviceDepositNo;

    /**
     * IsEdit, IsNew, Isdelete and OutAsset are boxed Booleans, so each must be null-checked before
     * it is unboxed.
     */
    @SerializedName("IsEdit")
    public Boolean IsEdit;

    @SerializedName("IsNew")
    public Boolean IsNew;

    /**
     * The key uses a lowercase d and is matched exactly as written.
     */
    @SerializedName("Isdelete")
    public Boolean Isdelete;

    @SerializedName("Make")
    public String Make;

    @SerializedName("OutAsset")
    public Boolean OutAsset;

    @SerializedName("SnoOfAsset")
    public String SnoOfAsset;

}

/*
 * Gson target for an asset type id and its name; the id reads 0 when absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfAssetTypeDetails {

    @SerializedName(value = "AssetTypeID")
    public int AssetTypeID;

    @SerializedName(value = "AssetType")
    public String AssetType;
}

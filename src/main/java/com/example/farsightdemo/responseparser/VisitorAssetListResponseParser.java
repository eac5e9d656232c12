/*
 * Gson target with a Result string and the ListOfAsset array of GetAssetEntryDetails, null when
 * that key is absent.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetAssetEntryDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorAssetListResponseParser {

    @SerializedName("Result")
    public String Result;

    public List<GetAssetEntryDetails> ListOfAsset;
}

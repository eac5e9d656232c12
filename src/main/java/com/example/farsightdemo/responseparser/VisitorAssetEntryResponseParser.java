/*
 * Gson target carrying a Result string, the ListOfAssetEntry array and an ApprovalCode string.
 * Each is null when its key is missing.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfAssetEntry;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorAssetEntryResponseParser {

    @SerializedName("Result")
    public String Result;

    public List<GetListOfAssetEntry> ListOfAssetEntry;
    @SerializedName("ApprovalCode")
    public String ApprovalCode;

}

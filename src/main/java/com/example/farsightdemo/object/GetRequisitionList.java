/*
 * Maps one requisition item from JSON; ItemRate is an int here, so a fractional rate in the JSON
 * fails to parse.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetRequisitionList {
    @SerializedName("ItemID")
    public  int ItemID;
    @SerializedName("ItemCode")
    public  String ItemCode;
    @SerializedName("ItemName")
    public  String ItemName;
    @SerializedName("ItemRate")
    public  int ItemRate;
    @SerializedName("ItemCategoryID")
    public  int ItemCategoryID;
}

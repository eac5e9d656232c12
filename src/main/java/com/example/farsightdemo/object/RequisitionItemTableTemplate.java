/*
 * One requisition line item that Gson maps to and from JSON. It links request, item and category
 * IDs with the requested, approved and issued quantities, cost and rate.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class RequisitionItemTableTemplate {
    @SerializedName("SNo")
    public int SNo;

    @SerializedName("ItemListID")
    public int ItemListID;

    @SerializedName("RequestID")
    public int RequestID;

    @SerializedName("ItemID")
    public int ItemID;

    @SerializedName("ItemName")
    public String ItemName;

    @SerializedName("SeverityID")
    public int SeverityID;

    @SerializedName("ItemUsage")
    public String ItemUsage;

    @SerializedName("ApprovalAuthorityID")
    public int ApprovalAuthorityID;

    @SerializedName("RequestedQty")
    public int RequestedQty;

    @SerializedName("ApprovedQty")
    public int ApprovedQty;

    /**
     * Cost and rate are Double wrappers and are null when absent, while the int IDs and quantities
     * fall back to 0. Arithmetic on these two must check for null first.
     */
    @SerializedName("ItemCost")
    public Double ItemCost;

    @SerializedName("ItemRate")
    public Double ItemRate;

    @SerializedName("IssuedQty")
    public int IssuedQty;

    @SerializedName("Status")
    public String Status;

    @SerializedName("Remarks")
    public String Remarks;

    @SerializedName("ItemCategoryID")
    public int ItemCategoryID;
}

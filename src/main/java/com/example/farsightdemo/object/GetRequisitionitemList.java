/*
 * Maps the same item keys as the requisition list entry but reads ItemRate as a string, so the
 * rate is kept as text.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetRequisitionitemList {
 @SerializedName("ItemCategoryID")
 public  int ItemCategoryID;
 @SerializedName("ItemCode")
 public  String ItemCode;
 @SerializedName("ItemName")
 public  String ItemName;
 @SerializedName("ItemRate")
 public  String ItemRate;
 @SerializedName("ItemID")
 public  int ItemID;
}

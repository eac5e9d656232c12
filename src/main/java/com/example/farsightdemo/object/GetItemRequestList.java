/*
 * Gson maps one item category, given as a code, an ID and a name, from JSON onto these public
 * fields.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetItemRequestList {

    @SerializedName("ItemCategoryCode")
    public String ItemCategoryCode;

    @SerializedName("ItemCategoryID")
    public int ItemCategoryID;

    @SerializedName("ItemCategoryName")
    public String ItemCategoryName;
}

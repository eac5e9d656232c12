/*
 * Gson target for an id and name pair; CategoryID is an int and reads 0 when its key is missing.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListInvestmentDeclarationCategory {
    @SerializedName(value = "CategoryID")
    public int CategoryID;

    @SerializedName(value = "Category")
    public String Category;
}

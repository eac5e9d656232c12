/*
 * Gson maps a single JSON key onto this one String field.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetItemUsagesList {

    @SerializedName("ItemUsage")
    public String ItemUsage;




}

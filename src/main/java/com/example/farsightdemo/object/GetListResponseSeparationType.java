/*
 * Maps one separation type entry from JSON to its id and description.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListResponseSeparationType {
    @SerializedName("SeparationTypeID")
    public int SeparationTypeID;
    @SerializedName("SeparationTypeDesc")
    public  String SeparationTypeDesc;
}

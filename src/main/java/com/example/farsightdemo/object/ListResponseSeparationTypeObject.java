/*
 * One separation-type entry mapped by Gson: an int ID that is 0 when absent, and a String
 * description that is null when absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class ListResponseSeparationTypeObject {

    @SerializedName("SeparationTypeID")
    public int SeparationTypeID;

    @SerializedName("SeparationTypeDesc")
    public String SeparationTypeDesc;
}

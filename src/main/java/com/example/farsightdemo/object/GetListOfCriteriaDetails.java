/*
 * Gson target for one option: an int ID, which reads 0 when absent, and its Desc.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfCriteriaDetails {
    @SerializedName(value = "ID")
    public int ID;

    @SerializedName(value = "Desc")
    public String Desc;
}

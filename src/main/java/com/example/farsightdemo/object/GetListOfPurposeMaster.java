/*
 * Gson target for one purpose entry: an int id, which reads 0 when absent, plus a code and a
 * description, each from its same-named key.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfPurposeMaster {

    @SerializedName(value = "PurposeMasterID")
    public int PurposeMasterID;

    @SerializedName(value = "PurposeMasterCode")
    public String PurposeMasterCode;

    @SerializedName(value = "PurposeMasterDesc")
    public String PurposeMasterDesc;
}

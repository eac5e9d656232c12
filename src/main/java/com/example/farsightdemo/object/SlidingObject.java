/*
 * One module entry mapped by Gson: two int IDs that are 0 when absent, and a description and
 * tooltip kept as text.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class SlidingObject {
    @SerializedName("ModuleID")
    public int ModuleID;

    @SerializedName("ParentModuleID")
    public int ParentModuleID;

    @SerializedName("ModuleDesc")
    public String ModuleDesc;

    @SerializedName("Tooltip")
    public String Tooltip;
}

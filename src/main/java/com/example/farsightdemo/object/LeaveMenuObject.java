/*
 * One menu entry read by Gson; the int ids read 0 when absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class LeaveMenuObject {
    @SerializedName("ModuleID")
    public int ModuleID;
    @SerializedName("ModuleDesc")
    public String ModuleDesc;
    @SerializedName("Tooltip")
    public String Tooltip;
    @SerializedName("ParentModuleID")
    public int ParentModuleID;
    @SerializedName("ClassName")
    public String ClassName;
    /**
     * Gson's default byte[] mapping expects a JSON array of numbers, not a Base64 string.
     */
    @SerializedName("MAppIcon")
    public byte[] MAppIcon;
}

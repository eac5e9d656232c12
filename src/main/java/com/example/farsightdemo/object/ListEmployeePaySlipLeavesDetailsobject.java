/*
 * Pay-slip day counts that Gson maps to and from JSON. Every field is a primitive int, so a key
 * that is absent or null reads as 0.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class ListEmployeePaySlipLeavesDetailsobject {
    @SerializedName("PayDays")
    public int PayDays;
    @SerializedName("WO")
    public int WO;
    @SerializedName("HO")
    public int HO;
    @SerializedName("PR")
    public int PR;
    @SerializedName("EL")
    public int EL;
    @SerializedName("CL")
    public int CL;
    @SerializedName("SL")
    public int SL;
    @SerializedName("LWP")
    public int LWP;
    @SerializedName("Availed")
    public int Availed;
    @SerializedName("Closing")
    public int Closing;


}

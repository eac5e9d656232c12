/*
 * One leave summary row read by Gson; Availed and ClosingBalance arrive as strings and are not
 * parsed as numbers.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class LeaveAppArrayObjectJson {
    @SerializedName("LeaveType")
    public String LeaveType;
    @SerializedName("Availed")
    public String Availed;
    @SerializedName("ClosingBalance")
    public String ClosingBalance;
}

/*
 * Holds a mix of leave settings and label flags that Gson reads from JSON by key. TakeHalfDay and
 * AttachmentRequiredAfterLeaveCount are ints that read 0 when absent, and the Boolean flags read
 * null. LeaveBalance stays a string and is not parsed as a number.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class Getm_Item1 {
    @SerializedName("LeaveTypeMsg")
    public String LeaveTypeMsg;
    @SerializedName("TakeHalfDay")
    public int TakeHalfDay;
    @SerializedName("AttachmentRequired")
    public Boolean AttachmentRequired;
    @SerializedName("OnlyHalfDay")
    public Boolean OnlyHalfDay;
    @SerializedName("COAvailableDays")
    public Boolean COAvailableDays;
    @SerializedName("AttachmentRequiredAfterLeaveCount")
    public int AttachmentRequiredAfterLeaveCount;
    @SerializedName("lblAppRem")
    public Boolean lblAppRem;
    @SerializedName("lblContAdd")
    public Boolean lblContAdd;
    @SerializedName("lblContNum")
    public Boolean lblContNum;
    @SerializedName("Result")
    public String Result;
    @SerializedName("LeaveBalance")
    public String LeaveBalance;
    @SerializedName("IsShortLeave")
    public Boolean IsShortLeave;
}

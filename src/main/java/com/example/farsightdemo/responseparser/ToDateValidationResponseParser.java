/*
 * Gson target for the reply to a leave to-date check. It holds a Result string, a balance and day
 * count kept as strings, a message, and boxed Boolean flags that stay null when their keys are
 * absent.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class ToDateValidationResponseParser {
    @SerializedName("Result")
    public String Result;

    @SerializedName("LeaveBalance")
    public String LeaveBalance;

    @SerializedName("TotalDays")
    public String TotalDays;

    @SerializedName("COAvailableDays")
    public Boolean COAvailableDays;

    @SerializedName("AttachmentRequired")
    public Boolean AttachmentRequired;

    @SerializedName("ContactAddressMandatory")
    public Boolean ContactAddressMandatory;

    @SerializedName("ContactNumberMandatory")
    public Boolean ContactNumberMandatory;

    @SerializedName("RemarksMandatory")
    public Boolean RemarksMandatory;

    @SerializedName("LeaveTypeMsg")
    public String LeaveTypeMsg;

    @SerializedName("OnlyHalfDay")
    public Boolean OnlyHalfDay;

    /**
     * Primitive int, so a missing or null value reads as 0 rather than null.
     */
    @SerializedName("AttachmentRequiredAfterLeaveCount")
    public int AttachmentRequiredAfterLeaveCount;
}

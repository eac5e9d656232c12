/*
 * Gson fills a date validation reply: Result, two Boolean flags, an int TakeHalfDay, and the
 * LeaveBalance and TotalDays strings.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class FromDateValidationResponseParser {
    @SerializedName("Result")
    public String Result;
    /**
     * Boxed Boolean fields stay null when absent, and unboxing a null throws NullPointerException,
     * while TakeHalfDay falls back to 0.
     */
    @SerializedName("COAvailableDays")
    public Boolean COAvailableDays;
    @SerializedName("TakeHalfDay")
    public int TakeHalfDay;
    @SerializedName("LeaveBalance")
    public String LeaveBalance;
    @SerializedName("OnlyHalfDay")
    public Boolean OnlyHalfDay;
    @SerializedName("TotalDays")
    public String TotalDays;
}

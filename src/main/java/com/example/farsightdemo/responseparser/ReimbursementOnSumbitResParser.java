/*
 * Maps a reimbursement submit reply onto three Boolean flags, two int values and a Result string,
 * each read straight from a top-level key.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class ReimbursementOnSumbitResParser {
    @SerializedName("IsMonthClosed")
    public Boolean IsMonthClosed;
    @SerializedName("ConfigValue")
    public Boolean ConfigValue;
    @SerializedName("TotalAmount")
    public int TotalAmount;
    @SerializedName("AlreadySubmittedBill")
    public int AlreadySubmittedBill;
    @SerializedName("AlreadyProcessed")
    public Boolean AlreadyProcessed;
    @SerializedName("Result")
    public String Result;
}

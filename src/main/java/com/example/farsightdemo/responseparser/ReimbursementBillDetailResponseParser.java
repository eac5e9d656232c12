/*
 * Maps a bill list reply onto a Result string, an int TotalAmount and the GetReimbursementBill
 * rows.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetReimbursementBill;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReimbursementBillDetailResponseParser {
    @SerializedName("Result")
    public String Result;
    /**
     * Gson throws on a fractional amount such as 12.5 instead of rounding it.
     */
    @SerializedName("TotalAmount")
    public int TotalAmount;
    public List<GetReimbursementBill> ListOfReimbursementBill;
}

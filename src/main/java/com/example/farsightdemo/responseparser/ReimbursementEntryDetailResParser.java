/*
 * Maps reimbursement entries onto a Result string, an int submission marker, an allow flag and the
 * entry list.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfReimbursementEntry;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReimbursementEntryDetailResParser {
    /**
     * This is read as an int, so the JSON value must be a number; a JSON true or false makes Gson
     * throw.
     */
    @SerializedName("IsSubmittedForApproval")
    public int IsSubmittedForApproval;
    @SerializedName("Result")
    public String Result;
    @SerializedName("IsAllowReimbursement")
    public Boolean IsAllowReimbursement;
    public List<GetListOfReimbursementEntry> ListOfReimbursementEntry;
}

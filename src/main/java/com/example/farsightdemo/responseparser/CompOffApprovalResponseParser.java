/*
 * Gson fills a Result string and the CompOffApproval list, and that list's key differs from the
 * ListCompOffApproval key of the details parser.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.CompOffApprovalObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompOffApprovalResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<CompOffApprovalObject> CompOffApproval;
}

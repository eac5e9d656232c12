/*
 * Gson fills a Result string and the cancellation approval list, whose JSON key must match
 * _ListResponseLeaveCancellationApproval, leading underscore included.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListResponseLeaveCancellationApproval;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveCancelApprovalListReponseParser {


    @SerializedName("Result")
    public String Result;
    public List<GetListResponseLeaveCancellationApproval> _ListResponseLeaveCancellationApproval;



}

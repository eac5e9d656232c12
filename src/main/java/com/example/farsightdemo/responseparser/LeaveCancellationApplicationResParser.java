/*
 * Gson fills a Result string, the leave cancellation list and its detail list, and both keys start
 * with an underscore and must match the field names exactly.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetLeaveCancelApplication;
import com.example.farsightdemo.object.GetLeaveCancelApplicationDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveCancellationApplicationResParser {
    @SerializedName("Result")
    public String Result;
    public List<GetLeaveCancelApplication> _ListofLeaveCancellation;
    public List<GetLeaveCancelApplicationDetails> _ListOfCancellationDetail;

}

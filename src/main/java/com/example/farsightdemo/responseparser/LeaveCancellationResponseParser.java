/*
 * Gson fills a Result string and three cancellation lists: detail rows, all detail rows and
 * CompOff cancellations.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetCompoffCancellationList;
import com.example.farsightdemo.object.GetListLeaveCancellationDetail;
import com.example.farsightdemo.object.GetListLeaveCancellationDetailAll;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveCancellationResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<GetListLeaveCancellationDetail> ListLeaveCancellationDetail;
    public List<GetListLeaveCancellationDetailAll> ListLeaveCancellationDetailAll;
    /**
     * Only this key carries a leading underscore, and Gson matches it as written.
     */
    public List<GetCompoffCancellationList> _ListofCompoffCancellation;
}

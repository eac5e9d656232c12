/*
 * Gson target holding a Result string and the array under key ListOfTaxiRequistionApproval, whose
 * element type is shared with the cancellation and explorer replies.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfTaxiRequistionApproval;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxiRequisitionApprovalResponseParser {

    @SerializedName("Result")
    public String Result;
    public List<GetListOfTaxiRequistionApproval> ListOfTaxiRequistionApproval;
}

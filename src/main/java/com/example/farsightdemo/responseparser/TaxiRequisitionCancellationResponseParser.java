/*
 * Gson target whose list reads the ListOfTaxiRequistionCancellation key into the element type used
 * by the approval reply. The list is null if that key is absent.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfTaxiRequistionApproval;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxiRequisitionCancellationResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<GetListOfTaxiRequistionApproval> ListOfTaxiRequistionCancellation;
}

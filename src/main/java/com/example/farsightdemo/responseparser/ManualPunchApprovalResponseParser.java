/*
 * Gson fills a Result string, the manual punch approval details and an employee list, each list
 * keyed by its exact field name.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfEmployee;
import com.example.farsightdemo.object.GetmanualPunchApplicationDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManualPunchApprovalResponseParser {

    @SerializedName("Result")
    public String Result;
    public List<GetmanualPunchApplicationDetails> ListManualPunchApprovalDetails;
    public List<GetListOfEmployee> ListOfEmployee;
}

/*
 * Gson fills a Result string and the ListOfLeaveApplicationDataForCombo entry list, and the list
 * stays null when its key is absent.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfLeaveApplicationDataForCombo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveTypeSpinnerResponseParser {

    @SerializedName("Result")
    public String Result;
    public List<GetListOfLeaveApplicationDataForCombo> ListOfLeaveApplicationDataForCombo;
}

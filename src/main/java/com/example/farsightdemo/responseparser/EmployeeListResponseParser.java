/*
 * Gson fills a Result string and EmployeeListDetail, a list keyed by its exact field name.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetEmployeeListDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeListResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<GetEmployeeListDetail> EmployeeListDetail;

}

/*
 * Gson fills a Result string plus two lists, the balance report rows and the employee leave status
 * rows, and a missing key leaves its list null.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListLeaveBalancedReport;
import com.example.farsightdemo.object.GetListOfEmployeeLeaveStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveBalanceResponseParser {

    @SerializedName("Result")
    public String Result;
    public List<GetListLeaveBalancedReport> ListLeaveBalancedReport;
    public List<GetListOfEmployeeLeaveStatus> ListOfEmployeeLeaveStatus;

}

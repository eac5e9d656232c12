/*
 * Gson fills a Result string, the leave status rows and an employee list.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListLeaveStatus;
import com.example.farsightdemo.object.GetListOfEmployee;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveStatusResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<GetListLeaveStatus> ListLeaveStatus;

    /**
     * This field is keyed ListOfEmployeeLeaveStatus but typed GetListOfEmployee, the same element
     * type as ManualPunchApprovalResponseParser's employee list.
     */
    public List<GetListOfEmployee> ListOfEmployeeLeaveStatus;

}

/*
 * Maps one resignation approval view onto a Result string and two typed lists.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.EmployeeDetailsResignationApproval;
import com.example.farsightdemo.object.EmployeeListResignationApproval;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResignationApprovalEmployeeDetailsResponseParser {
    /**
     * The field name points to leaving-reason details, but the rows are typed as
     * EmployeeListResignationApproval, so Gson maps each row's keys onto that class's fields.
     */
    public List<EmployeeListResignationApproval> ListResponseLeavingReasonDetails;
    public List<EmployeeDetailsResignationApproval> ListResponseResignationDetails;
    @SerializedName("Result")
    public String Result;
}

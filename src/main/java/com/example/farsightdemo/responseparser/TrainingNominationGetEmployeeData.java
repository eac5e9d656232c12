/*
 * Gson target for one employee's nomination data. It holds identity fields and, for each of two
 * approval levels, a boxed flag plus an approver name and numeric ID. A missing Boolean key leaves
 * null and a missing int leaves 0.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class TrainingNominationGetEmployeeData {

    @SerializedName("Result")
    public String Result;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("EmployeeName")
    public String EmployeeName;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("IsFirstLevelReq")
    public Boolean IsFirstLevelReq;

    @SerializedName("FirstApprover")
    public String FirstApprover;

    /**
     * An int, so an absent approver ID reads as 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("FirstApproverID")
    public int FirstApproverID;

    @SerializedName("IsSecondLevelReq")
    public Boolean IsSecondLevelReq;

    @SerializedName("SecondApprover")
    public String SecondApprover;

    @SerializedName("SecondApproverID")
    public int SecondApproverID;

    @SerializedName("Remarks")
    public String Remarks;
}

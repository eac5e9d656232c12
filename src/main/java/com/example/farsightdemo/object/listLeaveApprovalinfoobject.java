/*
 * One per-employee row for leave approval mapped by Gson. It holds a serial number, the employee's
 * identity and a leave count, and the int fields default to 0 when absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class listLeaveApprovalinfoobject {
    @SerializedName("SNO")
    public int SNO;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("EmployeeName")
    public String EmployeeName;

    @SerializedName("LeaveCount")
    public int LeaveCount;

}

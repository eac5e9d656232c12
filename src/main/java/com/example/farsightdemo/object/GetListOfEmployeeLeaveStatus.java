/*
 * Gson target holding an employee's code and name, with the same shape as
 * GetListLeaveCancellationDetail.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfEmployeeLeaveStatus {
    @SerializedName(value = "EmployeeCode")
    public String EmployeeCode;

    @SerializedName(value = "EmployeeName")
    public String EmployeeName;

}

/*
 * Gson target carrying only an employee's code and name, each filled from its same-named JSON key.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListLeaveCancellationDetail {
    @SerializedName(value = "EmployeeCode")
    public String EmployeeCode;

    @SerializedName(value = "EmployeeName")
    public String EmployeeName;
}

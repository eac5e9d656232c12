/*
 * Gson target holding an employee's code and name as Strings from the same-named JSON keys.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfEmployee {

    @SerializedName(value = "EmployeeCode")
    public String EmployeeCode;

    @SerializedName(value = "EmployeeName")
    public String EmployeeName;
}

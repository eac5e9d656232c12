/*
 * Gson target for one employee row with id, name, code, department and location.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfEmployeeDetails {
    @SerializedName(value = "EmployeeID")
    public int EmployeeID;

    @SerializedName(value = "EmployeeName")
    public String EmployeeName;

    @SerializedName(value = "EmployeeCode")
    public String EmployeeCode;

    @SerializedName(value = "Department")
    public String Department;

    @SerializedName(value = "LocationName")
    public String LocationName;

    /**
     * Result is a separate String carried alongside the employee data, and the class gives it no
     * meaning or check.
     */
    @SerializedName(value = "Result")
    public String Result;

}

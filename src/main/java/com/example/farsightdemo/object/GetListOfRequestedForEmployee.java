/*
 * Gson target for one employee choice: an int EmployeeID, which reads 0 when absent, plus name and
 * code strings.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfRequestedForEmployee {

    @SerializedName(value = "EmployeeID")
    public int EmployeeID;

    @SerializedName(value = "EmployeeName")
    public String EmployeeName;

    @SerializedName(value = "EmployeeCode")
    public String EmployeeCode;


}

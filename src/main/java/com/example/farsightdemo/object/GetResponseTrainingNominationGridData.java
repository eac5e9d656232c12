/*
 * One row of employee data read by Gson; a missing EmployeeID becomes 0 and missing text fields
 * stay null.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetResponseTrainingNominationGridData {
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("EmployeeName")
    public String EmployeeName;
    @SerializedName("EmployeeCode")
    public String EmployeeCode;
    @SerializedName("Remarks")
    public String Remarks;
}

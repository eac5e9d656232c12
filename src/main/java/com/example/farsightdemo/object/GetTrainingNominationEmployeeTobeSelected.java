/*
 * One employee row read by Gson from JSON. EmployeeID is a primitive int that is 0 when its key is
 * missing, and the four text fields stay null in that case.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetTrainingNominationEmployeeTobeSelected {
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("EmployeeName")
    public String EmployeeName;
    @SerializedName("EmployeeCode")
    public String EmployeeCode;
    @SerializedName("Designation")
    public String Designation;
    @SerializedName("SubDepartment")
    public String SubDepartment;
}

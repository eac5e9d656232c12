/*
 * Holds one nomination approver from JSON: a name, a code and an EmployeeID that reads as 0 when
 * absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTrainingNominationApprover {
     @SerializedName("EmployeeName")
     public String EmployeeName;
     @SerializedName("EmployeeCode")
     public String EmployeeCode;
     @SerializedName("EmployeeID")
     public int EmployeeID;
}

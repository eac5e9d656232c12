/*
 * Holds one approved nomination entry from JSON: the approver, employee, nomination code, training
 * title and approval time, all kept as strings.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetNominationEmployeeHistory {
     @SerializedName("ApprovedBy")
     public String ApprovedBy;
     @SerializedName("EmployeeName")
     public String EmployeeName;
     @SerializedName("TrainingNominationCode")
     public String TrainingNominationCode;
     @SerializedName("TrainingTitle")
     public String TrainingTitle;
     @SerializedName("ApprovedOn")
     public String ApprovedOn;
}

/*
 * Maps one nomination history row from JSON, recording who nominated the employee, when and why.
 * NominatedOn stays a raw string, and the three int fields read 0 when their keys are absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetNominationAllHistory {
     @SerializedName("TrainingNominationDetailID")
     public int TrainingNominationDetailID;
     @SerializedName("EmployeeID")
     public int EmployeeID;
     @SerializedName("NominatedOn")
     public String NominatedOn;
     @SerializedName("TrainingNominationCode")
     public String TrainingNominationCode;
     @SerializedName("NominatedBy")
     public String NominatedBy;
     @SerializedName("ReasonforNomination")
     public String ReasonforNomination;
     @SerializedName("SNo")
     public int SNo;
}

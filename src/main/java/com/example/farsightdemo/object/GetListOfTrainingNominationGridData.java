/*
 * Carries one employee row of a nomination grid from JSON. The row holds the first and second
 * approver ids and names, and whether each approval level is required.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTrainingNominationGridData {
     @SerializedName("EmployeeCode")
     public String EmployeeCode;
     @SerializedName("FirstApproverID")
     public int FirstApproverID;
     @SerializedName("IsUpdated")
     public Boolean IsUpdated;
     @SerializedName("EmployeeName")
     public String EmployeeName;
     /**
      * IsFirstLevelReq and IsSecondLevelReq are nullable Booleans, while the approver ids are ints
      * that read 0 when absent.
      */
     @SerializedName("IsFirstLevelReq")
     public Boolean IsFirstLevelReq;
     @SerializedName("SecondApproverID")
     public int SecondApproverID;
     @SerializedName("EmployeeID")
     public int EmployeeID;
     @SerializedName("IsSecondLevelReq")
     public Boolean IsSecondLevelReq;
     @SerializedName("SecondApprover")
     public String SecondApprover;
     @SerializedName("Remarks")
     public String Remarks;
     @SerializedName("FirstApprover")
     public String FirstApprover;
}

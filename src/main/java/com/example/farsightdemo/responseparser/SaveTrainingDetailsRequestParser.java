/*
 * Holds a flat record of a training nomination: IDs for the training, user, company, employee,
 * nominee and two approvers, plus level flags, remarks, an action mode and a password string.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class SaveTrainingDetailsRequestParser {
    @SerializedName("TrainingID")
    public int TrainingID;
    @SerializedName("TrainingNominationCode")
    public String TrainingNominationCode;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("NomineeID")
    public int NomineeID;
    /**
     * This is an int, not a Boolean, so the JSON must carry a number here; true or false makes
     * Gson throw.
     */
    @SerializedName("IsSelfNomination")
    public int IsSelfNomination;
    @SerializedName("TrainingNominationID")
    public int TrainingNominationID;
    @SerializedName("FirstApproverID")
    public int FirstApproverID;
    @SerializedName("SecondApproverID")
    public int SecondApproverID;
    /**
     * These are wrapper Booleans, so they read null when absent and need a null check before
     * unboxing.
     */
    @SerializedName("IsFirstLevelReq")
    public Boolean IsFirstLevelReq;
    @SerializedName("IsSecondLevelReq")
    public Boolean IsSecondLevelReq;
    @SerializedName("Remarks1")
    public String Remarks1;
    @SerializedName("ActionMode")
    public String ActionMode;
    @SerializedName("Password")
    public String Password;
}

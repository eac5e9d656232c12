/*
 * One approval row for a training nomination, read by Gson from JSON. The three ids, SNo and
 * LevelNo are primitive ints that become 0 when missing. The Boolean flags stay null when missing
 * and must be null-checked before unboxing. Nothing here ties IsNominationApproved and
 * IsNominationReject together, so both can hold any value at once.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetTrainingApprovalDetails {
    @SerializedName("TrainingNominationDetailID")
    public int TrainingNominationDetailID;
    @SerializedName("TrainingID")
    public int TrainingID;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("TrainingTitle")
    public String TrainingTitle;
    @SerializedName("Reason")
    public String Reason;
    @SerializedName("EmployeeName")
    public String EmployeeName;
    @SerializedName("EmployeeCode")
    public String EmployeeCode;
    @SerializedName("ApprovalStatus")
    public String ApprovalStatus;
    @SerializedName("RejectionReason")
    public String RejectionReason;
    @SerializedName("SNo")
    public int SNo;
    @SerializedName("IsApprovalEnabled")
    public Boolean IsApprovalEnabled;
    @SerializedName("IsNominationApproved")
    public Boolean IsNominationApproved;
    @SerializedName("IsNominationReject")
    public Boolean IsNominationReject;
    @SerializedName("LevelNo")
    public int LevelNo;
    @SerializedName("ToolTip")
    public String ToolTip;
}

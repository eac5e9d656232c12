/*
 * Holds one training-need row for approval or rejection as Gson fills it from a JSON object, each
 * field bound to the key named in its annotation. Int ids read as 0 and Boolean and String fields
 * stay null when their key is absent, so callers must test for null before unboxing.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTNIApproveReject {
    @SerializedName("TNIEmployeeID")
    public int TNIEmployeeID;
    @SerializedName("Beneficiary")
    public String Beneficiary;
    @SerializedName("ExistingLevel")
    public String ExistingLevel;
    @SerializedName("ExpectedLevel")
    public String ExpectedLevel;
    @SerializedName("Remarks")
    public String Remarks;
    @SerializedName("EmployeeCode")
    public String EmployeeCode;
    /**
     * Approved and Rejected are two separate nullable flags read independently, and nothing here
     * stops both being true or both being null.
     */
    @SerializedName("Approved")
    public Boolean Approved;
    @SerializedName("SuggestionForImprovment")
    public String SuggestionForImprovment;
    @SerializedName("TrainingNeedIdentificationID")
    public int TrainingNeedIdentificationID;
    @SerializedName("MonthDesc")
    public String MonthDesc;
    @SerializedName("ApproveRemarks")
    public String ApproveRemarks;
    @SerializedName("CurrentStatus")
    public String CurrentStatus;
    @SerializedName("EmployeeName")
    public String EmployeeName;
    @SerializedName("TrainingImportanceDesc")
    public String TrainingImportanceDesc;
    @SerializedName("SkillTypeDesc")
    public String SkillTypeDesc;
    @SerializedName("TrainingHowToAchieveDesc")
    public String TrainingHowToAchieveDesc;
    @SerializedName("TrainingYearDesc")
    public String TrainingYearDesc;
    @SerializedName("TrainingTitle")
    public String TrainingTitle;
    @SerializedName("Rejected")
    public Boolean Rejected;
    @SerializedName("TrainingRequiredForDesc")
    public String TrainingRequiredForDesc;
    @SerializedName("TrainingCycleDesc")
    public String TrainingCycleDesc;
    @SerializedName("Attachment")
    public String Attachment;
    /**
     * LevelNo is a primitive, so a missing key reads as 0 rather than null.
     */
    @SerializedName("LevelNo")
    public int LevelNo;
}

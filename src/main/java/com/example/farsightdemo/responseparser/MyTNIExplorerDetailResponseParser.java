/*
 * Holds one training-need record with its approval state, filled by Gson from a JSON object whose
 * keys match the @SerializedName values. The class has no logic. Gson sets each public field by
 * reflection, and any field whose key is absent keeps its Java default, so callers read the fields
 * straight after parsing.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class MyTNIExplorerDetailResponseParser {
    /**
     * Boolean wrapper fields like this one stay null when the key is missing or null, so unboxing
     * them in a condition throws a NullPointerException unless they are checked first. Gson also
     * accepts the JSON string "true", and reads any other string as false.
     */
    @SerializedName("Approved")
    public Boolean Approved;
    @SerializedName("Rejected")
    public Boolean Rejected;
    @SerializedName("ProposeTrainingMonth")
    public String ProposeTrainingMonth;
    @SerializedName("ApproveRemarks")
    public String ApproveRemarks;
    /**
     * Primitive int fields read 0 both when the key is absent and when its value is JSON null, so
     * 0 cannot tell a missing ID from a real one.
     */
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("EmployeeCode")
    public String EmployeeCode;
    @SerializedName("EmployeeName")
    public String EmployeeName;
    @SerializedName("TrainingYearID")
    public int TrainingYearID;
    @SerializedName("SuggestionForImprovment")
    public String SuggestionForImprovment;
    @SerializedName("TrainingYearDesc")
    public String TrainingYearDesc;
    @SerializedName("LevelNo")
    public int LevelNo;
    @SerializedName("FirstApproverID")
    public int FirstApproverID;
    @SerializedName("MonthDesc")
    public String MonthDesc;
    /**
     * This is a String, while FirstApproverID is an int, so a numeric JSON value such as 7 arrives
     * as the text "7" and must be parsed before it is compared with int IDs.
     */
    @SerializedName("SecondApproverID")
    public String SecondApproverID;
    @SerializedName("CurrentStatus")
    public String CurrentStatus;
    @SerializedName("Remarks")
    public String Remarks;
    @SerializedName("Approved1Level")
    public Boolean Approved1Level;
    @SerializedName("Approved2Level")
    public Boolean Approved2Level;
    @SerializedName("AlreadyApproved")
    public Boolean AlreadyApproved;
    @SerializedName("IsFirstLevelReq")
    public Boolean IsFirstLevelReq;
    @SerializedName("IsSecondLevelReq")
    public Boolean IsSecondLevelReq;
    @SerializedName("FEmployeeCode")
    public String FEmployeeCode;
    @SerializedName("SEmployeeCode")
    public String SEmployeeCode;
    @SerializedName("FEmployeeName")
    public String FEmployeeName;
    @SerializedName("SEmployeeName")
    public String SEmployeeName;
    @SerializedName("ApprovedBy")
    public int ApprovedBy;
    @SerializedName("Cancel")
    public Boolean Cancel;
    @SerializedName("SkillTypeDesc")
    public String SkillTypeDesc;
    @SerializedName("TrainingRequiredForDesc")
    public String TrainingRequiredForDesc;
    @SerializedName("TrainingImportanceDesc")
    public String TrainingImportanceDesc;
    @SerializedName("TrainingSourceDesc")
    public String TrainingSourceDesc;
    @SerializedName("TrainingHowToAchieveDesc")
    public String TrainingHowToAchieveDesc;
    @SerializedName("TrainingCycleDesc")
    public String TrainingCycleDesc;
    @SerializedName("Result")
    public String Result;
    @SerializedName("SkillTypeID")
    public int SkillTypeID;
    @SerializedName("TrainingRequiredForID")
    public int TrainingRequiredForID;
    @SerializedName("TrainingImportanceID")
    public int TrainingImportanceID;
    @SerializedName("TrainingSourceID")
    public int TrainingSourceID;
    @SerializedName("TrainingHowToAchieveID")
    public int TrainingHowToAchieveID;
    @SerializedName("TrainingCycleID")
    public int TrainingCycleID;
    @SerializedName("Beneficiary")
    public int Beneficiary;
    @SerializedName("ExpectedLevel")
    public String ExpectedLevel;
    @SerializedName("ExistingLevel")
    public String ExistingLevel;
    @SerializedName("ExpectedLevelID")
    public int ExpectedLevelID;
    @SerializedName("ExistingLevelID")
    public int ExistingLevelID;
    /**
     * Gson's default adapters fill this from a JSON array of numbers, one per byte, and leave it
     * null when the key is absent.
     */
    @SerializedName("Attachment")
    public byte[] Attachment;
    @SerializedName("TEmployeeID")
    public int TEmployeeID;
    @SerializedName("TrainingTitle")
    public String TrainingTitle;
    @SerializedName("TrainingNeedIdentificationID")
    public int TrainingNeedIdentificationID;
    @SerializedName("TrainingID")
    public int TrainingID;
    @SerializedName("IsVisible")
    public Boolean IsVisible;
    @SerializedName("FileName")
    public String FileName;
    @SerializedName("FileType")
    public String FileType;

}

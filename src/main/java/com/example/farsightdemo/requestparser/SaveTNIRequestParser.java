/*
 * Flat data holder that Gson maps to and from a JSON object, with one public field per key named
 * in its @SerializedName. Numeric identifiers are primitive ints, so a key missing from the input
 * reads as 0, while the Boolean flags stay null when absent. The class holds no behavior, so the
 * code that fills it decides which approval and attachment fields matter.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class SaveTNIRequestParser {

    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("TNIEmployeeID")
    public int TNIEmployeeID;


    @SerializedName("TrainingNeedIdentificationID")
    public int TrainingNeedIdentificationID;

    @SerializedName("TrainingImportanceID")
    public int TrainingImportanceID;

    @SerializedName("ProposedTrainingMonth")
    public String ProposedTrainingMonth;

    @SerializedName("TrainingHowToAchieveID")
    public int TrainingHowToAchieveID;

    @SerializedName("TrainingSourceID")
    public int TrainingSourceID;

    @SerializedName("TrainingID")
    public int TrainingID;

    @SerializedName("SkillTypeID")
    public int SkillTypeID;

    @SerializedName("SuggestionForImprovment")
    public String SuggestionForImprovment;

    @SerializedName("TrainingRequiredForID")
    public int TrainingRequiredForID;

    @SerializedName("TrainingCycleID")
    public int TrainingCycleID;


    @SerializedName("TrainingYearID")
    public int TrainingYearID;

    @SerializedName("BeneficialForID")
    public int BeneficialForID;

    /**
     * IsFirstLevel and IsSecondLevel sit beside FApproverID and SApproverID, but nothing here ties
     * a flag to its approver ID, so each can be set independently.
     */
    @SerializedName("IsFirstLevel")
    public Boolean IsFirstLevel;

    @SerializedName("IsSecondLevel")
    public Boolean IsSecondLevel;

    @SerializedName("FApproverID")
    public int FApproverID;

    @SerializedName("SApproverID")
    public int SApproverID;

    /**
     * Cancel, Approved1Level, Approved2Level, Rejected and Approved are separate Boolean fields
     * with no rule between them in this class, so several can be true at once.
     */
    @SerializedName("Cancel")
    public Boolean Cancel;

    @SerializedName("TNISourceID")
    public int TNISourceID;

    @SerializedName("Approved1Level")
    public Boolean Approved1Level;


    @SerializedName("Approved2Level")
    public Boolean Approved2Level;

    @SerializedName("Rejected")
    public Boolean Rejected;

    @SerializedName("ApproverRemarks")
    public String ApproverRemarks;

    @SerializedName("LevelNo")
    public int LevelNo;

    @SerializedName("Remarks")
    public String Remarks;


    @SerializedName("Approved")
    public Boolean Approved;

    @SerializedName("Attachment")
    public String Attachment;

    @SerializedName("ExistingLevelID")
    public int ExistingLevelID;

    @SerializedName("ExpectedLevelID")
    public int ExpectedLevelID;

    /**
     * FileName and FileType are plain strings next to Attachment, and nothing here checks their
     * format.
     */
    @SerializedName("FileName")
    public String FileName;

    @SerializedName("FileType")
    public String FileType;


}

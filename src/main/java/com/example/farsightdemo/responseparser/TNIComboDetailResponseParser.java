/*
 * Gson target for one reply that fills the option lists of a training-need form together. It holds
 * a Result string and fourteen arrays, each bound to the field of the same name. A key the server
 * leaves out leaves its list null, so callers check each list before reading it.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfBeneficialFor;
import com.example.farsightdemo.object.GetListOfEmployeeDetails;
import com.example.farsightdemo.object.GetListOfProposeTrainingMonth;
import com.example.farsightdemo.object.GetListOfTNILevelList;
import com.example.farsightdemo.object.GetListOfTNISource;
import com.example.farsightdemo.object.GetListOfTrainingCycle;
import com.example.farsightdemo.object.GetListOfTrainingHowToAchieve;
import com.example.farsightdemo.object.GetListOfTrainingImportance;
import com.example.farsightdemo.object.GetListOfTrainingRequiredFor;
import com.example.farsightdemo.object.GetListOfTrainingSkillType;
import com.example.farsightdemo.object.GetListOfTrainingSource;
import com.example.farsightdemo.object.GetListOfTrainingTopic;
import com.example.farsightdemo.object.GetListOfTrainingYear;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TNIComboDetailResponseParser {

    /**
     * Only this field names its key explicitly. The lists below take their JSON keys from the
     * field names under the Gson naming policy in use, so renaming a list changes which key it
     * reads.
     */
    @SerializedName("Result")
    public String Result;

    public List<GetListOfTrainingHowToAchieve> ListOfTrainingHowToAchieve;
    public List<GetListOfTrainingSkillType> ListOfTrainingSkillType;
    public List<GetListOfTrainingImportance> ListOfTrainingImportance;
    public List<GetListOfBeneficialFor> ListOfBeneficialFor;
    public List<GetListOfTrainingRequiredFor> ListOfTrainingRequiredFor;
    public List<GetListOfTrainingTopic> ListOfTrainingTopic;
    public List<GetListOfTrainingYear> ListOfTrainingYear;
    public List<GetListOfTrainingCycle> ListOfTrainingCycle;
    public List<GetListOfProposeTrainingMonth> ListOfProposeTrainingMonth;
    public List<GetListOfTNISource> ListOfTNISource;
    /**
     * The approver and employee lists share the GetListOfEmployeeDetails element type but are read
     * from two separate keys, so each keeps its own contents.
     */
    public List<GetListOfEmployeeDetails> ListOfTrainingNeedIdentificationApproverList;
    public List<GetListOfEmployeeDetails> ListOfTrainingNeedIdentificationEmployeeList;
    public List<GetListOfTNILevelList> ListOfTNILevelList;
    public List<GetListOfTrainingSource> ListOfTrainingSource;
}

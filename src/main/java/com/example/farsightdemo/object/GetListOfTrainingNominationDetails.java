/*
 * Receives one training nomination record from JSON through Gson. It mixes int ids, text fields
 * and a Double duration.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTrainingNominationDetails {
     @SerializedName("TrainingNominationID")
     public int TrainingNominationID;
     /**
      * TrainingID is typed as String, so code that compares it with int ids must convert it first.
      */
     @SerializedName("TrainingID")
     public String TrainingID;
     @SerializedName("Remarks")
     public String Remarks;
     @SerializedName("TrainingNominationCode")
     public String TrainingNominationCode;
     @SerializedName("DurationType")
     public String DurationType;
     @SerializedName("TrainingCategoryDesc")
     public String TrainingCategoryDesc;
     @SerializedName("Duration")
     public Double Duration;
     /**
      * IsSelfNomination is a primitive boolean, so a missing key reads as false, not null.
      */
     @SerializedName("IsSelfNomination")
     public boolean IsSelfNomination;
     @SerializedName("TrainingTitle")
     public String TrainingTitle;
     @SerializedName("TrID")
     public int TrID;
     @SerializedName("ProposedTrainingDate")
     public String ProposedTrainingDate;
}

/*
 * Maps one training title entry from JSON, linking a training id to its nomination id and code;
 * TrainingDate stays an unparsed string.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTrainingTitle {
     @SerializedName("TrainingID")
     public int TrainingID;
     @SerializedName("TrainingNominationCode")
     public String TrainingNominationCode;
     @SerializedName("TrainingTitle")
     public String TrainingTitle;
     @SerializedName("TrainingNominationID")
     public int TrainingNominationID;
     @SerializedName("TrainingDate")
     public String TrainingDate;

}

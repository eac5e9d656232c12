/*
 * Maps one training topic from JSON to its numeric id and title.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTrainingTopic {
     @SerializedName("TrainingTopicID")
     public int TrainingTopicID;
     @SerializedName("TrainingTitle")
     public String TrainingTitle;
}

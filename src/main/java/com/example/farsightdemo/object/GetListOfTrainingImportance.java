/*
 * Maps one training importance entry from JSON to an id, 0 if absent, and its text.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTrainingImportance {
     @SerializedName("TrainingImportanceID")
     public int TrainingImportanceID;
     @SerializedName("TrainingImportance")
     public String TrainingImportance;
}

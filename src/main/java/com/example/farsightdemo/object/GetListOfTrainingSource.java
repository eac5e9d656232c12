/*
 * Gson target that pairs a training source id, 0 if absent, with its text.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTrainingSource {
     @SerializedName("TrainingSourceID")
     public int TrainingSourceID;
     @SerializedName("TrainingSource")
     public String TrainingSource;

}

/*
 * Maps one JSON entry stating what a training is required for to an id and its text.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTrainingRequiredFor {
     @SerializedName("TrainingRequiredForID")
     public int TrainingRequiredForID;
     @SerializedName("TrainingRequiredFor")
     public String  TrainingRequiredFor;
}

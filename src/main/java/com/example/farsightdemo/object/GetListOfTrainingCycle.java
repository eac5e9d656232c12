/*
 * Gson target for one training cycle entry: an id that defaults to 0, plus its text.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTrainingCycle {
     @SerializedName("TrainingCycleID")
     public int TrainingCycleID;
     @SerializedName("TrainingCycle")
     public String TrainingCycle;
}

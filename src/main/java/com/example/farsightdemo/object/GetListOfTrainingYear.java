/*
 * Maps one training year entry, keeping the year itself as text.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTrainingYear {
     @SerializedName("TrainingYearID")
     public int TrainingYearID;
     @SerializedName("TrainingYear")
     public String TrainingYear;

}

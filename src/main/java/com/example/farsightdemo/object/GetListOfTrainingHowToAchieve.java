/*
 * Maps one JSON entry naming a way to achieve training to its id and label.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTrainingHowToAchieve {
    @SerializedName("TrainingHowToAchieveID")
    public int TrainingHowToAchieveID;
    @SerializedName("TrainingHowToAchieve")
    public String TrainingHowToAchieve;
}

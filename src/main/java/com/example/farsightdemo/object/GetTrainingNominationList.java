/*
 * One training nomination entry read by Gson, pairing an int id with its code and title strings.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetTrainingNominationList {
    @SerializedName("TrainingNominationID")
    public int TrainingNominationID;
    @SerializedName("TrainingNominationCode")
    public String TrainingNominationCode;
    @SerializedName("TrainingTitle")
    public String TrainingTitle;
}

/*
 * Gson target whose list reads the ListOfTrainingTitle key as GetTrainingData elements, alongside
 * a Result string.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetTrainingData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainingNominationGetTrainingData {
    @SerializedName("Result")
    public String Result;
    public List<GetTrainingData> ListOfTrainingTitle;
}

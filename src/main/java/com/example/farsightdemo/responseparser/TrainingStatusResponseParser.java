/*
 * Gson target with a Result string and the ListOfTrainingStatusRecord array, left null if the
 * reply lacks that key.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfTrainingStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainingStatusResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<GetListOfTrainingStatus> ListOfTrainingStatusRecord;
}

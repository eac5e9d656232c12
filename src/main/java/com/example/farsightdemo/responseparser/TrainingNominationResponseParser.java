/*
 * Gson target for training-nomination settings: a Result string, a code, and two boxed flags that
 * read as null, not false, when their keys are missing.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class TrainingNominationResponseParser {

    @SerializedName("Result")
    public String Result;
    @SerializedName("TrainingNominationEnable")
    public Boolean TrainingNominationEnable;
    @SerializedName("TrainingNominationReadOnly")
    public Boolean TrainingNominationReadOnly;
    @SerializedName("TrainingNominationCode")
    public String TrainingNominationCode;
}

/*
 * One training record read by Gson; Duration is the only numeric field, an int that is 0 when
 * absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetTrainingData {
    @SerializedName("TrainingTitle")
    public String TrainingTitle;
    @SerializedName("ProposedTrainingDate")
    public String ProposedTrainingDate;
    @SerializedName("Duration")
    public int Duration;
    @SerializedName("TrainingCategoryDesc")
    public String TrainingCategoryDesc;
    @SerializedName("DurationType")
    public String DurationType;
    /**
     * A String that is kept apart from the int Duration and its DurationType and is not computed
     * from them here.
     */
    @SerializedName("DurationInMinites")
    public String DurationInMinites;
}

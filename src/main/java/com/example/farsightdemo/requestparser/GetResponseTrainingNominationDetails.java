/*
 * Gson-mapped holder for a training nomination record that mixes string keys with the
 * TrainingNominationID and TrID ints, a double Duration and a Boolean IsSelfNomination.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class GetResponseTrainingNominationDetails {

    @SerializedName("TrainingCategoryDesc")
    public String TrainingCategoryDesc;

    @SerializedName("DurationType")
    public String DurationType;

    @SerializedName("TrainingTitle")
    public String TrainingTitle;

    @SerializedName("Duration")
    public double Duration;

    @SerializedName("TrainingNominationID")
    public int TrainingNominationID;

    /**
     * A wrapper, so it stays null rather than false when the key is absent.
     */
    @SerializedName("IsSelfNomination")
    public Boolean IsSelfNomination;

    @SerializedName("TrainingNominationCode")
    public String TrainingNominationCode;

    @SerializedName("TrID")
    public int TrID;

    @SerializedName("Remarks")
    public String Remarks;
    /**
     * An int, so the JSON value must be a number; Gson throws JsonSyntaxException on non-numeric
     * text.
     */
    @SerializedName("ProposedTrainingDate")
    public int ProposedTrainingDate;
    @SerializedName("TrainingID")
    public String TrainingID;
}

/*
 * Gson target for a training-nomination add reply. It holds a Result string and four lists, each
 * filled from the JSON key matching its field name and null if that key is absent.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfTrainingNominationDetails;
import com.example.farsightdemo.object.GetListOfTrainingNominationGridData;
import com.example.farsightdemo.object.GetTrainingNominationEmployeeTobeSelected;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainingNominationAddResponseParser {
    @SerializedName("Result")
    public String Result;

    public List<GetListOfTrainingNominationDetails> ListOfTrainingNominationDetails;
    public List<GetListOfTrainingNominationGridData> ListOfTrainingNominationGridData;
    public List<GetTrainingNominationEmployeeTobeSelected> ListOfTrainingNominationEmployeeTobeSelected;
    /**
     * Reads a key beginning with an underscore into the same element type as the list above, kept
     * separate from it.
     */
    public List<GetTrainingNominationEmployeeTobeSelected> _ListOfTrainingNominationEmployee;
}

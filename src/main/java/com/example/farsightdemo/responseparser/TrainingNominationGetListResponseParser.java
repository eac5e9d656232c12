/*
 * Gson target for a nomination listing reply: a Result string and three lists. Two of the lists
 * share GetListOfTrainingTitle but read distinct keys, one of which begins with an underscore.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfTrainingTitle;
import com.example.farsightdemo.object.GetTrainingNominationList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainingNominationGetListResponseParser {
    @SerializedName("Result")
    public String Result;

    public List<GetTrainingNominationList> ListOfResponseTrainingNomination;
    public List<GetListOfTrainingTitle> ListOfTrainingTitle;
    public List<GetListOfTrainingTitle> _ListOfResponseSaveTrainingNomination;
}

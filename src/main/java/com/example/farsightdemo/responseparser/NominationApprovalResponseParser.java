/*
 * Maps a nomination approval reply onto a Result string plus three typed lists of rows.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetNominationAllHistory;
import com.example.farsightdemo.object.GetNominationEmployeeHistory;
import com.example.farsightdemo.object.GetTrainingApprovalDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NominationApprovalResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<GetTrainingApprovalDetails> ListOfTrainingApprovalDetails;
    public List<GetNominationEmployeeHistory> ListOfNominationEmployeeHistory;
    public List<GetNominationAllHistory> ListOfNominationAllHistory;
}

/*
 * Data holder that Gson maps to a JSON object combining the caller's identifiers, an action mode,
 * approver settings and three nested lists.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetListOfTrainingNominationDetails;
import com.example.farsightdemo.object.GetListOfTrainingNominationGridData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveTrainingNominationRequestParser {
    @SerializedName("Password")
    public String Password;

    @SerializedName("UserID")
    public int UserID;

   public List<GetListOfTrainingNominationDetails> ListOfTrainingNominationDetails;


    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    public  List<GetListOfTrainingNominationGridData> ResponseForTrainingNominationGridData;

    public List<GetListOfTrainingNominationGridData> ListOfTrainingNominationGridData;

    @SerializedName("ActionMode")
    public String ActionMode;

    @SerializedName("FirstApproverID")
    public int FirstApproverID;

    @SerializedName("SecondApproverID")
    public int SecondApproverID;

    /**
     * Boolean wrappers, so each flag is null rather than false when its key is absent.
     */
    @SerializedName("IsFirstLevelReq")
    public Boolean IsFirstLevelReq;

    @SerializedName("IsSecondLevelReq")
    public Boolean IsSecondLevelReq;

}

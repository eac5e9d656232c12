/*
 * Sends training nomination grid rows for a selected employee and company.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetListOfTrainingNominationGridData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestTrainingNominationGridDataParser {

    @SerializedName("SelectedEmployeeID")
    public int SelectedEmployeeID;

    @SerializedName("CompanyID")
    public int CompanyID;

    /**
     * This list has no annotation, so Gson keys it by the field name as written.
     */
    public List<GetListOfTrainingNominationGridData> ListOfRequestTrainingNominationGridData;


}

/*
 * Gson target for a visitor-management reply. It holds a Result string, ApprovalCode and
 * VisitorRequestNo strings, and nine lists, each read from the JSON key matching its field name or
 * annotation. A key the reply omits leaves its field null, so callers check before use.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfAssetEntry;
import com.example.farsightdemo.object.GetListOfAssetTypeDetails;
import com.example.farsightdemo.object.GetListOfCities;
import com.example.farsightdemo.object.GetListOfCompanyArea;
import com.example.farsightdemo.object.GetListOfPurposeMaster;
import com.example.farsightdemo.object.GetListOfRequestedForEmployee;
import com.example.farsightdemo.object.GetListOfStates;
import com.example.farsightdemo.object.GetListOfVisitor;
import com.example.farsightdemo.object.GetListOfVisitorRequest;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorManagementResponseParser {

    @SerializedName("Result")
    public String Result;

    public List<GetListOfVisitor> ListOfVisitor;
    public List<GetListOfRequestedForEmployee> ListOfRequestedForEmployee;
    public List<GetListOfCompanyArea> ListOfCompanyArea;
    public List<GetListOfAssetTypeDetails> ListOfAssetTypeDetails;
    public List<GetListOfVisitorRequest> ListOfVisitorRequest;
    /**
     * The field is named ListOfState, so under the Gson naming policy in use it reads that
     * singular key, not ListOfStates.
     */
    public List<GetListOfStates> ListOfState;
    public List<GetListOfCities> ListOfCity;
    public List<GetListOfPurposeMaster> ListOfPurposeMaster;

    @SerializedName("ApprovalCode")
    public String ApprovalCode;
    public List<GetListOfAssetEntry> ListOfAssetEntry;

    @SerializedName("VisitorRequestNo")
    public String VisitorRequestNo;

}

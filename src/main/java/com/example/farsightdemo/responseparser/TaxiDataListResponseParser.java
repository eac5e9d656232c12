/*
 * Gson target for a taxi-request screen. It holds a Result string, a note flag with its text, and
 * four lists read from the JSON keys matching the field names.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfEmployeeDetails;
import com.example.farsightdemo.object.GetListOfTaxiApprover;
import com.example.farsightdemo.object.GetListOfTransportAgency;
import com.example.farsightdemo.object.GetListOfVehical;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxiDataListResponseParser {
    @SerializedName("Result")
    public String Result;
    /**
     * Boxed Boolean, so a reply without this key leaves null, which differs from an explicit
     * false.
     */
    @SerializedName("EnableVisibilityOfNote")
    public Boolean EnableVisibilityOfNote;
    @SerializedName("NoteText")
    public String NoteText;
    public List<GetListOfTransportAgency> ListOfTransportAgency;
    public List<GetListOfVehical> ListOfVehical;
    public List<GetListOfTaxiApprover> ListOfTaxiApprover;
    public List<GetListOfEmployeeDetails> ListOfEmployeeDetails;

}

/*
 * Holds the decoded Gson response for a support-ticket screen. It carries a Result string plus
 * three lists read from JSON arrays, and a list stays null when its key is absent.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfAssignedToDetails;
import com.example.farsightdemo.object.GetListOfTicketAttachment;
import com.example.farsightdemo.object.GetListOfTicketType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupportTktAssignedToResponseParser {
    @SerializedName("Result")
    public String Result;

    public List<GetListOfAssignedToDetails> ListOfAssignedToDetails;
    public List<GetListOfTicketType> ListOfTicketType;
    public List<GetListOfTicketAttachment> ListOfTicketAttachment;


}

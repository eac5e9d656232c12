/*
 * Gson target for a ticket-group spinner reply: a Result string plus the ListOfHelpDeskTicketType
 * array, which stays null when the key is missing.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfHelpDeskTicketType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketGroupSpinnerResponseParser {
    @SerializedName("Result")
    public String Result;

    public List<GetListOfHelpDeskTicketType> ListOfHelpDeskTicketType;
}

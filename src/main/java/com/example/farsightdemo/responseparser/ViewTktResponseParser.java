/*
 * Gson target for a ticket view reply: a Result string with two lists, ticket details and note
 * details, each read from the key matching its field name.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfTicketDetails;
import com.example.farsightdemo.object.GetListOfTicketNoteDetailst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewTktResponseParser {
    @SerializedName("Result")
    public String Result;

    public List<GetListOfTicketDetails> ListOfTicketDetails;
    public List<GetListOfTicketNoteDetailst> ListOfTicketNoteDetails;


}

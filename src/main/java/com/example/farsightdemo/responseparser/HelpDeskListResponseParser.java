/*
 * Gson fills a Result string plus two lists, ticket attachments and support tickets, each keyed by
 * its exact field name and null when absent.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfSupportTicketList;
import com.example.farsightdemo.object.GetListOfTicketAttachment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpDeskListResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<GetListOfTicketAttachment> ListOfTicketAttachment;
    public List<GetListOfSupportTicketList> ListOfSupportTicketList;
}

/*
 * Maps help desk data onto a Result string plus six lists: importance levels, ticket groups,
 * attachments, employees, ticket statuses and tickets.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfEmployeeDetails;
import com.example.farsightdemo.object.GetListOfHelpDeskTicket;
import com.example.farsightdemo.object.GetListOfHelpdeskTicketStatus;
import com.example.farsightdemo.object.GetListOfImportance;
import com.example.farsightdemo.object.GetListOfTicketAttachment;
import com.example.farsightdemo.object.GetListOfTicketGroup;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupportTicketResponseParser {
    public List<GetListOfImportance> ListOfImportance;
    public List<GetListOfTicketGroup> ListOfTicketGroup;
    @SerializedName("Result")
    public String Result;
    public List<GetListOfTicketAttachment> ListOfTicketAttachment;
    public List<GetListOfEmployeeDetails> ListOfEmployeeDetails;
    public List<GetListOfHelpdeskTicketStatus> ListOfHelpdeskTicketStatus;
    public List<GetListOfHelpDeskTicket> ListOfHelpDeskTicket;
}

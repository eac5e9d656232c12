/*
 * Maps one ticket type JSON entry to its numeric id and display text.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTicketType {
     @SerializedName("HelpDeskTicketTypeID")
     public int HelpDeskTicketTypeID;
     @SerializedName("HelpDeskTicketType")
     public String HelpDeskTicketType;
}

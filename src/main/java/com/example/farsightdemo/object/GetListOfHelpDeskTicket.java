/*
 * Gson target for one ticket; TicketNo is an int here, while RefTicketNo is kept as a String.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfHelpDeskTicket {

    @SerializedName(value = "TicketNo")
    public int TicketNo;

    @SerializedName(value = "TicketDescription")
    public String TicketDescription;

    @SerializedName(value = "RefTicketNo")
    public String RefTicketNo;
}

/*
 * Gson target for one ticket type; TicketTypeID and TicketGroupID are ints that read 0 when their
 * keys are missing.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfHelpDeskTicketType {

    @SerializedName(value = "TicketTypeID")
    public int TicketTypeID;

    @SerializedName(value = "TicketTypeDesc")
    public String TicketTypeDesc;

    @SerializedName(value = "TicketGroupID")
    public int TicketGroupID;
}

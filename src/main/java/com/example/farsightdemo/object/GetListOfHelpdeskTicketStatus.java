/*
 * Gson target for one ticket status: an int id, which reads 0 when absent, and its description.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfHelpdeskTicketStatus {

    @SerializedName(value = "TicketStatusID")
    public int TicketStatusID;

    @SerializedName(value = "TicketStatusDesc")
    public String TicketStatusDesc;
}

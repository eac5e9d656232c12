/*
 * Maps one ticket group JSON entry to its numeric id and description text.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTicketGroup {
     @SerializedName("TicketGroupID")
     public int TicketGroupID;
     @SerializedName("TicketGroupDesc")
     public  String TicketGroupDesc;

}

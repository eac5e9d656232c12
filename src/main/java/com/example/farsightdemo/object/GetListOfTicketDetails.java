/*
 * Receives one help desk ticket record from JSON. Every id, status and priority is a primitive int
 * that reads as 0 when its key is absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTicketDetails {
     @SerializedName("HelpDeskTicketTypeID")
     public int HelpDeskTicketTypeID;
     @SerializedName("HelpdeskTicketStatusId")
     public int HelpdeskTicketStatusId;
     @SerializedName("RecommendedBy")
     public int RecommendedBy;
     @SerializedName("HelpDeskTicketID")
     public int HelpDeskTicketID;
     /**
      * This is the one Boolean field and it is a wrapper, so after parsing it can be null rather
      * than false.
      */
     @SerializedName("IsFarsightNotified")
     public Boolean IsFarsightNotified;
     @SerializedName("TicketGroupID")
     public int TicketGroupID;
     @SerializedName("RefTicketNo")
     public String RefTicketNo;
     @SerializedName("AssignedUserID")
     public int AssignedUserID;
     @SerializedName("TicketNo")
     public String TicketNo;
     @SerializedName("TicketDescription")
     public String TicketDescription;
     @SerializedName("TicketPriority")
     public int TicketPriority;
}

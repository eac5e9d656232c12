/*
 * Gson target for one support ticket row. Group, type, status, priority, assignee and recommender
 * each appear twice, as a display string such as TicketGroup and as a numeric id such as
 * TicketGroupID. Nothing here keeps a name and its id in step.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfSupportTicketList {
    /**
     * TicketNo is a String here, unlike the int TicketNo in GetListOfHelpDeskTicket, while
     * HelpDeskTicketId below is an int.
     */
    @SerializedName(value = "TicketNo")
    public String TicketNo;

    @SerializedName(value = "TicketDescription")
    public String TicketDescription;

    @SerializedName(value = "TicketGroup")
    public String TicketGroup;

    @SerializedName(value = "HelpDeskTicketType")
    public String HelpDeskTicketType;

    @SerializedName(value = "HelpDeskTicketStatus")
    public String HelpDeskTicketStatus;

    @SerializedName(value = "TicketPriority")
    public String TicketPriority;

    /**
     * LastUpdateDate is kept as raw text, and no date parsing happens here.
     */
    @SerializedName(value = "LastUpdateDate")
    public String LastUpdateDate;

    @SerializedName(value = "AssignedUser")
    public String AssignedUser;

    @SerializedName(value = "RecommendedBy")
    public String RecommendedBy;

    @SerializedName(value = "Notes")
    public String Notes;

    /**
     * The id fields are primitive ints, so a missing or null key leaves 0, which can't be told
     * apart from a real id of 0.
     */
    @SerializedName(value = "HelpDeskTicketId")
    public int HelpDeskTicketId;

    @SerializedName(value = "TicketGroupID")
    public int TicketGroupID;

    @SerializedName(value = "HelpDeskTicketTypeID")
    public int HelpDeskTicketTypeID;

    @SerializedName(value = "HelpDeskTicketStatusID")
    public int HelpDeskTicketStatusID;

    @SerializedName(value = "TicketPriorityID")
    public int TicketPriorityID;


    @SerializedName(value = "AssignedUserId")
    public int AssignedUserId;

    @SerializedName(value = "RecommendedByID")
    public int RecommendedByID;

    @SerializedName(value = "ImportanceID")
    public int ImportanceID;

    @SerializedName(value = "RefTicketNo")
    public String RefTicketNo;
}

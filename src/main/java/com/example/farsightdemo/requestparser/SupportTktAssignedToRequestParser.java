/*
 * Carries identifying values plus a ticket type, a target group and an action mode, which Gson
 * maps to same-named JSON keys.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class SupportTktAssignedToRequestParser {
    @SerializedName("UserID")
    public int UserID;

    @SerializedName("Password")
    public String Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("EmployeeID")
    public int EmployeeID;

    @SerializedName("HelpDeskTicketTypeID")
    public int HelpDeskTicketTypeID;

    @SerializedName("TargetGroupID")
    public int TargetGroupID;

    /**
     * ActionMode is free text, and the class places no limit on which values it may hold.
     */
    @SerializedName("ActionMode")
    public String ActionMode;

}

/*
 * Gson-mapped holder for a help-desk ticket body. It carries UserID, Password, CompanyID and
 * EmployeeID, ticket ids and type, status as both an int and a text key, description and notes,
 * and several person ids. It also carries an ActionMode string, one inline file in fileData with
 * fileDesc, and a list of GetListOfTicketAttachment entries.
 */
package com.example.farsightdemo.requestparser;

import com.example.farsightdemo.object.GetListOfTicketAttachment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenerateTicketRequestParser {
    @SerializedName("AssignedID")
    public int AssignedID;
    @SerializedName("HelpdeskTicketStatusText")
    public String HelpdeskTicketStatusText;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("HelpDeskTicketTypeID")
    public int HelpDeskTicketTypeID;
    @SerializedName("TicketDescription")
    public String TicketDescription;
    @SerializedName("TicketID")
    public int TicketID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("insertedOn")
    public String insertedOn;
    @SerializedName("Notes")
    public String Notes;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("Password")
    public String Password;
    /**
     * HelpdeskTicketStatus and HelpdeskTicketStatusText are separate keys, and nothing here keeps
     * the number and the text in step.
     */
    @SerializedName("HelpdeskTicketStatus")
    public int HelpdeskTicketStatus;
    @SerializedName("fileDesc")
    public String fileDesc;
    @SerializedName("ImportanceID")
    public int ImportanceID;
    @SerializedName("HelpDeskTicketID")
    public int HelpDeskTicketID;
    @SerializedName("ActionMode")
    public String ActionMode;
    @SerializedName("RecommendedByID")
    public int RecommendedByID;
    @SerializedName("chklsFarsightNotified")
    public Boolean chklsFarsightNotified;
    @SerializedName("fileData")
    public String fileData;

    public List<GetListOfTicketAttachment> ListOfTicketAttachment;
}

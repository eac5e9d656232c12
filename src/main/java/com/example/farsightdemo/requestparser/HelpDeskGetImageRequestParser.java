/*
 * Gson-mapped holder for UserID, Password, CompanyID and EmployeeID plus one file's FileName,
 * Extension, FileType, Title, Description and FileBlob strings.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class HelpDeskGetImageRequestParser {
    @SerializedName("FileName")
    public String FileName;
    @SerializedName("UserID")
    public int UserID;
    @SerializedName("EmployeeID")
    public int EmployeeID;
    @SerializedName("CompanyID")
    public int CompanyID;
    @SerializedName("Extension")
    public String Extension;
    @SerializedName("Title")
    public String Title;
    @SerializedName("FileType")
    public String FileType;
    /**
     * Gson matches keys case-sensitively, so targetID and TargetID below are two separate ints,
     * each 0 when its key is absent.
     */
    @SerializedName("targetID")
    public int targetID;
    @SerializedName("FileBlob")
    public String FileBlob;
    @SerializedName("Password")
    public String Password;
    @SerializedName("Description")
    public String Description;
    @SerializedName("TargetID")
    public int TargetID;



}

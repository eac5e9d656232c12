/*
 * Gson-mapped holder for CompanyID, UserID and Password plus a title, a description, two flags and
 * an attachment.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class InnovationServiceRequestParser {
    @SerializedName("InnovationTitle")
    public String  InnovationTitle;

    @SerializedName("InnovationDesc")
    public String  InnovationDesc;

    /**
     * A string, unlike the Boolean IsNewDesign, so Gson keeps whatever value is sent.
     */
    @SerializedName("IsProductInnovation")
    public String IsProductInnovation;

    @SerializedName("IsNewDesign")
    public Boolean  IsNewDesign;

    /**
     * Gson has no special byte[] handling, so it reads and writes this as a JSON array of numbers,
     * not a base64 string.
     */
    @SerializedName("Attachment")
    public byte[]  Attachment;

    @SerializedName("Password")
    public String  Password;

    @SerializedName("CompanyID")
    public int CompanyID;

    @SerializedName("UserID")
    public int UserID;

}

/*
 * Maps one ticket attachment entry from JSON to string name, title and type fields plus an int id
 * that defaults to 0.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTicketAttachment {
     @SerializedName("FileName")
     public String FileName;
     @SerializedName("Title")
     public String Title;
     @SerializedName("FileType")
     public String FileType;
     @SerializedName("TmpAttachmentID")
     public int TmpAttachmentID;
}

/*
 * Maps a reply onto a Result string and the resignation attachments, read as
 * GetListOfTicketAttachment rows.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfTicketAttachment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResignationAttachmentResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<GetListOfTicketAttachment> ListOfResignationAttachment;

}

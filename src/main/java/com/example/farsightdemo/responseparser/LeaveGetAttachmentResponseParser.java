/*
 * Gson fills a Result string and three GetListOfAttachment lists, for approval, status and
 * cancellation attachments.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfAttachment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveGetAttachmentResponseParser {

    @SerializedName("Result")
    public String Result;


    /**
     * Two fields share this line, and both keys begin with an underscore.
     */
    public List<GetListOfAttachment> _ResponseLeaveApprovalAttachmentList; public List<GetListOfAttachment> _ResponseLeaveStatusAttachmentList;

    public List<GetListOfAttachment> _ResponseLeaveCancellationAttachmentList;


}

/*
 * Maps one attachment reply onto its bytes, file name, file type and a Result string.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class ReimbursementAttachmentResParser {
    @SerializedName("Attachment")
    public byte[] Attachment;
    @SerializedName("FileName")
    public String FileName;
    @SerializedName("FileType")
    public String FileType;
    @SerializedName("Result")
    public String Result;
}

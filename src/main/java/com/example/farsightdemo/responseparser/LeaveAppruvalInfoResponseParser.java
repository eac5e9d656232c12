/*
 * Gson fills a Result string and ListLeaveApproval, a list of listLeaveApprovalinfoobject entries.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.listLeaveApprovalinfoobject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveAppruvalInfoResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<listLeaveApprovalinfoobject> ListLeaveApproval;

}

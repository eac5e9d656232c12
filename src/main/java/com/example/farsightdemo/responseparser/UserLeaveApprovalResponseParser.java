/*
 * Gson target holding a Result string and the ListLeaveApproval array of
 * UserLeaveApprovalArrayObjectJson items. The list is null when its key is absent.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.UserLeaveApprovalArrayObjectJson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserLeaveApprovalResponseParser {
    @SerializedName("Result")
    public String Result;

    public List<UserLeaveApprovalArrayObjectJson> ListLeaveApproval;
}

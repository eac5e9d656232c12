/*
 * Gson fills a Result string and a list of CompOff approval rows, and with no annotation the
 * list's key must match its field name.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.ListCompOffApprovalObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompOffApprovalDetailsResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<ListCompOffApprovalObject> ListCompOffApproval;
}

/*
 * Gson fills a Result string and two lists from an alerts reply, and a missing key leaves its
 * field null.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListGeneralAlertsDetails;
import com.example.farsightdemo.object.GetListShowImageFor;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlertsResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<GetListGeneralAlertsDetails> ListGeneralAlertsDetails;
    public List<GetListShowImageFor> ListShowImageFor;
}

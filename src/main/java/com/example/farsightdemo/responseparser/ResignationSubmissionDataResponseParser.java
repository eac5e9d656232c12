/*
 * Maps a reply onto a Result string, a ShortfallDay value kept as text and the
 * GetListOfRequestedDOL rows.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfRequestedDOL;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResignationSubmissionDataResponseParser {
    @SerializedName("Result")
    public String Result;
    @SerializedName("ShortfallDay")
    public String ShortfallDay;
    public List<GetListOfRequestedDOL> ListOfRequestedDOL;
}

/*
 * Gson fills a Result string and ListOfModuleWithImageList, a list of LeaveMenuObject entries.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.LeaveMenuObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<LeaveMenuObject> ListOfModuleWithImageList;
}

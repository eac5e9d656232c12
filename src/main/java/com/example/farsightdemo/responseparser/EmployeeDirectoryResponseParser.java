/*
 * Gson fills one page of the employee directory: its page number, a Result string and the entry
 * list.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.EmployeeDirectoryObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeDirectoryResponseParser {
    /**
     * PageNo is a primitive int, so an absent PageNo reads as 0.
     */
    @SerializedName("PageNo")
    public int PageNo;
    @SerializedName("Result")
    public String Result;
    public List<EmployeeDirectoryObject> ListEmployeeDirectory;
}

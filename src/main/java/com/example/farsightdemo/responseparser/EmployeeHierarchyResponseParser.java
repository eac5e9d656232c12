/*
 * Gson fills a Result string and the ListEmployeeHierarchy list of EmployeeHierarchyObject
 * entries.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.EmployeeHierarchyObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeHierarchyResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<EmployeeHierarchyObject> ListEmployeeHierarchy;
}

/*
 * Gson fills a Result string and the ListEmployeeContect list, and a missing list key leaves null,
 * so check it before iterating.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.ListEmployeeContectObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactDetailTabResponseParser {

    @SerializedName("Result")
    public String Result;

    public List<ListEmployeeContectObject> ListEmployeeContect;
}

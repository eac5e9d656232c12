/*
 * Gson fills a Result string and the ListOfCompOffStatus list of CompOffObject entries.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.CompOffObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompOffResponseParser {


    @SerializedName("Result")
    public String Result;
    public List<CompOffObject> ListOfCompOffStatus;
}

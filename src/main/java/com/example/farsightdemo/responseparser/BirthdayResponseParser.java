/*
 * Gson fills a Result string and a list of ZArrayObject entries from the BirthDayListDetail key.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.ZArrayObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BirthdayResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<ZArrayObject> BirthDayListDetail;
}

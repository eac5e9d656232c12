/*
 * Gson fills a Result string, the ListHolidayOff list and a WeekObject list keyed
 * ArrayObjectJson2.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.HolidayObject;
import com.example.farsightdemo.object.WeekObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyHolidayResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<HolidayObject> ListHolidayOff;
    public List<WeekObject> ArrayObjectJson2;


}

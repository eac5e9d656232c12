/*
 * Gson fills four strings from a CompOff earn reply: the type, an error message, the
 * LblHolidayOrWeekOff label and Result, and absent keys stay null.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class CompOffEarnApplicationResponseParser {


    @SerializedName("CompOffType")
    public String CompOffType;

    @SerializedName("ErrorMessage")
    public String ErrorMessage;

    @SerializedName("LblHolidayOrWeekOff")
    public String LblHolidayOrWeekOff;

    @SerializedName("Result")
    public String Result;
}

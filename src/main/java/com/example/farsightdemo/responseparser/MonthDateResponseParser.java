/*
 * Gson fills a Result string and two combo lists, years in ListOfYearCombo and months in
 * ListOfMonthCombo.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListOfMonthCombo;
import com.example.farsightdemo.object.GetListOfYearCombo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthDateResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<GetListOfYearCombo> ListOfYearCombo;
    public List<GetListOfMonthCombo> ListOfMonthCombo;

}

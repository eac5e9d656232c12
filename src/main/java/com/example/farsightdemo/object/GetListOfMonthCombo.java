/*
 * Gson target for one month option: an int MonthValue and its MonthName.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfMonthCombo {

    @SerializedName(value = "MonthValue")
    public int MonthValue;

    @SerializedName(value = "MonthName")
    public String MonthName;
}

/*
 * Gson target holding a Result string and two flags. The flags are boxed Boolean, so a missing key
 * leaves null rather than false.
 */
package com.example.farsightdemo.responseparser;

import com.google.gson.annotations.SerializedName;

public class SupportTktIntimateResponseParser {
    @SerializedName("Result")
    public String Result;
    @SerializedName("SetChkIntimateFarsight")
    public Boolean SetChkIntimateFarsight;
    @SerializedName("ShowReccomendation")
    public Boolean ShowReccomendation;


}

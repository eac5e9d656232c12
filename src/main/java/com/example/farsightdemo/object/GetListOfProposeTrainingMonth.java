/*
 * Gson target for one option whose value, ProposeTrainingMonth, and its Desc are both Strings.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfProposeTrainingMonth{
    @SerializedName(value = "ProposeTrainingMonth")
    public String ProposeTrainingMonth;

    @SerializedName(value = "Desc")
    public String Desc;
}

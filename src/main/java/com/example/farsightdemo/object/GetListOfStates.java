/*
 * Gson target for one state: an int StateID that reads 0 when absent, plus its code and name.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfStates {

    @SerializedName(value = "StateID")
    public int StateID;

    @SerializedName(value = "StateCode")
    public String StateCode;

    @SerializedName(value = "StateName")
    public String StateName;
}

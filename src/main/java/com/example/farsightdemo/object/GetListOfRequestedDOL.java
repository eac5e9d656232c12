/*
 * Gson target for one response holding Result plus notice days, a personal email and two address
 * lines.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfRequestedDOL {

    @SerializedName(value = "Result")
    public String Result;

    /**
     * NoticeDays is a String, so a numeric JSON value arrives as text and must be parsed before
     * any arithmetic.
     */
    @SerializedName(value = "NoticeDays")
    public String NoticeDays;

    @SerializedName(value = "EMailPersonal")
    public String EMailPersonal;

    @SerializedName(value = "CAddress1")
    public String CAddress1;

    @SerializedName(value = "PAddress1")
    public String PAddress1;
}

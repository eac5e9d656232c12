/*
 * Gson target for one name and amount pair; AMOUNT is a String, so a numeric JSON value arrives as
 * its text.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListEmployeeTaxSheetTable5 {
    @SerializedName(value = "PRINTNAME")
    public String PRINTNAME;

    @SerializedName(value = "AMOUNT")
    public String AMOUNT;
}

/*
 * Gson target holding one text field read from the JSON key AMOUNT_IN_WORDS.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListEmployeeTaxSheetTable4 {
    @SerializedName(value = "AMOUNT_IN_WORDS")
    public String AMOUNT_IN_WORDS;
}

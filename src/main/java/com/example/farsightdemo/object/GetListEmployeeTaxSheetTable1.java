/*
 * Gson maps one tax sheet line of field name, print label and amount from JSON. AMOUNT stays a
 * String.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListEmployeeTaxSheetTable1 {

    @SerializedName("AMOUNT")
    public String AMOUNT;

    @SerializedName("FIELDNAME")
    public String FIELDNAME;

    @SerializedName("PRINTNAME")
    public String PRINTNAME;
}

/*
 * Has the same three String fields and keys as the first tax sheet table, filled by Gson the same
 * way.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListEmployeeTaxSheetTable2 {

    @SerializedName("AMOUNT")
    public String AMOUNT;

    @SerializedName("FIELDNAME")
    public String FIELDNAME;

    @SerializedName("PRINTNAME")
    public String PRINTNAME;
}

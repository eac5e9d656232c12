/*
 * Same fields and JSON keys as ListEmployeePaySlipColumn1Detailsobject, kept as a separate type;
 * ColumnValue stays a string and is not parsed as a number.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class ListEmployeePaySlipColumn2Detailsobject {
    @SerializedName("Sno")
    public int Sno;
    @SerializedName("ColumnName")
    public String ColumnName;
    @SerializedName("ColumnValue")
    public String ColumnValue;
    @SerializedName("Alignment")
    public String Alignment;
    @SerializedName("Sign")
    public String Sign;
}

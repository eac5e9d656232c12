/*
 * One payslip line read by Gson: an int Sno that is 0 when absent, with column name, value,
 * alignment and sign as strings.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class ListEmployeePaySlipColumn1Detailsobject {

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

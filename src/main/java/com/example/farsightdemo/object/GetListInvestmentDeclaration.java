/*
 * Gson target for one declaration row, pairing an amount with its category and limit.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListInvestmentDeclaration {

    @SerializedName(value = "FieldName")
    public String FieldName;

    /**
     * RowNo and PaySetupID are ints and read 0 when their keys are absent.
     */
    @SerializedName(value = "RowNo")
    public int RowNo;

    /**
     * Amount and MaxLimit are boxed Doubles, so a missing key leaves null rather than 0, and
     * nothing here compares Amount with MaxLimit.
     */
    @SerializedName(value = "Amount")
    public Double Amount;

    @SerializedName(value = "Category")
    public String Category;

    @SerializedName(value = "PaySetupID")
    public int PaySetupID;

    @SerializedName(value = "OtherDetailValue")
    public String OtherDetailValue;

    @SerializedName(value = "MaxLimit")
    public Double MaxLimit;

    @SerializedName(value = "FieldDescription")
    public String FieldDescription;


}

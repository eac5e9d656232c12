/*
 * Gson target with three String fields, KeyField, DisplayField and MasterTable, copied as sent;
 * nothing here uses them to build a query.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfCriteria {

    @SerializedName(value = "KeyField")
    public String KeyField;

    @SerializedName(value = "DisplayField")
    public String DisplayField;

    @SerializedName(value = "MasterTable")
    public String MasterTable;
}

/*
 * Gson-mapped holder for one EmployeeID key; a body without that key gives EmployeeID 0.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class AssetDetailsRequestParser {
    @SerializedName("EmployeeID")
    public int EmployeeID;
}

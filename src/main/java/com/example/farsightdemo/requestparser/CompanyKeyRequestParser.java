/*
 * Gson-mapped holder for a single CompanyKey string, with no user or password keys.
 */
package com.example.farsightdemo.requestparser;

import com.google.gson.annotations.SerializedName;

public class CompanyKeyRequestParser {
    @SerializedName("CompanyKey")
    public String CompanyKey;
}

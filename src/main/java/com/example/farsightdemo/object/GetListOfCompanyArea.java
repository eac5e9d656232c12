/*
 * Gson target for one company area, holding an int id, a description and a code, each filled from
 * its same-named JSON key.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfCompanyArea {
    @SerializedName(value = "CompanyAreaID")
    public int CompanyAreaID;

    @SerializedName(value = "CompanyAreaDesc")
    public String CompanyAreaDesc;

    @SerializedName(value = "CompanyAreaCode")
    public String CompanyAreaCode;
}

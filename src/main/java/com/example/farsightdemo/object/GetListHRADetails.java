/*
 * Gson target for one rent record, mapped key by key through @SerializedName.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListHRADetails {
    @SerializedName(value = "EmployeeRentID")
    public int EmployeeRentID;

    @SerializedName(value = "DOA_HRARNT")
    public String DOA_HRARNT;

    @SerializedName(value = "DOL_HRARNT")
    public String DOL_HRARNT;

    /**
     * HRARNT is an int, so it reads 0 when absent, and a fractional JSON number makes Gson throw
     * while parsing.
     */
    @SerializedName(value = "HRARNT")
    public int HRARNT;
    /**
     * Metro is a boxed Boolean that stays null when its key is missing, while Edit below is a
     * primitive and falls back to false.
     */
    @SerializedName("Metro")
    public Boolean Metro;

    @SerializedName(value = "LandLordName")
    public String LandLordName;


    @SerializedName(value = "LandLordPANNo")
    public String LandLordPANNo;


    @SerializedName(value = "LandLordAddress")
    public String LandLordAddress;

    @SerializedName(value = "Edit")
    public boolean Edit;
}

/*
 * Gson fills these public fields from JSON keys of the same names, one object per asset record.
 * Dates stay as raw strings, so callers must parse them before comparing or doing date arithmetic.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class AssetDetailsObject {

    @SerializedName("AssetDescription")
    public String AssetDescription;

    @SerializedName("AssetType")
    public String AssetType;

    /**
     * An int, so a JSON value with a fractional part makes Gson throw instead of rounding.
     */
    @SerializedName("AssetValue")
    public int AssetValue;

    @SerializedName("DateofIssue")
    public String DateofIssue;

    @SerializedName("ExpectedReturnDate")
    public String ExpectedReturnDate;

    /**
     * LifeMonths and LifeYears are separate whole numbers, and each is left at 0 when its key is
     * missing.
     */
    @SerializedName("LifeMonths")
    public int LifeMonths;

    @SerializedName("LifeYears")
    public int LifeYears;

    @SerializedName("ModifiedOn")
    public String ModifiedOn;

    @SerializedName("PurchaseDate")
    public String PurchaseDate;

    @SerializedName("RegistrationNo")
    public String RegistrationNo;

    @SerializedName("Remarks")
    public String Remarks;

    @SerializedName("ReturnDate")
    public String ReturnDate;
}

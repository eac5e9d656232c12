/*
 * Pay-slip display settings that Gson maps to and from JSON: mostly int switches, plus String
 * settings for logo position, footer text and page name.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class ListEmployeePaySlipRightsDetailsobject {
    /**
     * The switches are plain ints with no range check, so any integer in the payload is stored as
     * sent. A missing key gives 0.
     */
    @SerializedName("ShowRateColumn")
    public int ShowRateColumn;
    @SerializedName("ShowArrearColumnEarning")
    public int ShowArrearColumnEarning;
    @SerializedName("ShowYTDColumnEarning")
    public int ShowYTDColumnEarning;
    @SerializedName("ShowZeroValueHead")
    public int ShowZeroValueHead;
    @SerializedName("ShowArrearColumnDeduction")
    public int ShowArrearColumnDeduction;
    @SerializedName("ShowYTDColumnDeduction")
    public int ShowYTDColumnDeduction;
    @SerializedName("IsOnlyForEmployee")
    public int IsOnlyForEmployee;
    @SerializedName("IsOnlyForSubordinates")
    public int IsOnlyForSubordinates;
    @SerializedName("ApplyDataAccessRights")
    public int ApplyDataAccessRights;
    @SerializedName("ShowLeaveDetails")
    public int ShowLeaveDetails;
    @SerializedName("ShowLoanDetails")
    public  int ShowLoanDetails;
    @SerializedName("ShowCompanyLogo")
    public int ShowCompanyLogo;
    /**
     * The String settings stay null when their key is missing, so check for null before using
     * them.
     */
    @SerializedName("CompanyLogoPosition")
    public String CompanyLogoPosition;
    @SerializedName("ShowPrintDate")
    public int ShowPrintDate;
    @SerializedName("FooterText")
    public String FooterText;
    @SerializedName("HTMLPageName")
    public String HTMLPageName;











}

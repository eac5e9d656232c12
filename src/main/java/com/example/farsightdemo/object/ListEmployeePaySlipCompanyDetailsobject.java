/*
 * Payslip header settings read by Gson from JSON, all stored as strings. ShowCompanyLogo,
 * ShowLeaveDetail and ShowPrintDate are strings rather than booleans, so callers must compare
 * their text. A missing key leaves its field null.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class ListEmployeePaySlipCompanyDetailsobject {
    @SerializedName("CompanyName")
    public String CompanyName;
    @SerializedName("ReportName")
    public String ReportName;
    @SerializedName("FromAndToMonth")
    public String FromAndToMonth;
    @SerializedName("CompanyAddress")
    public String CompanyAddress;
    @SerializedName("CompanyLogoPosition")
    public String CompanyLogoPosition;
    @SerializedName("ShowCompanyLogo")
    public String ShowCompanyLogo;
    @SerializedName("FooterText")
    public String FooterText;
    @SerializedName("ShowLeaveDetail")
    public String ShowLeaveDetail;
    @SerializedName("ShowPrintDate")
    public String ShowPrintDate;

}

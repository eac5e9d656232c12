/*
 * One pay-slip row that Gson maps to and from JSON. It pairs an earning head with a deduction head
 * and adds optional loan figures. Each field is bound to the JSON key in its annotation, and a key
 * missing from the payload leaves the field at its Java default.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class ListEmployeePaySlipEmployeeDetailsobject {
    /**
     * The amounts are Strings, so Gson keeps a numeric JSON value as its text, with no rounding or
     * reformatting.
     */
    @SerializedName("Earn_Amount")
    public String Earn_Amount;
    @SerializedName("Earn_Arrears")
    public String Earn_Arrears;
    @SerializedName("Earn_YTD")
    public String Earn_YTD;
    @SerializedName("Earn_Desc")
    public String Earn_Desc;
    @SerializedName("Earn_Rate")
    public String Earn_Rate;
    @SerializedName("Dedu_Amount")
    public String Dedu_Amount;
    @SerializedName("Dedu_Arrears")
    public String Dedu_Arrears;
    @SerializedName("Dedu_YTD")
    public String Dedu_YTD;
    @SerializedName("Dedu_Desc")
    public String Dedu_Desc;
    @SerializedName("LoanName")
    public String LoanName;
    @SerializedName("LoanAmount")
    public int LoanAmount;
    @SerializedName("LoanBalance")
    public int LoanBalance;
    /**
     * This key starts with a lowercase letter, unlike its neighbours. Gson matches keys
     * case-sensitively, so the payload must use exactly this spelling.
     */
    @SerializedName("loanRecovery")
    public String  loanRecovery;
    @SerializedName("Sno")
    public int Sno;





}

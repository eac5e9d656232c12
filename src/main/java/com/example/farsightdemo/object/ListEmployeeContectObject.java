/*
 * Holds an employee's contact details as flat strings that Gson reads from JSON. The P-prefixed
 * address has three lines plus city, state, pincode, country and phone, and the C-prefixed one has
 * the same except country. E-mail, mobile, region and two emergency contact pairs complete the
 * record. Every field is a String, so a missing key leaves null, no value is checked, and
 * ModifiedOn stays unparsed.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class ListEmployeeContectObject {
    @SerializedName("PAddress1")
    public String PAddress1;
    @SerializedName("EMailPersonal")
    public String EMailPersonal;
    @SerializedName("PAddress2")
    public String PAddress2;
    @SerializedName("PPhoneNo")
    public String PPhoneNo;
    @SerializedName("PCity")
    public String PCity;
    @SerializedName("PAddress3")
    public String PAddress3;
    @SerializedName("PCountry")
    public String PCountry;
    @SerializedName("PPincode")
    public String PPincode;
    @SerializedName("Region")
    public String Region;
    @SerializedName("PState")
    public String PState;
    @SerializedName("CAddress1")
    public String CAddress1;
    @SerializedName("ModifiedOn")
    public String ModifiedOn;
    /**
     * EmergencyContactPerson1 and EmergencyContactNo1 form a second pair beside the unnumbered
     * ones.
     */
    @SerializedName("EmergencyContactPerson1")
    public String EmergencyContactPerson1;
    @SerializedName("CAddress2")
    public String CAddress2;
    @SerializedName("EmergencyContactPerson")
    public String EmergencyContactPerson;
    @SerializedName("CAddress3")
    public String CAddress3;
    @SerializedName("CCity")
    public String CCity;
    @SerializedName("EMailOfficial")
    public String EMailOfficial;
    @SerializedName("CState")
    public String CState;
    @SerializedName("CPincode")
    public String CPincode;
    @SerializedName("EmergencyContactNo1")
    public String EmergencyContactNo1;
    @SerializedName("CPhoneNo")
    public String CPhoneNo;
    @SerializedName("EmergencyContactNo")
    public String EmergencyContactNo;
    @SerializedName("MobileNo")
    public String MobileNo;
}

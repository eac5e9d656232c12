/*
 * An employee's extra profile fields that Gson maps to and from JSON: bank, identity-document,
 * personal and pay-cycle data. Nearly all are Strings stored exactly as sent. Validity dates and
 * the modification time stay unparsed text, so nothing here enforces a date format.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class OtherDetailsObject {

    /**
     * There are two IFSC fields with different JSON keys and different capitalisation. Each is
     * filled only from its own exact key.
     */
    @SerializedName("IFSCCODE")
    public String IFSCCODE;
    @SerializedName("RimBankAccountNo")
    public String RimBankAccountNo;

    @SerializedName("IFSCCodeRim")
    public String IFSCCodeRim;
    @SerializedName("DOM")
    public String DOM;
    @SerializedName("BloodGroup")
    public String BloodGroup;
    @SerializedName("Nationality")
    public String Nationality;
    @SerializedName("Religion")
    public String Religion;
    @SerializedName("CategoryCode")
    public String CategoryCode;
    /**
     * This is a Boolean wrapper, so a missing or null key leaves null rather than false. Unboxing
     * it without a null check throws NullPointerException, and the same holds for
     * InternationalWorker.
     */
    @SerializedName("DifferentlyAbled")
    public Boolean DifferentlyAbled;
    @SerializedName("PhysicallyHandicapCategory")
    public String PhysicallyHandicapCategory;
    @SerializedName("InternationalWorker")
    public Boolean InternationalWorker;
    @SerializedName("AadharNo")
    public String AadharNo;
    @SerializedName("PAN")
    public String PAN;
    @SerializedName("PFNumber")
    public String PFNumber;
    @SerializedName("ESINumber")
    public String ESINumber;
    @SerializedName("BankName")
    public String BankName;
    @SerializedName("RimBank")
    public String RimBank;
    @SerializedName("BankAccountNo")
    public String BankAccountNo;
    @SerializedName("BirthPlace")
    public String BirthPlace;
    @SerializedName("PassportNumber")
    public String PassportNumber;
    @SerializedName("PassportValidUpto")
    public String PassportValidUpto;
    @SerializedName("IDProofDocumentType")
    public String IDProofDocumentType;
    @SerializedName("MaritalStatusName")
    public String MaritalStatusName;
    @SerializedName("ProfileRemarks")
    public String ProfileRemarks;
    @SerializedName("DrivingLicenseValidUpto")
    public String DrivingLicenseValidUpto;
    @SerializedName("ElectionCard")
    public String ElectionCard;
    @SerializedName("RationCard")
    public String RationCard;
    @SerializedName("PFUANNo")
    public String PFUANNo;
    @SerializedName("MembershipNo")
    public String MembershipNo;
    @SerializedName("PayCycleDesc")
    public String PayCycleDesc;
    @SerializedName("ModifiedOn")
    public String ModifiedOn;
    @SerializedName("ProfileComment")
    public String ProfileComment;


}

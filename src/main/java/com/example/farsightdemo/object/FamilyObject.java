/*
 * Gson parses one family member row into these fields. The ESI, PF, gratuity and pension flags
 * arrive as Strings, while Dependent and Nominee are boxed Booleans.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class FamilyObject {

    @SerializedName("DOB")
    public String DOB;

    /**
     * A boxed Boolean, so it stays null when the key is absent. Unboxing it without a null check
     * throws a NullPointerException. Nominee behaves the same way.
     */
    @SerializedName("Dependent")
    public Boolean Dependent;

    @SerializedName("ESIFlag")
    public String ESIFlag;

    @SerializedName("Gender")
    public String Gender;

    @SerializedName("GratuityFlag")
    public String GratuityFlag;

    @SerializedName("ModifiedOn")
    public String ModifiedOn;

    @SerializedName("Nominee")
    public Boolean Nominee;

    @SerializedName("PFFlag")
    public String PFFlag;

    @SerializedName("Pension")
    public String Pension;

    @SerializedName("Relation")
    public String Relation;

    @SerializedName("RelativeName")
    public String RelativeName;

    @SerializedName("Remark")
    public String Remark;

    /**
     * RowNo is left at 0 when the key is missing.
     */
    @SerializedName("RowNo")
    public int RowNo;


}

/*
 * Gson parses one row of a resignation approval list into these fields. Dates stay as Strings,
 * while the level, notice counts and resignation number are ints that default to 0 when their keys
 * are absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class EmployeeListResignationApproval {

    @SerializedName("ActualDOL")
    public String ActualDOL;

    @SerializedName("BusinessUnit")
    public String BusinessUnit;

    @SerializedName("DOJ")
    public String DOJ;

    @SerializedName("DOL")
    public String DOL;

    @SerializedName("Department")
    public String Department;

    @SerializedName("Designation")
    public String Designation;

    @SerializedName("EmployeeCode")
    public String EmployeeCode;

    @SerializedName("LevelNo")
    public int LevelNo;

    @SerializedName("Location")
    public String Location;

    /**
     * The Java field is Name, but it is filled from the JSON key "EmployeeName". Renaming the
     * field is harmless, but changing this key string stops the field from being filled.
     */
    @SerializedName("EmployeeName")
    public String Name;

    @SerializedName("NoticeDays")
    public int NoticeDays;

    @SerializedName("NoticeWaiverDays")
    public int NoticeWaiverDays;

    @SerializedName("RequestedDOL")
    public String RequestedDOL;

    @SerializedName("ResignationDate")
    public String ResignationDate;

    @SerializedName("ResignationNo")
    public int ResignationNo;

    /**
     * The key must match the JSON spelling exactly as written; correcting it here would leave
     * SeperationType null.
     */
    @SerializedName("SeperationType")
    public String SeperationType;
}

/*
 * Gson target for one row of a leave status listing, holding who applied, for which date and leave
 * type, and who approved it and when.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListLeaveStatus {
    @SerializedName(value = "EmployeeCode")
    public String EmployeeCode;

    @SerializedName(value = "EmployeeName")
    public String EmployeeName;

    @SerializedName(value = "AtDate")
    public String AtDate;

    @SerializedName(value = "InTime")
    public String InTime;

    @SerializedName(value = "OutTime")
    public String OutTime;

    @SerializedName(value = "LeaveStatus")
    public String LeaveStatus;

    /**
     * LeaveType1HF and LeaveType2HF are separate Strings beside LeaveType, and the class does not
     * relate them to each other.
     */
    @SerializedName(value = "LeaveType1HF")
    public String LeaveType1HF;

    @SerializedName(value = "LeaveType2HF")
    public String LeaveType2HF;

    @SerializedName(value = "LeaveType")
    public String LeaveType;

    @SerializedName(value = "AppliedBy")
    public String AppliedBy;

    /**
     * AppliedOn and ApprovedDate are raw strings, so sorting or comparing them as dates needs
     * parsing first.
     */
    @SerializedName(value = "AppliedOn")
    public String AppliedOn;

    @SerializedName(value = "ApplicantRemarks")
    public String ApplicantRemarks;

    @SerializedName(value = "ApprovedBy")
    public String ApprovedBy;

    @SerializedName(value = "ApprovedDate")
    public String ApprovedDate;

    @SerializedName(value = "ApproverRemarks")
    public String ApproverRemarks;

    /**
     * SNO is the only numeric field; as a primitive int it reads 0 when missing, and a non-numeric
     * value makes Gson throw.
     */
    @SerializedName(value = "SNO")
    public int SNO;


}

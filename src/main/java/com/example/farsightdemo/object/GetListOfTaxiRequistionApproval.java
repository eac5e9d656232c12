/*
 * Receives one taxi requisition row from JSON through Gson. Ids are primitives that fall back to
 * 0, and status flags are Boolean wrappers that stay null when their keys are absent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTaxiRequistionApproval {

    @SerializedName("SNo")
    public  int SNo;

    @SerializedName("EmployeeName")
    public  String EmployeeName;

    /**
     * IsCancel, IsRejected and IsApproved are independent nullable flags; unboxing any of them
     * into a boolean throws a NullPointerException when its key was missing.
     */
    @SerializedName("IsCancel")
    public  Boolean IsCancel;

    @SerializedName("EmployeeTaxiRequistionID")
    public  int EmployeeTaxiRequistionID;

    /**
     * AtDate keeps the date as the raw JSON string, and nothing in this class parses it.
     */
    @SerializedName("AtDate")
    public  String AtDate;

    @SerializedName("Purpose")
    public  String Purpose;

    @SerializedName("IsRejected")
    public  Boolean IsRejected;

    @SerializedName("EmployeeID")
    public  int EmployeeID;

    @SerializedName("Department")
    public  String Department;

    @SerializedName("Destination")
    public  String Destination;

    @SerializedName("TransportAgencyID")
    public  int TransportAgencyID;

    @SerializedName("VehicleTypeID")
    public  int VehicleTypeID;

    @SerializedName("IsApproved")
    public  Boolean IsApproved;

    @SerializedName("TransportAgencyDesc")
    public  String TransportAgencyDesc;

    @SerializedName("RowEnable")
    public  Boolean RowEnable;

    @SerializedName("VehicleTypeDesc")
    public  String VehicleTypeDesc;

    @SerializedName("SharedMembers")
    public  String SharedMembers;

    @SerializedName("ApproverName")
    public  String ApproverName;
}

/*
 * Maps one employee row of a reimbursement pay report from JSON. It holds identity and
 * organisation text plus one Double amount per reimbursement head.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetReimbursementPayReport {
     @SerializedName("LegalEntity")
     public String LegalEntity;
     /**
      * Each amount is a wrapper Double bound to its upper-case key, so a head missing from the
      * JSON is null, not 0, and totals must skip it or default it.
      */
     @SerializedName("BOOKSANDPERREIM")
     public Double BOOKSANDPERREIM;
     @SerializedName("Designation")
     public String Designation;
     @SerializedName("EmployeeName")
     public String EmployeeName;
     @SerializedName("MEDICALREIM")
     public Double MEDICALREIM;
     @SerializedName("BusinessUnit")
     public String BusinessUnit;
     @SerializedName("SALEANDPERIODICALREIM")
     public Double SALEANDPERIODICALREIM;
     @SerializedName("MOBILEINTERNETREIM")
     public Double  MOBILEINTERNETREIM;
     @SerializedName("FOODREIM")
     public Double FOODREIM;
     @SerializedName("Department")
     public String Department;
     @SerializedName("CARANDMAINTAINREIM")
     public Double CARANDMAINTAINREIM;
     @SerializedName("EmployeeCode")
     public String EmployeeCode;
}

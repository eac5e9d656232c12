/*
 * Holds one comp-off approval row as a plain value holder. The constructor sets all fifteen public
 * fields, and each accessor returns one field unchanged. Nothing here checks or relates the
 * values, so any combination the caller passes is stored as given.
 */
package com.example.farsightdemo.model;

public class SaveCopmoffApprovalModal {

    public String ApplicantRemarks;
    public String ApplicationDate;
    /**
     * Approved and Rejected are bytes, not booleans, so any value from -128 to 127 can be stored.
     * Nothing in this class limits them to 0 or 1, or stops both from being set at once.
     */
    public byte Approved;
    public String ApproverRemarks;
    public String AtDate;
    public int COEApplicationID;
    public int CompanyID;
    public String ConnStr;
    public String EmployeeCode;
    public int EmployeeID;
    public String EmployeeName;
    public String InTime;
    public String OutTime;
    public byte Rejected;
    public boolean TimeOfficeMonthEnd;


    public SaveCopmoffApprovalModal(String applicantRemarks, String applicationDate, byte approved, String approverRemarks, String atDate, int COEApplicationID, int companyID, String connStr, String employeeCode, int employeeID, String employeeName, String inTime, String outTime, byte rejected, boolean timeOfficeMonthEnd) {
        ApplicantRemarks = applicantRemarks;
        ApplicationDate = applicationDate;
        Approved = approved;
        ApproverRemarks = approverRemarks;
        AtDate = atDate;
        // Only this assignment needs this., because this parameter's name matches the field
        // exactly; the other parameters differ from their fields in case.
        this.COEApplicationID = COEApplicationID;
        CompanyID = companyID;
        ConnStr = connStr;
        EmployeeCode = employeeCode;
        EmployeeID = employeeID;
        EmployeeName = employeeName;
        InTime = inTime;
        OutTime = outTime;
        Rejected = rejected;
        TimeOfficeMonthEnd = timeOfficeMonthEnd;
    }

    /**
     * Each accessor has the same name as its field, which Java allows because fields and methods
     * have separate namespaces. The parentheses choose between them: ApplicantRemarks() calls this
     * method, while ApplicantRemarks reads the field.
     */
    public String ApplicantRemarks() {
        return ApplicantRemarks;
    }

    public String ApplicationDate() {
        return ApplicationDate;
    }

    public byte Approved() {
        return Approved;
    }

    public String ApproverRemarks() {
        return ApproverRemarks;
    }

    public String AtDate() {
        return AtDate;
    }

    public int COEApplicationID() {
        return COEApplicationID;
    }

    public int CompanyID() {
        return CompanyID;
    }

    public String ConnStr() {
        return ConnStr;
    }

    public String EmployeeCode() {
        return EmployeeCode;
    }

    public int EmployeeID() {
        return EmployeeID;
    }

    public String EmployeeName() {
        return EmployeeName;
    }

    public String InTime() {
        return InTime;
    }

    public String OutTime() {
        return OutTime;
    }

    public byte Rejected() {
        return Rejected;
    }

    public boolean TimeOfficeMonthEnd() {
        return TimeOfficeMonthEnd;
    }
}

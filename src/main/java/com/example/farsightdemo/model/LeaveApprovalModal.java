/*
 * Holds one leave application row awaiting approval. The constructor fills every public field
 * once, and the get methods only read them back. None of the fields is final, so callers can also
 * change them directly after construction.
 */
package com.example.farsightdemo.model;

public class LeaveApprovalModal {
    public int ApprovalLevel;
    public boolean Approved;
    /**
     * Two String fields share one declaration: ApplicantRemarks is filled from the constructor's
     * last argument and AtDate from its fourth.
     */
    public String ApplicantRemarks,AtDate;
    public int  EmployeeCode;
    public String EmployeeName;
    public int EmployeeID;
    /**
     * FirstHalf and SecondHalf are Strings, not booleans, so whatever text the caller passes is
     * stored unchanged.
     */
    public String FirstHalf;
    public int LeaveApplicationID;
    public String LeaveAppliedDate;
    public String LeaveType;
    public boolean Reject;
    public String SecondHalf;
    public int SNO;
    public String ApproverRemarks;

    /**
     * The argument order does not follow the field order. approverRemarks comes third and
     * applicantRemarks comes last, so two String arguments swapped at a call site still compile
     * and land in the wrong fields.
     */
    public LeaveApprovalModal(int approvalLevel, boolean approved, String approverRemarks, String atDate, int employeeCode, String employeeName, int employeeID, String firstHalf, int leaveApplicationID, String leaveAppliedDate, String leaveType, boolean reject, String secondHalf, int SNO, String applicantRemarks) {
        this.ApprovalLevel = approvalLevel;
        this.Approved = approved;
        this.ApplicantRemarks = applicantRemarks;
        this.AtDate = atDate;
        this.EmployeeCode = employeeCode;
        this.EmployeeName = employeeName;
        this.EmployeeID = employeeID;
        this.FirstHalf = firstHalf;
        this.LeaveApplicationID = leaveApplicationID;
        this.LeaveAppliedDate = leaveAppliedDate;
        this.LeaveType = leaveType;
        this.Reject = reject;
        this.SecondHalf = secondHalf;
        // The parameter has the same name as the field, so this. is needed here to assign the
        // field rather than assign the parameter to itself.
        this.SNO = SNO;
        this.ApproverRemarks = approverRemarks;
    }

    public int getApprovalLevel() {
        return ApprovalLevel;
    }

    public boolean getApproved() {
        return Approved;
    }

    public String getApplicantRemarks() {
        return ApplicantRemarks;
    }

    public String getAtDate() {
        return AtDate;
    }

    public int getEmployeeCode() {
        return EmployeeCode;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public int getEmployeeID() {
        return EmployeeID;
    }

    public String getFirstHalf() {
        return FirstHalf;
    }

    public int getLeaveApplicationID() {
        return LeaveApplicationID;
    }

    public String getLeaveAppliedDate() {
        return LeaveAppliedDate;
    }

    public String getLeaveType() {
        return LeaveType;
    }

    public boolean getReject() {
        return Reject;
    }

    public String getSecondHalf() {
        return SecondHalf;
    }

    public int getSNO() {
        return SNO;
    }

    public String getApproverRemarks() {
        return ApproverRemarks;
    }
}

/*
 * Pairs a leaving reason's display text with its numeric ID. Both are set once in the constructor
 * and read back through two getters.
 */
package com.example.farsightdemo.model;

public class ResignationSubmissionSpinnerModel {
    public String LeavingReasonDesc;
    public int LeavingReasonID;

    public ResignationSubmissionSpinnerModel(String leavingReasonDesc, int leavingReasonID) {
        LeavingReasonDesc = leavingReasonDesc;
        LeavingReasonID = leavingReasonID;
    }

    public String getLeavingReasonDesc() {
        return LeavingReasonDesc;
    }

    public int getLeavingReasonID() {
        return LeavingReasonID;
    }
}

/*
 * Maps a reply onto a Result string and the QualificationObject rows, which stay null if their key
 * is missing.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.QualificationObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QualificationResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<QualificationObject> ListEmployeeQualification;
}

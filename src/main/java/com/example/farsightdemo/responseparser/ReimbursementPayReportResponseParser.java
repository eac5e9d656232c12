/*
 * Maps a reply onto a Result string and the pay report rows.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetReimbursementPayReport;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReimbursementPayReportResponseParser {
    @SerializedName("Result")
    public String Result;
    /**
     * Gson looks for the field name, leading underscore included, as the JSON key.
     */
    public List<GetReimbursementPayReport> _ListResponseSalaryReportParameter;
}

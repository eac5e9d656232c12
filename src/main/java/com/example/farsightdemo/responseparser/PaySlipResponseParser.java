/*
 * Maps a tax sheet reply onto a Result string and five lists, each bound to its own row type by
 * its field name.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListEmployeeTaxSheetTable1;
import com.example.farsightdemo.object.GetListEmployeeTaxSheetTable2;
import com.example.farsightdemo.object.GetListEmployeeTaxSheetTable3;
import com.example.farsightdemo.object.GetListEmployeeTaxSheetTable4;
import com.example.farsightdemo.object.GetListEmployeeTaxSheetTable5;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaySlipResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<GetListEmployeeTaxSheetTable1> ListEmployeeTaxSheetTable1;
    public List<GetListEmployeeTaxSheetTable2> ListEmployeeTaxSheetTable2;
    public List<GetListEmployeeTaxSheetTable3> ListEmployeeTaxSheetTable3;
    public List<GetListEmployeeTaxSheetTable4> ListEmployeeTaxSheetTable4;
    public List<GetListEmployeeTaxSheetTable5> ListEmployeeTaxSheetTable5;

}

/*
 * Maps a reply whose four keys, m_Item1 to m_Item4, each hold a list of a different row type.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetEmpDetails;
import com.example.farsightdemo.object.GetResignationSubmissionflag;
import com.example.farsightdemo.object.GetResignationType;
import com.example.farsightdemo.object.GetResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResignationSubmissionResponseParser {
    @SerializedName("m_Item1")
    public List<GetEmpDetails> m_Item1;
    public List<GetResignationSubmissionflag> m_Item2;
    public List<GetResignationType> m_Item3;
    public List<GetResult> m_Item4;
}

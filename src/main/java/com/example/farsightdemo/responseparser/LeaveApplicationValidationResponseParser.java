/*
 * Gson fills three lists keyed m_Item1, m_Item2 and m_Item3, and unlike its neighbours this class
 * has no Result field and no annotations.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.Getm_Item1;
import com.example.farsightdemo.object.Getm_Item2;
import com.example.farsightdemo.object.Getm_Item3;

import java.util.List;

public class LeaveApplicationValidationResponseParser {

    public List<Getm_Item1> m_Item1;
    public List<Getm_Item2> m_Item2;
    public List<Getm_Item3> m_Item3;
}

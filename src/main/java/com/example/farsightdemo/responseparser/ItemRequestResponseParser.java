/*
 * Gson fills an item request reply: a Result string and seven lists for item usages, item
 * categories, requisition items, table templates, request codes and severities. Every list key is
 * its exact field name, and an absent key leaves its list null.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetItemRequestList;
import com.example.farsightdemo.object.GetItemUsagesList;
import com.example.farsightdemo.object.GetListOfRequestCode;
import com.example.farsightdemo.object.GetRequisitionList;
import com.example.farsightdemo.object.GetRequisitionitemList;
import com.example.farsightdemo.object.GetSeverityList;
import com.example.farsightdemo.object.RequisitionItemTableTemplate;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemRequestResponseParser {
    @SerializedName("Result")
    public String Result;

    /**
     * Two fields share this line, and ListOfItemCategory holds GetItemRequestList entries.
     */
    public List<GetItemUsagesList> ListOfItemUsages; public List<GetItemRequestList> ListOfItemCategory;
    public List<GetRequisitionList> ListOfRequisitionItemT6;
    public List<RequisitionItemTableTemplate> ListOfRequisitionItemTableTemplate;
    public List<GetListOfRequestCode>ListOfRequestCode;

    public List<GetSeverityList> ListOfSeverity;


    /**
     * This list is distinct from ListOfRequisitionItemT6, which holds GetRequisitionList entries.
     */
    public List<GetRequisitionitemList> ListOfRequisitionItem;


}

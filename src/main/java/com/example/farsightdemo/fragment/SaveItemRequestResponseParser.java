/*
 * Gson reply model for saving items: SaveItemRequestList binds to a JSON key of the same name, and
 * Result binds to the key "Result".
 */
package com.example.farsightdemo.fragment;

import com.example.farsightdemo.object.RequisitionItemTableTemplate;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveItemRequestResponseParser {

	public List<RequisitionItemTableTemplate> SaveItemRequestList;

	@SerializedName("Result")
	public String Result;
}

/*
 * Plain data holder for one visitor request record, mapped field by field to JSON keys through
 * Gson's SerializedName annotations so one object can be written into a request body or filled
 * from a response. All fields are public and mutable, and nothing here validates or links them.
 */
package com.example.farsightdemo.fragment;

import com.google.gson.annotations.SerializedName;

public class GetListOfVisitorRequestDetails {
	@SerializedName("PendingRequestID")
	public int PendingRequestID;
	@SerializedName("CompanyName")
	public String CompanyName;
	@SerializedName("CompanyAddress")
	public String CompanyAddress;
	
	@SerializedName("CityID")
	public int CityID;
	@SerializedName("StateID")
	public int StateID;
	@SerializedName("Remark")
	public String Remark;
	@SerializedName("VisitorRequestNo")
	public String VisitorRequestNo;
	@SerializedName("VisitorRequestCode")
	public String VisitorRequestCode;
	@SerializedName("ContactNumber")
	public String ContactNumber;
	
	@SerializedName("PurposeID")
	public int PurposeID;
	@SerializedName("CompanyAreaID")
	public int CompanyAreaID;
	
	@SerializedName("LegalEntity")
	public int LegalEntity;
	@SerializedName("CompanyID")
	public int CompanyID;
	/**
	 * Boxed Boolean flags such as this one stay null when their key is missing from the JSON,
	 * while the int fields fall back to 0, so callers must check before unboxing.
	 */
	@SerializedName("chkSendMail")
	public Boolean chkSendMail;
	/**
	 * Arrival and leaving times are kept as raw strings; nothing here parses or checks their
	 * format.
	 */
	@SerializedName("ProposedTimeOfArrival")
	public String ProposedTimeOfArrival;
	@SerializedName("ProposedTimeOfLeaving")
	public String ProposedTimeOfLeaving;
	@SerializedName("OtherMember")
	public String OtherMember;
	@SerializedName("IsFoodAllowed")
	public Boolean  IsFoodAllowed;
	
	@SerializedName("VisitorCode")
	public String VisitorCode;
	@SerializedName("PassNo")
	public String PassNo;
	
	@SerializedName("Result")
	public String Result;
	@SerializedName("UserID")
	public int UserID;
	@SerializedName("Password")
	public String Password;
	@SerializedName("RequestedFor")
	public int RequestedFor;
	@SerializedName("EmployeeID")
	public int EmployeeID;
	
	@SerializedName("chkNotArrived")
	public Boolean chkNotArrived;
	@SerializedName("VisitorName")
	public String VisitorName;
	@SerializedName("chkArrived")
	public Boolean chkArrived;
}

/*
 * Holds one ticket note from JSON; InsertedOn stays a string exactly as it was sent.
 */
package com.example.farsightdemo.object;

import com.google.gson.annotations.SerializedName;

public class GetListOfTicketNoteDetailst {
     @SerializedName("Notes")
     public String Notes;
     @SerializedName("InsertedOn")
     public String InsertedOn;
     @SerializedName("EmployeeName")
     public String EmployeeName;
}

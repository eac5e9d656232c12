/*
 * Gson reads a Result string and an announcement list, and the list's JSON key must match its
 * field name exactly.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetAnnouncementDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnnouncementResponseParser {
    @SerializedName("Result")
    public String Result;
    public List<GetAnnouncementDetails> _AnnouncementsListDetail;

}

/*
 * Stands in for the HR portal's web services of separation: resignation submission and resignation approval.
 * Data: the "separation" section of hrportal.json (server.section("separation")): the reason,
 * separation-type and address-type lists, each employee's terms (notice period, monthly salary,
 * personal e-mail, addresses) and the resignations (Draft, Pending, Approved or Retained), whose
 * dates are kept as dd-MMM-yyyy text. These screens send a placeholder password, so the employee
 * is the request's EmployeeID. The notice-period shortfall is the notice period less the days from
 * the letter date to the last day (never below 0); its amount is the shortfall at a thirtieth of
 * the monthly salary a day.
 */
package com.example.farsightdemo.server;

import static com.example.farsightdemo.server.HrPortalServer.blank;
import static com.example.farsightdemo.server.HrPortalServer.jsonDate;
import static com.example.farsightdemo.server.HrPortalServer.num;
import static com.example.farsightdemo.server.HrPortalServer.parseDate;
import static com.example.farsightdemo.server.HrPortalServer.result;
import static com.example.farsightdemo.server.HrPortalServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

final class SeparationServices {
    private static final String SECTION = "separation";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);

    private SeparationServices() {
    }

    static void register(HrPortalServer server) {
        server.register("ResignationSubmissionService.svc/GetResignationSubmissionDetails", req -> details(server, req));
        server.register("ResignationSubmissionService.svc/GetResignationComboDetails", req -> combos(server));
        server.register("ResignationSubmissionService.svc/GetResignationSubmissionAttachment",
                req -> attachment(server, req));
        server.register("ResignationSubmissionService.svc/SaveResignationSubmissionDetails", req -> save(server, req));
        server.register("ResignationApprovalService.svc/GetResignationApprovalServiceDetail",
                req -> approvalList(server, req));
        server.register("ResignationApprovalService.svc/GetResignationSubmissionDetail",
                req -> approvalDetail(server, req));
        server.register("ResignationApprovalService.svc/GetResignationChangeApproverAmount",
                req -> changeApproverAmount(server, req));
        server.register("ResignationApprovalService.svc/SaveResignationApprovalSubmissionDetail",
                req -> approve(server, req));
    }

    // ---- data helpers ---------------------------------------------------------------------------

    private static JsonArray resignations(HrPortalServer server) {
        return server.list(SECTION, "resignations");
    }

    private static JsonObject terms(HrPortalServer server, int employeeId) {
        return HrPortalServer.find(server.list(SECTION, "terms"), "EmployeeID", employeeId);
    }

    /** The employee's latest resignation that is a draft, pending or approved, or null. */
    private static JsonObject current(HrPortalServer server, int employeeId) {
        JsonObject found = null;
        for (JsonElement e : resignations(server)) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "EmployeeID") == employeeId && !"Retained".equals(str(r, "Status"))) {
                found = r;
            }
        }
        return found;
    }

    /** The text under textKey of the list entry whose idKey is id, or "". */
    private static String desc(HrPortalServer server, String list, String idKey, int id, String textKey) {
        JsonObject o = HrPortalServer.find(server.list(SECTION, list), idKey, id);
        return o == null ? "" : str(o, textKey);
    }

    private static boolean listed(HrPortalServer server, String list, String idKey, int id) {
        return HrPortalServer.find(server.list(SECTION, list), idKey, id) != null;
    }

    private static long shortfall(int noticeDays, LocalDate letter, LocalDate lastDay) {
        return Math.max(0, noticeDays - Math.max(0, ChronoUnit.DAYS.between(letter, lastDay)));
    }

    private static String amount(long days, JsonObject terms) {
        return String.format(Locale.US, "%.2f", days * num(terms, "MonthlySalary") / 30.0);
    }

    private static LocalDate date(JsonObject o, String key) {
        return parseDate(str(o, key));
    }

    /** The day the resignation ends on: the approved last day, else the requested one. */
    private static LocalDate lastDay(JsonObject r) {
        return blank(r, "ActualDOL") ? date(r, "RequestedDOL") : date(r, "ActualDOL");
    }

    private static byte[] decode(JsonObject req, String key) {
        return blank(req, key) ? null : Base64.getMimeDecoder().decode(str(req, key));
    }

    private static JsonArray bytes(byte[] data) {
        JsonArray a = new JsonArray();
        for (byte b : data) {
            a.add(b);
        }
        return a;
    }

    // ---- submission -----------------------------------------------------------------------------

    /**
     * m_Item1 (the form's values, read key by key with org.json, so no value is null) and m_Item2
     * (which fields are open). With no resignation or a draft the form is open and the shortfall is
     * computed from the dates the request carries; a submitted resignation shows its own values,
     * all closed.
     */
    private static JsonElement details(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonObject terms = terms(server, num(me, "EmployeeID"));
        JsonObject r = current(server, num(me, "EmployeeID"));
        boolean open = r == null || "Draft".equals(str(r, "Status"));
        LocalDate today = LocalDate.now();
        LocalDate letter = open ? date(req, "ResignationLetterDate") : date(r, "ResignationLetterDate");
        LocalDate last = open ? date(req, "RequestedLastDayOfWorking") : lastDay(r);
        if (letter == null) {
            letter = r == null ? today : date(r, "ResignationLetterDate");
        }
        if (last == null) {
            last = r == null ? today : lastDay(r);
        }
        int notice = num(terms, "NoticePeriodDays");
        long days = shortfall(notice, letter, last);
        long approvedDays = r != null && r.has("ApprovedShortfall") ? num(r, "ApprovedShortfall") : days;

        JsonObject item1 = new JsonObject();
        item1.addProperty("ResignationID", r == null ? 0 : num(r, "ResignationID"));
        item1.addProperty("Status", r == null ? "" : str(r, "Status"));
        item1.addProperty("ResignationLetterDate", letter.format(DAY));
        item1.addProperty("ActualDOL", last.format(DAY));
        item1.addProperty("RecommendedNoticePeriod", String.valueOf(notice));
        item1.addProperty("NoticePeriodShortfall", String.valueOf(days));
        item1.addProperty("NoticePeriodAmount", amount(days, terms));
        item1.addProperty("ApprovedShortfall", String.valueOf(approvedDays));
        item1.addProperty("ApprovedNoticePeriodAmount", amount(approvedDays, terms));
        item1.addProperty("TransferAmountACText", str(server.section(SECTION), "TransferAmountACText"));
        item1.addProperty("PersonalEmailID", r == null ? str(terms, "PersonalEmailID") : str(r, "PersonalEmailID"));
        item1.addProperty("MobileNo", r == null ? str(me, "MobileNo") : str(r, "MobileNo"));
        item1.addProperty("PAddress", str(terms, "PAddress"));
        item1.addProperty("CAddress", str(terms, "CAddress"));
        item1.addProperty("OtherAddress", r == null ? "" : str(r, "OtherAddress"));
        item1.addProperty("ReasonforLeaving", r == null ? ""
                : desc(server, "leavingReasons", "LeavingReasonID", num(r, "ResignationReasonID"), "LeavingReasonDesc"));
        item1.addProperty("AddressType", r == null ? ""
                : desc(server, "addressTypes", "AddressTypeID", num(r, "AddressForCorrespondanceID"), "AddressType"));
        item1.addProperty("Comments", r == null ? "" : str(r, "Comments"));
        item1.addProperty("FileName", r == null || blank(r, "FileName") ? "" : str(r, "FileName"));
        item1.addProperty("FileType", r == null || blank(r, "FileType") ? "" : str(r, "FileType"));
        item1.addProperty("ChangeRequestedDOL", open);

        JsonObject item2 = new JsonObject();
        for (String field : List.of("Attachment", "Comments", "MobileNo", "OtherAddress", "PersonalEmailID",
                "RequestedLastDayOfWorking", "ResignationLetterDate", "ResignationReasonID", "ResignationTypeID",
                "AddressForCorrespondanceID", "imgSaveAsdraft", "imgSave")) {
            item2.addProperty(field, open);
        }
        for (String computed : List.of("NoticePeriodAmount", "NoticePeriodAmount1", "NoticePeriodShortfall")) {
            item2.addProperty(computed, false);
        }
        JsonObject out = new JsonObject();
        out.add("m_Item1", item1);
        out.add("m_Item2", item2);
        return out;
    }

    /** ResignationComboDetails. */
    private static JsonElement combos(HrPortalServer server) {
        JsonObject out = result("Success");
        out.add("ListResponseLeavingReason", server.list(SECTION, "leavingReasons").deepCopy());
        out.add("ListResponseSeparationType", server.list(SECTION, "separationTypes").deepCopy());
        out.add("ListResponseAddressType", server.list(SECTION, "addressTypes").deepCopy());
        return out;
    }

    /** ResignationSubmissionAttachmentResParser: the image of the employee's resignation, if any. */
    private static JsonElement attachment(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        JsonObject r = HrPortalServer.find(resignations(server), "ResignationID", num(req, "ResignationID"));
        if (me == null || r == null || num(r, "EmployeeID") != num(me, "EmployeeID") || !r.has("Attachment")
                || r.get("Attachment").isJsonNull()) {
            JsonObject none = result("No Attachment Found");
            none.add("Attachment", null);
            return none;
        }
        JsonObject out = result("Success");
        out.add("Attachment", r.get("Attachment").deepCopy());
        out.addProperty("FileName", str(r, "FileName"));
        out.addProperty("FileType", str(r, "FileType"));
        return out;
    }

    /** ResignationSubmissionResponseParser: m_Item4[0].Result. */
    private static JsonElement saveAnswer(String text) {
        JsonArray list = new JsonArray();
        list.add(result(text));
        JsonObject out = new JsonObject();
        out.add("m_Item4", list);
        return out;
    }

    /**
     * Saves the employee's resignation as a draft (IsDraft) or submits it for the manager's
     * approval. Both need the two dates, the last day not before the letter; submitting also needs
     * a reason, a type and an address type. Only a draft (or nothing yet) can be saved again.
     */
    private static JsonElement save(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return saveAnswer("Invalid User");
        }
        int employeeId = num(me, "EmployeeID");
        JsonObject r = current(server, employeeId);
        if (r != null && !"Draft".equals(str(r, "Status"))) {
            return saveAnswer("Your resignation is already submitted");
        }
        boolean draft = req.has("IsDraft") && req.get("IsDraft").getAsBoolean();
        LocalDate letter = date(req, "ResignationLetterDate");
        LocalDate last = date(req, "RequestedLastDayOfWorking");
        if (letter == null) {
            return saveAnswer("Please Select Resignation Letter Date");
        }
        if (last == null) {
            return saveAnswer("Please Select Requested Last Day of Working");
        }
        if (last.isBefore(letter)) {
            return saveAnswer("Requested last day cannot be before the resignation letter date");
        }
        if (!draft && !listed(server, "leavingReasons", "LeavingReasonID", num(req, "ResignationReasonID"))) {
            return saveAnswer("Please Select Resignation Reason");
        }
        if (!draft && !listed(server, "separationTypes", "SeparationTypeID", num(req, "ResignationTypeID"))) {
            return saveAnswer("Please Select Resignation Type");
        }
        if (!draft && !listed(server, "addressTypes", "AddressTypeID", num(req, "AddressForCorrespondanceID"))) {
            return saveAnswer("Please Select Address Type");
        }
        if (r == null) {
            r = new JsonObject();
            r.addProperty("ResignationID", HrPortalServer.nextId(resignations(server), "ResignationID"));
            r.addProperty("EmployeeID", employeeId);
            resignations(server).add(r);
        }
        r.addProperty("Status", draft ? "Draft" : "Pending");
        r.addProperty("ResignationLetterDate", letter.format(DAY));
        r.addProperty("RequestedDOL", last.format(DAY));
        for (String key : List.of("ResignationReasonID", "ResignationTypeID", "SeparationTypeID",
                "AddressForCorrespondanceID")) {
            r.addProperty(key, num(req, key));
        }
        r.addProperty("OtherAddress", str(req, "OtherAddress"));
        r.addProperty("PersonalEmailID", str(req, "PersonalEmailID"));
        r.addProperty("MobileNo", str(req, "MobileNo"));
        r.addProperty("Comments", str(req, "Comments"));
        r.addProperty("Remarks", str(req, "txtApplicantRemarks1"));
        byte[] image = decode(req, "AttachmentContent");
        r.add("Attachment", image == null ? null : bytes(image));
        r.addProperty("FileName", image == null || blank(req, "FileName") ? "" : str(req, "FileName"));
        r.addProperty("FileType", image == null || blank(req, "FileType") ? "" : str(req, "FileType"));
        return saveAnswer("Success");
    }

    // ---- approval -------------------------------------------------------------------------------

    /** A resignation of an employee the approver manages, or null. */
    private static JsonObject managed(HrPortalServer server, JsonObject approver, int resignationId) {
        JsonObject r = HrPortalServer.find(resignations(server), "ResignationID", resignationId);
        return approver == null || r == null || !server.manages(num(approver, "EmployeeID"), num(r, "EmployeeID"))
                ? null : r;
    }

    /**
     * ResignationApprovalEmployeeListResponseParser: the pending (IsApproved false) or approved
     * resignations of the employees the requester manages.
     */
    private static JsonElement approvalList(HrPortalServer server, JsonObject req) {
        JsonObject approver = server.requester(req);
        if (approver == null) {
            return result("Invalid User");
        }
        String status = req.has("IsApproved") && req.get("IsApproved").getAsBoolean() ? "Approved" : "Pending";
        JsonArray rows = new JsonArray();
        for (JsonElement e : resignations(server)) {
            JsonObject r = e.getAsJsonObject();
            JsonObject emp = server.employee(num(r, "EmployeeID"));
            if (!status.equals(str(r, "Status")) || !server.manages(num(approver, "EmployeeID"), num(emp, "EmployeeID"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("ResignationNo", num(r, "ResignationID"));
            row.addProperty("LevelNo", num(server.section(SECTION), "LevelNo"));
            row.addProperty("EmployeeName", str(emp, "EmployeeName"));
            row.addProperty("EmployeeCode", str(emp, "EmployeeCode"));
            row.addProperty("Designation", str(emp, "Designation"));
            row.addProperty("Department", str(emp, "Department"));
            row.addProperty("Location", str(emp, "Location"));
            row.addProperty("BusinessUnit", str(emp, "Department"));
            row.addProperty("DOJ", jsonDate(parseDate(str(emp, "DateOfJoining"))));
            row.addProperty("ResignationDate", jsonDate(date(r, "ResignationLetterDate")));
            row.addProperty("RequestedDOL", jsonDate(date(r, "RequestedDOL")));
            row.addProperty("ActualDOL", jsonDate(lastDay(r)));
            row.addProperty("DOL", jsonDate(lastDay(r)));
            row.addProperty("NoticeDays", num(terms(server, num(emp, "EmployeeID")), "NoticePeriodDays"));
            row.addProperty("NoticeWaiverDays", num(r, "NoticeWaiverDays"));
            row.addProperty("SeperationType",
                    desc(server, "separationTypes", "SeparationTypeID", num(r, "ResignationTypeID"), "SeparationTypeDesc"));
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListOfResignationApprovalDetail", rows);
        return out;
    }

    /** ResignationApprovalDetailResponse: one resignation as the approver reviews it. */
    private static JsonElement approvalDetail(HrPortalServer server, JsonObject req) {
        JsonObject r = managed(server, server.requester(req), num(req, "ResignationID"));
        if (r == null) {
            return result("Resignation not found");
        }
        JsonObject emp = server.employee(num(r, "EmployeeID"));
        JsonObject terms = terms(server, num(emp, "EmployeeID"));
        int notice = num(terms, "NoticePeriodDays");
        LocalDate letter = date(r, "ResignationLetterDate");
        long requested = shortfall(notice, letter, date(r, "RequestedDOL"));
        long approved = r.has("ApprovedShortfall") ? num(r, "ApprovedShortfall") : shortfall(notice, letter, lastDay(r));
        JsonObject kind = HrPortalServer.find(server.list(SECTION, "separationKinds"), "SeparationTypeID",
                num(r, "SeparationTypeID"));
        JsonObject out = result("Success");
        out.addProperty("ResignationID", num(r, "ResignationID"));
        out.addProperty("SelectedEmployeeID", num(emp, "EmployeeID"));
        out.addProperty("Name", str(emp, "EmployeeName"));
        out.addProperty("OfficialEmailID", str(emp, "OfficialEmailID"));
        out.addProperty("SeparationTypeID", num(r, "SeparationTypeID"));
        out.addProperty("SeperationType", kind == null ? "" : str(kind, "Desc"));
        out.addProperty("InVoluntary", kind != null && kind.get("InVoluntary").getAsBoolean());
        out.addProperty("ResignationTypeID", num(r, "ResignationTypeID"));
        out.addProperty("ResignationType",
                desc(server, "separationTypes", "SeparationTypeID", num(r, "ResignationTypeID"), "SeparationTypeDesc"));
        out.addProperty("ResignationReasonID", num(r, "ResignationReasonID"));
        out.addProperty("LeavingReason",
                desc(server, "leavingReasons", "LeavingReasonID", num(r, "ResignationReasonID"), "LeavingReasonDesc"));
        out.addProperty("ResignationLetterDate", str(r, "ResignationLetterDate"));
        out.addProperty("RequestedDOL", str(r, "RequestedDOL"));
        out.addProperty("ActualDOL", lastDay(r).format(DAY));
        out.addProperty("CorrespondanceAddressTypeID", num(r, "AddressForCorrespondanceID"));
        out.addProperty("AddressType",
                desc(server, "addressTypes", "AddressTypeID", num(r, "AddressForCorrespondanceID"), "AddressType"));
        out.addProperty("PAddress", str(terms, "PAddress"));
        out.addProperty("CAddress", str(terms, "CAddress"));
        out.addProperty("OtherAddress", str(r, "OtherAddress"));
        out.addProperty("PersonalEmailID", str(r, "PersonalEmailID"));
        out.addProperty("MobileNo", str(r, "MobileNo"));
        out.addProperty("Comments", str(r, "Comments"));
        out.addProperty("ResignationComments", str(r, "Comments"));
        out.addProperty("txtApplicantRemarks1", str(r, "Remarks"));
        out.addProperty("NoticeDays", String.valueOf(notice));
        out.addProperty("RecommendedNoticePeriod", String.valueOf(notice));
        out.addProperty("NoticePeriodShortfall", String.valueOf(requested));
        out.addProperty("NoticePeriodAmount", amount(requested, terms));
        out.addProperty("ApprovedShortfall", String.valueOf(approved));
        out.addProperty("ApprovedNoticePeriodAmount", amount(approved, terms));
        out.addProperty("TransferAmountACText", str(server.section(SECTION), "TransferAmountACText"));
        out.addProperty("IsDraft", "Draft".equals(str(r, "Status")));
        out.addProperty("IsApproved", "Approved".equals(str(r, "Status")));
        out.addProperty("IsRetain", "Retained".equals(str(r, "Status")));
        out.addProperty("IsCancel", false);
        out.addProperty("IsFinalLevel", true);
        out.addProperty("ResignationLevel", num(server.section(SECTION), "LevelNo"));
        out.addProperty("DoNotHire", r.has("DoNotHire") && r.get("DoNotHire").getAsBoolean());
        out.addProperty("DoNotHireComments", blank(r, "DoNotHireComments") ? "" : str(r, "DoNotHireComments"));
        out.addProperty("memoApproverComments", blank(r, "ApproverRemarks") ? "" : str(r, "ApproverRemarks"));
        out.addProperty("FileName", blank(r, "FileName") ? "" : str(r, "FileName"));
        out.addProperty("FileType", blank(r, "FileType") ? "" : str(r, "FileType"));
        out.add("Attachment", r.has("Attachment") ? r.get("Attachment").deepCopy() : null);
        return out;
    }

    /**
     * ResignationApprovalDetailResponse: the shortfalls and amounts for the requested and a changed
     * actual last day. The request names no resignation, so it is the one of the approver's
     * employees whose letter date and requested last day it carries.
     */
    private static JsonElement changeApproverAmount(HrPortalServer server, JsonObject req) {
        JsonObject approver = server.requester(req);
        LocalDate letter = date(req, "ResignationLetterDate");
        LocalDate requested = date(req, "RequestedDOL");
        LocalDate actual = date(req, "ActualDOL");
        JsonObject r = null;
        for (JsonElement e : resignations(server)) {
            JsonObject o = e.getAsJsonObject();
            if (approver != null && server.manages(num(approver, "EmployeeID"), num(o, "EmployeeID"))
                    && date(o, "ResignationLetterDate").equals(letter) && date(o, "RequestedDOL").equals(requested)) {
                r = o;
            }
        }
        if (r == null) {
            return result("Resignation not found");
        }
        if (actual == null) {
            return result("Select Approved Last Date");
        }
        if (actual.isBefore(letter)) {
            return result("Approved last date cannot be before the resignation letter date");
        }
        JsonObject terms = terms(server, num(r, "EmployeeID"));
        int notice = blank(req, "RecommendedNoticePeriod") ? num(terms, "NoticePeriodDays")
                : Integer.parseInt(str(req, "RecommendedNoticePeriod").trim());
        long requestedDays = shortfall(notice, letter, requested);
        long actualDays = shortfall(notice, letter, actual);
        JsonObject out = result("Success");
        out.addProperty("RecommendedNoticePeriod", String.valueOf(notice));
        out.addProperty("ActualDOL", actual.format(DAY));
        out.addProperty("NoticePeriodShortfall", String.valueOf(requestedDays));
        out.addProperty("NoticePeriodAmount", amount(requestedDays, terms));
        out.addProperty("ApprovedShortfall", String.valueOf(actualDays));
        out.addProperty("ApprovedNoticePeriodAmount", amount(actualDays, terms));
        return out;
    }

    /**
     * Result only. Approves (with the actual last day; the waiver days come off its shortfall) or
     * retains a pending resignation of an employee the approver manages. Do-not-hire needs its
     * comments.
     */
    private static JsonElement approve(HrPortalServer server, JsonObject req) {
        JsonObject r = managed(server, server.requester(req), num(req, "ResignationID"));
        if (r == null) {
            return result("Resignation not found");
        }
        if (!"Pending".equals(str(r, "Status"))) {
            return result("This resignation is already " + str(r, "Status").toLowerCase(Locale.US));
        }
        boolean approved = req.has("Approved") && req.get("Approved").getAsBoolean();
        boolean retain = req.has("Retain") && req.get("Retain").getAsBoolean();
        if (approved == retain) {
            return result("Select Approve or Retain");
        }
        boolean doNotHire = req.has("DoNotHire") && req.get("DoNotHire").getAsBoolean();
        if (doNotHire && blank(req, "DoNotHireComments")) {
            return result("Enter Do Not Hire Comments");
        }
        LocalDate letter = date(r, "ResignationLetterDate");
        LocalDate actual = blank(req, "ActualDOL") ? date(r, "RequestedDOL") : date(req, "ActualDOL");
        if (actual == null || actual.isBefore(letter)) {
            return result("Approved last date cannot be before the resignation letter date");
        }
        long days = shortfall(num(terms(server, num(r, "EmployeeID")), "NoticePeriodDays"), letter, actual);
        int waiver = Math.max(0, num(req, "NoticeWaiverDays"));
        r.addProperty("Status", approved ? "Approved" : "Retained");
        r.addProperty("ActualDOL", actual.format(DAY));
        r.addProperty("NoticeWaiverDays", waiver);
        r.addProperty("ApprovedShortfall", Math.max(0, days - waiver));
        r.addProperty("ApproverRemarks", str(req, "ApproverRemarks"));
        r.addProperty("DoNotHire", doNotHire);
        r.addProperty("DoNotHireComments", str(req, "DoNotHireComments"));
        r.addProperty("ApproverID", num(server.requester(req), "EmployeeID"));
        byte[] image = decode(req, "Attachment");
        if (image != null) {
            r.add("ApproverAttachment", bytes(image));
        }
        return result("Success");
    }
}

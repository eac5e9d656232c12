/*
 * Stands in for the HR portal's web services of leave: leave application, leave status, leave balance report.
 * Data: the "leave" section of hrportal.json (server.section("leave")): leaveTypes (each type's rules),
 * balances (opening balance and entitlement per employee and type) and applications (one per leave
 * applied, its days each with a Status of Pending, Approved, Rejected or Cancel). The applications are
 * also the records LeaveApprovalServices approves and cancels, through the helpers below.
 */
package com.example.farsightdemo.server;

import static com.example.farsightdemo.server.HrPortalServer.array;
import static com.example.farsightdemo.server.HrPortalServer.blank;
import static com.example.farsightdemo.server.HrPortalServer.flag;
import static com.example.farsightdemo.server.HrPortalServer.jsonDate;
import static com.example.farsightdemo.server.HrPortalServer.num;
import static com.example.farsightdemo.server.HrPortalServer.parseDate;
import static com.example.farsightdemo.server.HrPortalServer.parseDateTime;
import static com.example.farsightdemo.server.HrPortalServer.result;
import static com.example.farsightdemo.server.HrPortalServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class LeaveServices {
    static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);

    private LeaveServices() {
    }

    static void register(HrPortalServer server) {
        server.register("LeaveApplication.svc/GetLeaveDetail", req -> leaveDetail(server, req));
        server.register("LeaveApplication.svc/GetLeaveApplictionData", req -> leaveTypes(server, req));
        server.register("LeaveApplication.svc/LeaveTypeValidation", req -> leaveTypeValidation(server, req));
        server.register("LeaveApplication.svc/FromDateValidation", req -> dateValidation(server, req, false));
        server.register("LeaveApplication.svc/ToDateValidation", req -> dateValidation(server, req, true));
        server.register("LeaveApplication.svc/BtnSubmit_Click", req -> submit(server, req));
        server.register("LeaveStatusService.svc/GetLeaveStatusInfo", req -> status(server, req));
        server.register("LeaveStatusService.svc/GetLeaveStatusAttachmentList",
                req -> attachments(server, req, "_ResponseLeaveStatusAttachmentList"));
        server.register("LeaveBalanceReport.svc/GetLeaveBalancedReport", req -> balanceReport(server, req));
    }

    // ---- data helpers, shared with LeaveApprovalServices ---------------------------------------

    static JsonArray applications(HrPortalServer server) {
        return server.list("leave", "applications");
    }

    static JsonObject leaveType(HrPortalServer server, int leaveTypeId) {
        return HrPortalServer.find(server.list("leave", "leaveTypes"), "LeaveTypeID", leaveTypeId);
    }

    static JsonObject employeeByCode(HrPortalServer server, String code) {
        for (JsonElement e : server.employees()) {
            if (e.getAsJsonObject().get("EmployeeCode").getAsString().equalsIgnoreCase(String.valueOf(code))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static LocalDate day(JsonObject day) {
        return parseDate(str(day, "AtDate"));
    }

    /** Days taken by one day of leave: a short leave counts one, else half a day per half. */
    static double value(JsonObject type, JsonObject day) {
        return flag(type, "IsShortLeave") ? 1 : (flag(day, "FirstHalf") ? 0.5 : 0) + (flag(day, "SecondHalf") ? 0.5 : 0);
    }

    static String dayDesc(JsonObject day) {
        return flag(day, "FirstHalf") && flag(day, "SecondHalf") ? "Full Day"
                : flag(day, "FirstHalf") ? "First Half" : "Second Half";
    }

    /** A day still on leave: pending or approved. */
    static boolean active(JsonObject day) {
        return "Pending".equals(str(day, "Status")) || "Approved".equals(str(day, "Status"));
    }

    static String fmt(double days) {
        return days == Math.rint(days) ? String.valueOf((long) days) : String.valueOf(days);
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(STORED);
    }

    /** The employee's days within [from, to] (both inclusive; null is open), each as {application, day}. */
    static List<JsonObject[]> days(HrPortalServer server, int employeeId, LocalDate from, LocalDate to) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonElement a : applications(server)) {
            JsonObject app = a.getAsJsonObject();
            if (num(app, "EmployeeID") != employeeId) {
                continue;
            }
            for (JsonElement d : app.getAsJsonArray("days")) {
                LocalDate at = day(d.getAsJsonObject());
                if ((from == null || !at.isBefore(from)) && (to == null || !at.isAfter(to))) {
                    out.add(new JsonObject[] {app, d.getAsJsonObject()});
                }
            }
        }
        out.sort(Comparator.comparing(p -> day(p[1])));
        return out;
    }

    /** Days of one type with this status. */
    static double taken(HrPortalServer server, int employeeId, int leaveTypeId, String status) {
        double sum = 0;
        for (JsonObject[] p : days(server, employeeId, null, null)) {
            if (num(p[0], "LeaveTypeID") == leaveTypeId && status.equals(str(p[1], "Status"))) {
                sum += value(leaveType(server, leaveTypeId), p[1]);
            }
        }
        return sum;
    }

    static JsonObject balance(HrPortalServer server, int employeeId, int leaveTypeId) {
        for (JsonElement b : server.list("leave", "balances")) {
            JsonObject o = b.getAsJsonObject();
            if (num(o, "EmployeeID") == employeeId && num(o, "LeaveTypeID") == leaveTypeId) {
                return o;
            }
        }
        return null;
    }

    /** Opening balance plus entitlement, less approved days. */
    static double closing(HrPortalServer server, int employeeId, int leaveTypeId) {
        JsonObject b = balance(server, employeeId, leaveTypeId);
        return b == null ? 0 : b.get("OpeningBalance").getAsDouble() + b.get("CurrentEntitlement").getAsDouble()
                - taken(server, employeeId, leaveTypeId, "Approved");
    }

    /** What may still be applied for: the closing balance less the days pending. */
    static double available(HrPortalServer server, int employeeId, int leaveTypeId) {
        return closing(server, employeeId, leaveTypeId) - taken(server, employeeId, leaveTypeId, "Pending");
    }

    /** The failure text for a list's date range, or null when both dates are given in order. */
    static String rangeError(LocalDate from, LocalDate to) {
        if (from == null || to == null) {
            return "Please Select From Date and To Date.";
        }
        return to.isBefore(from) ? "From Date should not be after To Date." : null;
    }

    /**
     * The employee a list is for: the requester, or with TeamData the employee of EmployeeCode,
     * who must be managed by the requester; null when not allowed.
     */
    static JsonObject subject(HrPortalServer server, JsonObject req, JsonObject me) {
        if (!flag(req, "TeamData")) {
            return me;
        }
        JsonObject e = employeeByCode(server, str(req, "EmployeeCode"));
        return e != null && server.manages(num(me, "EmployeeID"), num(e, "EmployeeID")) ? e : null;
    }

    static JsonArray employeeRows(List<JsonObject> employees) {
        JsonArray rows = new JsonArray();
        for (JsonObject e : employees) {
            JsonObject row = new JsonObject();
            row.addProperty("EmployeeCode", str(e, "EmployeeCode"));
            row.addProperty("EmployeeName", str(e, "EmployeeName"));
            rows.add(row);
        }
        return rows;
    }

    /**
     * GetListOfAttachment rows of the application of EmployeeCode applied at LeaveAppliedDate, or
     * holding a day of that date; the list is left out when there is none.
     */
    static JsonElement attachments(HrPortalServer server, JsonObject req, String listKey) {
        JsonObject me = server.requester(req);
        JsonObject e = employeeByCode(server, str(req, "EmployeeCode"));
        LocalDateTime at = parseDateTime(str(req, "LeaveAppliedDate"), false);
        if (me == null || e == null || at == null || (num(e, "EmployeeID") != num(me, "EmployeeID")
                && !server.manages(num(me, "EmployeeID"), num(e, "EmployeeID")))) {
            return result("Invalid Request");
        }
        JsonObject out = result("Success");
        JsonObject found = null;
        for (JsonElement a : applications(server)) {
            JsonObject app = a.getAsJsonObject();
            if (num(app, "EmployeeID") != num(e, "EmployeeID") || !app.has("Attachment")) {
                continue;
            }
            if (at.equals(parseDateTime(str(app, "AppliedOn"), false))) {
                found = app;
                break;
            }
            for (JsonElement d : app.getAsJsonArray("days")) {
                if (found == null && at.toLocalDate().equals(day(d.getAsJsonObject()))) {
                    found = app;
                }
            }
        }
        if (found != null) {
            JsonObject file = found.getAsJsonObject("Attachment");
            JsonObject row = new JsonObject();
            row.addProperty("FileName", str(file, "FileName"));
            row.addProperty("FileType", str(file, "FileType"));
            JsonArray blob = new JsonArray();
            for (byte b : Base64.getDecoder().decode(str(file, "FileBlob"))) {
                blob.add(b);
            }
            row.add("FileBlob", blob);
            JsonArray list = new JsonArray();
            list.add(row);
            out.add(listKey, list);
        }
        return out;
    }

    // ---- leave application -------------------------------------------------------------------

    /** LeaveApplicationResponseParser: each leave type's availed days and closing balance. */
    private static JsonElement leaveDetail(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement t : server.list("leave", "leaveTypes")) {
            int typeId = num(t.getAsJsonObject(), "LeaveTypeID");
            if (balance(server, num(me, "EmployeeID"), typeId) == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("LeaveType", str(t.getAsJsonObject(), "LeaveType"));
            row.addProperty("Availed", fmt(taken(server, num(me, "EmployeeID"), typeId, "Approved")));
            row.addProperty("ClosingBalance", fmt(closing(server, num(me, "EmployeeID"), typeId)));
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListOfLeaveDetail", rows);
        return out;
    }

    /** LeaveTypeSpinnerResponseParser: the types the requester has a balance of. */
    private static JsonElement leaveTypes(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement t : server.list("leave", "leaveTypes")) {
            JsonObject type = t.getAsJsonObject();
            if (balance(server, num(me, "EmployeeID"), num(type, "LeaveTypeID")) != null) {
                JsonObject row = new JsonObject();
                row.addProperty("LeaveTypeID", num(type, "LeaveTypeID"));
                row.addProperty("LeaveType", str(type, "LeaveType"));
                rows.add(row);
            }
        }
        JsonObject out = result("Success");
        out.add("ListOfLeaveApplicationDataForCombo", rows);
        return out;
    }

    /**
     * LeaveApplicationValidationResponseParser: m_Item1 the type's message, balance and rules,
     * m_Item2 which controls are enabled, m_Item3 which are shown.
     */
    private static JsonElement leaveTypeValidation(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        JsonObject type = leaveType(server, num(req, "LeaveTypeID"));
        JsonObject item1 = new JsonObject();
        JsonObject out = new JsonObject();
        out.add("m_Item1", one(item1));
        if (me == null || type == null || balance(server, num(me, "EmployeeID"), num(type, "LeaveTypeID")) == null) {
            item1.addProperty("Result", me == null ? "Invalid User" : "Please Select Leave Type.");
            return out;
        }
        boolean shortLeave = flag(type, "IsShortLeave");
        boolean halfDay = flag(type, "HalfDay");
        item1.addProperty("Result", "Success");
        item1.addProperty("LeaveTypeMsg", str(type, "LeaveTypeMsg"));
        item1.addProperty("LeaveBalance", fmt(available(server, num(me, "EmployeeID"), num(type, "LeaveTypeID"))));
        item1.addProperty("TakeHalfDay", halfDay ? 1 : 0);
        item1.addProperty("OnlyHalfDay", false);
        item1.addProperty("COAvailableDays", false);
        item1.addProperty("IsShortLeave", shortLeave);
        item1.addProperty("AttachmentRequired", flag(type, "AttachmentRequired"));
        item1.addProperty("AttachmentRequiredAfterLeaveCount", num(type, "AttachmentRequiredAfterLeaveCount"));
        item1.addProperty("lblAppRem", flag(type, "RemarksMandatory"));
        item1.addProperty("lblContNum", flag(type, "ContactNumberMandatory"));
        item1.addProperty("lblContAdd", flag(type, "ContactAddressMandatory"));
        JsonObject shown = new JsonObject();
        for (String key : new String[] {"ApplicantRemarks", "ContactAddress", "ContactNumber", "LeaveDaysFD", "LeaveDaysTD"}) {
            shown.addProperty(key, true);
        }
        for (String key : new String[] {"InTime", "OutTime", "FHShortLeave", "SHShortLeave"}) {
            shown.addProperty(key, shortLeave);
        }
        for (String key : new String[] {"LeaveDaysFDHD", "LeaveDaysTDHD", "RdbFDFH", "RdbFDSH", "RdbTDFH", "RDBTDSH"}) {
            shown.addProperty(key, halfDay);
        }
        shown.addProperty("COAvailableDays", false);
        shown.addProperty("AutoApprove", false);
        shown.addProperty("rdbAuth", false);
        JsonObject enabled = shown.deepCopy();
        enabled.addProperty("ToDate", true);
        out.add("m_Item2", one(enabled));
        out.add("m_Item3", one(shown));
        return out;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /**
     * The days the form asks for: each date from FromDate to ToDate (FromDate alone when ToDate
     * is missing), the from and to date halved when their half-day button is set, a short leave
     * on the half its button names.
     */
    private static List<JsonObject> formDays(JsonObject req, JsonObject type, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<>();
        LocalDate last = to == null ? from : to;
        for (LocalDate d = from; !d.isAfter(last); d = d.plusDays(1)) {
            boolean first = true;
            boolean second = true;
            if (flag(type, "IsShortLeave")) {
                first = !flag(req, "SHShortLeave");
                second = !first;
            } else if (d.equals(from) && flag(req, "LeaveDaysFDHD")) {
                first = !flag(req, "RdbFDSH");
                second = !first;
            } else if (d.equals(last) && flag(req, "LeaveDaysTDHD")) {
                first = !flag(req, "RDBTDSH");
                second = !first;
            }
            JsonObject day = new JsonObject();
            day.addProperty("AtDate", d.toString());
            day.addProperty("FirstHalf", first);
            day.addProperty("SecondHalf", second);
            out.add(day);
        }
        return out;
    }

    /** The failure text of the form's type and dates, or null; toDate also checks the to date. */
    private static String formError(HrPortalServer server, JsonObject req, JsonObject me, JsonObject type,
                                    boolean toDate) {
        LocalDate from = parseDate(str(req, "FromDate"));
        LocalDate to = parseDate(str(req, "ToDate"));
        if (type == null || balance(server, num(me, "EmployeeID"), num(type, "LeaveTypeID")) == null) {
            return "Please Select Leave Type.";
        }
        if (from == null) {
            return "Please Select From Date.";
        }
        if (toDate && to == null) {
            return "Please Select To Date.";
        }
        if (to != null && to.isBefore(from)) {
            return toDate ? "To Date should not be before From Date." : "From Date should not be after To Date.";
        }
        for (JsonObject[] p : days(server, num(me, "EmployeeID"), from, to == null ? from : to)) {
            if (active(p[1])) {
                return "Leave is already applied for " + day(p[1]).format(SHOWN) + ".";
            }
        }
        if (!toDate) {
            return null;
        }
        if (flag(type, "IsShortLeave") && !to.equals(from)) {
            return str(type, "LeaveType") + " is for one day only.";
        }
        if (!flag(type, "HalfDay") && !flag(type, "IsShortLeave")
                && (flag(req, "LeaveDaysFDHD") || flag(req, "LeaveDaysTDHD"))) {
            return "Half Day is not allowed for " + str(type, "LeaveType") + ".";
        }
        double total = total(formDays(req, type, from, to), type);
        if (num(type, "MaxDays") > 0 && total > num(type, "MaxDays")) {
            return str(type, "LeaveType") + " can be taken for at most " + num(type, "MaxDays") + " days at a time.";
        }
        double available = available(server, num(me, "EmployeeID"), num(type, "LeaveTypeID"));
        if (total > available) {
            return "Insufficient leave balance: " + fmt(available) + " day(s) available.";
        }
        return null;
    }

    private static double total(List<JsonObject> days, JsonObject type) {
        return days.stream().mapToDouble(d -> value(type, d)).sum();
    }

    /**
     * FromDateValidationResponseParser / ToDateValidationResponseParser: the balance still
     * available and the days asked for, with the type's half-day and mandatory-field rules.
     */
    private static JsonElement dateValidation(HrPortalServer server, JsonObject req, boolean toDate) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonObject type = leaveType(server, num(req, "LeaveTypeID"));
        String error = formError(server, req, me, type, toDate);
        if (error != null) {
            return result(error);
        }
        JsonObject out = result("Success");
        out.addProperty("LeaveBalance", fmt(available(server, num(me, "EmployeeID"), num(type, "LeaveTypeID"))));
        out.addProperty("TotalDays", fmt(total(formDays(req, type, parseDate(str(req, "FromDate")),
                parseDate(str(req, "ToDate"))), type)));
        out.addProperty("OnlyHalfDay", false);
        out.addProperty("COAvailableDays", false);
        if (toDate) {
            out.addProperty("LeaveTypeMsg", str(type, "LeaveTypeMsg"));
            out.addProperty("RemarksMandatory", flag(type, "RemarksMandatory"));
            out.addProperty("ContactNumberMandatory", flag(type, "ContactNumberMandatory"));
            out.addProperty("ContactAddressMandatory", flag(type, "ContactAddressMandatory"));
            out.addProperty("AttachmentRequired", flag(type, "AttachmentRequired"));
            out.addProperty("AttachmentRequiredAfterLeaveCount", num(type, "AttachmentRequiredAfterLeaveCount"));
        } else {
            out.addProperty("TakeHalfDay", flag(type, "HalfDay") ? 1 : 0);
        }
        return out;
    }

    /**
     * LeaveApplicationResponseParser: checks the whole form again, then records the application
     * with its days pending.
     */
    private static JsonElement submit(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonObject type = leaveType(server, num(req, "LeaveTypeID"));
        String error = formError(server, req, me, type, true);
        if (error != null) {
            return result(error);
        }
        LocalDate from = parseDate(str(req, "FromDate"));
        List<JsonObject> days = formDays(req, type, from, parseDate(str(req, "ToDate")));
        LocalDateTime out = parseDateTime(str(req, "OutTime"), false);
        LocalDateTime in = parseDateTime(str(req, "InTime"), false);
        if (flag(type, "IsShortLeave") && (out == null || in == null)) {
            return result("Please Select Out Time and In Time.");
        }
        if (flag(type, "IsShortLeave") && !in.toLocalTime().isAfter(out.toLocalTime())) {
            return result("In Time should be after Out Time.");
        }
        if (flag(type, "RemarksMandatory") && blank(req, "ApplicantRemarks")) {
            return result("Please Enter Remarks.");
        }
        if (flag(type, "ContactNumberMandatory") && blank(req, "ContactNumber")) {
            return result("Please Enter Contact Number.");
        }
        if (flag(type, "ContactAddressMandatory") && blank(req, "ContactAddres")) {
            return result("Please Enter Contact Address.");
        }
        int after = num(type, "AttachmentRequiredAfterLeaveCount");
        if ((flag(type, "AttachmentRequired") || (after > 0 && total(days, type) > after)) && blank(req, "Attachment")) {
            return result("Please Attach a Supporting Document.");
        }
        JsonArray apps = applications(server);
        int detailId = 0;
        for (JsonElement a : apps) {
            detailId = Math.max(detailId, HrPortalServer.nextId(a.getAsJsonObject().getAsJsonArray("days"),
                    "LeaveApplicationDetailID") - 1);
        }
        JsonObject app = new JsonObject();
        app.addProperty("LeaveApplicationID", HrPortalServer.nextId(apps, "LeaveApplicationID"));
        app.addProperty("EmployeeID", num(me, "EmployeeID"));
        app.addProperty("LeaveTypeID", num(type, "LeaveTypeID"));
        app.addProperty("AppliedOn", now());
        app.addProperty("ApplicantRemarks", str(req, "ApplicantRemarks"));
        app.addProperty("ContactNumber", str(req, "ContactNumber"));
        app.addProperty("ContactAddress", str(req, "ContactAddres"));
        app.addProperty("OutTime", out == null ? null : out.toLocalTime().toString());
        app.addProperty("InTime", in == null ? null : in.toLocalTime().toString());
        if (!blank(req, "Attachment")) {
            JsonObject file = new JsonObject();
            file.addProperty("FileName", str(req, "FileName"));
            file.addProperty("FileType", str(req, "FileType"));
            file.addProperty("FileBlob", str(req, "Attachment"));
            app.add("Attachment", file);
        }
        JsonArray dayArray = new JsonArray();
        for (JsonObject d : days) {
            d.addProperty("LeaveApplicationDetailID", ++detailId);
            d.addProperty("Status", "Pending");
            dayArray.add(d);
        }
        app.add("days", dayArray);
        apps.add(app);
        return result("Success");
    }

    // ---- leave status and balance ------------------------------------------------------------

    /**
     * LeaveStatusResponseParser: with TeamData and no EmployeeCode the employees the requester
     * manages (ListOfEmployeeLeaveStatus); else one employee's days within StartDate..EndDate
     * (ListLeaveStatus).
     */
    private static JsonElement status(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        LocalDate from = parseDate(str(req, "StartDate"));
        LocalDate to = parseDate(str(req, "EndDate"));
        boolean team = flag(req, "TeamData") && blank(req, "EmployeeCode");
        JsonObject e = team ? me : subject(server, req, me);
        String error = e == null ? "Invalid Employee" : rangeError(from, to);
        if (error != null) {
            // The screens read the list's size before they show Result.
            JsonObject out = result(error);
            out.add("ListLeaveStatus", new JsonArray());
            return out;
        }
        if (team) {
            JsonObject out = result("Success");
            out.add("ListOfEmployeeLeaveStatus", employeeRows(server.reports(num(me, "EmployeeID"))));
            return out;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject[] p : days(server, num(e, "EmployeeID"), from, to)) {
            JsonObject app = p[0];
            JsonObject day = p[1];
            String typeName = str(leaveType(server, num(app, "LeaveTypeID")), "LeaveType");
            JsonObject approver = server.employee(num(day, "ApprovedBy"));
            JsonObject row = new JsonObject();
            row.addProperty("SNO", rows.size() + 1);
            row.addProperty("EmployeeCode", str(e, "EmployeeCode"));
            row.addProperty("EmployeeName", str(e, "EmployeeName"));
            row.addProperty("AtDate", jsonDate(day(day)));
            row.addProperty("InTime", str(app, "InTime"));
            row.addProperty("OutTime", str(app, "OutTime"));
            row.addProperty("LeaveStatus", str(day, "Status"));
            row.addProperty("LeaveType1HF", flag(day, "FirstHalf") ? typeName : "-");
            row.addProperty("LeaveType2HF", flag(day, "SecondHalf") ? typeName : "-");
            row.addProperty("LeaveType", typeName);
            row.addProperty("AppliedBy", str(e, "EmployeeName"));
            row.addProperty("AppliedOn", jsonDate(parseDateTime(str(app, "AppliedOn"), false)));
            row.addProperty("ApplicantRemarks", str(app, "ApplicantRemarks"));
            row.addProperty("ApprovedBy", approver == null ? "" : str(approver, "EmployeeName"));
            row.addProperty("ApprovedDate", day.has("ApprovedOn")
                    ? jsonDate(parseDateTime(str(day, "ApprovedOn"), false)) : null);
            row.addProperty("ApproverRemarks", str(day, "ApproverRemarks"));
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListLeaveStatus", array(rows));
        return out;
    }

    /**
     * LeaveBalanceResponseParser: with TeamData and no EmployeeCode the employees the requester
     * manages (ListOfEmployeeLeaveStatus); else one employee's opening, entitlement, availed and
     * closing balance per leave type (ListLeaveBalancedReport).
     */
    private static JsonElement balanceReport(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        if (flag(req, "TeamData") && blank(req, "EmployeeCode")) {
            JsonObject out = result("Success");
            out.add("ListOfEmployeeLeaveStatus", employeeRows(server.reports(num(me, "EmployeeID"))));
            return out;
        }
        JsonObject e = subject(server, req, me);
        if (e == null) {
            return result("Invalid Employee");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement t : server.list("leave", "leaveTypes")) {
            int typeId = num(t.getAsJsonObject(), "LeaveTypeID");
            JsonObject b = balance(server, num(e, "EmployeeID"), typeId);
            if (b == null) {
                continue;
            }
            double opening = b.get("OpeningBalance").getAsDouble();
            double entitlement = b.get("CurrentEntitlement").getAsDouble();
            JsonObject row = new JsonObject();
            row.addProperty("EmployeeName", str(e, "EmployeeName"));
            row.addProperty("EmployeeCode", str(e, "EmployeeCode"));
            row.addProperty("LeaveType", str(t.getAsJsonObject(), "LeaveType"));
            row.addProperty("OpeningBalance", opening);
            row.addProperty("CurrentEntitlement", entitlement);
            row.addProperty("Prorata", entitlement);
            row.addProperty("TotalEntitlement", opening + entitlement);
            row.addProperty("Availed", taken(server, num(e, "EmployeeID"), typeId, "Approved"));
            row.addProperty("ClosingBalance", closing(server, num(e, "EmployeeID"), typeId));
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListLeaveBalancedReport", rows);
        return out;
    }
}

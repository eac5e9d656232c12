/*
 * Stands in for the HR portal's web services of comp-off: status, earn application, approval and cancellation.
 * Data: the "compOff" section of hrportal.json (server.section("compOff")): applications, each an
 * employee's work on a holiday or weekly off (WorkDate, planned InTime/OutTime, Purpose, AppliedOn)
 * and its Status: Pending, then Approved or Rejected by the employee's manager (ApproverID,
 * ApproverRemarks), or Cancelled by the employee. Holidays and weekly offs are attendance's.
 */
package com.example.farsightdemo.server;

import static com.example.farsightdemo.server.HrPortalServer.jsonDateShownInIst;
import static com.example.farsightdemo.server.HrPortalServer.array;
import static com.example.farsightdemo.server.HrPortalServer.blank;
import static com.example.farsightdemo.server.HrPortalServer.jsonDate;
import static com.example.farsightdemo.server.HrPortalServer.num;
import static com.example.farsightdemo.server.HrPortalServer.parseDate;
import static com.example.farsightdemo.server.HrPortalServer.parseDateTime;
import static com.example.farsightdemo.server.HrPortalServer.range;
import static com.example.farsightdemo.server.HrPortalServer.result;
import static com.example.farsightdemo.server.HrPortalServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class CompOffServices {
    private static final String SECTION = "compOff";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);

    private CompOffServices() {
    }

    static void register(HrPortalServer server) {
        server.register("CompOffStatusService.svc/GetCompOffStatusDetails", req -> status(server, req));
        server.register("CompOffEarnApplicationService.svc/GetCompOffEarnApplicationList", req -> apply(server, req));
        server.register("CompOffApprovalService.svc/GetCompOffApprovalDetails", req -> approvals(server, req));
        server.register("CompOffApprovalService.svc/SaveCompOffApprovalDetails", req -> saveApprovals(server, req));
        server.register("CompOffCancellationService.svc/GetCompOffCancellationDetail", req -> cancellable(server, req));
        server.register("CompOffCancellationService.svc/SaveCompOffCancellationDetail", req -> cancel(server, req));
    }

    // ---- data helpers ---------------------------------------------------------------------------

    private static JsonArray applications(HrPortalServer server) {
        return server.list(SECTION, "applications");
    }

    private static LocalDate workDate(JsonObject app) {
        return LocalDate.parse(str(app, "WorkDate"));
    }

    private static LocalDateTime at(JsonObject app, String timeKey) {
        return workDate(app).atTime(LocalTime.parse(str(app, timeKey)));
    }

    /** The stored application a save's list item names by its COEApplicationID. */
    private static JsonObject application(HrPortalServer server, JsonObject item) {
        return HrPortalServer.find(applications(server), "COEApplicationID", num(item, "COEApplicationID"));
    }

    private static boolean hasStatus(JsonObject app, String... statuses) {
        return List.of(statuses).contains(str(app, "Status"));
    }

    /** A full day for 8 planned hours, else half a day; nothing once rejected or cancelled. */
    private static String earnedDays(JsonObject app) {
        if (hasStatus(app, "Rejected", "Cancelled")) {
            return "0";
        }
        return Duration.between(at(app, "InTime"), at(app, "OutTime")).toMinutes() >= 8 * 60 ? "1" : "0.5";
    }

    /** The applications of one employee (0: the employees this approver manages) in [from, to] with a status. */
    private static List<JsonObject> find(HrPortalServer server, int employeeId, int approverId, LocalDate from,
                                         LocalDate to, String... statuses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : applications(server)) {
            JsonObject app = e.getAsJsonObject();
            int owner = num(app, "EmployeeID");
            if ((employeeId != 0 ? owner == employeeId : server.manages(approverId, owner))
                    && !workDate(app).isBefore(from) && !workDate(app).isAfter(to) && hasStatus(app, statuses)) {
                out.add(app);
            }
        }
        out.sort((a, b) -> workDate(a).compareTo(workDate(b)));
        return out;
    }

    /** The list items a save sends whose flag key holds 1. */
    private static List<JsonObject> marked(JsonObject req, String listKey, String flagKey) {
        List<JsonObject> out = new ArrayList<>();
        if (req.has(listKey) && req.get(listKey).isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray(listKey)) {
                if (num(e.getAsJsonObject(), flagKey) == 1) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    // ---- methods --------------------------------------------------------------------------------

    /**
     * CompOffResponseParser: ListOfCompOffStatus, the requester's applications whose work date lies
     * within LeaveYearStartDate..LeaveYearEndDate, every status. ApprovedBy names who decided, or
     * while pending the manager who will.
     */
    private static JsonElement status(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        LocalDate[] range = range(req, "LeaveYearStartDate", "LeaveYearEndDate");
        if (range == null) {
            return result("Invalid Date Range");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject app : find(server, num(me, "EmployeeID"), 0, range[0], range[1],
                "Pending", "Approved", "Rejected", "Cancelled")) {
            int approverId = num(app, "ApproverID") != 0 ? num(app, "ApproverID") : num(me, "ManagerID");
            JsonObject approver = server.employee(approverId);
            JsonObject row = new JsonObject();
            row.addProperty("ApplicantRemarks", str(app, "Purpose"));
            row.addProperty("ApprovedBy", approver == null ? "" : str(approver, "EmployeeName"));
            row.addProperty("ApproverRemarks", str(app, "ApproverRemarks"));
            row.addProperty("AtDate", jsonDateShownInIst(workDate(app).atStartOfDay()));
            row.addProperty("CompOffStatus", str(app, "Status"));
            row.addProperty("EarnedDays", earnedDays(app));
            row.addProperty("EmployeeCode", str(me, "EmployeeCode"));
            row.addProperty("EmployeeName", str(me, "EmployeeName"));
            row.addProperty("InTime", jsonDateShownInIst(at(app, "InTime")));
            row.addProperty("OutTime", jsonDateShownInIst(at(app, "OutTime")));
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListOfCompOffStatus", array(rows));
        return out;
    }

    /**
     * CompOffEarnApplicationResponseParser: applies for a comp-off for work planned on WorkOnDate
     * between PlannedInTime and PlannedOutTime (at least 4 hours), a holiday or weekly off of the
     * requester not applied for already. ErrorMessage carries the text of a success.
     */
    private static JsonElement apply(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        LocalDate day = parseDate(str(req, "WorkOnDate"));
        LocalDateTime in = parseDateTime(str(req, "PlannedInTime"), false);
        LocalDateTime out = parseDateTime(str(req, "PlannedOutTime"), false);
        if (day == null) {
            return result("Please Select Work On Date");
        }
        if (in == null) {
            return result("Please Select In Time");
        }
        if (out == null) {
            return result("Please Select Out Time");
        }
        if (blank(req, "Purpose")) {
            return result("Please Enter Purpose");
        }
        LocalTime inTime = in.toLocalTime().withSecond(0).withNano(0);
        LocalTime outTime = out.toLocalTime().withSecond(0).withNano(0);
        if (!outTime.isAfter(inTime)) {
            return result("Out Time must be after In Time");
        }
        if (Duration.between(inTime, outTime).toMinutes() < 4 * 60) {
            return result("Planned work must be at least 4 hours");
        }
        int id = num(me, "EmployeeID");
        String holiday = AttendanceServices.holidays(server, day.getYear()).get(day);
        boolean weeklyOff = AttendanceServices.weeklyOffDays(server, id).contains(day.getDayOfWeek());
        if (holiday == null && !weeklyOff) {
            return result("Comp Off can be earned only on a Holiday or Weekly Off");
        }
        if (!find(server, id, 0, day, day, "Pending", "Approved").isEmpty()) {
            return result("Comp Off is already applied for this date");
        }
        JsonArray apps = applications(server);
        JsonObject app = new JsonObject();
        app.addProperty("COEApplicationID", HrPortalServer.nextId(apps, "COEApplicationID"));
        app.addProperty("EmployeeID", id);
        app.addProperty("WorkDate", day.toString());
        app.addProperty("InTime", inTime.toString());
        app.addProperty("OutTime", outTime.toString());
        app.addProperty("Purpose", str(req, "Purpose"));
        app.addProperty("AppliedOn", LocalDate.now().toString());
        app.addProperty("Status", "Pending");
        app.addProperty("ApproverID", 0);
        app.addProperty("ApproverRemarks", "");
        apps.add(app);
        String type = holiday != null ? "Holiday" : "Weekly Off";
        JsonObject answer = result("Success");
        answer.addProperty("CompOffType", type);
        answer.addProperty("LblHolidayOrWeekOff", holiday != null ? holiday
                : day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
        answer.addProperty("ErrorMessage", "Comp Off applied for " + DAY.format(day) + " (" + type + ")");
        return answer;
    }

    /**
     * CompOffApprovalDetailsResponseParser: ListCompOffApproval, the pending applications of the
     * employees the requester manages with a work date within FromDate..ToDate.
     */
    private static JsonElement approvals(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        LocalDate[] range = range(req, "FromDate", "ToDate");
        if (range == null) {
            return result("Invalid Date Range");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject app : find(server, 0, num(me, "EmployeeID"), range[0], range[1], "Pending")) {
            JsonObject e = server.employee(num(app, "EmployeeID"));
            JsonObject row = new JsonObject();
            row.addProperty("COEApplicationID", num(app, "COEApplicationID"));
            row.addProperty("CompanyID", num(e, "CompanyID"));
            row.addProperty("EmployeeID", num(e, "EmployeeID"));
            row.addProperty("EmployeeName", str(e, "EmployeeName"));
            row.addProperty("EmployeeCode", str(e, "EmployeeCode"));
            row.addProperty("AtDate", jsonDateShownInIst(workDate(app).atStartOfDay()));
            row.addProperty("InTime", jsonDateShownInIst(at(app, "InTime")));
            row.addProperty("OutTime", jsonDateShownInIst(at(app, "OutTime")));
            row.addProperty("ApplicationDate",
                    jsonDateShownInIst(LocalDate.parse(str(app, "AppliedOn")).atStartOfDay()));
            row.addProperty("ApplicantRemarks", str(app, "Purpose"));
            row.addProperty("ApproverRemarks", "");
            row.addProperty("ConnStr", "");
            row.addProperty("TimeOfficeMonthEnd", false);
            row.addProperty("Rejected", 0);
            row.addProperty("Approved", 0);
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListCompOffApproval", array(rows));
        return out;
    }

    /**
     * SaveCompOffApprovalDetailsResponseParser: approves or rejects the entries of
     * ApproveRejectCompOffList marked Approved or Rejected (1), pending applications of employees
     * the requester manages; a rejection needs remarks.
     */
    private static JsonElement saveApprovals(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        List<JsonObject> decided = marked(req, "ApproveRejectCompOffList", "Approved");
        decided.addAll(marked(req, "ApproveRejectCompOffList", "Rejected"));
        if (decided.isEmpty()) {
            return result("Please Approve or Reject at least one Comp Off");
        }
        for (JsonObject item : decided) {
            JsonObject app = application(server, item);
            if (app == null || !server.manages(num(me, "EmployeeID"), num(app, "EmployeeID"))) {
                return result("Invalid Comp Off Application");
            }
            if (!hasStatus(app, "Pending")) {
                return result("Comp Off is already processed");
            }
            if (num(item, "Rejected") == 1 && blank(item, "ApproverRemarks")) {
                return result("Please Enter Remarks for the Rejected Comp Off");
            }
        }
        for (JsonObject item : decided) {
            JsonObject app = application(server, item);
            app.addProperty("Status", num(item, "Approved") == 1 ? "Approved" : "Rejected");
            app.addProperty("ApproverID", num(me, "EmployeeID"));
            app.addProperty("ApproverRemarks", str(item, "ApproverRemarks"));
        }
        return result("Success");
    }

    /**
     * LeaveCancellationResponseParser: _ListofCompoffCancellation, the requester's pending or
     * approved applications with a work date within FromDate..ToDate. In and out times go as text:
     * the rows show them as they come.
     */
    private static JsonElement cancellable(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        LocalDate[] range = range(req, "FromDate", "ToDate");
        if (range == null) {
            return result("Invalid Date Range");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject app : find(server, num(me, "EmployeeID"), 0, range[0], range[1], "Pending", "Approved")) {
            JsonObject row = new JsonObject();
            row.addProperty("ApplicantRemarks", str(app, "Purpose"));
            row.addProperty("Approved", hasStatus(app, "Approved") ? 1 : 0);
            row.addProperty("AtDate", jsonDate(workDate(app)));
            row.addProperty("COEApplicationID", num(app, "COEApplicationID"));
            row.addProperty("Cancel", 0);
            row.addProperty("CompanyID", num(me, "CompanyID"));
            row.addProperty("EmployeeCode", str(me, "EmployeeCode"));
            row.addProperty("EmployeeID", num(me, "EmployeeID"));
            row.addProperty("EmployeeName", str(me, "EmployeeName"));
            row.addProperty("InTime", str(app, "InTime"));
            row.addProperty("LeaveType", "Comp Off");
            row.addProperty("OutTime", str(app, "OutTime"));
            row.addProperty("TimeOfficeMonthEnd", false);
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("_ListofCompoffCancellation", array(rows));
        return out;
    }

    /** LeaveCancellationResponseParser (Result): cancels the requester's entries marked Cancel (1). */
    private static JsonElement cancel(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        List<JsonObject> ticked = marked(req, "_ListofCompoffCancellation", "Cancel");
        if (ticked.isEmpty()) {
            return result("Please select at least one Comp Off to cancel");
        }
        for (JsonObject item : ticked) {
            JsonObject app = application(server, item);
            if (app == null || num(app, "EmployeeID") != num(me, "EmployeeID")
                    || !hasStatus(app, "Pending", "Approved")) {
                return result("Invalid Comp Off Application");
            }
        }
        for (JsonObject item : ticked) {
            application(server, item)
                    .addProperty("Status", "Cancelled");
        }
        return result("Success");
    }
}

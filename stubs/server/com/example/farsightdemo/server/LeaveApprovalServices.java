/*
 * Stands in for the HR portal's web services of leave approval and leave cancellation.
 * Data: the leave applications of the "leave" section (through LeaveServices' helpers), whose days
 * these methods approve, reject and cancel, and the "leaveApproval" section of hrportal.json
 * (server.section("leaveApproval")): cancellations, the employees' requests to cancel days of their
 * leave, each "In Process" until their manager approves ("Approved": the day is cancelled) or
 * rejects ("Reject") it.
 */
package com.example.farsightdemo.server;

import static com.example.farsightdemo.server.HrPortalServer.blank;
import static com.example.farsightdemo.server.HrPortalServer.flag;
import static com.example.farsightdemo.server.HrPortalServer.jsonDate;
import static com.example.farsightdemo.server.HrPortalServer.num;
import static com.example.farsightdemo.server.HrPortalServer.parseDate;
import static com.example.farsightdemo.server.HrPortalServer.parseDateTime;
import static com.example.farsightdemo.server.HrPortalServer.result;
import static com.example.farsightdemo.server.HrPortalServer.str;
import static com.example.farsightdemo.server.LeaveServices.active;
import static com.example.farsightdemo.server.LeaveServices.day;
import static com.example.farsightdemo.server.LeaveServices.dayDesc;
import static com.example.farsightdemo.server.LeaveServices.days;
import static com.example.farsightdemo.server.LeaveServices.leaveType;
import static com.example.farsightdemo.server.LeaveServices.now;
import static com.example.farsightdemo.server.LeaveServices.rangeError;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class LeaveApprovalServices {
    private LeaveApprovalServices() {
    }

    static void register(HrPortalServer server) {
        server.register("LeaveApprovalService.svc/GetLeaveApprovalInfo", req -> approvalEmployees(server, req));
        server.register("LeaveApprovalService.svc/GetLeaveApprovalList", req -> approvalDays(server, req));
        server.register("LeaveApprovalService.svc/ApproveRejectLeaveList", req -> approveReject(server, req));
        server.register("LeaveApprovalService.svc/GetLeaveApprovalAttachmentList",
                req -> LeaveServices.attachments(server, req, "_ResponseLeaveApprovalAttachmentList"));
        server.register("LeaveCancellationService.svc/GetLeaveCancellationDetail", req -> cancellationDetail(server, req));
        server.register("LeaveCancellationService.svc/LeaveCancellationSubmit", req -> cancel(server, req));
        server.register("LeaveCancellationService.svc/GetLeaveCancellationAttachmentList",
                req -> LeaveServices.attachments(server, req, "_ResponseLeaveCancellationAttachmentList"));
        server.register("LeaveCancellationApplication.svc/GetLeaveCancellationApplication",
                req -> cancelApplications(server, req));
        server.register("LeaveCancellationApplication.svc/GetLeaveCancellationApplicationCancelDetail",
                req -> cancelApplicationDays(server, req));
        server.register("LeaveCancellationApplication.svc/SaveLeaveCancellationApplication",
                req -> saveCancelApplication(server, req));
        server.register("LeaveCancellationApprovalService.svc/GetLeaveCancellationApprovalDetail",
                req -> cancellationRequests(server, req));
        server.register("LeaveCancellationApprovalService.svc/SaveApproveRejectLeaveCancellationDetail",
                req -> approveRejectCancellations(server, req));
    }

    private static JsonArray cancellations(HrPortalServer server) {
        return server.list("leaveApproval", "cancellations");
    }

    /** {application, day} of a leave day by its LeaveApplicationDetailID, or null. */
    private static JsonObject[] dayById(HrPortalServer server, int detailId) {
        for (JsonElement a : LeaveServices.applications(server)) {
            for (JsonElement d : a.getAsJsonObject().getAsJsonArray("days")) {
                if (num(d.getAsJsonObject(), "LeaveApplicationDetailID") == detailId) {
                    return new JsonObject[] {a.getAsJsonObject(), d.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private static boolean cancellationOpen(HrPortalServer server, JsonObject day) {
        for (JsonElement c : cancellations(server)) {
            if (num(c.getAsJsonObject(), "LeaveApplicationDetailID") == num(day, "LeaveApplicationDetailID")
                    && "In Process".equals(str(c.getAsJsonObject(), "Status"))) {
                return true;
            }
        }
        return false;
    }

    /** A day that may still be cancelled: pending or approved, with no cancellation in process. */
    private static boolean cancellable(HrPortalServer server, JsonObject day) {
        return active(day) && !cancellationOpen(server, day);
    }

    private static void decide(JsonObject target, String status, JsonObject approver, String remarks) {
        target.addProperty("Status", status);
        target.addProperty("ApprovedBy", num(approver, "EmployeeID"));
        target.addProperty("ApprovedOn", now());
        target.addProperty("ApproverRemarks", remarks);
    }

    private static void cancelDay(JsonObject day, JsonObject by, String remarks) {
        day.addProperty("Status", "Cancel");
        day.addProperty("CancelledBy", num(by, "EmployeeID"));
        day.addProperty("CancelledOn", now());
        day.addProperty("CancellationRemarks", remarks);
    }

    // ---- leave approval ----------------------------------------------------------------------

    /** LeaveAppruvalInfoResponseParser: the employees managed with days pending in the range. */
    private static JsonElement approvalEmployees(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        LocalDate from = parseDate(str(req, "LeaveStartDate"));
        LocalDate to = parseDate(str(req, "LeaveEndDate"));
        String error = rangeError(from, to);
        if (error != null) {
            return result(error);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject e : server.reports(num(me, "EmployeeID"))) {
            long pending = days(server, num(e, "EmployeeID"), from, to).stream()
                    .filter(p -> "Pending".equals(str(p[1], "Status"))).count();
            if (pending > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("SNO", rows.size() + 1);
                row.addProperty("EmployeeID", num(e, "EmployeeID"));
                row.addProperty("EmployeeCode", str(e, "EmployeeCode"));
                row.addProperty("EmployeeName", str(e, "EmployeeName"));
                row.addProperty("LeaveCount", pending);
                rows.add(row);
            }
        }
        JsonObject out = result("Success");
        out.add("ListLeaveApproval", rows);
        return out;
    }

    /** UserLeaveApprovalResponseParser: SelectedEmployeeID's pending days in the range. */
    private static JsonElement approvalDays(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonObject e = server.employee(num(req, "SelectedEmployeeID"));
        if (e == null || !server.manages(num(me, "EmployeeID"), num(e, "EmployeeID"))) {
            return result("Invalid Employee");
        }
        LocalDate from = parseDate(str(req, "LeaveStartDate"));
        LocalDate to = parseDate(str(req, "LeaveEndDate"));
        String error = rangeError(from, to);
        if (error != null) {
            return result(error);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject[] p : days(server, num(e, "EmployeeID"), from, to)) {
            if (!"Pending".equals(str(p[1], "Status"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("SNO", rows.size() + 1);
            row.addProperty("EmployeeID", num(e, "EmployeeID"));
            row.addProperty("EmployeeCode", str(e, "EmployeeCode"));
            row.addProperty("EmployeeName", str(e, "EmployeeName"));
            row.addProperty("LeaveAppliedDate", jsonDate(parseDateTime(str(p[0], "AppliedOn"), false)));
            row.addProperty("LeaveType", str(leaveType(server, num(p[0], "LeaveTypeID")), "LeaveType"));
            row.addProperty("LeaveDay", dayDesc(p[1]));
            row.addProperty("InTime", str(p[0], "InTime"));
            row.addProperty("OutTime", str(p[0], "OutTime"));
            row.addProperty("ApplicantRemarks", str(p[0], "ApplicantRemarks"));
            row.addProperty("ApproverRemarks", "");
            row.addProperty("Approved", false);
            row.addProperty("Reject", false);
            row.addProperty("AtDate", jsonDate(day(p[1])));
            row.addProperty("ApprovalLevel", 1);
            row.addProperty("LeaveApplicationID", num(p[0], "LeaveApplicationID"));
            row.addProperty("FullDay", flag(p[1], "FirstHalf") && flag(p[1], "SecondHalf"));
            row.addProperty("FirstHalf", flag(p[1], "FirstHalf"));
            row.addProperty("SecondHalf", flag(p[1], "SecondHalf"));
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListLeaveApproval", rows);
        return out;
    }

    /**
     * ApproveRejectLeaveListResponseParser: each pending day marked Approved (which wins) or
     * Reject becomes Approved or Rejected, with its own remarks or else ApproverAllRemarks; a
     * rejection needs remarks.
     */
    private static JsonElement approveReject(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        List<JsonObject[]> decided = new ArrayList<>();
        JsonArray items = req.has("ApproveRejectLeaveList") ? req.getAsJsonArray("ApproveRejectLeaveList") : new JsonArray();
        for (JsonElement x : items) {
            JsonObject item = x.getAsJsonObject();
            if (!flag(item, "Approved") && !flag(item, "Reject")) {
                continue;
            }
            JsonObject app = HrPortalServer.find(LeaveServices.applications(server), "LeaveApplicationID",
                    num(item, "LeaveApplicationID"));
            JsonObject day = null;
            for (JsonObject[] p : app == null ? List.<JsonObject[]>of()
                    : days(server, num(app, "EmployeeID"), parseDate(str(item, "AtDate")), parseDate(str(item, "AtDate")))) {
                day = p[0] == app ? p[1] : day;
            }
            if (day == null || !"Pending".equals(str(day, "Status"))
                    || !server.manages(num(me, "EmployeeID"), num(app, "EmployeeID"))) {
                return result("Invalid Leave Day");
            }
            String remarks = blank(item, "ApproverRemarks") ? str(req, "ApproverAllRemarks") : str(item, "ApproverRemarks");
            if (!flag(item, "Approved") && (remarks == null || remarks.trim().isEmpty())) {
                return result("Please Enter Remarks for the Rejected Leave.");
            }
            JsonObject decision = new JsonObject();
            decision.addProperty("Status", flag(item, "Approved") ? "Approved" : "Rejected");
            decision.addProperty("ApproverRemarks", remarks == null ? "" : remarks.trim());
            decided.add(new JsonObject[] {day, decision});
        }
        if (decided.isEmpty()) {
            return result("Please Select Approve or Reject.");
        }
        for (JsonObject[] d : decided) {
            decide(d[0], str(d[1], "Status"), me, str(d[1], "ApproverRemarks"));
        }
        return result("Success");
    }

    // ---- leave cancellation by the manager ---------------------------------------------------

    /**
     * LeaveCancellationResponseParser: without EmployeeCode the employees managed with leave in
     * the range (ListLeaveCancellationDetail); with it, that employee's days still on leave
     * (ListLeaveCancellationDetailAll).
     */
    private static JsonElement cancellationDetail(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        LocalDate from = parseDate(str(req, "FromDate"));
        LocalDate to = parseDate(str(req, "ToDate"));
        String error = rangeError(from, to);
        if (error != null) {
            return result(error);
        }
        JsonObject out = result("Success");
        if (blank(req, "EmployeeCode")) {
            List<JsonObject> employees = new ArrayList<>();
            for (JsonObject e : server.reports(num(me, "EmployeeID"))) {
                if (days(server, num(e, "EmployeeID"), from, to).stream().anyMatch(p -> cancellable(server, p[1]))) {
                    employees.add(e);
                }
            }
            out.add("ListLeaveCancellationDetail", LeaveServices.employeeRows(employees));
            return out;
        }
        JsonObject e = LeaveServices.employeeByCode(server, str(req, "EmployeeCode"));
        if (e == null || !server.manages(num(me, "EmployeeID"), num(e, "EmployeeID"))) {
            return result("Invalid Employee");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject[] p : days(server, num(e, "EmployeeID"), from, to)) {
            if (!cancellable(server, p[1])) {
                continue;
            }
            JsonObject type = leaveType(server, num(p[0], "LeaveTypeID"));
            JsonObject row = new JsonObject();
            row.addProperty("CompanyID", num(e, "CompanyID"));
            row.addProperty("EmployeeCode", str(e, "EmployeeCode"));
            row.addProperty("EmployeeName", str(e, "EmployeeName"));
            row.addProperty("EmployeeID", num(e, "EmployeeID"));
            row.addProperty("LeaveApplicationID", num(p[0], "LeaveApplicationID"));
            row.addProperty("LeaveTypeID", num(p[0], "LeaveTypeID"));
            row.addProperty("LeaveApplicationDetailID", num(p[1], "LeaveApplicationDetailID"));
            row.addProperty("ApplicantRemarks", "");
            row.addProperty("Approved", "Approved".equals(str(p[1], "Status")));
            row.addProperty("LeaveType", str(type, "LeaveType"));
            row.addProperty("FirstHalf", flag(p[1], "FirstHalf"));
            row.addProperty("SecondHalf", flag(p[1], "SecondHalf"));
            row.addProperty("AtDate", jsonDate(day(p[1])));
            row.addProperty("Cancel", false);
            row.addProperty("AllowCancel", true);
            row.addProperty("LeaveDayDesc", "Full Day".equals(dayDesc(p[1])) ? "Full Day" : "Half Day");
            row.addProperty("LeaveDays", LeaveServices.value(type, p[1]));
            row.addProperty("ApprovalLevel", 1);
            row.addProperty("TimeOfficeMonthEnd", false);
            row.addProperty("InTime", str(p[0], "InTime"));
            row.addProperty("OutTime", str(p[0], "OutTime"));
            rows.add(row);
        }
        out.add("ListLeaveCancellationDetailAll", rows);
        return out;
    }

    /** LeaveCancellationSubmitResponseParser: cancels each ticked day, which needs remarks. */
    private static JsonElement cancel(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        List<JsonObject[]> ticked = new ArrayList<>();
        JsonArray items = req.has("ListRequestLeaveCancellationAll")
                ? req.getAsJsonArray("ListRequestLeaveCancellationAll") : new JsonArray();
        for (JsonElement x : items) {
            JsonObject item = x.getAsJsonObject();
            if (!flag(item, "Cancel")) {
                continue;
            }
            JsonObject[] p = dayById(server, num(item, "LeaveApplicationDetailID"));
            if (p == null || !cancellable(server, p[1]) || !server.manages(num(me, "EmployeeID"), num(p[0], "EmployeeID"))) {
                return result("Invalid Leave Day");
            }
            if (blank(item, "ApplicantRemarks")) {
                return result("Please Enter Cancellation Remarks.");
            }
            ticked.add(new JsonObject[] {p[1], item});
        }
        if (ticked.isEmpty()) {
            return result("Please Select Leave to Cancel.");
        }
        for (JsonObject[] t : ticked) {
            cancelDay(t[0], me, str(t[1], "ApplicantRemarks").trim());
        }
        return result("Success");
    }

    // ---- leave cancellation applied for by the employee --------------------------------------

    /** LeaveCancellationApplicationResParser: the requester's applications with days still cancellable. */
    private static JsonElement cancelApplications(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement a : LeaveServices.applications(server)) {
            JsonObject app = a.getAsJsonObject();
            JsonArray days = app.getAsJsonArray("days");
            if (num(app, "EmployeeID") != num(me, "EmployeeID")
                    || days.asList().stream().noneMatch(d -> cancellable(server, d.getAsJsonObject()))) {
                continue;
            }
            JsonObject type = leaveType(server, num(app, "LeaveTypeID"));
            JsonObject row = new JsonObject();
            row.addProperty("LeaveApplicationID", num(app, "LeaveApplicationID"));
            row.addProperty("LeaveAppliedDate", jsonDate(parseDateTime(str(app, "AppliedOn"), false)));
            row.addProperty("StartDate", jsonDate(day(days.get(0).getAsJsonObject())));
            row.addProperty("EndDate", jsonDate(day(days.get(days.size() - 1).getAsJsonObject())));
            row.addProperty("LeaveType", str(type, "LeaveType"));
            row.addProperty("LeaveDays",
                    days.asList().stream().mapToDouble(d -> LeaveServices.value(type, d.getAsJsonObject())).sum());
            rows.add(row);
        }
        JsonObject out = result(rows.isEmpty() ? "No Record Found" : "Success");
        out.add("_ListofLeaveCancellation", rows);
        return out;
    }

    /** LeaveCancellationApplicationResParser: the cancellable days of one of the requester's applications. */
    private static JsonElement cancelApplicationDays(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonObject app = HrPortalServer.find(LeaveServices.applications(server), "LeaveApplicationID",
                num(req, "LeaveApplicationID"));
        if (app == null || num(app, "EmployeeID") != num(me, "EmployeeID")) {
            return result("Invalid Leave Application");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement d : app.getAsJsonArray("days")) {
            JsonObject day = d.getAsJsonObject();
            if (!cancellable(server, day)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("AtDate", jsonDate(day(day)));
            row.addProperty("Cancel", false);
            row.addProperty("CancellationRemarks", "");
            row.addProperty("FirstHalf", flag(day, "FirstHalf"));
            row.addProperty("SecondHalf", flag(day, "SecondHalf"));
            row.addProperty("LeaveApplicationDetailID", num(day, "LeaveApplicationDetailID"));
            row.addProperty("LeaveApplicationID", num(app, "LeaveApplicationID"));
            row.addProperty("LeaveDays", LeaveServices.value(leaveType(server, num(app, "LeaveTypeID")), day));
            row.addProperty("LeaveRemarks", str(app, "ApplicantRemarks"));
            row.addProperty("Status", str(day, "Status"));
            rows.add(row);
        }
        JsonObject out = result(rows.isEmpty() ? "No Record Found" : "Success");
        out.add("_ListOfCancellationDetail", rows);
        return out;
    }

    /** LeaveCancellationApplicationResParser: a cancellation request, in process, for each ticked day. */
    private static JsonElement saveCancelApplication(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        List<JsonObject> ticked = new ArrayList<>();
        JsonArray items = req.has("_ListOfCancellationDetail") ? req.getAsJsonArray("_ListOfCancellationDetail") : new JsonArray();
        for (JsonElement x : items) {
            JsonObject item = x.getAsJsonObject();
            if (!flag(item, "Cancel")) {
                continue;
            }
            JsonObject[] p = dayById(server, num(item, "LeaveApplicationDetailID"));
            if (p == null || num(p[0], "EmployeeID") != num(me, "EmployeeID") || !cancellable(server, p[1])) {
                return result("Invalid Leave Day");
            }
            if (blank(item, "CancellationRemarks")) {
                return result("Please Enter Cancellation Remarks.");
            }
            ticked.add(item);
        }
        if (ticked.isEmpty()) {
            return result("Please Select a Day to Cancel.");
        }
        JsonArray requests = cancellations(server);
        for (JsonObject item : ticked) {
            JsonObject c = new JsonObject();
            c.addProperty("LeaveCancelApplicationID", HrPortalServer.nextId(requests, "LeaveCancelApplicationID"));
            c.addProperty("LeaveApplicationDetailID", num(item, "LeaveApplicationDetailID"));
            c.addProperty("CancellationRemarks", str(item, "CancellationRemarks").trim());
            c.addProperty("RequestedOn", now());
            c.addProperty("Status", "In Process");
            requests.add(c);
        }
        return result("Success");
    }

    // ---- leave cancellation approval ---------------------------------------------------------

    /** LeaveCancelApprovalListReponseParser: requests in process of the employees managed, for days in the range. */
    private static JsonElement cancellationRequests(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        LocalDate from = parseDate(str(req, "FromDate"));
        LocalDate to = parseDate(str(req, "ToDate"));
        String error = rangeError(from, to);
        if (error != null) {
            return result(error);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement x : cancellations(server)) {
            JsonObject c = x.getAsJsonObject();
            JsonObject[] p = dayById(server, num(c, "LeaveApplicationDetailID"));
            LocalDate at = day(p[1]);
            if (!"In Process".equals(str(c, "Status")) || !server.manages(num(me, "EmployeeID"), num(p[0], "EmployeeID"))
                    || at.isBefore(from) || at.isAfter(to)) {
                continue;
            }
            JsonObject e = server.employee(num(p[0], "EmployeeID"));
            JsonObject type = leaveType(server, num(p[0], "LeaveTypeID"));
            JsonObject row = new JsonObject();
            row.addProperty("LeaveCancelApplicationID", String.valueOf(num(c, "LeaveCancelApplicationID")));
            row.addProperty("CompanyID", num(e, "CompanyID"));
            row.addProperty("EmployeeID", num(e, "EmployeeID"));
            row.addProperty("EmployeeCode", str(e, "EmployeeCode"));
            row.addProperty("EmployeeName", str(e, "EmployeeName"));
            row.addProperty("AtDate", at.format(LeaveServices.SHOWN));
            row.addProperty("LeaveApplicationID", num(p[0], "LeaveApplicationID"));
            row.addProperty("LeaveApplicationDetailID", num(p[1], "LeaveApplicationDetailID"));
            row.addProperty("LeaveTypeID", num(type, "LeaveTypeID"));
            row.addProperty("LeaveTypeCode", str(type, "LeaveTypeCode"));
            row.addProperty("FirstHalf", flag(p[1], "FirstHalf"));
            row.addProperty("SecondHalf", flag(p[1], "SecondHalf"));
            row.addProperty("ApplicantRemarks", str(c, "CancellationRemarks"));
            row.addProperty("ApproverRemarks", "");
            row.addProperty("LeaveStatus", str(c, "Status"));
            row.addProperty("Approved", false);
            row.addProperty("Reject", false);
            row.addProperty("ConveyanceRequired", false);
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("_ListResponseLeaveCancellationApproval", rows);
        return out;
    }

    /**
     * LeaveCancelApprovalListReponseParser: each request marked Approved (which wins) or Reject is
     * decided; an approved one cancels its day.
     */
    private static JsonElement approveRejectCancellations(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        List<JsonObject[]> decided = new ArrayList<>();
        JsonArray items = req.has("_ListResponseLeaveCancellationApproval")
                ? req.getAsJsonArray("_ListResponseLeaveCancellationApproval") : new JsonArray();
        for (JsonElement x : items) {
            JsonObject item = x.getAsJsonObject();
            if (!flag(item, "Approved") && !flag(item, "Reject")) {
                continue;
            }
            JsonObject c = HrPortalServer.find(cancellations(server), "LeaveCancelApplicationID",
                    num(item, "LeaveCancelApplicationID"));
            JsonObject[] p = c == null ? null : dayById(server, num(c, "LeaveApplicationDetailID"));
            if (p == null || !"In Process".equals(str(c, "Status"))
                    || !server.manages(num(me, "EmployeeID"), num(p[0], "EmployeeID"))) {
                return result("Invalid Cancellation");
            }
            decided.add(new JsonObject[] {c, p[1], item});
        }
        if (decided.isEmpty()) {
            return result("Please Select Approve or Reject.");
        }
        for (JsonObject[] d : decided) {
            String remarks = str(d[2], "ApproverRemarks") == null ? "" : str(d[2], "ApproverRemarks");
            boolean approved = flag(d[2], "Approved");
            decide(d[0], approved ? "Approved" : "Reject", me, remarks);
            if (approved) {
                cancelDay(d[1], me, str(d[0], "CancellationRemarks"));
            }
        }
        return result("Success");
    }
}

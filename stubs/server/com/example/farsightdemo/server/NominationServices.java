/*
 * Stands in for the HR portal's web services of training nomination, nomination approval and
 * training status: TrainingNomination.svc (a nomination's code, approvers, trainings, nominees and
 * save; the approvers' list, decisions and history) and TrainingStatusService.svc (month and year
 * lists, an employee's trainings in a month).
 * Data: the "nomination" section of hrportal.json (server.section("nomination")): trainings,
 * nominations, their nominees (details) and the decisions taken on them.
 */
package com.example.farsightdemo.server;

import static com.example.farsightdemo.server.HrPortalServer.array;
import static com.example.farsightdemo.server.HrPortalServer.blank;
import static com.example.farsightdemo.server.HrPortalServer.find;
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
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

final class NominationServices {
    private NominationServices() {
    }

    private static final String SVC = "TrainingNomination.svc/";
    /** The form of the dates the screens show as they come (training date, decision date). */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);

    static void register(HrPortalServer server) {
        server.register(SVC + "GetTrainingNominationCode", req -> code(server, req));
        server.register(SVC + "GetTrainingNominationApproverDetail", req -> approvers(server, req));
        server.register(SVC + "GetTrainingNominationList", req -> trainings(server, req));
        server.register(SVC + "GetTrainingData", req -> training(server, req));
        server.register(SVC + "GetTrainingNominationEmployeeList", req -> nominees(server, req));
        server.register(SVC + "SaveTrainingNomination", req -> save(server, req));
        server.register(SVC + "GetTrainingNominationDetailsForApproval", req -> forApproval(server, req));
        server.register(SVC + "SaveTrainingNominationDetails", req -> decide(server, req));
        server.register("TrainingStatusService.svc/GetMonthYearCombo", req -> monthYear(server, req));
        server.register("TrainingStatusService.svc/GetTrainingStatusRecord", req -> status(server, req));
    }

    private static JsonArray data(HrPortalServer server, String name) {
        return server.list("nomination", name);
    }

    private static String nextCode(HrPortalServer server) {
        return String.format("TN-%04d", HrPortalServer.nextId(data(server, "nominations"), "TrainingNominationID"));
    }

    /** TrainingNominationResponseParser: the code a new nomination will get. */
    private static JsonElement code(HrPortalServer server, JsonObject req) {
        if (server.requester(req) == null) {
            return result("Invalid User");
        }
        JsonObject out = result("Success");
        out.addProperty("TrainingNominationCode", nextCode(server));
        out.addProperty("TrainingNominationEnable", true);
        out.addProperty("TrainingNominationReadOnly", true);
        return out;
    }

    /** TrainingLevelResParser: the managers of the company, as for a TNI. */
    private static JsonElement approvers(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonArray list = new JsonArray();
        for (JsonObject e : TniServices.managers(server, me)) {
            JsonObject row = new JsonObject();
            row.addProperty("EmployeeID", num(e, "EmployeeID"));
            row.addProperty("EmployeeName", str(e, "EmployeeName"));
            row.addProperty("EmployeeCode", str(e, "EmployeeCode"));
            list.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListOfTrainingNominationApprover", list);
        return out;
    }

    private static LocalDateTime when(JsonObject training) {
        return parseDateTime(str(training, "TrainingDate"), false);
    }

    /** TrainingNominationGetListResponseParser: the trainings open for nomination. */
    private static JsonElement trainings(HrPortalServer server, JsonObject req) {
        if (server.requester(req) == null) {
            return result("Invalid User");
        }
        JsonArray list = new JsonArray();
        for (JsonElement x : data(server, "trainings")) {
            JsonObject t = x.getAsJsonObject();
            if (t.get("Open").getAsBoolean()) {
                JsonObject row = new JsonObject();
                row.addProperty("TrainingID", num(t, "TrainingID"));
                row.addProperty("TrainingTitle", str(t, "TrainingTitle"));
                row.addProperty("TrainingDate", when(t).format(SHOWN));
                list.add(row);
            }
        }
        JsonObject out = result("Success");
        out.add("ListOfTrainingTitle", list);
        return out;
    }

    /** TrainingNominationGetTrainingData; the app sends the training's id as TrainingNominationID. */
    private static JsonElement training(HrPortalServer server, JsonObject req) {
        JsonObject t = find(data(server, "trainings"), "TrainingID", num(req, "TrainingNominationID"));
        if (server.requester(req) == null || t == null) {
            return result("No such training");
        }
        JsonObject row = new JsonObject();
        row.addProperty("TrainingTitle", str(t, "TrainingTitle"));
        row.addProperty("ProposedTrainingDate", when(t).format(SHOWN));
        row.addProperty("TrainingCategoryDesc", str(t, "TrainingCategoryDesc"));
        row.addProperty("Duration", num(t, "Duration"));
        row.addProperty("DurationInMinites", str(t, "DurationInMinites"));
        row.addProperty("DurationType", str(t, "DurationType"));
        JsonObject out = result("Success");
        out.add("ListOfTrainingTitle", array(List.of(row)));
        return out;
    }

    private static JsonObject nominationOf(HrPortalServer server, JsonObject detail) {
        return find(data(server, "nominations"), "TrainingNominationID", num(detail, "TrainingNominationID"));
    }

    private static boolean nominated(HrPortalServer server, int trainingId, int employeeId) {
        for (JsonElement x : data(server, "details")) {
            JsonObject d = x.getAsJsonObject();
            if (num(d, "EmployeeID") == employeeId && num(nominationOf(server, d), "TrainingID") == trainingId
                    && !str(d, "ApprovalStatus").startsWith("Rejected")) {
                return true;
            }
        }
        return false;
    }

    /** The employees below the user in the manager chain not yet nominated for the training. */
    private static List<JsonObject> candidates(HrPortalServer server, JsonObject me, int trainingId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : TniServices.selfAndBelow(server, me)) {
            if (e != me && !nominated(server, trainingId, num(e, "EmployeeID"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** TrainingNominationAddResponseParser: _ListOfTrainingNominationEmployee. */
    private static JsonElement nominees(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonArray list = new JsonArray();
        for (JsonObject e : candidates(server, me, num(req, "TrainingID"))) {
            JsonObject row = new JsonObject();
            row.addProperty("EmployeeID", num(e, "EmployeeID"));
            row.addProperty("EmployeeName", str(e, "EmployeeName"));
            row.addProperty("EmployeeCode", str(e, "EmployeeCode"));
            row.addProperty("Designation", str(e, "Designation"));
            row.addProperty("SubDepartment", str(e, "Department"));
            list.add(row);
        }
        JsonObject out = result("Success");
        out.add("_ListOfTrainingNominationEmployee", list);
        return out;
    }

    /**
     * Adds a nominee to the nomination the request names (TrainingNominationID), or to a new one under
     * the code the form shows; answers TrainingNominationGetListResponseParser with the nomination
     * in _ListOfResponseSaveTrainingNomination, so that the form can add more nominees to it.
     */
    private static JsonElement save(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonObject training = find(data(server, "trainings"), "TrainingID", num(req, "TrainingID"));
        JsonObject nominee = server.employee(num(req, "NomineeID"));
        List<JsonObject> approvers = TniServices.managers(server, me);
        JsonObject nomination = find(data(server, "nominations"), "TrainingNominationID",
                num(req, "TrainingNominationID"));
        String missing = training == null || !training.get("Open").getAsBoolean() ? "Select Training"
                : nominee == null ? "Select Nominee"
                : nominated(server, num(training, "TrainingID"), num(nominee, "EmployeeID"))
                    ? str(nominee, "EmployeeName") + " is already nominated for this training"
                : !TniServices.contains(candidates(server, me, num(training, "TrainingID")), num(nominee, "EmployeeID"))
                    ? "Select Nominee"
                : blank(req, "Remarks1") ? "Enter Remarks"
                : !TniServices.contains(approvers, num(req, "FirstApproverID")) ? "Select First Level Approver"
                : flag(req, "IsSecondLevelReq") && !TniServices.contains(approvers, num(req, "SecondApproverID"))
                    ? "Select Second Level Approver"
                : num(req, "TrainingNominationID") != 0 && (nomination == null
                    || num(nomination, "NominatedBy") != num(me, "EmployeeID")
                    || num(nomination, "TrainingID") != num(training, "TrainingID")) ? "No such nomination" : null;
        if (missing != null) {
            return result(missing);
        }
        if (nomination == null) {
            JsonArray nominations = data(server, "nominations");
            String code = blank(req, "TrainingNominationCode") ? nextCode(server) : str(req, "TrainingNominationCode");
            for (JsonElement x : nominations) {
                if (str(x.getAsJsonObject(), "TrainingNominationCode").equals(code)) {
                    code = nextCode(server);
                }
            }
            nomination = new JsonObject();
            nomination.addProperty("TrainingNominationID", HrPortalServer.nextId(nominations, "TrainingNominationID"));
            nomination.addProperty("TrainingNominationCode", code);
            nomination.addProperty("TrainingID", num(training, "TrainingID"));
            nomination.addProperty("NominatedBy", num(me, "EmployeeID"));
            nomination.addProperty("NominatedOn", LocalDate.now().toString());
            nominations.add(nomination);
        }
        JsonArray details = data(server, "details");
        JsonObject d = new JsonObject();
        d.addProperty("TrainingNominationDetailID", HrPortalServer.nextId(details, "TrainingNominationDetailID"));
        d.addProperty("TrainingNominationID", num(nomination, "TrainingNominationID"));
        d.addProperty("EmployeeID", num(nominee, "EmployeeID"));
        d.addProperty("Reason", str(req, "Remarks1"));
        d.addProperty("FirstApproverID", num(req, "FirstApproverID"));
        d.addProperty("IsSecondLevelReq", flag(req, "IsSecondLevelReq"));
        d.addProperty("SecondApproverID", flag(req, "IsSecondLevelReq") ? num(req, "SecondApproverID") : 0);
        d.addProperty("ApprovalStatus", "Pending");
        d.addProperty("RejectionReason", "");
        details.add(d);
        JsonObject saved = new JsonObject();
        saved.addProperty("TrainingID", num(training, "TrainingID"));
        saved.addProperty("TrainingTitle", str(training, "TrainingTitle"));
        saved.addProperty("TrainingDate", when(training).format(SHOWN));
        saved.addProperty("TrainingNominationID", num(nomination, "TrainingNominationID"));
        saved.addProperty("TrainingNominationCode", str(nomination, "TrainingNominationCode"));
        JsonObject out = result("Success");
        out.add("_ListOfResponseSaveTrainingNomination", array(List.of(saved)));
        return out;
    }

    // ---- approval --------------------------------------------------------------------------------

    /** The level (1 or 2) at which the nominee waits for this approver, else 0. */
    private static int awaitedLevel(JsonObject d, int approver) {
        String s = str(d, "ApprovalStatus");
        if ("Pending".equals(s)) {
            return num(d, "FirstApproverID") == approver ? 1 : 0;
        }
        return "Approved at 1st level".equals(s) && flag(d, "IsSecondLevelReq")
                && num(d, "SecondApproverID") == approver ? 2 : 0;
    }

    /**
     * NominationApprovalResponseParser: the nominees waiting for the user's decision (Status 0) or all
     * naming the user as an approver (Status 1) in ListOfTrainingApprovalDetails, and the decisions
     * taken on those in ListOfNominationEmployeeHistory, newest first.
     */
    private static JsonElement forApproval(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        int id = num(me, "EmployeeID");
        List<JsonObject> rows = new ArrayList<>();
        List<Integer> mine = new ArrayList<>();
        for (JsonElement x : data(server, "details")) {
            JsonObject d = x.getAsJsonObject();
            int level = awaitedLevel(d, id);
            boolean named = num(d, "FirstApproverID") == id || num(d, "SecondApproverID") == id;
            if (named) {
                mine.add(num(d, "TrainingNominationDetailID"));
            }
            if (level == 0 && !(named && num(req, "Status") == 1)) {
                continue;
            }
            JsonObject nomination = nominationOf(server, d);
            JsonObject nominee = server.employee(num(d, "EmployeeID"));
            JsonObject row = new JsonObject();
            row.addProperty("SNo", rows.size() + 1);
            row.addProperty("TrainingNominationDetailID", num(d, "TrainingNominationDetailID"));
            row.addProperty("TrainingID", num(nomination, "TrainingID"));
            row.addProperty("TrainingTitle", str(find(data(server, "trainings"), "TrainingID",
                    num(nomination, "TrainingID")), "TrainingTitle"));
            row.addProperty("EmployeeID", num(nominee, "EmployeeID"));
            row.addProperty("EmployeeName", str(nominee, "EmployeeName"));
            row.addProperty("EmployeeCode", str(nominee, "EmployeeCode"));
            row.addProperty("Reason", str(d, "Reason"));
            row.addProperty("ApprovalStatus", str(d, "ApprovalStatus"));
            row.addProperty("RejectionReason", str(d, "RejectionReason"));
            row.addProperty("IsApprovalEnabled", level > 0);
            row.addProperty("IsNominationApproved", false);
            row.addProperty("IsNominationReject", false);
            row.addProperty("LevelNo", level);
            row.addProperty("ToolTip", str(nomination, "TrainingNominationCode"));
            rows.add(row);
        }
        List<JsonObject> history = new ArrayList<>();
        for (JsonElement x : data(server, "decisions")) {
            JsonObject decision = x.getAsJsonObject();
            JsonObject d = find(data(server, "details"), "TrainingNominationDetailID",
                    num(decision, "TrainingNominationDetailID"));
            if (!mine.contains(num(d, "TrainingNominationDetailID"))) {
                continue;
            }
            JsonObject nomination = nominationOf(server, d);
            JsonObject row = new JsonObject();
            row.addProperty("ApprovedBy", str(server.employee(num(decision, "ApproverID")), "EmployeeName"));
            row.addProperty("EmployeeName", str(server.employee(num(d, "EmployeeID")), "EmployeeName"));
            row.addProperty("TrainingNominationCode", str(nomination, "TrainingNominationCode"));
            row.addProperty("TrainingTitle", str(find(data(server, "trainings"), "TrainingID",
                    num(nomination, "TrainingID")), "TrainingTitle"));
            row.addProperty("ApprovedOn", parseDate(str(decision, "On")).format(SHOWN));
            history.add(0, row);
        }
        JsonObject out = result("Success");
        out.add("ListOfTrainingApprovalDetails", array(rows));
        out.add("ListOfNominationEmployeeHistory", array(history));
        return out;
    }

    /** Applies the rows marked approved or rejected that wait for the user, recording each decision. */
    private static JsonElement decide(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        int id = num(me, "EmployeeID");
        int done = 0;
        JsonElement rows = req.get("ListOfTrainingApprovalDetails");
        for (JsonElement x : rows == null || !rows.isJsonArray() ? new JsonArray() : rows.getAsJsonArray()) {
            JsonObject r = x.getAsJsonObject();
            JsonObject d = find(data(server, "details"), "TrainingNominationDetailID",
                    num(r, "TrainingNominationDetailID"));
            boolean approve = flag(r, "IsNominationApproved");
            int level = d == null ? 0 : awaitedLevel(d, id);
            if (level == 0 || approve == flag(r, "IsNominationReject")) {
                continue;
            }
            d.addProperty("ApprovalStatus", approve
                    ? (level == 1 && flag(d, "IsSecondLevelReq") ? "Approved at 1st level" : "Approved at final level")
                    : (level == 1 ? "Rejected at 1st level" : "Rejected at final level"));
            d.addProperty("RejectionReason", blank(r, "RejectionReason") ? "" : str(r, "RejectionReason"));
            JsonObject decision = new JsonObject();
            decision.addProperty("TrainingNominationDetailID", num(d, "TrainingNominationDetailID"));
            decision.addProperty("ApproverID", id);
            decision.addProperty("LevelNo", level);
            decision.addProperty("Approved", approve);
            decision.addProperty("Reason", str(d, "RejectionReason"));
            decision.addProperty("On", LocalDate.now().toString());
            data(server, "decisions").add(decision);
            done++;
        }
        return result(done == 0 ? "Select Approve or Reject for a nomination waiting for your approval" : "Success");
    }

    // ---- training status -------------------------------------------------------------------------

    /** MonthDateResponseParser: the twelve months, and the years of the trainings and this one. */
    private static JsonElement monthYear(HrPortalServer server, JsonObject req) {
        if (server.requester(req) == null && server.company(num(req, "CompanyID")) == null) {
            return result("Invalid User");
        }
        JsonArray months = new JsonArray();
        for (Month m : Month.values()) {
            JsonObject row = new JsonObject();
            row.addProperty("MonthValue", m.getValue());
            row.addProperty("MonthName", m.getDisplayName(TextStyle.FULL, Locale.US));
            months.add(row);
        }
        TreeSet<Integer> years = new TreeSet<>();
        years.add(LocalDate.now().getYear());
        data(server, "trainings").forEach(t -> years.add(when(t.getAsJsonObject()).getYear()));
        JsonArray yearList = new JsonArray();
        for (int y : years) {
            JsonObject row = new JsonObject();
            row.addProperty("YearValue", y);
            yearList.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListOfMonthCombo", months);
        out.add("ListOfYearCombo", yearList);
        return out;
    }

    /**
     * TrainingStatusResponseParser: the trainings in the month the user is nominated for, with
     * ShowIMG 1 approved at the final level, 0 rejected, 5 waiting.
     */
    private static JsonElement status(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        if (num(req, "Month") < 1 || num(req, "Month") > 12 || num(req, "Year") == 0) {
            return result("Select Month and Year");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement x : data(server, "details")) {
            JsonObject d = x.getAsJsonObject();
            JsonObject t = find(data(server, "trainings"), "TrainingID", num(nominationOf(server, d), "TrainingID"));
            LocalDateTime at = when(t);
            if (num(d, "EmployeeID") != num(me, "EmployeeID") || at.getYear() != num(req, "Year")
                    || at.getMonthValue() != num(req, "Month")) {
                continue;
            }
            String s = str(d, "ApprovalStatus");
            JsonObject row = new JsonObject();
            row.addProperty("SNo", rows.size() + 1);
            row.addProperty("TrainingTitle", str(t, "TrainingTitle"));
            row.addProperty("TrainingCode", str(t, "TrainingCode"));
            row.addProperty("AtDate", jsonDate(at));
            row.addProperty("WeekdayName", at.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
            row.addProperty("ShowIMG", s.startsWith("Rejected") ? 0 : "Approved at final level".equals(s) ? 1 : 5);
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListOfTrainingStatusRecord", array(rows));
        return out;
    }
}

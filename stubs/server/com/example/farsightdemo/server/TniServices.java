/*
 * Stands in for the HR portal's web services of Training Need Identification:
 * TrainingNeedIdentifications.svc (the TNI form's lists, validation and save), MyTNIExplorerService
 * (the raiser's TNIs) and TNIExplorerService (the approvers' TNIs, their decisions and cancellation).
 * Data: the "tni" section of hrportal.json (server.section("tni")): the master lists and the records.
 */
package com.example.farsightdemo.server;

import static com.example.farsightdemo.server.HrPortalServer.array;
import static com.example.farsightdemo.server.HrPortalServer.blank;
import static com.example.farsightdemo.server.HrPortalServer.find;
import static com.example.farsightdemo.server.HrPortalServer.flag;
import static com.example.farsightdemo.server.HrPortalServer.num;
import static com.example.farsightdemo.server.HrPortalServer.parseDate;
import static com.example.farsightdemo.server.HrPortalServer.result;
import static com.example.farsightdemo.server.HrPortalServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * Answers the TNI service paths registered on HrPortalServer from the in-memory "tni" section,
 * with each handler first resolving the requester and replying "Invalid User" or "No such TNI"
 * when it cannot. The combo handlers fill all of the form's lists: the open years with their
 * cycles and months, the managers of the requester's company as approvers, and the requester and
 * everyone below them as employees. Saving a new TNI checks those choices and refuses a live
 * duplicate before appending a record with LevelNo 0 and every approval flag false. The explorer
 * handlers and the decision handlers then read and change those same record objects in place. The
 * status text, and the level a record waits at (first approver, then an optional second), comes
 * only from the Cancel, Rejected, Approved and Approved1Level flags.
 */
final class TniServices {
    private TniServices() {
    }

    private static final String FORM = "TrainingNeedIdentifications.svc/";
    private static final DateTimeFormatter MONTH_DESC = DateTimeFormatter.ofPattern("MMM-yyyy", Locale.US);

    static void register(HrPortalServer server) {
        server.register(FORM + "GetTrainingNeedIdentificationComboDetail", req -> combo(server, req, 0, 0));
        server.register(FORM + "GetTrainingCycleBindDetail", req -> combo(server, req, num(req, "TrainingYearID"), 0));
        server.register(FORM + "GetProposeTrainingMonth", req -> combo(server, req, 0, num(req, "TrainingCycleID")));
        server.register(FORM + "GetTrainingNeedIdentificationValidation", req -> validate(server, req));
        server.register(FORM + "SaveTrainingNeedIdentifications", req -> raise(server, req));
        server.register("MyTNIExplorerService.svc/GetMyTNIExplorerDetail", req -> list(server, req, false));
        server.register("MyTNIExplorerService.svc/GetTrainingNeedIdentificationDetail",
                req -> detail(server, req, false));
        server.register("TNIExplorerService.svc/GetTNIExplorerDetail", req -> list(server, req, true));
        server.register("TNIExplorerService.svc/GetTrainingNeedIdentificationDetail",
                req -> detail(server, req, true));
        server.register("TNIExplorerService.svc/SaveTNIExplorerApproveRejectDetail", req -> decideRows(server, req));
        server.register("TNIExplorerService.svc/SaveTrainingNeedIdentifications", req -> decideOne(server, req));
    }

    // ---- people ----------------------------------------------------------------------------

    /** The employee and everyone below them in the manager chain: whom they may raise a TNI for. */
    static List<JsonObject> selfAndBelow(HrPortalServer server, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        out.add(me);
        for (int i = 0; i < out.size(); i++) {
            out.addAll(server.reports(num(out.get(i), "EmployeeID")));
        }
        return out;
    }

    /** The employees of the company who manage someone: the approvers a form offers. */
    static List<JsonObject> managers(HrPortalServer server, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement x : server.employees()) {
            JsonObject e = x.getAsJsonObject();
            if (num(e, "CompanyID") == num(me, "CompanyID") && !server.reports(num(e, "EmployeeID")).isEmpty()) {
                out.add(e);
            }
        }
        return out;
    }

    static boolean contains(List<JsonObject> people, int employeeId) {
        return people.stream().anyMatch(e -> num(e, "EmployeeID") == employeeId);
    }

    /** GetListOfEmployeeDetails. */
    private static JsonObject person(JsonObject e) {
        JsonObject o = new JsonObject();
        o.addProperty("EmployeeID", num(e, "EmployeeID"));
        o.addProperty("EmployeeName", str(e, "EmployeeName"));
        o.addProperty("EmployeeCode", str(e, "EmployeeCode"));
        o.addProperty("Department", str(e, "Department"));
        o.addProperty("LocationName", str(e, "Location"));
        return o;
    }

    // ---- master lists ----------------------------------------------------------------------------

    private static JsonArray master(HrPortalServer server, String name) {
        return server.list("tni", name);
    }

    /** The text under key of the master row whose idKey is id, or "" when there is none. */
    private static String desc(HrPortalServer server, String name, String idKey, String key, int id) {
        JsonObject o = find(master(server, name), idKey, id);
        return o == null ? "" : str(o, key);
    }

    /** The months a cycle spans, first to last. */
    private static List<LocalDate> months(JsonObject cycle) {
        List<LocalDate> out = new ArrayList<>();
        for (LocalDate m = parseDate(str(cycle, "FromMonth")); !m.isAfter(parseDate(str(cycle, "ToMonth")));
             m = m.plusMonths(1)) {
            out.add(m);
        }
        return out;
    }

    private static boolean openYear(HrPortalServer server, int yearId) {
        JsonObject y = find(master(server, "trainingYears"), "TrainingYearID", yearId);
        return y != null && y.get("Open").getAsBoolean();
    }

    /**
     * TNIComboDetailResponseParser, which holds every list of the form: each method fills them all.
     * Cycles are those of the requested year (cycleYear), else of the open years; proposed months
     * those of the requested cycle (monthCycle), else of every cycle of the open years.
     */
    private static JsonElement combo(HrPortalServer server, JsonObject req, int cycleYear, int monthCycle) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonObject out = result("Success");
        for (String[] m : new String[][] {{"ListOfTrainingHowToAchieve", "howToAchieve"},
            {"ListOfTrainingSkillType", "skillTypes"}, {"ListOfTrainingImportance", "importance"},
            {"ListOfBeneficialFor", "beneficialFor"}, {"ListOfTrainingRequiredFor", "requiredFor"},
            {"ListOfTrainingTopic", "topics"}, {"ListOfTNISource", "tniSources"}, {"ListOfTNILevelList", "levels"},
            {"ListOfTrainingSource", "trainingSources"}}) {
            out.add(m[0], master(server, m[1]).deepCopy());
        }
        JsonArray years = new JsonArray();
        for (JsonElement y : master(server, "trainingYears")) {
            if (y.getAsJsonObject().get("Open").getAsBoolean()) {
                JsonObject row = new JsonObject();
                row.addProperty("TrainingYearID", num(y.getAsJsonObject(), "TrainingYearID"));
                row.addProperty("TrainingYear", str(y.getAsJsonObject(), "TrainingYear"));
                years.add(row);
            }
        }
        JsonArray cycles = new JsonArray();
        JsonArray months = new JsonArray();
        for (JsonElement x : master(server, "cycles")) {
            JsonObject c = x.getAsJsonObject();
            int year = num(c, "TrainingYearID");
            if (cycleYear == 0 ? openYear(server, year) : year == cycleYear) {
                JsonObject row = new JsonObject();
                row.addProperty("TrainingCycleID", num(c, "TrainingCycleID"));
                row.addProperty("TrainingCycle", str(c, "TrainingCycle"));
                cycles.add(row);
            }
            if (monthCycle == 0 ? openYear(server, year) : num(c, "TrainingCycleID") == monthCycle) {
                for (LocalDate m : months(c)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("ProposeTrainingMonth", "01-" + m.format(MONTH_DESC));
                    row.addProperty("Desc", m.format(MONTH_DESC));
                    months.add(row);
                }
            }
        }
        out.add("ListOfTrainingYear", years);
        out.add("ListOfTrainingCycle", cycles);
        out.add("ListOfProposeTrainingMonth", months);
        out.add("ListOfTrainingNeedIdentificationApproverList", array(map(managers(server, me))));
        out.add("ListOfTrainingNeedIdentificationEmployeeList", array(map(selfAndBelow(server, me))));
        return out;
    }

    private static List<JsonObject> map(List<JsonObject> people) {
        List<JsonObject> out = new ArrayList<>();
        people.forEach(e -> out.add(person(e)));
        return out;
    }

    // ---- raising -----------------------------------------------------------------------------------

    private static boolean live(JsonObject tni) {
        return !tni.get("Rejected").getAsBoolean() && !tni.get("Cancel").getAsBoolean();
    }

    /** The raiser's own TNI on this topic in this year and cycle that is neither rejected nor cancelled. */
    private static JsonObject duplicate(HrPortalServer server, int raiser, JsonObject req) {
        for (JsonElement x : server.list("tni", "records")) {
            JsonObject t = x.getAsJsonObject();
            if (num(t, "RaisedBy") == raiser && num(t, "TrainingID") == num(req, "TrainingID")
                    && num(t, "TrainingYearID") == num(req, "TrainingYearID")
                    && num(t, "TrainingCycleID") == num(req, "TrainingCycleID") && live(t)) {
                return t;
            }
        }
        return null;
    }

    /** The check before a save: the same topic is not raised twice by one employee in a cycle. */
    private static JsonElement validate(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonObject twin = duplicate(server, num(me, "EmployeeID"), req);
        return twin == null ? result("Success")
                : result("TNI for " + desc(server, "topics", "TrainingTopicID", "TrainingTitle", num(req, "TrainingID"))
                    + " is already raised in this cycle (" + status(twin) + ")");
    }

    /** FragmentTNIDetails' save: a new TNI, waiting for its first level approver. */
    private static JsonElement raise(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonObject cycle = find(master(server, "cycles"), "TrainingCycleID", num(req, "TrainingCycleID"));
        LocalDate month = parseDate(str(req, "ProposedTrainingMonth"));
        String missing = !contains(selfAndBelow(server, me), num(req, "TNIEmployeeID")) ? "Select Employee"
                : !openYear(server, num(req, "TrainingYearID")) ? "Select Training Year"
                : cycle == null || num(cycle, "TrainingYearID") != num(req, "TrainingYearID") ? "Select Training Cycle"
                : find(master(server, "topics"), "TrainingTopicID", num(req, "TrainingID")) == null
                    ? "Select Training Topic"
                : month == null || !months(cycle).contains(month.withDayOfMonth(1)) ? "Select Proposed Training Month"
                : unchosen(server, req) != null ? unchosen(server, req)
                : !contains(managers(server, me), num(req, "FApproverID")) ? "Select First Level Approver"
                : flag(req, "IsSecondLevel") && !contains(managers(server, me), num(req, "SApproverID"))
                    ? "Select Second Level Approver" : null;
        if (missing != null) {
            return result(missing);
        }
        if (duplicate(server, num(me, "EmployeeID"), req) != null) {
            return validate(server, req);
        }
        JsonArray records = server.list("tni", "records");
        JsonObject t = new JsonObject();
        t.addProperty("TrainingNeedIdentificationID", HrPortalServer.nextId(records, "TrainingNeedIdentificationID"));
        t.addProperty("RaisedBy", num(me, "EmployeeID"));
        for (String key : new String[] {"TNIEmployeeID", "TrainingYearID", "TrainingCycleID", "TrainingID",
            "SkillTypeID", "TrainingRequiredForID", "BeneficialForID", "TrainingHowToAchieveID",
            "TrainingImportanceID", "TrainingSourceID", "TNISourceID", "ExistingLevelID", "ExpectedLevelID",
            "FApproverID"}) {
            t.addProperty(key, num(req, key));
        }
        t.addProperty("SApproverID", flag(req, "IsSecondLevel") ? num(req, "SApproverID") : 0);
        t.addProperty("ProposedTrainingMonth", month.withDayOfMonth(1).toString());
        t.addProperty("Remarks", text(req, "Remarks"));
        t.addProperty("SuggestionForImprovment", text(req, "SuggestionForImprovment"));
        t.addProperty("IsFirstLevelReq", true);
        t.addProperty("IsSecondLevelReq", flag(req, "IsSecondLevel"));
        for (String flag : new String[] {"Approved1Level", "Approved2Level", "Approved", "Rejected", "Cancel"}) {
            t.addProperty(flag, false);
        }
        t.addProperty("LevelNo", 0);
        t.addProperty("ApproveRemarks", "");
        t.addProperty("Attachment", text(req, "Attachment"));
        t.addProperty("FileName", text(req, "FileName"));
        t.addProperty("FileType", text(req, "FileType"));
        records.add(t);
        return result("Success");
    }

    /** "Select ..." for the first of the form's other lists left unchosen, else null. */
    private static String unchosen(HrPortalServer server, JsonObject req) {
        String[][] lists = {{"skillTypes", "SkillTypeID", "SkillTypeID", "Skill Type"},
            {"requiredFor", "TrainingRequiredForID", "TrainingRequiredForID", "Required For"},
            {"beneficialFor", "BeneficialForID", "BeneficialForID", "Beneficiary"},
            {"howToAchieve", "TrainingHowToAchieveID", "TrainingHowToAchieveID", "How to Achieve"},
            {"importance", "TrainingImportanceID", "TrainingImportanceID", "Importance"},
            {"trainingSources", "TrainingSourceID", "TrainingSourceID", "Source"},
            {"tniSources", "TNISourceID", "TNISourceID", "TNI Source"},
            {"levels", "TNILevelID", "ExistingLevelID", "Existing Level"},
            {"levels", "TNILevelID", "ExpectedLevelID", "Expected Level"}};
        for (String[] l : lists) {
            if (find(master(server, l[0]), l[1], num(req, l[2])) == null) {
                return "Select " + l[3];
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        return blank(o, key) ? "" : str(o, key);
    }

    // ---- lists and details -------------------------------------------------------------------------

    /** "In-Process" until decided; the adapters give their icons by these words. */
    private static String status(JsonObject t) {
        return flag(t, "Cancel") ? "Cancelled" : flag(t, "Rejected") ? "Rejected"
                : flag(t, "Approved") ? "Approved At Final Level" : "In-Process";
    }

    /** The level (1 or 2) at which the TNI waits for this approver, else 0. */
    private static int awaitedLevel(JsonObject t, int approver) {
        if (!"In-Process".equals(status(t))) {
            return 0;
        }
        if (!flag(t, "Approved1Level")) {
            return num(t, "FApproverID") == approver ? 1 : 0;
        }
        return flag(t, "IsSecondLevelReq") && num(t, "SApproverID") == approver ? 2 : 0;
    }

    /**
     * GetMyTNIExplorerDetail (the TNIs the user raised or that were raised for them; CurrentStatus 0
     * in process, 1 all, 2 rejected, 3 cancelled; ListOfTNIApproveReject) or GetTNIExplorerDetail (the
     * TNIs naming the user as an approver; 0 waiting for the user's decision, 1 all, 2 cancelled,
     * 3 rejected, as FragmentTNIExplorer codes them; ListOfTNIExplorerDetail).
     */
    private static JsonElement list(HrPortalServer server, JsonObject req, boolean approver) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        int id = num(me, "EmployeeID");
        int filter = num(req, "CurrentStatus");
        String wanted = filter == 2 ? (approver ? "Cancelled" : "Rejected")
                : filter == 3 ? (approver ? "Rejected" : "Cancelled") : filter == 0 ? "In-Process" : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement x : server.list("tni", "records")) {
            JsonObject t = x.getAsJsonObject();
            boolean mine = approver ? num(t, "FApproverID") == id || num(t, "SApproverID") == id
                    : num(t, "RaisedBy") == id || num(t, "TNIEmployeeID") == id;
            boolean shown = wanted == null
                    || (approver && filter == 0 ? awaitedLevel(t, id) > 0 : wanted.equals(status(t)));
            if (mine && shown) {
                rows.add(row(server, t));
            }
        }
        JsonObject out = result("Success");
        out.add(approver ? "ListOfTNIExplorerDetail" : "ListOfTNIApproveReject", array(rows));
        return out;
    }

    /** GetListOfTNIApproveReject. */
    private static JsonObject row(HrPortalServer server, JsonObject t) {
        JsonObject e = server.employee(num(t, "TNIEmployeeID"));
        JsonObject o = new JsonObject();
        o.addProperty("TrainingNeedIdentificationID", num(t, "TrainingNeedIdentificationID"));
        o.addProperty("TNIEmployeeID", num(t, "TNIEmployeeID"));
        o.addProperty("EmployeeCode", str(e, "EmployeeCode"));
        o.addProperty("EmployeeName", str(e, "EmployeeName"));
        o.addProperty("CurrentStatus", status(t));
        o.addProperty("Approved", false);
        o.addProperty("Rejected", false);
        o.addProperty("LevelNo", num(t, "LevelNo"));
        o.addProperty("Remarks", str(t, "Remarks"));
        o.addProperty("ApproveRemarks", str(t, "ApproveRemarks"));
        o.addProperty("SuggestionForImprovment", str(t, "SuggestionForImprovment"));
        o.addProperty("MonthDesc", parseDate(str(t, "ProposedTrainingMonth")).format(MONTH_DESC));
        o.addProperty("Beneficiary", desc(server, "beneficialFor", "BeneficialForID", "BeneficialFor",
                num(t, "BeneficialForID")));
        descs(server, t, o);
        return o;
    }

    /** The descriptions of the record's choices, under the keys both row and detail use. */
    private static void descs(HrPortalServer server, JsonObject t, JsonObject o) {
        o.addProperty("TrainingTitle", desc(server, "topics", "TrainingTopicID", "TrainingTitle", num(t, "TrainingID")));
        o.addProperty("TrainingYearDesc", desc(server, "trainingYears", "TrainingYearID", "TrainingYear",
                num(t, "TrainingYearID")));
        o.addProperty("TrainingCycleDesc", desc(server, "cycles", "TrainingCycleID", "TrainingCycle",
                num(t, "TrainingCycleID")));
        o.addProperty("SkillTypeDesc", desc(server, "skillTypes", "SkillTypeID", "SkillType", num(t, "SkillTypeID")));
        o.addProperty("TrainingRequiredForDesc", desc(server, "requiredFor", "TrainingRequiredForID",
                "TrainingRequiredFor", num(t, "TrainingRequiredForID")));
        o.addProperty("TrainingHowToAchieveDesc", desc(server, "howToAchieve", "TrainingHowToAchieveID",
                "TrainingHowToAchieve", num(t, "TrainingHowToAchieveID")));
        o.addProperty("TrainingImportanceDesc", desc(server, "importance", "TrainingImportanceID",
                "TrainingImportance", num(t, "TrainingImportanceID")));
        o.addProperty("ExistingLevel", desc(server, "levels", "TNILevelID", "TNILevel", num(t, "ExistingLevelID")));
        o.addProperty("ExpectedLevel", desc(server, "levels", "TNILevelID", "TNILevel", num(t, "ExpectedLevelID")));
    }

    /**
     * MyTNIExplorerDetailResponseParser for one TNI: to its raiser or employee (MyTNIExplorerService),
     * or to an approver it names (TNIExplorerService). Attachment goes out as the byte array the
     * parser reads.
     */
    private static JsonElement detail(HrPortalServer server, JsonObject req, boolean approver) {
        JsonObject me = server.requester(req);
        JsonObject t = find(server.list("tni", "records"), "TrainingNeedIdentificationID",
                num(req, "TrainingNeedIdentificationID"));
        int id = me == null ? -1 : num(me, "EmployeeID");
        if (t == null || !(approver ? num(t, "FApproverID") == id || num(t, "SApproverID") == id
                : num(t, "RaisedBy") == id || num(t, "TNIEmployeeID") == id)) {
            return result("No such TNI");
        }
        JsonObject e = server.employee(num(t, "TNIEmployeeID"));
        JsonObject first = server.employee(num(t, "FApproverID"));
        JsonObject second = server.employee(num(t, "SApproverID"));
        JsonObject o = result("Success");
        for (String key : new String[] {"TrainingNeedIdentificationID", "TrainingID", "TrainingYearID",
            "TrainingCycleID", "SkillTypeID", "TrainingRequiredForID", "TrainingImportanceID", "TrainingSourceID",
            "TrainingHowToAchieveID", "ExistingLevelID", "ExpectedLevelID", "LevelNo"}) {
            o.addProperty(key, num(t, key));
        }
        for (String key : new String[] {"Approved", "Rejected", "Cancel", "Approved1Level", "Approved2Level"}) {
            o.addProperty(key, flag(t, key));
        }
        for (String key : new String[] {"Remarks", "ApproveRemarks", "SuggestionForImprovment", "FileName",
            "FileType"}) {
            o.addProperty(key, str(t, key));
        }
        descs(server, t, o);
        LocalDate month = parseDate(str(t, "ProposedTrainingMonth"));
        o.addProperty("ProposeTrainingMonth", "01-" + month.format(MONTH_DESC));
        o.addProperty("MonthDesc", month.format(MONTH_DESC));
        o.addProperty("TrainingSourceDesc", desc(server, "trainingSources", "TrainingSourceID", "TrainingSource",
                num(t, "TrainingSourceID")));
        o.addProperty("Beneficiary", num(t, "BeneficialForID"));
        o.addProperty("EmployeeID", num(t, "TNIEmployeeID"));
        o.addProperty("TEmployeeID", num(t, "TNIEmployeeID"));
        o.addProperty("EmployeeCode", str(e, "EmployeeCode"));
        o.addProperty("EmployeeName", str(e, "EmployeeName"));
        o.addProperty("CurrentStatus", status(t));
        o.addProperty("AlreadyApproved", flag(t, "Approved"));
        o.addProperty("IsFirstLevelReq", flag(t, "IsFirstLevelReq"));
        o.addProperty("IsSecondLevelReq", flag(t, "IsSecondLevelReq"));
        o.addProperty("FirstApproverID", num(t, "FApproverID"));
        o.addProperty("SecondApproverID", String.valueOf(num(t, "SApproverID")));
        o.addProperty("FEmployeeCode", first == null ? "" : str(first, "EmployeeCode"));
        o.addProperty("FEmployeeName", first == null ? "" : str(first, "EmployeeName"));
        // Without a second approver, the first item of the level-2 list: a name it does not hold would
        // select position -1, which Robolectric's Spinner hands to the screens' listeners.
        o.addProperty("SEmployeeCode", second == null ? "" : str(second, "EmployeeCode"));
        o.addProperty("SEmployeeName", second == null ? "Select" : str(second, "EmployeeName"));
        o.addProperty("ApprovedBy", num(t, "ApprovedBy"));
        o.addProperty("IsVisible", approver && awaitedLevel(t, id) > 0);
        if (blank(t, "Attachment")) {
            o.add("Attachment", null);
        } else {
            JsonArray bytes = new JsonArray();
            for (byte b : Base64.getMimeDecoder().decode(str(t, "Attachment"))) {
                bytes.add(b);
            }
            o.add("Attachment", bytes);
        }
        return o;
    }

    // ---- decisions ---------------------------------------------------------------------------------

    /** Approves or rejects the TNI at the level it waits for this approver; false if it does not. */
    private static boolean decide(JsonObject t, int approver, boolean approve, String remarks) {
        int level = awaitedLevel(t, approver);
        if (level == 0) {
            return false;
        }
        t.addProperty("LevelNo", level);
        t.addProperty("ApprovedBy", approver);
        if (remarks != null) {
            t.addProperty("ApproveRemarks", remarks);
        }
        if (!approve) {
            t.addProperty("Rejected", true);
        } else if (level == 1) {
            t.addProperty("Approved1Level", true);
            t.addProperty("Approved", !flag(t, "IsSecondLevelReq"));
        } else {
            t.addProperty("Approved2Level", true);
            t.addProperty("Approved", true);
        }
        return true;
    }

    /** FragmentTNIExplorer's save: the rows marked Approved or Rejected that wait for the user. */
    private static JsonElement decideRows(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        int done = 0;
        JsonElement rows = req.get("ListOfTNIExplorerDetail");
        for (JsonElement x : rows == null || !rows.isJsonArray() ? new JsonArray() : rows.getAsJsonArray()) {
            JsonObject r = x.getAsJsonObject();
            JsonObject t = find(server.list("tni", "records"), "TrainingNeedIdentificationID",
                    num(r, "TrainingNeedIdentificationID"));
            if (t != null && flag(r, "Approved") != flag(r, "Rejected")
                    && decide(t, num(me, "EmployeeID"), flag(r, "Approved"), null)) {
                done++;
            }
        }
        return result(done == 0 ? "Select Approve or Reject for a TNI waiting for your approval" : "Success");
    }

    /**
     * ActivityTNIExplorer's save: approve or reject at the level the TNI waits for the user (a first
     * level approver may add a second level), or cancel one approved at the final level.
     */
    private static JsonElement decideOne(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        JsonObject t = find(server.list("tni", "records"), "TrainingNeedIdentificationID",
                num(req, "TrainingNeedIdentificationID"));
        int id = me == null ? -1 : num(me, "EmployeeID");
        if (t == null || (num(t, "FApproverID") != id && num(t, "SApproverID") != id)) {
            return result("No such TNI");
        }
        if (flag(req, "Cancel")) {
            if (!"Approved At Final Level".equals(status(t))) {
                return result("Only a TNI approved at the final level can be cancelled");
            }
            t.addProperty("Cancel", true);
            t.addProperty("ApproveRemarks", text(req, "Remarks"));
            return result("Success");
        }
        // A level 1 approval of a two-level TNI comes as Approved1Level, with Approved false.
        boolean approve = flag(req, "Approved") || flag(req, "Approved1Level");
        if (approve == flag(req, "Rejected")) {
            return result("Select Approve or Reject");
        }
        int level = awaitedLevel(t, id);
        if (level == 0) {
            return result("This TNI is not waiting for your approval (" + status(t) + ")");
        }
        if (num(req, "FApproverID") == 0) {
            return result("Select First Level Approver");
        }
        boolean second = flag(t, "IsSecondLevelReq") || (level == 1 && flag(req, "IsSecondLevel"));
        int secondId = flag(t, "IsSecondLevelReq") ? num(t, "SApproverID") : num(req, "SApproverID");
        if (second && (num(req, "SApproverID") == 0 || !contains(managers(server, me), secondId))) {
            return result("Select Second Level Approver");
        }
        t.addProperty("IsSecondLevelReq", second);
        t.addProperty("SApproverID", second ? secondId : 0);
        t.addProperty("SuggestionForImprovment", text(req, "SuggestionForImprovment"));
        decide(t, id, approve, text(req, "Remarks"));
        return result("Success");
    }
}

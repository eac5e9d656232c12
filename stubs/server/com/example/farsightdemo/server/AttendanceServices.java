/*
 * Stands in for the HR portal's web services of attendance: holidays and weekly offs
 * (EventService.svc/GetHolidayOff, GetWeeklyOff), my attendance (AttendanceService), the manual
 * punch application (EmployeeCommonService.svc/GetEmployeeList, ManualPunchApplication.svc), its
 * approval (ManualPunchApproval.svc) and the MANUALPUNCH alert of approvers.
 * Data: the "attendance" section of hrportal.json (server.section("attendance")): settings (the
 * company's attendance switches), shifts, rosters (shift and weekly-off days by EmployeeID),
 * holidays (month-day, every year), punches (by EmployeeID, then yyyy-MM-dd: the day's punch
 * times) and manualPunches (the applications; an approved one adds its time to punches).
 */
package com.example.farsightdemo.server;

import static com.example.farsightdemo.server.HrPortalServer.array;
import static com.example.farsightdemo.server.HrPortalServer.blank;
import static com.example.farsightdemo.server.HrPortalServer.flag;
import static com.example.farsightdemo.server.HrPortalServer.jsonDate;
import static com.example.farsightdemo.server.HrPortalServer.jsonDateShownInIst;
import static com.example.farsightdemo.server.HrPortalServer.num;
import static com.example.farsightdemo.server.HrPortalServer.parseDate;
import static com.example.farsightdemo.server.HrPortalServer.parseDateTime;
import static com.example.farsightdemo.server.HrPortalServer.range;
import static com.example.farsightdemo.server.HrPortalServer.result;
import static com.example.farsightdemo.server.HrPortalServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.MonthDay;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

final class AttendanceServices {
    private static final String SECTION = "attendance";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.US);

    private AttendanceServices() {
    }

    static void register(HrPortalServer server) {
        server.register("EventService.svc/GetHolidayOff", req -> holidays(server, req));
        server.register("EventService.svc/GetWeeklyOff", req -> weeklyOffs(server, req));
        server.register("AttendanceService.svc/GetMonthYearCombo", req -> monthYearCombo(server, req));
        server.register("AttendanceService.svc/GetEmployeeAttendanceDetails", req -> attendance(server, req));
        server.register("EmployeeCommonService.svc/GetEmployeeList", req -> employeeList(server, req));
        server.register("ManualPunchApplication.svc/GetManualPunchApplication", req -> myManualPunches(server, req));
        server.register("ManualPunchApplication.svc/SaveManualPunchApplication", req -> saveManualPunch(server, req));
        server.register("ManualPunchApproval.svc/GetManualPunchApproval", req -> manualPunchApprovals(server, req));
        server.register("ManualPunchApproval.svc/SaveManualPunchApproval", req -> saveManualPunchApproval(server, req));
        server.addAlertSource(employee -> manualPunchAlerts(server, employee));
    }

    // ---- data helpers ---------------------------------------------------------------------------

    private static JsonObject settings(HrPortalServer server) {
        return server.section(SECTION).getAsJsonObject("settings");
    }

    private static boolean setting(HrPortalServer server, String key) {
        return settings(server).get(key).getAsBoolean();
    }

    private static JsonObject roster(HrPortalServer server, int employeeId) {
        return server.section(SECTION).getAsJsonObject("rosters").getAsJsonObject(String.valueOf(employeeId));
    }

    private static String shiftCode(HrPortalServer server, int employeeId) {
        return str(roster(server, employeeId), "ShiftCode");
    }

    /** "GEN (09:00 - 18:00)", the shift ManualPunchFragment shows. */
    private static String shiftText(HrPortalServer server, int employeeId) {
        String code = shiftCode(server, employeeId);
        for (JsonElement e : server.list(SECTION, "shifts")) {
            JsonObject shift = e.getAsJsonObject();
            if (str(shift, "ShiftCode").equals(code)) {
                return code + " (" + str(shift, "Start") + " - " + str(shift, "End") + ")";
            }
        }
        return code;
    }

    /** The employee's weekly-off days. */
    static List<DayOfWeek> weeklyOffDays(HrPortalServer server, int employeeId) {
        List<DayOfWeek> days = new ArrayList<>();
        for (JsonElement e : roster(server, employeeId).getAsJsonArray("WeeklyOff")) {
            days.add(DayOfWeek.valueOf(e.getAsString()));
        }
        return days;
    }

    /** The company's holidays of a year, by date. */
    static Map<LocalDate, String> holidays(HrPortalServer server, int year) {
        Map<LocalDate, String> out = new TreeMap<>();
        for (JsonElement e : server.list(SECTION, "holidays")) {
            JsonObject holiday = e.getAsJsonObject();
            out.put(MonthDay.parse("--" + str(holiday, "Day")).atYear(year), str(holiday, "HolidayDesc"));
        }
        return out;
    }

    private static JsonObject punchDays(HrPortalServer server, int employeeId) {
        JsonObject punches = server.section(SECTION).getAsJsonObject("punches");
        String key = String.valueOf(employeeId);
        if (!punches.has(key)) {
            punches.add(key, new JsonObject());
        }
        return punches.getAsJsonObject(key);
    }

    /** The day's punch times, earliest first. */
    private static List<LocalTime> punchTimes(HrPortalServer server, int employeeId, LocalDate day) {
        List<LocalTime> times = new ArrayList<>();
        JsonArray stored = punchDays(server, employeeId).getAsJsonArray(day.toString());
        if (stored != null) {
            stored.forEach(t -> times.add(LocalTime.parse(t.getAsString())));
        }
        Collections.sort(times);
        return times;
    }

    private static JsonArray manualPunches(HrPortalServer server) {
        return server.list(SECTION, "manualPunches");
    }

    private static LocalDateTime punchTime(JsonObject punch) {
        return parseDateTime(str(punch, "PunchTime"), false);
    }

    private static boolean pending(JsonObject punch) {
        return !punch.get("Approved").getAsBoolean() && !punch.get("Rejected").getAsBoolean();
    }

    /** Pending punches of the employees this approver manages, one employee (0: any), within [from, to]. */
    private static List<JsonObject> pendingPunches(HrPortalServer server, int approverId, int employeeId,
                                                   LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : manualPunches(server)) {
            JsonObject punch = e.getAsJsonObject();
            LocalDate day = punchTime(punch).toLocalDate();
            if (pending(punch) && server.manages(approverId, num(punch, "EmployeeID"))
                    && (employeeId == 0 || num(punch, "EmployeeID") == employeeId)
                    && (from == null || !day.isBefore(from) && !day.isAfter(to))) {
                out.add(punch);
            }
        }
        out.sort((a, b) -> punchTime(a).compareTo(punchTime(b)));
        return out;
    }

    // ---- holidays, weekly offs, my attendance ---------------------------------------------------

    /** MyHolidayResponseParser: ListHolidayOff, the company's holidays of the current year. */
    private static JsonElement holidays(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        int year = LocalDate.now().getYear();
        List<JsonObject> rows = new ArrayList<>();
        holidays(server, year).forEach((day, desc) -> {
            JsonObject row = new JsonObject();
            row.addProperty("EmployeeCode", str(me, "EmployeeCode"));
            row.addProperty("EmployeeName", str(me, "EmployeeName"));
            row.addProperty("HolidayDate", jsonDate(day));
            row.addProperty("LeaveYearID", year);
            row.addProperty("HolidayDesc", desc);
            rows.add(row);
        });
        JsonObject out = result(rows.isEmpty() ? "No Holidays Found" : "Success");
        out.add("ListHolidayOff", array(rows));
        return out;
    }

    /** WeekOffResponseParser: ListWeeklyOff, every weekly-off date of the requester in the current year. */
    private static JsonElement weeklyOffs(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        List<DayOfWeek> offDays = weeklyOffDays(server, num(me, "EmployeeID"));
        int year = LocalDate.now().getYear();
        List<JsonObject> rows = new ArrayList<>();
        for (LocalDate day = LocalDate.of(year, 1, 1); day.getYear() == year; day = day.plusDays(1)) {
            if (offDays.contains(day.getDayOfWeek())) {
                JsonObject row = new JsonObject();
                row.addProperty("EmployeeCode", str(me, "EmployeeCode"));
                row.addProperty("EmployeeName", str(me, "EmployeeName"));
                row.addProperty("WeeklyOffDate", jsonDate(day));
                row.addProperty("LeaveYearID", year);
                row.addProperty("WeekdayDesc", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
                rows.add(row);
            }
        }
        JsonObject out = result(rows.isEmpty() ? "No Weekly Off Found" : "Success");
        out.add("ListWeeklyOff", array(rows));
        return out;
    }

    /**
     * MonthDateResponseParser: ListOfYearCombo, the years with punches of the requester and the
     * current one; ListOfMonthCombo, the months of Year (0: the current year) up to the current one.
     */
    private static JsonElement monthYearCombo(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        YearMonth now = YearMonth.now();
        TreeSet<Integer> years = new TreeSet<>();
        years.add(now.getYear());
        punchDays(server, num(me, "EmployeeID")).keySet().forEach(day -> years.add(LocalDate.parse(day).getYear()));
        int year = num(req, "Year") == 0 ? now.getYear() : num(req, "Year");
        JsonArray yearRows = new JsonArray();
        for (int y : years) {
            JsonObject row = new JsonObject();
            row.addProperty("YearValue", y);
            yearRows.add(row);
        }
        JsonArray monthRows = new JsonArray();
        for (int m = 1; m <= (year == now.getYear() ? now.getMonthValue() : 12); m++) {
            JsonObject row = new JsonObject();
            row.addProperty("MonthValue", m);
            row.addProperty("MonthName", YearMonth.of(year, m).getMonth().getDisplayName(TextStyle.FULL, Locale.US));
            monthRows.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListOfYearCombo", yearRows);
        out.add("ListOfMonthCombo", monthRows);
        return out;
    }

    /**
     * MyAttendanceResponseParser: one row per day of the month, from the day of joining up to
     * today. The first punch is the in time, the last the out time; two punches 6 hours apart make a
     * present day, fewer hours a half day, one punch a miss punch; a day without punches is a
     * holiday, a weekly off or absent.
     */
    private static JsonElement attendance(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        if (num(req, "Month") < 1 || num(req, "Month") > 12) {
            return result("Please Select Month");
        }
        if (num(req, "Year") == 0) {
            return result("Please Select Year");
        }
        int id = num(me, "EmployeeID");
        YearMonth month = YearMonth.of(num(req, "Year"), num(req, "Month"));
        Map<LocalDate, String> holidays = holidays(server, month.getYear());
        List<DayOfWeek> offDays = weeklyOffDays(server, id);
        LocalDate joined = parseDate(str(me, "DateOfJoining"));
        List<JsonObject> rows = new ArrayList<>();
        for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()) && !day.isAfter(LocalDate.now());
                day = day.plusDays(1)) {
            if (day.isBefore(joined)) {
                continue;
            }
            List<LocalTime> times = punchTimes(server, id, day);
            String status;
            Duration work = Duration.ZERO;
            if (times.size() >= 2) {
                work = Duration.between(times.get(0), times.get(times.size() - 1));
                status = work.compareTo(Duration.ofHours(6)) >= 0 ? "Present" : "Half Day";
            } else if (times.size() == 1) {
                status = "Miss Punch";
            } else if (holidays.containsKey(day)) {
                status = "Holiday";
            } else if (offDays.contains(day.getDayOfWeek())) {
                status = "Weekly Off";
            } else {
                status = "Absent";
            }
            JsonObject row = new JsonObject();
            row.addProperty("AtDate", DAY.format(day));
            row.addProperty("Status", status);
            row.addProperty("ShiftCode", shiftCode(server, id));
            row.addProperty("InTime", times.isEmpty() ? "" : TIME.format(times.get(0)));
            row.addProperty("OutTime", times.size() < 2 ? "" : TIME.format(times.get(times.size() - 1)));
            row.addProperty("Work", times.size() < 2 ? ""
                    : String.format("%02d:%02d", work.toHours(), work.toMinutesPart()));
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.addProperty("ShowWorkInEmployeeAttendance", setting(server, "ShowWorkInEmployeeAttendance"));
        out.addProperty("mAppShowIntimeOutTime", setting(server, "mAppShowIntimeOutTime"));
        out.add("ListOffEmployeeAttendance", array(rows));
        return out;
    }

    // ---- manual punch ---------------------------------------------------------------------------

    /** EmployeeListResponseParser: the requester and the employees they manage, with their shift. */
    private static JsonElement employeeList(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        List<JsonObject> people = new ArrayList<>();
        people.add(me);
        people.addAll(server.reports(num(me, "EmployeeID")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : people) {
            JsonObject row = new JsonObject();
            row.addProperty("Department", str(e, "Department"));
            row.addProperty("Designation", str(e, "Designation"));
            row.addProperty("EmployeeCode", str(e, "EmployeeCode"));
            row.addProperty("EmployeeID", num(e, "EmployeeID"));
            row.addProperty("EmployeeName", str(e, "EmployeeName"));
            row.addProperty("ShiftCode", shiftCode(server, num(e, "EmployeeID")));
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("EmployeeListDetail", array(rows));
        return out;
    }

    /**
     * PreviousPunchResponseParser: the requester's shift, the company's manual punch switches and
     * ListManualPunchApplicationDetails, the punches applied for or by the requester, latest first.
     */
    private static JsonElement myManualPunches(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        int id = num(me, "EmployeeID");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : manualPunches(server)) {
            JsonObject punch = e.getAsJsonObject();
            if (num(punch, "EmployeeID") != id && num(punch, "AppliedByID") != id) {
                continue;
            }
            LocalDateTime time = punchTime(punch);
            JsonObject row = new JsonObject();
            row.addProperty("AtDate", jsonDate(time.toLocalDate()));
            row.addProperty("AtTime", TIME.format(time));
            row.addProperty("PunchTime", jsonDateShownInIst(time));
            row.addProperty("AccessCardNo", str(server.employee(num(punch, "EmployeeID")), "EmployeeCode"));
            row.addProperty("Remarks", str(punch, "Remarks"));
            row.addProperty("CurrentLocation", str(punch, "CurrentLocation"));
            row.addProperty("CreatedOn", jsonDateShownInIst(parseDateTime(str(punch, "CreatedOn"), false)));
            row.add("Approved", punch.get("Approved"));
            row.add("Rejected", punch.get("Rejected"));
            row.addProperty("ApproverRemarks", str(punch, "ApproverRemarks"));
            rows.add(0, row);
        }
        JsonObject out = result("Success");
        out.addProperty("Shift", shiftText(server, id));
        out.addProperty("AllowGpsLocation", setting(server, "AllowGpsLocation"));
        out.addProperty("ConsiderServerTimeForManualPunch", setting(server, "ConsiderServerTimeForManualPunch"));
        out.add("ListManualPunchApplicationDetails", array(rows));
        return out;
    }

    /**
     * SaveManualPunchResponseParser: records a pending punch for SubOrdinateID (the requester or an
     * employee they manage) at the server's time or at ShiftDateTimeAsString (dd-MMM-yyyy HH:mm).
     */
    private static JsonElement saveManualPunch(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        int id = num(me, "EmployeeID");
        int employeeId = num(req, "SubOrdinateID") == 0 ? id : num(req, "SubOrdinateID");
        if (employeeId != id && !server.manages(id, employeeId)) {
            return result("You can not apply Manual Punch for this Employee");
        }
        boolean serverTime = req.has("ChkConsiderServerTimeForManualPunch")
                && req.get("ChkConsiderServerTimeForManualPunch").getAsBoolean();
        LocalDateTime time = serverTime ? LocalDateTime.now().withSecond(0).withNano(0)
                : parseDateTime(str(req, "ShiftDateTimeAsString"), false);
        if (!serverTime && blank(req, "ShiftDateTimeAsString")) {
            return result("Please Select Punch Time");
        }
        if (time == null) {
            return result("Invalid Punch Time");
        }
        if (time.isAfter(LocalDateTime.now())) {
            return result("Punch Time can not be a future time");
        }
        if (blank(req, "Remarks")) {
            return result("Please Enter Remarks");
        }
        JsonArray punches = manualPunches(server);
        for (JsonElement e : punches) {
            JsonObject other = e.getAsJsonObject();
            if (num(other, "EmployeeID") == employeeId && punchTime(other).equals(time)
                    && !other.get("Rejected").getAsBoolean()) {
                return result("Manual Punch is already applied for this time");
            }
        }
        JsonObject punch = new JsonObject();
        punch.addProperty("ManualPunchID", HrPortalServer.nextId(punches, "ManualPunchID"));
        punch.addProperty("EmployeeID", employeeId);
        punch.addProperty("AppliedByID", id);
        punch.addProperty("PunchTime", time.toString());
        punch.addProperty("Shift", str(req, "Shift"));
        punch.addProperty("Remarks", str(req, "Remarks"));
        punch.addProperty("CurrentLocation", str(req, "CurrentLocation"));
        punch.addProperty("CreatedOn", LocalDateTime.now().withNano(0).toString());
        punch.addProperty("Approved", false);
        punch.addProperty("Rejected", false);
        punch.addProperty("ApproverRemarks", "");
        punches.add(punch);
        return result("Success");
    }

    /**
     * ManualPunchApprovalResponseParser: the pending punches (what Approved false asks for) of the
     * employees the requester manages within FromDate..ToDate, of one employee when EmployeeCode is
     * given: ListOfEmployee, each employee once; ListManualPunchApprovalDetails, the punches.
     */
    private static JsonElement manualPunchApprovals(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        LocalDate[] range = range(req, "FromDate", "ToDate");
        if (range == null) {
            return result("Invalid Date Range");
        }
        int employeeId = blank(req, "EmployeeCode") ? 0 : -1;
        if (employeeId != 0) {
            for (JsonElement e : server.employees()) {
                if (str(e.getAsJsonObject(), "EmployeeCode").equals(str(req, "EmployeeCode"))) {
                    employeeId = num(e.getAsJsonObject(), "EmployeeID");
                }
            }
        }
        List<JsonObject> punches = pendingPunches(server, num(me, "EmployeeID"), employeeId, range[0], range[1]);
        JsonArray employees = new JsonArray();
        JsonArray rows = new JsonArray();
        List<Integer> listed = new ArrayList<>();
        for (JsonObject punch : punches) {
            JsonObject e = server.employee(num(punch, "EmployeeID"));
            if (!listed.contains(num(e, "EmployeeID"))) {
                listed.add(num(e, "EmployeeID"));
                JsonObject employee = new JsonObject();
                employee.addProperty("EmployeeCode", str(e, "EmployeeCode"));
                employee.addProperty("EmployeeName", str(e, "EmployeeName"));
                employees.add(employee);
            }
            JsonObject row = new JsonObject();
            row.addProperty("ApprovalID", num(punch, "ManualPunchID"));
            row.addProperty("AtDate", jsonDate(punchTime(punch).toLocalDate()));
            row.addProperty("EmployeeName", str(e, "EmployeeName"));
            row.addProperty("Department", str(e, "Department"));
            row.addProperty("Designation", str(e, "Designation"));
            row.addProperty("EmployeeID", num(e, "EmployeeID"));
            row.addProperty("PunchTime", jsonDateShownInIst(punchTime(punch)));
            row.addProperty("Remarks", str(punch, "Remarks"));
            row.addProperty("ActionMode", "");
            row.addProperty("Approved", false);
            row.addProperty("Rejected", false);
            row.addProperty("ApproverRemarks", "");
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListManualPunchApprovalDetails", rows);
        out.add("ListOfEmployee", employees);
        return out;
    }

    /**
     * ChangeResponseParser (Result): approves or rejects the entries of ApproveRejectManualPunchList
     * marked Approved or Rejected, pending punches of employees the requester manages; a rejection
     * needs remarks. An approved punch's time joins that day's punches.
     */
    private static JsonElement saveManualPunchApproval(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        String listKey = "ApproveRejectManualPunchList";
        JsonArray items = req.has(listKey) && req.get(listKey).isJsonArray() ? req.getAsJsonArray(listKey)
                : new JsonArray();
        List<JsonObject[]> decided = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            boolean approved = flag(item, "Approved");
            if (!approved && !flag(item, "Rejected")) {
                continue;
            }
            JsonObject punch = HrPortalServer.find(manualPunches(server), "ManualPunchID", num(item, "ApprovalID"));
            if (punch == null || !server.manages(num(me, "EmployeeID"), num(punch, "EmployeeID"))) {
                return result("Invalid Manual Punch");
            }
            if (!pending(punch)) {
                return result("Manual Punch is already processed");
            }
            if (!approved && blank(item, "ApproverRemarks")) {
                return result("Please Enter Remarks for the Rejected Punch");
            }
            decided.add(new JsonObject[] {punch, item});
        }
        if (decided.isEmpty()) {
            return result("Please Approve or Reject at least one Punch");
        }
        for (JsonObject[] pair : decided) {
            JsonObject punch = pair[0];
            boolean approved = flag(pair[1], "Approved");
            punch.addProperty("Approved", approved);
            punch.addProperty("Rejected", !approved);
            punch.addProperty("ApproverRemarks", str(pair[1], "ApproverRemarks"));
            punch.addProperty("ApproverID", num(me, "EmployeeID"));
            if (approved) {
                LocalDateTime time = punchTime(punch);
                JsonObject days = punchDays(server, num(punch, "EmployeeID"));
                if (!days.has(time.toLocalDate().toString())) {
                    days.add(time.toLocalDate().toString(), new JsonArray());
                }
                days.getAsJsonArray(time.toLocalDate().toString()).add(new JsonPrimitive(TIME.format(time)));
            }
        }
        return result("Success");
    }

    /** MANUALPUNCH, for an approver with pending punches of the employees they manage. */
    private static List<JsonObject> manualPunchAlerts(HrPortalServer server, JsonObject employee) {
        List<JsonObject> alerts = new ArrayList<>();
        if (!pendingPunches(server, num(employee, "EmployeeID"), 0, null, null).isEmpty()) {
            JsonObject alert = new JsonObject();
            alert.addProperty("AlertCode", "MANUALPUNCH");
            alert.addProperty("AlertType", "Approval");
            alert.addProperty("Category", "Manual punches are waiting for your <b>approval</b>");
            alert.addProperty("LinkPage", "");
            alert.addProperty("PageName", "Manual Punch Approval");
            alerts.add(alert);
        }
        return alerts;
    }
}

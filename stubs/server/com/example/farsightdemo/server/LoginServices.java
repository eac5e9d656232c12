/*
 * Stands in for the HR portal's web services of the app's start: LoginService (company key,
 * login, logout), ForgotPasswordService, ChangePasswordService, mAppModuleListService (drawer and
 * sub-menus), EventService's anniversaries, birthdays and alerts, AboutUsService and
 * InnovationService.
 */
package com.example.farsightdemo.server;

import static com.example.farsightdemo.server.HrPortalServer.array;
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LoginServices {
    private LoginServices() {
    }

    static void register(HrPortalServer server) {
        server.register("LoginService.svc/GetCompanyID", req -> companyId(server, req));
        server.register("LoginService.svc/GetLoginDetails", req -> login(server, req));
        server.register("LoginService.svc/GetLogOutDetails", req -> logout(server, req));
        server.register("ForgotPasswordService.svc/ForgotPassword", req -> forgotPassword(server, req));
        server.register("ChangePasswordService.svc/ChangePassword", req -> changePassword(server, req));
        server.register("mAppModuleListService.svc/GetmAppModuleList", req -> modules(server, req, false));
        server.register("mAppModuleListService.svc/GetmAppModuleListWithImage", req -> modules(server, req, true));
        server.register("EventService.svc/GetWeddingAniversaryList",
                req -> events(server, req, "WeddingDate", "Wedding Anniversary", "WeddingAniversaryListDetail"));
        server.register("EventService.svc/GetBirthdayList",
                req -> events(server, req, "DateOfBirth", "Birthday", "BirthDayListDetail"));
        server.register("EventService.svc/GetGeneralAlerts", req -> alerts(server, req));
        server.register("AboutUsService.svc/GetCompanyWebSiteDetail", req -> aboutUs(server, req));
        server.register("InnovationService.svc/SaveInnovationDetails", req -> saveInnovation(server, req));
    }

    /** CompanyKeyResponseParser: CompanyID and Result. */
    private static JsonElement companyId(HrPortalServer server, JsonObject req) {
        JsonObject company = server.companyByKey(str(req, "CompanyKey"));
        JsonObject out = result(company == null ? "Invalid Company Key" : "Success");
        out.addProperty("CompanyID", company == null ? 0 : num(company, "CompanyID"));
        return out;
    }

    /**
     * LoginUserDetailResponseParser. A wrong login leaves responseCode out: SplashActivity goes on
     * whenever it is present. LoginID carries the employee code the home card shows.
     */
    private static JsonElement login(HrPortalServer server, JsonObject req) {
        JsonObject e = server.employeeByLogin(str(req, "LoginID"), num(req, "CompanyID"));
        JsonObject out = new JsonObject();
        if (!HrPortalServer.passwordMatches(e, str(req, "Password"))) {
            out.addProperty("responseMessage", "Invalid Login Credentials");
            return out;
        }
        JsonArray sessions = server.list("login", "sessions");
        JsonObject session = new JsonObject();
        session.addProperty("UserSessionID", HrPortalServer.nextId(sessions, "UserSessionID"));
        session.addProperty("UserSessionLogID", 1000 + HrPortalServer.nextId(sessions, "UserSessionID"));
        session.addProperty("EmployeeID", num(e, "EmployeeID"));
        session.addProperty("IP", str(req, "IP"));
        session.addProperty("Open", true);
        sessions.add(session);

        out.addProperty("responseCode", "200");
        out.addProperty("responseMessage", "Login Successfully");
        out.addProperty("UserID", num(e, "UserID"));
        out.addProperty("UserSessionID", num(session, "UserSessionID"));
        out.addProperty("UserSessionLogID", num(session, "UserSessionLogID"));
        out.addProperty("EmployeeName", str(e, "EmployeeName"));
        out.addProperty("EmployeeID", num(e, "EmployeeID"));
        out.addProperty("Department", str(e, "Department"));
        out.addProperty("Designation", str(e, "Designation"));
        out.addProperty("LoginID", str(e, "EmployeeCode"));
        out.add("EmployeeImage", e.get("Photo"));
        out.addProperty("CurrentFinancialYearID",
                num(server.company(num(e, "CompanyID")), "CurrentFinancialYearID"));
        out.addProperty("LocationName", str(e, "Location"));
        return out;
    }

    /** LogoutResponseParser: closes the open session the ids name, if it is this user's. */
    private static JsonElement logout(HrPortalServer server, JsonObject req) {
        JsonObject e = server.employeeByLogin(str(req, "LoginID"), num(req, "CompanyID"));
        JsonObject session = HrPortalServer.find(server.list("login", "sessions"), "UserSessionID",
                num(req, "UserSessionID"));
        if (e == null || session == null || num(session, "EmployeeID") != num(e, "EmployeeID")
                || num(session, "UserSessionLogID") != num(req, "UserSessionLogID")
                || !session.get("Open").getAsBoolean()) {
            return result("Invalid Session");
        }
        session.addProperty("Open", false);
        return result("Success");
    }

    /** ForgotpasswordResponseParser: Result names where the password went. */
    private static JsonElement forgotPassword(HrPortalServer server, JsonObject req) {
        if (server.company(num(req, "CompanyID")) == null) {
            return result("Invalid Company ID");
        }
        JsonObject e = server.employeeByLogin(str(req, "LoginID"), num(req, "CompanyID"));
        if (e == null) {
            return result("Invalid Login ID");
        }
        server.list("login", "passwordMails").add(str(e, "OfficialEmailID"));
        return result("Password has been sent to " + str(e, "OfficialEmailID"));
    }

    /** ChangeResponseParser: the app looks for "Update Password Sussessfully" in Result. */
    private static JsonElement changePassword(HrPortalServer server, JsonObject req) {
        JsonObject e = server.employeeByUserId(num(req, "LoginUserID"));
        if (e == null || !str(e, "LoginID").equalsIgnoreCase(String.valueOf(str(req, "LoginID")))) {
            return result("Invalid User");
        }
        if (blank(req, "OldPassword") || blank(req, "NewPassword")) {
            return result("Enter Old Password and New Password");
        }
        if (!HrPortalServer.passwordMatches(e, str(req, "OldPassword"))) {
            return result("Old Password is incorrect");
        }
        if (str(req, "OldPassword").equals(str(req, "NewPassword"))) {
            return result("New Password must differ from Old Password");
        }
        e.addProperty("Password", str(req, "NewPassword"));
        return result("Update Password Sussessfully");
    }

    /**
     * SliderResponseParser (ListOfModuleList: the drawer, ParentModuleID 0) or MenuResponseParser
     * (ListOfModuleWithImageList: the children of ParentModuleID, with their icon). Modules marked
     * ForManagers are served only to employees who manage someone.
     */
    private static JsonElement modules(HrPortalServer server, JsonObject req, boolean withImage) {
        JsonObject e = server.requester(req);
        if (e == null) {
            return result("Invalid User");
        }
        boolean manager = !server.reports(num(e, "EmployeeID")).isEmpty();
        int parent = withImage ? num(req, "ParentModuleID") : 0;
        JsonArray list = new JsonArray();
        for (JsonElement m : server.data().getAsJsonArray("modules")) {
            JsonObject module = m.getAsJsonObject();
            if (num(module, "ParentModuleID") != parent
                    || (module.has("ForManagers") && module.get("ForManagers").getAsBoolean() && !manager)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("ModuleID", num(module, "ModuleID"));
            row.addProperty("ParentModuleID", parent);
            row.addProperty("ModuleDesc", str(module, "ModuleDesc"));
            row.addProperty("Tooltip", str(module, "ModuleDesc"));
            if (withImage) {
                row.addProperty("ClassName", str(module, "ClassName"));
                row.add("MAppIcon", server.data().get("moduleIcon"));
            }
            list.add(row);
        }
        JsonObject out = result("Success");
        out.add(withImage ? "ListOfModuleWithImageList" : "ListOfModuleList", list);
        return out;
    }

    /**
     * Wedding anniversaries or birthdays of the requester's company that fall within the next
     * events.UpcomingDays days, soonest first, each dated on its coming occurrence.
     */
    private static JsonElement events(HrPortalServer server, JsonObject req, String dateKey, String category,
                                      String listKey) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        LocalDate today = LocalDate.now();
        LocalDate last = today.plusDays(num(server.section("events"), "UpcomingDays"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement x : server.employees()) {
            JsonObject e = x.getAsJsonObject();
            LocalDate date = parseDate(str(e, dateKey));
            if (date == null || num(e, "CompanyID") != num(me, "CompanyID")) {
                continue;
            }
            LocalDate next = date.withYear(today.getYear());
            if (next.isBefore(today)) {
                next = date.withYear(today.getYear() + 1);
            }
            if (next.isAfter(last)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("Name", str(e, "EmployeeName"));
            row.addProperty("WorkLocation", str(e, "Location"));
            row.addProperty("EmployeeID", num(e, "EmployeeID"));
            row.addProperty("Date", jsonDate(next));
            row.addProperty("EventCategory", category);
            rows.add(row);
        }
        rows.sort(Comparator.comparing(r -> parseDate(str(r, "Date"))));
        JsonObject out = result(rows.isEmpty() ? "No Record Found" : "Success");
        out.add(listKey, array(rows));
        return out;
    }

    /** AlertsResponseParser: events.alerts for this employee, then what modules add. */
    private static JsonElement alerts(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement x : server.section("events").getAsJsonArray("alerts")) {
            JsonObject alert = x.getAsJsonObject();
            if (num(alert, "EmployeeID") == num(me, "EmployeeID")) {
                JsonObject row = alert.deepCopy();
                row.remove("EmployeeID");
                rows.add(row);
            }
        }
        for (HrPortalServer.AlertSource source : server.alertSources()) {
            rows.addAll(source.alertsFor(me));
        }
        JsonObject out = result(rows.isEmpty() ? "No Alerts Found" : "Success");
        out.add("ListGeneralAlertsDetails", array(rows));
        return out;
    }

    /** AboutUsResponseParser: the web site of the requester's company. */
    private static JsonElement aboutUs(HrPortalServer server, JsonObject req) {
        JsonObject company = server.company(num(req, "CompanyID"));
        if (company == null || server.requester(req) == null) {
            return result("Invalid User");
        }
        JsonObject out = result("Success");
        out.addProperty("WebSite", str(company, "WebSite"));
        return out;
    }

    /** InnovationServiceResponseParser: records the idea under innovation.ideas. */
    private static JsonElement saveInnovation(HrPortalServer server, JsonObject req) {
        JsonObject e = server.requester(req);
        if (e == null) {
            return result("Invalid User");
        }
        if (blank(req, "InnovationTitle")) {
            return result("Enter Innovation Title");
        }
        if (blank(req, "InnovationDesc")) {
            return result("Enter Innovation Description");
        }
        JsonArray ideas = server.list("innovation", "ideas");
        JsonObject idea = req.deepCopy();
        idea.remove("Password");
        idea.addProperty("InnovationID", HrPortalServer.nextId(ideas, "InnovationID"));
        idea.addProperty("EmployeeID", num(e, "EmployeeID"));
        ideas.add(idea);
        return result("Success");
    }
}

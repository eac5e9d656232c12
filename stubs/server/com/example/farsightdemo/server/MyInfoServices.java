/*
 * Stands in for the HR portal's web services of My Info and the employee directory:
 * EmpContactService, EmployeeHierarchyService, EmpFamilyDetailService, EmployeeAssetService,
 * EmployeeOtherDetailService, EmployeeQualificationService and EmployeeDirectoryService.
 * Data: the "myInfo" section of hrportal.json (server.section("myInfo")), per-employee records
 * keyed by EmployeeID; the hierarchy and the directory are computed from the employees list.
 */
package com.example.farsightdemo.server;

import static com.example.farsightdemo.server.HrPortalServer.array;
import static com.example.farsightdemo.server.HrPortalServer.jsonDate;
import static com.example.farsightdemo.server.HrPortalServer.num;
import static com.example.farsightdemo.server.HrPortalServer.parseDateTime;
import static com.example.farsightdemo.server.HrPortalServer.result;
import static com.example.farsightdemo.server.HrPortalServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MyInfoServices {
    private MyInfoServices() {
    }

    /** "And(E.<KeyField> In (<ID>))" as EmployeeDirectoryFragment builds it; "AND (1=1)" is no filter. */
    private static final Pattern CRITERIA = Pattern.compile("(?i)\\s*and\\s*\\(\\s*E\\.(\\w+)\\s+in\\s*\\(\\s*(\\d+)\\s*\\)\\s*\\)\\s*");
    private static final List<String> DATE_KEYS = List.of("ModifiedOn", "DOB", "DateofIssue", "ExpectedReturnDate",
            "PurchaseDate", "ReturnDate");
    private static final Pattern NO_CRITERIA = Pattern.compile("(?i)\\s*and\\s*\\(\\s*1\\s*=\\s*1\\s*\\)\\s*");

    static void register(HrPortalServer server) {
        server.register("EmpContactService.svc/GetEmployeeContectInfo",
                req -> records(server, req, "contacts", "ListEmployeeContect"));
        server.register("EmployeeHierarchyService.svc/GetEmployeeHierarchy", req -> hierarchy(server, req));
        server.register("EmpFamilyDetailService.svc/GetEmpFamilyDetail",
                req -> records(server, req, "family", "ListOfEmpFamilyDetail"));
        server.register("EmployeeAssetService.svc/GetEmployeeAssetDetails",
                req -> records(server, req, "assets", "ListEmployeeAsset"));
        server.register("EmployeeOtherDetailService.svc/GetEmployeeOtherDetails",
                req -> records(server, req, "otherDetails", "ListOfEmployeeOtherDetails"));
        server.register("EmployeeQualificationService.svc/GetEmpQualifictionDetail",
                req -> records(server, req, "qualifications", "ListEmployeeQualification"));
        server.register("EmployeeDirectoryService.svc/GetCriteriaCombo", req -> criteriaCombo(server, req));
        server.register("EmployeeDirectoryService.svc/GetCriteriaDetail", req -> criteriaDetail(server, req));
        server.register("EmployeeDirectoryService.svc/GetEmployeeDirectory", req -> directory(server, req));
    }

    /**
     * The requester's records of a myInfo part (an object or an array of objects under their
     * EmployeeID): the DATE_KEYS fields go out as JSON dates, family rows get
     * their RowNo, contact and other details take mobile, official mail and blood group from the
     * employee. No records: "No Record Found" with an empty list.
     */
    private static JsonElement records(HrPortalServer server, JsonObject req, String part, String listKey) {
        JsonObject e = server.requester(req);
        if (e == null) {
            return result("Invalid User");
        }
        JsonElement mine = server.section("myInfo").getAsJsonObject(part).get(String.valueOf(num(e, "EmployeeID")));
        JsonArray rows = new JsonArray();
        if (mine != null) {
            for (JsonElement x : mine.isJsonArray() ? mine.getAsJsonArray() : single(mine)) {
                JsonObject row = x.getAsJsonObject().deepCopy();
                for (String key : DATE_KEYS) {
                    if (row.has(key)) {
                        row.addProperty(key, dated(str(row, key)));
                    }
                }
                if (part.equals("family")) {
                    row.addProperty("RowNo", rows.size() + 1);
                } else if (part.equals("contacts")) {
                    row.addProperty("MobileNo", str(e, "MobileNo"));
                    row.addProperty("EMailOfficial", str(e, "OfficialEmailID"));
                } else if (part.equals("otherDetails")) {
                    row.addProperty("BloodGroup", str(e, "BloodGroup"));
                    row.addProperty("DOM", dated(str(e, "WeddingDate")));
                }
                rows.add(row);
            }
        }
        JsonObject out = result(rows.size() == 0 ? "No Record Found" : "Success");
        out.add(listKey, rows);
        return out;
    }

    private static JsonArray single(JsonElement o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** A stored date (or date and time) as a JSON date; none as 01-Jan-1900, the app's "no date". */
    private static String dated(String text) {
        LocalDateTime t = parseDateTime(text, false);
        return jsonDate(t == null ? LocalDateTime.of(1900, 1, 1, 0, 0) : t);
    }

    /** The requester's chain of managers by ManagerID, the top one first and the requester last. */
    private static JsonElement hierarchy(HrPortalServer server, JsonObject req) {
        JsonObject e = server.requester(req);
        if (e == null) {
            return result("Invalid User");
        }
        List<JsonObject> chain = new ArrayList<>();
        for (JsonObject p = e; p != null && !chain.contains(p); p = server.employee(num(p, "ManagerID"))) {
            JsonObject row = new JsonObject();
            row.addProperty("ID", num(p, "EmployeeID"));
            row.addProperty("ParentID", String.valueOf(num(p, "ManagerID")));
            row.addProperty("Name", str(p, "EmployeeName"));
            row.addProperty("DisplayName", str(p, "EmployeeName") + " (" + str(p, "EmployeeCode") + ")");
            row.addProperty("EmployeeCode", str(p, "EmployeeCode"));
            row.addProperty("Department", str(p, "Department"));
            row.addProperty("Designation", str(p, "Designation"));
            row.addProperty("Location", str(p, "Location"));
            row.addProperty("DOB", dated(str(p, "DateOfBirth")));
            chain.add(0, row);
        }
        JsonObject out = result("Success");
        out.add("ListEmployeeHierarchy", array(chain));
        return out;
    }

    /** CriteriaComboListResponseParser: the criteria a directory search can filter by. */
    private static JsonElement criteriaCombo(HrPortalServer server, JsonObject req) {
        if (server.requester(req) == null) {
            return result("Invalid User");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement x : server.section("myInfo").getAsJsonArray("directoryCriteria")) {
            JsonObject row = new JsonObject();
            for (String key : new String[] {"KeyField", "DisplayField", "MasterTable"}) {
                row.addProperty(key, str(x.getAsJsonObject(), key));
            }
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListCriteriaCombo", array(rows));
        return out;
    }

    /**
     * The values of a criterion among the company's employees, sorted, numbered from 1. The name
     * criterion has no master list: its answer asks for the name, which the screen then offers.
     */
    private static JsonElement criteriaDetail(HrPortalServer server, JsonObject req) {
        if (server.requester(req) == null) {
            return result("Invalid User");
        }
        JsonObject criterion = criterion(server, str(req, "KeyField"));
        if (criterion == null) {
            return result("Invalid Criteria");
        }
        if (str(criterion, "EmployeeField") == null) {
            JsonObject out = result("Enter Employee Name");
            out.add("ListCriteriaDetails", JsonNull.INSTANCE);
            return out;
        }
        List<String> values = values(server, criterion, num(req, "CompanyID"));
        List<JsonObject> rows = new ArrayList<>();
        for (String v : values) {
            JsonObject row = new JsonObject();
            row.addProperty("ID", rows.size() + 1);
            row.addProperty("Desc", v);
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListCriteriaDetails", array(rows));
        return out;
    }

    private static JsonObject criterion(HrPortalServer server, String keyField) {
        for (JsonElement x : server.section("myInfo").getAsJsonArray("directoryCriteria")) {
            if (x.getAsJsonObject().get("KeyField").getAsString().equalsIgnoreCase(String.valueOf(keyField))) {
                return x.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> values(HrPortalServer server, JsonObject criterion, int companyId) {
        TreeSet<String> values = new TreeSet<>();
        for (JsonObject e : companyEmployees(server, companyId)) {
            values.add(str(e, str(criterion, "EmployeeField")));
        }
        return new ArrayList<>(values);
    }

    private static List<JsonObject> companyEmployees(HrPortalServer server, int companyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement x : server.employees()) {
            if (num(x.getAsJsonObject(), "CompanyID") == companyId) {
                out.add(x.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * EmployeeDirectoryResponseParser: the company's employees whose name holds EmployeeName and
     * who match the Criteria, in EmployeeID order, page CurrentPageNumber of RecordsPerPage.
     */
    private static JsonElement directory(HrPortalServer server, JsonObject req) {
        if (server.requester(req) == null) {
            return result("Invalid User");
        }
        String criteria = str(req, "Criteria") == null ? "AND (1=1)" : str(req, "Criteria");
        Matcher m = CRITERIA.matcher(criteria);
        JsonObject criterion = null;
        String value = null;
        if (m.matches()) {
            criterion = criterion(server, m.group(1));
            List<String> values = criterion == null || str(criterion, "EmployeeField") == null ? List.of()
                    : values(server, criterion, num(req, "CompanyID"));
            int id = Integer.parseInt(m.group(2));
            if (id < 1 || id > values.size()) {
                return result("Invalid Criteria");
            }
            value = values.get(id - 1);
        } else if (!NO_CRITERIA.matcher(criteria).matches()) {
            return result("Invalid Criteria");
        }
        String name = str(req, "EmployeeName") == null ? "" : str(req, "EmployeeName").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : companyEmployees(server, num(req, "CompanyID"))) {
            if (str(e, "EmployeeName").toLowerCase(Locale.ROOT).contains(name)
                    && (value == null || value.equals(str(e, str(criterion, "EmployeeField"))))) {
                found.add(e);
            }
        }
        int perPage = Math.max(1, num(req, "RecordsPerPage"));
        int page = Math.max(1, num(req, "CurrentPageNumber"));
        JsonObject functional = server.section("myInfo").getAsJsonObject("functionalDesignations");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            JsonObject e = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("EmployeeID", String.valueOf(num(e, "EmployeeID")));
            row.addProperty("EmployeeCode", str(e, "EmployeeCode"));
            row.addProperty("EmployeeName", str(e, "EmployeeName"));
            row.addProperty("Gender", str(e, "Gender"));
            row.addProperty("BirthDate", dated(str(e, "DateOfBirth")));
            row.addProperty("JoiningDate", dated(str(e, "DateOfJoining")));
            row.addProperty("Department", str(e, "Department"));
            row.addProperty("Designation", str(e, "Designation"));
            row.addProperty("FunctionalDesignation", str(functional, String.valueOf(num(e, "EmployeeID"))));
            row.addProperty("BloodGroup", str(e, "BloodGroup"));
            row.addProperty("OfficialEmailID", str(e, "OfficialEmailID"));
            row.addProperty("WorkLocation", str(e, "Location"));
            row.addProperty("MobileNo", str(e, "MobileNo"));
            row.add("EmployeeImage", e.has("Photo") ? e.get("Photo") : new JsonArray());
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.addProperty("PageNo", page);
        out.add("ListEmployeeDirectory", array(rows));
        return out;
    }
}

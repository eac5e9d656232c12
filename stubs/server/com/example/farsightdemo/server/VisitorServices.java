/*
 * Stands in for the HR portal's web services of visitor management: VisitorManagmentService (the
 * request form's lists with the next request number and approval code, the cities of a state, a
 * request's save and its load, and the assets a visitor deposits: their save, edit, delete and
 * list).
 * Data: the "visitor" section of hrportal.json (server.section("visitor")): states, cities,
 * purposes, company areas, asset types, visitor requests and their assets.
 */
package com.example.farsightdemo.server;

import static com.example.farsightdemo.server.HrPortalServer.blank;
import static com.example.farsightdemo.server.HrPortalServer.find;
import static com.example.farsightdemo.server.HrPortalServer.flag;
import static com.example.farsightdemo.server.HrPortalServer.nextId;
import static com.example.farsightdemo.server.HrPortalServer.num;
import static com.example.farsightdemo.server.HrPortalServer.parseDateTime;
import static com.example.farsightdemo.server.HrPortalServer.result;
import static com.example.farsightdemo.server.HrPortalServer.str;
import static com.example.farsightdemo.server.HrPortalServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

final class VisitorServices {
    private VisitorServices() {
    }

    private static final String SECTION = "visitor";
    private static final String SERVICE = "VisitorManagmentService.svc/";
    /** The form's text fields a request keeps as sent. */
    private static final String[] TEXTS = {"VisitorName", "CompanyName", "CompanyAddress", "ContactNumber",
        "OtherMember", "PassNo", "Remark", "ProposedTimeOfArrival", "ProposedTimeOfLeaving", "VisitorImage"};
    private static final String[] IDS = {"RequestedForEmployeeID", "StateID", "CityID", "PurposeID", "CompanyAreaID"};
    private static final String[] FLAGS = {"IsFoodAllowed", "chkArrived", "chkNotArrived", "chkSendMail"};

    static void register(HrPortalServer server) {
        server.register(SERVICE + "GetComboBoxesForVisitorManagment", req -> lists(server, req));
        server.register(SERVICE + "GetCityList", req -> cities(server, req));
        server.register(SERVICE + "SaveVisitorDetail", req -> saveRequest(server, req));
        server.register(SERVICE + "GetVisitorRequest", req -> loadRequest(server, req));
        server.register(SERVICE + "SaveAssetEntry", req -> saveAsset(server, req));
        server.register(SERVICE + "ViewAssetEntry", req -> assets(server, req));
    }

    private static JsonArray list(HrPortalServer server, String name) {
        return server.list(SECTION, name);
    }

    /** The requests the employee recorded or a visitor comes to see them for, oldest first. */
    private static List<JsonObject> requestsOf(HrPortalServer server, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement x : list(server, "requests")) {
            JsonObject r = x.getAsJsonObject();
            if (num(r, "EmployeeID") == num(me, "EmployeeID")
                    || num(r, "RequestedForEmployeeID") == num(me, "EmployeeID")) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparingInt(r -> num(r, "VisitorRequestID")));
        return out;
    }

    /** The employee's request with this code (case-insensitive), or null. */
    private static JsonObject requestByCode(HrPortalServer server, JsonObject me, String code) {
        for (JsonObject r : requestsOf(server, me)) {
            if (text(r, "VisitorRequestCode").equalsIgnoreCase(code == null ? "" : code.trim())) {
                return r;
            }
        }
        return null;
    }

    /**
     * VisitorManagementResponseParser: the next request number and approval code, the form's
     * lists (employees by name), the asset types, and the employee's requests.
     */
    private static JsonElement lists(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        int next = nextId(list(server, "requests"), "VisitorRequestID");
        List<JsonObject> employees = new ArrayList<>();
        for (JsonElement x : server.employees()) {
            JsonObject e = x.getAsJsonObject();
            if (num(e, "CompanyID") == num(me, "CompanyID")) {
                JsonObject o = new JsonObject();
                o.addProperty("EmployeeID", num(e, "EmployeeID"));
                o.addProperty("EmployeeName", str(e, "EmployeeName"));
                o.addProperty("EmployeeCode", str(e, "EmployeeCode"));
                employees.add(o);
            }
        }
        employees.sort(Comparator.comparing(o -> str(o, "EmployeeName")));
        JsonArray requests = new JsonArray();
        for (JsonObject r : requestsOf(server, me)) {
            JsonObject o = new JsonObject();
            o.addProperty("VisitorRequestID", num(r, "VisitorRequestID"));
            o.addProperty("VisitorRequestCode", str(r, "VisitorRequestCode"));
            o.addProperty("VisitorName", str(r, "VisitorName"));
            o.addProperty("ProposedTimeOfArrival", str(r, "ProposedTimeOfArrival"));
            o.addProperty("Arrived", flag(r, "chkArrived"));
            requests.add(o);
        }
        JsonObject out = result("Success");
        out.addProperty("VisitorRequestNo", String.format("VR%04d", next));
        out.addProperty("ApprovalCode", String.format("AP%04d", next));
        out.add("ListOfState", list(server, "states").deepCopy());
        out.add("ListOfRequestedForEmployee", HrPortalServer.array(employees));
        out.add("ListOfPurposeMaster", list(server, "purposes").deepCopy());
        out.add("ListOfCompanyArea", list(server, "areas").deepCopy());
        out.add("ListOfAssetTypeDetails", list(server, "assetTypes").deepCopy());
        out.add("ListOfVisitorRequest", requests);
        return out;
    }

    /** VisitorManagementCityParser: the cities of the state the request names ("stateID"). */
    private static JsonElement cities(HrPortalServer server, JsonObject req) {
        if (server.requester(req) == null) {
            return result("Invalid User");
        }
        JsonArray cities = new JsonArray();
        for (JsonElement x : list(server, "cities")) {
            if (num(x.getAsJsonObject(), "StateID") == num(req, "stateID")) {
                JsonObject city = x.getAsJsonObject().deepCopy();
                city.remove("StateID");
                cities.add(city);
            }
        }
        JsonObject out = result("Success");
        out.add("ListOfCity", cities);
        return out;
    }

    /**
     * SaveVisitorDetail (VisitorManagementResponseParser): a new request under the request number
     * the form shows, or the change of the employee's request with that number. VisitorRequestNo
     * carries the approval code the form shows; arrival and leaving come as dd-MMM-yyyy HH:mm.
     */
    private static JsonElement saveRequest(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonObject city = find(list(server, "cities"), "CityID", num(req, "CityID"));
        JsonObject forEmployee = server.employee(num(req, "RequestedForEmployeeID"));
        LocalDateTime arrival = parseDateTime(str(req, "ProposedTimeOfArrival"), false);
        LocalDateTime leaving = parseDateTime(str(req, "ProposedTimeOfLeaving"), false);
        JsonObject taken = null;
        for (JsonElement x : list(server, "requests")) {
            if (text(x.getAsJsonObject(), "VisitorRequestCode").equalsIgnoreCase(text(req, "VisitorRequestCode"))) {
                taken = x.getAsJsonObject();
            }
        }
        JsonObject request = requestByCode(server, me, str(req, "VisitorRequestCode"));
        String missing = blank(req, "VisitorRequestCode") ? "Enter Request No."
                : taken != null && request == null ? "Request No. " + text(req, "VisitorRequestCode")
                    + " belongs to another employee"
                : blank(req, "VisitorName") ? "Enter Visitor Name"
                : blank(req, "CompanyName") ? "Enter Company Name"
                : !text(req, "ContactNumber").matches("\\d{10}") ? "Enter Contact Number"
                : blank(req, "CompanyAddress") ? "Enter Company Address"
                : find(list(server, "states"), "StateID", num(req, "StateID")) == null ? "Select State"
                : city == null || num(city, "StateID") != num(req, "StateID") ? "Select City"
                : forEmployee == null || num(forEmployee, "CompanyID") != num(me, "CompanyID") ? "Select Requested For"
                : find(list(server, "purposes"), "PurposeMasterID", num(req, "PurposeID")) == null ? "Select Purpose"
                : find(list(server, "areas"), "CompanyAreaID", num(req, "CompanyAreaID")) == null ? "Select Area"
                : arrival == null ? "Select Date of Arrival"
                : leaving == null ? "Select Date of Leaving"
                : leaving.isBefore(arrival) ? "Date of Leaving must not be before Date of Arrival" : null;
        if (missing != null) {
            return result(missing);
        }
        if (request == null) {
            JsonArray requests = list(server, "requests");
            request = new JsonObject();
            request.addProperty("VisitorRequestID", nextId(requests, "VisitorRequestID"));
            request.addProperty("VisitorRequestCode", text(req, "VisitorRequestCode"));
            request.addProperty("EmployeeID", num(me, "EmployeeID"));
            requests.add(request);
        }
        request.addProperty("VisitorCode", blank(req, "VisitorRequestNo")
                ? String.format("AP%04d", num(request, "VisitorRequestID")) : text(req, "VisitorRequestNo"));
        for (String key : TEXTS) {
            request.addProperty(key, text(req, key));
        }
        for (String key : IDS) {
            request.addProperty(key, num(req, key));
        }
        for (String key : FLAGS) {
            request.addProperty(key, flag(req, key));
        }
        return result("Success");
    }

    /**
     * SearchVisitorRequestResponseParcer: the employee's request with RequestID, its photo as the
     * bytes the form decodes (it was saved as base64 text).
     */
    private static JsonElement loadRequest(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonObject request = null;
        for (JsonObject r : requestsOf(server, me)) {
            if (num(r, "VisitorRequestID") == num(req, "RequestID")) {
                request = r;
            }
        }
        if (request == null) {
            return result("No Record Found");
        }
        JsonObject out = result("Success");
        out.addProperty("VisitorRequestCode", str(request, "VisitorRequestCode"));
        out.addProperty("VisitorCode", str(request, "VisitorCode"));
        out.addProperty("EmployeeID", num(request, "EmployeeID"));
        out.addProperty("CompanyID", num(me, "CompanyID"));
        for (String key : TEXTS) {
            out.addProperty(key, text(request, key));
        }
        for (String key : IDS) {
            out.addProperty(key, num(request, key));
        }
        for (String key : FLAGS) {
            out.addProperty(key, flag(request, key));
        }
        JsonArray image = new JsonArray();
        for (byte b : Base64.getMimeDecoder().decode(text(request, "VisitorImage"))) {
            image.add(b);
        }
        out.add("VisitorImage", image);
        return out;
    }

    /**
     * SaveAssetEntry (VisitorManagementResponseParser): adds (IsNew), changes (IsEdit) or removes
     * (Isdelete) an asset of the employee's request VisitorRequestCode. The employee comes by
     * UserID: the request carries no EmployeeID.
     */
    private static JsonElement saveAsset(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonObject request = requestByCode(server, me, str(req, "VisitorRequestCode"));
        if (request == null) {
            return result("Invalid Visitor Request");
        }
        JsonArray assets = list(server, "assets");
        JsonObject asset = find(assets, "AssetEntryID", num(req, "AssetEntryID"));
        if (asset != null && !text(asset, "VisitorRequestCode").equals(text(request, "VisitorRequestCode"))) {
            asset = null;
        }
        if ((flag(req, "IsEdit") || flag(req, "Isdelete")) && asset == null) {
            return result("Invalid Asset Entry");
        }
        if (flag(req, "Isdelete")) {
            assets.remove(asset);
            return result("Success");
        }
        String missing = find(list(server, "assetTypes"), "AssetTypeID", num(req, "AssetTypeID")) == null
                ? "Select Asset Type"
                : num(req, "DeviceDepositNo") <= 0 ? "Enter Deposit No."
                : blank(req, "Make") ? "Enter Make"
                : blank(req, "SnoOfAsset") ? "Enter Serial No."
                : !flag(req, "IsEdit") && !flag(req, "IsNew") ? "Invalid Asset Entry" : null;
        if (missing != null) {
            return result(missing);
        }
        if (flag(req, "IsNew")) {
            asset = new JsonObject();
            asset.addProperty("AssetEntryID", nextId(assets, "AssetEntryID"));
            asset.addProperty("VisitorRequestCode", text(request, "VisitorRequestCode"));
            assets.add(asset);
        }
        asset.addProperty("AssetTypeID", num(req, "AssetTypeID"));
        asset.addProperty("DeviceDepositNo", num(req, "DeviceDepositNo"));
        asset.addProperty("Make", text(req, "Make"));
        asset.addProperty("SnoOfAsset", text(req, "SnoOfAsset"));
        asset.addProperty("OutAsset", flag(req, "OutAsset"));
        return result("Success");
    }

    /** VisitorAssetListResponseParser: the assets of the employee's request VisitorRequestCode. */
    private static JsonElement assets(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonObject request = requestByCode(server, me, str(req, "VisitorRequestCode"));
        if (request == null) {
            return result("Invalid Visitor Request");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement x : list(server, "assets")) {
            JsonObject a = x.getAsJsonObject();
            if (text(a, "VisitorRequestCode").equals(text(request, "VisitorRequestCode"))) {
                JsonObject row = new JsonObject();
                row.addProperty("AssetEntryID", num(a, "AssetEntryID"));
                row.addProperty("AssetTypeID", num(a, "AssetTypeID"));
                row.addProperty("AssetType", str(find(list(server, "assetTypes"), "AssetTypeID",
                        num(a, "AssetTypeID")), "AssetType"));
                row.addProperty("DeviceDepositNo", String.valueOf(num(a, "DeviceDepositNo")));
                row.addProperty("Make", str(a, "Make"));
                row.addProperty("SnoOfAsset", str(a, "SnoOfAsset"));
                row.addProperty("OutAsset", flag(a, "OutAsset"));
                row.addProperty("IsNew", false);
                row.addProperty("IsEdit", false);
                row.addProperty("Isdelete", false);
                rows.add(row);
            }
        }
        JsonObject out = result("Success");
        out.add("ListOfAsset", rows);
        return out;
    }
}

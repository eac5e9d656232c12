/*
 * Stands in for the HR portal's web services of My Needs: TaxiApplicationService (the taxi form's
 * lists and its save), TaxiRequistionCancellationService (cancellable requisitions and their
 * cancellation), TaxiRequistionApprovalService (the approver's requisitions and decisions),
 * TaxiRequistionExplorerService (the requester's requisitions) and ItemRequestService (item lists,
 * the next request code, the request's save).
 * Data: the "myNeeds" section of hrportal.json (server.section("myNeeds")): agencies, vehicle types,
 * taxi requisitions, items, severities, item usages and categories, item requests.
 */
package com.example.farsightdemo.server;

import static com.example.farsightdemo.server.HrPortalServer.array;
import static com.example.farsightdemo.server.HrPortalServer.blank;
import static com.example.farsightdemo.server.HrPortalServer.find;
import static com.example.farsightdemo.server.HrPortalServer.flag;
import static com.example.farsightdemo.server.HrPortalServer.jsonDateShownInIst;
import static com.example.farsightdemo.server.HrPortalServer.num;
import static com.example.farsightdemo.server.HrPortalServer.parseDate;
import static com.example.farsightdemo.server.HrPortalServer.parseDateTime;
import static com.example.farsightdemo.server.HrPortalServer.result;
import static com.example.farsightdemo.server.HrPortalServer.str;
import static com.example.farsightdemo.server.HrPortalServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class MyNeedsServices {
    private MyNeedsServices() {
    }

    private static final String SECTION = "myNeeds";
    /** How the approval and cancellation rows show AtDate: those adapters print it as it comes. */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm", Locale.US);
    private static final String PENDING = "Pending";
    private static final String APPROVED = "Approved";
    private static final String REJECTED = "Rejected";
    private static final String CANCELLED = "Cancelled";

    static void register(HrPortalServer server) {
        server.register("TaxiApplicationService.svc/GetTaxiDataList", req -> taxiData(server, req));
        server.register("TaxiApplicationService.svc/SaveTaxiApplication", req -> saveTaxi(server, req));
        server.register("TaxiRequistionCancellationService.svc/GetTaxiRequistionCancellation",
                req -> cancellable(server, req));
        server.register("TaxiRequistionCancellationService.svc/SaveTaxiRequistionApproval",
                req -> cancel(server, req));
        server.register("TaxiRequistionApprovalService.svc/GetTaxiRequistionApproval", req -> toApprove(server, req));
        server.register("TaxiRequistionApprovalService.svc/SaveTaxiRequistionApproval", req -> decide(server, req));
        server.register("TaxiRequistionExplorerService.svc/GetTaxiRequistionExplorer", req -> explorer(server, req));
        server.register("ItemRequestService.svc/GetItemRequestList", req -> itemLists(server, req));
        server.register("ItemRequestService.svc/SaveItemRequestList", req -> saveItemRequest(server, req));
    }

    private static JsonArray list(HrPortalServer server, String name) {
        return server.list(SECTION, name);
    }

    // ---- taxi form -----------------------------------------------------------------------------

    /** The employees of the requester's company who manage someone, the requester left out. */
    private static List<JsonObject> approvers(HrPortalServer server, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement x : server.employees()) {
            JsonObject e = x.getAsJsonObject();
            if (num(e, "CompanyID") == num(me, "CompanyID") && num(e, "EmployeeID") != num(me, "EmployeeID")
                    && !server.reports(num(e, "EmployeeID")).isEmpty()) {
                out.add(e);
            }
        }
        return out;
    }

    /** TaxiDataListResponseParser: agencies, vehicle types, approvers (own manager the default), me. */
    private static JsonElement taxiData(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonArray approvers = new JsonArray();
        for (JsonObject e : approvers(server, me)) {
            JsonObject o = new JsonObject();
            o.addProperty("EmployeeID", num(e, "EmployeeID"));
            o.addProperty("EmployeeName", str(e, "EmployeeName"));
            o.addProperty("DefaultApprover", num(e, "EmployeeID") == num(me, "ManagerID"));
            o.addProperty("EMailOfficial", str(e, "OfficialEmailID"));
            approvers.add(o);
        }
        JsonObject self = new JsonObject();
        self.addProperty("EmployeeID", num(me, "EmployeeID"));
        self.addProperty("EmployeeName", str(me, "EmployeeName"));
        self.addProperty("EmployeeCode", str(me, "EmployeeCode"));
        self.addProperty("Department", str(me, "Department"));
        self.addProperty("LocationName", str(me, "Location"));
        self.addProperty("Result", "Success");
        JsonArray employee = new JsonArray();
        employee.add(self);

        JsonObject out = result("Success");
        out.addProperty("EnableVisibilityOfNote", !blank(server.section(SECTION), "TaxiNote"));
        out.addProperty("NoteText", text(server.section(SECTION), "TaxiNote"));
        out.add("ListOfTransportAgency", list(server, "transportAgencies").deepCopy());
        out.add("ListOfVehical", list(server, "vehicleTypes").deepCopy());
        out.add("ListOfTaxiApprover", approvers);
        out.add("ListOfEmployeeDetails", employee);
        return out;
    }

    /** SaveTaxiApplication (LogoutResponseParser): a new requisition, pending with its approver. */
    private static JsonElement saveTaxi(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        LocalDateTime at = parseDateTime(str(req, "ProposedTime"), false);
        int approver = num(req, "Approver");
        String missing = at == null ? "Please Select Date and Time."
                : blank(req, "Destination") ? "Please Enter Destination!!"
                : find(list(server, "transportAgencies"), "TransportAgencyID", num(req, "TaxiAgency")) == null
                    ? "Please Select Taxi Service."
                : find(list(server, "vehicleTypes"), "VehicleTypeID", num(req, "Vehical")) == null
                    ? "Please Select Vehicle Type."
                : approvers(server, me).stream().noneMatch(e -> num(e, "EmployeeID") == approver)
                    ? "Please Select Approver." : null;
        if (missing != null) {
            return result(missing);
        }
        JsonArray records = list(server, "taxiRequisitions");
        JsonObject t = new JsonObject();
        t.addProperty("EmployeeTaxiRequistionID", HrPortalServer.nextId(records, "EmployeeTaxiRequistionID"));
        t.addProperty("EmployeeID", num(me, "EmployeeID"));
        t.addProperty("ApproverID", approver);
        t.addProperty("AtDate", at.toString());
        t.addProperty("TransportAgencyID", num(req, "TaxiAgency"));
        t.addProperty("VehicleTypeID", num(req, "Vehical"));
        t.addProperty("Destination", text(req, "Destination"));
        t.addProperty("Purpose", text(req, "Purpose"));
        t.addProperty("SharedMembers", text(req, "SharedMembers"));
        t.addProperty("Status", PENDING);
        records.add(t);
        return result("Success");
    }

    // ---- requisition lists -----------------------------------------------------------------------

    /**
     * GetListOfTaxiRequistionApproval. shownDate: AtDate as "dd-MMM-yyyy HH:mm" and SharedMembers " "
     * for none (the approval and cancellation rows print both as they come and show " " as Self),
     * else AtDate as /Date()/ and SharedMembers as saved (the explorer parses the date and takes an
     * empty text as Self).
     */
    private static JsonObject row(HrPortalServer server, JsonObject t, int sNo, boolean shownDate) {
        JsonObject e = server.employee(num(t, "EmployeeID"));
        JsonObject approver = server.employee(num(t, "ApproverID"));
        JsonObject agency = find(list(server, "transportAgencies"), "TransportAgencyID", num(t, "TransportAgencyID"));
        JsonObject vehicle = find(list(server, "vehicleTypes"), "VehicleTypeID", num(t, "VehicleTypeID"));
        LocalDateTime at = parseDateTime(str(t, "AtDate"), false);
        String status = str(t, "Status");
        String shared = text(t, "SharedMembers");
        JsonObject o = new JsonObject();
        o.addProperty("SNo", sNo);
        o.addProperty("EmployeeTaxiRequistionID", num(t, "EmployeeTaxiRequistionID"));
        o.addProperty("EmployeeID", num(t, "EmployeeID"));
        o.addProperty("EmployeeName", str(e, "EmployeeName"));
        o.addProperty("Department", str(e, "Department"));
        o.addProperty("AtDate", shownDate ? at.format(SHOWN) : jsonDateShownInIst(at));
        o.addProperty("Destination", str(t, "Destination"));
        o.addProperty("Purpose", str(t, "Purpose"));
        o.addProperty("SharedMembers", shownDate && shared.isEmpty() ? " " : shared);
        o.addProperty("TransportAgencyID", num(t, "TransportAgencyID"));
        o.addProperty("TransportAgencyDesc", agency == null ? "" : str(agency, "TransportAgencyDesc"));
        o.addProperty("VehicleTypeID", num(t, "VehicleTypeID"));
        o.addProperty("VehicleTypeDesc", vehicle == null ? "" : str(vehicle, "VehicleTypeDesc"));
        o.addProperty("ApproverName", approver == null ? "" : str(approver, "EmployeeName"));
        o.addProperty("IsApproved", APPROVED.equals(status));
        o.addProperty("IsRejected", REJECTED.equals(status));
        o.addProperty("IsCancel", CANCELLED.equals(status));
        o.addProperty("RowEnable", PENDING.equals(status));
        return o;
    }

    /** The requisitions that pass the filter, by AtDate, as rows. */
    private static JsonArray rows(HrPortalServer server, Predicate<JsonObject> filter,
                                  boolean shownDate, boolean latestFirst) {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement x : list(server, "taxiRequisitions")) {
            if (filter.test(x.getAsJsonObject())) {
                picked.add(x.getAsJsonObject());
            }
        }
        Comparator<JsonObject> byDate = Comparator.comparing(t -> parseDateTime(str(t, "AtDate"), false));
        picked.sort(latestFirst ? byDate.reversed() : byDate);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : picked) {
            out.add(row(server, t, out.size() + 1, shownDate));
        }
        return array(out);
    }

    /** True when the requisition's day lies within the request's FromDate and ToDate (both kept). */
    private static boolean inRange(JsonObject t, JsonObject req) {
        LocalDate day = parseDate(str(t, "AtDate"));
        LocalDate from = parseDate(str(req, "FromDate"));
        LocalDate to = parseDate(str(req, "ToDate"));
        return from != null && to != null && !day.isBefore(from) && !day.isAfter(to);
    }

    /**
     * TaxiRequisitionCancellationResponseParser: the requester's own requisitions (IsSelf) or those of
     * the employees they manage (IsSubOrdinate) in the range that are neither rejected nor cancelled.
     */
    private static JsonElement cancellable(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        int id = num(me, "EmployeeID");
        boolean subordinates = flag(req, "IsSubOrdinate");
        JsonObject out = result("Success");
        out.add("ListOfTaxiRequistionCancellation", rows(server, t -> inRange(t, req)
                && (subordinates ? server.manages(id, num(t, "EmployeeID")) : num(t, "EmployeeID") == id)
                && cancellable(t), true, false));
        return out;
    }

    private static boolean cancellable(JsonObject t) {
        return PENDING.equals(str(t, "Status")) || APPROVED.equals(str(t, "Status"));
    }

    /** TaxiRequistionCancellationService's save: cancels the ticked (IsCancel) rows. */
    private static JsonElement cancel(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        int id = num(me, "EmployeeID");
        List<JsonObject> chosen = new ArrayList<>();
        JsonArray rows = req.has("ListOfTaxiRequistionCancellation") && req.get("ListOfTaxiRequistionCancellation")
                .isJsonArray() ? req.getAsJsonArray("ListOfTaxiRequistionCancellation") : new JsonArray();
        for (JsonElement x : rows) {
            if (!flag(x.getAsJsonObject(), "IsCancel")) {
                continue;
            }
            JsonObject t = find(list(server, "taxiRequisitions"), "EmployeeTaxiRequistionID",
                    num(x.getAsJsonObject(), "EmployeeTaxiRequistionID"));
            if (t == null || !cancellable(t)
                    || (num(t, "EmployeeID") != id && !server.manages(id, num(t, "EmployeeID")))) {
                return result("Requisition " + num(x.getAsJsonObject(), "EmployeeTaxiRequistionID")
                        + " cannot be cancelled");
            }
            chosen.add(t);
        }
        if (chosen.isEmpty()) {
            return result("Please select a requisition to cancel");
        }
        chosen.forEach(t -> t.addProperty("Status", CANCELLED));
        return result("Success");
    }

    /**
     * TaxiRequisitionApprovalResponseParser: the requisitions naming the requester as approver in the
     * range, only those waiting for a decision when Pending is set. RowEnable marks those waiting.
     */
    private static JsonElement toApprove(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        int id = num(me, "EmployeeID");
        boolean pendingOnly = flag(req, "Pending") && !flag(req, "All");
        JsonObject out = result("Success");
        out.add("ListOfTaxiRequistionApproval", rows(server, t -> num(t, "ApproverID") == id && inRange(t, req)
                && (!pendingOnly || PENDING.equals(str(t, "Status"))), true, false));
        return out;
    }

    /** TaxiRequistionApprovalService's save: approves (IsApproved) or rejects (IsRejected) rows. */
    private static JsonElement decide(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonArray rows = req.has("ListOfTaxiRequistionApproval") && req.get("ListOfTaxiRequistionApproval")
                .isJsonArray() ? req.getAsJsonArray("ListOfTaxiRequistionApproval") : new JsonArray();
        List<JsonObject[]> decisions = new ArrayList<>();
        for (JsonElement x : rows) {
            JsonObject r = x.getAsJsonObject();
            if (!flag(r, "IsApproved") && !flag(r, "IsRejected")) {
                continue;
            }
            JsonObject t = find(list(server, "taxiRequisitions"), "EmployeeTaxiRequistionID",
                    num(r, "EmployeeTaxiRequistionID"));
            if (t == null || num(t, "ApproverID") != num(me, "EmployeeID") || !PENDING.equals(str(t, "Status"))) {
                return result("Requisition " + num(r, "EmployeeTaxiRequistionID") + " is not waiting for you");
            }
            decisions.add(new JsonObject[] {t, r});
        }
        if (decisions.isEmpty()) {
            return result("Please approve or reject a requisition");
        }
        for (JsonObject[] d : decisions) {
            d[0].addProperty("Status", flag(d[1], "IsApproved") ? APPROVED : REJECTED);
        }
        return result("Success");
    }

    /** TaxiRequisitionExplorerResponseParser: the requester's requisitions, latest first; Pending: waiting ones. */
    private static JsonElement explorer(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        int id = num(me, "EmployeeID");
        boolean pendingOnly = flag(req, "Pending") && !flag(req, "All");
        JsonObject out = result("Success");
        out.add("ListOfTaxiRequistionExplorer", rows(server, t -> num(t, "EmployeeID") == id
                && (!pendingOnly || PENDING.equals(str(t, "Status"))), false, true));
        return out;
    }

    // ---- item request --------------------------------------------------------------------------------

    /** The code the next item request of the company gets: prefix and a four-digit number. */
    private static String nextRequestCode(HrPortalServer server) {
        return text(server.section(SECTION), "RequestCodePrefix")
                + String.format("%04d", HrPortalServer.nextId(list(server, "itemRequests"), "RequestID"));
    }

    /**
     * ItemRequestResponseParser, which holds every list of the screen: items (rate as text in
     * ListOfRequisitionItem, as a number in ListOfRequisitionItemT6), categories, usages, severities,
     * the next request code and an empty line template the screen adds its line to.
     */
    private static JsonElement itemLists(HrPortalServer server, JsonObject req) {
        if (server.requester(req) == null) {
            return result("Invalid User");
        }
        JsonArray items = new JsonArray();
        JsonArray itemsT6 = new JsonArray();
        for (JsonElement x : list(server, "items")) {
            JsonObject item = x.getAsJsonObject().deepCopy();
            itemsT6.add(item.deepCopy());
            item.addProperty("ItemRate", String.valueOf(num(item, "ItemRate")));
            items.add(item);
        }
        JsonObject code = new JsonObject();
        code.addProperty("Result", nextRequestCode(server));
        JsonArray codes = new JsonArray();
        codes.add(code);
        JsonObject out = result("Success");
        out.add("ListOfItemUsages", list(server, "itemUsages").deepCopy());
        out.add("ListOfItemCategory", list(server, "itemCategories").deepCopy());
        out.add("ListOfRequisitionItemT6", itemsT6);
        out.add("ListOfRequisitionItemTableTemplate", new JsonArray());
        out.add("ListOfRequestCode", codes);
        out.add("ListOfSeverity", list(server, "severities").deepCopy());
        out.add("ListOfRequisitionItem", items);
        return out;
    }

    /**
     * SaveItemRequestResponseParser. Records the request under the code the screen showed; answers
     * "Cannot find table 0.", the text the screen takes as saved (the portal's answer when the save
     * went through), else the failure text.
     */
    private static JsonElement saveItemRequest(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        JsonArray lines = req.has("dtRequestItem") && req.get("dtRequestItem").isJsonArray()
                ? req.getAsJsonArray("dtRequestItem") : new JsonArray();
        if (!nextRequestCode(server).equals(text(req, "RequestCode"))) {
            return result("Request Code " + text(req, "RequestCode") + " is not the next one ("
                    + nextRequestCode(server) + ")");
        }
        if (lines.size() == 0) {
            return result("Please add an item");
        }
        JsonArray saved = new JsonArray();
        for (JsonElement x : lines) {
            JsonObject line = x.getAsJsonObject();
            JsonObject item = find(list(server, "items"), "ItemID", num(line, "ItemID"));
            String missing = item == null ? "Please Select Item."
                    : num(line, "RequestedQty") <= 0 ? "Please Select quantity."
                    : find(list(server, "severities"), "SeverityID", num(line, "SeverityID")) == null
                        ? "Please Select Severity." : null;
            if (missing != null) {
                return result(missing);
            }
            JsonObject l = new JsonObject();
            l.addProperty("SNo", saved.size() + 1);
            l.addProperty("ItemID", num(item, "ItemID"));
            l.addProperty("ItemName", str(item, "ItemName"));
            l.addProperty("SeverityID", num(line, "SeverityID"));
            l.addProperty("RequestedQty", num(line, "RequestedQty"));
            l.addProperty("ItemRate", num(item, "ItemRate"));
            l.addProperty("ItemCost", num(line, "RequestedQty") * num(item, "ItemRate"));
            l.addProperty("Status", PENDING);
            saved.add(l);
        }
        JsonArray requests = list(server, "itemRequests");
        JsonObject r = new JsonObject();
        r.addProperty("RequestID", HrPortalServer.nextId(requests, "RequestID"));
        r.addProperty("RequestCode", text(req, "RequestCode"));
        r.addProperty("EmployeeID", num(me, "EmployeeID"));
        r.addProperty("RequestDate", LocalDate.now().toString());
        r.add("Items", saved);
        requests.add(r);
        JsonObject out = result("Cannot find table 0.");
        out.add("SaveItemRequestList", new JsonArray());
        return out;
    }
}

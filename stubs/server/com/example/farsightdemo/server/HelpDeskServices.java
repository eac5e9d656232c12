/*
 * Stands in for the HR portal's web services of the help desk: support tickets and their attachments
 * (SupportTicketListService: the ticket list, the form's combo boxes, ticket types, assignees, save,
 * attachment upload and delete).
 * Data: the "helpDesk" section of hrportal.json (server.section("helpDesk")): groups, types (each
 * with the EmployeeIDs it may be assigned to), priorities, statuses, tickets and attachments. An
 * attachment uploaded before its ticket is saved waits with HelpDeskTicketId 0 under its
 * employee, and goes to the next ticket that employee raises.
 */
package com.example.farsightdemo.server;

import static com.example.farsightdemo.server.HrPortalServer.array;
import static com.example.farsightdemo.server.HrPortalServer.blank;
import static com.example.farsightdemo.server.HrPortalServer.find;
import static com.example.farsightdemo.server.HrPortalServer.jsonDateShownInIst;
import static com.example.farsightdemo.server.HrPortalServer.nextId;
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
import java.util.Comparator;
import java.util.List;

final class HelpDeskServices {
    private static final String SECTION = "helpDesk";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private HelpDeskServices() {
    }

    static void register(HrPortalServer server) {
        server.register("SupportTicketListService.svc/GetSupportTicketList", req -> tickets(server, req));
        server.register("SupportTicketListService.svc/GetComboBoxesForSupportTicket", req -> comboBoxes(server, req));
        server.register("SupportTicketListService.svc/GetTicketType", req -> ticketTypes(server, req));
        server.register("SupportTicketListService.svc/GetAssignedToList", req -> assignees(server, req));
        server.register("SupportTicketListService.svc/SaveSupportTicket", req -> save(server, req));
        server.register("SupportTicketListService.svc/SaveSupportListAttachment", req -> upload(server, req));
        server.register("SupportTicketListService.svc/DeleteSupportTicketListAttachment",
                req -> deleteAttachment(server, req));
    }

    /**
     * HelpDeskListResponseParser. With a HelpDeskTicketID: that ticket and its attachments (the
     * ticket screen); else the tickets the requester raised from FromDate to ToDate, newest first.
     */
    private static JsonElement tickets(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        List<JsonObject> rows = new ArrayList<>();
        JsonArray attachments = new JsonArray();
        if (num(req, "HelpDeskTicketID") > 0) {
            JsonObject ticket = visibleTicket(server, me, num(req, "HelpDeskTicketID"));
            if (ticket == null) {
                return result("Ticket not found");
            }
            rows.add(row(server, ticket));
            attachments = attachmentsOf(server, me, num(ticket, "HelpDeskTicketId"));
        } else {
            LocalDate from = parseDate(str(req, "FromDate"));
            LocalDate to = parseDate(str(req, "ToDate"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement x : server.list(SECTION, "tickets")) {
                JsonObject t = x.getAsJsonObject();
                LocalDate raised = parseDate(str(t, "RaisedOn"));
                if (num(t, "EmployeeID") == num(me, "EmployeeID") && (from == null || !raised.isBefore(from))
                        && (to == null || !raised.isAfter(to))) {
                    mine.add(t);
                }
            }
            mine.sort(Comparator.comparing((JsonObject t) -> parseDateTime(str(t, "RaisedOn"), false)).reversed());
            mine.forEach(t -> rows.add(row(server, t)));
        }
        JsonObject out = result("Success");
        out.add("ListOfSupportTicketList", array(rows));
        out.add("ListOfTicketAttachment", attachments);
        return out;
    }

    /**
     * SupportTicketResponseParser: groups, priorities, statuses, the requester's own tickets (to
     * refer to) and the employees who may recommend one. A form opened afresh drops the
     * attachments an unsaved form of the requester left waiting.
     */
    private static JsonElement comboBoxes(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        server.list(SECTION, "attachments").asList().removeIf(a -> num(a.getAsJsonObject(), "HelpDeskTicketId") == 0
                && num(a.getAsJsonObject(), "EmployeeID") == num(me, "EmployeeID"));
        JsonArray own = new JsonArray();
        for (JsonElement x : server.list(SECTION, "tickets")) {
            JsonObject t = x.getAsJsonObject();
            if (num(t, "EmployeeID") == num(me, "EmployeeID")) {
                JsonObject o = new JsonObject();
                o.addProperty("TicketNo", num(t, "TicketNo"));
                o.addProperty("TicketDescription", str(t, "TicketDescription"));
                o.addProperty("RefTicketNo", String.valueOf(num(t, "TicketNo")));
                own.add(o);
            }
        }
        JsonArray recommenders = new JsonArray();
        for (JsonElement x : server.employees()) {
            JsonObject e = x.getAsJsonObject();
            if (num(e, "CompanyID") == num(me, "CompanyID") && num(e, "EmployeeID") != num(me, "EmployeeID")) {
                JsonObject o = new JsonObject();
                o.addProperty("EmployeeID", num(e, "EmployeeID"));
                o.addProperty("EmployeeName", str(e, "EmployeeName"));
                o.addProperty("EmployeeCode", str(e, "EmployeeCode"));
                o.addProperty("Department", str(e, "Department"));
                o.addProperty("LocationName", str(e, "Location"));
                recommenders.add(o);
            }
        }
        JsonObject out = result("Success");
        out.add("ListOfTicketGroup", server.list(SECTION, "groups").deepCopy());
        out.add("ListOfImportance", server.list(SECTION, "priorities").deepCopy());
        out.add("ListOfHelpdeskTicketStatus", server.list(SECTION, "statuses").deepCopy());
        out.add("ListOfHelpDeskTicket", own);
        out.add("ListOfEmployeeDetails", recommenders);
        return out;
    }

    /** SupportTktAssignedToResponseParser.ListOfTicketType: the types of group TargetGroupID. */
    private static JsonElement ticketTypes(HrPortalServer server, JsonObject req) {
        if (server.requester(req) == null) {
            return result("Invalid User");
        }
        if (find(server.list(SECTION, "groups"), "TicketGroupID", num(req, "TargetGroupID")) == null) {
            return result("Select Ticket Group");
        }
        JsonArray types = new JsonArray();
        for (JsonElement x : server.list(SECTION, "types")) {
            JsonObject t = x.getAsJsonObject();
            if (num(t, "TicketGroupID") == num(req, "TargetGroupID")) {
                JsonObject o = new JsonObject();
                o.addProperty("HelpDeskTicketTypeID", num(t, "HelpDeskTicketTypeID"));
                o.addProperty("HelpDeskTicketType", str(t, "HelpDeskTicketType"));
                types.add(o);
            }
        }
        JsonObject out = result("Success");
        out.add("ListOfTicketType", types);
        return out;
    }

    /** SupportTktAssignedToResponseParser.ListOfAssignedToDetails: who takes type HelpDeskTicketTypeID. */
    private static JsonElement assignees(HrPortalServer server, JsonObject req) {
        if (server.requester(req) == null) {
            return result("Invalid User");
        }
        JsonObject type = find(server.list(SECTION, "types"), "HelpDeskTicketTypeID", num(req, "HelpDeskTicketTypeID"));
        if (type == null) {
            return result("Select Ticket Type");
        }
        JsonArray people = new JsonArray();
        for (JsonElement id : type.getAsJsonArray("AssigneeIDs")) {
            JsonObject e = server.employee(id.getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("UserId", num(e, "UserID"));
            o.addProperty("DisplayName", str(e, "EmployeeName"));
            o.addProperty("EmployeeName", str(e, "EmployeeName"));
            people.add(o);
        }
        JsonObject out = result("Success");
        out.add("ListOfAssignedToDetails", people);
        return out;
    }

    /**
     * SupportTicketResponseParser.Result. ActionMode "Edit" updates ticket HelpDeskTicketID (its
     * subject, priority and status; Notes are added to its notes); any other ActionMode raises a
     * new ticket with the next number, taking the requester's waiting attachments.
     */
    private static JsonElement save(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        boolean edit = "Edit".equalsIgnoreCase(str(req, "ActionMode"));
        JsonObject type = find(server.list(SECTION, "types"), "HelpDeskTicketTypeID", num(req, "HelpDeskTicketTypeID"));
        JsonObject assignee = server.employeeByUserId(num(req, "AssignedID"));
        if (blank(req, "TicketDescription")) {
            return result("Enter Subject");
        }
        if (type == null) {
            return result("Select Ticket Type");
        }
        if (find(server.list(SECTION, "priorities"), "ImportanceID", num(req, "ImportanceID")) == null) {
            return result("Select Priority");
        }
        if (find(server.list(SECTION, "statuses"), "TicketStatusID", num(req, "HelpdeskTicketStatus")) == null) {
            return result("Select Status");
        }
        JsonArray tickets = server.list(SECTION, "tickets");
        JsonObject ticket;
        if (edit) {
            ticket = visibleTicket(server, me, num(req, "HelpDeskTicketID"));
            if (ticket == null) {
                return result("Ticket not found");
            }
        } else {
            if (assignee == null || !assignable(type, num(assignee, "EmployeeID"))) {
                return result("Select Assign To");
            }
            ticket = new JsonObject();
            ticket.addProperty("HelpDeskTicketId", nextId(tickets, "HelpDeskTicketId"));
            ticket.addProperty("TicketNo", nextId(tickets, "TicketNo"));
            ticket.addProperty("EmployeeID", num(me, "EmployeeID"));
            ticket.addProperty("HelpDeskTicketTypeID", num(type, "HelpDeskTicketTypeID"));
            ticket.addProperty("AssignedEmployeeID", num(assignee, "EmployeeID"));
            ticket.addProperty("RecommendedByID", num(req, "RecommendedByID"));
            ticket.addProperty("RefTicketNo", "");
            ticket.addProperty("Notes", "");
            ticket.addProperty("RaisedOn", LocalDateTime.now().format(STAMP));
            tickets.add(ticket);
            for (JsonElement a : server.list(SECTION, "attachments")) {
                if (num(a.getAsJsonObject(), "HelpDeskTicketId") == 0
                        && num(a.getAsJsonObject(), "EmployeeID") == num(me, "EmployeeID")) {
                    a.getAsJsonObject().addProperty("HelpDeskTicketId", num(ticket, "HelpDeskTicketId"));
                }
            }
        }
        ticket.addProperty("TicketDescription", str(req, "TicketDescription").trim());
        ticket.addProperty("ImportanceID", num(req, "ImportanceID"));
        ticket.addProperty("TicketStatusID", num(req, "HelpdeskTicketStatus"));
        if (!blank(req, "Notes")) {
            String notes = str(ticket, "Notes");
            ticket.addProperty("Notes", (blank(ticket, "Notes") ? "" : notes + "\n") + str(req, "Notes").trim());
        }
        ticket.addProperty("LastUpdateDate", LocalDateTime.now().format(STAMP));
        return result("Success");
    }

    /**
     * SupportTicketResponseParser.ListOfTicketAttachment: stores the file under ticket TargetID (0:
     * waiting for the requester's next ticket; one of the same name there is replaced) and answers
     * with that ticket's attachments.
     */
    private static JsonElement upload(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        if (blank(req, "FileName") || blank(req, "FileBlob")) {
            return result("Select a File");
        }
        int ticketId = num(req, "TargetID");
        if (ticketId > 0 && visibleTicket(server, me, ticketId) == null) {
            return result("Ticket not found");
        }
        JsonObject old = attachment(server, me, ticketId, str(req, "FileName"));
        JsonArray all = server.list(SECTION, "attachments");
        if (old != null) {
            all.remove(old);
        }
        JsonObject a = new JsonObject();
        a.addProperty("TmpAttachmentID", nextId(all, "TmpAttachmentID"));
        a.addProperty("HelpDeskTicketId", ticketId);
        a.addProperty("EmployeeID", num(me, "EmployeeID"));
        a.addProperty("FileName", str(req, "FileName"));
        a.addProperty("Title", blank(req, "Title") ? str(req, "FileName") : str(req, "Title"));
        a.addProperty("FileType", str(req, "FileType"));
        a.addProperty("FileBlob", str(req, "FileBlob"));
        all.add(a);
        JsonObject out = result("Success");
        out.add("ListOfTicketAttachment", attachmentsOf(server, me, ticketId));
        return out;
    }

    /**
     * HelpDeskListResponseParser: removes attachment FileDescription (a file name) of ticket
     * HelpDeskTicketID (0: the waiting ones) and answers with the attachments left.
     */
    private static JsonElement deleteAttachment(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        int ticketId = num(req, "HelpDeskTicketID");
        JsonObject a = ticketId > 0 && visibleTicket(server, me, ticketId) == null ? null
                : attachment(server, me, ticketId, str(req, "FileDescription"));
        if (a == null) {
            return result("File not found");
        }
        server.list(SECTION, "attachments").remove(a);
        JsonObject out = result("Success");
        out.add("ListOfTicketAttachment", attachmentsOf(server, me, ticketId));
        return out;
    }

    /** Whether tickets of this type may be assigned to the employee. */
    private static boolean assignable(JsonObject type, int employeeId) {
        for (JsonElement id : type.getAsJsonArray("AssigneeIDs")) {
            if (id.getAsInt() == employeeId) {
                return true;
            }
        }
        return false;
    }

    /** The ticket, if the employee raised it or it is assigned to them. */
    private static JsonObject visibleTicket(HrPortalServer server, JsonObject me, int ticketId) {
        JsonObject t = find(server.list(SECTION, "tickets"), "HelpDeskTicketId", ticketId);
        return t != null && (num(t, "EmployeeID") == num(me, "EmployeeID")
                || num(t, "AssignedEmployeeID") == num(me, "EmployeeID")) ? t : null;
    }

    /** The attachment of this name on the ticket (0: the employee's waiting ones), or null. */
    private static JsonObject attachment(HrPortalServer server, JsonObject me, int ticketId, String fileName) {
        for (JsonElement x : server.list(SECTION, "attachments")) {
            JsonObject a = x.getAsJsonObject();
            if (num(a, "HelpDeskTicketId") == ticketId && (ticketId > 0 || num(a, "EmployeeID") == num(me, "EmployeeID"))
                    && str(a, "FileName").equals(fileName)) {
                return a;
            }
        }
        return null;
    }

    /** GetListOfTicketAttachment rows of the ticket (0: the employee's waiting ones). */
    private static JsonArray attachmentsOf(HrPortalServer server, JsonObject me, int ticketId) {
        JsonArray out = new JsonArray();
        for (JsonElement x : server.list(SECTION, "attachments")) {
            JsonObject a = x.getAsJsonObject();
            if (num(a, "HelpDeskTicketId") == ticketId && (ticketId > 0 || num(a, "EmployeeID") == num(me, "EmployeeID"))) {
                JsonObject o = new JsonObject();
                o.addProperty("FileName", str(a, "FileName"));
                o.addProperty("Title", str(a, "Title"));
                o.addProperty("FileType", str(a, "FileType"));
                o.addProperty("TmpAttachmentID", num(a, "TmpAttachmentID"));
                out.add(o);
            }
        }
        return out;
    }

    /** One GetListOfSupportTicketList row: the ticket with its group, type, status, priority and people by name. */
    private static JsonObject row(HrPortalServer server, JsonObject t) {
        JsonObject type = find(server.list(SECTION, "types"), "HelpDeskTicketTypeID", num(t, "HelpDeskTicketTypeID"));
        JsonObject group = find(server.list(SECTION, "groups"), "TicketGroupID", num(type, "TicketGroupID"));
        JsonObject status = find(server.list(SECTION, "statuses"), "TicketStatusID", num(t, "TicketStatusID"));
        JsonObject priority = find(server.list(SECTION, "priorities"), "ImportanceID", num(t, "ImportanceID"));
        JsonObject assignee = server.employee(num(t, "AssignedEmployeeID"));
        JsonObject recommender = server.employee(num(t, "RecommendedByID"));
        JsonObject o = new JsonObject();
        o.addProperty("TicketNo", String.valueOf(num(t, "TicketNo")));
        o.addProperty("TicketDescription", str(t, "TicketDescription"));
        o.addProperty("TicketGroup", str(group, "TicketGroupDesc"));
        o.addProperty("HelpDeskTicketType", str(type, "HelpDeskTicketType"));
        o.addProperty("HelpDeskTicketStatus", str(status, "TicketStatusDesc"));
        o.addProperty("TicketPriority", str(priority, "ImportanceName"));
        o.addProperty("LastUpdateDate", jsonDateShownInIst(parseDateTime(str(t, "LastUpdateDate"), false)));
        o.addProperty("AssignedUser", assignee == null ? null : str(assignee, "EmployeeName"));
        o.addProperty("RecommendedBy", recommender == null ? null : str(recommender, "EmployeeName"));
        o.addProperty("Notes", str(t, "Notes"));
        o.addProperty("HelpDeskTicketId", num(t, "HelpDeskTicketId"));
        o.addProperty("TicketGroupID", num(group, "TicketGroupID"));
        o.addProperty("HelpDeskTicketTypeID", num(t, "HelpDeskTicketTypeID"));
        o.addProperty("HelpDeskTicketStatusID", num(t, "TicketStatusID"));
        o.addProperty("TicketPriorityID", num(t, "ImportanceID"));
        o.addProperty("AssignedUserId", assignee == null ? 0 : num(assignee, "UserID"));
        o.addProperty("RecommendedByID", num(t, "RecommendedByID"));
        o.addProperty("ImportanceID", num(t, "ImportanceID"));
        o.addProperty("RefTicketNo", str(t, "RefTicketNo"));
        return o;
    }
}

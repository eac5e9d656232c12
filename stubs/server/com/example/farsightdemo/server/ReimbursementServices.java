/*
 * Stands in for the HR portal's web services of reimbursement: monthly claim, bills, pay report.
 * Data: the "reimbursement" section of hrportal.json (server.section("reimbursement")): the heads
 * (budget, monthly entitlement, the pay report column each is paid under) and every employee's
 * bills. A bill belongs to the claim of its pay month and moves Entered -> Submitted (the month's
 * claim submitted) -> Acknowledged -> Reimbursed (paid with that month's salary), or Rejected.
 * Seeded bills give their pay month as MonthsAgo (so the data stays current) and their day as
 * BillDay; saved bills carry PayMonth (yyyy-MM) and BillDate.
 */
package com.example.farsightdemo.server;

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
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

final class ReimbursementServices {
    private static final String SECTION = "reimbursement";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM yyyy", Locale.US);

    private ReimbursementServices() {
    }

    static void register(HrPortalServer server) {
        server.register("ReimbursementEntryService.svc/GetReimbursementEntryDetail", req -> entryDetail(server, req));
        server.register("ReimbursementEntryService.svc/UpdateReimbursementClaimRequestOnSumbit",
                req -> submitOrRecall(server, req, true));
        server.register("ReimbursementEntryService.svc/UpdateReimbursementClaimRequestOnRecall",
                req -> submitOrRecall(server, req, false));
        server.register("ReimbursementBillService.svc/GetReimbursementBillDetail", req -> bills(server, req));
        server.register("ReimbursementBillService.svc/GetBillDateValidate", req -> validateBillDate(req));
        server.register("ReimbursementBillService.svc/SaveReimbursementBillDetail", req -> saveBill(server, req));
        server.register("ReimbursementBillService.svc/GetReimbursementBillAtachment", req -> attachment(server, req));
        server.register("SalaryReportService.svc/GetSalaryReportServiceDetail", req -> payReport(server, req));
    }

    // ---- data helpers ---------------------------------------------------------------------------

    private static JsonArray heads(HrPortalServer server) {
        return server.list(SECTION, "heads");
    }

    private static JsonArray allBills(HrPortalServer server) {
        return server.list(SECTION, "bills");
    }

    private static YearMonth payMonth(JsonObject bill) {
        return bill.has("PayMonth") ? YearMonth.parse(str(bill, "PayMonth"))
                : YearMonth.now().minusMonths(num(bill, "MonthsAgo"));
    }

    private static LocalDate billDate(JsonObject bill) {
        if (bill.has("BillDate")) {
            return parseDate(str(bill, "BillDate"));
        }
        YearMonth month = payMonth(bill);
        return month.atDay(Math.min(Math.max(num(bill, "BillDay"), 1), month.lengthOfMonth()));
    }

    private static double amount(JsonObject bill) {
        return bill.get("BillAmount").getAsDouble();
    }

    /** The employee's bills, of one head (0: any), whose pay month lies in [from, to]. */
    private static List<JsonObject> bills(HrPortalServer server, int employeeId, int headId, YearMonth from,
                                          YearMonth to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : allBills(server)) {
            JsonObject bill = e.getAsJsonObject();
            YearMonth month = payMonth(bill);
            if (num(bill, "EmployeeID") == employeeId && (headId == 0 || num(bill, "ReimbursementID") == headId)
                    && !month.isBefore(from) && !month.isAfter(to)) {
                out.add(bill);
            }
        }
        return out;
    }

    private static double sum(List<JsonObject> bills, String... statuses) {
        double total = 0;
        for (JsonObject bill : bills) {
            if (List.of(statuses).contains(str(bill, "Status"))) {
                total += amount(bill);
            }
        }
        return total;
    }

    private static long count(List<JsonObject> bills, String status) {
        return bills.stream().filter(b -> status.equals(str(b, "Status"))).count();
    }

    /** April to March. */
    private static YearMonth financialYearStart(YearMonth month) {
        return YearMonth.of(month.getMonthValue() >= 4 ? month.getYear() : month.getYear() - 1, 4);
    }

    /**
     * The claim month a request's PayDate (the month's last day, dd-MMM-yyyy) names, or null. No
     * PayDate means this month: ReimbursementEntryFragment's first load can start before it sets
     * the date.
     */
    private static YearMonth requestMonth(JsonObject req) {
        if (blank(req, "PayDate")) {
            return YearMonth.now();
        }
        LocalDate payDate = parseDate(str(req, "PayDate"));
        return payDate == null ? null : YearMonth.from(payDate);
    }

    private static int claimRequestId(YearMonth month) {
        return month.getYear() * 100 + month.getMonthValue();
    }

    // ---- methods --------------------------------------------------------------------------------

    /**
     * ReimbursementEntryDetailResParser: one row per head for the month of PayDate. PendingClaims:
     * bills entered or submitted in the financial year and not yet acknowledged; AcknowledgedClaims:
     * acknowledged, awaiting payment; CarryForwardClaims: the part of both from earlier months;
     * YTD_Reimbursed: paid this financial year; CurrentEntitlement: the monthly entitlement accrued
     * up to this month (at most the budget) less what was paid; Rejected: the amount rejected.
     * IsSubmittedForApproval counts the month's bills still to submit (the screen submits only
     * when there are some).
     */
    private static JsonElement entryDetail(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        YearMonth month = requestMonth(req);
        if (month == null) {
            return result("Invalid Pay Date");
        }
        YearMonth fyStart = financialYearStart(month);
        long monthsElapsed = fyStart.until(month, ChronoUnit.MONTHS) + 1;
        int employeeId = num(me, "EmployeeID");
        JsonArray rows = new JsonArray();
        for (JsonElement h : heads(server)) {
            JsonObject head = h.getAsJsonObject();
            int headId = num(head, "ReimbursementID");
            List<JsonObject> year = bills(server, employeeId, headId, fyStart, month);
            List<JsonObject> earlier = bills(server, employeeId, headId, fyStart, month.minusMonths(1));
            List<JsonObject> thisMonth = bills(server, employeeId, headId, month, month);
            double reimbursed = sum(year, "Reimbursed");
            double budget = head.get("Budget").getAsDouble();
            JsonObject row = new JsonObject();
            row.addProperty("ReimbursementID", headId);
            row.addProperty("RimDetailID", headId);
            row.addProperty("PrintName", str(head, "PrintName"));
            row.addProperty("Budget", budget);
            row.addProperty("CurrentEntitlement",
                    Math.min(budget, head.get("MonthlyEntitlement").getAsDouble() * monthsElapsed) - reimbursed);
            row.addProperty("PendingClaims", sum(year, "Entered", "Submitted"));
            row.addProperty("AcknowledgedClaims", sum(year, "Acknowledged"));
            row.addProperty("CarryForwardClaims", sum(earlier, "Entered", "Submitted", "Acknowledged"));
            row.addProperty("YTD_Reimbursed", reimbursed);
            row.addProperty("Rejected", String.valueOf(sum(year, "Rejected")));
            row.addProperty("ReimbursementAmount", Math.round(sum(thisMonth, "Entered", "Submitted", "Acknowledged")));
            row.addProperty("FinancialYearID", num(server.company(num(me, "CompanyID")), "CurrentFinancialYearID"));
            row.addProperty("ClaimRequestID", claimRequestId(month));
            row.addProperty("PayDate", jsonDate(month.atEndOfMonth()));
            row.addProperty("PassingPayDate", jsonDate(month.atEndOfMonth()));
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.addProperty("IsSubmittedForApproval",
                count(bills(server, employeeId, 0, month, month), "Entered"));
        out.addProperty("IsAllowReimbursement", rows.size() > 0);
        out.add("ListOfReimbursementEntry", rows);
        return out;
    }

    /**
     * ReimbursementOnSumbitResParser. Submit moves the month's entered bills to Submitted; recall
     * moves the submitted ones back, unless part of the claim was already acknowledged or paid.
     */
    private static JsonElement submitOrRecall(HrPortalServer server, JsonObject req, boolean submit) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        YearMonth month = requestMonth(req);
        if (month == null) {
            return result("Invalid Pay Date");
        }
        List<JsonObject> bills = bills(server, num(me, "EmployeeID"), 0, month, month);
        String from = submit ? "Entered" : "Submitted";
        if (!submit && (count(bills, "Acknowledged") > 0 || count(bills, "Reimbursed") > 0)) {
            return result("The claim for " + month.format(MONTH) + " is already acknowledged and cannot be recalled");
        }
        if (count(bills, from) == 0) {
            return result(submit ? "No bills to submit for " + month.format(MONTH)
                    : "No submitted claim to recall for " + month.format(MONTH));
        }
        for (JsonObject bill : bills) {
            if (from.equals(str(bill, "Status"))) {
                bill.addProperty("Status", submit ? "Submitted" : "Entered");
            }
        }
        JsonObject out = result("Success");
        out.addProperty("IsMonthClosed", false);
        out.addProperty("ConfigValue", server.section(SECTION).get("HidePendingAfterSubmit").getAsBoolean());
        out.addProperty("TotalAmount", Math.round(sum(bills, "Submitted")));
        out.addProperty("AlreadySubmittedBill", count(bills, "Submitted"));
        out.addProperty("AlreadyProcessed", false);
        return out;
    }

    /** ReimbursementBillDetailResponseParser: the month's bills of one head and their total. */
    private static JsonElement bills(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        YearMonth month = requestMonth(req);
        if (month == null) {
            return result("Invalid Pay Date");
        }
        if (HrPortalServer.find(heads(server), "ReimbursementID", num(req, "ReimbursementID")) == null) {
            return result("Invalid Reimbursement Head");
        }
        JsonArray rows = new JsonArray();
        double total = 0;
        for (JsonObject bill : bills(server, num(me, "EmployeeID"), num(req, "ReimbursementID"), month, month)) {
            JsonObject row = new JsonObject();
            row.addProperty("BillID", num(bill, "BillID"));
            row.addProperty("ClaimRequestID", claimRequestId(month));
            row.addProperty("BillNumber", num(bill, "BillNumber"));
            row.addProperty("BillDate", billDate(bill).format(DAY));
            row.addProperty("BillAmount", amount(bill));
            row.addProperty("Description", str(bill, "Description"));
            row.addProperty("Remarks", str(bill, "Remarks"));
            rows.add(row);
            total += amount(bill);
        }
        JsonObject out = result("Success");
        out.addProperty("TotalAmount", Math.round(total));
        out.add("ListOfReimbursementBill", rows);
        return out;
    }

    /** Result only: a bill date (dd-MMM-yyyy) must lie in the current financial year, up to today. */
    private static JsonElement validateBillDate(JsonObject req) {
        LocalDate date = parseDate(str(req, "BillDate"));
        LocalDate today = LocalDate.now();
        if (date == null) {
            return result("Invalid Bill Date");
        }
        if (date.isAfter(today)) {
            return result("Bill date cannot be a future date");
        }
        if (date.isBefore(financialYearStart(YearMonth.from(today)).atDay(1))) {
            return result("Bill date must be within the current financial year");
        }
        return result("Success");
    }

    /**
     * Result only. IsDelete removes a bill not yet submitted. Otherwise adds (BillID 0) or changes a
     * bill of the month's open claim: it needs a numeric bill number, a description, an amount and
     * a date, and the head's claims this financial year (rejected ones aside) stay within budget.
     * The attachment is the Base64 image sent, or none when the screen sent none.
     */
    private static JsonElement saveBill(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        int employeeId = num(me, "EmployeeID");
        JsonObject bill = null;
        if (num(req, "BillID") > 0) {
            bill = HrPortalServer.find(allBills(server), "BillID", num(req, "BillID"));
            if (bill == null || num(bill, "EmployeeID") != employeeId) {
                return result("Bill not found");
            }
            if (!"Entered".equals(str(bill, "Status"))) {
                return result("This bill is already " + str(bill, "Status").toLowerCase(Locale.US)
                        + " and cannot be changed");
            }
        }
        if (req.has("IsDelete") && req.get("IsDelete").getAsBoolean()) {
            if (bill == null) {
                return result("Bill not found");
            }
            allBills(server).remove(bill);
            return result("Success");
        }
        YearMonth month = bill != null ? payMonth(bill) : requestMonth(req);
        JsonObject head = HrPortalServer.find(heads(server), "ReimbursementID", num(req, "ReimbursementID"));
        if (month == null) {
            return result("Invalid Pay Date");
        }
        if (head == null) {
            return result("Invalid Reimbursement Head");
        }
        String billNumber = blank(req, "BillNumber") ? "" : str(req, "BillNumber").trim();
        if (billNumber.isEmpty()) {
            return result("Enter Bill Number");
        }
        if (!billNumber.matches("\\d{1,9}")) {
            return result("Bill Number must be numeric");
        }
        if (blank(req, "Description")) {
            return result("Enter Description");
        }
        double billAmount = req.has("BillAmount") ? req.get("BillAmount").getAsDouble() : 0;
        if (billAmount <= 0) {
            return result("Enter Bill Amount");
        }
        LocalDate date = parseDate(str(req, "BillDate"));
        if (date == null) {
            return result("Invalid Bill Date");
        }
        if (bill == null && bills(server, employeeId, 0, month, month).stream()
                .anyMatch(b -> List.of("Submitted", "Acknowledged", "Reimbursed").contains(str(b, "Status")))) {
            return result("The claim for " + month.format(MONTH) + " is already submitted; recall it to add bills");
        }
        double claimed = 0;
        for (JsonObject other : bills(server, employeeId, num(head, "ReimbursementID"), financialYearStart(month),
                month)) {
            if (other != bill && !"Rejected".equals(str(other, "Status"))) {
                claimed += amount(other);
            }
        }
        double budget = head.get("Budget").getAsDouble();
        if (claimed + billAmount > budget) {
            return result("Bill amount exceeds the remaining budget of " + (budget - claimed) + " for "
                    + str(head, "PrintName"));
        }
        if (bill == null) {
            bill = new JsonObject();
            bill.addProperty("BillID", HrPortalServer.nextId(allBills(server), "BillID"));
            bill.addProperty("EmployeeID", employeeId);
            bill.addProperty("PayMonth", month.toString());
            bill.addProperty("Status", "Entered");
            allBills(server).add(bill);
        }
        bill.addProperty("ReimbursementID", num(head, "ReimbursementID"));
        bill.addProperty("BillDate", date.format(DAY));
        bill.addProperty("BillNumber", Integer.parseInt(billNumber));
        bill.addProperty("BillAmount", billAmount);
        bill.addProperty("Description", str(req, "Description").trim());
        bill.addProperty("Remarks", blank(req, "Remarks") ? "" : str(req, "Remarks").trim());
        if (blank(req, "Attachment")) {
            bill.remove("Attachment");
            bill.addProperty("FileName", "");
            bill.addProperty("FileType", "");
        } else {
            JsonArray bytes = new JsonArray();
            for (byte b : Base64.getMimeDecoder().decode(str(req, "Attachment"))) {
                bytes.add(b);
            }
            bill.add("Attachment", bytes);
            if (!blank(req, "FileName")) {
                bill.addProperty("FileName", str(req, "FileName"));
                bill.addProperty("FileType", str(req, "FileType"));
            }
        }
        return result("Success");
    }

    /** ReimbursementAttachmentResParser: the bill's image bytes, an empty array when it has none. */
    private static JsonElement attachment(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        JsonObject bill = HrPortalServer.find(allBills(server), "BillID", num(req, "ReimbursementBillID"));
        if (me == null || bill == null || num(bill, "EmployeeID") != num(me, "EmployeeID")) {
            return result("Bill not found");
        }
        JsonObject out = result("Success");
        out.add("Attachment", bill.has("Attachment") ? bill.get("Attachment").deepCopy() : new JsonArray());
        out.addProperty("FileName", blank(bill, "FileName") ? "" : str(bill, "FileName"));
        out.addProperty("FileType", blank(bill, "FileType") ? "" : str(bill, "FileType"));
        return out;
    }

    /**
     * ReimbursementPayReportResponseParser: one row per pay month overlapping FromDate..ToDate in
     * which the employee was paid reimbursements, with the amount paid under each report column.
     */
    private static JsonElement payReport(HrPortalServer server, JsonObject req) {
        JsonObject me = server.requester(req);
        if (me == null) {
            return result("Invalid User");
        }
        LocalDate from = parseDate(str(req, "FromDate"));
        LocalDate to = parseDate(str(req, "ToDate"));
        if (from == null || to == null) {
            return result("Select From Date and To Date");
        }
        if (to.isBefore(from)) {
            return result("To Date cannot be before From Date");
        }
        JsonArray rows = new JsonArray();
        for (YearMonth month = YearMonth.from(from); !month.isAfter(YearMonth.from(to)); month = month.plusMonths(1)) {
            List<JsonObject> paid = new ArrayList<>();
            for (JsonObject bill : bills(server, num(me, "EmployeeID"), 0, month, month)) {
                if ("Reimbursed".equals(str(bill, "Status"))) {
                    paid.add(bill);
                }
            }
            if (paid.isEmpty()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("LegalEntity", str(server.company(num(me, "CompanyID")), "CompanyName"));
            row.addProperty("EmployeeCode", str(me, "EmployeeCode"));
            row.addProperty("EmployeeName", str(me, "EmployeeName"));
            row.addProperty("Designation", str(me, "Designation"));
            row.addProperty("Department", str(me, "Department"));
            row.addProperty("BusinessUnit", str(me, "Location"));
            for (JsonElement h : heads(server)) {
                JsonObject head = h.getAsJsonObject();
                double total = 0;
                for (JsonObject bill : paid) {
                    total += num(bill, "ReimbursementID") == num(head, "ReimbursementID") ? amount(bill) : 0;
                }
                row.addProperty(str(head, "ReportKey"), total);
            }
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("_ListResponseSalaryReportParameter", rows);
        return out;
    }
}

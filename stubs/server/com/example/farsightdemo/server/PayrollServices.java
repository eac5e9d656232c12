/*
 * Stands in for the HR portal's web services of payroll: InvestmentDeclarationService (investment
 * declaration), TaxCalculationSheetService (pay slip and tax sheet) and HRADetailsService (rent
 * declaration).
 * Data: the "payroll" section of hrportal.json (server.section("payroll")): investment categories
 * and heads, declared amounts, salary structures and processed months, rent entries and the tax
 * rules; per-employee parts keyed by EmployeeID. Pay slips and tax sheets are computed from them.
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
import java.time.Month;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.TreeSet;

final class PayrollServices {
    private PayrollServices() {
    }

    static void register(HrPortalServer server) {
        server.register("InvestmentDeclarationService.svc/GetInvestmentDeclarationInfo",
                req -> investments(server, req));
        server.register("InvestmentDeclarationService.svc/SaveInvestmentDeclarationInfo",
                req -> saveInvestments(server, req));
        server.register("TaxCalculationSheetService.svc/GetMonthYearCombo", req -> monthYears(server, req));
        server.register("TaxCalculationSheetService.svc/GetEmployeeTaxSheet", req -> taxSheet(server, req));
        server.register("HRADetailsService.svc/GetHRADetailsInfo", req -> rents(server, req));
        server.register("HRADetailsService.svc/SaveHRADetailsInfo", req -> saveRents(server, req));
    }

    private static JsonObject payroll(HrPortalServer server) {
        return server.section("payroll");
    }

    /** A part of the payroll section for this employee (made empty if missing). */
    private static JsonElement mine(HrPortalServer server, String part, JsonObject e, JsonElement empty) {
        JsonObject all = payroll(server).getAsJsonObject(part);
        String id = String.valueOf(num(e, "EmployeeID"));
        if (!all.has(id)) {
            all.add(id, empty);
        }
        return all.get(id);
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement x = o.get(key);
        return x == null || x.isJsonNull() ? 0 : x.getAsDouble();
    }

    /** 150000.0 as "150000", 12.5 as "12.50". */
    private static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(Locale.US, "%.2f", amount);
    }

    // ---- investment declaration ---------------------------------------------------------------

    /**
     * InvestmentDeclarationResponseParser: the declaration window, the categories and, for a
     * CategoryID, its heads with their limit and the requester's declared Amount.
     */
    private static JsonElement investments(HrPortalServer server, JsonObject req) {
        JsonObject e = server.requester(req);
        if (e == null) {
            return result("Invalid User");
        }
        JsonObject window = payroll(server).getAsJsonObject("investmentWindow").deepCopy();
        window.addProperty("EmpID", num(e, "EmployeeID"));
        JsonArray flags = new JsonArray();
        flags.add(window);
        JsonObject declared = mine(server, "investments", e, new JsonObject()).getAsJsonObject();
        JsonArray heads = new JsonArray();
        String category = null;
        for (JsonElement x : payroll(server).getAsJsonArray("investmentCategories")) {
            if (num(x.getAsJsonObject(), "CategoryID") == num(req, "CategoryID")) {
                category = str(x.getAsJsonObject(), "Category");
            }
        }
        for (JsonElement x : payroll(server).getAsJsonArray("investmentHeads")) {
            JsonObject head = x.getAsJsonObject();
            if (num(head, "CategoryID") == num(req, "CategoryID")) {
                JsonObject row = new JsonObject();
                row.addProperty("RowNo", heads.size() + 1);
                row.addProperty("PaySetupID", num(head, "PaySetupID"));
                row.addProperty("FieldName", str(head, "FieldName"));
                row.addProperty("FieldDescription", str(head, "FieldDescription"));
                row.addProperty("Category", category);
                row.addProperty("MaxLimit", dbl(head, "MaxLimit"));
                row.addProperty("Amount", dbl(declared, str(head, "FieldName")));
                row.addProperty("OtherDetailValue", "");
                heads.add(row);
            }
        }
        if (num(req, "CategoryID") != 0 && category == null) {
            return result("Invalid Category");
        }
        JsonArray categories = new JsonArray();
        for (JsonElement x : payroll(server).getAsJsonArray("investmentCategories")) {
            JsonObject row = new JsonObject();
            row.addProperty("CategoryID", num(x.getAsJsonObject(), "CategoryID"));
            row.addProperty("Category", str(x.getAsJsonObject(), "Category"));
            categories.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListInvestmentDeclarationflage", flags);
        out.add("ListInvestmentDeclarationCategory", categories);
        out.add("ListInvestmentDeclaration", heads);
        return out;
    }

    /**
     * InvestmentDeclarationSaveResponseParser: while declarations are open, records each row's
     * Amount under its head, each within 0 and the head's MaxLimit.
     */
    private static JsonElement saveInvestments(HrPortalServer server, JsonObject req) {
        JsonObject e = server.requester(req);
        if (e == null) {
            return result("Invalid User");
        }
        if (num(payroll(server).getAsJsonObject("investmentWindow"), "AllowInvDeclaration") != 1) {
            return result("Investment declaration is closed");
        }
        if (!req.has("dtInvestment") || !req.get("dtInvestment").isJsonArray()
                || req.getAsJsonArray("dtInvestment").size() == 0) {
            return result("No investment details to save");
        }
        JsonObject amounts = new JsonObject();
        for (JsonElement x : req.getAsJsonArray("dtInvestment")) {
            JsonObject head = HrPortalServer.find(payroll(server).getAsJsonArray("investmentHeads"), "PaySetupID",
                    num(x.getAsJsonObject(), "PaySetupID"));
            if (head == null) {
                return result("Invalid investment head");
            }
            double amount = dbl(x.getAsJsonObject(), "Amount");
            if (amount < 0) {
                return result("Amount for " + str(head, "FieldDescription") + " cannot be negative");
            }
            if (dbl(head, "MaxLimit") > 0 && amount > dbl(head, "MaxLimit")) {
                return result("Amount for " + str(head, "FieldDescription") + " exceeds the limit of "
                        + money(dbl(head, "MaxLimit")));
            }
            amounts.addProperty(str(head, "FieldName"), amount);
        }
        JsonObject declared = mine(server, "investments", e, new JsonObject()).getAsJsonObject();
        amounts.entrySet().forEach(a -> declared.add(a.getKey(), a.getValue()));
        JsonObject out = result("Success");
        out.addProperty("ReturnBoolValue", true);
        out.addProperty("lblErrorMsg", "Investment Declaration Saved Successfully");
        return out;
    }

    // ---- pay slip and tax sheet ---------------------------------------------------------------

    /** MonthDateResponseParser: January to December, and the years with processed salary, latest first. */
    private static JsonElement monthYears(HrPortalServer server, JsonObject req) {
        JsonObject e = server.requester(req);
        if (e == null) {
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
        for (JsonElement x : mine(server, "payMonths", e, new JsonArray()).getAsJsonArray()) {
            years.add(parseDate(str(x.getAsJsonObject(), "Month")).getYear());
        }
        if (years.isEmpty()) {
            years.add(LocalDate.now().getYear());
        }
        JsonArray yearRows = new JsonArray();
        for (int y : years.descendingSet()) {
            JsonObject row = new JsonObject();
            row.addProperty("YearValue", y);
            yearRows.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListOfMonthCombo", months);
        out.add("ListOfYearCombo", yearRows);
        return out;
    }

    /** A processed month: its attendance and the salary structure's heads paid for its pay days. */
    private static final class PayMonth {
        final JsonObject attendance;
        final int monthDays;
        final int payDays;
        final JsonArray earnings = new JsonArray();
        final JsonArray deductions = new JsonArray();
        double gross;
        double deducted;
        double basic;
        double hra;
        double tds;
        double professionalTax;

        PayMonth(JsonObject structure, JsonObject attendance, YearMonth month) {
            this.attendance = attendance;
            monthDays = month.lengthOfMonth();
            payDays = monthDays - num(attendance, "LWP");
            for (JsonElement x : structure.getAsJsonArray("earnings")) {
                JsonObject head = x.getAsJsonObject();
                double amount = Math.round(dbl(head, "AMOUNT") * payDays / monthDays);
                earnings.add(line(head, amount));
                gross += amount;
                basic += "BASIC".equals(str(head, "FIELDNAME")) ? amount : 0;
                hra += "HRA".equals(str(head, "FIELDNAME")) ? amount : 0;
            }
            for (JsonElement x : structure.getAsJsonArray("deductions")) {
                JsonObject head = x.getAsJsonObject();
                double amount = head.has("PercentOfBasic") ? Math.round(basic * dbl(head, "PercentOfBasic") / 100)
                        : dbl(head, "AMOUNT");
                deductions.add(line(head, amount));
                deducted += amount;
                tds += "TDS".equals(str(head, "FIELDNAME")) ? amount : 0;
                professionalTax += "PT".equals(str(head, "FIELDNAME")) ? amount : 0;
            }
        }

        private static JsonObject line(JsonObject head, double amount) {
            JsonObject row = new JsonObject();
            row.addProperty("FIELDNAME", str(head, "FIELDNAME"));
            row.addProperty("PRINTNAME", str(head, "PRINTNAME"));
            row.addProperty("AMOUNT", String.format(Locale.US, "%.2f", amount));
            return row;
        }
    }

    private static PayMonth payMonth(HrPortalServer server, JsonObject e, YearMonth month) {
        for (JsonElement x : mine(server, "payMonths", e, new JsonArray()).getAsJsonArray()) {
            if (YearMonth.from(parseDate(str(x.getAsJsonObject(), "Month"))).equals(month)) {
                return new PayMonth(mine(server, "salaryStructures", e, new JsonObject()).getAsJsonObject(),
                        x.getAsJsonObject(), month);
            }
        }
        return null;
    }

    /**
     * PaySlipResponseParser for the month of PayDate: Table1 earnings and Table2 deductions paid,
     * Table3 days and totals, Table4 net pay in words, Table5 the tax sheet of the financial year
     * (April to March) as of that month. A month without processed salary: empty tables.
     */
    private static JsonElement taxSheet(HrPortalServer server, JsonObject req) {
        JsonObject e = server.requester(req);
        if (e == null) {
            return result("Invalid User");
        }
        LocalDate payDate = parseDate(str(req, "PayDate"));
        JsonObject out = result(payDate == null ? "Invalid Pay Date" : "Success");
        JsonArray totals = new JsonArray();
        JsonArray words = new JsonArray();
        JsonArray sheet = new JsonArray();
        PayMonth pay = payDate == null ? null : payMonth(server, e, YearMonth.from(payDate));
        out.add("ListEmployeeTaxSheetTable1", pay == null ? new JsonArray() : pay.earnings);
        out.add("ListEmployeeTaxSheetTable2", pay == null ? new JsonArray() : pay.deductions);
        if (pay != null) {
            JsonObject t = new JsonObject();
            t.addProperty("PAYDAYS", String.valueOf(pay.payDays));
            t.addProperty("MONDAYS", String.valueOf(pay.monthDays));
            t.addProperty("LWP", String.valueOf(num(pay.attendance, "LWP")));
            t.addProperty("PresentDays", String.valueOf(num(pay.attendance, "PresentDays")));
            t.addProperty("CompOffDays", String.valueOf(num(pay.attendance, "CompOffDays")));
            t.addProperty("LeaveEncashDays", String.valueOf(num(pay.attendance, "LeaveEncashDays")));
            t.addProperty("GROSSPAY", String.format(Locale.US, "%.2f", pay.gross));
            t.addProperty("GROSSDED", String.format(Locale.US, "%.2f", pay.deducted));
            t.addProperty("NETPAY", String.format(Locale.US, "%.2f", pay.gross - pay.deducted));
            totals.add(t);
            JsonObject w = new JsonObject();
            w.addProperty("AMOUNT_IN_WORDS", "Rupees " + words(Math.round(pay.gross - pay.deducted)) + " Only");
            words.add(w);
            taxSheetLines(server, e, YearMonth.from(payDate), sheet);
        }
        out.add("ListEmployeeTaxSheetTable3", totals);
        out.add("ListEmployeeTaxSheetTable4", words);
        out.add("ListEmployeeTaxSheetTable5", sheet);
        return out;
    }

    /**
     * The tax sheet lines: salary paid in the financial year up to the month plus the structure's
     * full salary for its remaining months; less the HRA exemption (from the rent declared for the
     * year), the standard deduction and professional tax; less each investment category's declared
     * total (within its Limit); tax by the slabs with the rebate and cess; less the TDS deducted.
     */
    private static void taxSheetLines(HrPortalServer server, JsonObject e, YearMonth month, JsonArray sheet) {
        JsonObject rules = payroll(server).getAsJsonObject("taxRules");
        YearMonth first = YearMonth.of(month.getMonthValue() >= 4 ? month.getYear() : month.getYear() - 1, 4);
        JsonObject structure = mine(server, "salaryStructures", e, new JsonObject()).getAsJsonObject();
        double paid = 0;
        double projected = 0;
        double basic = 0;
        double hra = 0;
        double professionalTax = 0;
        double tds = 0;
        for (YearMonth m = first; !m.isAfter(first.plusMonths(11)); m = m.plusMonths(1)) {
            PayMonth p = m.isAfter(month) ? new PayMonth(structure, new JsonObject(), m) : payMonth(server, e, m);
            if (p != null) {
                paid += m.isAfter(month) ? 0 : p.gross;
                projected += m.isAfter(month) ? p.gross : 0;
                tds += m.isAfter(month) ? 0 : p.tds;
                basic += p.basic;
                hra += p.hra;
                professionalTax += p.professionalTax;
            }
        }
        double rent = 0;
        boolean metro = false;
        for (JsonElement x : mine(server, "rent", e, new JsonArray()).getAsJsonArray()) {
            JsonObject r = x.getAsJsonObject();
            for (YearMonth m = first; !m.isAfter(first.plusMonths(11)); m = m.plusMonths(1)) {
                if (!m.isBefore(YearMonth.from(parseDate(str(r, "DOA_HRARNT"))))
                        && !m.isAfter(YearMonth.from(parseDate(str(r, "DOL_HRARNT"))))) {
                    rent += num(r, "HRARNT");
                    metro |= r.has("Metro") && r.get("Metro").getAsBoolean();
                }
            }
        }
        double hraExempt = rent == 0 ? 0 : Math.round(Math.max(0, Math.min(hra, Math.min(rent - basic / 10,
                basic * (metro ? 50 : 40) / 100))));
        double standard = Math.min(dbl(rules, "StandardDeduction"), paid + projected);
        double salaryIncome = paid + projected - hraExempt - standard - professionalTax;
        line(sheet, "Gross Salary Paid (" + first.getYear() + "-" + (first.getYear() + 1) + ")", paid);
        line(sheet, "Projected Salary", projected);
        line(sheet, "Less: HRA Exemption", hraExempt);
        line(sheet, "Less: Standard Deduction", standard);
        line(sheet, "Less: Professional Tax", professionalTax);
        line(sheet, "Income from Salary", salaryIncome);
        JsonObject declared = mine(server, "investments", e, new JsonObject()).getAsJsonObject();
        double deductions = 0;
        for (JsonElement c : payroll(server).getAsJsonArray("investmentCategories")) {
            JsonObject category = c.getAsJsonObject();
            double total = 0;
            for (JsonElement h : payroll(server).getAsJsonArray("investmentHeads")) {
                if (num(h.getAsJsonObject(), "CategoryID") == num(category, "CategoryID")) {
                    total += dbl(declared, str(h.getAsJsonObject(), "FieldName"));
                }
            }
            if (category.has("Limit")) {
                total = Math.min(total, dbl(category, "Limit"));
            }
            line(sheet, "Less: " + str(category, "Category"), total);
            deductions += total;
        }
        double taxable = Math.max(0, Math.round(salaryIncome - deductions));
        double tax = 0;
        double below = 0;
        for (JsonElement s : rules.getAsJsonArray("Slabs")) {
            JsonObject slab = s.getAsJsonObject();
            double upTo = slab.has("UpTo") ? dbl(slab, "UpTo") : Double.MAX_VALUE;
            tax += Math.max(0, Math.min(taxable, upTo) - below) * dbl(slab, "Percent") / 100;
            below = upTo;
        }
        if (taxable <= dbl(rules, "RebateUpTo")) {
            tax = 0;
        }
        double cess = Math.round(tax * dbl(rules, "CessPercent") / 100);
        line(sheet, "Taxable Income", taxable);
        line(sheet, "Tax on Taxable Income", Math.round(tax));
        line(sheet, "Health and Education Cess", cess);
        line(sheet, "Total Tax Payable", Math.round(tax) + cess);
        line(sheet, "Tax Deducted Till Date", tds);
        line(sheet, "Balance Tax Payable", Math.round(tax) + cess - tds);
    }

    private static void line(JsonArray sheet, String name, double amount) {
        JsonObject row = new JsonObject();
        row.addProperty("PRINTNAME", name);
        row.addProperty("AMOUNT", String.format(Locale.US, "%.2f", amount));
        sheet.add(row);
    }

    private static final String[] ONES = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine",
        "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty",
        "Ninety"};

    /** A whole amount in words, the Indian way (crore, lakh, thousand, hundred). */
    static String words(long n) {
        if (n == 0) {
            return "Zero";
        }
        StringBuilder s = new StringBuilder();
        long[] units = {10000000, 100000, 1000, 100};
        String[] names = {"Crore", "Lakh", "Thousand", "Hundred"};
        for (int i = 0; i < units.length; i++) {
            if (n >= units[i]) {
                s.append(words(n / units[i])).append(' ').append(names[i]).append(' ');
                n %= units[i];
            }
        }
        if (n >= 20) {
            s.append(TENS[(int) n / 10]).append(' ').append(ONES[(int) n % 10]);
        } else {
            s.append(ONES[(int) n]);
        }
        return s.toString().trim();
    }

    // ---- rent declaration ---------------------------------------------------------------------

    /** HRADetailsResponseParser: the requester's rent entries, dates as JSON dates. */
    private static JsonElement rents(HrPortalServer server, JsonObject req) {
        JsonObject e = server.requester(req);
        if (e == null) {
            return result("Invalid User");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement x : mine(server, "rent", e, new JsonArray()).getAsJsonArray()) {
            JsonObject row = x.getAsJsonObject().deepCopy();
            row.addProperty("DOA_HRARNT", jsonDate(parseDate(str(row, "DOA_HRARNT"))));
            row.addProperty("DOL_HRARNT", jsonDate(parseDate(str(row, "DOL_HRARNT"))));
            row.addProperty("Edit", false);
            rows.add(row);
        }
        JsonObject out = result("Success");
        out.add("ListHRADetails", rows);
        return out;
    }

    /**
     * InvestmentDeclarationSaveResponseParser: dtHRADetails is the requester's whole list of rent
     * entries as the screen now holds it; each needs its dates in order, a landlord name, a rent
     * and, if given, a well-formed PAN. The list then replaces the stored one; entries without an
     * EmployeeRentID get a new one.
     */
    private static JsonElement saveRents(HrPortalServer server, JsonObject req) {
        JsonObject e = server.requester(req);
        if (e == null) {
            return result("Invalid User");
        }
        if (!req.has("dtHRADetails") || !req.get("dtHRADetails").isJsonArray()) {
            return result("No rent details to save");
        }
        JsonArray stored = mine(server, "rent", e, new JsonArray()).getAsJsonArray();
        JsonArray saved = new JsonArray();
        int nextId = Math.max(HrPortalServer.nextId(stored, "EmployeeRentID"),
                HrPortalServer.nextId(req.getAsJsonArray("dtHRADetails"), "EmployeeRentID"));
        for (JsonElement x : req.getAsJsonArray("dtHRADetails")) {
            JsonObject r = x.getAsJsonObject();
            LocalDate from = parseDate(str(r, "DOA_HRARNT"));
            LocalDate to = parseDate(str(r, "DOL_HRARNT"));
            if (from == null || to == null) {
                return result("Enter From Date and To Date");
            }
            if (to.isBefore(from)) {
                return result("To Date must not be before From Date");
            }
            if (blank(r, "LandLordName")) {
                return result("Enter Landlord Name");
            }
            if (num(r, "HRARNT") <= 0) {
                return result("Enter Rent Amount");
            }
            if (!blank(r, "LandLordPANNo") && !str(r, "LandLordPANNo").trim().toUpperCase(Locale.ROOT)
                    .matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
                return result("Invalid Landlord PAN No.");
            }
            JsonObject row = new JsonObject();
            row.addProperty("EmployeeRentID", num(r, "EmployeeRentID") > 0 ? num(r, "EmployeeRentID") : nextId++);
            row.addProperty("DOA_HRARNT", from.toString());
            row.addProperty("DOL_HRARNT", to.toString());
            row.addProperty("HRARNT", num(r, "HRARNT"));
            row.addProperty("Metro", r.has("Metro") && !r.get("Metro").isJsonNull() && r.get("Metro").getAsBoolean());
            row.addProperty("LandLordName", str(r, "LandLordName").trim());
            row.addProperty("LandLordPANNo", blank(r, "LandLordPANNo") ? "" : str(r, "LandLordPANNo").trim());
            row.addProperty("LandLordAddress", blank(r, "LandLordAddress") ? "" : str(r, "LandLordAddress").trim());
            saved.add(row);
        }
        payroll(server).getAsJsonObject("rent").add(String.valueOf(num(e, "EmployeeID")), saved);
        JsonObject out = result("Success");
        out.addProperty("ReturnBoolValue", true);
        out.addProperty("lblErrorMsg", "Rent Details Saved Successfully");
        return out;
    }
}

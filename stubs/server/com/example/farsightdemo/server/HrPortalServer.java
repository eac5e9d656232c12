/*
 * Stands in for the HR portal's web services (the "<Service>.svc/<Method>" JSON endpoints the app
 * posts to through ServiceCall). It runs in the test JVM on a free port of 127.0.0.1, holds
 * stubs/server/hrportal.json in memory and answers each POST by the last two path segments.
 * Each module's methods live in their own *Services class, registered from the constructor.
 */
package com.example.farsightdemo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParsePosition;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HrPortalServer implements AutoCloseable {

    /** One web method: the request body in, the answer (serialized as JSON) out. */
    public interface Handler {
        JsonElement handle(JsonObject request);
    }

    /** Alerts a module adds to EventService.svc/GetGeneralAlerts for an employee. */
    public interface AlertSource {
        List<JsonObject> alertsFor(JsonObject employee);
    }

    public static final String DATA_FILE = "stubs/server/hrportal.json";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Map<String, Handler> handlers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final List<AlertSource> alertSources = new ArrayList<>();
    private JsonObject data;

    /** Starts a server on a free port of 127.0.0.1 with a fresh copy of the data file. */
    public static HrPortalServer start() throws IOException {
        return new HrPortalServer();
    }

    private HrPortalServer() throws IOException {
        reset();
        LoginServices.register(this);
        LeaveServices.register(this);
        LeaveApprovalServices.register(this);
        CompOffServices.register(this);
        AttendanceServices.register(this);
        MyInfoServices.register(this);
        PayrollServices.register(this);
        ReimbursementServices.register(this);
        SeparationServices.register(this);
        TniServices.register(this);
        NominationServices.register(this);
        MyNeedsServices.register(this);
        HelpDeskServices.register(this);
        VisitorServices.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** "http://127.0.0.1:PORT", the value for the hrportal.server property. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @Override
    public void close() {
        http.stop(0);
    }

    /** Throws away every change and reloads the data file. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Registers "Service.svc/Method"; a second registration of the same name fails. */
    public void register(String serviceMethod, Handler handler) {
        if (!serviceMethod.matches("[^/]+\\.svc/[^/]+")) {
            throw new IllegalArgumentException("not <Service>.svc/<Method>: " + serviceMethod);
        }
        if (handlers.putIfAbsent(serviceMethod, handler) != null) {
            throw new IllegalStateException(serviceMethod + " is registered twice");
        }
    }

    public void addAlertSource(AlertSource source) {
        alertSources.add(source);
    }

    List<AlertSource> alertSources() {
        return alertSources;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String key = path.length < 2 ? "" : path[path.length - 2] + "/" + path[path.length - 1];
        Handler handler = handlers.get(key);
        int status;
        String body;
        if (handler == null) {
            status = 404;
            body = "No such method: " + key;
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            body = "POST only";
        } else {
            try (InputStream in = exchange.getRequestBody()) {
                // StringEntityHC4(String) sends ISO-8859-1.
                String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).trim();
                JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                JsonElement answer;
                synchronized (this) {
                    answer = handler.handle(parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
                }
                status = 200;
                body = GSON.toJson(answer == null ? JsonNull.INSTANCE : answer);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                body = "Stand-in error in " + key + ": " + e;
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- data -------------------------------------------------------------------------------

    /** The whole data file, as held in memory. */
    public JsonObject data() {
        return data;
    }

    /** A module's top-level section of the data ("leave", "payroll", ...), made if missing. */
    public JsonObject section(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** An array inside a section, made if missing. */
    public JsonArray list(String section, String name) {
        JsonObject s = section(section);
        if (!s.has(name)) {
            s.add(name, new JsonArray());
        }
        return s.getAsJsonArray(name);
    }

    public JsonArray employees() {
        return data.getAsJsonArray("employees");
    }

    public JsonObject company(int companyId) {
        return find(data.getAsJsonArray("companies"), "CompanyID", companyId);
    }

    public JsonObject companyByKey(String companyKey) {
        for (JsonElement e : data.getAsJsonArray("companies")) {
            if (e.getAsJsonObject().get("CompanyKey").getAsString().equals(companyKey)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject employee(int employeeId) {
        return find(employees(), "EmployeeID", employeeId);
    }

    public JsonObject employeeByUserId(int userId) {
        return find(employees(), "UserID", userId);
    }

    /** By LoginID (case-insensitive) within a company. */
    public JsonObject employeeByLogin(String loginId, int companyId) {
        for (JsonElement e : employees()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("LoginID").getAsString().equalsIgnoreCase(loginId == null ? "" : loginId.trim())
                    && num(o, "CompanyID") == companyId) {
                return o;
            }
        }
        return null;
    }

    /** The employee a request is for: its EmployeeID, else its UserID, else its LoginID. */
    public JsonObject requester(JsonObject request) {
        JsonObject e = num(request, "EmployeeID") > 0 ? employee(num(request, "EmployeeID")) : null;
        if (e == null && num(request, "UserID") > 0) {
            e = employeeByUserId(num(request, "UserID"));
        }
        if (e == null && str(request, "LoginID") != null) {
            e = employeeByLogin(str(request, "LoginID"), num(request, "CompanyID"));
        }
        return e;
    }

    /** The employees whose ManagerID is this approver's EmployeeID. */
    public List<JsonObject> reports(int approverEmployeeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : employees()) {
            if (num(e.getAsJsonObject(), "ManagerID") == approverEmployeeId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public boolean manages(int approverEmployeeId, int employeeId) {
        JsonObject e = employee(employeeId);
        return e != null && num(e, "ManagerID") == approverEmployeeId;
    }

    public static boolean passwordMatches(JsonObject employee, String password) {
        return employee != null && password != null && str(employee, "Password").equals(password);
    }

    /** The first object of the array whose key holds this number. */
    public static JsonObject find(JsonArray array, String key, int value) {
        for (JsonElement e : array) {
            if (num(e.getAsJsonObject(), key) == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** One more than the largest value of key in the array (1 for an empty one). */
    public static int nextId(JsonArray array, String key) {
        int max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, num(e.getAsJsonObject(), key));
        }
        return max + 1;
    }

    /** The string under key, or null when missing or JSON null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** True when the key is missing, null or blank text. */
    public static boolean blank(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.trim().isEmpty();
    }

    /** The number under key, 0 when missing, null or not a number. */
    public static int num(JsonObject o, String key) {
        try {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }

    /** True when the key holds true; false when it is missing or JSON null. */
    public static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** The trimmed text under key, "" when missing, null or blank. */
    public static String text(JsonObject o, String key) {
        return blank(o, key) ? "" : str(o, key).trim();
    }

    /** A request's from/to range, or null when either end is missing or the range runs backwards. */
    public static LocalDate[] range(JsonObject req, String fromKey, String toKey) {
        LocalDate from = parseDate(str(req, fromKey));
        LocalDate to = parseDate(str(req, toKey));
        return from == null || to == null || to.isBefore(from) ? null : new LocalDate[] {from, to};
    }

    /** {"Result": text}, the answer of most save and submit methods. */
    public static JsonObject result(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", text);
        return o;
    }

    /** A JSON array of the list's objects. */
    public static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    // ---- dates --------------------------------------------------------------------------------
    // The app builds and reads dates in the JVM's default zone, and so does the stand-in: it runs
    // in the same JVM. Use LocalDate.now() for today (not System.currentTimeMillis(), which
    // Robolectric fakes inside the sandbox).

    /** "/Date(<millis>+0530)/", the form the app cuts between "(" and "+". */
    public static String jsonDate(LocalDateTime dateTime) {
        return "/Date(" + dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() + "+0530)/";
    }

    /**
     * A wall-clock time in India (+05:30) as its instant, for the screens that format it in India's
     * zone on any device (CompOffAdapter, CompOffApprovalAdapter, PreviousManualPunchAdapter,
     * ManualPunchApprovalEmployeeDetailsAdapter, TaxiRequisitionExplorerFragmentAdapter,
     * TicketListInformationFragmentAdapter).
     */
    public static String jsonDateShownInIst(LocalDateTime wallClock) {
        return "/Date(" + wallClock.atZone(ZoneId.of("Asia/Kolkata")).toInstant().toEpochMilli() + "+0530)/";
    }

    public static String jsonDate(LocalDate date) {
        return jsonDate(date.atStartOfDay());
    }

    private static final Pattern JSON_DATE = Pattern.compile("/?Date\\((-?\\d+)\\s*(?:[+-]\\d{4})?\\)/?");
    private static final List<DateTimeFormatter> DAY_MONTH = formatters(false);
    private static final List<DateTimeFormatter> MONTH_DAY = formatters(true);

    /** The date part of parseDateTime, or null. */
    public static LocalDate parseDate(String text) {
        LocalDateTime t = parseDateTime(text, false);
        return t == null ? null : t.toLocalDate();
    }

    /**
     * Reads the date (and time, if any) out of the forms the app sends: "/Date(millis+0530)/",
     * dd-MMM-yyyy with or without a time or weekday after it ("10-May-2024", "10-May-2024 Fri",
     * "10-May-2024 14:30", "10-May-2024 2:30 PM", "10-May-2024 at 2:30 PM"), yyyy-MM-dd [HH:mm[:ss]],
     * yyyy-MMM-dd, yyyy/MM/dd-HH:mm, dd-MM-yyyy, dd/MM/yyyy, MMM-yyyy (the 1st of the month).
     * Text after a recognised date or time (a weekday, a zone) is ignored. Slashed dates with the
     * day first; if that fails (month above 12) or monthFirst is set, month first (MM/dd/yyyy).
     * Null for null, blank or unreadable text.
     */
    public static LocalDateTime parseDateTime(String text, boolean monthFirst) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String s = text.trim();
        Matcher m = JSON_DATE.matcher(s);
        if (m.find()) {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(m.group(1))), ZoneId.systemDefault());
        }
        for (List<DateTimeFormatter> list : monthFirst ? List.of(MONTH_DAY, DAY_MONTH)
                : List.of(DAY_MONTH, MONTH_DAY)) {
            for (DateTimeFormatter f : list) {
                try {
                    ParsePosition pos = new ParsePosition(0);
                    TemporalAccessor t = f.parseUnresolved(s, pos);
                    if (t == null || pos.getErrorIndex() >= 0) {
                        continue;
                    }
                    t = f.parse(s.substring(0, pos.getIndex()));
                    LocalDate date = t.isSupported(ChronoField.DAY_OF_MONTH) ? LocalDate.from(t)
                            : YearMonth.from(t).atDay(1);
                    LocalTime time = t.isSupported(ChronoField.HOUR_OF_DAY) ? LocalTime.from(t) : LocalTime.MIDNIGHT;
                    return date.atTime(time);
                } catch (RuntimeException tryNext) {
                    // the next form
                }
            }
        }
        return null;
    }

    private static List<DateTimeFormatter> formatters(boolean monthFirst) {
        String[] dates = monthFirst
                ? new String[] {"M/d/uuuu", "M-d-uuuu"}
                : new String[] {"d-MMM-uuuu", "d MMM uuuu", "uuuu-M-d", "uuuu-MMM-d", "uuuu/M/d", "d-M-uuuu",
                    "d/M/uuuu", "d.M.uuuu"};
        String[] times = {"'T'H:mm:ss", "'T'H:mm", " H:mm:ss", " h:mm a", " H:mm", " 'at' h:mm a", "'-'H:mm",
            ", H:mm", ""};
        List<DateTimeFormatter> out = new ArrayList<>();
        for (String d : dates) {
            for (String t : times) {
                out.add(formatter(d + t));
            }
        }
        if (!monthFirst) {
            for (String p : new String[] {"MMM-uuuu", "MMMM-uuuu", "MMM uuuu", "MMMM uuuu", "M-uuuu", "M/uuuu"}) {
                out.add(formatter(p));
            }
        }
        return out;
    }

    private static DateTimeFormatter formatter(String pattern) {
        return new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(pattern).toFormatter(Locale.US);
    }
}

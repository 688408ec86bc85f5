// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// Blood-pressure endpoints of the app's ApiService (/api/bloodpressure/...): a reading saved with
// its diary (addData), the diary dictionary and advice, the Home-page latest value with exception
// counts, the chart statistics, the exception list, the diary by day and month, diary edits and
// the diary export. Readings are stored per account, member (familyId) and device; every read is
// computed from them. The measurement socket (MonitorSocket below) relays what a Wi-Fi or NB monitor
// posts to /api/device/monitor/bloodpressure to the app's WebSocket, and serves the export files.
package stubserver;

import static stubserver.Values.str;
import static stubserver.Values.format;
import static stubserver.Values.parseDay;
import static stubserver.Values.familyId;
import static stubserver.Values.latest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Routes.Auth;

public final class BloodPressureEndpoints {

    private static final String DAY = "yyyy-MM-dd";

    private BloodPressureEndpoints() {
    }

    /** One saved reading of a member on a device, with its diary selections and remark. */
    public static final class Reading {
        public final String id;
        public final Store.Account account;
        public final String familyId;
        public final String deviceId;
        public final String serialNumber;
        public final int systolic;
        public final int diastolic;
        public final int heartRate;
        public final long checkTime;
        public volatile String diaryJson;
        public volatile String remarks;

        Reading(String id, Store.Account account, String familyId, String deviceId, String serialNumber,
                int systolic, int diastolic, int heartRate, long checkTime, String diaryJson, String remarks) {
            this.id = id;
            this.account = account;
            this.familyId = familyId;
            this.deviceId = deviceId;
            this.serialNumber = serialNumber;
            this.systolic = systolic;
            this.diastolic = diastolic;
            this.heartRate = heartRate;
            this.checkTime = checkTime;
            this.diaryJson = diaryJson;
            this.remarks = remarks;
        }
    }

    /** The area's data in the Store: readings, the diary dictionary, exports and the socket. */
    public static final class BpData {
        public final List<Reading> readings = new CopyOnWriteArrayList<>();
        /** Diary dictionary groups: type, name, choices. The "feel" group marks the diary month. */
        public final List<String[]> dictionary = new CopyOnWriteArrayList<>(List.of(
                new String[]{"feel", "感受", "良好", "略微不舒服", "难受"},
                new String[]{"scene", "场景", "晨起", "饭后", "运动后", "睡前"},
                new String[]{"seat", "体位", "坐姿", "站姿", "卧姿"}));
        /** Export files by name ("<token>.html", "<token>.pdf"). */
        public final Map<String, byte[]> files = new ConcurrentHashMap<>();
        public volatile MonitorSocket socket;

        /** The app's WebSocket address prefix (the token is appended), for URLConstant.WS_URL. */
        public String wsUrl() {
            return "ws://127.0.0.1:" + socket.port() + "/api/websocket/socket/";
        }

        /** Stores a reading (what addData does; tests seed with it). */
        public Reading add(Store.Account a, String familyId, String deviceId, String sn, int systolic, int diastolic,
                           int heartRate, long checkTime, String diaryJson, String remarks) {
            Reading r = new Reading(UUID.randomUUID().toString().replace("-", ""), a, familyId, deviceId, sn,
                    systolic, diastolic, heartRate, checkTime, diaryJson, remarks);
            readings.add(r);
            return r;
        }

        public List<Reading> of(Store.Account a, String familyId, String deviceId) {
            List<Reading> out = new ArrayList<>();
            for (Reading r : readings) {
                if (r.account == a && r.familyId.equals(familyId) && (deviceId == null || r.deviceId.equals(deviceId))) {
                    out.add(r);
                }
            }
            out.sort(Comparator.comparingLong(r -> r.checkTime));
            return out;
        }

        Reading byId(Store.Account a, String id) throws ApiException {
            for (Reading r : readings) {
                if (r.account == a && r.id.equals(id)) {
                    return r;
                }
            }
            throw new ApiException("E0404", "记录不存在");
        }
    }

    static void register(Routes routes, Store store) {
        BpData data = store.part(BpData.class, BpData::new);
        if (data.socket == null) {
            data.socket = MonitorSocket.start(store, data);
        }

        routes.post("/api/bloodpressure/user/history/addData", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            String fid = familyId(req.account(), str(b, "familyId"));
            return data.add(req.account(), fid, str(b, "deviceId"), str(b, "serialNumber"), num(b, "systolicPressure"),
                    num(b, "diastolicPressure"), num(b, "heartRate"), checkTime(str(b, "dateStr")),
                    str(b, "diaryJson"), str(b, "remarks")).id;
        });

        routes.get("/api/bloodpressure/user/stat/getDiaryDict", Auth.TOKEN, req -> dictionary(data.dictionary, ""));

        routes.post("/api/bloodpressure/user/stat/getUserProposeAndDiaryDict", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            int s = num(b, "systolicPressure");
            int d = num(b, "diastolicPressure");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("explain", explain(s, d));
            out.put("propose", propose(grade(s, d)));
            out.put("diaryList", dictionary(data.dictionary, ""));
            return out;
        });

        routes.post("/api/bloodpressure/user/stat/getUserPropose", Auth.TOKEN, req -> {
            Reading r = data.byId(req.account(), req.jsonString("id"));
            Map<String, Object> out = person(r);
            out.put("userId", r.account.userId);
            out.put("checkTime", r.checkTime);
            out.put("systolicPressure", Integer.toString(r.systolic));
            out.put("diastolicPressure", Integer.toString(r.diastolic));
            out.put("heartRate", Integer.toString(r.heartRate));
            out.put("explain", explain(r.systolic, r.diastolic));
            out.put("propose", propose(grade(r.systolic, r.diastolic)));
            out.put("issueDesc", issueDesc(grade(r.systolic, r.diastolic)));
            return out;
        });

        // Home page: the latest reading with how many readings were out of range on each value.
        routes.get("/api/bloodpressure/user/stat/get", Auth.TOKEN, req -> {
            List<Reading> rs = data.of(req.account(), familyId(req.account(), req.query("familyId")), req.query("deviceId"));
            Map<String, Object> out = new LinkedHashMap<>();
            int sEx = 0, dEx = 0, hEx = 0;
            for (Reading r : rs) {
                sEx += systolicType(r.systolic) != 0 ? 1 : 0;
                dEx += diastolicType(r.diastolic) != 0 ? 1 : 0;
                hEx += heartType(r.heartRate) != 0 ? 1 : 0;
            }
            Reading last = latest(rs);
            out.put("id", last == null ? "" : last.id);
            out.put("deviceId", req.query("deviceId"));
            out.put("lastCheckTime", last == null ? 0 : last.checkTime);
            out.put("systolicPressure", last == null ? 0 : last.systolic);
            out.put("diastolicPressure", last == null ? 0 : last.diastolic);
            out.put("heartRate", last == null ? 0 : last.heartRate);
            out.put("systolicExceptionTime", sEx);
            out.put("diastolicExceptionTime", dEx);
            out.put("heartExceptionTime", hEx);
            out.put("issueDesc", last == null ? "" : issueDesc(grade(last.systolic, last.diastolic)));
            out.put("productImg", "");
            return out;
        });

        // Chart: type 0 today's readings; 1 and 2 daily means of the last 7 or 30 days; 3 monthly
        // means of the last 12 months.
        routes.get("/api/bloodpressure/user/history/getStatData", Auth.TOKEN, req -> {
            int type = Integer.parseInt(req.query("type"));
            List<Reading> rs = data.of(req.account(), familyId(req.account(), req.query("familyId")), req.query("deviceId"));
            Calendar from = startOfToday();
            String keyFormat = type == 0 ? "HH:mm" : type == 3 ? "yyyy-MM" : "MM-dd";
            if (type == 1 || type == 2) {
                from.add(Calendar.DAY_OF_MONTH, type == 1 ? -6 : -29);
            } else if (type == 3) {
                from.set(Calendar.DAY_OF_MONTH, 1);
                from.add(Calendar.MONTH, -11);
            }
            Map<String, List<Reading>> groups = new LinkedHashMap<>();
            for (Reading r : rs) {
                if (r.checkTime >= from.getTimeInMillis()) {
                    String key = type == 0 ? r.id : format(r.checkTime, keyFormat);
                    groups.computeIfAbsent(key, k -> new ArrayList<>()).add(r);
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (List<Reading> g : groups.values()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("systolicPressure", Math.round(g.stream().mapToInt(r -> r.systolic).average().orElse(0)));
                m.put("diastolicPressure", Math.round(g.stream().mapToInt(r -> r.diastolic).average().orElse(0)));
                m.put("heartRate", Math.round(g.stream().mapToInt(r -> r.heartRate).average().orElse(0)));
                m.put("count", g.size());
                m.put("dateStr", format(g.get(0).checkTime, keyFormat));
                out.add(m);
            }
            return out;
        });

        // Exception list, newest first: type 1 systolic, 2 diastolic, 3 heart rate out of range;
        // any other type lists every reading.
        routes.get("/api/bloodpressure/user/history/getExceptionData", Auth.TOKEN, req -> {
            int type = Integer.parseInt(req.query("type"));
            int pageNo = Integer.parseInt(req.query("pageNo"));
            int pageSize = Integer.parseInt(req.query("pageSize"));
            List<Reading> rs = data.of(req.account(), familyId(req.account(), req.query("familyId")), req.query("deviceId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = rs.size() - 1; i >= 0; i--) {
                Reading r = rs.get(i);
                int st = systolicType(r.systolic), dt = diastolicType(r.diastolic), ht = heartType(r.heartRate);
                if (type == 1 && st == 0 || type == 2 && dt == 0 || type == 3 && ht == 0) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("systolicPressure", r.systolic);
                m.put("systolicErrorType", st);
                m.put("diastolicPressure", r.diastolic);
                m.put("diastolicErrorType", dt);
                m.put("heartRate", r.heartRate);
                m.put("heartErrorType", ht);
                m.put("familyId", r.familyId);
                m.put("dateStr", Long.toString(r.checkTime));
                m.put("exceptionType", type);
                rows.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
            out.put("pageNum", pageNo);
            out.put("pageSize", pageSize);
            out.put("pageTotal", (rows.size() + pageSize - 1) / pageSize);
            out.put("total", rows.size());
            out.put("list", rows.subList(from, Math.min(rows.size(), from + pageSize)));
            return out;
        });

        routes.get("/api/bloodpressure/user/history/getDiaryDay", Auth.TOKEN, req -> {
            List<Object> out = new ArrayList<>();
            for (Reading r : data.of(req.account(), familyId(req.account(), req.query("familyId")), req.query("deviceId"))) {
                if (format(r.checkTime, DAY).equals(req.query("day"))) {
                    out.add(diaryDay(data, r));
                }
            }
            return out;
        });

        // The other readings of the same member and device on the day of the given one.
        routes.get("/api/bloodpressure/user/history/otherDiaryDay", Auth.TOKEN, req -> {
            Reading given = data.byId(req.account(), req.query("id"));
            List<Object> out = new ArrayList<>();
            for (Reading r : data.of(req.account(), given.familyId, given.deviceId)) {
                if (r != given && format(r.checkTime, DAY).equals(format(given.checkTime, DAY))) {
                    out.add(diaryDay(data, r));
                }
            }
            return out;
        });

        // Every day of the month ("MM-dd"), with the feel of that day's latest diary.
        routes.get("/api/bloodpressure/user/history/getDiaryMonth", Auth.TOKEN, req -> {
            List<Reading> rs = data.of(req.account(), familyId(req.account(), req.query("familyId")), req.query("deviceId"));
            return diaryMonth(req.query("month"), rs.stream().map(r -> new AbstractMap.SimpleEntry<Long, String>(r.checkTime, r.diaryJson)).toList());
        });

        routes.post("/api/bloodpressure/user/history/updateDiary", Auth.TOKEN, req -> {
            Reading r = data.byId(req.account(), req.jsonString("id"));
            r.diaryJson = req.jsonString("diaryJson");
            r.remarks = req.jsonString("remarks");
            return Boolean.TRUE;
        });

        // The diary of a date range as an HTML page and a PDF, served by the monitor socket.
        routes.get("/api/bloodpressure/user/history/getDiaryExportUrl", Auth.TOKEN, req -> {
            long from = parseDay(req.query("startTime")).getTimeInMillis();
            Calendar end = parseDay(req.query("endTime"));
            end.add(Calendar.DAY_OF_MONTH, 1);
            List<String> lines = new ArrayList<>();
            for (Reading r : data.of(req.account(), familyId(req.account(), req.query("familyId")), req.query("deviceId"))) {
                if (r.checkTime >= from && r.checkTime < end.getTimeInMillis()) {
                    lines.add(format(r.checkTime, "yyyy-MM-dd HH:mm") + "  " + r.systolic + "/" + r.diastolic
                            + " mmHg  " + r.heartRate + " bpm  " + r.remarks);
                }
            }
            return export(data, "bp", "Blood pressure", req, lines);
        });

        // What a Wi-Fi or NB monitor sends after a measurement: its serialNumber, pressures, heart
        // rate and errMsg. It goes, with the bound model's deviceId, to the sockets of the account
        // the serial number is bound to; the answer is how many sockets got it.
        routes.post("/api/device/monitor/bloodpressure", Auth.PUBLIC, req -> {
            JsonObject b = req.json();
            DevicesEndpoints.Binding bound = store.part(DevicesEndpoints.Data.class, DevicesEndpoints.Data::new)
                    .bindingBySn(str(b, "serialNumber"));
            if (bound == null) {
                throw new ApiException("E0204", "设备未绑定");
            }
            b.addProperty("deviceId", bound.deviceId);
            return data.socket.send(bound.userId, b.toString());
        });
    }

    /** The app's own record is familyId "0"; its member bean may carry the account's user id. */
    private static int num(JsonObject b, String name) {
        String s = str(b, name);
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    /** The measuring time in dateStr ("测量时间：yyyy-MM-dd HH:mm"), or now when it has none. */
    private static long checkTime(String dateStr) {
        Matcher m = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}").matcher(dateStr);
        try {
            return m.find() ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(m.group()).getTime()
                    : System.currentTimeMillis();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    // Grades: -1 low, 0 normal, 1 mild, 2 moderate, 3 severe (the app's error types).
    static int systolicType(int s) {
        return s < 90 ? -1 : s < 140 ? 0 : s < 160 ? 1 : s < 180 ? 2 : 3;
    }

    static int diastolicType(int d) {
        return d < 60 ? -1 : d < 90 ? 0 : d < 100 ? 1 : d < 110 ? 2 : 3;
    }

    static int heartType(int h) {
        return h < 60 ? -1 : h <= 100 ? 0 : 1;
    }

    static int grade(int s, int d) {
        int g = Math.max(systolicType(s), diastolicType(d));
        return g > 0 ? g : Math.min(systolicType(s), diastolicType(d));
    }

    static String issueDesc(int grade) {
        return new String[]{"偏低", "正常", "轻度", "中度", "严重"}[grade + 1];
    }

    private static String explain(int s, int d) {
        return "收缩压" + s + "mmHg，舒张压" + d + "mmHg，血压" + issueDesc(grade(s, d));
    }

    private static String propose(int grade) {
        return new String[]{"血压偏低，注意休息，适当补充水分", "血压正常，请保持良好的生活习惯",
                "轻度偏高，注意低盐饮食，规律作息", "中度偏高，建议咨询医生", "血压严重偏高，请尽快就医"}[grade + 1];
    }

    /** The dictionary groups with the choices of diaryJson marked selected. */
    static List<Map<String, Object>> dictionary(List<String[]> groups, String diaryJson) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] g : groups) {
            List<Map<String, Object>> choices = new ArrayList<>();
            String chosen = selected(diaryJson, g[0]);
            for (int i = 2; i < g.length; i++) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("title", g[i]);
                c.put("isSelect", g[i].equals(chosen));
                choices.add(c);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("diaryDictType", g[0]);
            m.put("name", g[1]);
            m.put("diaryDictList", choices);
            out.add(m);
        }
        return out;
    }

    /**
     * Every day of the month ("yyyy-MM") as "MM-dd": green when something was measured that day, with the feel of
     * its latest diary; the diaries are (measuring time, diary JSON), oldest first.
     */
    static List<Map<String, Object>> diaryMonth(String month, List<? extends Map.Entry<Long, String>> diaries) {
        Calendar c = parseDay(month + "-01");
        String today = format(System.currentTimeMillis(), DAY);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int m = c.get(Calendar.MONTH); c.get(Calendar.MONTH) == m; c.add(Calendar.DAY_OF_MONTH, 1)) {
            String day = format(c.getTimeInMillis(), DAY);
            String feel = "";
            boolean measured = false;
            for (Map.Entry<Long, String> d : diaries) {
                if (format(d.getKey(), DAY).equals(day)) {
                    measured = true;
                    String f = selected(d.getValue(), "feel");
                    feel = f.isEmpty() ? feel : f;
                }
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("feel", feel);
            e.put("isCurrentDay", day.equals(today));
            e.put("isGreen", measured);
            e.put("dateStr", day.substring(5));
            out.add(e);
        }
        return out;
    }

    /** The selected title of a dictionary group in a diary JSON array, or "". */
    public static String selected(String diaryJson, String type) {
        if (diaryJson == null || diaryJson.isEmpty()) {
            return "";
        }
        for (JsonElement g : JsonParser.parseString(diaryJson).getAsJsonArray()) {
            JsonObject o = g.getAsJsonObject();
            if (type.equals(str(o, "diaryDictType")) && o.get("diaryDictList") instanceof JsonArray list) {
                for (JsonElement c : list) {
                    JsonElement sel = c.getAsJsonObject().get("isSelect");
                    if (sel != null && !sel.isJsonNull() && sel.getAsBoolean()) {
                        return str(c.getAsJsonObject(), "title");
                    }
                }
            }
        }
        return "";
    }

    private static Map<String, Object> person(Reading r) {
        Map<String, Object> m = new LinkedHashMap<>();
        Store.Account a = r.account;
        m.put("nickName", a.nickName);
        m.put("headPic", a.headPic);
        m.put("sex", a.sex);
        m.put("birthday", a.birthday);
        for (Store.FamilyMember f : a.members) {
            if (f.id.equals(r.familyId)) {
                m.put("nickName", f.nickName);
                m.put("headPic", f.headPic);
                m.put("sex", f.sex);
                m.put("birthday", f.birthday);
            }
        }
        return m;
    }

    private static Map<String, Object> diaryDay(BpData data, Reading r) {
        Map<String, Object> m = person(r);
        m.remove("birthday");
        m.put("checkTime", r.checkTime);
        m.put("id", r.id);
        m.put("issueDesc", issueDesc(grade(r.systolic, r.diastolic)));
        m.put("diastolicPressure", Integer.toString(r.diastolic));
        m.put("systolicPressure", Integer.toString(r.systolic));
        m.put("heartRate", Integer.toString(r.heartRate));
        m.put("remarks", r.remarks);
        m.put("diaryList", dictionary(data.dictionary, r.diaryJson));
        return m;
    }

    private static Calendar startOfToday() {
        return parseDay(format(System.currentTimeMillis(), DAY));
    }

    /**
     * The diary lines of a date range (startTime - endTime of the request) as an HTML page and a PDF, served
     * by the monitor socket: their URLs and the PDF's file name.
     */
    static Map<String, Object> export(BpData data, String kind, String name, ApiRequest req, List<String> lines) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String title = name + " diary " + req.query("startTime") + " - " + req.query("endTime");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><ul>");
        lines.forEach(l -> html.append("<li>").append(l).append("</li>"));
        data.files.put(token + ".html", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        data.files.put(token + ".pdf", pdf(title, lines));
        String base = "http://127.0.0.1:" + data.socket.port() + "/export/";
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("htmlUrl", base + token + ".html");
        out.put("pdfFiledName", kind + "_diary_" + req.query("startTime") + "_" + req.query("endTime") + ".pdf");
        out.put("pdfUrl", base + token + ".pdf");
        return out;
    }

    /** A one-page PDF listing the lines in Helvetica. */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL (" + esc(title) + ") Tj");
        lines.forEach(l -> text.append(" T* (").append(esc(l)).append(") Tj"));
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            b.append(c == '(' || c == ')' || c == '\\' ? "\\" + c : c < 128 ? String.valueOf(c) : "?");
        }
        return b.toString();
    }

    /**
     * A plain ServerSocket on 127.0.0.1 speaking just enough RFC 6455 for the app: the server side
     * of the handshake on /api/websocket/socket/<token> (a known token only), unmasked text frames
     * out, masked frames in (ping answered, close echoed). Other GETs serve the export files.
     */
    public static final class MonitorSocket {
        private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
        private final ServerSocket server;
        private final Store store;
        private final BpData data;
        /** Open app sockets and the user id of the token each was opened with. */
        private final Map<OutputStream, String> open = new ConcurrentHashMap<>();

        private MonitorSocket(Store store, BpData data) throws IOException {
            this.store = store;
            this.data = data;
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            daemon(() -> {
                while (!server.isClosed()) {
                    try {
                        Socket s = server.accept();
                        daemon(() -> serve(s));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        }

        static MonitorSocket start(Store store, BpData data) {
            try {
                return new MonitorSocket(store, data);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public int port() {
            return server.getLocalPort();
        }

        /** Number of app sockets open now. */
        public int openCount() {
            return open.size();
        }

        /** Sends the text to the account's open app sockets; returns how many got it. */
        public int send(String userId, String text) {
            int sent = 0;
            for (Map.Entry<OutputStream, String> e : open.entrySet()) {
                try {
                    if (e.getValue().equals(userId)) {
                        frame(e.getKey(), 0x1, text.getBytes(StandardCharsets.UTF_8));
                        sent++;
                    }
                } catch (IOException ex) {
                    open.remove(e.getKey());
                }
            }
            return sent;
        }

        private static void daemon(Runnable r) {
            Thread t = new Thread(r, "bp-monitor-socket");
            t.setDaemon(true);
            t.start();
        }

        private void serve(Socket s) {
            try (s; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
                String[] request = readLine(in).split(" ");
                Map<String, String> headers = new LinkedHashMap<>();
                for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                    int colon = line.indexOf(':');
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
                String path = request.length > 1 ? request[1] : "/";
                String prefix = "/api/websocket/socket/";
                // The handshake looks only at the Upgrade header and the token; the Connection and
                // Sec-WebSocket-Version headers are not checked, while RFC 6455 has a server check
                // both before it answers 101.
                if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                    Store.Account account = path.startsWith(prefix) ? store.accountByToken(path.substring(prefix.length())) : null;
                    if (account == null) {
                        out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                        return;
                    }
                    String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                            .digest((headers.get("sec-websocket-key") + GUID).getBytes(StandardCharsets.ISO_8859_1)));
                    out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                            + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    open.put(out, account.userId);
                    try {
                        frames(in, out);
                    } finally {
                        open.remove(out);
                    }
                    return;
                }
                byte[] file = path.startsWith("/export/") ? data.files.get(path.substring("/export/".length())) : null;
                String type = path.endsWith(".pdf") ? "application/pdf" : "text/html; charset=utf-8";
                out.write(((file == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Type: " + type
                        + "\r\nContent-Length: " + (file == null ? 0 : file.length) + "\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
                if (file != null) {
                    out.write(file);
                }
                out.flush();
            } catch (Exception e) {
                // the peer went away
            }
        }

        private void frames(InputStream in, OutputStream out) throws IOException {
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) {
                    return;
                }
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = (in.read() << 8) | in.read();
                } else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) {
                        len = (len << 8) | in.read();
                    }
                }
                // A frame whose mask bit is clear is read and used as it is, whereas RFC 6455
                // requires a server to close the connection on any unmasked frame from a client.
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) len);
                for (int i = 0; mask != null && i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                // Only close and ping frames get an answer here. Text, binary and continuation
                // frames from the app are read and then dropped. The FIN and RSV bits are never
                // examined, so fragments are not joined and reserved bits are not rejected as RFC
                // 6455 describes.
                int opcode = b0 & 0x0f;
                if (opcode == 0x8) {
                    frame(out, 0x8, payload);
                    return;
                }
                if (opcode == 0x9) {
                    frame(out, 0xA, payload);
                }
            }
        }

        private static void frame(OutputStream out, int opcode, byte[] payload) throws IOException {
            synchronized (out) {
                out.write(0x80 | opcode);
                // This method writes only the 7-bit and 16-bit length forms. RFC 6455 uses the
                // 8-byte form, with length byte 127, for payloads of 65536 bytes or more, and that
                // form is never written here.
                if (payload.length < 126) {
                    out.write(payload.length);
                } else {
                    out.write(126);
                    out.write(payload.length >> 8);
                    out.write(payload.length & 0xff);
                }
                out.write(payload);
                out.flush();
            }
        }

        private static String readLine(InputStream in) throws IOException {
            StringBuilder b = new StringBuilder();
            for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
                if (c != '\r') {
                    b.append((char) c);
                }
            }
            return b.toString();
        }
    }
}

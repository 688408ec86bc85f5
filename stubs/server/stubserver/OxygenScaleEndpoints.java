// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// Blood-oxygen and LS-scale endpoints of the app's ApiService: an oximeter reading saved
// (/api/spo/user/spo/addData), its Home-page latest value, chart statistics and the history list;
// a weighing saved with its diary (/api/weight/user/wgHistory/addData), the weight diary dictionary,
// the Home-page latest weighing, its chart statistics, the weight diary by month and day and its edits.
// Readings are stored per account, member (familyId) and device; every read is computed from them.
package stubserver;

import static stubserver.Values.str;
import static stubserver.Values.format;
import static stubserver.Values.parseDay;
import static stubserver.Values.familyId;
import static stubserver.Values.mean;
import static stubserver.Values.latest;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Routes.Auth;

public final class OxygenScaleEndpoints {

    private static final String DAY = "yyyy-MM-dd";
    /** The body-composition values of a weighing, as the app names them, in the chart's order. */
    static final String[] METRICS = {"weight", "bodyFat", "muscle", "water", "boneWeight", "basalMetabolism", "bmi"};

    private OxygenScaleEndpoints() {
    }

    /** One saved record of a member on a device: an oximeter reading or a weighing. */
    public static final class Record {
        public final String id;
        public final Store.Account account;
        public final String familyId;
        public final String deviceId;
        public final String serialNumber;
        public final long checkTime;
        /** spo, bpm, vqi for a reading; the METRICS for a weighing (numbers as the app sent them). */
        public final Map<String, String> values;
        public volatile String diaryJson;
        public volatile String remarks;

        Record(String id, Store.Account account, String familyId, String deviceId, String serialNumber, long checkTime,
               Map<String, String> values, String diaryJson, String remarks) {
            this.id = id;
            this.account = account;
            this.familyId = familyId;
            this.deviceId = deviceId;
            this.serialNumber = serialNumber;
            this.checkTime = checkTime;
            this.values = values;
            this.diaryJson = diaryJson;
            this.remarks = remarks;
        }

        public double num(String name) {
            String v = values.get(name);
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.replace(',', '.'));
        }
    }

    /** The area's data in the Store. */
    public static final class Data {
        public final List<Record> spo = new CopyOnWriteArrayList<>();
        public final List<Record> weights = new CopyOnWriteArrayList<>();
        /** Weight diary dictionary groups: type, name, choices. The "feel" group marks the diary month. */
        public final List<String[]> dictionary = new CopyOnWriteArrayList<>(List.of(
                new String[]{"feel", "感受", "良好", "一般", "不好"},
                new String[]{"scene", "场景", "晨起", "饭前", "饭后", "运动后"}));

        public Record add(List<Record> into, Store.Account a, String familyId, String deviceId, String sn, long checkTime,
                          Map<String, String> values, String diaryJson, String remarks) {
            Record r = new Record(Long.toString(System.nanoTime()), a, familyId, deviceId, sn, checkTime, values,
                    diaryJson, remarks);
            into.add(r);
            return r;
        }

        /** Records of a member on a device, oldest first. */
        public List<Record> of(List<Record> in, Store.Account a, String familyId, String deviceId) {
            List<Record> out = new ArrayList<>();
            for (Record r : in) {
                if (r.account == a && r.familyId.equals(familyId) && r.deviceId.equals(deviceId)) {
                    out.add(r);
                }
            }
            out.sort(Comparator.comparingLong(r -> r.checkTime));
            return out;
        }
    }

    static void register(Routes routes, Store store) {
        Data data = store.part(Data.class, Data::new);

        routes.post("/api/spo/user/spo/addData", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            Map<String, String> v = new LinkedHashMap<>();
            for (String k : new String[]{"spo", "bpm", "vqi"}) {
                v.put(k, str(b, k));
            }
            return data.add(data.spo, req.account(), familyId(req.account(), str(b, "familyId")), str(b, "deviceId"),
                    str(b, "serialNumber"), checkTime(str(b, "dateStr")), v, "", "").id;
        });

        // Home page: the latest reading and its grade; bpm 0 when there is none.
        routes.get("/api/spo/user/spo/get", Auth.TOKEN, req -> {
            List<Record> rs = spoOf(data, req);
            Record last = latest(rs);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("lastCheckTime", last == null ? 0 : last.checkTime);
            out.put("userId", Long.parseLong(req.account().userId));
            out.put("spo", last == null ? 0 : (int) last.num("spo"));
            out.put("vqi", last == null ? "0" : last.values.get("vqi"));
            out.put("bpm", last == null ? 0 : (int) last.num("bpm"));
            out.put("deviceId", req.query("deviceId"));
            out.put("issueDesc", last == null ? "" : spoGrade((int) last.num("spo")));
            out.put("productImg", "");
            return out;
        });

        // Chart: type 0 today's readings; 1 and 2 daily means of the last 7 or 30 days; 3 monthly means.
        routes.get("/api/spo/user/spo/getStatData", Auth.TOKEN, req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<Record>> e : groups(spoOf(data, req), Integer.parseInt(req.query("type")), null)) {
                List<Record> g = e.getValue();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("spo", Math.round(mean(g, r -> r.num("spo"))));
                m.put("vqi", Math.round(mean(g, r -> r.num("vqi")) * 10) / 10.0);
                m.put("bpm", Math.round(mean(g, r -> r.num("bpm"))));
                m.put("dateStr", e.getKey());
                m.put("serialNumber", g.get(g.size() - 1).serialNumber);
                m.put("count", g.size());
                out.add(m);
            }
            return out;
        });

        // History list, newest first, paged.
        routes.get("/api/spo/user/spo/getHistory", Auth.TOKEN, req -> {
            List<Record> rs = spoOf(data, req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = rs.size() - 1; i >= 0; i--) {
                Record r = rs.get(i);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("bpm", (int) r.num("bpm"));
                m.put("spo", (int) r.num("spo"));
                m.put("vqi", r.num("vqi"));
                m.put("familyId", r.familyId);
                m.put("dateStr", Long.toString(r.checkTime));
                rows.add(m);
            }
            int pageNo = Integer.parseInt(req.query("pageNo"));
            int pageSize = Integer.parseInt(req.query("pageSize"));
            int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("pageNum", pageNo);
            out.put("pageSize", pageSize);
            out.put("pageTotal", (rows.size() + pageSize - 1) / pageSize);
            out.put("total", rows.size());
            out.put("list", rows.subList(from, Math.min(rows.size(), from + pageSize)));
            return out;
        });

        routes.post("/api/weight/user/wgHistory/addData", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            Map<String, String> v = new LinkedHashMap<>();
            for (String k : METRICS) {
                v.put(k, str(b, k).replace(',', '.'));
            }
            return data.add(data.weights, req.account(), familyId(req.account(), str(b, "familyId")), str(b, "deviceId"),
                    str(b, "serialNumber"), checkTime(str(b, "dateStr")), v, str(b, "diaryJson"), str(b, "remarks")).id;
        });

        routes.get("/api/weight/user/wgHistory/getDiaryDict", Auth.TOKEN, req -> BloodPressureEndpoints.dictionary(data.dictionary, ""));

        // Home page: the latest weighing; weight "" when there is none.
        routes.get("/api/weight/user/wgHistory/getRecentlyData", Auth.TOKEN, req -> {
            List<Record> rs = weightsOf(data, req);
            Record last = latest(rs);
            Map<String, Object> out = weighing(last);
            out.put("lastCheckTime", last == null ? 0 : last.checkTime);
            out.put("deviceId", req.query("deviceId"));
            out.put("productImg", "");
            out.put("wgControlVo", new LinkedHashMap<>());
            return out;
        });

        // Chart: types 0..3 as for blood oxygen; 4 the daily means of the given month. Each entry
        // carries every metric's mean and, as "<metric>Max", the axis top over the period.
        routes.get("/api/weight/user/wgHistory/getStatData", Auth.TOKEN, req -> {
            int type = Integer.parseInt(req.query("type"));
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Double> top = new LinkedHashMap<>();
            for (Map.Entry<String, List<Record>> e : groups(weightsOf(data, req), type, req.query("month"))) {
                List<Record> g = e.getValue();
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : METRICS) {
                    double mean = mean(g, r -> r.num(k));
                    m.put(k, String.format(Locale.ROOT, k.equals("basalMetabolism") ? "%.0f" : "%.2f", mean));
                    top.merge(k, mean, Math::max);
                }
                m.put("serialNumber", g.get(g.size() - 1).serialNumber);
                m.put("dateStr", e.getKey());
                out.add(m);
            }
            for (Map<String, Object> m : out) {
                for (String k : METRICS) {
                    m.put(k + "Max", (int) Math.ceil(top.get(k) * 1.2));
                }
            }
            return out;
        });

        // Every day of the month ("MM-dd"): measured days are green, with the feel of their latest diary.
        routes.get("/api/weight/user/wgHistory/getDiaryMonth", Auth.TOKEN, req -> {
            List<Record> rs = weightsOf(data, req);
            return BloodPressureEndpoints.diaryMonth(req.query("month"), rs.stream().map(r -> new AbstractMap.SimpleEntry<Long, String>(r.checkTime, r.diaryJson)).toList());
        });

        routes.get("/api/weight/user/wgHistory/getDiaryDay", Auth.TOKEN, req -> {
            List<Object> out = new ArrayList<>();
            for (Record r : weightsOf(data, req)) {
                if (format(r.checkTime, DAY).equals(req.query("day"))) {
                    Map<String, Object> m = weighing(r);
                    m.put("id", r.id);
                    m.put("checkTime", r.checkTime);
                    m.put("remarks", r.remarks);
                    m.put("diaryList", BloodPressureEndpoints.dictionary(data.dictionary, r.diaryJson));
                    out.add(m);
                }
            }
            return out;
        });

        routes.post("/api/weight/user/wgHistory/updateDiary", Auth.TOKEN, req -> {
            String id = req.jsonString("id");
            for (Record r : data.weights) {
                if (r.account == req.account() && r.id.equals(id)) {
                    r.diaryJson = req.jsonString("diaryJson");
                    r.remarks = req.jsonString("remarks");
                    return Boolean.TRUE;
                }
            }
            throw new ApiException("E0404", "记录不存在");
        });

        // The weighings of a date range as an HTML page and a PDF (BloodPressureEndpoints.export).
        routes.get("/api/weight/user/wgHistory/getDiaryExportUrl", Auth.TOKEN, req -> {
            long from = parseDay(req.query("startTime")).getTimeInMillis();
            Calendar end = parseDay(req.query("endTime"));
            end.add(Calendar.DAY_OF_MONTH, 1);
            List<String> lines = new ArrayList<>();
            for (Record r : weightsOf(data, req)) {
                if (r.checkTime >= from && r.checkTime < end.getTimeInMillis()) {
                    lines.add(format(r.checkTime, "yyyy-MM-dd HH:mm") + "  " + r.values.get("weight") + " kg  BMI "
                            + r.values.get("bmi") + "  " + r.remarks);
                }
            }
            return BloodPressureEndpoints.export(store.part(BloodPressureEndpoints.BpData.class,
                    BloodPressureEndpoints.BpData::new), "wg", "Weight", req, lines);
        });
    }

    private static List<Record> spoOf(Data data, ApiRequest req) {
        return data.of(data.spo, req.account(), familyId(req.account(), req.query("familyId")), req.query("deviceId"));
    }

    private static List<Record> weightsOf(Data data, ApiRequest req) {
        return data.of(data.weights, req.account(), familyId(req.account(), req.query("familyId")), req.query("deviceId"));
    }

    /** The METRICS of a weighing as the app's strings; "" for each when there is none. */
    private static Map<String, Object> weighing(Record r) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : METRICS) {
            m.put(k, r == null ? "" : r.values.get(k));
        }
        m.put("serialNumber", r == null ? "" : r.serialNumber);
        return m;
    }

    /** SpO2 grade in the words the Home page tags: 95+ normal, 90-94 mild, 85-89 moderate, lower severe. */
    static String spoGrade(int spo) {
        return spo >= 95 ? "正常" : spo >= 90 ? "轻度" : spo >= 85 ? "中度" : "严重";
    }

    /**
     * Records of a chart period by label: type 0 each of today's records ("HH:mm"); 1 and 2 the
     * days of the last 7 or 30 ("MM-dd"); 3 the months of the last 12 ("yyyy-MM"); 4 the days of
     * the month given as "yyyy-MM".
     */
    private static List<Map.Entry<String, List<Record>>> groups(List<Record> rs, int type, String month) {
        Calendar from = parseDay(format(System.currentTimeMillis(), DAY));
        Calendar to = null;
        if (type == 1 || type == 2) {
            from.add(Calendar.DAY_OF_MONTH, type == 1 ? -6 : -29);
        } else if (type == 3) {
            from.set(Calendar.DAY_OF_MONTH, 1);
            from.add(Calendar.MONTH, -11);
        } else if (type == 4) {
            from = parseDay(month + "-01");
            to = (Calendar) from.clone();
            to.add(Calendar.MONTH, 1);
        }
        String keyFormat = type == 0 ? "HH:mm" : type == 3 ? "yyyy-MM" : "MM-dd";
        Map<String, List<Record>> out = new LinkedHashMap<>();
        for (Record r : rs) {
            if (r.checkTime >= from.getTimeInMillis() && (to == null || r.checkTime < to.getTimeInMillis())) {
                out.computeIfAbsent(type == 0 ? r.id : format(r.checkTime, keyFormat), k -> new ArrayList<>()).add(r);
            }
        }
        List<Map.Entry<String, List<Record>>> labelled = new ArrayList<>();
        out.values().forEach(g -> labelled.add(Map.entry(format(g.get(0).checkTime, keyFormat), g)));
        return labelled;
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
}

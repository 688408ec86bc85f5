// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// Nebuliser (atomizer) and wrist-watch endpoints of the app's ApiService. A nebuliser session saved
// (/api/measure/user/atomizer/atomizerHistory/addData), its Home-page summary (use today, this week,
// this month, latest session), chart statistics and the paged history. Watch readings uploaded in
// batches (heart rate, blood pressure, SpO2, sleep, steps, or all in one history list), the watch's
// Home-page latest values with last night's sleep, and chart statistics. Everything read is computed
// from the stored records, kept per account, member (familyId) and device.
package stubserver;

import static stubserver.Values.str;
import static stubserver.Values.num;
import static stubserver.Values.format;
import static stubserver.Values.start;
import static stubserver.Values.member;
import static stubserver.Values.productImg;
import static stubserver.Values.latest;
import static stubserver.Values.mean;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.ToDoubleFunction;

import stubserver.Routes.Auth;

public final class NebuliserWatchEndpoints {

    private NebuliserWatchEndpoints() {
    }

    /**
     * One stored record. kind: "atomizer" (checkMode, checkSecond), "bpm", "bp" (systolicPressure,
     * diastolicPressure), "spo", "sleep" (sleepSecond, sleepType: 1 awake, 2 light, 3 deep, 4 REM
     * as the app maps the watch's codes) or "step" (step, calorie, distance).
     */
    public static final class Record {
        public final String userId;
        public final String familyId;
        public final String deviceId;
        public final String kind;
        public final long time;
        public final String serialNumber;
        public final Map<String, Double> values = new LinkedHashMap<>();

        Record(String userId, String familyId, String deviceId, String kind, long time, String serialNumber) {
            this.userId = userId;
            this.familyId = familyId;
            this.deviceId = deviceId;
            this.kind = kind;
            this.time = time;
            this.serialNumber = serialNumber;
        }

        public double num(String name) {
            return values.getOrDefault(name, 0.0);
        }
    }

    /** The area's store. */
    public static final class Data {
        public final List<Record> records = new CopyOnWriteArrayList<>();

        /** Stores a record with its values given as name, value, name, value... */
        public Record add(Store.Account a, String familyId, String deviceId, String kind, long time, Object... values) {
            Record r = new Record(a.userId, familyId, deviceId, kind, time, "");
            for (int i = 0; i < values.length; i += 2) {
                r.values.put((String) values[i], ((Number) values[i + 1]).doubleValue());
            }
            records.add(r);
            return r;
        }

        /** The member's records of one kind on one device, oldest first. */
        public List<Record> of(Store.Account a, String familyId, String deviceId, String kind) {
            List<Record> out = new ArrayList<>();
            for (Record r : records) {
                if (r.userId.equals(a.userId) && r.familyId.equals(familyId) && r.deviceId.equals(deviceId) && r.kind.equals(kind)) {
                    out.add(r);
                }
            }
            out.sort((x, y) -> Long.compare(x.time, y.time));
            return out;
        }
    }

    private static final String[][] WATCH_LISTS = {{"bpmList", "bpm"}, {"bpList", "bp"}, {"spoList", "spo"},
            {"sleepList", "sleep"}, {"stepList", "step"}};
    private static final String[] SLEEP_COLORS = {"", "#FFF5A623", "#FF7ED4FF", "#FF2B89FF", "#FF3AD79D"};

    static void register(Routes routes, Store store) {
        Data data = store.part(Data.class, Data::new);
        String at = "/api/measure/user/atomizer/atomizerHistory/";

        routes.post(at + "addData", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            Record r = new Record(req.account().userId, member(str(b, "familyId")), str(b, "deviceId"), "atomizer",
                    (long) num(b, "checkTime"), str(b, "serialNumber"));
            r.values.put("checkMode", num(b, "checkMode"));
            r.values.put("checkSecond", num(b, "checkSecond"));
            data.records.add(r);
            return "";
        });

        // Home page: seconds of use today, in the last 7 and 30 days, and the latest session.
        routes.get(at + "getRecentlyData", Auth.TOKEN, req -> {
            List<Record> rs = ofQuery(data, req, "atomizer");
            Map<String, Object> out = new LinkedHashMap<>();
            Record last = latest(rs);
            out.put("createdTime", rs.isEmpty() ? 0 : rs.get(0).time);
            out.put("lastCheckTime", last == null ? 0 : last.time);
            out.put("todaySeconds", (int) sum(since(rs, 0), r -> r.num("checkSecond")));
            out.put("weekSeconds", (int) sum(since(rs, 1), r -> r.num("checkSecond")));
            out.put("monthSeconds", (int) sum(since(rs, 2), r -> r.num("checkSecond")));
            out.put("productImg", productImg(store, req.query("deviceId")));
            out.put("firstHistory", last == null ? null : session(last));
            return out;
        });

        // Chart: type 0 today's sessions; 1 and 2 seconds per day of the last 7 or 30 days. max is the
        // largest value of the list (the chart's y range).
        routes.get(at + "getStatData", Auth.TOKEN, req -> {
            int type = Integer.parseInt(req.query("type"));
            List<Map.Entry<String, List<Record>>> groups = groups(ofQuery(data, req, "atomizer"), type, type == 0);
            int max = 0;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<Record>> g : groups) {
                int second = (int) sum(g.getValue(), r -> r.num("checkSecond"));
                max = Math.max(max, second);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("second", second);
                m.put("dateStr", g.getKey());
                out.add(m);
            }
            for (Map<String, Object> m : out) {
                m.put("max", max);
            }
            return out;
        });

        // History: sessions newest first, paged by pageNum and pageSize.
        routes.get(at + "getHistoryDataPage", Auth.TOKEN, req -> {
            List<Record> rs = ofQuery(data, req, "atomizer");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = rs.size() - 1; i >= 0; i--) {
                rows.add(session(rs.get(i)));
            }
            int pageNum = Integer.parseInt(req.query("pageNum"));
            int pageSize = Integer.parseInt(req.query("pageSize"));
            int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
            int to = Math.min(rows.size(), from + pageSize);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("pageNum", pageNum);
            out.put("pageSize", pageSize);
            out.put("pageTotal", (rows.size() + pageSize - 1) / pageSize);
            out.put("total", rows.size());
            out.put("hasNextPage", to < rows.size());
            out.put("list", new ArrayList<>(rows.subList(from, to)));
            return out;
        });

        String w = "/api/measure/user/watch/";
        routes.post(w + "addWatchDataList", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            for (String[] l : WATCH_LISTS) {
                addAll(data, req.account(), b.getAsJsonArray(l[0]), l[1]);
            }
            return true;
        });
        String[][] batches = {{"addBpmDataBatch", "bpmAddList", "bpm"}, {"addBpDataBatch", "bpAddList", "bp"},
                {"addSpoDataBatch", "spoAddList", "spo"}, {"addSleepDataBatch", "sleepAddList", "sleep"},
                {"addStepDataBatch", "stepAddList", "step"}};
        for (String[] batch : batches) {
            routes.post(w + batch[0], Auth.TOKEN, req -> {
                addAll(data, req.account(), req.json().getAsJsonArray(batch[1]), batch[2]);
                return true;
            });
        }

        // Home page: the latest of each reading, with its time; the latest step record's counts; the
        // sleep of the 24 hours up to the latest sleep record, by type and as a line of segments.
        routes.get(w + "getRecentlyData", Auth.TOKEN, req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            long lastCheck = 0;
            Record bpm = latest(ofQuery(data, req, "bpm"));
            Record bp = latest(ofQuery(data, req, "bp"));
            Record spo = latest(ofQuery(data, req, "spo"));
            Record step = latest(ofQuery(data, req, "step"));
            List<Record> sleeps = ofQuery(data, req, "sleep");
            Record sleep = latest(sleeps);
            for (Record r : new Record[]{bpm, bp, spo, step, sleep}) {
                lastCheck = r == null ? lastCheck : Math.max(lastCheck, r.time);
            }
            out.put("productImg", productImg(store, req.query("deviceId")));
            out.put("bpm", bpm == null ? 0 : (int) bpm.num("bpm"));
            out.put("bpmCheckTime", when(bpm));
            out.put("bp", bp == null ? "" : (int) bp.num("systolicPressure") + "/" + (int) bp.num("diastolicPressure"));
            out.put("bpCheckTime", when(bp));
            out.put("spo", spo == null ? 0 : (int) spo.num("spo"));
            out.put("spoCheckTime", when(spo));
            out.put("step", step == null ? 0 : (int) step.num("step"));
            out.put("stepCheckTime", when(step));
            out.put("calorie", step == null ? 0 : step.num("calorie"));
            out.put("distance", step == null ? 0 : step.num("distance"));
            out.put("lastCheckTime", lastCheck);
            List<Record> night = new ArrayList<>();
            for (Record r : sleeps) {
                if (sleep != null && r.time > sleep.time - 24 * 3600_000L) {
                    night.add(r);
                }
            }
            double[] byType = new double[5];
            night.forEach(r -> byType[type(r)] += r.num("sleepSecond"));
            double total = byType[1] + byType[2] + byType[3] + byType[4];
            out.put("hour", sleep == null ? "" : hours(total - byType[1]));
            out.put("sleepCheckTime", when(sleep));
            Map<String, Object> line = new LinkedHashMap<>();
            String[] names = {"", "awake", "lightSleep", "deepSleep", "rem"};
            for (int t = 1; t <= 4; t++) {
                line.put(names[t], hours(byType[t]));
                line.put(names[t] + "Percent", percent(byType[t], total));
            }
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Record r : night) {
                Map<String, Object> seg = new LinkedHashMap<>();
                seg.put("sleepType", type(r));
                seg.put("sleepPercent", percent(r.num("sleepSecond"), total));
                seg.put("color", SLEEP_COLORS[type(r)]);
                lines.add(seg);
            }
            line.put("lines", lines);
            out.put("sleepLineVo", line);
            return out;
        });

        // Chart of a range (type 0 today's readings, 1 and 2 the last 7 or 30 days per day, 3 the last
        // 12 months per month): means of heart rate, pressure and SpO2, sums of steps, calories and
        // hours asleep; summary values of heart rate and pressure over the range.
        routes.get(w + "getStatData", Auth.TOKEN, req -> {
            int type = Integer.parseInt(req.query("type"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("dataType", Integer.parseInt(req.query("dataType")));
            List<Record> bpms = since(ofQuery(data, req, "bpm"), type);
            List<Record> bps = since(ofQuery(data, req, "bp"), type);
            out.put("bpmAvg", (int) Math.round(mean(bpms, r -> r.num("bpm"))));
            out.put("bpmMax", (int) bpms.stream().mapToDouble(r -> r.num("bpm")).max().orElse(0));
            out.put("bpmMin", (int) bpms.stream().mapToDouble(r -> r.num("bpm")).min().orElse(0));
            out.put("bpAvg", bps.isEmpty() ? "" : Math.round(mean(bps, r -> r.num("systolicPressure"))) + "/"
                    + Math.round(mean(bps, r -> r.num("diastolicPressure"))));
            Record hi = null;
            Record lo = null;
            for (Record r : bps) {
                hi = hi == null || r.num("systolicPressure") > hi.num("systolicPressure") ? r : hi;
                lo = lo == null || r.num("systolicPressure") < lo.num("systolicPressure") ? r : lo;
            }
            out.put("bpMax", pressure(hi));
            out.put("bpMin", pressure(lo));
            String range = range(type);
            String[][] series = {{"bpm", "bpmList", "bpm", "mean"}, {"spo", "spoList", "spo", "mean"},
                    {"step", "stepList", "step", "sum"}, {"step", "calorieList", "calorie", "sum"}};
            for (String[] s : series) {
                List<Map<String, Object>> list = new ArrayList<>();
                double max = 0;
                for (Map.Entry<String, List<Record>> g : groups(ofQuery(data, req, s[0]), type, type == 0)) {
                    double v = s[3].equals("sum") ? sum(g.getValue(), r -> r.num(s[2])) : mean(g.getValue(), r -> r.num(s[2]));
                    max = Math.max(max, v);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put(s[2], s[2].equals("calorie") ? (Object) v : (Object) (int) Math.round(v));
                    m.put("dateStr", g.getKey());
                    list.add(m);
                }
                out.put(s[1], list);
                out.put(s[1].replace("List", "YMax"), yMax(max));
                out.put(s[1].replace("List", "Today"), range);
            }
            List<Map<String, Object>> bpList = new ArrayList<>();
            double bpYMax = 0;
            for (Map.Entry<String, List<Record>> g : groups(ofQuery(data, req, "bp"), type, type == 0)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("systolicPressure", (int) Math.round(mean(g.getValue(), r -> r.num("systolicPressure"))));
                m.put("diastolicPressure", (int) Math.round(mean(g.getValue(), r -> r.num("diastolicPressure"))));
                m.put("dateStr", g.getKey());
                bpYMax = Math.max(bpYMax, ((Integer) m.get("systolicPressure")).doubleValue());
                bpList.add(m);
            }
            out.put("bpList", bpList);
            out.put("bpYMax", yMax(bpYMax));
            out.put("bpToday", range);
            List<Map<String, Object>> sleepList = new ArrayList<>();
            double sleepYMax = 0;
            List<Record> asleep = new ArrayList<>();
            ofQuery(data, req, "sleep").forEach(r -> {
                if (type(r) != 1) {
                    asleep.add(r);
                }
            });
            for (Map.Entry<String, List<Record>> g : groups(asleep, type, false)) {
                int hour = (int) Math.round(sum(g.getValue(), r -> r.num("sleepSecond")) / 3600);
                sleepYMax = Math.max(sleepYMax, hour);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("hour", hour);
                m.put("dateStr", g.getKey());
                sleepList.add(m);
            }
            out.put("sleepList", sleepList);
            out.put("sleepYMax", yMax(sleepYMax));
            out.put("sleepToday", range);
            return out;
        });
    }

    private static void addAll(Data data, Store.Account a, JsonArray items, String kind) throws ApiException {
        if (items == null) {
            return;
        }
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            String time = str(o, kind.equals("sleep") ? "startTime" : "checkTime");
            Record r = new Record(a.userId, member(str(o, "familyId")), str(o, "deviceId"), kind, parse(time), "");
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                if (f.getValue().isJsonPrimitive() && f.getValue().getAsJsonPrimitive().isNumber() && !f.getKey().equals("familyId")) {
                    r.values.put(f.getKey(), f.getValue().getAsDouble());
                }
            }
            data.records.add(r);
        }
    }

    private static long parse(String time) throws ApiException {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime();
        } catch (ParseException e) {
            throw new ApiException("E0400", "时间格式错误: " + time);
        }
    }

    private static List<Record> ofQuery(Data data, ApiRequest req, String kind) {
        return data.of(req.account(), member(req.query("familyId")), req.query("deviceId"), kind);
    }

    private static Map<String, Object> session(Record r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("checkTime", r.time);
        m.put("second", (int) r.num("checkSecond"));
        m.put("checkMode", (int) r.num("checkMode"));
        return m;
    }

    private static List<Record> since(List<Record> rs, int type) {
        List<Record> out = new ArrayList<>();
        long from = start(type);
        rs.forEach(r -> {
            if (r.time >= from) {
                out.add(r);
            }
        });
        return out;
    }

    /** The range's records by label: each record at HH:mm (each), else per day MM-dd, per month yyyy-MM (type 3). */
    private static List<Map.Entry<String, List<Record>>> groups(List<Record> rs, int type, boolean each) {
        String pattern = each ? "HH:mm" : type == 3 ? "yyyy-MM" : "MM-dd";
        Map<String, List<Record>> by = new LinkedHashMap<>();
        List<Map.Entry<String, List<Record>>> out = new ArrayList<>();
        for (Record r : since(rs, type)) {
            if (each) {
                out.add(Map.entry(format(r.time, pattern), List.of(r)));
            } else {
                by.computeIfAbsent(format(r.time, pattern), k -> new ArrayList<>()).add(r);
            }
        }
        out.addAll(by.entrySet());
        return out;
    }

    private static String range(int type) {
        String today = format(System.currentTimeMillis(), "yyyy-MM-dd");
        return type == 0 ? today : format(start(type), "yyyy-MM-dd") + "~" + today;
    }

    private static String when(Record r) {
        return r == null ? "" : format(r.time, "yyyy-MM-dd HH:mm");
    }

    private static String pressure(Record r) {
        return r == null ? "" : (int) r.num("systolicPressure") + "/" + (int) r.num("diastolicPressure");
    }

    private static int type(Record r) {
        int t = (int) r.num("sleepType");
        return t >= 1 && t <= 4 ? t : 1;
    }

    private static String hours(double seconds) {
        return String.format(Locale.ROOT, "%.1f", seconds / 3600);
    }

    private static int percent(double part, double total) {
        return total <= 0 ? 0 : (int) Math.round(part * 100 / total);
    }

    /** The y range's top: the maximum plus a fifth, up to a multiple of 10 (at least 10). */
    private static int yMax(double max) {
        return Math.max(10, (int) Math.ceil(max * 1.2 / 10) * 10);
    }

    private static double sum(List<Record> rs, ToDoubleFunction<Record> f) {
        return rs.stream().mapToDouble(f).sum();
    }

}

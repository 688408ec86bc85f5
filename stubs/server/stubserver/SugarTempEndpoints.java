// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// Blood-sugar (/api/bloodsugar/user/bsHistory/...) and spot-temperature (/api/temperature/user/...)
// endpoints of the app's ApiService: a reading saved with its diary (addData), the diary
// dictionaries, the Home-page latest value with its grade and counts, the chart statistics, the
// blood-sugar history list and counts, the diary by day and month, diary edits and the diary
// export (files served by the measurement socket of BloodPressureEndpoints); the meter's
// unit (userDevice/update, kept on the binding of DevicesEndpoints); and what an NB thermometer
// posts to /api/device/monitor/temperature, relayed to the app's WebSocket of BloodPressureEndpoints.
// Blood sugar is stored in mmol/L and shown in the unit of the meter's binding (0 mg/dL, 1 mmol/L).
package stubserver;

import static stubserver.Values.str;
import static stubserver.Values.format;
import static stubserver.Values.parseDay;
import static stubserver.Values.familyId;
import static stubserver.Values.latest;

import com.google.gson.JsonObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import stubserver.Routes.Auth;

public final class SugarTempEndpoints {

    private static final String DAY = "yyyy-MM-dd";
    /** Scene titles of the blood-sugar diary, in the order of the app's tabs (exception types 1..3). */
    public static final String[] SCENES = {"饭前", "饭后", "空腹"};

    private SugarTempEndpoints() {
    }

    /** One saved reading: kind "bs" (value in mmol/L) or "temp" (°C). */
    public static final class Reading {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        public final String kind;
        public final Store.Account account;
        public final String familyId;
        public final String deviceId;
        public final String serialNumber;
        public final double value;
        public final long checkTime;
        public volatile String diaryJson;
        public volatile String remarks;

        Reading(String kind, Store.Account account, String familyId, String deviceId, String serialNumber,
                double value, long checkTime, String diaryJson, String remarks) {
            this.kind = kind;
            this.account = account;
            this.familyId = familyId;
            this.deviceId = deviceId;
            this.serialNumber = serialNumber;
            this.value = value;
            this.checkTime = checkTime;
            this.diaryJson = diaryJson;
            this.remarks = remarks;
        }

        /** The scene chosen in a blood-sugar diary: 1 before, 2 after a meal, 3 fasting, 0 none. */
        public int scene() {
            String s = BloodPressureEndpoints.selected(diaryJson, "scene");
            for (int i = 0; i < SCENES.length; i++) {
                if (SCENES[i].equals(s)) {
                    return i + 1;
                }
            }
            return 0;
        }
    }

    /** The area's data in the Store. */
    public static final class Data {
        public final List<Reading> readings = new CopyOnWriteArrayList<>();
        public final List<String[]> bsDictionary = new CopyOnWriteArrayList<>(List.of(
                new String[]{"scene", "场景", SCENES[0], SCENES[1], SCENES[2]},
                new String[]{"feel", "感受", "良好", "略微不舒服", "难受"}));
        public final List<String[]> tempDictionary = new CopyOnWriteArrayList<>(List.<String[]>of(
                new String[]{"feel", "感受", "良好", "略微不舒服", "难受"}));

        public Reading add(String kind, Store.Account a, String familyId, String deviceId, String sn, double value,
                           long checkTime, String diaryJson, String remarks) {
            Reading r = new Reading(kind, a, familyId, deviceId, sn, value, checkTime, diaryJson, remarks);
            readings.add(r);
            return r;
        }

        /** A member's readings of one kind on a device (any device for null), oldest first. */
        public List<Reading> of(String kind, Store.Account a, String familyId, String deviceId) {
            List<Reading> out = new ArrayList<>();
            for (Reading r : readings) {
                if (r.kind.equals(kind) && r.account == a && r.familyId.equals(familyId)
                        && (deviceId == null || r.deviceId.equals(deviceId))) {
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
        Data data = store.part(Data.class, Data::new);
        DevicesEndpoints.Data devices = store.part(DevicesEndpoints.Data.class, DevicesEndpoints.Data::new);

        routes.post("/api/bloodsugar/user/bsHistory/addData", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            double v = Double.parseDouble(str(b, "bloodSugar"));
            return data.add("bs", req.account(), familyId(req.account(), str(b, "familyId")), str(b, "deviceId"),
                    str(b, "serialNumber"), "0".equals(str(b, "bloodSugarUnitType")) ? v / 18 : v,
                    System.currentTimeMillis(), str(b, "diaryJson"), str(b, "remarks")).id;
        });
        routes.post("/api/temperature/user/tempHistory/addData", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            return data.add("temp", req.account(), familyId(req.account(), str(b, "familyId")), str(b, "deviceId"),
                    str(b, "serialNumber"), Double.parseDouble(str(b, "temperature")), System.currentTimeMillis(),
                    str(b, "diaryJson"), str(b, "remarks")).id;
        });
        routes.get("/api/bloodsugar/user/bsHistory/getDiaryDict", Auth.TOKEN, req -> BloodPressureEndpoints.dictionary(data.bsDictionary, ""));
        routes.get("/api/temperature/user/temperature/getDiaryDict", Auth.TOKEN, req -> BloodPressureEndpoints.dictionary(data.tempDictionary, ""));

        // The meter's unit: set on the account's bindings of that model (unless the devices area
        // serves this path itself).
        String update = "/api/device/user/userDevice/update";
        if (routes.find("POST", update) == null) routes.post(update, Auth.TOKEN, req -> {
            JsonObject b = req.json();
            boolean found = false;
            for (DevicesEndpoints.Binding binding : devices.bindings(req.account())) {
                if (binding.deviceId.equals(str(b, "deviceId"))) {
                    binding.bloodSugarUnitType = Integer.parseInt(str(b, "bloodSugarUnitType"));
                    found = true;
                }
            }
            if (!found) {
                throw new ApiException("E0205", "设备未绑定");
            }
            return Boolean.TRUE;
        });

        routes.get("/api/bloodsugar/user/bsHistory/getRecentlyData", Auth.TOKEN, req -> {
            String deviceId = req.query("deviceId");
            int unit = unit(devices, req.account(), deviceId);
            List<Reading> rs = data.of("bs", req.account(), familyId(req.account(), req.query("familyId")), deviceId);
            Reading last = latest(rs);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("lastCheckTime", last == null ? 0 : last.checkTime);
            out.put("bloodSugar", last == null ? "0" : show(last.value, unit));
            out.put("bloodSugarUnitType", unit);
            out.put("deviceId", deviceId);
            out.put("serialNumber", last == null ? sn(devices, req.account(), deviceId) : last.serialNumber);
            out.put("issueDesc", last == null ? "" : bsDesc(bsGrade(last)));
            out.put("productImg", "");
            List<Map<String, Object>> counts = new ArrayList<>();
            for (int type = 1; type <= 3; type++) {
                int t = type;
                Map<String, Object> c = bsCounts(rs, r -> r.scene() == t);
                c.put("type", type);
                counts.add(c);
            }
            out.put("bsExceptionVoList", counts);
            return out;
        });

        // Blood-sugar chart: per period (as in blood pressure: 0 each reading today, 1/2 daily over
        // 7/30 days, 3 monthly over a year) the mean of each scene, in the meter's unit.
        routes.get("/api/bloodsugar/user/bsHistory/getStatData", Auth.TOKEN, req -> {
            int unit = unit(devices, req.account(), req.query("deviceId"));
            int type = Integer.parseInt(req.query("type"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (List<Reading> g : periods(data.of("bs", req.account(), familyId(req.account(), req.query("familyId")),
                    req.query("deviceId")), type).values()) {
                Map<String, Object> m = new LinkedHashMap<>();
                String[] keys = {"beforeBloodSugar", "afterBloodSugar", "emptyBloodSugar"};
                for (int s = 1; s <= 3; s++) {
                    int scene = s;
                    double mean = g.stream().filter(r -> r.scene() == scene).mapToDouble(r -> r.value).average().orElse(0);
                    m.put(keys[s - 1], Double.parseDouble(show(mean, unit)));
                }
                m.put("bloodSugarUnitType", unit);
                m.put("type", type);
                m.put("dateStr", format(g.get(0).checkTime, type == 0 ? "HH:mm" : type == 3 ? "yyyy-MM" : "MM-dd"));
                m.put("remarks", g.get(g.size() - 1).remarks);
                m.put("serialNumber", g.get(0).serialNumber);
                out.add(m);
            }
            return out;
        });

        // History of one scene (type 1..3, anything else: all), newest first, each reading marked
        // 1 low, 2 normal or 3 high.
        routes.get("/api/bloodsugar/user/bsHistory/getExceptionData", Auth.TOKEN, req -> {
            int type = Integer.parseInt(req.query("type"));
            int pageNo = Integer.parseInt(req.query("pageNo"));
            int pageSize = Integer.parseInt(req.query("pageSize"));
            int unit = unit(devices, req.account(), req.query("deviceId"));
            List<Reading> rs = data.of("bs", req.account(), familyId(req.account(), req.query("familyId")), req.query("deviceId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = rs.size() - 1; i >= 0; i--) {
                if (type >= 1 && type <= 3 && rs.get(i).scene() != type) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("bloodSugar", Double.parseDouble(show(rs.get(i).value, unit)));
                m.put("bloodSugarUnitType", unit);
                m.put("dateStr", Long.toString(rs.get(i).checkTime));
                m.put("exceptionType", bsGrade(rs.get(i)) + 2);
                rows.add(m);
            }
            int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("pageNum", pageNo);
            out.put("pageSize", pageSize);
            out.put("pageTotal", (rows.size() + pageSize - 1) / pageSize);
            out.put("total", rows.size());
            out.put("list", rows.subList(from, Math.min(rows.size(), from + pageSize)));
            return out;
        });
        // Counts of one scene (type 1..3), or of all readings for any other type.
        routes.get("/api/bloodsugar/user/bsHistory/getExceptionDataCount", Auth.TOKEN, req -> {
            int type = Integer.parseInt(req.query("type"));
            return bsCounts(data.of("bs", req.account(), familyId(req.account(), req.query("familyId")), req.query("deviceId")),
                    r -> type < 1 || type > 3 || r.scene() == type);
        });

        routes.get("/api/temperature/user/temperature/get", Auth.TOKEN, req -> {
            List<Reading> rs = data.of("temp", req.account(), familyId(req.account(), req.query("familyId")), req.query("deviceId"));
            Reading last = latest(rs);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", last == null ? "" : last.id);
            out.put("checkTime", last == null ? 0 : last.checkTime);
            out.put("lastCheckTime", last == null ? 0 : last.checkTime);
            out.put("currentTemp", last == null ? 0 : last.value);
            out.put("maxTemp", rs.stream().mapToDouble(r -> r.value).max().orElse(0));
            out.put("minTemp", rs.stream().mapToDouble(r -> r.value).min().orElse(0));
            out.put("issueDesc", last == null ? "" : tempDesc(last.value));
            out.put("productImg", "");
            return out;
        });
        routes.get("/api/temperature/user/tempHistory/getStatData", Auth.TOKEN, req -> {
            int type = Integer.parseInt(req.query("type"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (List<Reading> g : periods(data.of("temp", req.account(), familyId(req.account(), req.query("familyId")),
                    req.query("deviceId")), type).values()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("temperature", Math.round(g.stream().mapToDouble(r -> r.value).average().orElse(0) * 10) / 10.0);
                m.put("count", g.size());
                m.put("dateStr", format(g.get(0).checkTime, type == 0 ? "HH:mm" : type == 3 ? "yyyy-MM" : "MM-dd"));
                m.put("serialNumber", g.get(0).serialNumber);
                m.put("remarks", g.get(g.size() - 1).remarks);
                out.add(m);
            }
            return out;
        });

        // What an NB thermometer sends after measuring: serialNumber, temp, errMsg. It goes, with the
        // bound model's deviceId, to the sockets of the account holding that serial number.
        routes.post("/api/device/monitor/temperature", Auth.PUBLIC, req -> {
            JsonObject b = req.json();
            DevicesEndpoints.Binding bound = devices.bindingBySn(str(b, "serialNumber"));
            if (bound == null) {
                throw new ApiException("E0204", "设备未绑定");
            }
            b.addProperty("deviceId", bound.deviceId);
            return bp(store).socket.send(bound.userId, b.toString());
        });

        diary(routes, store, "/api/bloodsugar/user/bsHistory/", "bs", data, devices);
        diary(routes, store, "/api/temperature/user/tempHistory/", "temp", data, devices);
    }

    /** getDiaryDay, otherDiaryDay, getDiaryMonth and updateDiary of one kind. */
    private static void diary(Routes routes, Store store, String base, String kind, Data data, DevicesEndpoints.Data devices) {
        routes.get(base + "getDiaryDay", Auth.TOKEN, req -> {
            List<Object> out = new ArrayList<>();
            for (Reading r : data.of(kind, req.account(), familyId(req.account(), req.query("familyId")), req.query("deviceId"))) {
                if (format(r.checkTime, DAY).equals(req.query("day"))) {
                    out.add(diaryDay(data, devices, r));
                }
            }
            return out;
        });
        // The other readings of the same member and device on the day of the given one.
        routes.get(base + "otherDiaryDay", Auth.TOKEN, req -> {
            Reading given = data.byId(req.account(), req.query("id"));
            List<Object> out = new ArrayList<>();
            for (Reading r : data.of(kind, req.account(), given.familyId, given.deviceId)) {
                if (r != given && format(r.checkTime, DAY).equals(format(given.checkTime, DAY))) {
                    out.add(diaryDay(data, devices, r));
                }
            }
            return out;
        });
        // Every day of the month ("MM-dd"), green when measured, with the feel of its latest diary.
        routes.get(base + "getDiaryMonth", Auth.TOKEN, req -> {
            List<Reading> rs = data.of(kind, req.account(), familyId(req.account(), req.query("familyId")), req.query("deviceId"));
            return BloodPressureEndpoints.diaryMonth(req.query("month"), rs.stream().map(r -> new AbstractMap.SimpleEntry<Long, String>(r.checkTime, r.diaryJson)).toList());
        });
        // The diary of a date range as an HTML page and a PDF, served by the measurement socket.
        routes.get(base + "getDiaryExportUrl", Auth.TOKEN, req -> {
            long from = parseDay(req.query("startTime")).getTimeInMillis();
            Calendar end = parseDay(req.query("endTime"));
            end.add(Calendar.DAY_OF_MONTH, 1);
            List<String> lines = new ArrayList<>();
            for (Reading r : data.of(kind, req.account(), familyId(req.account(), req.query("familyId")), req.query("deviceId"))) {
                if (r.checkTime >= from && r.checkTime < end.getTimeInMillis()) {
                    int unit = unit(devices, req.account(), r.deviceId);
                    lines.add(format(r.checkTime, "yyyy-MM-dd HH:mm") + "  " + (kind.equals("bs")
                            ? show(r.value, unit) + (unit == 0 ? " mg/dL" : " mmol/L") : r.value + " C") + "  " + r.remarks);
                }
            }
            return BloodPressureEndpoints.export(bp(store), kind, kind.equals("bs") ? "Blood sugar" : "Temperature", req, lines);
        });
        routes.post(base + "updateDiary", Auth.TOKEN, req -> {
            Reading r = data.byId(req.account(), req.jsonString("id"));
            r.diaryJson = req.jsonString("diaryJson");
            r.remarks = req.jsonString("remarks");
            return Boolean.TRUE;
        });
    }

    private static Map<String, Object> diaryDay(Data data, DevicesEndpoints.Data devices, Reading r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickName", r.account.nickName);
        m.put("headPic", r.account.headPic);
        m.put("sex", r.account.sex);
        for (Store.FamilyMember f : r.account.members) {
            if (f.id.equals(r.familyId)) {
                m.put("nickName", f.nickName);
                m.put("headPic", f.headPic);
                m.put("sex", f.sex);
            }
        }
        m.put("checkTime", r.checkTime);
        m.put("id", r.id);
        m.put("remarks", r.remarks);
        if (r.kind.equals("bs")) {
            int unit = unit(devices, r.account, r.deviceId);
            m.put("bloodSugarUnitType", unit);
            m.put("bloodSugar", show(r.value, unit));
            m.put("issueDesc", bsDesc(bsGrade(r)));
            m.put("diaryList", BloodPressureEndpoints.dictionary(data.bsDictionary, r.diaryJson));
        } else {
            m.put("temperature", Double.toString(r.value));
            m.put("diaryList", BloodPressureEndpoints.dictionary(data.tempDictionary, r.diaryJson));
        }
        return m;
    }

    /** Grades in mmol/L: -1 below 3.9; 1 above 7.8 after a meal or above 6.1 otherwise; else 0. */
    static int bsGrade(Reading r) {
        return r.value < 3.9 ? -1 : r.value > (r.scene() == 2 ? 7.8 : 6.1) ? 1 : 0;
    }

    static String bsDesc(int grade) {
        return grade < 0 ? "偏低" : grade > 0 ? "偏高" : "正常";
    }

    /** Below 36.0 low; to 37.3 normal; to 38.0 mild, to 39.0 moderate fever; above that severe. */
    static String tempDesc(double t) {
        return t < 36.0 ? "偏低" : t <= 37.3 ? "正常" : t <= 38.0 ? "轻度" : t <= 39.0 ? "中度" : "严重";
    }

    private static Map<String, Object> bsCounts(List<Reading> rs, Predicate<Reading> which) {
        int high = 0, low = 0, normal = 0;
        for (Reading r : rs) {
            if (which.test(r)) {
                int g = bsGrade(r);
                high += g > 0 ? 1 : 0;
                low += g < 0 ? 1 : 0;
                normal += g == 0 ? 1 : 0;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("highCount", high);
        m.put("lowCount", low);
        m.put("normalCount", normal);
        return m;
    }

    /** A value in mmol/L shown in the unit: one decimal in mmol/L, whole mg/dL. */
    static String show(double mmol, int unit) {
        return unit == 0 ? Long.toString(Math.round(mmol * 18)) : String.format(Locale.ROOT, "%.1f", mmol);
    }

    /** The unit of the account's binding of the model (mmol/L when unbound). */
    private static int unit(DevicesEndpoints.Data devices, Store.Account a, String deviceId) {
        for (DevicesEndpoints.Binding b : devices.bindings(a)) {
            if (b.deviceId.equals(deviceId)) {
                return b.bloodSugarUnitType;
            }
        }
        return 1;
    }

    private static String sn(DevicesEndpoints.Data devices, Store.Account a, String deviceId) {
        for (DevicesEndpoints.Binding b : devices.bindings(a)) {
            if (b.deviceId.equals(deviceId)) {
                return b.sn;
            }
        }
        return "";
    }

    /** Groups by chart period: 0 each reading of today, 1/2 days of the last 7/30, 3 months of a year. */
    private static Map<String, List<Reading>> periods(List<Reading> rs, int type) {
        Calendar from = parseDay(format(System.currentTimeMillis(), DAY));
        if (type == 1 || type == 2) {
            from.add(Calendar.DAY_OF_MONTH, type == 1 ? -6 : -29);
        } else if (type == 3) {
            from.set(Calendar.DAY_OF_MONTH, 1);
            from.add(Calendar.MONTH, -11);
        }
        Map<String, List<Reading>> groups = new LinkedHashMap<>();
        for (Reading r : rs) {
            if (r.checkTime >= from.getTimeInMillis()) {
                String key = type == 0 ? r.id : format(r.checkTime, type == 3 ? "yyyy-MM" : DAY);
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(r);
            }
        }
        return groups;
    }

    private static BloodPressureEndpoints.BpData bp(Store store) {
        return store.part(BloodPressureEndpoints.BpData.class, BloodPressureEndpoints.BpData::new);
    }

}

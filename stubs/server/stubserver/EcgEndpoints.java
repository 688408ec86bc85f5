// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// ECG endpoints of the app's ApiService. MD100 (/api/ecg/user/ecgHistory/...): the trace images of a
// recording (getEcgImg keeps the samples and names an image for each view), the recording saved, the
// Home page's latest recording and the day's history. WL card (/api/measure/user/wavele/ecgHistory/...):
// the raw check (isAbnormal rejects broken or reversed data, else keeps it under a file id), the recording saved as samples in microvolts
// (250 Hz, one a line), analysed here: R peaks, RR intervals, heart rate, RMSSD (heart-rate
// variability), its grade on the rmssdRange bands, and an autonomic-balance value ans on -10..10 from
// the Poincare ratio SD2/SD1; its Home page, chart statistics, paged history, detail and image detail.
// Everything read is computed from the stored records, kept per account, member (familyId) and device.
package stubserver;

import static stubserver.Values.str;
import static stubserver.Values.num;
import static stubserver.Values.format;
import static stubserver.Values.member;
import static stubserver.Values.productImg;
import static stubserver.Values.latest;
import static stubserver.Values.mean;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.Routes.Auth;

public final class EcgEndpoints {

    private EcgEndpoints() {
    }

    /** Upper bounds of the RMSSD bands (ms), lowest band first; the grades of the bands below. */
    static final int[] RMSSD_RANGE = {20, 35, 50, 60, 75, 90};
    static final String[] GRADES = {"很低", "较低", "一般", "好", "较好", "极好"};
    static final int RATE = 250;

    /** One stored recording. wl: a WL card recording (samples in µV), else MD100 (fields as posted). */
    public static final class Record {
        public final String id;
        public final String userId;
        public final String familyId;
        public final String deviceId;
        public final boolean wl;
        public final long time;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public int[] samples = new int[0];
        public double rmssd;
        public double sdnn;
        public double ans;
        public double meanHR;

        Record(String id, String userId, String familyId, String deviceId, boolean wl, long time) {
            this.id = id;
            this.userId = userId;
            this.familyId = familyId;
            this.deviceId = deviceId;
            this.wl = wl;
            this.time = time;
        }

        public String field(String name) {
            return fields.getOrDefault(name, "");
        }

        /** The RMSSD band (0 lowest .. 5). */
        public int band() {
            return EcgEndpoints.band(rmssd);
        }
    }

    /** The RMSSD_RANGE band an rmssd falls in. */
    static int band(double rmssd) {
        int b = 0;
        while (b < RMSSD_RANGE.length - 1 && rmssd >= RMSSD_RANGE[b]) {
            b++;
        }
        return b;
    }

    /** The area's store; images and checks are keyed by their id. */
    public static final class Data {
        public final List<Record> records = new CopyOnWriteArrayList<>();
        public final Map<String, String> images = new java.util.concurrent.ConcurrentHashMap<>();
        public final Map<String, String> checks = new java.util.concurrent.ConcurrentHashMap<>();

        /** The member's recordings (WL or MD100) on one device, oldest first. */
        public List<Record> of(Store.Account a, String familyId, String deviceId, boolean wl) {
            List<Record> out = new ArrayList<>();
            for (Record r : records) {
                if (r.userId.equals(a.userId) && r.familyId.equals(familyId) && r.deviceId.equals(deviceId) && r.wl == wl) {
                    out.add(r);
                }
            }
            out.sort((x, y) -> Long.compare(x.time, y.time));
            return out;
        }

        /** Stores an MD100 recording with the fields the app posted (its analysis done on the phone). */
        public Record addMd100(String id, Store.Account a, String familyId, String deviceId, long time, Map<String, String> fields) {
            Record r = new Record(id, a.userId, familyId, deviceId, false, time);
            r.fields.putAll(fields);
            records.add(r);
            return r;
        }

        /** Stores and analyses a WL recording. */
        public Record addWl(String id, Store.Account a, String familyId, String deviceId, long time, int[] samples) {
            Record r = new Record(id, a.userId, familyId, deviceId, true, time);
            r.samples = samples;
            analyse(r);
            records.add(r);
            return r;
        }
    }

    static void register(Routes routes, Store store) {
        Data data = store.part(Data.class, Data::new);
        String md = "/api/ecg/user/ecgHistory/";

        routes.post(md + "getEcgImg", Auth.TOKEN, req -> {
            String id = store.nextId();
            data.images.put(id, req.jsonString("ecgData"));
            String base = "http://" + req.header("host") + "/ecg/img/" + id;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("ecgDetailsImg", base + "/details.png");
            out.put("ecgOutlineImg", base + "/outline.png");
            return out;
        });

        routes.post(md + "addData", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            Map<String, String> fields = new LinkedHashMap<>();
            for (String k : b.keySet()) {
                fields.put(k, str(b, k));
            }
            data.addMd100(store.nextId(), req.account(), member(str(b, "familyId")), str(b, "deviceId"), System.currentTimeMillis(), fields);
            return true;
        });

        routes.get(md + "getRecentlyData", Auth.TOKEN, req -> {
            Record last = latest(data.of(req.account(), member(req.query("familyId")), req.query("deviceId"), false));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("lastCheckTime", last == null ? 0 : last.time);
            out.put("familyId", Long.parseLong(member(req.query("familyId"))));
            out.put("deviceId", req.query("deviceId"));
            out.put("serialNumber", last == null ? "" : last.field("serialNumber"));
            out.put("avgHeartRate", last == null ? "0" : last.field("avgHeartRate"));
            out.put("productImg", productImg(store, req.query("deviceId")));
            return out;
        });

        // The recordings of one day (yyyy-MM-dd), newest first.
        routes.get(md + "getHistoryDataPage", Auth.TOKEN, req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Record r : data.of(req.account(), member(req.query("familyId")), req.query("deviceId"), false)) {
                if (format(r.time, "yyyy-MM-dd").equals(req.query("day"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    for (String k : new String[]{"avgHeartRate", "slowestHeartRate", "fastestHeartRate", "ecgContinueTime",
                            "sdnn", "minRr", "maxRr", "avgRr"}) {
                        m.put(k, (int) parse(r.field(k)));
                    }
                    m.put("ecgOutlineImg", r.field("ecgOutlineImg"));
                    m.put("ecgDetailsImg", r.field("ecgDetailsImg"));
                    m.put("checkTime", r.time);
                    m.put("familyId", r.familyId);
                    rows.add(0, m);
                }
            }
            return page(rows, Integer.parseInt(req.query("pageNo")), Integer.parseInt(req.query("pageSize")));
        });

        String wl = "/api/measure/user/wavele/ecgHistory/";

        // The check of the card's raw packets (20 bytes, 10 big-endian samples in µV): EWE003 when the data is
        // empty or not whole packets, EWE0012 (hands reversed) when the R spikes point down; else kept under a file id.
        routes.post(wl + "isAbnormal", Auth.TOKEN, req -> {
            String raw = req.jsonString("data");
            if (raw.isEmpty() || raw.length() % 40 != 0) {
                throw new ApiException("EWE003", "数据失效");
            }
            int min = 0;
            int max = 0;
            for (int i = 0; i < raw.length(); i += 4) {
                int v = (short) Integer.parseInt(raw.substring(i, i + 4), 16);
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
            if (-min > max) {
                throw new ApiException("EWE0012", "左右手拿反");
            }
            String id = store.nextId();
            data.checks.put(id, raw);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("fileId", id);
            return out;
        });

        routes.post(wl + "addData", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            String[] lines = str(b, "sdkData").trim().split("\\s+");
            int[] samples = new int[lines[0].isEmpty() ? 0 : lines.length];
            for (int i = 0; i < samples.length; i++) {
                samples[i] = Integer.parseInt(lines[i]);
            }
            String fileId = str(b, "fileId");
            Record r = data.addWl(fileId.isEmpty() ? store.nextId() : fileId, req.account(), member(str(b, "familyId")),
                    str(b, "deviceId"), (long) num(b, "checkTime"), samples);
            return detail(r);
        });

        routes.get(wl + "getRecentlyData", Auth.TOKEN, req -> {
            Record last = latest(data.of(req.account(), member(req.query("familyId")), req.query("deviceId"), true));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("lastCheckTime", last == null ? 0 : last.time);
            out.put("productImg", productImg(store, req.query("deviceId")));
            out.put("issueDesc", last == null ? "" : GRADES[last.band()]);
            out.put("rmssd", last == null ? "" : fmt(last.rmssd));
            out.put("ans", last == null ? "" : fmt(last.ans));
            return out;
        });

        // Chart: type 0 each recording of today at HH:mm; 1 and 2 the daily means of the last 7 or 30 days.
        routes.get(wl + "getStatData", Auth.TOKEN, req -> {
            int type = Integer.parseInt(req.query("type"));
            List<Record> rs = since(data.of(req.account(), member(req.query("familyId")), req.query("deviceId"), true), type);
            Map<String, List<Record>> groups = new LinkedHashMap<>();
            for (Record r : rs) {
                groups.computeIfAbsent(type == 0 ? r.id : format(r.time, "MM-dd"), k -> new ArrayList<>()).add(r);
            }
            List<Map<String, Object>> hrv = new ArrayList<>();
            List<Map<String, Object>> ans = new ArrayList<>();
            for (List<Record> g : groups.values()) {
                String label = format(g.get(0).time, type == 0 ? "HH:mm" : "MM-dd");
                double rmssd = mean(g, r -> r.rmssd);
                hrv.add(Map.of("dateStr", label, "rmssd", round(rmssd), "colorType", band(rmssd)));
                ans.add(Map.of("dateStr", label, "ans", round(mean(g, r -> r.ans))));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("heartRateVariabilityMax", rs.isEmpty() ? "" : fmt(rs.stream().mapToDouble(r -> r.rmssd).max().getAsDouble()));
            out.put("heartRateVariabilityMin", rs.isEmpty() ? "" : fmt(rs.stream().mapToDouble(r -> r.rmssd).min().getAsDouble()));
            out.put("heartRateVariabilityAvg", rs.isEmpty() ? "" : fmt(mean(rs, r -> r.rmssd)));
            List<Record> today = since(rs, 0);
            out.put("ansToday", today.isEmpty() ? "" : fmt(mean(today, r -> r.ans)));
            out.put("ansAvg", rs.isEmpty() ? "" : fmt(mean(rs, r -> r.ans)));
            out.put("rmssdRange", RMSSD_RANGE);
            out.put("heartRateVariabilityDataList", hrv);
            out.put("ansDataList", ans);
            return out;
        });

        routes.get(wl + "getHistoryDataPage", Auth.TOKEN, req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Record r : data.of(req.account(), member(req.query("familyId")), req.query("deviceId"), true)) {
                rows.add(0, detail(r));
            }
            return page(rows, Integer.parseInt(req.query("pageNum")), Integer.parseInt(req.query("pageSize")));
        });

        routes.get(wl + "getWaveleMeasureResultVoDetail", Auth.TOKEN, req -> detail(wlRecord(data, req)));

        routes.get(wl + "getImgDetail", Auth.TOKEN, req -> {
            Record r = wlRecord(data, req);
            Store.Account a = req.account();
            Map<String, Object> out = new LinkedHashMap<>();
            String nick = a.nickName;
            int sex = a.sex;
            String birthday = a.birthday;
            for (Store.FamilyMember m : a.members) {
                if (m.id.equals(r.familyId)) {
                    nick = m.nickName;
                    sex = m.sex;
                    birthday = m.birthday;
                }
            }
            out.put("nickName", nick);
            out.put("sex", sex);
            out.put("age", birthday.length() >= 4 ? Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4)) : 0);
            // Baseline: the mean level; EMG: RMS of the second differences (high-frequency noise); mains: the
            // amplitude of the 50 Hz component. All in µV.
            int n = r.samples.length;
            double mean = 0;
            double noise = 0;
            double re = 0;
            double im = 0;
            for (int i = 0; i < n; i++) {
                mean += r.samples[i] / (double) n;
                noise += i < 2 ? 0 : Math.pow(r.samples[i] - 2 * r.samples[i - 1] + r.samples[i - 2], 2);
                re += r.samples[i] * Math.cos(2 * Math.PI * 50 * i / RATE);
                im -= r.samples[i] * Math.sin(2 * Math.PI * 50 * i / RATE);
            }
            out.put("baseline", n == 0 ? "" : fmt(mean) + "µV");
            out.put("emg", n < 3 ? "" : fmt(Math.sqrt(noise / (n - 2))) + "µV");
            out.put("powerFrequency", n == 0 ? "" : fmt(2 * Math.hypot(re, im) / n) + "µV");
            out.put("meanHR", fmt(r.meanHR));
            out.put("checkTime", r.time);
            out.put("detailsImg", "http://" + req.header("host") + "/ecg/wl/" + r.id + "/details.png");
            return out;
        });
    }

    /** R peaks (local maxima above 60% of the largest sample, at least 250 ms apart) and the RR statistics. */
    static void analyse(Record r) {
        int max = 0;
        for (int s : r.samples) {
            max = Math.max(max, s);
        }
        List<Integer> peaks = new ArrayList<>();
        for (int i = 1; i < r.samples.length - 1; i++) {
            int s = r.samples[i];
            if (max > 0 && s >= max * 0.6 && s >= r.samples[i - 1] && s > r.samples[i + 1]) {
                if (!peaks.isEmpty() && i - peaks.get(peaks.size() - 1) < RATE / 4) {
                    continue;
                }
                peaks.add(i);
            }
        }
        List<Double> rr = new ArrayList<>();
        for (int i = 1; i < peaks.size(); i++) {
            rr.add((peaks.get(i) - peaks.get(i - 1)) * 1000.0 / RATE);
        }
        if (rr.size() < 2) {
            return;
        }
        double meanRr = rr.stream().mapToDouble(d -> d).average().getAsDouble();
        double sq = 0;
        for (int i = 1; i < rr.size(); i++) {
            sq += Math.pow(rr.get(i) - rr.get(i - 1), 2);
        }
        r.rmssd = Math.sqrt(sq / (rr.size() - 1));
        r.sdnn = Math.sqrt(rr.stream().mapToDouble(d -> (d - meanRr) * (d - meanRr)).sum() / rr.size());
        r.meanHR = 60000 / meanRr;
        double sd1 = r.rmssd / Math.sqrt(2);
        double sd2 = Math.sqrt(Math.max(0, 2 * r.sdnn * r.sdnn - sd1 * sd1));
        r.ans = sd1 == 0 ? 0 : Math.max(-10, Math.min(10, round(5 * (sd2 / sd1 - 2))));
    }

    private static Map<String, Object> detail(Record r) {
        String grade = GRADES[r.band()];
        Map<String, Object> risk = new LinkedHashMap<>();
        risk.put("riskMsg", r.band() <= 1 ? "风险较高" : "风险较低");
        risk.put("riskHtmlMsg", "");
        risk.put("aiAnalysis", false);
        risk.put("typicalAnalysis", false);
        risk.put("stressIndexAnalysis", false);
        risk.put("heartRiskDetailsVo", Map.of());
        Map<String, Object> hrv = new LinkedHashMap<>();
        hrv.put("riskMsg", grade);
        hrv.put("riskHtmlMsg", "");
        hrv.put("rmssd", fmt(r.rmssd));
        hrv.put("rmssdRange", RMSSD_RANGE);
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("riskMsg", r.ans > 0 ? "交感神经占优" : r.ans < 0 ? "副交感神经占优" : "平衡");
        balance.put("riskHtmlMsg", "");
        balance.put("ans", fmt(r.ans));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("checkTime", r.time);
        out.put("outlineImg", "");
        out.put("heartRisk", risk);
        out.put("heartRateVariability", hrv);
        out.put("neurologicalBalance", balance);
        out.put("heart", Map.of("meanHR", fmt(r.meanHR), "hrs", List.of()));
        out.put("id", Long.parseLong(r.id));
        out.put("title", format(r.time, "yyyy-MM-dd HH:mm"));
        out.put("issueDesc", grade);
        return out;
    }

    private static Record wlRecord(Data data, ApiRequest req) throws ApiException {
        for (Record r : data.records) {
            if (r.wl && r.id.equals(req.query("id")) && r.userId.equals(req.account().userId)) {
                return r;
            }
        }
        throw new ApiException("E0001", "记录不存在");
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows, int pageNum, int pageSize) {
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
    }

    /** Records from the start of today (0), or of the last 7 (1) or 30 (2) days. */
    private static List<Record> since(List<Record> rs, int type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, type == 1 ? -6 : type == 2 ? -29 : 0);
        List<Record> out = new ArrayList<>();
        for (Record r : rs) {
            if (r.time >= c.getTimeInMillis()) {
                out.add(r);
            }
        }
        return out;
    }

    private static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static String fmt(double v) {
        double r = round(v);
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

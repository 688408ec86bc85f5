// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// The sleep monitor (deviceId 24): the batch upload of the nights the monitor sent
// (/api/measure/user/userSleepMonitor/addDataBatch) and the reports computed from them: one night
// (selectByDay), a week (selectByWeek, the last seven days when no range is given), a month
// (selectByMonth) and which days hold a night (selectDayHsaData); a week or month lists every day of
// it, a day without a night as id "0". A night is kept as uploaded: date "yyyyMMddHHmm..." (the day
// it belongs to, then the clock time the recording starts, from noon on the evening before), then
// one byte a minute in hex of sleep state
// (0 out of bed, 1 awake in bed, 2 light, 3 deep, 4 REM), snoring (non-zero = snoring), heart rate
// and breath rate. Kept per account, member (familyId) and day; a night uploaded again replaces it.
package stubserver;

import static stubserver.Values.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import stubserver.Routes.Auth;

public final class SleepMonitorEndpoints {

    /** One uploaded night. */
    public static final class Night {
        public final int start; // minute 0, in minutes from the day's midnight (negative: the evening before)
        public final String day; // yyyy-MM-dd the night belongs to
        public final int[] sleep, snore, heart, breath;

        Night(int start, String day, int[] sleep, int[] snore, int[] heart, int[] breath) {
            this.start = start;
            this.day = day;
            this.sleep = sleep;
            this.snore = snore;
            this.heart = heart;
            this.breath = breath;
        }
    }

    /** This area's part of the Store: nights by "userId/familyId", then by day. */
    public static final class SleepData {
        public final Map<String, TreeMap<String, Night>> nights = new LinkedHashMap<>();

        public synchronized TreeMap<String, Night> of(String key) {
            return new TreeMap<>(nights.getOrDefault(key, new TreeMap<>()));
        }

        public synchronized void put(String key, Night n) {
            nights.computeIfAbsent(key, k -> new TreeMap<>()).put(n.day, n);
        }
    }

    private SleepMonitorEndpoints() {
    }

    public static SleepData data(Store store) {
        return store.part(SleepData.class, SleepData::new);
    }

    static void register(Routes routes, Store store) {
        SleepData data = data(store);
        String base = "/api/measure/user/userSleepMonitor/";
        routes.post(base + "addDataBatch", Auth.TOKEN, req -> {
            JsonElement list = req.json().get("userSleepMonitorReportList");
            if (list == null || !list.isJsonArray()) {
                throw new ApiException("E0001", "参数错误");
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String key = HealthEndpoints.key(store, req.account(), str(o, "familyId"));
                data.put(key, night(str(o, "date"), str(o, "sleepData"), str(o, "snoreData"),
                        str(o, "avgHeartRateData"), str(o, "avgBreathRateData")));
            }
            return true;
        });
        routes.get(base + "selectByDay", Auth.TOKEN, req -> {
            Night n = nights(store, data, req).get(req.query("dateDay"));
            return n == null ? null : report(n);
        });
        routes.get(base + "selectByWeek", Auth.TOKEN, req -> {
            String end = req.query("endDate");
            if (end == null || end.isEmpty()) {
                end = ymd(System.currentTimeMillis());
            }
            String start = req.query("startDate");
            if (start == null || start.isEmpty()) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(parse("yyyy-MM-dd", end));
                c.add(Calendar.DATE, -6);
                start = ymd(c.getTimeInMillis());
            }
            return summary(nights(store, data, req), start, end);
        });
        routes.get(base + "selectByMonth", Auth.TOKEN, req -> {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(parse("yyyy-MM", req.query("dateMonth")));
            String start = ymd(c.getTimeInMillis());
            c.add(Calendar.MONTH, 1);
            c.add(Calendar.DATE, -1);
            return summary(nights(store, data, req), start, ymd(c.getTimeInMillis()));
        });
        routes.get(base + "selectDayHsaData", Auth.TOKEN, req -> {
            TreeMap<String, Night> all = nights(store, data, req);
            List<Map<String, Object>> out = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(parse("yyyy-MM-dd", req.query("startDate")));
            long end = parse("yyyy-MM-dd", req.query("endDate"));
            for (; c.getTimeInMillis() <= end; c.add(Calendar.DATE, 1)) {
                String day = ymd(c.getTimeInMillis());
                out.add(Map.of("date", day, "hasData", all.containsKey(day)));
            }
            return out;
        });
    }

    private static TreeMap<String, Night> nights(Store store, SleepData data, ApiRequest req) throws ApiException {
        return data.of(HealthEndpoints.key(store, req.account(), req.query("familyId")));
    }

    public static Night night(String date, String sleep, String snore, String heart, String breath) throws ApiException {
        if (date.length() < 12 || sleep.isEmpty()) {
            throw new ApiException("E0001", "参数错误");
        }
        String day = ymd(parse("yyyyMMdd", date.substring(0, 8)));
        int minutes = Integer.parseInt(date.substring(8, 10)) * 60 + Integer.parseInt(date.substring(10, 12));
        return new Night(minutes >= 12 * 60 ? minutes - 24 * 60 : minutes, day, bytes(sleep), bytes(snore), bytes(heart), bytes(breath));
    }

    /** The report of one night, as SleepMonitorReportEntity reads it (times in seconds, durations in minutes). */
    static Map<String, Object> report(Night n) throws ApiException {
        long midnight = parse("yyyy-MM-dd", n.day) / 1000;
        int[] s = n.sleep;
        int bed = -1, asleep = -1, wake = -1, up = -1;
        int deep = 0, light = 0, rem = 0, awakeInside = 0, awakeTimes = 0, snore = 0;
        for (int i = 0; i < s.length; i++) {
            if (s[i] > 0) {
                if (bed < 0) bed = i;
                up = i + 1;
            }
            if (s[i] >= 2) {
                if (asleep < 0) asleep = i;
                wake = i + 1;
            }
        }
        List<Map<String, Object>> stages = new ArrayList<>();
        if (asleep >= 0) {
            for (int i = asleep; i < wake; i++) {
                if (s[i] == 3) deep++;
                else if (s[i] == 2) light++;
                else if (s[i] == 4) rem++;
                else {
                    awakeInside++;
                    if (s[i - 1] >= 2) awakeTimes++;
                }
                if (i < n.snore.length && n.snore[i] > 0) snore++;
            }
            for (int i = bed; i < up; ) {
                int status = status(s[i], i < asleep);
                int j = i;
                int snoring = 0;
                while (j < up && status(s[j], j < asleep) == status) {
                    if (j < n.snore.length && n.snore[j] > 0) snoring++;
                    j++;
                }
                Map<String, Object> st = new LinkedHashMap<>();
                st.put("startTime", sec(midnight, n, i));
                st.put("duration", j - i);
                st.put("status", status);
                st.put("snoreDuration", snoring);
                st.put("endTime", sec(midnight, n, j));
                stages.add(st);
                i = j;
            }
        }
        int total = deep + light + rem;
        int main = asleep < 0 ? 0 : wake - asleep;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", n.day.replace("-", ""));
        r.put("deviceId", 24);
        r.put("bedTime", bed < 0 ? 0 : sec(midnight, n, bed));
        r.put("fallingAsleepTime", asleep < 0 ? 0 : sec(midnight, n, asleep));
        r.put("getUpTime", up < 0 ? 0 : sec(midnight, n, up));
        r.put("wakeUpTime", wake < 0 ? 0 : sec(midnight, n, wake));
        r.put("date", midnight);
        r.put("fallingAsleepDuration", asleep < 0 ? 0 : asleep - bed);
        r.put("mainSleepDuration", total);
        r.put("mainSleepIncludeAwakeDuration", main);
        r.put("deepSleepTotalDuration", deep);
        r.put("lightSleepTotalDuration", light);
        r.put("remTotalDuration", rem);
        r.put("totalSleepDuration", total);
        r.put("mainSleepEfficiency", main == 0 ? 0 : total * 100 / main);
        r.put("deepSleepContinuity", deep == 0 ? 0 : deep * 100 / (deep + awakeInside));
        r.put("remProportion", total == 0 ? 0 : rem * 100 / total);
        r.put("lightSleepProportion", total == 0 ? 0 : light * 100 / total);
        r.put("deepSleepProportion", total == 0 ? 0 : deep * 100 / total);
        r.put("avgBreathRate", mean(n.breath));
        r.put("avgHeartRate", mean(n.heart));
        r.put("awakeTimes", awakeTimes);
        r.put("snoreDuration", snore);
        // Eight hours of sleep score 100, less in proportion; each awakening costs two points.
        r.put("score", Math.max(0, Math.min(100, total * 100 / 480) - 2 * awakeTimes));
        r.put("stageList", stages);
        return r;
    }

    /** The report of every day from start to end (yyyy-MM-dd), oldest first, and the averages of the nights among them. */
    static Map<String, Object> summary(Map<String, Night> nights, String start, String end) throws ApiException {
        List<Map<String, Object>> days = new ArrayList<>();
        List<Map<String, Object>> details = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(parse("yyyy-MM-dd", start));
        for (long last = parse("yyyy-MM-dd", end); c.getTimeInMillis() <= last; c.add(Calendar.DATE, 1)) {
            Night n = nights.get(ymd(c.getTimeInMillis()));
            Map<String, Object> r = n == null ? new LinkedHashMap<>(Map.of("id", "0", "date", c.getTimeInMillis() / 1000)) : report(n);
            days.add(r);
            if (n != null) {
                details.add(r);
            }
        }
        Map<String, Object> avg = new LinkedHashMap<>();
        String[][] fields = {{"scoreAvg", "score"}, {"totalSleepDurationAvg", "totalSleepDuration"},
                {"deepSleepTotalDurationAvg", "deepSleepTotalDuration"}, {"deepSleepProportionAvg", "deepSleepProportion"},
                {"lightSleepTotalDuration", "lightSleepTotalDuration"}, {"lightSleepProportionAvg", "lightSleepProportion"},
                {"remTotalDurationAvg", "remTotalDuration"}, {"remProportionAvg", "remProportion"},
                {"mainSleepDurationAvg", "mainSleepDuration"}, {"fallingAsleepDurationAvg", "fallingAsleepDuration"},
                {"deepSleepContinuityAvg", "deepSleepContinuity"}, {"snoreDurationAvg", "snoreDuration"},
                {"awakeTimesAvg", "awakeTimes"}, {"fallingAsleepTimeAvg", "fallingAsleepTime"},
                {"wakeUpTimeAvg", "wakeUpTime"}, {"heartRateAvg", "avgHeartRate"}, {"breathRateAvg", "avgBreathRate"}};
        long totalSleep = 0;
        for (Map<String, Object> d : details) {
            totalSleep += ((Number) d.get("totalSleepDuration")).longValue();
        }
        for (String[] f : fields) {
            long sum = 0;
            for (Map<String, Object> d : details) {
                sum += ((Number) d.get(f[1])).longValue();
            }
            avg.put(f[0], details.isEmpty() ? 0 : sum / details.size());
        }
        avg.put("totalSleepTime", totalSleep);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("sleepMonitorReportDetails", details.isEmpty() ? details : days);
        out.put("sleepMonitorReportAvg", avg);
        return out;
    }

    /** 0 awake, 1 light, 2 deep (REM counts as light), -1 falling asleep, -2 out of bed. */
    private static int status(int minute, boolean beforeSleep) {
        if (minute == 0) return -2;
        if (minute == 1) return beforeSleep ? -1 : 0;
        return minute == 3 ? 2 : 1;
    }

    private static long sec(long midnight, Night n, int minute) {
        return midnight + (n.start + minute) * 60L;
    }

    private static int mean(int[] values) {
        long sum = 0;
        int count = 0;
        for (int v : values) {
            if (v > 0) {
                sum += v;
                count++;
            }
        }
        return count == 0 ? 0 : (int) (sum / count);
    }

    private static int[] bytes(String hex) {
        int[] out = new int[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static String ymd(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(millis);
    }

    private static long parse(String pattern, String text) throws ApiException {
        try {
            return new SimpleDateFormat(pattern, Locale.ROOT).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new ApiException("E0001", "日期格式错误");
        }
    }
}

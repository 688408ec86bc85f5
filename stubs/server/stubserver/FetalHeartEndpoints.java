// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// Fetal heart endpoints of the app's ApiService (/api/measure/user/fh/fetalHeartHistory/...): a recording
// saved (average rate, rates, seconds, audio as hex ADPCM), the Home page's latest recording with the baby's
// due date and the pregnancy week / days left computed from it, the chart statistics (average per recording
// today, per day over 7 / 30 days, per month over 12 months), the paged history, one recording, and its share
// page. The due date and baby name are kept per member
// (/api/user/user/familyMember/updateChildbirthDate). Everything read is computed from what is stored.
// A recording's audioUrl (/fh/audio?id=...) serves the uploaded audio as a wav file, made from the stored
// ADPCM with the app's own decoder chain (com.jieli.abpcm), as the result screen makes its local copy.
package stubserver;

import static stubserver.Values.str;
import static stubserver.Values.num;
import static stubserver.Values.format;
import static stubserver.Values.start;
import static stubserver.Values.member;
import static stubserver.Values.productImg;
import static stubserver.Values.latest;

import com.google.gson.JsonObject;
import com.jieli.abpcm.AdpcmConvert;
import com.jieli.abpcm.IConvert;
import com.jieli.abpcm.PcmToWavUtil;
import com.jieli.abpcm.ResampleConvert;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.Routes.Auth;

public final class FetalHeartEndpoints {

    private FetalHeartEndpoints() {
    }

    /** One stored recording. */
    public static final class Record {
        public final String id;
        public final String userId;
        public final String familyId;
        public final String deviceId;
        public final String serialNumber;
        public final int avgHeart;
        public final long checkTime;
        public final int checkSecond;
        public final List<String> heartData;
        public final String audioData;

        Record(String id, String userId, String familyId, String deviceId, String serialNumber, int avgHeart, long checkTime,
               int checkSecond, List<String> heartData, String audioData) {
            this.id = id;
            this.userId = userId;
            this.familyId = familyId;
            this.deviceId = deviceId;
            this.serialNumber = serialNumber;
            this.avgHeart = avgHeart;
            this.checkTime = checkTime;
            this.checkSecond = checkSecond;
            this.heartData = heartData;
            this.audioData = audioData;
        }
    }

    /** The area's store: recordings, and each member's due date and baby name (key userId/familyId). */
    public static final class Data {
        public final List<Record> records = new CopyOnWriteArrayList<>();
        public final Map<String, String[]> babies = new ConcurrentHashMap<>();

        /** The member's recordings on one device, oldest first. */
        public List<Record> of(Store.Account a, String familyId, String deviceId) {
            List<Record> out = new ArrayList<>();
            for (Record r : records) {
                if (r.userId.equals(a.userId) && r.familyId.equals(familyId) && r.deviceId.equals(deviceId)) {
                    out.add(r);
                }
            }
            out.sort((x, y) -> Long.compare(x.checkTime, y.checkTime));
            return out;
        }

        public Record add(String id, Store.Account a, String familyId, String deviceId, String sn, int avgHeart, long checkTime,
                          int checkSecond, List<String> heartData, String audioData) {
            Record r = new Record(id, a.userId, familyId, deviceId, sn, avgHeart, checkTime, checkSecond, heartData, audioData);
            records.add(r);
            return r;
        }

        Record byId(Store.Account a, String id) throws ApiException {
            for (Record r : records) {
                if (r.id.equals(id) && r.userId.equals(a.userId)) {
                    return r;
                }
            }
            throw new ApiException("E0404", "记录不存在");
        }
    }

    static void register(Routes routes, Store store) {
        Data data = store.part(Data.class, Data::new);
        String fh = "/api/measure/user/fh/fetalHeartHistory/";

        routes.post(fh + "addData", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            List<String> rates = new ArrayList<>();
            if (b.has("heartData") && b.get("heartData").isJsonArray()) {
                b.getAsJsonArray("heartData").forEach(e -> rates.add(e.getAsString()));
            }
            data.add(store.nextId(), req.account(), member(str(b, "familyId")), str(b, "deviceId"), str(b, "serialNumber"),
                    (int) num(b, "avgHeart"), (long) num(b, "checkTime"), (int) num(b, "checkSecond"), rates, str(b, "audioData"));
            return "保存成功";
        });

        routes.post("/api/user/user/familyMember/updateChildbirthDate", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            day(str(b, "childbirthDate"));
            data.babies.put(req.account().userId + "/" + member(str(b, "familyId")),
                    new String[]{str(b, "childbirthDate"), str(b, "babyName")});
            return true;
        });

        routes.get(fh + "getRecentlyData", Auth.TOKEN, req -> {
            String familyId = member(req.query("familyId"));
            List<Record> rs = data.of(req.account(), familyId, req.query("deviceId"));
            Record last = latest(rs);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("createdTime", rs.isEmpty() ? 0 : rs.get(0).checkTime);
            out.put("lastCheckTime", last == null ? 0 : last.checkTime);
            out.put("avgHeart", last == null ? 0 : last.avgHeart);
            out.put("deviceId", req.query("deviceId"));
            out.put("productImg", productImg(store, req.query("deviceId")));
            pregnancy(out, data.babies.get(req.account().userId + "/" + familyId));
            return out;
        });

        // Chart: type 0 each of today's recordings (HH:mm); 1 and 2 the average per day of the last 7 or 30
        // days (MM-dd); 3 the average per month of the last 12 months (yyyy-MM).
        routes.get(fh + "getStatData", Auth.TOKEN, req -> {
            int type = Integer.parseInt(req.query("type"));
            long from = start(type);
            Map<String, List<Integer>> by = new LinkedHashMap<>();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Record r : data.of(req.account(), member(req.query("familyId")), req.query("deviceId"))) {
                if (r.checkTime < from) {
                    continue;
                }
                if (type == 0) {
                    out.add(point(format(r.checkTime, "HH:mm"), r.avgHeart));
                } else {
                    by.computeIfAbsent(format(r.checkTime, type == 3 ? "yyyy-MM" : "MM-dd"), k -> new ArrayList<>()).add(r.avgHeart);
                }
            }
            by.forEach((k, v) -> out.add(point(k, (int) Math.round(v.stream().mapToInt(Integer::intValue).average().orElse(0)))));
            return out;
        });

        // History: recordings newest first, paged by pageNum and pageSize.
        routes.get(fh + "getHistoryDataPageV2", Auth.TOKEN, req -> {
            String familyId = member(req.query("familyId"));
            List<Record> rs = data.of(req.account(), familyId, req.query("deviceId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = rs.size() - 1; i >= 0; i--) {
                rows.add(row(rs.get(i), req, data));
            }
            int pageNum = Integer.parseInt(req.query("pageNum"));
            int pageSize = Integer.parseInt(req.query("pageSize"));
            int fromRow = Math.min(rows.size(), (pageNum - 1) * pageSize);
            int to = Math.min(rows.size(), fromRow + pageSize);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("pageNum", pageNum);
            out.put("pageSize", pageSize);
            out.put("pageTotal", (rows.size() + pageSize - 1) / pageSize);
            out.put("total", rows.size());
            out.put("hasNextPage", to < rows.size());
            out.put("list", new ArrayList<>(rows.subList(fromRow, to)));
            return out;
        });

        routes.get(fh + "getHistoryDataDetail", Auth.TOKEN, req -> row(data.byId(req.account(), req.query("id")), req, data));

        // The recording's audio as a wav file (what MediaPlayer streams and the detail screen downloads).
        routes.get("/fh/audio", Auth.PUBLIC, req -> {
            for (Record r : data.records) {
                if (r.id.equals(req.query("id"))) {
                    return new ProfileEndpoints.Raw(r.id + ".wav", "audio/wav", wav(r.audioData));
                }
            }
            throw new ApiException("E0404", "音频不存在");
        });

        routes.get(fh + "getWxShare", Auth.TOKEN, req -> {
            Record r = data.byId(req.account(), req.query("id"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("webpageUrl", "http://" + req.header("host") + "/fh/share/" + r.id);
            out.put("userName", "");
            out.put("path", "/pages/fh/share?id=" + r.id);
            out.put("title", "宝宝胎心 " + r.avgHeart + " bpm");
            out.put("description", format(r.checkTime, "yyyy-MM-dd HH:mm") + " 用时" + r.checkSecond + "秒");
            out.put("thumbData", "");
            out.put("hdImageData", "");
            out.put("miniprogramType", 0);
            out.put("withShareTicket", false);
            return out;
        });
    }

    private static Map<String, Object> row(Record r, ApiRequest req, Data data) throws ApiException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Long.parseLong(r.id));
        m.put("avgHeart", r.avgHeart);
        m.put("checkSecond", r.checkSecond);
        m.put("heartData", r.heartData);
        m.put("checkTime", r.checkTime);
        m.put("audioUrl", "http://" + req.header("host") + "/fh/audio?id=" + r.id);
        m.put("avgHeartMin", 110);
        m.put("avgHeartMax", 160);
        m.put("issueDesc", r.avgHeart < 110 ? "胎心过缓" : r.avgHeart > 160 ? "胎心过速" : "正常");
        pregnancy(m, data.babies.get(r.userId + "/" + r.familyId));
        return m;
    }

    /** Due date, pregnancy week and day (280 days before the due date is day 0) and days left, as of today. */
    private static void pregnancy(Map<String, Object> out, String[] baby) throws ApiException {
        String due = baby == null ? "" : baby[0];
        out.put("childbirthDate", due);
        out.put("babyName", baby == null ? "" : baby[1]);
        if (due.isEmpty()) {
            out.put("childbirthDateWeek", "");
            out.put("childbirthDateDay", "");
            out.put("babyBirthDateDay", "");
            return;
        }
        long left = Math.round((day(due) - day(format(System.currentTimeMillis(), "yyyy-MM-dd"))) / 86_400_000.0); // whole days, DST or not
        long gone = Math.max(0, 280 - left);
        out.put("childbirthDateWeek", String.valueOf(gone / 7));
        out.put("childbirthDateDay", String.valueOf(gone % 7));
        out.put("babyBirthDateDay", String.valueOf(Math.max(0, left)));
    }

    private static long day(String date) throws ApiException {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date).getTime();
        } catch (ParseException e) {
            throw new ApiException("E0400", "日期格式错误: " + date);
        }
    }

    /** Hex ADPCM (2 kHz) to a wav file: decoded, resampled to 8 kHz and wrapped, 1 KiB at a time as the app does. */
    private static byte[] wav(String hex) {
        byte[] adpcm = new byte[hex.length() / 2];
        for (int i = 0; i < adpcm.length; i++) {
            adpcm[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        byte[] pcm = convert(new ResampleConvert(2000, 8000, 1), convert(new AdpcmConvert(), adpcm));
        try {
            File in = File.createTempFile("fetal", ".pcm");
            File out = File.createTempFile("fetal", ".wav");
            try {
                Files.write(in.toPath(), pcm);
                new PcmToWavUtil().pcmToWav(in.getPath(), out.getPath());
                return Files.readAllBytes(out.toPath());
            } finally {
                in.delete();
                out.delete();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] convert(IConvert convert, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int from = 0; from < data.length; from += 1024) {
            out.writeBytes(convert.convert(Arrays.copyOfRange(data, from, Math.min(data.length, from + 1024))));
        }
        return out.toByteArray();
    }

    private static Map<String, Object> point(String label, int avgHeart) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avgHeart", avgHeart);
        m.put("dateStr", label);
        return m;
    }

}

// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// Endpoints of the FG body-composition scale (device 19), on top of the LS-scale weighings of
// OxygenScaleEndpoints: a weighing keeps its whole posted body (ranges, segments, controls) beside
// the LS record; the standard ratings of a reading (getWgStandard); whether a reading is in line
// with the member's latest (isWgCompareLarge); the weighing to compare with (setWgCompareId); the
// weight unit of a scale (getWgUnit, updateWgUnit); the Home page, chart and diary answers enriched
// with the FG values in that unit; a report deleted and the picture of a report or share card;
// weighings not claimed by anyone (saved as "not me", or the scale's offline history) listed,
// claimed for a member or deleted. Every read is computed from what is stored.
package stubserver;

import static stubserver.Values.format;
import static stubserver.Values.familyId;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.OxygenScaleEndpoints.Record;
import stubserver.Routes.Auth;

public final class FGWeightEndpoints {

    private static final String BASE = "/api/weight/user/wgHistory/";
    /** Mass values, shown in the scale's unit; the rest are percentages or plain numbers. */
    private static final String[] MASSES = {"weight", "muscleWeight", "fat", "fatWeight", "boneWeight", "waterWeight",
            "proteinWeight"};
    /** Rated values with the name of their range in the posted body and the name the app shows for them. */
    private static final String[][] RATED = {{"weight", "weightRange", "体重"}, {"bmi", "bmiRange", "BMI"},
            {"bodyFat", "bodyFatRange", "体脂率"}, {"muscleWeight", "muscleWeightRange", "肌肉量"},
            {"fat", "fatRange", "脂肪量"}, {"boneWeight", "boneWeightRange", "骨量"},
            {"waterWeight", "waterWeightRange", "水分量"}, {"proteinWeight", "proteinWeightRange", "蛋白质量"},
            {"muscle", "", "肌肉率"}, {"water", "", "水分率"}, {"protein", "", "蛋白率"}};
    /** Chart values that only the FG scale sends. */
    private static final String[] EXTRA = {"fatWeight", "muscleWeight", "fat", "protein", "proteinWeight", "waterWeight",
            "bone", "visceralFat", "subcutaneousFatPercent", "physicalAge"};
    /** The chart values of FGWeightChartDetailActivity by its typeIndex. */
    private static final Map<Integer, String> ITEMS = Map.ofEntries(Map.entry(0, "weight"), Map.entry(1, "bmi"),
            Map.entry(2, "bodyFat"), Map.entry(4, "fatWeight"), Map.entry(5, "muscleWeight"), Map.entry(7, "bone"),
            Map.entry(8, "boneWeight"), Map.entry(10, "protein"), Map.entry(12, "water"),
            Map.entry(13, "subcutaneousFatPercent"), Map.entry(14, "visceralFat"), Map.entry(15, "basalMetabolism"),
            Map.entry(16, "physicalAge"));
    /** A reading further than this share from the member's latest weighing is not taken as theirs. */
    static final double LARGE_CHANGE = 0.10;
    /** The device the app shows with the FG pages; other scales' answers are left as the LS area gives them. */
    static final String FG_DEVICE = "19";

    private FGWeightEndpoints() {
    }

    /** The area's data in the Store. */
    public static final class Data {
        /** The whole body the app posted with each weighing, by the id of its Record. */
        public final Map<String, JsonObject> bodies = new ConcurrentHashMap<>();
        /** Weighings no member has claimed yet. */
        public final List<Record> unclaimed = new CopyOnWriteArrayList<>();
        /** Weight unit (0 kg, 1 斤, 2 lb, 3 st:lb) and height unit by "userId/deviceId". */
        public final Map<String, int[]> units = new ConcurrentHashMap<>();
        /** The weighing a member compares with, by "userId/familyId/deviceId". */
        public final Map<String, String> compareIds = new ConcurrentHashMap<>();

        public int unit(Store.Account a, String deviceId) {
            return units.getOrDefault(a.userId + "/" + deviceId, new int[]{0, 0})[0];
        }
    }

    static void register(Routes routes, Store store) {
        Data data = store.part(Data.class, Data::new);
        OxygenScaleEndpoints.Data scale = store.part(OxygenScaleEndpoints.Data.class, OxygenScaleEndpoints.Data::new);

        // Saved as the LS area saves it; the body is kept, and a weighing marked isClaim false
        // waits in the unclaimed list instead of going to the member.
        Routes.Handler add = routes.find("POST", BASE + "addData").handler;
        routes.post(BASE + "addData", Auth.TOKEN, req -> {
            String id = (String) add.handle(req);
            JsonObject b = req.json();
            if (!FG_DEVICE.equals(str(b, "deviceId"))) {
                return id;
            }
            data.bodies.put(id, b);
            if (b.has("isClaim") && !b.get("isClaim").getAsBoolean()) {
                Record r = find(scale.weights, id);
                scale.weights.remove(r);
                data.unclaimed.add(r);
            }
            return id;
        });

        // The scale's offline records: unclaimed, with their own measuring time.
        routes.post(BASE + "addHistoryDataBatch", Auth.TOKEN, req -> {
            for (JsonElement e : req.json().getAsJsonArray("wgHistoryAddDtoList")) {
                JsonObject b = e.getAsJsonObject();
                Map<String, String> v = new LinkedHashMap<>();
                for (String k : OxygenScaleEndpoints.METRICS) {
                    v.put(k, k.equals("weight") ? str(b, k) : "0");
                }
                Record r = scale.add(data.unclaimed, req.account(), "", str(b, "deviceId"), "",
                        b.get("checkTime").getAsLong(), v, "", "");
                data.bodies.put(r.id, b);
            }
            return true;
        });

        routes.get("/api/device/user/userDevice/getWgUnit", Auth.TOKEN, req -> units(data, req.account(),
                req.query("deviceId")));
        routes.post("/api/device/user/userDevice/updateWgUnit", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            data.units.put(req.account().userId + "/" + str(b, "deviceId"),
                    new int[]{b.get("weightUnit").getAsInt(), b.get("heightUnit").getAsInt()});
            return units(data, req.account(), str(b, "deviceId"));
        });

        // The reading in the scale's unit with each value rated against its range.
        routes.post(BASE + "getWgStandard", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            return rated(b, data.unit(req.account(), str(b, "deviceId")));
        });

        // true: in line with the member's latest weighing (or the first one); false: the app asks
        // whether the reading is the member's.
        routes.post(BASE + "isWgCompareLarge", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            List<Record> rs = scale.of(scale.weights, req.account(), familyId(req.account(), str(b, "familyId")),
                    str(b, "deviceId"));
            if (rs.isEmpty()) {
                return true;
            }
            double last = rs.get(rs.size() - 1).num("weight");
            return Math.abs(Double.parseDouble(str(b, "weight")) - last) <= last * LARGE_CHANGE;
        });

        // The weighing the Home page compares with: the one chosen, or with none chosen the one
        // before the latest.
        routes.post(BASE + "setWgCompareId", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            String fam = familyId(req.account(), str(b, "familyId"));
            List<Record> rs = scale.of(scale.weights, req.account(), fam, str(b, "deviceId"));
            Record r = str(b, "compareId").isEmpty() ? (rs.size() < 2 ? null : rs.get(rs.size() - 2))
                    : find(rs, str(b, "compareId"));
            if (r == null) {
                throw new ApiException("E0001", "没有可对比的记录");
            }
            data.compareIds.put(req.account().userId + "/" + fam + "/" + str(b, "deviceId"), r.id);
            return true;
        });

        // Home page: the LS answer plus the FG values of the latest weighing and the compared one (the one
        // chosen, or with none chosen the one before the latest, as setWgCompareId picks it).
        Routes.Handler recently = routes.find("GET", BASE + "getRecentlyData").handler;
        routes.get(BASE + "getRecentlyData", Auth.TOKEN, req -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> out = (Map<String, Object>) recently.handle(req);
            if (!FG_DEVICE.equals(req.query("deviceId"))) {
                return out;
            }
            String fam = familyId(req.account(), req.query("familyId"));
            List<Record> rs = scale.of(scale.weights, req.account(), fam, req.query("deviceId"));
            int unit = data.unit(req.account(), req.query("deviceId"));
            out.put("weightUnit", unit);
            if (rs.isEmpty()) {
                return out;
            }
            Record last = rs.get(rs.size() - 1);
            JsonObject body = data.bodies.getOrDefault(last.id, new JsonObject());
            out.putAll(rated(body, unit));
            out.put("id", Long.parseLong(last.id));
            out.put("userWgReport", body.get("userWgReport"));
            Map<String, Object> control = new LinkedHashMap<>();
            for (String k : new String[]{"targetWeight", "weightControl", "bfmControl", "ffmControl"}) {
                control.put(k, str(body, k));
            }
            out.put("wgControlVo", control);
            List<Map<String, Object>> details = new ArrayList<>();
            for (String[] r : RATED) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", r[0]);
                m.put("title", r[2]);
                m.put("value", out.get(r[0]));
                m.put("valueContentText", out.get(r[0] + "ContentText"));
                details.add(m);
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("isOpenable", details.size() > 4);
            detail.put("dataList", details);
            out.put("wgMeasureDetailVo", detail);
            String chosen = data.compareIds.get(req.account().userId + "/" + fam + "/" + req.query("deviceId"));
            Record compared = chosen == null ? (rs.size() < 2 ? null : rs.get(rs.size() - 2)) : find(rs, chosen);
            if (compared != null) {
                Map<String, Object> c = rated(data.bodies.getOrDefault(compared.id, new JsonObject()), unit);
                out.put("compareTime", compared.checkTime);
                for (String k : new String[]{"Weight", "Bmi", "BodyFat"}) {
                    String name = Character.toLowerCase(k.charAt(0)) + k.substring(1);
                    out.put("compare" + k, c.get(name));
                    // How the latest weighing stands against the compared one: 0 the same, 1 up, 2 down.
                    String now = (String) out.get(name), then = (String) c.get(name);
                    int sign = now.isEmpty() || then.isEmpty() ? 0 : (int) Math.signum(Math.round(
                            (Double.parseDouble(now.replace(',', '.')) - Double.parseDouble(then.replace(',', '.'))) * 10));
                    out.put("compare" + k + "Type", sign < 0 ? 2 : sign);
                }
            }
            return out;
        });

        // Charts: the LS entries with the FG-only values (the mean of the entry's weighings, and
        // the axis top as "<name>Max"), masses in the scale's unit; the first entry carries how the
        // latest weighing compares with the one before it.
        Routes.Handler stat = routes.find("GET", BASE + "getStatData").handler;
        routes.get(BASE + "getStatData", Auth.TOKEN, req -> {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> out = (List<Map<String, Object>>) stat.handle(req);
            if (!FG_DEVICE.equals(req.query("deviceId")) || out.isEmpty()) {
                return out;
            }
            List<Record> rs = scale.of(scale.weights, req.account(), familyId(req.account(), req.query("familyId")),
                    req.query("deviceId"));
            int type = Integer.parseInt(req.query("type"));
            int unit = data.unit(req.account(), req.query("deviceId"));
            String key = type == 0 ? "HH:mm" : type == 3 ? "yyyy-MM" : "MM-dd";
            long from = type == 0 ? System.currentTimeMillis() - 86_400_000L : type == 3 ? 0
                    : System.currentTimeMillis() - 31 * 86_400_000L;
            Map<String, Double> top = new LinkedHashMap<>();
            for (Map<String, Object> m : out) {
                for (String k : EXTRA) {
                    double sum = 0;
                    int n = 0;
                    for (Record r : rs) {
                        JsonObject b = data.bodies.get(r.id);
                        if (b != null && !str(b, k).isEmpty() && (type == 4 || r.checkTime >= from)
                                && format(r.checkTime, key).equals(m.get("dateStr"))) {
                            sum += Double.parseDouble(str(b, k).replace(',', '.'));
                            n++;
                        }
                    }
                    m.put(k, n == 0 ? "" : String.format(Locale.ROOT, "%.2f", sum / n));
                    top.merge(k, n == 0 ? 0 : sum / n, Math::max);
                }
            }
            for (Map<String, Object> m : out) {
                for (String k : EXTRA) {
                    m.put(k + "Max", (int) Math.ceil(top.get(k) * 1.2));
                }
                for (String k : MASSES) {
                    String v = String.valueOf(m.get(k));
                    m.put(k, v.isEmpty() ? v : String.format(Locale.ROOT, "%.2f", inUnitValue(Double.parseDouble(v), unit)));
                    m.put(k + "Max", (int) Math.ceil(((Number) m.get(k + "Max")).intValue() * inUnitValue(1, unit)));
                }
                m.put("weightUnit", unit);
            }
            List<Map<String, Object>> compare = new ArrayList<>();
            if (rs.size() >= 2) {
                JsonObject last = data.bodies.getOrDefault(rs.get(rs.size() - 1).id, new JsonObject());
                JsonObject before = data.bodies.getOrDefault(rs.get(rs.size() - 2).id, new JsonObject());
                String[] compared = {"weight", "bmi", "bodyFat", "", "fatWeight", "muscleWeight", "", "", "boneWeight"};
                for (int i = 0; i < compared.length; i++) {
                    if (compared[i].isEmpty() || str(last, compared[i]).isEmpty() || str(before, compared[i]).isEmpty()) {
                        continue;
                    }
                    double now = Double.parseDouble(str(last, compared[i]).replace(',', '.'));
                    double diff = now - Double.parseDouble(str(before, compared[i]).replace(',', '.'));
                    boolean mass = List.of(MASSES).contains(compared[i]);
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("typeIndex", i);
                    c.put("lastDataValue", mass ? inUnit(now, unit) : str(last, compared[i]));
                    c.put("lastDataCompareValue", String.format(Locale.ROOT, "%.1f", Math.abs(mass ? inUnitValue(diff, unit) : diff)));
                    c.put("compareValueType", (int) Math.signum(Math.round(diff * 10)));
                    compare.add(c);
                }
            }
            out.get(0).put("compareList", compare);
            return out;
        });

        // Diary day: the LS entries with the FG values of each weighing in the scale's unit.
        Routes.Handler day = routes.find("GET", BASE + "getDiaryDay").handler;
        routes.get(BASE + "getDiaryDay", Auth.TOKEN, req -> {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> out = (List<Map<String, Object>>) day.handle(req);
            int unit = data.unit(req.account(), req.query("deviceId"));
            for (Map<String, Object> m : out) {
                JsonObject body = data.bodies.get((String) m.get("id"));
                if (body != null) {
                    m.putAll(rated(body, unit));
                }
            }
            return out;
        });

        // The other weighings of the same member and scale on the day of the given one, as getDiaryDay gives them.
        Routes.Handler fgDay = routes.find("GET", BASE + "getDiaryDay").handler;
        routes.get(BASE + "otherDiaryDay", Auth.TOKEN, req -> {
            Record given = find(scale.weights, req.query("id"));
            if (given == null || given.account != req.account()) {
                throw new ApiException("E0404", "记录不存在");
            }
            req.query().put("familyId", given.familyId);
            req.query().put("deviceId", given.deviceId);
            req.query().put("day", format(given.checkTime, "yyyy-MM-dd"));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> out = (List<Map<String, Object>>) fgDay.handle(req);
            out.removeIf(m -> given.id.equals(m.get("id")));
            return out;
        });

        // One value of the chart (typeIndex as the detail screen numbers them) over the period of getStatData:
        // its entries and the axis top as getStatData gives them, and the latest weighing's value against the
        // one before it (masses in the scale's unit).
        Routes.Handler chart = routes.find("GET", BASE + "getStatData").handler;
        routes.get(BASE + "getStatDataItem", Auth.TOKEN, req -> {
            String name = ITEMS.getOrDefault(Integer.parseInt(req.query("typeIndex")), "weight");
            int unit = data.unit(req.account(), req.query("deviceId"));
            boolean mass = List.of(MASSES).contains(name);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> entries = (List<Map<String, Object>>) chart.handle(req);
            Map<String, Object> out = new LinkedHashMap<>();
            List<Map<String, Object>> points = new ArrayList<>();
            for (Map<String, Object> m : entries) {
                String v = String.valueOf(m.getOrDefault(name, ""));
                points.add(Map.of("dateStr", m.get("dateStr"), "dataValue", v));
            }
            if (points.isEmpty()) {
                points.add(Map.of("dateStr", "无数据", "dataValue", ""));
            }
            out.put("ymax", entries.isEmpty() ? 0 : ((Number) entries.get(0).getOrDefault(name + "Max", 0)).intValue());
            out.put("weightUnit", unit);
            List<Record> rs = scale.of(scale.weights, req.account(), familyId(req.account(), req.query("familyId")),
                    req.query("deviceId"));
            double[] last = new double[2];
            for (int i = 0; i < 2 && i < rs.size(); i++) {
                JsonObject b = data.bodies.getOrDefault(rs.get(rs.size() - 1 - i).id, new JsonObject());
                String v = str(b, name).isEmpty() ? rs.get(rs.size() - 1 - i).values.getOrDefault(name, "0") : str(b, name);
                last[i] = Double.parseDouble(v.replace(',', '.'));
            }
            double diff = rs.size() < 2 ? 0 : last[0] - last[1];
            out.put("lastDataValue", rs.isEmpty() ? "" : mass ? inUnit(last[0], unit) : String.format(Locale.ROOT, "%.1f", last[0]));
            out.put("lastDataCompareValue", String.format(Locale.ROOT, "%.1f", Math.abs(mass ? inUnitValue(diff, unit) : diff)));
            out.put("compareValueType", (int) Math.signum(Math.round(diff * 10)));
            out.put("dataList", points);
            return out;
        });

        // A report (one weighing) of the account deleted by id.
        routes.post(BASE + "deleteWgDataById", Auth.TOKEN, req -> {
            Record r = find(scale.weights, req.query("id"));
            if (r == null || r.account != req.account()) {
                throw new ApiException("E0001", "记录不存在");
            }
            scale.weights.remove(r);
            data.bodies.remove(r.id);
            return true;
        });

        // The picture of a report or share page ("...?id=<weighing>") as a base64 data URI: a
        // card with the weighing's weight, BMI and body fat drawn on it.
        routes.get("/api/puppeteer/screenshot", Auth.TOKEN, req -> {
            String url = req.query("url");
            Record r = find(scale.weights, url.substring(url.lastIndexOf("id=") + 3));
            if (r == null || r.account != req.account()) {
                throw new ApiException("E0001", "记录不存在");
            }
            java.awt.image.BufferedImage card = new java.awt.image.BufferedImage(360, 200,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = card.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, 360, 200);
            g.setColor(new java.awt.Color(0x00, 0x7D, 0x4A));
            g.drawString(format(r.checkTime, "yyyy-MM-dd HH:mm"), 20, 40);
            g.drawString("weight " + r.values.get("weight") + " kg", 20, 90);
            g.drawString("BMI " + r.values.get("bmi") + "   body fat " + r.values.get("bodyFat") + " %", 20, 140);
            g.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(card, "png", png);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray());
        });

        // Unclaimed weighings of the scale, newest first, paged by 10.
        routes.get(BASE + "getWgClaimVoPage", Auth.TOKEN, req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Record r : data.unclaimed) {
                if (r.account == req.account() && r.deviceId.equals(req.query("deviceId"))) {
                    JsonObject b = data.bodies.getOrDefault(r.id, new JsonObject());
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", Long.parseLong(r.id));
                    m.put("checkTime", r.checkTime);
                    m.put("weight", inUnit(r.num("weight"), data.unit(req.account(), r.deviceId)));
                    m.put("weightUnit", data.unit(req.account(), r.deviceId));
                    m.put("weightKg", r.values.get("weight"));
                    m.put("bfaType", b.has("bfaType") ? b.get("bfaType").getAsInt() : 0);
                    m.put("electrode", b.has("electrode") ? b.get("electrode").getAsInt() : 0);
                    m.put("impendences", str(b, "impendences"));
                    rows.add(0, m);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("pageNum", 1);
            out.put("pageSize", rows.size());
            out.put("pageTotal", 1);
            out.put("total", rows.size());
            out.put("hasNextPage", false);
            out.put("list", rows);
            return out;
        });

        // Each claimed weighing goes to the member named in it, with the values the app computed.
        routes.post(BASE + "claimWg", Auth.TOKEN, req -> {
            for (JsonElement e : req.json().getAsJsonArray("claimWgList")) {
                JsonObject b = e.getAsJsonObject();
                Record r = find(data.unclaimed, str(b, "id"));
                if (r == null || r.account != req.account()) {
                    throw new ApiException("E0001", "记录不存在");
                }
                data.unclaimed.remove(r);
                Map<String, String> v = new LinkedHashMap<>(r.values);
                for (String k : OxygenScaleEndpoints.METRICS) {
                    if (!str(b, k).isEmpty()) {
                        v.put(k, str(b, k).replace(',', '.'));
                    }
                }
                Record claimed = scale.add(scale.weights, r.account, familyId(r.account, str(b, "familyId")), r.deviceId,
                        r.serialNumber, r.checkTime, v, r.diaryJson, r.remarks);
                data.bodies.put(claimed.id, b);
            }
            return true;
        });

        routes.post(BASE + "deleteWgClaim", Auth.TOKEN, req -> {
            for (JsonElement e : req.json().getAsJsonArray("idList")) {
                Record r = find(data.unclaimed, e.getAsString());
                if (r != null && r.account == req.account()) {
                    data.unclaimed.remove(r);
                }
            }
            return true;
        });
    }

    /** The values of a posted body in the given unit, each rated 1 low, 2 standard, 3 high (0 unrated). */
    static Map<String, Object> rated(JsonObject b, int unit) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"bmi", "bodyFat", "muscle", "water", "protein", "bone", "basalMetabolism"}) {
            out.put(k, str(b, k));
        }
        for (String k : MASSES) {
            String v = str(b, k);
            out.put(k, v.isEmpty() ? "" : inUnit(Double.parseDouble(v.replace(',', '.')), unit));
        }
        for (String[] r : RATED) {
            int type = rate(str(b, r[0]), r[1].isEmpty() ? "" : str(b, r[1]));
            out.put(r[0] + "Type", type);
            out.put(r[0] + "ContentText", new String[]{"", "偏低", "标准", "偏高"}[type]);
        }
        out.put("weightUnit", unit);
        return out;
    }

    static int rate(String value, String range) {
        String[] mm = range.split("-");
        if (value.isEmpty() || mm.length != 2) {
            return 0;
        }
        double v = Double.parseDouble(value.replace(',', '.'));
        return v < Double.parseDouble(mm[0].replace(',', '.')) ? 1
                : v <= Double.parseDouble(mm[1].replace(',', '.')) ? 2 : 3;
    }

    /** Kilograms as a number in unit 0 kg, 1 斤, 2 and 3 lb. */
    static double inUnitValue(double kg, int unit) {
        return unit == 1 ? kg * 2 : unit >= 2 ? kg * 2.20462 : kg;
    }

    /** Kilograms in unit 0 kg, 1 斤 (half kilograms), 2 lb, 3 st:lb (stones and the pounds left). */
    static String inUnit(double kg, int unit) {
        double lb = kg * 2.20462;
        switch (unit) {
            case 1: return String.format(Locale.ROOT, "%.1f", kg * 2);
            case 2: return String.format(Locale.ROOT, "%.1f", lb);
            case 3: return (int) (lb / 14) + ":" + String.format(Locale.ROOT, "%.1f", lb - 14 * (int) (lb / 14));
            default: return String.format(Locale.ROOT, "%.1f", kg);
        }
    }

    private static Map<String, Object> units(Data data, Store.Account a, String deviceId) {
        int[] u = data.units.getOrDefault(a.userId + "/" + deviceId, new int[]{0, 0});
        return Map.of("weightUnit", u[0], "heightUnit", u[1]);
    }

    private static Record find(List<Record> rs, String id) {
        for (Record r : rs) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** As the LS area keys a member: the account holder (empty, "0" or its own user id) is "0". */
    private static String str(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }
}

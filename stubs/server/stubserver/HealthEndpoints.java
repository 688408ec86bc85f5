// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// Health tab and AI endpoints of the app's ApiService: manual entry of measurements
// (/api/measure/user/.../add*VirtualData), the AI dashboard statistics (getAiStatData, with the
// oximeter's vqi and the WL ECG card's rmssd and ans as their areas store them), the
// invite-code pop-up (aiPop), the health targets (aiTarget), the AI chat streamed as server-sent
// events (/api/ai/user/stream, OpenAI-style chunks with delta.reasoning_content / delta.content),
// its history (aiHistory) and the health articles. Everything is kept per account and member
// (familyId, "0" = the account holder) in HealthData; every read is computed from what is stored.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.ToDoubleFunction;

import stubserver.Routes.Auth;

public final class HealthEndpoints {

    private static final Gson GSON = new Gson();

    /** One manually entered reading: kind is "bp", "spo", "wg" or "temp". */
    public static final class Reading {
        public final String kind;
        public final long time;
        public final Map<String, Double> values = new LinkedHashMap<>();

        Reading(String kind, long time) {
            this.kind = kind;
            this.time = time;
        }

        public double v(String key) {
            Double d = values.get(key);
            return d == null ? 0 : d;
        }
    }

    /** A health target of one kind ("bp", "bpm", "spo", "wg"). */
    public static final class Target {
        public final long id;
        public final Map<String, String> values = new LinkedHashMap<>();
        public String completeDate = "";

        Target(long id) {
            this.id = id;
        }
    }

    /** One recorded chat message: messageType 1 = the member's question, 2 = the answer. */
    public static final class Message {
        public final int messageType;
        public final String reasoningContent;
        public final String content;

        Message(int messageType, String reasoningContent, String content) {
            this.messageType = messageType;
            this.reasoningContent = reasoningContent;
            this.content = content;
        }
    }

    public static final class Session {
        public final String sessionId;
        public final String owner;
        public final String title;
        public final String time;
        public final List<Message> messages = new ArrayList<>();

        Session(String sessionId, String owner, String title, String time) {
            this.sessionId = sessionId;
            this.owner = owner;
            this.title = title;
            this.time = time;
        }
    }

    public static final class Article {
        public final String id;
        public final String title;
        public final String author;
        public final String image;
        public final String url;
        public int clickNum;

        Article(String id, String title, String author, String image, String url) {
            this.id = id;
            this.title = title;
            this.author = author;
            this.image = image;
            this.url = url;
        }
    }

    /** This area's part of the Store. Keys are "userId/familyId". */
    public static final class HealthData {
        public final Map<String, List<Reading>> readings = new LinkedHashMap<>();
        public final Map<String, Map<String, Target>> targets = new LinkedHashMap<>();
        public final Map<String, Session> sessions = new LinkedHashMap<>();
        public final Set<String> inviteCodes = new HashSet<>();
        public final Set<String> activated = new HashSet<>();
        public final List<Article> articles = new ArrayList<>();

        public synchronized List<Reading> readings(String key) {
            return new ArrayList<>(readings.getOrDefault(key, List.of()));
        }

        /** Stores a reading as the manual entry does; values are field, value pairs. */
        public synchronized Reading addReading(String key, String kind, long time, Object... values) {
            Reading r = new Reading(kind, time);
            for (int i = 0; i + 1 < values.length; i += 2) {
                r.values.put((String) values[i], ((Number) values[i + 1]).doubleValue());
            }
            readings.computeIfAbsent(key, k -> new ArrayList<>()).add(r);
            return r;
        }

        /** Records an answered chat as the stream does. */
        public synchronized Session addSession(String key, String title, String time, String reasoning, String answer) {
            Session s = new Session(UUID.randomUUID().toString(), key, title, time);
            s.messages.add(new Message(2, reasoning, answer));
            sessions.put(s.sessionId, s);
            return s;
        }

        public synchronized List<Session> sessions(String key) {
            List<Session> out = new ArrayList<>();
            for (Session s : sessions.values()) {
                if (s.owner.equals(key)) {
                    out.add(s);
                }
            }
            return out;
        }

        public synchronized void addInviteCode(String code) {
            inviteCodes.add(code);
        }

        public synchronized Article addArticle(Store store, String title, String author, String url) {
            Article a = new Article(store.nextId(), title, author, "", url);
            articles.add(a);
            return a;
        }
    }

    private HealthEndpoints() {
    }

    public static HealthData data(Store store) {
        return store.part(HealthData.class, HealthData::new);
    }

    /** The key of a member's data; fails when the familyId is not the holder ("0") or one of its members. */
    public static String key(Store store, Store.Account account, String familyId) throws ApiException {
        String id = Values.member(familyId);
        if (store.rightsOf(account, id) == null) {
            throw new ApiException("E0102", "家庭成员不存在");
        }
        return account.userId + "/" + id;
    }

    static void register(Routes routes, Store store, HttpServer http) {
        HealthData data = data(store);

        // Manual entry: one reading each, checkTime "yyyy-MM-dd HH:mm".
        routes.post("/api/measure/user/bloodpressure/history/addBpVirtualData", Auth.TOKEN,
                req -> addReading(store, data, req, "bp", "systolicPressure", "diastolicPressure"));
        routes.post("/api/measure/user/spo/spo/addSpoVirtualData", Auth.TOKEN,
                req -> addReading(store, data, req, "spo", "spo", "bpm"));
        routes.post("/api/measure/user/weight/wgHistory/addWgVirtualData", Auth.TOKEN,
                req -> addReading(store, data, req, "wg", "weight", "bodyFat", "bmi"));
        routes.post("/api/measure/user/temperature/tempHistory/addTempVirtualData", Auth.TOKEN,
                req -> addReading(store, data, req, "temp", "temperature"));

        // The AI dashboard: per metric, the points of the period type (0 day, 1 week, 2 month).
        routes.get("/api/measure/user/userMeasure/getAiStatData", Auth.TOKEN, req -> {
            String familyId = req.query("familyId");
            String key = key(store, req.account(), familyId);
            return chartData(store, req.account(), familyId, data.readings(key), parseType(req.query("type")));
        });

        // Invite code: the pop-up shows until one of the stored codes is redeemed by the account.
        routes.get("/api/ai/user/aiPop/getAiPop", Auth.TOKEN, req -> {
            key(store, req.account(), req.query("familyId"));
            JsonObject o = new JsonObject();
            synchronized (data) {
                o.addProperty("isShow", !data.activated.contains(req.account().userId));
            }
            o.addProperty("title", "AI健康分析邀请码");
            o.addProperty("content", "请输入邀请码开通AI健康分析");
            return o;
        });
        routes.post("/api/ai/user/aiPop/checkAiPop", Auth.TOKEN, req -> {
            String code = req.jsonString("code").trim();
            synchronized (data) {
                if (!data.inviteCodes.remove(code)) {
                    throw new ApiException("E0601", "邀请码无效");
                }
                data.activated.add(req.account().userId);
            }
            JsonObject o = new JsonObject();
            o.addProperty("isShow", false);
            o.addProperty("title", "");
            o.addProperty("content", "");
            return o;
        });

        // Health targets.
        routes.get("/api/ai/user/aiTarget/getBpTarget", Auth.TOKEN, req -> target(store, data, req, "bp"));
        routes.get("/api/ai/user/aiTarget/getBpmTarget", Auth.TOKEN, req -> target(store, data, req, "bpm"));
        routes.get("/api/ai/user/aiTarget/getSpoTarget", Auth.TOKEN, req -> target(store, data, req, "spo"));
        routes.get("/api/ai/user/aiTarget/getWgTarget", Auth.TOKEN, req -> target(store, data, req, "wg"));
        routes.post("/api/ai/user/aiTarget/addBpTarget", Auth.TOKEN, req ->
                setTarget(store, data, req, "bp", "bpCompleteDate", "systolicPressure", "diastolicPressure"));
        routes.post("/api/ai/user/aiTarget/addBpmTarget", Auth.TOKEN, req ->
                setTarget(store, data, req, "bpm", "bpmCompleteDate", "bpm"));
        routes.post("/api/ai/user/aiTarget/addSpoTarget", Auth.TOKEN, req ->
                setTarget(store, data, req, "spo", "spoCompleteDate", "spo"));
        routes.post("/api/ai/user/aiTarget/addWgTarget", Auth.TOKEN, req ->
                setTarget(store, data, req, "wg", "wgCompleteDate", "weight", "bmi", "bodyFat"));

        // Chat history.
        routes.get("/api/ai/user/aiHistory/getSessionList", Auth.TOKEN, req -> {
            String owner = key(store, req.account(), req.query("familyId"));
            List<Map<String, String>> out = new ArrayList<>();
            synchronized (data) {
                for (Session s : data.sessions.values()) {
                    if (s.owner.equals(owner)) {
                        Map<String, String> m = new LinkedHashMap<>();
                        m.put("time", s.time);
                        m.put("title", s.title);
                        m.put("sessionId", s.sessionId);
                        out.add(0, m);
                    }
                }
            }
            return out;
        });
        routes.get("/api/ai/user/aiHistory/getMessageDetail", Auth.TOKEN, req -> {
            synchronized (data) {
                Session s = data.sessions.get(String.valueOf(req.query("sessionId")));
                if (s == null || !s.owner.startsWith(req.account().userId + "/")) {
                    throw new ApiException("E0602", "会话不存在");
                }
                return new ArrayList<>(s.messages);
            }
        });

        // Health articles: pages from 1, detail = the article's address.
        routes.post("/api/health/user/healthArticles/getHealthArticlesPage", Auth.TOKEN, req -> {
            JsonObject body = req.json();
            int pageNum = Math.max(1, body.has("pageNum") && !body.get("pageNum").isJsonNull() ? body.get("pageNum").getAsInt() : 1);
            int pageSize = Math.max(1, body.has("pageSize") && !body.get("pageSize").isJsonNull() ? body.get("pageSize").getAsInt() : 10);
            synchronized (data) {
                int total = data.articles.size();
                int from = Math.min(total, (pageNum - 1) * pageSize);
                int to = Math.min(total, from + pageSize);
                JsonArray list = new JsonArray();
                for (Article a : data.articles.subList(from, to)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", a.id);
                    o.addProperty("title", a.title);
                    o.addProperty("author", a.author);
                    o.addProperty("image", a.image);
                    o.addProperty("clickNum", a.clickNum);
                    list.add(o);
                }
                JsonObject page = new JsonObject();
                page.addProperty("pageNum", pageNum);
                page.addProperty("pageSize", pageSize);
                page.addProperty("size", to - from);
                page.addProperty("total", total);
                page.addProperty("pages", (total + pageSize - 1) / pageSize);
                page.addProperty("hasNextPage", to < total);
                page.add("list", list);
                return page;
            }
        });
        routes.get("/api/health/user/healthArticles/getHealthArticlesDetail", Auth.TOKEN, req -> {
            synchronized (data) {
                for (Article a : data.articles) {
                    if (a.id.equals(req.query("id"))) {
                        a.clickNum++;
                        return a.url;
                    }
                }
            }
            throw new ApiException("E0603", "文章不存在");
        });

        // The AI chat: a streamed text/event-stream answer, outside the JSON envelope.
        http.createContext("/api/ai/user/stream", exchange -> stream(store, data, exchange));
    }

    // ---- manual entry ----

    private static Object addReading(Store store, HealthData data, ApiRequest req, String kind, String... fields)
            throws ApiException {
        JsonObject body = req.json();
        String key = key(store, req.account(), req.jsonString("familyId"));
        Reading r = new Reading(kind, parseTime(req.jsonString("checkTime"), "yyyy-MM-dd HH:mm"));
        for (String f : fields) {
            String text = body.has(f) && !body.get(f).isJsonNull() ? body.get(f).getAsString().trim() : "";
            if (text.isEmpty()) {
                continue;
            }
            try {
                r.values.put(f, Double.parseDouble(text));
            } catch (NumberFormatException e) {
                throw new ApiException("E0400", "数值格式错误: " + f);
            }
        }
        if (!r.values.containsKey(fields[0])) {
            throw new ApiException("E0400", "缺少测量值");
        }
        synchronized (data) {
            data.readings.computeIfAbsent(key, k -> new ArrayList<>()).add(r);
        }
        return Boolean.TRUE;
    }

    private static long parseTime(String text, String pattern) throws ApiException {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
            f.setLenient(false);
            return f.parse(text).getTime();
        } catch (ParseException e) {
            throw new ApiException("E0400", "时间格式错误");
        }
    }

    private static int parseType(String type) {
        try {
            return Math.max(0, Math.min(2, Integer.parseInt(type)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- the dashboard ----

    /** The member's readings of one metric in the period: day = the day of its latest reading, week/month = the 7/30 days to today. */
    static List<Reading> inPeriod(List<Reading> all, String kind, String field, int type) {
        List<Reading> of = new ArrayList<>();
        for (Reading r : all) {
            if (r.kind.equals(kind) && r.values.containsKey(field)) {
                of.add(r);
            }
        }
        of.sort(Comparator.comparingLong(r -> r.time));
        if (of.isEmpty()) {
            return of;
        }
        long from;
        long to;
        if (type == 0) {
            from = startOfDay(of.get(of.size() - 1).time, 0);
            to = from + 86_400_000L;
        } else {
            to = startOfDay(System.currentTimeMillis(), 1);
            from = startOfDay(System.currentTimeMillis(), type == 1 ? -6 : -29);
        }
        List<Reading> out = new ArrayList<>();
        for (Reading r : of) {
            if (r.time >= from && r.time < to) {
                out.add(r);
            }
        }
        return out;
    }

    private static long startOfDay(long time, int addDays) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, addDays);
        return c.getTimeInMillis();
    }

    /** Chart points: in day mode one per reading ("HH:mm"), otherwise the average of each day ("MM/dd"). */
    static List<JsonObject> points(List<Reading> readings, int type, Map<String, ToDoubleFunction<Reading>> series) {
        Map<String, List<Reading>> groups = new TreeMap<>();
        SimpleDateFormat label = new SimpleDateFormat(type == 0 ? "HH:mm" : "MM/dd", Locale.ROOT);
        SimpleDateFormat sortKey = new SimpleDateFormat(type == 0 ? "yyyyMMddHHmm" : "yyyyMMdd", Locale.ROOT);
        int n = 0;
        for (Reading r : readings) {
            String k = sortKey.format(r.time) + (type == 0 ? String.format(Locale.ROOT, "%05d", n++) : "");
            groups.computeIfAbsent(k, x -> new ArrayList<>()).add(r);
        }
        long last = readings.isEmpty() ? 0 : readings.get(readings.size() - 1).time;
        List<JsonObject> out = new ArrayList<>();
        for (List<Reading> g : groups.values()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, ToDoubleFunction<Reading>> s : series.entrySet()) {
                o.addProperty(s.getKey(), round1(average(g, s.getValue())));
            }
            o.addProperty("dateStr", label.format(g.get(0).time));
            o.addProperty("lastDayCheckTime", last);
            out.add(o);
        }
        return out;
    }

    private static double average(List<Reading> rs, ToDoubleFunction<Reading> f) {
        double sum = 0;
        for (Reading r : rs) {
            sum += f.applyAsDouble(r);
        }
        return rs.isEmpty() ? 0 : sum / rs.size();
    }

    private static double round1(double d) {
        return Math.round(d * 10) / 10.0;
    }

    /** BMI from the entered one, else from the weight and the member's height (cm); 0 when neither is known. */
    static double bmi(Reading r, int heightCm) {
        if (r.v("bmi") > 0) {
            return r.v("bmi");
        }
        return heightCm > 0 ? r.v("weight") / Math.pow(heightCm / 100.0, 2) : 0;
    }

    private static JsonObject chartData(Store store, Store.Account account, String familyId, List<Reading> all, int type) {
        JsonObject user = userInfo(store, account, familyId);
        int height = user.get("height").getAsInt();
        JsonObject o = new JsonObject();
        List<Reading> measured = measured(store, account, familyId);
        o.addProperty("isHasMeasureData", !all.isEmpty() || !measured.isEmpty());
        o.add("userInfo", user);
        o.add("tempDataList", list(points(inPeriod(all, "temp", "temperature", type), type,
                Map.of("temperature", r -> r.v("temperature"))), null));
        Map<String, ToDoubleFunction<Reading>> bp = new LinkedHashMap<>();
        bp.put("systolicPressure", r -> r.v("systolicPressure"));
        bp.put("diastolicPressure", r -> r.v("diastolicPressure"));
        o.add("bpDataList", list(points(inPeriod(all, "bp", "systolicPressure", type), type, bp), null));
        o.add("heartRateDataList", list(points(inPeriod(all, "spo", "bpm", type), type,
                Map.of("heartRate", r -> r.v("bpm"))), null));
        o.add("spoDataList", list(points(inPeriod(all, "spo", "spo", type), type, Map.of("spo", r -> r.v("spo"))), null));
        o.add("wgDataList", list(points(inPeriod(all, "wg", "weight", type), type,
                Map.of("weight", r -> r.v("weight"))), "weight"));
        List<Reading> withBmi = new ArrayList<>();
        for (Reading r : inPeriod(all, "wg", "weight", type)) {
            if (bmi(r, height) > 0) {
                withBmi.add(r);
            }
        }
        o.add("bmiDataList", list(points(withBmi, type, Map.of("bmi", r -> bmi(r, height))), "bmi"));
        o.add("bodyFatAiDataList", list(points(inPeriod(all, "wg", "bodyFat", type), type,
                Map.of("bodyFat", r -> r.v("bodyFat"))), "bodyFat"));
        o.add("vqiDataList", list(points(inPeriod(measured, "vqi", "vqi", type), type, Map.of("vqi", r -> r.v("vqi"))), null));
        JsonArray rmssd = list(points(inPeriod(measured, "ecg", "rmssd", type), type, Map.of("rmssd", r -> r.v("rmssd"))), null);
        for (JsonElement p : rmssd) {
            p.getAsJsonObject().addProperty("colorType", EcgEndpoints.band(p.getAsJsonObject().get("rmssd").getAsDouble()));
            p.getAsJsonObject().add("rmssdRange", GSON.toJsonTree(EcgEndpoints.RMSSD_RANGE));
        }
        o.add("rmssdDataList", rmssd);
        o.add("ansDataList", list(points(inPeriod(measured, "ecg", "ans", type), type, Map.of("ans", r -> r.v("ans"))), null));
        // The stress index has no source in the app.
        o.add("stressIndexAiDataList", new JsonArray());
        return o;
    }

    /** The member's oximeter readings with a vqi and WL ECG card recordings (rmssd, ans), as their areas store them. */
    private static List<Reading> measured(Store store, Store.Account account, String familyId) {
        String member = Values.familyId(account, familyId);
        List<Reading> out = new ArrayList<>();
        for (OxygenScaleEndpoints.Record r : store.part(OxygenScaleEndpoints.Data.class, OxygenScaleEndpoints.Data::new).spo) {
            if (r.account == account && r.familyId.equals(member) && !r.values.getOrDefault("vqi", "").isEmpty()) {
                Reading v = new Reading("vqi", r.checkTime);
                v.values.put("vqi", r.num("vqi"));
                out.add(v);
            }
        }
        for (EcgEndpoints.Record r : store.part(EcgEndpoints.Data.class, EcgEndpoints.Data::new).records) {
            if (r.wl && r.userId.equals(account.userId) && r.familyId.equals(member)) {
                Reading e = new Reading("ecg", r.time);
                e.values.put("rmssd", r.rmssd);
                e.values.put("ans", r.ans);
                out.add(e);
            }
        }
        return out;
    }

    /** The points as a JSON array; with maxOf, each point also carries the axis top: the largest value plus a fifth, rounded up. */
    private static JsonArray list(List<JsonObject> points, String maxOf) {
        double max = 0;
        for (JsonObject p : points) {
            if (maxOf != null) {
                max = Math.max(max, p.get(maxOf).getAsDouble());
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject p : points) {
            if (maxOf != null) {
                p.addProperty(maxOf, String.valueOf(p.get(maxOf).getAsDouble()));
                p.addProperty("max", (int) Math.ceil(max * 1.2));
            }
            a.add(p);
        }
        return a;
    }

    private static JsonObject userInfo(Store store, Store.Account account, String familyId) {
        String nickName = account.nickName;
        String headPic = account.headPic;
        String birthday = account.birthday;
        String height = account.height;
        String phone = account.phone;
        int sex = account.sex;
        synchronized (store) {
            for (Store.FamilyMember m : account.members) {
                if (m.id.equals(familyId)) {
                    nickName = m.nickName;
                    headPic = m.headPic;
                    birthday = m.birthday;
                    height = m.height;
                    phone = m.phone;
                    sex = m.sex;
                }
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("nickName", nickName);
        u.addProperty("headPic", headPic);
        u.addProperty("sex", sex);
        u.addProperty("age", Beans.age(birthday));
        int h;
        try {
            h = (int) Math.round(Double.parseDouble(height));
        } catch (NumberFormatException | NullPointerException e) {
            h = 0;
        }
        u.addProperty("height", h);
        u.addProperty("birthday", birthday);
        u.addProperty("phone", phone);
        return u;
    }

    // ---- targets ----

    private static Object target(Store store, HealthData data, ApiRequest req, String kind) throws ApiException {
        String key = key(store, req.account(), req.query("familyId"));
        Target t;
        synchronized (data) {
            t = data.targets.getOrDefault(key, Map.of()).get(kind);
        }
        List<Reading> all = data.readings(key);
        JsonObject o = new JsonObject();
        o.addProperty("id", t == null ? 0 : t.id);
        o.addProperty("isHasTarget", t != null);
        String completeName = kind + "CompleteDate";
        o.addProperty(completeName, t == null ? "" : t.completeDate);
        switch (kind) {
            case "bp":
                targetValue(o, t, latest(all, "bp", "systolicPressure"), "systolicPressure", true);
                targetValue(o, t, latest(all, "bp", "diastolicPressure"), "diastolicPressure", true);
                break;
            case "bpm":
                targetValue(o, t, latest(all, "spo", "bpm"), "bpm", true);
                break;
            case "spo":
                targetValue(o, t, latest(all, "spo", "spo"), "spo", true);
                break;
            default:
                targetValue(o, t, latest(all, "wg", "weight"), "weight", false);
                targetValue(o, t, latest(all, "wg", "bodyFat"), "bodyFat", false);
                Reading w = latestReading(all, "wg", "weight");
                int height = userInfo(store, req.account(), req.query("familyId")).get("height").getAsInt();
                targetValue(o, t, w == null || bmi(w, height) == 0 ? null : round1(bmi(w, height)), "bmi", false);
                break;
        }
        return o;
    }

    /** Sets name (the target), nameLast (the latest reading) and nameSub (latest minus target, 0 when either is missing). */
    private static void targetValue(JsonObject o, Target t, Double last, String name, boolean integer) {
        String targetText = t == null ? null : t.values.get(name);
        double target = targetText == null || targetText.isEmpty() ? 0 : Double.parseDouble(targetText);
        double sub = last == null || target == 0 ? 0 : round1(last - target);
        if (integer) {
            o.addProperty(name, (int) Math.round(target));
            o.addProperty(name + "Last", last == null ? 0 : (int) Math.round(last));
            o.addProperty(name + "Sub", (int) Math.round(sub));
        } else {
            o.addProperty(name, targetText == null ? "" : targetText);
            o.addProperty(name + "Last", last == null ? "" : trim(last));
            o.addProperty(name + "Sub", last == null || target == 0 ? "" : trim(sub));
        }
    }

    private static String trim(double d) {
        return d == Math.rint(d) ? Long.toString((long) d) : Double.toString(round1(d));
    }

    private static Reading latestReading(List<Reading> all, String kind, String field) {
        Reading best = null;
        for (Reading r : all) {
            if (r.kind.equals(kind) && r.values.containsKey(field) && (best == null || r.time >= best.time)) {
                best = r;
            }
        }
        return best;
    }

    private static Double latest(List<Reading> all, String kind, String field) {
        Reading r = latestReading(all, kind, field);
        return r == null ? null : r.v(field);
    }

    private static Object setTarget(Store store, HealthData data, ApiRequest req, String kind, String dateField,
                                    String... fields) throws ApiException {
        JsonObject body = req.json();
        String key = key(store, req.account(), req.jsonString("familyId"));
        String date = req.jsonString(dateField);
        parseTime(date, "yyyy.MM.dd");
        synchronized (data) {
            Map<String, Target> mine = data.targets.computeIfAbsent(key, k -> new LinkedHashMap<>());
            Target old = mine.get(kind);
            long id = body.has("id") && !body.get("id").isJsonNull() ? body.get("id").getAsLong() : 0;
            if (id != 0 && (old == null || old.id != id)) {
                throw new ApiException("E0604", "目标不存在");
            }
            Target t = new Target(old != null ? old.id : Long.parseLong(store.nextId()));
            for (String f : fields) {
                String v = body.has(f) && !body.get(f).isJsonNull() ? body.get(f).getAsString().trim() : "";
                try {
                    if (!v.isEmpty()) {
                        Double.parseDouble(v);
                    }
                } catch (NumberFormatException e) {
                    throw new ApiException("E0400", "数值格式错误: " + f);
                }
                t.values.put(f, v);
            }
            t.completeDate = date;
            mine.put(kind, t);
        }
        return Boolean.TRUE;
    }

    // ---- the AI chat stream ----

    private static final String[] PERIODS = {"当日", "近7天", "近30天"};

    /** A model's answer arrives over time: the events go out paced. */
    private static final long EVENT_PAUSE_MS = 20;

    private static void stream(Store store, HealthData data, HttpExchange exchange) throws IOException {
        try (exchange) {
            exchange.getRequestBody().readAllBytes();
            Map<String, String> q = ApiRequest.parseUrlEncoded(exchange.getRequestURI().getRawQuery());
            Store.Account account = store.accountByToken(exchange.getRequestHeaders().getFirst("x-token"));
            String key;
            try {
                if (account == null) {
                    throw new ApiException("E0301", "登录已失效，请重新登录");
                }
                key = key(store, account, q.get("familyId"));
            } catch (ApiException e) {
                byte[] out = GSON.toJson(new Beans.Envelope(e.errCode(), e.errMsg(), null)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                exchange.sendResponseHeaders(401, out.length);
                exchange.getResponseBody().write(out);
                return;
            }
            int type = parseType(q.get("type"));
            String question = q.getOrDefault("userMessage", "").trim();
            String sessionId = q.getOrDefault("sessionId", "");
            if (sessionId.isEmpty()) {
                sessionId = UUID.randomUUID().toString();
            }
            List<Reading> all = data.readings(key);
            Map<String, Target> targets;
            synchronized (data) {
                targets = new LinkedHashMap<>(data.targets.getOrDefault(key, Map.of()));
            }
            int height = userInfo(store, account, q.get("familyId")).get("height").getAsInt();
            String reasoning = "正在读取" + PERIODS[type] + "的测量数据，共" + countInPeriod(all, type) + "条记录。"
                    + (question.isEmpty() ? "" : "问题：" + question + "。") + "逐项统计平均值、范围和最近一次，并与健康目标比较。";
            String answer = analysis(all, targets, type, height, question);

            exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
            exchange.getResponseHeaders().set("Cache-Control", "no-cache");
            exchange.sendResponseHeaders(200, 0);
            OutputStream os = exchange.getResponseBody();
            String id = "chatcmpl-" + sessionId;
            int index = 0;
            for (String piece : chunks(reasoning, 12)) {
                send(os, id, index++, "reasoning_content", piece);
            }
            for (String piece : chunks(answer, 12)) {
                send(os, id, index++, "content", piece);
            }
            synchronized (data) {
                Session s = data.sessions.get(sessionId);
                if (s == null) {
                    String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(System.currentTimeMillis());
                    s = new Session(sessionId, key, PERIODS[type] + "健康分析", now);
                    data.sessions.put(sessionId, s);
                }
                if (!question.isEmpty()) {
                    s.messages.add(new Message(1, "", question));
                }
                s.messages.add(new Message(2, reasoning, answer));
            }
            os.close();
        }
    }

    private static void send(OutputStream os, String id, int index, String field, String text) throws IOException {
        JsonObject delta = new JsonObject();
        delta.addProperty(field, text);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", index);
        choice.add("delta", delta);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject event = new JsonObject();
        event.addProperty("id", id);
        event.addProperty("object", "chat.completion.chunk");
        event.add("choices", choices);
        os.write(("data: " + GSON.toJson(event) + "\n\n").getBytes(StandardCharsets.UTF_8));
        os.flush();
        pause(EVENT_PAUSE_MS);
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static List<String> chunks(String text, int size) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < text.length(); i += size) {
            out.add(text.substring(i, Math.min(text.length(), i + size)));
        }
        return out;
    }

    private static int countInPeriod(List<Reading> all, int type) {
        Set<Reading> seen = new HashSet<>();
        for (String[] kf : new String[][]{{"bp", "systolicPressure"}, {"spo", "spo"}, {"wg", "weight"}, {"temp", "temperature"}}) {
            seen.addAll(inPeriod(all, kf[0], kf[1], type));
        }
        return seen.size();
    }

    /** The answer in markdown: one section per metric with readings in the period. */
    static String analysis(List<Reading> all, Map<String, Target> targets, int type, int height, String question) {
        StringBuilder sb = new StringBuilder();
        if (!question.isEmpty()) {
            sb.append("关于「").append(question).append("」，以下是依据您").append(PERIODS[type]).append("数据的分析。\n\n");
        }
        sb.append("## ").append(PERIODS[type]).append("健康分析\n\n");
        int before = sb.length();
        List<Reading> bp = inPeriod(all, "bp", "systolicPressure", type);
        if (!bp.isEmpty()) {
            Reading last = bp.get(bp.size() - 1);
            double sys = last.v("systolicPressure");
            double dia = last.v("diastolicPressure");
            sb.append("### 血压\n").append(stats(bp, "systolicPressure", "mmHg", "收缩压"))
                    .append(stats(bp, "diastolicPressure", "mmHg", "舒张压"))
                    .append("- 最近一次 ").append(trim(sys)).append("/").append(trim(dia)).append(" mmHg，")
                    .append(sys >= 140 || dia >= 90 ? "偏高" : sys < 90 || dia < 60 ? "偏低" : "在正常范围")
                    .append(targetLine(targets.get("bp"), "systolicPressure", sys, "收缩压"))
                    .append("\n\n");
        }
        List<Reading> spo = inPeriod(all, "spo", "spo", type);
        if (!spo.isEmpty()) {
            double last = spo.get(spo.size() - 1).v("spo");
            sb.append("### 血氧\n").append(stats(spo, "spo", "%", "血氧"))
                    .append("- 最近一次 ").append(trim(last)).append("%，").append(last < 95 ? "偏低" : "正常")
                    .append(targetLine(targets.get("spo"), "spo", last, "血氧")).append("\n\n");
        }
        List<Reading> bpm = inPeriod(all, "spo", "bpm", type);
        if (!bpm.isEmpty()) {
            double last = bpm.get(bpm.size() - 1).v("bpm");
            sb.append("### 心率\n").append(stats(bpm, "bpm", "次/分", "心率"))
                    .append("- 最近一次 ").append(trim(last)).append(" 次/分，")
                    .append(last > 100 ? "偏快" : last < 60 ? "偏慢" : "正常")
                    .append(targetLine(targets.get("bpm"), "bpm", last, "心率")).append("\n\n");
        }
        List<Reading> wg = inPeriod(all, "wg", "weight", type);
        if (!wg.isEmpty()) {
            Reading last = wg.get(wg.size() - 1);
            sb.append("### 体重\n").append(stats(wg, "weight", "kg", "体重"));
            double b = bmi(last, height);
            if (b > 0) {
                sb.append("- BMI ").append(trim(round1(b))).append("，")
                        .append(b < 18.5 ? "偏瘦" : b < 24 ? "正常" : b < 28 ? "超重" : "肥胖").append("\n");
            }
            sb.append("- 最近一次 ").append(trim(last.v("weight"))).append(" kg")
                    .append(targetLine(targets.get("wg"), "weight", last.v("weight"), "体重")).append("\n\n");
        }
        List<Reading> temp = inPeriod(all, "temp", "temperature", type);
        if (!temp.isEmpty()) {
            double last = temp.get(temp.size() - 1).v("temperature");
            sb.append("### 体温\n").append(stats(temp, "temperature", "℃", "体温"))
                    .append("- 最近一次 ").append(trim(last)).append(" ℃，").append(last >= 37.3 ? "发热" : "正常")
                    .append("\n\n");
        }
        if (sb.length() == before) {
            sb.append(PERIODS[type]).append("暂无测量数据，请先测量或手动录入。\n");
        }
        return sb.toString();
    }

    private static String stats(List<Reading> rs, String field, String unit, String name) {
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (Reading r : rs) {
            min = Math.min(min, r.v(field));
            max = Math.max(max, r.v(field));
        }
        return "- " + name + "：" + rs.size() + "次，平均 " + trim(round1(average(rs, r -> r.v(field)))) + " " + unit
                + "，范围 " + trim(min) + "~" + trim(max) + " " + unit + "\n";
    }

    private static String targetLine(Target t, String field, double last, String name) {
        String v = t == null ? null : t.values.get(field);
        if (v == null || v.isEmpty()) {
            return "";
        }
        double target = Double.parseDouble(v);
        double diff = round1(last - target);
        return "；" + name + "目标 " + trim(target) + "，" + (diff == 0 ? "已达到目标" : diff > 0 ? "高于目标 " + trim(diff) : "低于目标 " + trim(-diff));
    }
}

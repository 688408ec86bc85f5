// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// The T31 continuous thermometer (deviceId 25). The app publishes each reading over MQTT
// ({"sn":..,"time":<millis>,"temp":36.8} on longTemp/device/<userId>/<familyId>, and {"type":2} when
// the patch is unbound); this server runs the broker (Debian's mosquitto, started once per JVM on a
// free 127.0.0.1 port and stopped by a shutdown hook) and subscribes to longTemp/device/#, so every
// reading lands in this area's store. After each reading it publishes to longTemp/app/<userId> the
// member's highest temperature of the last hour and of the last ten days (type 1), and an alert
// (type 2) when the reading is in a band whose notice is on (37.5-38.5 low, 38.5-39 mid, 39 and above
// high) and the member had no alert within the account's interval (5-90 minutes).
// The Home data, line chart and diary are computed from the stored readings: a measuring session is
// a run of one member's readings with gaps of at most 10 minutes, ended early by {"type":2}; the
// diary lists one entry per session (its start, highest temperature, duration, feel and remarks).
// Also the developer screens' error report (/api/measure/user/appErrorLog/save), which the T31 test
// screen sends.
package stubserver;

import static stubserver.Values.format;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttClient;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import stubserver.Routes.Auth;

public final class T31Endpoints {

    /** A session ends when no reading came for this long. */
    static final long GAP = 10 * 60_000L;
    static final int[] INTERVALS = {5, 15, 30, 60, 90};
    private static final String DAY = "yyyy-MM-dd";
    private static final List<String[]> DICTIONARY = List.of(new String[][]{{"feel", "感受", "良好", "略微不舒服", "难受"}});
    private static final Gson GSON = new Gson();
    private static MqttClient subscriber;
    private static final java.util.concurrent.ExecutorService HANDLER = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stubserver-mqtt");
        t.setDaemon(true);
        return t;
    });

    /** One reading the app published. */
    public static final class Reading {
        public final String key, sn;
        public final long time;
        public final float temp;

        Reading(String key, String sn, long time, float temp) {
            this.key = key;
            this.sn = sn;
            this.time = time;
            this.temp = temp;
        }
    }

    /** A measuring session of one member: a run of readings, with the diary written for it. */
    public static final class Session {
        public final String id, key, sn;
        public final long start;
        public volatile long last;
        public volatile float highest;
        public volatile boolean ended;
        public volatile String diaryJson = "", remarks = "";

        Session(String id, String key, String sn, long start, float temp) {
            this.id = id;
            this.key = key;
            this.sn = sn;
            this.start = this.last = start;
            this.highest = temp;
        }

        boolean measuring(long now) {
            return !ended && now - last <= GAP;
        }
    }

    /** An alarm band setting of an account (type 0 low, 1 mid, 2 high), as the app posts it. */
    public static final class Setting {
        public int deviceId = 25, type, notice = 1, noticeRing = 1, noticeShake = 1;
    }

    /** This area's part of the Store. Keys are "userId/familyId". */
    public static final class T31Data {
        public final List<Reading> readings = new ArrayList<>();
        public final List<Session> sessions = new ArrayList<>();
        public final Map<String, Setting[]> settings = new HashMap<>();
        public final Map<String, Integer> intervals = new HashMap<>();
        public final Map<String, Long> lastAlert = new HashMap<>();
        /** Each alert published, as {key, temp, time}. */
        public final List<Object[]> alerts = new ArrayList<>();
        /** The developer screen's error reports: {userId, errorMsg, phoneBrand, phoneModel}. */
        public final List<String[]> errorLogs = new ArrayList<>();

        public synchronized List<Reading> readings(String key) {
            List<Reading> out = new ArrayList<>();
            for (Reading r : readings) {
                if (r.key.equals(key)) out.add(r);
            }
            return out;
        }

        public synchronized List<Session> sessions(String key) {
            List<Session> out = new ArrayList<>();
            for (Session s : sessions) {
                if (s.key.equals(key)) out.add(s);
            }
            return out;
        }

        public synchronized Setting[] settings(String userId) {
            return settings.computeIfAbsent(userId, k -> {
                Setting[] s = new Setting[3];
                for (int i = 0; i < 3; i++) {
                    s[i] = new Setting();
                    s[i].type = i;
                }
                return s;
            });
        }

        public synchronized int interval(String userId) {
            return intervals.getOrDefault(userId, 5);
        }

        /** Stores a reading, extending the member's session or starting one; returns the reading. */
        public synchronized Reading add(String key, String sn, long time, float temp, Store store) {
            Reading r = new Reading(key, sn, time, temp);
            readings.add(r);
            Session s = latest(key);
            if (s != null && !s.ended && time - s.last <= GAP && time >= s.start) {
                s.last = Math.max(s.last, time);
                s.highest = Math.max(s.highest, temp);
            } else {
                sessions.add(new Session(store.nextId(), key, sn, time, temp));
            }
            return r;
        }

        public synchronized Session latest(String key) {
            List<Session> of = sessions(key);
            return of.isEmpty() ? null : of.get(of.size() - 1);
        }

        synchronized Session byId(String id) throws ApiException {
            for (Session s : sessions) {
                if (s.id.equals(id)) return s;
            }
            throw new ApiException("E0404", "记录不存在");
        }

        /** The alarm band of a temperature, or -1 below 37.5. */
        static int band(float temp) {
            return temp >= 39f ? 2 : temp >= 38.5f ? 1 : temp >= 37.5f ? 0 : -1;
        }

        /** True when this reading raises an alert: its band's notice is on and the interval has passed. */
        synchronized boolean alert(String userId, Reading r) {
            int band = band(r.temp);
            if (band < 0 || settings(userId)[band].notice != 1) return false;
            Long last = lastAlert.get(r.key);
            if (last != null && r.time - last < interval(userId) * 60_000L) return false;
            lastAlert.put(r.key, r.time);
            alerts.add(new Object[]{r.key, r.temp, r.time});
            return true;
        }
    }

    private T31Endpoints() {
    }

    public static T31Data data(Store store) {
        return store.part(T31Data.class, T31Data::new);
    }

    static void register(Routes routes, Store store) {
        T31Data data = data(store);
        listen(store, data);
        String base = "/api/measure/user/userLongTemp/";
        routes.get(base + "getHomeTempData", Auth.TOKEN, req -> {
            String key = HealthEndpoints.key(store, req.account(), req.query("familyId"));
            long now = System.currentTimeMillis();
            Session s = data.latest(key);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("productImg", "");
            m.put("continueTime", s != null && s.measuring(now) ? (now - s.start) / 1000 : 0);
            m.put("status", s != null && s.measuring(now) ? 0 : 1);
            m.put("hour1", highest(data.readings(key), now - 3_600_000L));
            m.put("day10", highest(data.readings(key), now - 10 * 86_400_000L));
            m.put("userLongTempSetting", data.settings(req.account().userId));
            m.put("intervalMinute", data.interval(req.account().userId));
            m.put("tempList", points(data.readings(key), now - 600_000L));
            m.put("type", 0);
            return m;
        });
        // type: 0 the last 10 minutes, 1 3 hours, 2 8 hours, 3 12 hours, 4 24 hours.
        routes.get(base + "getHomeLineChart", Auth.TOKEN, req -> {
            String key = HealthEndpoints.key(store, req.account(), req.query("familyId"));
            int type = parse(req.query("type"));
            long[] spans = {10, 180, 480, 720, 1440};
            if (type < 0 || type >= spans.length) throw new ApiException("E0001", "参数错误");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tempList", points(data.readings(key), System.currentTimeMillis() - spans[type] * 60_000L));
            m.put("type", type);
            return m;
        });
        routes.get(base + "getDiaryDay", Auth.TOKEN, req -> {
            String key = HealthEndpoints.key(store, req.account(), req.query("familyId"));
            List<Object> out = new ArrayList<>();
            for (Session s : data.sessions(key)) {
                if (format(s.start, DAY).equals(req.query("day"))) out.add(entry(store, req.account(), s));
            }
            return out;
        });
        // The other sessions of the same member on the day of the given one.
        routes.get(base + "otherDiaryDay", Auth.TOKEN, req -> {
            Session given = data.byId(req.query("id"));
            mine(req, given);
            List<Object> out = new ArrayList<>();
            for (Session s : data.sessions(given.key)) {
                if (s != given && format(s.start, DAY).equals(format(given.start, DAY))) out.add(entry(store, req.account(), s));
            }
            return out;
        });
        // Every day of the month ("MM-dd"), green when measured, with the feel of its latest diary.
        routes.get(base + "getDiaryMonth", Auth.TOKEN, req -> {
            String key = HealthEndpoints.key(store, req.account(), req.query("familyId"));
            return BloodPressureEndpoints.diaryMonth(req.query("month"), data.sessions(key).stream().map(s -> new AbstractMap.SimpleEntry<Long, String>(s.start, s.diaryJson)).toList());
        });
        routes.get(base + "getDiaryDict", Auth.TOKEN, req -> BloodPressureEndpoints.dictionary(DICTIONARY, ""));
        routes.post(base + "updateDiary", Auth.TOKEN, req -> {
            Session s = data.byId(req.jsonString("id"));
            mine(req, s);
            s.diaryJson = req.jsonString("diaryJson");
            s.remarks = req.jsonString("remarks");
            return Boolean.TRUE;
        });
        // The sessions of a date range as an HTML page and a PDF, served by the measurement socket.
        routes.get(base + "getDiaryExportUrl", Auth.TOKEN, req -> {
            String key = HealthEndpoints.key(store, req.account(), req.query("familyId"));
            long from = parseDay(req.query("startTime")).getTimeInMillis();
            Calendar end = parseDay(req.query("endTime"));
            end.add(Calendar.DAY_OF_MONTH, 1);
            List<String> lines = new ArrayList<>();
            for (Session s : data.sessions(key)) {
                if (s.start >= from && s.start < end.getTimeInMillis()) {
                    lines.add(format(s.start, "yyyy-MM-dd HH:mm") + "  " + duration(s.last - s.start) + "  max " + s.highest + " C  " + s.remarks);
                }
            }
            String title = "T31 temperature diary " + req.query("startTime") + " - " + req.query("endTime");
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><ul>");
            lines.forEach(l -> html.append("<li>").append(l).append("</li>"));
            BloodPressureEndpoints.BpData files = store.part(BloodPressureEndpoints.BpData.class, BloodPressureEndpoints.BpData::new);
            String token = UUID.randomUUID().toString().replace("-", "");
            files.files.put(token + ".html", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
            files.files.put(token + ".pdf", BloodPressureEndpoints.pdf(title, lines));
            String url = "http://127.0.0.1:" + files.socket.port() + "/export/" + token;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("htmlUrl", url + ".html");
            out.put("pdfFiledName", "t31_diary_" + req.query("startTime") + "_" + req.query("endTime") + ".pdf");
            out.put("pdfUrl", url + ".pdf");
            return out;
        });
        // One band's notice, ring and shake; the answer is the account's three settings.
        routes.post("/api/measure/user/userLongTempSetting/update", Auth.TOKEN, req -> {
            JsonObject b = req.json();
            int type = b.has("type") ? b.get("type").getAsInt() : -1;
            if (type < 0 || type > 2) throw new ApiException("E0001", "参数错误");
            Setting[] all = data.settings(req.account().userId);
            synchronized (data) {
                all[type].notice = flag(b, "notice");
                all[type].noticeRing = flag(b, "noticeRing");
                all[type].noticeShake = flag(b, "noticeShake");
            }
            return all;
        });
        routes.post("/api/measure/user/userLongTempSetting/updateInterval", Auth.TOKEN, req -> {
            JsonElement e = req.json().get("intervalMinute");
            int minutes = e == null || e.isJsonNull() ? 0 : e.getAsInt();
            if (java.util.Arrays.stream(INTERVALS).noneMatch(i -> i == minutes)) throw new ApiException("E0001", "参数错误");
            synchronized (data) {
                data.intervals.put(req.account().userId, minutes);
            }
            return Boolean.TRUE;
        });
        // The developer screens' error report.
        routes.post("/api/measure/user/appErrorLog/save", Auth.TOKEN, req -> {
            String msg = req.jsonString("errorMsg");
            if (msg.isEmpty()) throw new ApiException("E0001", "参数错误");
            synchronized (data) {
                data.errorLogs.add(new String[]{req.account().userId, msg, req.jsonString("phoneBrand"), req.jsonString("phoneModel")});
            }
            return Boolean.TRUE;
        });
    }

    /** The broker's address ("tcp://127.0.0.1:<port>"), starting it on first use in this JVM. */
    public static synchronized String brokerUri() {
        String uri = System.getProperty("stubserver.mqtt");
        if (uri != null) return uri;
        try {
            int port;
            try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
                port = s.getLocalPort();
            }
            File conf = File.createTempFile("mosquitto", ".conf");
            conf.deleteOnExit();
            Files.writeString(conf.toPath(), "listener " + port + " 127.0.0.1\nallow_anonymous true\n");
            String exe = new File("/usr/sbin/mosquitto").canExecute() ? "/usr/sbin/mosquitto" : "mosquitto";
            Process broker = new ProcessBuilder(exe, "-c", conf.getPath()).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
            long end = System.nanoTime() + 10_000_000_000L;
            while (true) {
                try (Socket probe = new Socket("127.0.0.1", port)) {
                    break;
                } catch (IOException notYet) {
                    if (!broker.isAlive() || System.nanoTime() > end) {
                        throw new IllegalStateException("mosquitto did not start on port " + port);
                    }
                    Thread.sleep(20);
                }
            }
            uri = "tcp://127.0.0.1:" + port;
            System.setProperty("stubserver.mqtt", uri);
            return uri;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start mosquitto (Debian package mosquitto)", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** Subscribes this server's store to the app's readings; a newer server replaces the older one's subscriber. */
    private static synchronized void listen(Store store, T31Data data) {
        try {
            if (subscriber != null) {
                MqttClient old = subscriber;
                subscriber = null;
                if (old.isConnected()) old.disconnect();
                old.close();
            }
            MqttClient client = new MqttClient(brokerUri(), "stubserver-" + UUID.randomUUID(), new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void disconnected(MqttDisconnectResponse response) {
                }

                @Override
                public void mqttErrorOccurred(MqttException e) {
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    // Handled off Paho's callback thread: a publish waits for that thread to complete it.
                    String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
                    HANDLER.execute(() -> {
                        try {
                            arrived(client, store, data, topic, payload);
                        } catch (RuntimeException | MqttException e) {
                            e.printStackTrace();
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttToken token) {
                }

                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                }

                @Override
                public void authPacketArrived(int reasonCode, MqttProperties properties) {
                }
            });
            MqttConnectionOptions options = new MqttConnectionOptions();
            options.setCleanStart(true);
            client.connect(options);
            client.subscribe("longTemp/device/#", 1);
            subscriber = client;
        } catch (MqttException e) {
            throw new IllegalStateException("cannot subscribe to the broker", e);
        }
    }

    /** One message on longTemp/device/<userId>/<familyId>: a reading, or {"type":2} (patch unbound). */
    static void arrived(MqttClient client, Store store, T31Data data, String topic, String payload) throws MqttException {
        String[] parts = topic.split("/");
        if (parts.length != 4) return;
        String userId = parts[2], key = userId + "/" + parts[3];
        JsonObject o = JsonParser.parseString(payload).getAsJsonObject();
        if (o.has("type")) {
            if (o.get("type").getAsInt() == 2) {
                Session s = data.latest(key);
                if (s != null) s.ended = true;
            }
            return;
        }
        Reading r = data.add(key, o.get("sn").getAsString(), o.get("time").getAsLong(), o.get("temp").getAsFloat(), store);
        boolean alert = data.alert(userId, r);
        long now = System.currentTimeMillis();
        List<Reading> all = data.readings(key);
        publish(client, userId, 1, highest(all, now - 3_600_000L), highest(all, now - 10 * 86_400_000L), parts[3], r);
        if (alert) {
            publish(client, userId, 2, 0, 0, parts[3], r);
        }
    }

    private static void publish(MqttClient client, String userId, int type, float hour1, float day10, String familyId, Reading r)
            throws MqttException {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("hour1", hour1);
        d.put("day10", day10);
        d.put("familyId", parse(familyId));
        d.put("temp", r.temp);
        d.put("time", r.time);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("data", d);
        MqttMessage message = new MqttMessage(GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
        message.setQos(0);
        client.publish("longTemp/app/" + userId, message);
    }

    private static float highest(List<Reading> rs, long since) {
        float max = 0;
        for (Reading r : rs) {
            if (r.time >= since) max = Math.max(max, r.temp);
        }
        return max;
    }

    private static List<Map<String, Object>> points(List<Reading> rs, long since) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Reading r : rs) {
            if (r.time >= since) out.add(Map.of("time", r.time, "temp", r.temp));
        }
        return out;
    }

    private static Map<String, Object> entry(Store store, Store.Account a, Session s) {
        Map<String, Object> m = new LinkedHashMap<>();
        String familyId = s.key.substring(s.key.indexOf('/') + 1);
        m.put("checkTime", s.start);
        m.put("id", Long.parseLong(s.id));
        m.put("headPic", a.headPic);
        m.put("nickName", a.nickName);
        m.put("sex", a.sex);
        for (Store.FamilyMember f : a.members) {
            if (f.id.equals(familyId)) {
                m.put("headPic", f.headPic);
                m.put("nickName", f.nickName);
                m.put("sex", f.sex);
            }
        }
        m.put("temperature", s.highest);
        m.put("continueTime", duration(s.last - s.start));
        m.put("status", s.measuring(System.currentTimeMillis()) ? 0 : 1);
        m.put("remarks", s.remarks);
        m.put("diaryList", BloodPressureEndpoints.dictionary(DICTIONARY, s.diaryJson));
        return m;
    }

    private static void mine(ApiRequest req, Session s) throws ApiException {
        if (!s.key.startsWith(req.account().userId + "/")) throw new ApiException("E0404", "记录不存在");
    }

    private static int flag(JsonObject b, String name) {
        return b.has(name) && !b.get(name).isJsonNull() && b.get(name).getAsInt() == 1 ? 1 : 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String duration(long millis) {
        long s = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    private static Calendar parseDay(String day) throws ApiException {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(DAY, Locale.ROOT).parse(day));
        } catch (ParseException | NullPointerException e) {
            throw new ApiException("E0001", "参数错误");
        }
        return c;
    }
}

// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// Device endpoints of the app's ApiService: the device catalogue (categories and models), binding a
// device by its serial number to an account's family member, the account's bound devices (one entry
// per model, with every serial bound of it), unbinding, whether a model is bound, reminders and
// device recommendations. The data lives in DevicesEndpoints.Data, which other areas read with
// store.part(DevicesEndpoints.Data.class, DevicesEndpoints.Data::new).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Routes.Auth;

/**
 * Serves the device, reminder and recommendation routes from one in-memory Data object that
 * register gets from the store, so each handler registered here reads and changes the same
 * catalogue, bindings and reminders. Data's methods are synchronized and hand back new lists,
 * while handlers set fields of the Binding and Reminder objects they get back directly. Handlers
 * copy models, reminders and recommendations into the bean classes' JSON shapes, and refuse a
 * request by throwing ApiException with a code and a message.
 */
public final class DevicesEndpoints {

    private DevicesEndpoints() {
    }

    /** A catalogue tab (the app's DevicesTabDataBean). */
    public static final class Category {
        public final String id;
        public final String name;
        public final String type;
        public volatile String imgUrl = "";

        Category(String id, String name, String type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }
    }

    /** A device model of the catalogue; id is the app's deviceId ("3" is the Wi-Fi monitor of FuXinPeiWang). */
    public static final class Model {
        public final String id;
        public final int categoryId;
        public final String type;
        public final String name;
        public volatile String code;
        public volatile String imgUrl = "";
        public volatile String measureImg = "";
        public volatile String networkImg = "";
        public volatile String initNetDesc = "";

        Model(String id, int categoryId, String type, String name) {
            this.id = id;
            this.categoryId = categoryId;
            this.type = type;
            this.name = name;
            this.code = name;
        }
    }

    /** One device (serial number) bound to an account, for one of its family members. */
    public static final class Binding {
        public final String userId;
        public final String deviceId;
        public final String sn;
        public volatile String familyId;
        public volatile int bloodSugarUnitType = 1;
        public final long createdTime = System.currentTimeMillis();

        Binding(String userId, String deviceId, String sn, String familyId) {
            this.userId = userId;
            this.deviceId = deviceId;
            this.sn = sn;
            this.familyId = familyId;
        }
    }

    /** A daily reminder of a family member; remindType "1" measuring, "2" medication. */
    public static final class Reminder {
        public final String id;
        public final String userId;
        public final String familyId;
        public final String remindType;
        public volatile String remindTime;
        public volatile String remindContent;

        Reminder(String id, String userId, String familyId, String remindType, String remindTime, String remindContent) {
            this.id = id;
            this.userId = userId;
            this.familyId = familyId;
            this.remindType = remindType;
            this.remindTime = remindTime;
            this.remindContent = remindContent;
        }
    }

    /** A device offered on the Recommend tab and on a page of a category without device page. */
    public static final class Recommendation {
        public final int categoryId;
        public final String name;
        public final double price;
        public volatile String illustrate = "";
        public volatile String imgUrl = "";
        public volatile String jumpUrl = "";

        Recommendation(int categoryId, String name, double price) {
            this.categoryId = categoryId;
            this.name = name;
            this.price = price;
        }
    }

    /** The devices area's store. */
    public static final class Data {
        private final java.util.concurrent.atomic.AtomicLong ids = new java.util.concurrent.atomic.AtomicLong(5000);
        private final Map<String, Category> categories = new LinkedHashMap<>();
        private final Map<String, Model> models = new LinkedHashMap<>();
        private final List<Binding> bindings = new ArrayList<>();
        private final List<Reminder> reminders = new ArrayList<>();
        /** Suggested reminders, [0] measuring and [1] medication, as the add-reminder screen reads them. */
        public final List<Reminder> defaultReminders = new ArrayList<>();
        private final List<Recommendation> recommendations = new ArrayList<>();

        public Data() {
            String[][] cats = {{"1", "血压计", "bp"}, {"2", "体温计", "temp"}, {"3", "体重秤", "wgs"},
                    {"4", "血糖仪", "bs"}, {"5", "血氧仪", "spo"}, {"6", "心电仪", "ecg"}, {"7", "胎心仪", "fh"},
                    {"8", "雾化器", "at"}, {"9", "手表", "watch"}, {"10", "睡眠监测", "monitor"}};
            for (String[] c : cats) {
                addCategory(c[0], c[1], c[2]);
            }
            // The app's device ids and the bind screen each one opens (DeviceListsActivity).
            Object[][] devs = {{"1", 1, "WiFi血压计"}, {"2", 2, "CFT308"}, {"3", 1, "WiFi血压计B"}, {"4", 1, "WiFi血压计C"},
                    {"5", 1, "NB血压计"}, {"6", 2, "NB体温计"}, {"7", 5, "血氧仪"}, {"8", 1, "蓝牙血压计"},
                    {"9", 1, "蓝牙WiFi血压计"}, {"10", 1, "动态血压计"}, {"11", 3, "体脂秤"}, {"12", 2, "TS42B"},
                    {"13", 4, "MediTouch"}, {"14", 6, "MD100"}, {"16", 2, "FDIR"}, {"17", 7, "FHR"},
                    {"18", 6, "WL ECG"}, {"19", 3, "FG体脂秤"}, {"22", 8, "雾化器"}, {"23", 9, "血压手表"},
                    {"24", 10, "睡眠监测仪"}, {"25", 2, "T31体温贴"}};
            for (Object[] d : devs) {
                addModel((String) d[0], (Integer) d[1], (String) d[2]);
            }
            // A catalogue row shows the model's code; a device push names its model by it (MainActivity's snName).
            for (String[] c : new String[][]{{"1", "A680"}, {"5", "BP7SM"}, {"9", "FW240"}, {"23", "BPW2"}}) {
                models.get(c[0]).code = c[1];
            }
            defaultReminders.add(new Reminder("", "", "", "1", "08:00", "该测量了，请按时测量"));
            defaultReminders.add(new Reminder("", "", "", "2", "09:00", "该用药了，请按时用药"));
        }

        public synchronized Category addCategory(String id, String name, String type) {
            Category c = new Category(id, name, type);
            categories.put(id, c);
            return c;
        }

        /** Adds (or replaces) a model; its type is its category's. */
        public synchronized Model addModel(String id, int categoryId, String name) {
            Category c = categories.get(Integer.toString(categoryId));
            Model m = new Model(id, categoryId, c == null ? "" : c.type, name);
            models.put(id, m);
            return m;
        }

        public synchronized Model model(String deviceId) {
            return models.get(deviceId);
        }

        public synchronized List<Category> categories() {
            return new ArrayList<>(categories.values());
        }

        public synchronized List<Model> models(int categoryId) {
            List<Model> out = new ArrayList<>();
            for (Model m : models.values()) {
                if (m.categoryId == categoryId) {
                    out.add(m);
                }
            }
            return out;
        }

        /** Binds sn (of model deviceId) to the account for familyId; rebinding one's own sn moves it. */
        public synchronized Binding bind(Store.Account account, String familyId, String deviceId, String sn) throws ApiException {
            if (model(deviceId) == null) {
                throw new ApiException("E0201", "设备不存在");
            }
            if (sn == null || sn.isEmpty()) {
                throw new ApiException("E0202", "设备序列号不能为空");
            }
            Binding held = bindingBySn(sn);
            if (held != null && !held.userId.equals(account.userId)) {
                throw new ApiException("E0203", "该设备已被其他用户绑定");
            }
            if (held != null) {
                bindings.remove(held);
            }
            Binding b = new Binding(account.userId, deviceId, sn, familyId);
            bindings.add(b);
            return b;
        }

        /** Removes the account's binding of sn; false when the account has none. */
        public synchronized boolean unbind(Store.Account account, String sn) {
            Binding b = bindingBySn(sn);
            return b != null && b.userId.equals(account.userId) && bindings.remove(b);
        }

        public synchronized Binding bindingBySn(String sn) {
            for (Binding b : bindings) {
                if (b.sn.equals(sn)) {
                    return b;
                }
            }
            return null;
        }

        /** The account's bindings, oldest first. */
        public synchronized List<Binding> bindings(Store.Account account) {
            List<Binding> out = new ArrayList<>();
            for (Binding b : bindings) {
                if (b.userId.equals(account.userId)) {
                    out.add(b);
                }
            }
            return out;
        }

        public synchronized boolean isBound(Store.Account account, String deviceId) {
            for (Binding b : bindings(account)) {
                if (b.deviceId.equals(deviceId)) {
                    return true;
                }
            }
            return false;
        }

        public synchronized Reminder addReminder(Store.Account account, String familyId, String remindType,
                                                 String remindTime, String remindContent) {
            Reminder r = new Reminder(Long.toString(ids.incrementAndGet()), account.userId, familyId, remindType, remindTime, remindContent);
            reminders.add(r);
            return r;
        }

        /** The member's reminders of one type, by time; remindType "3" means every type. */
        public synchronized List<Reminder> reminders(Store.Account account, String familyId, String remindType) {
            List<Reminder> out = new ArrayList<>();
            for (Reminder r : reminders) {
                if (r.userId.equals(account.userId) && r.familyId.equals(familyId)
                        && ("3".equals(remindType) || r.remindType.equals(remindType))) {
                    out.add(r);
                }
            }
            out.sort((a, b) -> a.remindTime.compareTo(b.remindTime));
            return out;
        }

        public synchronized Reminder reminder(Store.Account account, String id) {
            for (Reminder r : reminders) {
                if (r.id.equals(id) && r.userId.equals(account.userId)) {
                    return r;
                }
            }
            return null;
        }

        synchronized boolean removeReminder(Reminder r) {
            return reminders.remove(r);
        }

        public synchronized Recommendation addRecommendation(int categoryId, String name, double price) {
            Recommendation r = new Recommendation(categoryId, name, price);
            recommendations.add(r);
            return r;
        }

        /** Recommendations of one category, or of all when categoryId is empty. */
        public synchronized List<Recommendation> recommendations(String categoryId) {
            List<Recommendation> out = new ArrayList<>();
            for (Recommendation r : recommendations) {
                if (categoryId == null || categoryId.isEmpty() || Integer.toString(r.categoryId).equals(categoryId)) {
                    out.add(r);
                }
            }
            return out;
        }
    }

    // JSON shapes (field names of the app's beans).

    static final class TabBean {
        String id, imgUrl, name, type;
        long createdTime, updatedTime;
        int version;
    }

    /** The app's DevicesControllerDataBean. */
    static final class DeviceBean {
        int categoryId, version, delStatus, dataStatus, bloodSugarUnitType = 1, sex;
        String categoryName = "", code, connectType = "", id, imgUrl, measureImg, name, networkImg, initNetType = "",
                fetchDataType = "", networkType = "", sn = "", type, initNetDesc;
        long createdTime, updatedTime;
        boolean isBinding;
        List<String> serialNumbers = new ArrayList<>();

        static DeviceBean of(Model m, Category c) {
            DeviceBean b = new DeviceBean();
            b.categoryId = m.categoryId;
            b.categoryName = c == null ? "" : c.name;
            b.code = m.code;
            b.id = m.id;
            b.imgUrl = m.imgUrl;
            b.measureImg = m.measureImg;
            b.name = m.name;
            b.networkImg = m.networkImg;
            b.type = m.type;
            b.initNetDesc = m.initNetDesc;
            return b;
        }
    }

    static final class ReminderBean {
        String id, remindTime, examineTime = "", examineContent = "", remindContent, remindType, familyId;
    }

    static final class RecommendBean {
        String name, imgUrl, illustrate, rule = "", jumpUrl;
        double price;
        int categoryId;
    }

    static final class RecommendPage {
        int pageNum, pageSize, pageTotal, total;
        boolean hasNextPage;
        List<RecommendBean> list = new ArrayList<>();
    }

    static void register(Routes routes, Store store) {
        Data data = store.part(Data.class, Data::new);

        // getDevicesTabList -> the catalogue's categories.
        routes.post("/api/device/user/deviceCategory/getList", Auth.TOKEN, req -> {
            List<TabBean> out = new ArrayList<>();
            for (Category c : data.categories()) {
                TabBean t = new TabBean();
                t.id = c.id;
                t.name = c.name;
                t.type = c.type;
                t.imgUrl = c.imgUrl;
                out.add(t);
            }
            return out;
        });

        // getDevicesList?categoryId= -> the category's models, isBinding when the account has one bound.
        routes.post("/api/device/user/device/getList", Auth.TOKEN, req -> {
            List<DeviceBean> out = new ArrayList<>();
            int categoryId = parseInt(req.query("categoryId"));
            for (Model m : data.models(categoryId)) {
                DeviceBean b = DeviceBean.of(m, data.categories.get(Integer.toString(m.categoryId)));
                b.isBinding = data.isBound(req.account(), m.id);
                out.add(b);
            }
            return out;
        });

        // getDevicesControllorList?userId= -> the account's bound devices, one entry per model in
        // the order first bound, sn the latest serial bound of it and serialNumbers all of them.
        routes.post("/api/device/user/userDevice/getList", Auth.TOKEN, req -> {
            Store.Account account = req.account();
            if (!account.userId.equals(req.query("userId"))) {
                throw new ApiException("E0204", "用户不存在");
            }
            Map<String, DeviceBean> byModel = new LinkedHashMap<>();
            for (Binding b : data.bindings(account)) {
                DeviceBean bean = byModel.get(b.deviceId);
                if (bean == null) {
                    Model m = data.model(b.deviceId);
                    bean = DeviceBean.of(m, data.categories.get(Integer.toString(m.categoryId)));
                    bean.isBinding = true;
                    bean.createdTime = b.createdTime;
                    byModel.put(b.deviceId, bean);
                }
                bean.sn = b.sn;
                bean.bloodSugarUnitType = b.bloodSugarUnitType;
                bean.updatedTime = b.createdTime;
                bean.serialNumbers.add(b.sn);
            }
            return new ArrayList<>(byModel.values());
        });

        // isDeviceExist?deviceId= -> whether the account has this model bound.
        routes.get("/api/device/user/userDevice/isDeviceExist", Auth.TOKEN,
                req -> data.isBound(req.account(), req.query("deviceId")));

        // addDevices?deviceId=&sn=&familyId=[&bloodSugarUnitType=] -> Boolean: true when the member
        // has no measuring reminder yet, so the app offers to add one.
        routes.post("/api/device/user/userDevice/add", Auth.TOKEN, req -> {
            String familyId = req.query("familyId") == null ? "0" : req.query("familyId");
            Binding b = data.bind(req.account(), familyId, req.query("deviceId"), req.query("sn"));
            if (req.query("bloodSugarUnitType") != null) {
                b.bloodSugarUnitType = parseInt(req.query("bloodSugarUnitType"));
            }
            return data.reminders(req.account(), familyId, "1").isEmpty();
        });

        // disBindDevices?sn= -> unbinds the account's device.
        routes.post("/api/device/user/userDevice/delete", Auth.TOKEN, req -> {
            if (!data.unbind(req.account(), req.query("sn"))) {
                throw new ApiException("E0205", "设备未绑定");
            }
            return null;
        });

        // getDeviceRecommend: RecommedDeviceData body (categoryId "" = all, pageNum from 1, pageSize).
        routes.post("/api/device/user/deviceRecommend/getDeviceRecommendPage", Auth.TOKEN, req -> {
            List<Recommendation> all = data.recommendations(req.jsonString("categoryId"));
            RecommendPage page = new RecommendPage();
            page.pageNum = Math.max(1, parseInt(req.jsonString("pageNum")));
            page.pageSize = Math.max(1, parseInt(req.jsonString("pageSize")));
            page.total = all.size();
            page.pageTotal = (all.size() + page.pageSize - 1) / page.pageSize;
            page.hasNextPage = page.pageNum < page.pageTotal;
            int from = Math.min(all.size(), (page.pageNum - 1) * page.pageSize);
            for (Recommendation r : all.subList(from, Math.min(all.size(), from + page.pageSize))) {
                RecommendBean b = new RecommendBean();
                b.name = r.name;
                b.price = r.price;
                b.categoryId = r.categoryId;
                b.illustrate = r.illustrate;
                b.imgUrl = r.imgUrl;
                b.jumpUrl = r.jumpUrl;
                page.list.add(b);
            }
            return page;
        });

        // getRemindList?familyId=&remindType= -> the member's reminders.
        routes.post("/api/health/user/remind/getRemindList", Auth.TOKEN, req -> {
            List<ReminderBean> out = new ArrayList<>();
            for (Reminder r : data.reminders(req.account(), req.query("familyId"), req.query("remindType"))) {
                out.add(bean(r));
            }
            return out;
        });

        // getRemindListDefault?remindType= -> the suggested reminders ("3" = all of them).
        routes.post("/api/health/user/remind/getRemindListDefault", Auth.TOKEN, req -> {
            List<ReminderBean> out = new ArrayList<>();
            for (Reminder r : data.defaultReminders) {
                if ("3".equals(req.query("remindType")) || r.remindType.equals(req.query("remindType"))) {
                    ReminderBean b = bean(r);
                    b.id = null;
                    b.familyId = null;
                    out.add(b);
                }
            }
            return out;
        });

        // addRemind: AddRemindData body -> Boolean.
        routes.post("/api/health/user/remind/addRemind", Auth.TOKEN, req -> {
            String time = req.jsonString("remindTime");
            if (!time.matches("\\d{2}:\\d{2}")) {
                throw new ApiException("E0206", "提醒时间格式错误");
            }
            data.addReminder(req.account(), req.jsonString("familyId"), req.jsonString("remindType"),
                    time, req.jsonString("remindContent"));
            return Boolean.TRUE;
        });

        // updateRemind: UpdateRemindData body (id, remindTime, remindContent) -> Boolean.
        routes.post("/api/health/user/remind/updateRemind", Auth.TOKEN, req -> {
            Reminder r = data.reminder(req.account(), req.jsonString("id"));
            if (r == null) {
                throw new ApiException("E0207", "提醒不存在");
            }
            r.remindTime = req.jsonString("remindTime");
            r.remindContent = req.jsonString("remindContent");
            return Boolean.TRUE;
        });

        // deleteRemind?id= -> Boolean.
        routes.post("/api/health/user/remind/deleteRemind", Auth.TOKEN, req -> {
            Reminder r = data.reminder(req.account(), req.query("id"));
            if (r == null) {
                throw new ApiException("E0207", "提醒不存在");
            }
            return data.removeReminder(r);
        });
    }

    private static ReminderBean bean(Reminder r) {
        ReminderBean b = new ReminderBean();
        b.id = r.id;
        b.remindTime = r.remindTime;
        b.remindContent = r.remindContent;
        b.remindType = r.remindType;
        b.familyId = r.familyId;
        return b;
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

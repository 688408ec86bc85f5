// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// Account, profile and family-member endpoints of the app's ApiService: SMS codes, registration,
// forgotten and changed password, logout, account deletion (apply / roll back), the user record,
// family members (list, add, update, delete), the avatar upload (stored here and served back at
// the url it answers with) and the agreement / privacy pages (plain HTML).
// SMS codes are issued by sendSms and kept in Data, where a test reads them as the phone would.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import stubserver.Routes.Auth;

public final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    /** Type of sendSms: 1 registration, 2 forgotten password. */
    public static final int SMS_REGISTER = 1;
    public static final int SMS_FORGOT = 2;

    /** This area's data: the SMS codes issued, the uploaded files and the HTML pages. */
    public static final class Data {
        private final Map<String, String> codes = new LinkedHashMap<>();
        private final Map<String, Raw> files = new LinkedHashMap<>();
        private final Map<String, String> pages = new LinkedHashMap<>();

        Data() {
            pages.put("userAgreement", html("用户协议", "使用本应用即表示您同意本协议。"));
            pages.put("privacyPolicy", html("隐私政策", "我们仅为提供服务收集和使用您的信息。"));
        }

        /** The latest unused code sent to a phone for that type, or null. */
        public synchronized String smsCode(String phone, int type) {
            return codes.get(phone + "/" + type);
        }

        synchronized String issue(String phone, int type) {
            String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
            codes.put(phone + "/" + type, code);
            return code;
        }

        /** Checks and uses up the code; a code works once. */
        synchronized void use(String phone, int type, String code) throws ApiException {
            if (code.isEmpty() || !code.equals(codes.get(phone + "/" + type))) {
                throw new ApiException("E0103", "验证码错误");
            }
            codes.remove(phone + "/" + type);
        }

        synchronized String store(Raw file) {
            String id = Integer.toString(files.size() + 1) + "-" + file.name;
            files.put(id, file);
            return id;
        }

        private static String html(String title, String text) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                    + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        }
    }

    /** A body the server sends as it is (a file, a page), not in the JSON envelope. */
    static final class Raw {
        final String name;
        final String contentType;
        final byte[] bytes;

        Raw(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        void send(HttpExchange exchange) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    /** The app's UpLoadHeadDataBean. */
    static final class Uploaded {
        String url;
    }

    /** The app's FamilyMembersDataBean; the account holder is the member with id "0". */
    static final class Member {
        int age;
        String birthday;
        String headPic;
        String height;
        String id;
        String nickName;
        String phone;
        int sex;

        static Member of(Store.Account a) {
            return of("0", a.nickName, a.headPic, a.birthday, a.height, a.sex, a.phone);
        }

        static Member of(Store.FamilyMember m) {
            return of(m.id, m.nickName, m.headPic, m.birthday, m.height, m.sex, m.phone);
        }

        private static Member of(String id, String nickName, String headPic, String birthday, String height,
                                 int sex, String phone) {
            Member b = new Member();
            b.id = id;
            b.nickName = nickName;
            b.headPic = headPic;
            b.birthday = birthday;
            b.height = height;
            b.sex = sex;
            b.phone = phone;
            b.age = Beans.age(birthday);
            return b;
        }
    }

    static void register(Routes routes, Store store) {
        Data data = store.part(Data.class, Data::new);
        String account = "/api/user/user/account/";
        String members = "/api/user/user/familyMember/";

        // sendSms: UserDataBean (phone, type 1 register / 2 forgotten password) -> a message; the
        // code itself only "reaches the phone" (Data.smsCode).
        routes.post(account + "sendSms", Auth.PUBLIC, req -> {
            String phone = req.jsonString("phone");
            int type = req.json().has("type") ? req.json().get("type").getAsInt() : 0;
            if (!phone.matches("1\\d{10}")) {
                throw new ApiException("E0104", "手机号格式错误");
            }
            if (type != SMS_REGISTER && type != SMS_FORGOT) {
                throw new ApiException("E0400", "验证码类型错误");
            }
            boolean known = store.account(phone) != null;
            if (type == SMS_REGISTER && known) {
                throw new ApiException("E0105", "该手机号已注册");
            }
            if (type == SMS_FORGOT && !known) {
                throw new ApiException("E0106", "该手机号未注册");
            }
            data.issue(phone, type);
            return "验证码已发送";
        });

        // reg: phone, password, smsCode -> the new account (profile incomplete) with a token.
        routes.post(account + "reg", Auth.PUBLIC, req -> {
            String phone = req.jsonString("phone");
            if (store.account(phone) != null) {
                throw new ApiException("E0105", "该手机号已注册");
            }
            data.use(phone, SMS_REGISTER, req.jsonString("smsCode"));
            Store.Account a = store.addAccount(phone, req.jsonString("password"), false);
            store.issueToken(a);
            return Beans.UserBody.of(a);
        });

        // forgetPassword: phone, password (the new one), smsCode -> the account.
        routes.post(account + "forgetPassword", Auth.PUBLIC, req -> {
            Store.Account a = store.account(req.jsonString("phone"));
            if (a == null) {
                throw new ApiException("E0106", "该手机号未注册");
            }
            data.use(a.phone, SMS_FORGOT, req.jsonString("smsCode"));
            a.password = req.jsonString("password");
            return Beans.UserBody.of(a);
        });

        // changePwd: phone, password (the current one), newPwd, for the logged-in account.
        routes.post(account + "changePwd", Auth.TOKEN, req -> {
            Store.Account a = req.account();
            if (!a.phone.equals(req.jsonString("phone")) || !a.password.equals(req.jsonString("password"))) {
                throw new ApiException("E0107", "原密码错误");
            }
            a.password = req.jsonString("newPwd");
            return "";
        });

        // logout: the token stops working.
        routes.get(account + "logout", Auth.TOKEN, req -> {
            req.account().token = null;
            return "";
        });

        // applyDestory / applyRollback: status 2 while deletion is pending, 1 otherwise.
        routes.post(account + "applyDestory", Auth.TOKEN, req -> {
            if (req.account().status == 2) {
                throw new ApiException("E0108", "已申请注销");
            }
            req.account().status = 2;
            return null;
        });
        routes.post(account + "applyRollback", Auth.TOKEN, req -> {
            if (req.account().status != 2) {
                throw new ApiException("E0109", "未申请注销");
            }
            req.account().status = 1;
            return null;
        });

        routes.get(account + "getUser", Auth.TOKEN, req -> Beans.UserBody.of(req.account()));

        // familyMember/getList -> the account holder (id "0") first, then the members.
        routes.post(members + "getList", Auth.TOKEN, req -> {
            store.membersAnswer.join();
            return list(store, req.account());
        });

        // familyMember/add: FamilyMembersDataBean -> a message.
        routes.post(members + "add", Auth.TOKEN, req -> {
            JsonObject body = req.json();
            if (req.jsonString("nickName").isEmpty()) {
                throw new ApiException("E0400", "请输入昵称");
            }
            Store.FamilyMember m = store.addMember(req.account(), req.jsonString("nickName"));
            m.headPic = req.jsonString("headPic");
            m.birthday = req.jsonString("birthday");
            m.height = req.jsonString("height");
            m.sex = body.has("sex") ? body.get("sex").getAsInt() : 0;
            return "";
        });

        // familyMember/update: id "0" is the account holder's own profile, which is then complete.
        routes.post(members + "update", Auth.TOKEN, req -> {
            JsonObject body = req.json();
            String id = req.jsonString("id");
            String nickName = req.jsonString("nickName");
            String headPic = req.jsonString("headPic");
            String birthday = req.jsonString("birthday");
            String height = req.jsonString("height");
            int sex = body.has("sex") ? body.get("sex").getAsInt() : 0;
            Store.Account a = req.account();
            if ("0".equals(id)) {
                a.nickName = nickName;
                a.headPic = headPic;
                a.birthday = birthday;
                a.height = height;
                a.sex = sex;
                a.infoComplete = true;
                return "";
            }
            Store.FamilyMember m = member(store, a, id);
            m.nickName = nickName;
            m.headPic = headPic;
            m.birthday = birthday;
            m.height = height;
            m.sex = sex;
            return "";
        });

        // familyMember/delete?id= -> the remaining list.
        routes.post(members + "delete", Auth.TOKEN, req -> {
            Store.FamilyMember m = member(store, req.account(), req.query("id"));
            synchronized (store) {
                req.account().members.remove(m);
            }
            return list(store, req.account());
        });

        // file/upload: multipart part "file" -> {url}; the url serves the same bytes back.
        routes.post("/api/common/file/upload", Auth.TOKEN, req -> {
            ApiRequest.Part part = req.part("file");
            if (part == null || part.bytes.length == 0) {
                throw new ApiException("E0400", "请选择文件");
            }
            String name = part.filename == null ? "file" : part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            String type = part.contentType == null ? "application/octet-stream" : part.contentType;
            Uploaded answer = new Uploaded();
            answer.url = "http://" + req.header("host") + "/api/common/file/get?name=" + data.store(new Raw(name, type, part.bytes));
            return answer;
        });
        routes.get("/api/common/file/get", Auth.PUBLIC, req -> {
            synchronized (data) {
                Raw file = data.files.get(req.query("name"));
                if (file == null) {
                    throw new ApiException("E0404", "文件不存在");
                }
                return file;
            }
        });

        // Agreement and privacy pages: BASE_URL + "h5/<name>?platformId=".
        for (String name : new String[] {"userAgreement", "privacyPolicy"}) {
            routes.get("/h5/" + name, Auth.PUBLIC, req -> {
                String html;
                synchronized (data) {
                    html = data.pages.get(name);
                }
                return new Raw(name + ".html", "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            });
        }
    }

    private static List<Member> list(Store store, Store.Account a) {
        List<Member> out = new ArrayList<>();
        synchronized (store) {
            out.add(Member.of(a));
            for (Store.FamilyMember m : a.members) {
                out.add(Member.of(m));
            }
        }
        return out;
    }

    private static Store.FamilyMember member(Store store, Store.Account a, String id) throws ApiException {
        synchronized (store) {
            for (Store.FamilyMember m : a.members) {
                if (m.id.equals(id)) {
                    return m;
                }
            }
        }
        throw new ApiException("E0102", "家庭成员不存在");
    }
}

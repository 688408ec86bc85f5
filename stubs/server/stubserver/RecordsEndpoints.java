// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// Medical records (familyMemberCase: list, upload, update, delete, and the next-visit reminder),
// exam reports (export/exportHouseList, paged, newest first) and the app packages the update
// check offers for download. Records are kept per account and member (familyId, "0" = holder).
package stubserver;

import stubserver.Routes.Auth;

import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RecordsEndpoints {

    private RecordsEndpoints() {
    }

    /** One medical record: its pictures, when it was uploaded and the examination time sent with it. */
    public static final class Case {
        public final String caseNo;
        public final String createTime;
        public volatile String examineTime;
        public volatile String examineContent = "";
        public volatile List<String> caseUrlList;

        public Case(String caseNo, String createTime, String examineTime, List<String> urls) {
            this.caseNo = caseNo;
            this.createTime = createTime;
            this.examineTime = examineTime;
            this.caseUrlList = urls;
        }
    }

    /** One exam report of a member, as the server produced it. */
    public static final class Report {
        public final String title;
        public final String measureEndTime;
        public final String detailUrl;

        public Report(String title, String measureEndTime, String detailUrl) {
            this.title = title;
            this.measureEndTime = measureEndTime;
            this.detailUrl = detailUrl;
        }
    }

    /** The area's data in the Store, keyed by "userId/familyId". */
    public static final class RecordsData {
        public final Map<String, List<Case>> cases = new LinkedHashMap<>();
        public final Map<String, String> examineTimes = new LinkedHashMap<>();
        public final Map<String, Integer> remindIds = new LinkedHashMap<>();
        public final Map<String, List<Report>> reports = new LinkedHashMap<>();
        final Map<String, byte[]> packages = new LinkedHashMap<>();

        public synchronized List<Case> cases(Store.Account a, String familyId) {
            return cases.computeIfAbsent(a.userId + "/" + familyId, k -> new ArrayList<>());
        }

        public synchronized void addReport(Store.Account a, String familyId, Report r) {
            reports.computeIfAbsent(a.userId + "/" + familyId, k -> new ArrayList<>()).add(r);
        }

        /** Keeps the package and offers it as the newer version, with its download url and md5. */
        public synchronized void publish(Store store, String baseUrl, Store.AppVersion v, byte[] apk) {
            packages.put(v.versionName, apk);
            v.url = baseUrl + "api/common/config/download/app.apk?version=" + v.versionName;
            v.md5 = md5(apk);
            store.setNewerVersion(v);
        }
    }

    static void register(Routes routes, Store store) {
        RecordsData data = store.part(RecordsData.class, RecordsData::new);
        String cases = "/api/health/user/familyMemberCase/";

        // getCaseList?familyId= -> UserCaseListData: the member, the reminder and the records.
        routes.get(cases + "getCaseList", Auth.TOKEN, req -> {
            String familyId = Values.member(req.param("familyId"));
            Map<String, Object> out = new LinkedHashMap<>();
            Store.Account a = req.account();
            String nickName = a.nickName;
            String headPic = a.headPic;
            if (!familyId.equals("0")) {
                Store.FamilyMember m = member(store, a, familyId);
                nickName = m.nickName;
                headPic = m.headPic;
            }
            synchronized (data) {
                String key = a.userId + "/" + familyId;
                out.put("examineTime", data.examineTimes.get(key));
                out.put("remindId", data.remindIds.get(key));
                out.put("nickName", nickName);
                out.put("headPic", headPic);
                List<Case> list = new ArrayList<>(data.cases(a, familyId));
                list.sort(Comparator.comparing((Case c) -> c.createTime).reversed());
                out.put("caseDetailList", list);
            }
            return out;
        });
        routes.post(cases + "uploadCase", Auth.TOKEN, req -> {
            CaseBody b = req.bodyAs(CaseBody.class);
            String familyId = Values.member(b.familyId);
            checkUrls(b.caseUrlList);
            if (!familyId.equals("0")) {
                member(store, req.account(), familyId);
            }
            synchronized (data) {
                data.cases(req.account(), familyId).add(new Case(store.nextId(), now(), b.examineTime, b.caseUrlList));
            }
            return true;
        });
        routes.post(cases + "updateCase", Auth.TOKEN, req -> {
            CaseBody b = req.bodyAs(CaseBody.class);
            checkUrls(b.caseUrlList);
            synchronized (data) {
                Case c = find(data, req.account(), Values.member(b.familyId), b.caseNo);
                c.caseUrlList = b.caseUrlList;
                c.examineTime = b.examineTime;
                c.examineContent = b.examineContent == null ? "" : b.examineContent;
            }
            return true;
        });
        // deleteCase?caseNo= : the record is looked up among all the account's members.
        routes.post(cases + "deleteCase", Auth.TOKEN, req -> {
            String caseNo = req.param("caseNo");
            String prefix = req.account().userId + "/";
            synchronized (data) {
                for (Map.Entry<String, List<Case>> e : data.cases.entrySet()) {
                    if (e.getKey().startsWith(prefix) && e.getValue().removeIf(c -> c.caseNo.equals(caseNo))) {
                        return "删除成功";
                    }
                }
            }
            throw new ApiException("E0404", "病历不存在");
        });
        // The next-visit reminder of a member: set or changed (one per member).
        routes.post("/api/health/user/remind/updateOrAddRemindExamineTime", Auth.TOKEN, req -> {
            String familyId = Values.member(req.jsonString("familyId"));
            String time = req.jsonString("examineTime");
            if (time.isEmpty()) {
                throw new ApiException("E0400", "请选择复诊时间");
            }
            synchronized (data) {
                String key = req.account().userId + "/" + familyId;
                data.examineTimes.put(key, time);
                data.remindIds.computeIfAbsent(key, k -> Integer.parseInt(store.nextId()));
            }
            return true;
        });

        // exportHouseList {pageNum, pageSize, familyId} -> MedicalReportsDatas, newest first.
        // Pages count from 1; a page below 1 reads as page 1.
        routes.post("/api/health/user/export/exportHouseList", Auth.TOKEN, req -> {
            PageBody b = req.bodyAs(PageBody.class);
            String familyId = Values.member(b.familyId);
            Store.Account a = req.account();
            String nickName = a.nickName;
            String headPic = a.headPic;
            if (!familyId.equals("0")) {
                Store.FamilyMember m = member(store, a, familyId);
                nickName = m.nickName;
                headPic = m.headPic;
            }
            List<Report> all;
            synchronized (data) {
                all = new ArrayList<>(data.reports.getOrDefault(a.userId + "/" + familyId, List.of()));
            }
            all.sort(Comparator.comparing((Report r) -> r.measureEndTime).reversed());
            int size = b.pageSize == null || b.pageSize <= 0 ? 10 : b.pageSize;
            int page = b.pageNum == null || b.pageNum < 1 ? 1 : b.pageNum;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                Report r = all.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("nickName", nickName);
                item.put("headPic", headPic);
                item.put("measureEndTime", r.measureEndTime);
                item.put("title", r.title);
                item.put("detailUrl", r.detailUrl);
                list.add(item);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("pageNum", page);
            out.put("pageSize", size);
            out.put("pageTotal", Math.max(1, (all.size() + size - 1) / size));
            out.put("total", all.size());
            out.put("hasNextPage", page * size < all.size());
            out.put("list", list);
            return out;
        });

        // The packages the update check offers, served as they were published.
        routes.get("/api/common/config/download/app.apk", Auth.PUBLIC, req -> {
            byte[] apk;
            synchronized (data) {
                apk = data.packages.get(req.query("version"));
            }
            if (apk == null) {
                throw new ApiException("E0404", "文件不存在");
            }
            return new ProfileEndpoints.Raw("app.apk", "application/vnd.android.package-archive", apk);
        });
    }

    static final class CaseBody {
        String caseNo;
        String examineTime;
        String examineContent;
        String familyId;
        List<String> caseUrlList;
    }

    static final class PageBody {
        Integer pageNum;
        Integer pageSize;
        String familyId;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static void checkUrls(List<String> urls) throws ApiException {
        if (urls == null || urls.isEmpty()) {
            throw new ApiException("E0400", "请选择要上传的图片");
        }
    }

    private static Case find(RecordsData data, Store.Account a, String familyId, String caseNo) throws ApiException {
        for (Case c : data.cases(a, familyId)) {
            if (c.caseNo.equals(caseNo)) {
                return c;
            }
        }
        throw new ApiException("E0404", "病历不存在");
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

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

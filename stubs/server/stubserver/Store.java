// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// The in-memory store behind the stub server: accounts (phone, password, current token, profile),
// their family members with each one's rights record, the app config values and an optional newer
// app version. Tests seed it directly and read it back; every answer the server gives is computed
// from what is stored here.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {

    /** Data-analysis right and push switch of one family member (the app's FamilyRightsData). */
    public static final class Rights {
        public final String id;
        public volatile boolean right;
        public volatile boolean push;

        Rights(String id) {
            this.id = id;
        }
    }

    /** A family member under an account (the app's FamilyMembersDataBean). */
    public static final class FamilyMember {
        public final String id;
        public volatile String nickName = "";
        public volatile String headPic = "";
        public volatile String birthday = "";
        public volatile String height = "0";
        public volatile int sex;
        public volatile String phone = "";
        public final Rights rights;

        FamilyMember(String id, Rights rights) {
            this.id = id;
            this.rights = rights;
        }
    }

    /** A user account (what the app's UserBodyDataBean shows of it). */
    public static final class Account {
        public final String userId;
        public final String phone;
        public volatile String password;
        /** The one valid token; null until the first login. A new login replaces it. */
        public volatile String token;
        public volatile String nickName = "";
        public volatile String headPic = "";
        /** yyyy-MM-dd, or "" when unset. */
        public volatile String birthday = "";
        public volatile String height = "0";
        public volatile int sex;
        public volatile boolean infoComplete;
        public volatile int status = 1;
        public volatile int bandQq;
        public volatile int bandWeiBo;
        /** Rights of the account holder, addressed by the app as familyId "0". */
        public final Rights rights;
        public final List<FamilyMember> members = new ArrayList<>();

        Account(String userId, String phone, String password, Rights rights) {
            this.userId = userId;
            this.phone = phone;
            this.password = password;
            this.rights = rights;
        }
    }

    /** A release newer than the running app, offered by the config endpoint. */
    public static final class AppVersion {
        public volatile String versionName;
        public volatile String url;
        public volatile String md5 = "";
        public volatile String title = "";
        public volatile String remark = "";
        public volatile boolean force;

        public AppVersion(String versionName, String url) {
            this.versionName = versionName;
            this.url = url;
        }
    }

    /** Config values the getConfig endpoint returns besides the update fields. */
    public static final class Config {
        public volatile String endpointUpload = "";
        public volatile String endpointManager = "";
        public volatile String bucketName = "";
        public volatile String environment = "";
    }

    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Account> accountsByPhone = new LinkedHashMap<>();
    private final Config config = new Config();
    private final Map<Class<?>, Object> parts = new LinkedHashMap<>();

    /** The store of one area's endpoints (measurements, devices, ...), made on first use. */
    public synchronized <T> T part(Class<T> type, java.util.function.Supplier<T> make) {
        return type.cast(parts.computeIfAbsent(type, k -> make.get()));
    }
    private volatile AppVersion newerVersion;

    /** The member list answers once this completes; a test holds it back to make that answer come late. */
    public volatile java.util.concurrent.CompletableFuture<Void> membersAnswer =
            java.util.concurrent.CompletableFuture.completedFuture(null);

    public String nextId() {
        return Long.toString(ids.incrementAndGet());
    }

    /** Adds an account whose profile is not yet complete. */
    public Account addAccount(String phone, String password) {
        return addAccount(phone, password, false);
    }

    public synchronized Account addAccount(String phone, String password, boolean infoComplete) {
        if (accountsByPhone.containsKey(phone)) {
            throw new IllegalArgumentException("account exists: " + phone);
        }
        Account a = new Account(nextId(), phone, password, new Rights(nextId()));
        a.infoComplete = infoComplete;
        accountsByPhone.put(phone, a);
        return a;
    }

    public synchronized Account account(String phone) {
        return accountsByPhone.get(phone);
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accountsByPhone.values());
    }

    /** The account holding this token, or null when no account holds it (unknown or replaced). */
    public synchronized Account accountByToken(String token) {
        if (token == null) {
            return null;
        }
        for (Account a : accountsByPhone.values()) {
            if (token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    /** Gives the account a fresh token, which makes its previous one stale. */
    public synchronized String issueToken(Account account) {
        account.token = UUID.randomUUID().toString().replace("-", "");
        return account.token;
    }

    public synchronized FamilyMember addMember(Account account, String nickName) {
        FamilyMember m = new FamilyMember(nextId(), new Rights(nextId()));
        m.nickName = nickName;
        account.members.add(m);
        return m;
    }

    /** familyId "0" is the account holder; any other is the id of one of its members. */
    public synchronized Rights rightsOf(Account account, String familyId) {
        if ("0".equals(familyId)) {
            return account.rights;
        }
        for (FamilyMember m : account.members) {
            if (m.id.equals(familyId)) {
                return m.rights;
            }
        }
        return null;
    }

    /** Finds a rights record of the account by its own id. */
    public synchronized Rights rightsById(Account account, String rightsId) {
        if (account.rights.id.equals(rightsId)) {
            return account.rights;
        }
        for (FamilyMember m : account.members) {
            if (m.rights.id.equals(rightsId)) {
                return m.rights;
            }
        }
        return null;
    }

    public Config config() {
        return config;
    }

    public AppVersion newerVersion() {
        return newerVersion;
    }

    /** Stores the release the update check offers; null clears it (no newer version). */
    public void setNewerVersion(AppVersion version) {
        this.newerVersion = version;
    }
}

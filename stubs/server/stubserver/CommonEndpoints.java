// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// Common endpoints of the app's ApiService (/api/common/...).
package stubserver;

import stubserver.Routes.Auth;

final class CommonEndpoints {

    private CommonEndpoints() {
    }

    static void register(Routes routes, Store store) {
        // getConfig?appVersion= -> AppUpdateDataBean. Read by getAppConfig and by the update check
        // (XUpdate, which sends appVersion as its common parameter) before login. The update
        // fields are filled only when the stored newer version is above appVersion.
        routes.get("/api/common/config/getConfig", Auth.PUBLIC, req -> {
            Store.AppVersion newer = store.newerVersion();
            if (newer != null && compareVersions(newer.versionName, req.query("appVersion")) <= 0) {
                newer = null;
            }
            return Beans.AppUpdate.of(store.config(), newer);
        });
    }

    /** Compares dotted versions number by number ("1.10.0" > "1.9"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] pa = a == null ? new String[0] : a.split("\\D+");
        String[] pb = b == null ? new String[0] : b.split("\\D+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long y = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (x != y) {
                return Long.compare(x, y);
            }
        }
        return 0;
    }
}

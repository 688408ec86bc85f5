// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// The route table: method + path -> handler. Each endpoint says whether it needs the x-token
// header (Auth.TOKEN) or is called before login (Auth.PUBLIC). Handlers return the "data" part of
// the envelope, or throw ApiException for a non-"0" errCode.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Routes {

    public enum Auth { PUBLIC, TOKEN }

    @FunctionalInterface
    public interface Handler {
        Object handle(ApiRequest request) throws ApiException;
    }

    public static final class Route {
        public final String method;
        public final String path;
        public final Auth auth;
        public final Handler handler;

        Route(String method, String path, Auth auth, Handler handler) {
            this.method = method;
            this.path = path;
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();

    public synchronized Routes add(String method, String path, Auth auth, Handler handler) {
        routes.put(key(method, path), new Route(method, path, auth, handler));
        return this;
    }

    public Routes get(String path, Auth auth, Handler handler) {
        return add("GET", path, auth, handler);
    }

    public Routes post(String path, Auth auth, Handler handler) {
        return add("POST", path, auth, handler);
    }

    public synchronized Route find(String method, String path) {
        return routes.get(key(method, path));
    }

    /** True when the path is routed for some other method. */
    public synchronized boolean hasPath(String path) {
        for (Route r : routes.values()) {
            if (r.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    private static String key(String method, String path) {
        return method.toUpperCase() + " " + path;
    }
}

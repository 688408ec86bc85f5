// Replacement for the app's backend, which cannot be had here. In-memory, for tests and local
// runs; binds 127.0.0.1 only. It serves the app's ApiService calls over plain HTTP with the app's
// envelope {"errCode":"0","errMsg":...,"data":...}: the x-token check (missing -> "E0300",
// unknown or stale -> "E0301"), password login, family rights (get, update) and the config /
// app-update check. Every answer is computed from the Store, which tests seed and read.
//
//   StubServer server = StubServer.start(0);   // 0 = a free port
//   server.store().addAccount("13800000000", "secret", true);
//   String base = server.baseUrl();             // "http://127.0.0.1:<port>/"
//   server.stop();
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Routes routes = new Routes();
    private final List<ApiRequest> requests = new CopyOnWriteArrayList<>();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        AccountEndpoints.register(routes, store);
        FamilyEndpoints.register(routes, store);
        CommonEndpoints.register(routes, store);
        ProfileEndpoints.register(routes, store);
        DevicesEndpoints.register(routes, store);
        BloodPressureEndpoints.register(routes, store);
        SugarTempEndpoints.register(routes, store);
        OxygenScaleEndpoints.register(routes, store);
        RecordsEndpoints.register(routes, store);
        FGWeightEndpoints.register(routes, store);
        NebuliserWatchEndpoints.register(routes, store);
        EcgEndpoints.register(routes, store);
        SleepMonitorEndpoints.register(routes, store);
        FetalHeartEndpoints.register(routes, store);
        DevScreensEndpoints.register(routes, store);
        T31Endpoints.register(routes, store);
        T31ViewersEndpoints.register(routes, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        HealthEndpoints.register(routes, store, http);
        OssStorage.register(routes, store, http);
        http.start();
    }

    /** Starts a server with an empty store on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, new Store());
    }

    /** Starts a server over a given store. */
    public static StubServer start(int port, Store store) throws IOException {
        return new StubServer(port, store);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** With a trailing slash, as the app appends paths such as "api/common/config/getConfig". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /** The route table, for adding endpoints. */
    public Routes routes() {
        return routes;
    }

    /** Every request served so far, oldest first. */
    public List<ApiRequest> requests() {
        return new ArrayList<>(requests);
    }

    /** Requests served on one path, oldest first. */
    public List<ApiRequest> requests(String path) {
        List<ApiRequest> out = new ArrayList<>();
        for (ApiRequest r : requests) {
            if (r.path().equals(path)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The latest request on a path, or null. */
    public ApiRequest lastRequest(String path) {
        List<ApiRequest> on = requests(path);
        return on.isEmpty() ? null : on.get(on.size() - 1);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Map<String, String> headers = new TreeMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> {
                if (!v.isEmpty()) {
                    headers.put(k.toLowerCase(Locale.ROOT), v.get(0));
                }
            });
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            URI uri = exchange.getRequestURI();
            // A request line "//api/..." parses as authority "api"; put it back into the path.
            String rawPath = uri.getScheme() == null && uri.getRawAuthority() != null
                    ? "/" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
            String path = normalize(rawPath);
            ApiRequest req = new ApiRequest(method, path, uri.getRawQuery(), headers, body);
            requests.add(req);

            Routes.Route route = routes.find(method, path);
            if (route == null) {
                boolean otherMethod = routes.hasPath(path);
                send(exchange, otherMethod ? 405 : 404,
                        new Beans.Envelope(Integer.toString(otherMethod ? 405 : 404),
                                (otherMethod ? "method not allowed: " : "no such endpoint: ") + method + " " + path, null));
                return;
            }
            Beans.Envelope answer;
            try {
                if (route.auth == Routes.Auth.TOKEN) {
                    authenticate(req);
                }
                Object data = route.handler.handle(req);
                if (data instanceof ProfileEndpoints.Raw raw) { // a file or a page, sent as it is
                    raw.send(exchange);
                    return;
                }
                answer = new Beans.Envelope("0", "成功", data);
            } catch (ApiException e) {
                answer = new Beans.Envelope(e.errCode(), e.errMsg(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, new Beans.Envelope("500", String.valueOf(e), null));
                return;
            }
            send(exchange, 200, answer);
        }
    }

    private void authenticate(ApiRequest req) throws ApiException {
        String token = req.token();
        if (token == null || token.isEmpty()) {
            throw new ApiException("E0300", "未登录，请先登录");
        }
        Store.Account account = store.accountByToken(token);
        if (account == null) {
            throw new ApiException("E0301", "登录已失效，请重新登录");
        }
        req.account(account);
    }

    private static void send(HttpExchange exchange, int status, Beans.Envelope envelope) throws IOException {
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Collapses repeated slashes, so BASE_URL + "/api/..." reaches the same route. */
    private static String normalize(String rawPath) {
        String p = rawPath == null || rawPath.isEmpty() ? "/" : rawPath.replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    /**
     * Standalone run: {@code java stubserver.StubServer [port] [phone:password[:complete]]...}.
     * Seeds the given accounts, prints the base URL and serves until killed.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = start(port);
        for (int i = 1; i < args.length; i++) {
            String[] f = args[i].split(":", 3);
            server.store().addAccount(f[0], f.length > 1 ? f[1] : "", f.length > 2 && Boolean.parseBoolean(f[2]));
        }
        System.out.println(server.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }
}

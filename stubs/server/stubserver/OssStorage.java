// Replacement for the Aliyun OSS storage server and for the backend's STS credentials endpoint,
// which cannot be had here (in-memory, test scope, on the replacement server's own 127.0.0.1 port).
// The app's OSS SDK (com.aliyun.dpa:oss-android-sdk) fetches temporary credentials from
// api/common/file/ailiyunToken, then PUTs each picture path-style to <endpointUpload>/<bucket>/<key>,
// signed with them ("Authorization: OSS <AccessKeyId>:<signature>" plus x-oss-security-token).
// A signed PUT with issued credentials is stored; GET <endpointManager>/<key> serves it back.
// The getConfig endpoint hands the app this server as its endpointUpload/endpointManager.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubserver.Routes.Auth;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class OssStorage {

    /** The bucket the config names; PUT and GET address it path-style. */
    public static final String BUCKET = "medisana-health";

    private OssStorage() {
    }

    /** Stored objects by key, and the issued credentials (AccessKeyId -> {secret, security token}). */
    public static final class Objects {
        public final Map<String, byte[]> objects = new LinkedHashMap<>();
        public final Map<String, String> contentTypes = new LinkedHashMap<>();
        final Map<String, String[]> credentials = new LinkedHashMap<>();
    }

    static void register(Routes routes, Store store, HttpServer http) {
        Objects data = store.part(Objects.class, Objects::new);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Store.Config config = store.config();
        config.endpointUpload = base;
        config.endpointManager = base + BUCKET;
        config.bucketName = BUCKET;
        config.environment = "app";

        // The STS reply the SDK's OSSAuthCredentialsProvider reads as it is (not in the app's envelope).
        routes.get("/api/common/file/ailiyunToken", Auth.PUBLIC, req -> {
            String id = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String[] secret = {UUID.randomUUID().toString(), UUID.randomUUID().toString()};
            synchronized (data) {
                data.credentials.put(id, secret);
            }
            String json = "{\"StatusCode\":200,\"AccessKeyId\":\"" + id + "\",\"AccessKeySecret\":\"" + secret[0]
                    + "\",\"SecurityToken\":\"" + secret[1] + "\",\"Expiration\":\""
                    + Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS) + "\"}";
            return new ProfileEndpoints.Raw("token.json", "application/json", json.getBytes(StandardCharsets.UTF_8));
        });
        http.createContext("/" + BUCKET + "/", exchange -> serve(exchange, data));
    }

    private static void serve(HttpExchange exchange, Objects data) throws IOException {
        try (exchange) {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String path = exchange.getRequestURI().getPath();
            String key = path.substring(BUCKET.length() + 2);
            String method = exchange.getRequestMethod();
            if (method.equals("PUT")) {
                String refused = refusal(exchange, data, path);
                if (refused != null) {
                    send(exchange, 403, "application/xml", error(refused, path));
                    return;
                }
                // The body is stored without being compared with a Content-MD5 header; OSS checks
                // that digest and refuses a mismatch with InvalidDigest.
                synchronized (data) {
                    data.objects.put(key, body);
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    data.contentTypes.put(key, type == null ? "application/octet-stream" : type);
                }
                exchange.getResponseHeaders().set("ETag", "\"" + RecordsEndpoints.md5(body).toUpperCase(Locale.ROOT) + "\"");
                exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                send(exchange, 200, "application/xml", new byte[0]);
            } else if (method.equals("GET")) {
                byte[] object;
                String type;
                synchronized (data) {
                    object = data.objects.get(key);
                    type = data.contentTypes.get(key);
                }
                if (object == null) {
                    send(exchange, 404, "application/xml", error("NoSuchKey", path));
                } else {
                    send(exchange, 200, type, object);
                }
            } else {
                send(exchange, 405, "application/xml", error("MethodNotAllowed", path));
            }
        }
    }

    /** Null when the PUT carries issued credentials and a matching signature, else the OSS error code. */
    private static String refusal(HttpExchange exchange, Objects data, String resource) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || !auth.contains(":")) {
            return "AccessDenied";
        }
        String id = auth.substring(4, auth.lastIndexOf(':'));
        String[] secret;
        synchronized (data) {
            secret = data.credentials.get(id);
        }
        if (secret == null) {
            return "InvalidAccessKeyId";
        }
        if (!secret[1].equals(exchange.getRequestHeaders().getFirst("x-oss-security-token"))) {
            return "InvalidSecurityToken";
        }
        // VERB, Content-MD5, Content-Type, Date, the x-oss- headers (sorted, lower case), the resource.
        StringBuilder canonical = new StringBuilder(exchange.getRequestMethod()).append('\n');
        for (String h : new String[] {"Content-MD5", "Content-Type", "Date"}) {
            String v = exchange.getRequestHeaders().getFirst(h);
            canonical.append(v == null ? "" : v).append('\n');
        }
        Map<String, String> ossHeaders = new TreeMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> {
            if (k.toLowerCase(Locale.ROOT).startsWith("x-oss-")) {
                ossHeaders.put(k.toLowerCase(Locale.ROOT), v.get(0).trim());
            }
        });
        ossHeaders.forEach((k, v) -> canonical.append(k).append(':').append(v).append('\n'));
        // Only the bare path is signed here as the canonical resource; OSS also signs listed
        // subresources of the query string, such as acl, so such a request is checked differently
        // here.
        canonical.append(resource);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret[0].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(canonical.toString().getBytes(StandardCharsets.UTF_8)));
            return expected.equals(auth.substring(auth.lastIndexOf(':') + 1)) ? null : "SignatureDoesNotMatch";
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] error(String code, String resource) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>127.0.0.1</HostId><Resource>"
                + resource + "</Resource></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        }
    }
}

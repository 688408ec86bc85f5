// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// One parsed request: query string, headers, raw body, and the body read as JSON, as a
// url-encoded form or as multipart parts (the app's @Body, @Query and @Multipart/@Part calls).
// The server keeps every request it served, so tests can read what the app sent.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ApiRequest {

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private static final Gson GSON = new Gson();

    private final String method;
    private final String path;
    private final Map<String, String> query;
    private final Map<String, String> headers;
    private final byte[] body;
    private final Map<String, String> form;
    private final List<Part> parts;
    private Store.Account account;

    ApiRequest(String method, String path, String rawQuery, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.query = parseUrlEncoded(rawQuery);
        this.headers = headers;
        this.body = body;
        String type = contentType().toLowerCase(Locale.ROOT);
        this.form = type.startsWith("application/x-www-form-urlencoded")
                ? parseUrlEncoded(new String(body, StandardCharsets.UTF_8))
                : Collections.emptyMap();
        this.parts = type.startsWith("multipart/") ? parseMultipart(body, boundary(contentType())) : List.of();
    }

    public String method() { return method; }

    public String path() { return path; }

    public Map<String, String> query() { return query; }

    /** A query parameter, or null when the key is absent. */
    public String query(String name) { return query.get(name); }

    /** A query or form parameter, or null when absent. */
    public String param(String name) {
        String v = query.get(name);
        return v != null ? v : form.get(name);
    }

    /** A header by name, case-insensitive; null when absent. */
    public String header(String name) { return headers.get(name.toLowerCase(Locale.ROOT)); }

    public String token() { return header("x-token"); }

    public String contentType() {
        String t = header("content-type");
        return t == null ? "" : t;
    }

    public byte[] body() { return body; }

    public String bodyText() { return new String(body, StandardCharsets.UTF_8); }

    /** The body as a JSON object; an empty body gives an empty object. */
    public JsonObject json() throws ApiException {
        if (body.length == 0) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(bodyText());
            if (!e.isJsonObject()) {
                throw new ApiException("E0400", "请求体不是JSON对象");
            }
            return e.getAsJsonObject();
        } catch (JsonParseException ex) {
            throw new ApiException("E0400", "请求体不是有效的JSON");
        }
    }

    /** The body read into the given class by Gson (field names as in the app's beans). */
    public <T> T bodyAs(Class<T> type) throws ApiException {
        try {
            T value = GSON.fromJson(body.length == 0 ? "{}" : bodyText(), type);
            if (value == null) {
                throw new ApiException("E0400", "请求体为空");
            }
            return value;
        } catch (JsonParseException ex) {
            throw new ApiException("E0400", "请求体不是有效的JSON");
        }
    }

    /** A string member of the JSON body, "" when absent or null. */
    public String jsonString(String name) throws ApiException {
        JsonElement e = json().get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public Map<String, String> form() { return form; }

    public List<Part> parts() { return parts; }

    /** The first multipart part with that name, or null. */
    public Part part(String name) {
        for (Part p : parts) {
            if (name.equals(p.name)) {
                return p;
            }
        }
        return null;
    }

    /** The account whose token the request carried; null on PUBLIC routes. */
    public Store.Account account() { return account; }

    void account(Store.Account account) { this.account = account; }

    @Override
    public String toString() {
        return method + " " + path + (query.isEmpty() ? "" : " " + query) + (body.length == 0 ? "" : " " + bodyText());
    }

    static Map<String, String> parseUrlEncoded(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.putIfAbsent(k, v);
        }
        return out;
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
            }
        }
        return null;
    }

    private static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> out = new ArrayList<>();
        if (boundary == null) {
            return out;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipCrlf(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            byte[] crlf2 = {'\r', '\n', '\r', '\n'};
            int headerEnd = indexOf(body, crlf2, start);
            if (headerEnd < 0 || headerEnd > end) {
                pos = next;
                continue;
            }
            String headerText = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = null;
            String filename = null;
            String type = null;
            for (String line : headerText.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String hName = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String hValue = line.substring(colon + 1).trim();
                if (hName.equals("content-disposition")) {
                    name = dispositionParam(hValue, "name");
                    filename = dispositionParam(hValue, "filename");
                } else if (hName.equals("content-type")) {
                    type = hValue;
                }
            }
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            out.add(new Part(name, filename, type, content));
            pos = next;
        }
        return out;
    }

    private static String dispositionParam(String value, String key) {
        for (String piece : value.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = p.substring(eq + 1).trim();
                return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') {
            return i + 2;
        }
        return i;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

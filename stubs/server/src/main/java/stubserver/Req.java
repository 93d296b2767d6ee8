// Stand-in of the app's backend (stubs/server): one request, with typed params from query, form, multipart or JSON.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class Req {
    /** A file part of a multipart body. */
    static final class Part {
        final String filename, contentType;
        final byte[] data;

        Part(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    final String method, path, base;
    final Store store;
    final Headers headers;
    final byte[] body;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();
    private Store.User me;

    Req(Store store, String method, String path, String rawQuery, Headers headers, byte[] body, String base) {
        this.store = store;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.base = base;
        parseUrlEncoded(rawQuery);
        String type = headers.getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (body.length == 0) return;
        if (lower.startsWith("multipart/")) parseMultipart(type);
        else if (lower.contains("json")) parseJson(new String(body, StandardCharsets.UTF_8));
        else if (lower.startsWith("application/x-www-form-urlencoded") || lower.isEmpty() || lower.startsWith("text/")) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) parseJson(text);
            else parseUrlEncoded(text);
        }
    }

    // ---- typed params ----

    String s(String name) {
        return params.get(name);
    }

    String s(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    /** Trimmed value, or "" when absent. */
    String t(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    boolean has(String name) {
        return params.containsKey(name);
    }

    int i(String name, int def) {
        return J.toInt(params.get(name), def);
    }

    double d(String name, double def) {
        return J.toDouble(params.get(name), def);
    }

    int page() {
        return Math.max(1, i("page", 1));
    }

    int rows(int def) {
        int n = i("listrow", def);
        return n <= 0 ? def : Math.min(n, 500);
    }

    /** countrycode without "+" and spaces; "86" when absent. */
    String country() {
        String c = t("countrycode").replace("+", "").replace(" ", "");
        return c.isEmpty() ? "86" : c;
    }

    String mobile() {
        return t("mobile").replace(" ", "");
    }

    String token() {
        String tok = params.get("token");
        if (tok == null || tok.isBlank()) tok = headers.getFirst("token");
        if (tok == null || tok.isBlank()) {
            tok = headers.getFirst("Authorization");
            if (tok != null && tok.regionMatches(true, 0, "Bearer ", 0, 7)) tok = tok.substring(7);
        }
        return tok == null ? "" : tok.trim();
    }

    /** The signed-in user, or null for a guest. */
    Store.User meOrNull() {
        if (me == null) {
            Integer id = store.tokens.get(token());
            Store.User u = id == null ? null : store.users.get(id);
            if (u != null && !u.cancelled) {
                me = u;
                u.lastActive = store.now();
            }
        }
        return me;
    }

    /** The signed-in user; a missing or stale token is code 401. */
    Store.User me() {
        Store.User u = meOrNull();
        if (u == null) throw J.fail(J.NO_AUTH, "登录已失效，请重新登录", null);
        return u;
    }

    /** Absolute URL for a stored path; absolute URLs stay as they are. */
    String abs(String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    // ---- body parsing ----

    private void parseUrlEncoded(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                params.put(k, v);
            }
        }
    }

    private void parseJson(String text) {
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw J.fail("请求体不是合法的JSON");
        }
        if (!root.isJsonObject()) return;
        JsonObject o = root.getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private void parseMultipart(String type) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            int dataEnd = next - 2; // CRLF before the next delimiter
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = null, filename = null, ctype = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) files.put(name, new Part(filename, ctype, data));
                else params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}

// Stand-in of the app's backend (stubs/server): JSON envelope, API errors and small map/list helpers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class J {
    /** Envelope codes (API.md section 0). Success lives in this one constant. */
    static final int OK = 1, FAIL = 0, CANCELLED = -2, NEED_PAY = -3, NO_AUTH = 401;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private J() {}

    /** A failed call: becomes {code, msg, data} with HTTP 200. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object data;

        ApiError(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** A successful call with its own message. */
    static final class Msg {
        final String message;
        final Object data;

        Msg(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** A response that is not an envelope (web pages, files, the upload target). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw html(String title, String bodyHtml) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                    + "</title><style>body{font-family:sans-serif;padding:16px;line-height:1.6}</style></head><body><h2>"
                    + esc(title) + "</h2>" + bodyHtml + "</body></html>";
            return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        static Raw json(int status, Object o) {
            return new Raw(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    static ApiError fail(String message) {
        return new ApiError(FAIL, message, null);
    }

    static ApiError fail(int code, String message, Object data) {
        return new ApiError(code, message, data);
    }

    static Msg msg(String message, Object data) {
        return new Msg(message, data);
    }

    static String envelope(int code, String message, Object data, long time) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("msg", message);
        env.put("message", message);
        env.put("data", data);
        env.put("time", time);
        return GSON.toJson(env);
    }

    /** An ordered map from alternating keys and values. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** Page from 1; past the end gives an empty list. */
    static <T> List<T> page(List<T> all, int page, int rows) {
        int from = (page - 1) * rows;
        if (from >= all.size() || from < 0) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv == null) return out;
        for (String p : csv.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    static int toInt(String s, int def) {
        if (s == null) return def;
        s = s.trim();
        if (s.isEmpty()) return def;
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    static double toDouble(String s, double def) {
        if (s == null || s.trim().isEmpty()) return def;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}

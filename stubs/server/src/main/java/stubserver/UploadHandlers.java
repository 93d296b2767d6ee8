// Stand-in of the app's backend (stubs/server): upload config and targets (form upload, direct upload, COS-style PUT) and the files they serve.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Routes upload and file-serving paths to handlers that keep every uploaded file in the in-memory
 * Store under a cleaned key. Form upload stores the file at once. Direct upload first issues a
 * one-hour token bound to one key, and the upload must then present that token and key. The
 * COS-style path accepts a PUT only with a session token that cosKey issued. Files are served back
 * under files/. Under static/, a .png or .jpg/.jpeg name gets a generated 48×48 PNG placeholder
 * and any other name gets a short text body, and these bytes are cached per name; a .jpg or .jpeg
 * request is labelled image/png because the generated bytes are PNG.
 */
final class UploadHandlers {
    private UploadHandlers() {}

    static final long TOKEN_SECONDS = 3600;
    private static final Map<String, byte[]> STATIC_CACHE = new HashMap<>();

    static void register(BackendServer s) {
        s.on("api/common/upload", UploadHandlers::formUpload);
        s.on("api/upload/qiniuDirectConfig", UploadHandlers::directConfig);
        s.on("upload/direct", UploadHandlers::directUpload);
        s.on("api/upload/qiniuDirectNotify", UploadHandlers::directNotify);
        s.on("api/upload/cosTemporaryKey", UploadHandlers::cosKey);
        s.onPrefix("cos/", UploadHandlers::cosPut);
        s.onPrefix("files/", UploadHandlers::serveFile);
        s.onPrefix("static/", UploadHandlers::serveStatic);
    }

    /** A safe storage key: letters, digits, . _ - and /, no "..", never empty. */
    static String cleanKey(Store s, String key, String filename) {
        String k = key == null ? "" : key.trim().replace('\\', '/');
        if (k.isEmpty() || k.endsWith("/")) k = k + s.now() + "_" + (filename == null || filename.isBlank() ? "file" : filename);
        k = k.replaceAll("[^A-Za-z0-9._/\\-]", "_").replace("..", "_");
        while (k.startsWith("/")) k = k.substring(1);
        return k;
    }

    /** A key not used yet: an existing one gets a time prefix on its file name. */
    static String freeKey(Store s, String key) {
        if (!s.files.containsKey(key)) return key;
        int slash = key.lastIndexOf('/');
        String k;
        do k = key.substring(0, slash + 1) + System.nanoTime() % 1_000_000_000L + "_" + key.substring(slash + 1);
        while (s.files.containsKey(k));
        return k;
    }

    static String mime(String name, String given) {
        if (given != null && !given.isBlank() && !given.startsWith("application/octet-stream")) return given;
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".aac") || n.endsWith(".m4a")) return "audio/aac";
        if (n.endsWith(".amr")) return "audio/amr";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    static Map<String, Object> stored(Req r, String key) {
        return J.m("url", "files/" + key, "fullurl", r.abs("files/" + key), "key", key);
    }

    static Object formUpload(Req r) {
        r.meOrNull(); // guests may upload too (feedback from the login screen)
        Req.Part f = r.files.get("file");
        if (f == null) {
            for (Req.Part p : r.files.values()) f = p;
            if (f == null) throw J.fail("请选择要上传的文件");
        }
        if (f.data.length == 0) throw J.fail("文件为空");
        String key = freeKey(r.store, cleanKey(r.store, r.t("path"), f.filename));
        r.store.files.put(key, new Store.Stored(mime(key, f.contentType), f.data));
        return J.msg("上传成功", stored(r, key));
    }

    static Object directConfig(Req r) {
        r.me();
        Store s = r.store;
        String key = freeKey(s, cleanKey(s, r.t("path"), r.t("filename")));
        String token = "stub:" + s.randomHex(16);
        s.uploadTokens.put(token, new String[]{key, String.valueOf(s.now() + TOKEN_SECONDS)});
        Map<String, Object> m = stored(r, key);
        m.put("token", token);
        m.put("uploadurl", r.abs("upload/direct"));
        m.put("trace_id", r.t("trace_id"));
        m.put("expire", s.now() + TOKEN_SECONDS);
        return m;
    }

    /** The direct-upload target: multipart token, key, file. Answers like a storage service, with HTTP status codes. */
    static Object directUpload(Req r) {
        Store s = r.store;
        String[] grant = s.uploadTokens.get(r.t("token"));
        if (grant == null || Long.parseLong(grant[1]) < s.now()) return J.Raw.json(401, J.m("error", "bad token"));
        String key = r.has("key") ? r.t("key") : grant[0];
        if (!key.equals(grant[0])) return J.Raw.json(401, J.m("error", "key doesn't match with scope"));
        Req.Part f = r.files.get("file");
        if (f == null) return J.Raw.json(400, J.m("error", "file is missing"));
        s.files.put(key, new Store.Stored(mime(key, f.contentType), f.data));
        s.uploadTokens.remove(r.t("token"));
        return J.Raw.json(200, J.m("hash", Store.hash(new String(f.data, StandardCharsets.ISO_8859_1)).substring(0, 28), "key", key));
    }

    static Object directNotify(Req r) {
        r.me();
        String url = r.t("url");
        int at = url.indexOf("files/");
        String key = at < 0 ? url : url.substring(at + 6);
        if (key.isEmpty() || !r.store.files.containsKey(key)) throw J.fail("文件不存在，请重新上传");
        Map<String, Object> m = stored(r, key);
        m.put("trace_id", r.t("trace_id"));
        return m;
    }

    static Object cosKey(Req r) {
        r.me();
        Store s = r.store;
        String session = s.randomHex(24);
        s.cosTokens.add(session);
        return J.m("credentials", J.m("tmpSecretId", "STUB" + s.randomHex(8), "tmpSecretKey", s.randomHex(16), "sessionToken", session),
                "startTime", s.now(), "expiredTime", s.now() + 1800, "bucket", "stub-bucket", "region", "ap-shanghai",
                "uploadurl", r.abs("cos/"));
    }

    /** COS-style object PUT: cos/<key> with the session token in x-cos-security-token. */
    static Object cosPut(Req r) {
        String key = cleanKey(r.store, r.path.substring(4), "file");
        if (r.method.equalsIgnoreCase("GET") || r.method.equalsIgnoreCase("HEAD")) return serve(r.store, key);
        String tok = r.headers.getFirst("x-cos-security-token");
        if (tok == null || !r.store.cosTokens.contains(tok)) return J.Raw.json(403, J.m("error", "AccessDenied"));
        r.store.files.put(key, new Store.Stored(mime(key, r.headers.getFirst("Content-Type")), r.body));
        return J.Raw.json(200, J.m("key", key, "url", r.abs("files/" + key)));
    }

    static Object serveFile(Req r) {
        return serve(r.store, r.path.substring(6));
    }

    static J.Raw serve(Store s, String key) {
        Store.Stored f = s.files.get(key);
        if (f == null) return new J.Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        return new J.Raw(200, f.contentType, f.data);
    }

    static Object serveStatic(Req r) throws Exception {
        String type = mime(r.path, null);
        return new J.Raw(200, type.equals("image/jpeg") ? "image/png" : type, staticFile(r.path.substring(7)));
    }

    /** Seed media (catalogue images, gift animations, splash, apk): small generated stand-ins, the same bytes each time. */
    static byte[] staticFile(String name) throws Exception {
        String type = mime(name, null);
        synchronized (STATIC_CACHE) {
            byte[] data = STATIC_CACHE.get(name);
            if (data == null) {
                if (type.equals("image/png") || type.equals("image/jpeg")) { // a plain placeholder: a disc or a square, its colour from the name
                    int h = Store.hash(name).hashCode();
                    BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = img.createGraphics();
                    g.setColor(new Color(0xEEEEEE));
                    g.fillRect(0, 0, 48, 48);
                    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    g.setColor(Color.getHSBColor((h & 0xFFFF) / 65536f, 0.7f, 0.85f));
                    if (h < 0) g.fillOval(6, 6, 36, 36);
                    else g.fillRect(8, 8, 32, 32);
                    g.dispose();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(img, "png", out);
                    data = out.toByteArray();
                } else {
                    data = ("stand-in media " + name).getBytes(StandardCharsets.UTF_8);
                }
                STATIC_CACHE.put(name, data);
            }
            return data;
        }
    }
}

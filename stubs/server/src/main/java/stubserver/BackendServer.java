// Stand-in of the app's backend (stubs/server): the HTTP server, its router and the hooks that tests call.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small working replacement of the app's backend: every endpoint of the API contract, on data kept in memory.
 * Run with {@code java -cp <classes>:<gson jar> stubserver.BackendServer [port]}, or in-process with {@link #start(int)}.
 */
public final class BackendServer {
    /** One endpoint: returns the envelope's data, a {@link J.Msg}, or a {@link J.Raw} response. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        AccountHandlers.register(this);
        UserHandlers.register(this);
        SocialHandlers.register(this);
        DynamicHandlers.register(this);
        ShopHandlers.register(this);
        WalletHandlers.register(this);
        TaskHandlers.register(this);
        ConfigHandlers.register(this);
        UploadHandlers.register(this);
    }

    /** Registers a path (no leading slash); lookup ignores case, as the original router does. */
    void on(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    /** Registers every path that starts with a prefix (files, COS target). */
    void onPrefix(String prefix, Handler h) {
        prefixRoutes.put(prefix.toLowerCase(Locale.ROOT), h);
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Base URL with the trailing slash, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("Stand-in backend listening on " + s.url());
    }

    // ------------------------------------------------------------------ test hooks

    /** The last SMS code sent to a mobile (without country code), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** Marks an order paid and applies it (gold, VIP days or a paid restore); false if unknown or already paid. */
    public boolean markOrderPaid(String orderNo) {
        synchronized (store) {
            return store.markPaid(orderNo);
        }
    }

    /** The newest order number of a user, or null. */
    public String lastOrderNo(int userId) {
        synchronized (store) {
            String last = null;
            for (Store.Order o : store.orders.values()) if (o.uid == userId) last = o.orderNo;
            return last;
        }
    }

    /** The reason a user gave for deleting the account ("" when none). */
    public String cancelReason(int userId) {
        synchronized (store) {
            return user(userId).cancelReason;
        }
    }

    public void addGold(int userId, double amount) {
        synchronized (store) {
            store.gold(user(userId), Math.round(amount), 9, "系统发放", "测试发放");
        }
    }

    public void addMoney(int userId, double amount) {
        synchronized (store) {
            store.money(user(userId), amount, 9, "系统发放", "测试发放");
        }
    }

    /** Mutes a user: jinyantype 2 = muted until untilUnixSeconds, 3 = banned from posting and chat, 0 = lift. */
    public void setRestriction(int userId, int jinyantype, long untilUnixSeconds) {
        synchronized (store) {
            Store.User u = user(userId);
            u.jinyantype = jinyantype;
            u.jinyantime = untilUnixSeconds;
        }
    }

    /** Publishes an official announcement (system_list); returns its id. */
    public int addSystemNotice(String title, String content) {
        synchronized (store) {
            int id = store.id("sysnotice");
            store.systemNotices.put(id, new String[]{title, content, String.valueOf(store.now())});
            return id;
        }
    }

    /** Moves the server clock forward (daily tasks, sign-in streaks, VIP and item expiry, restore window). */
    public void advanceClock(long seconds) {
        synchronized (store) {
            store.clockOffset += seconds;
        }
    }

    /** Publishes a newer app version: api/baseconfig/version answers it from now on, so the app offers the update. */
    public void publishVersion(int code, String name) {
        synchronized (store) {
            store.versionCode = code;
            store.versionName = name;
        }
    }

    /** The reports, chat reports and feedback received so far, oldest first. */
    public java.util.List<Map<String, Object>> reports() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.reports);
        }
    }

    private Store.User user(int id) {
        Store.User u = store.users.get(id);
        if (u == null) throw new IllegalArgumentException("no user " + id);
        return u;
    }

    // ------------------------------------------------------------------ dispatch

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String key = path.toLowerCase(Locale.ROOT);
            Handler h = routes.get(key);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet())
                    if (key.startsWith(e.getKey())) h = e.getValue();
            }
            boolean api = key.startsWith("api/") || key.startsWith("app-api/");
            if (h == null && !api) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null || host.isBlank() ? url() : "http://" + host + "/";
            Object out;
            int code = J.OK;
            String message = "操作成功";
            try {
                if (h == null) throw J.fail("接口不存在: " + path);
                synchronized (store) {
                    Req r = new Req(store, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body, base);
                    out = h.handle(r);
                }
                if (out instanceof J.Msg) {
                    message = ((J.Msg) out).message;
                    out = ((J.Msg) out).data;
                }
            } catch (J.ApiError e) {
                code = e.code;
                message = e.getMessage();
                out = e.data;
            } catch (Exception e) {
                e.printStackTrace();
                code = J.FAIL;
                message = "服务器错误: " + e;
                out = null;
            }
            if (out instanceof J.Raw) {
                J.Raw raw = (J.Raw) out;
                send(ex, raw.status, raw.type, raw.body);
                return;
            }
            byte[] json = J.envelope(code, message, out, store.now()).getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/json; charset=utf-8", json);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}

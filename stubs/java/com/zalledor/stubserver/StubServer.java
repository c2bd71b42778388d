// Stands in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1 (the JDK's
// com.sun.net.httpserver) that answers every path HttpManager posts to, the STS token (/sts) and the object
// store the OSS SDK uploads to, computing each answer from the state in Store.
package com.zalledor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * POST /&lt;method&gt; with form parameters (and the caller's uid) -> {"status":int,"errorMsg":String,"data":[...]};
 * the handler for a path is the static method of that name, taking a Call, in one of the area classes.
 */
public class StubServer {

    /** Added to the clock: lets a test move "now", e.g. into a lesson's half-hour sign-in window. */
    public static long clockOffsetSeconds;
    public static final String DEFAULT_SEED = "stubs/seed.json";

    static final Gson GSON = new Gson();
    private static final Map<String, Method> ROUTES = new HashMap<>();

    static {
        for (Class<?> area : new Class<?>[]{Children.class, Orgs.class, Lessons.class, Moments.class, Messages.class}) {
            for (Method m : area.getDeclaredMethods()) {
                if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1 && m.getParameterTypes()[0] == Call.class) {
                    ROUTES.put("/" + m.getName(), m);
                }
            }
        }
    }

    public final Store store;
    private HttpServer server;

    public StubServer() throws IOException {
        this(DEFAULT_SEED);
    }

    public StubServer(String seedPath) throws IOException {
        store = new Store(seedPath);
    }

    /** Starts on 127.0.0.1 at the port (0 = any free one) and returns the port taken. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Arguments: [port (default 8765)] [seed file (default stubs/seed.json)]. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 1 ? args[1] : DEFAULT_SEED);
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("StubServer listening on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            synchronized (store) {
                if ("PUT".equals(method)) {             // the OSS SDK's putObject, path style /bucket/key
                    store.objects.put(path, body);
                    ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                    ex.getResponseHeaders().set("x-oss-request-id", store.id());
                    ex.sendResponseHeaders(200, -1);
                } else if ("GET".equals(method) && "/sts".equals(path)) {
                    JsonObject sts = new JsonObject();
                    sts.addProperty("StatusCode", 200);
                    sts.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
                    sts.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
                    sts.addProperty("SecurityToken", UUID.randomUUID().toString());
                    sts.addProperty("Expiration", Instant.ofEpochSecond(store.now() + 3600).toString());
                    send(ex, 200, "application/json; charset=utf-8", sts.toString().getBytes(StandardCharsets.UTF_8));
                } else if ("GET".equals(method)) {
                    byte[] object = store.objects.get(path);
                    if (object == null) {
                        ex.sendResponseHeaders(404, -1);
                    } else {
                        String type = URLConnection.guessContentTypeFromName(path);
                        send(ex, 200, type == null ? "application/octet-stream" : type, object);
                    }
                } else {
                    Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                    if (ex.getRequestURI().getRawQuery() != null) form.putAll(parseForm(ex.getRequestURI().getRawQuery()));
                    String reply = answer(path, form).toString();
                    send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            ex.close();
        }
    }

    /** The envelope for one API call: unknown uid -> 1002, a handler's Fail -> its code, else status 0. */
    JsonObject answer(String path, Map<String, String> form) {
        Call c = new Call(store, form);
        try {
            Method handler = ROUTES.get(path);
            if (handler == null) throw new Fail(1004, "没有这个接口: " + path);
            if (!"/register".equals(path)) {
                c.u = store.users.get(c.str("uid"));
                if (c.u == null) throw new Fail(1002, "请重新登录");
            }
            Object data = handler.invoke(null, c);
            return envelope(0, "", data);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Fail) return envelope(((Fail) e.getCause()).code, e.getCause().getMessage(), null);
            throw new IllegalStateException(e.getCause());
        } catch (Fail e) {
            return envelope(e.code, e.getMessage(), null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject envelope(int status, String errorMsg, Object data) {
        JsonElement tree = data == null ? new JsonArray() : GSON.toJsonTree(data);
        if (!tree.isJsonArray()) {
            JsonArray one = new JsonArray();
            one.add(tree);
            tree = one;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("errorMsg", errorMsg);
        o.add("data", strings(tree, ""));
        return o;
    }

    /** Scalars go out as strings, except the two int fields of OrgEntity. */
    private static JsonElement strings(JsonElement e, String key) {
        if (e.isJsonPrimitive() && !e.getAsJsonPrimitive().isString() && !"isJoin".equals(key) && !"isStar".equals(key)) {
            return new JsonPrimitive(e.getAsString());
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(strings(x, key));
            return a;
        } else if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), strings(x.getValue(), x.getKey()));
            return o;
        }
        return e;
    }

    /** An entity's JSON (its public fields) plus the given key/value pairs. */
    static JsonObject json(Object entity, Object... keyValues) {
        JsonObject o = entity == null ? new JsonObject() : GSON.toJsonTree(entity).getAsJsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return o;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A failed request: the status code and the errorMsg of the reply. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String errorMsg) {
            super(errorMsg);
            this.code = code;
        }
    }

    /** One API call: the form parameters and the signed-in user, with the checks every handler shares. */
    static class Call {
        final Store s;
        final Map<String, String> p;
        Store.User u;

        Call(Store s, Map<String, String> p) {
            this.s = s;
            this.p = p;
        }

        String str(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        /** A parameter that must not be empty (else 1001). */
        String need(String key) {
            String v = str(key);
            if (v.isEmpty()) throw new Fail(1001, "缺少参数" + key);
            return v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** One page of the list: pageIndex from 1, pageSize 20 unless given. */
        <T> List<T> page(List<T> all) {
            int size = Math.max(1, num("pageSize", 20));
            int from = (Math.max(1, num("pageIndex", 1)) - 1) * size;
            return all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size));
        }

        /** The child named by the parameter, linked to the caller (1024 if not); approved unless pendingOk (1005). */
        Store.Child child(String key, boolean pendingOk) {
            return childById(str(key), pendingOk);
        }

        Store.Child childById(String childId, boolean pendingOk) {
            Store.Child c = s.children.get(childId);
            Store.Link l = c == null ? null : s.linkOf(u.uid, c.childId);
            if (l == null) throw new Fail(1024, "孩子不存在");
            if (!pendingOk && !"2".equals(l.status)) throw new Fail(1005, "绑定申请还在审核中");
            return c;
        }

        Store.Child child(String key) {
            return child(key, false);
        }

        <T> T found(T entity, String what) {
            if (entity == null) throw new Fail(1004, what + "不存在");
            return entity;
        }
    }
}

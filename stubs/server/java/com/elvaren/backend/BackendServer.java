/* Stand-in for the app's backend server (the real one can't be had): a small working replacement
 * on the JDK's HTTP server with in-memory state, answering the IdeaApiService calls the app makes
 * in the envelope the client reads ({code,msg,data} or {code,msg,rows,total,totalPage}). */
package com.elvaren.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** HTTP plumbing: routing, parameters, login check and the response envelope. */
public class BackendServer {

    interface Handler {
        Map<String, Object> handle(Req r);
    }

    /** An answer other than success: 401 without a valid token, 500 with a readable msg, 2000 for too few coins. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = new State("http://127.0.0.1:" + http.getAddress().getPort());
        UserApi.register(this);
        ArticleApi.register(this);
        StoreApi.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The in-memory state, for test code in the same JVM (lock on it while changing it). */
    public State state() {
        return state;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendServer server = start(port);
        System.out.println("Backend stand-in listening on " + server.state.base + "/");
    }

    void get(String path, Handler h) {
        routes.put("GET /" + path, h);
    }

    void post(String path, Handler h) {
        routes.put("POST /" + path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        State.Blob blob;
        Map<String, Object> answer = null;
        String json = null;
        synchronized (state) {   // answers are written under the lock too: they hold live state objects
            blob = "GET".equals(method) ? state.blob(path) : null;
            if (blob == null) json = GSON.toJson(answer = dispatch(ex, method, path, body));
        }
        if (blob != null) send(ex, 200, blob.type, blob.data);
        else send(ex, answer.get("code").equals(404) ? 404 : 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> dispatch(HttpExchange ex, String method, String path, byte[] body) {
        Handler h = routes.get(method + " " + path);
        Req r = new Req(state, ex.getRequestHeaders().getFirst("Authorization"));
        int slash = path.lastIndexOf('/');
        if (h == null && (h = routes.get(method + " " + path.substring(0, slash) + "/{}")) != null) {
            r.p.addProperty("pathId", path.substring(slash + 1));
        }
        if (h == null) return envelope(404, "没有这个接口: " + method + " " + path);
        try {
            r.read(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
            return h.handle(r);
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage());
        } catch (RuntimeException e) {
            return envelope(500, "请求有误: " + e.getMessage());
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    // ---- envelopes ----

    static Map<String, Object> envelope(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = envelope(200, msg);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return ok("操作成功", data);
    }

    /** One page of a list: pageNum is 1-based; without pageSize the whole list is one page. */
    static Map<String, Object> page(List<?> all, Req r) {
        int size = r.has("pageSize") ? Math.max(1, (int) r.id("pageSize")) : Math.max(1, all.size());
        int num = r.has("pageNum") ? Math.max(1, (int) r.id("pageNum")) : 1;
        int from = Math.min((num - 1) * size, all.size());
        Map<String, Object> m = envelope(200, "查询成功");
        m.put("rows", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
        m.put("total", all.size());
        m.put("totalPage", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
        return m;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A request: query, JSON body, path segment and multipart parts merged into one parameter object. */
    static class Req {
        final State st;
        final String token;
        final JsonObject p = new JsonObject();
        final List<Part> parts = new ArrayList<>();

        Req(State st, String token) {
            this.st = st;
            this.token = token;
        }

        void read(String query, String type, byte[] body) {
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) p.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            if (type != null && type.startsWith("multipart/form-data")) {
                parts.addAll(Part.parse(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "")));
            } else if (body.length > 0) {
                JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** The logged-in user, or null for a guest (a stale token reads as a guest). */
        State.User viewer() {
            Long id = token == null ? null : st.tokens.get(token);
            return id == null ? null : st.users.get(id);
        }

        /** The logged-in user; without a valid token the call answers 401. */
        State.User me() {
            State.User u = viewer();
            if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
            return u;
        }

        boolean has(String k) {
            String v = s(k);
            return v != null && !v.isEmpty();
        }

        String s(String k) {
            JsonElement e = p.get(k);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String k) {
            if (!has(k)) throw new ApiError(500, "缺少参数 " + k);
            return s(k);
        }

        long id(String k) {
            try {
                return new BigDecimal(need(k).trim()).longValue();
            } catch (NumberFormatException e) {
                throw new ApiError(500, "参数 " + k + " 无效");
            }
        }

        Long optId(String k) {
            return has(k) ? id(k) : null;
        }

        double num(String k) {
            try {
                return Double.parseDouble(need(k).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(500, "参数 " + k + " 无效");
            }
        }

        JsonObject obj(String k) {
            JsonElement e = p.get(k);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** A list parameter: a JSON array, or one comma-separated string. */
        JsonArray arr(String k) {
            JsonElement e = p.get(k);
            if (e != null && e.isJsonArray()) return e.getAsJsonArray();
            JsonArray a = new JsonArray();
            if (has(k)) for (String s : s(k).split(",")) if (!s.trim().isEmpty()) a.add(new JsonPrimitive(s.trim()));
            return a;
        }
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name, filename, type;
        byte[] data;

        static List<Part> parse(byte[] body, String boundary) {
            List<Part> parts = new ArrayList<>();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delim, 0);
            while (at >= 0) {
                int start = at + delim.length + 2;   // past the boundary line's CRLF
                int next = indexOf(body, delim, start);
                if (next < 0 || start >= body.length) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                Part part = new Part();
                for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-type:")) part.type = line.substring(13).trim();
                    if (lower.startsWith("content-disposition:")) {
                        part.name = attr(line, "name");
                        part.filename = attr(line, "filename");
                    }
                }
                part.data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                parts.add(part);
                at = next;
            }
            return parts;
        }

        private static String attr(String line, String key) {
            int i = line.indexOf(" " + key + "=\"");
            if (i < 0) i = line.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int from = i + key.length() + 3;
            return line.substring(from, line.indexOf('"', from));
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
}

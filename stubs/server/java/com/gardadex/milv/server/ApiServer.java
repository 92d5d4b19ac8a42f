// Part of the API-server stand-in (stubs/server): no server for config/Api.java can be had.
package com.gardadex.milv.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server (config/Api.java): a JDK HttpServer answering each call the app
 * makes from an in-memory store seeded from the JSON files under stubs/server/data.
 * Run alone: java -cp <test-classes>:gson.jar com.gardadex.milv.server.ApiServer [port]
 */
public class ApiServer {
    public static final int DEFAULT_PORT = 8360;

    /** One endpoint handler; returns a JsonElement (sent as JSON) or a {@link Raw} (sent as is). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A binary answer, e.g. a PNG. */
    public static class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** An error answer in the shape HttpFailResponse reads: {"error_code":..,"error_msg":..}. */
    public static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A signed-in or anonymous client, keyed by the token handed out by /api/init. */
    public static class Session {
        public final String token;
        public final String sk;
        public Integer userId;
        public String captcha;

        Session(String token, String sk) {
            this.token = token;
            this.sk = sk;
        }
    }

    /** Who may call a route: anyone, any client holding a token from /api/init, or a signed-in user. */
    public enum Access { OPEN, TOKEN, LOGIN }

    private static class Route {
        final String method;
        final String[] parts;
        final Access access;
        final Handler handler;

        Route(String method, String pattern, Access access, Handler handler) {
            this.method = method;
            this.parts = pattern.substring(1).split("/");
            this.access = access;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    public final Store store = new Store(this);
    public final Map<String, Session> sessions = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final int port;
    /** Checks X-Signingkey as UrlInterceptor computes it; -Dmilv.server.sign=false turns it off. */
    public boolean checkSign = !"false".equals(System.getProperty("milv.server.sign"));

    private ApiServer(int port) {
        this.port = port;
        Images.register(this);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        DestinationRoutes.register(this);
        TourRoutes.register(this);
        CustomRoutes.register(this);
        OrderRoutes.register(this);
        CommunityRoutes.register(this);
        UserRoutes.register(this);
        MessageRoutes.register(this);
        SearchRoutes.register(this);
        UploadRoutes.register(this);
        // Literal routes win over routes with {params}.
        routes.sort((a, b) -> Integer.compare(countVars(a), countVars(b)));
    }

    private static int countVars(Route r) {
        int n = 0;
        for (String p : r.parts) {
            if (p.startsWith("{")) {
                n++;
            }
        }
        return n;
    }

    public static synchronized ApiServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        ApiServer server = new ApiServer(port);
        server.store.reset();
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("API server cannot listen on 127.0.0.1:" + port, e);
        }
        http.createContext("/", server::serve);
        ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        System.out.println("[server] listening on " + server.base());
        return server;
    }

    /** Reloads the seed data and forgets every session and SMS code. */
    public void reset() {
        synchronized (store) {
            sessions.clear();
            store.reset();
        }
    }

    public String base() {
        return "http://127.0.0.1:" + port;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("milv.server.port", DEFAULT_PORT);
        start(port);
    }

    // ---- routing -------------------------------------------------------------------------

    public void get(String path, Access access, Handler h) {
        routes.add(new Route("GET", path, access, h));
    }

    public void post(String path, Access access, Handler h) {
        routes.add(new Route("POST", path, access, h));
    }

    public void put(String path, Access access, Handler h) {
        routes.add(new Route("PUT", path, access, h));
    }

    public void delete(String path, Access access, Handler h) {
        routes.add(new Route("DELETE", path, access, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        int status = 200;
        Object result;
        try {
            Req req = new Req(this, ex);
            String[] path = rawPath.substring(1).split("/");
            Route found = null;
            for (Route r : routes) {
                Map<String, String> vars = r.match(method, path);
                if (vars != null) {
                    for (Map.Entry<String, String> e : vars.entrySet()) {
                        req.pathVars.put(e.getKey(), URLDecoder.decode(e.getValue(), "UTF-8"));
                    }
                    found = r;
                    break;
                }
            }
            if (found == null) {
                throw new ApiError(404, "接口不存在");
            }
            synchronized (store) {
                if (found.access != Access.OPEN) {
                    String token = header(ex, "Authorization");
                    req.session = token == null ? null : sessions.get(token);
                    if (req.session == null) {
                        throw new ApiError(401, "身份认证失败，请重新登录");
                    }
                    verifySign(ex, req);
                    if (found.access == Access.LOGIN && req.session.userId == null) {
                        throw new ApiError(401, "请先登录");
                    }
                }
                result = found.handler.handle(req);
            }
        } catch (ApiError e) {
            status = e.code;
            result = error(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = error(500, "服务器错误: " + e);
        }
        byte[] bytes;
        String type;
        if (result instanceof Raw) {
            bytes = ((Raw) result).bytes;
            type = ((Raw) result).type;
        } else {
            bytes = new Gson().toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        System.out.println("[server] " + method + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return o;
    }

    static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null || v.isEmpty() ? null : v;
    }

    /**
     * UrlInterceptor signs "METHOD/sk/timestamp/host+path?sortedParams" with md5 (hex), then Base64.
     * The sorted params are the query (GET, DELETE without body, multipart POST) or the form / JSON
     * body fields (POST, PUT), as "k=v" joined by "&" in key order.
     */
    private void verifySign(HttpExchange ex, Req req) {
        String key = header(ex, "X-Signingkey");
        if (!checkSign || key == null) {
            return;
        }
        String method = ex.getRequestMethod();
        Map<String, Object> fields;
        String contentType = String.valueOf(header(ex, "Content-Type"));
        boolean bodySigned = method.equals("PUT") || (method.equals("POST") && !contentType.contains("multipart"))
                || (method.equals("DELETE") && req.rawBody.length > 0);
        if (bodySigned) {
            fields = req.signFields;
        } else {
            fields = new HashMap<>(req.query);
        }
        String host = String.valueOf(header(ex, "Host"));
        String path = ex.getRequestURI().getRawPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        String ts = String.valueOf(header(ex, "X-Hztimestmps"));
        String sorted = sortedString(fields);
        String url = host + path;
        if (sorted.isEmpty() && rawQuery != null) {
            url += "?" + rawQuery;
        }
        String plain = method + "/" + req.session.sk + "/" + ts + "/" + url + "?" + sorted;
        String expect = Base64.getEncoder().encodeToString(md5(plain).getBytes(StandardCharsets.UTF_8));
        if (expect.equals(key)) {
            return;
        }
        System.out.println("[server] bad signature; expected over: " + plain);
        throw new ApiError(400, "签名错误");
    }

    /** As ASCIISortUtil.formatQueryParaMap(map, false): "k=v" in key order, joined by "&". */
    private static String sortedString(Map<String, Object> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(fields).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return sb.toString();
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- request -------------------------------------------------------------------------

    /** One multipart part. */
    public static class Part {
        public String filename;
        public byte[] data;

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** A parsed request: query, form, JSON and multipart fields, path variables and the session. */
    public static class Req {
        public final ApiServer server;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> pathVars = new HashMap<>();
        public final Map<String, Part> parts = new HashMap<>();
        public JsonObject json;
        public Session session;
        final byte[] rawBody;
        final Map<String, Object> signFields = new HashMap<>();

        Req(ApiServer server, HttpExchange ex) throws IOException {
            this.server = server;
            parseForm(ex.getRequestURI().getRawQuery(), query);
            params.putAll(query);
            rawBody = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String body = new String(rawBody, StandardCharsets.UTF_8);
            if (type.contains("multipart")) {
                parseMultipart(type, rawBody);
            } else if (type.contains("x-www-form-urlencoded")) {
                Map<String, String> form = new LinkedHashMap<>();
                parseForm(body, form);
                params.putAll(form);
                signFields.putAll(form);
            } else if (body.trim().startsWith("{")) {
                json = new JsonParser().parse(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
                // The app reads the body back with Gson into a HashMap, whole numbers as Long, before
                // it signs it.
                @SuppressWarnings("unchecked")
                Map<String, Object> m = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                        .create().fromJson(body, HashMap.class);
                if (m != null) {
                    signFields.putAll(m);
                }
            }
        }

        private static void parseForm(String s, Map<String, String> into) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        private void parseMultipart(String type, byte[] body) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int pos = text.indexOf(boundary);
            while (pos >= 0) {
                int start = pos + boundary.length();
                if (text.startsWith("--", start)) {
                    break;
                }
                int headEnd = text.indexOf("\r\n\r\n", start);
                int next = text.indexOf("\r\n" + boundary, headEnd);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = text.substring(start, headEnd);
                Part part = new Part();
                part.data = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(head, "name");
                part.filename = attr(head, "filename");
                if (name != null) {
                    parts.put(name, part);
                    if (part.filename == null) {
                        params.put(name, part.text());
                    }
                }
                pos = next + 2;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) {
                i = head.indexOf(";" + key + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int s = i + key.length() + 3;
            return head.substring(s, head.indexOf('"', s));
        }

        public String p(String key) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        public String need(String key, String msg) {
            String v = p(key);
            if (v == null) {
                throw new ApiError(400, msg);
            }
            return v;
        }

        public int i(String key, int def) {
            String v = p(key);
            if (v == null) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String path(String key) {
            return pathVars.get(key);
        }

        public int pathInt(String key) {
            try {
                return Integer.parseInt(pathVars.get(key));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "记录不存在");
            }
        }

        /** The signed-in user's record, or null. */
        public JsonObject user() {
            if (session == null || session.userId == null) {
                return null;
            }
            return server.store.byId("users", session.userId);
        }

        public int uid() {
            return session == null || session.userId == null ? 0 : session.userId;
        }

        /** Page number as the app sends it: 1-based; 0 or less is read as 1. */
        public int page() {
            return Math.max(1, i("page", 1));
        }

        public int perPage(int def) {
            int n = i("per_page", def);
            return n <= 0 ? def : n;
        }
    }
}

// Part of the API-server stand-in (stubs/server): no server for config/Api.java can be had.
package com.gardadex.milv.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server's in-memory data: one list of JSON records per table, loaded from
 * server/&lt;table&gt;.json on the classpath (or stubs/server/data when run from the command line).
 * Image URLs in the files are written for port 8360 and rewritten to the port in use.
 */
public class Store {
    static final String[] TABLES = {"users", "areas", "spots", "hotels", "topics", "plans", "providers",
            "provider_comments", "tours", "tour_comments", "articles", "article_comments", "posts",
            "post_comments", "orders", "coupons", "user_coupons", "system_messages", "order_messages",
            "chats", "banners", "startovers", "money_logs", "commissions", "withdraws", "banks",
            "collects", "enterprises", "uploads"};

    private final ApiServer server;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Settings read from server/config.json (app config, version, rules, roll messages). */
    public JsonObject config;
    /** SMS codes by phone, printed on the console when sent. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded bytes by storage key (parts) and by upload id (complete files). */
    public final Map<String, byte[]> blobs = new HashMap<>();

    Store(ApiServer server) {
        this.server = server;
    }

    void reset() {
        tables.clear();
        smsCodes.clear();
        blobs.clear();
        for (String t : TABLES) {
            List<JsonObject> rows = new ArrayList<>();
            String text = read(t + ".json");
            if (text != null) {
                for (JsonElement e : new JsonParser().parse(text).getAsJsonArray()) {
                    rows.add(e.getAsJsonObject());
                }
            }
            tables.put(t, rows);
        }
        config = new JsonParser().parse(read("config.json")).getAsJsonObject();
        TourRoutes.fillDates(this);
        OrderRoutes.fillCoupons(this);
    }

    private String read(String file) {
        try {
            InputStream in = Store.class.getClassLoader().getResourceAsStream("server/" + file);
            String text;
            if (in != null) {
                try (InputStream s = in) {
                    text = new String(s.readAllBytes(), StandardCharsets.UTF_8);
                }
            } else {
                Path p = Paths.get(System.getProperty("milv.server.data", "stubs/server/data"), file);
                if (!Files.exists(p)) {
                    return null;
                }
                text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            }
            return text.replace("http://127.0.0.1:8360", server.base());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read server data " + file, e);
        }
    }

    public List<JsonObject> all(String table) {
        return tables.get(table);
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : tables.get(table)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** How many records have the given int value in the field. */
    public int count(String table, String key, int id) {
        return where(table, x -> n(x, key) == id).size();
    }

    public JsonObject first(String table, String field, String value) {
        for (JsonObject o : tables.get(table)) {
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public JsonObject byId(String table, int id) {
        return first(table, "id", String.valueOf(id));
    }

    /** The record or a 404 with the given message. */
    public JsonObject need(String table, int id, String msg) {
        JsonObject o = byId(table, id);
        if (o == null) {
            throw new ApiServer.ApiError(404, msg);
        }
        return o;
    }

    public int nextId(String table) {
        int max = 0;
        for (JsonObject o : tables.get(table)) {
            max = Math.max(max, o.get("id").getAsInt());
        }
        return max + 1;
    }

    /** Gives the record the next id, adds it and returns it. */
    public JsonObject insert(String table, JsonObject o) {
        o.addProperty("id", nextId(table));
        tables.get(table).add(o);
        return o;
    }

    // ---- JSON helpers ------------------------------------------------------------------------

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Builds an object from key/value pairs. */
    public static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    public static JsonElement el(Object v) {
        if (v == null) {
            return com.google.gson.JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A copy of the chosen fields of a record (missing fields are left out). */
    public static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                o.add(k, src.get(k).deepCopy());
            }
        }
        return o;
    }

    public static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public static int n(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    public static long l(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0L;
    }

    public static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    public static boolean contains(JsonArray a, int v) {
        for (JsonElement e : a) {
            if (e.getAsInt() == v) {
                return true;
            }
        }
        return false;
    }

    /** Removes the value if present and adds it otherwise; returns true when it is now present. */
    public static boolean toggle(JsonArray a, int v) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsInt() == v) {
                a.remove(i);
                return false;
            }
        }
        a.add(v);
        return true;
    }

    public static boolean like(String text, String q) {
        return q == null || (text != null && text.toLowerCase().contains(q.toLowerCase()));
    }

    /** A successful answer: {"status":true,"error_code":0,"error_msg":"", ...kv}. */
    public static JsonObject ok(Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("status", true);
        o.addProperty("error_code", 0);
        o.addProperty("error_msg", "");
        return o;
    }

    /** A copy of the rows sorted by created_at, newest first (equal times keep their order). */
    public static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> Long.compare(l(b, "created_at"), l(a, "created_at")));
        return out;
    }

    /** One page of rows, as the paged beans read it: {"data":[..],"current_page",..,"total"}. */
    public static JsonObject page(List<JsonObject> rows, int page, int perPage) {
        JsonArray data = new JsonArray();
        int from = (page - 1) * perPage;
        for (int i = from; i < rows.size() && i < from + perPage; i++) {
            data.add(rows.get(i));
        }
        int last = Math.max(1, (rows.size() + perPage - 1) / perPage);
        return o("data", data, "current_page", page, "last_page", last, "per_page", perPage,
                "total", rows.size());
    }

    /** {"list":{page}} for the paged calls. */
    public static JsonObject paged(List<JsonObject> rows, ApiServer.Req r, int perPage) {
        return ok("list", page(rows, r.page(), r.perPage(perPage)));
    }

    /** Adds the public face of a user to the row: name and avatar (a placeholder for a deleted user). */
    public void addAuthor(JsonObject row, int userId) {
        JsonObject u = byId("users", userId);
        row.addProperty("username", u == null ? "已注销用户" : s(u, "username"));
        row.addProperty("headimg", u == null ? server.base() + "/img/avatar_0.png" : s(u, "headimg"));
    }

    public String img(String name) {
        return server.base() + "/img/" + name + ".png";
    }

    public ApiServer server() {
        return server;
    }
}

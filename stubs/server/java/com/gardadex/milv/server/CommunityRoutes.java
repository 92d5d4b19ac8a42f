// Part of the API-server stand-in (stubs/server): no server for config/Api.java can be had.
package com.gardadex.milv.server;

import com.gardadex.milv.server.ApiServer.ApiError;
import com.gardadex.milv.server.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.gardadex.milv.server.ApiServer.Access.LOGIN;
import static com.gardadex.milv.server.ApiServer.Access.TOKEN;
import static com.gardadex.milv.server.Store.l;
import static com.gardadex.milv.server.Store.n;
import static com.gardadex.milv.server.Store.o;
import static com.gardadex.milv.server.Store.ok;
import static com.gardadex.milv.server.Store.pick;
import static com.gardadex.milv.server.Store.s;

/** Articles (攻略 type 1, 游记 type 2), posts (动态), likes, comments, rewards and collecting. */
public class CommunityRoutes {

    static void register(ApiServer s) {
        Store db = s.store;

        // ---- articles ----
        s.get("/api/strategys", TOKEN, r -> {
            int type = r.i("article_type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : published(db)) {
                if ((type <= 0 || n(a, "article_type") == type) && Store.like(s(a, "title"), r.p("name"))) {
                    rows.add(articleItem(db, a, r.uid()));
                }
            }
            return Store.paged(rows, r, 10);
        });

        s.get("/api/strategys/{id}", TOKEN, r -> {
            JsonObject a = db.need("articles", r.pathInt("id"), "文章不存在");
            if (n(a, "is_draft") == 1 && n(a, "user_id") != r.uid()) {
                throw new ApiError(404, "文章不存在");
            }
            JsonObject d = articleItem(db, a, r.uid());
            d.addProperty("user_id", n(a, "user_id"));
            d.addProperty("cover_id", n(a, "cover_id"));
            d.addProperty("is_draft", n(a, "is_draft"));
            d.addProperty("is_collect", UserRoutes.isCollected(db, r.uid(), n(a, "article_type"), n(a, "id")) ? 1 : 0);
            d.add("content", Store.arr(a, "content").deepCopy());
            return ok("data", d);
        });

        s.post("/api/strategys", LOGIN, r -> {
            JsonObject a = o("user_id", r.uid(), "read_num", 0, "is_good", 0, "like_user_ids", new JsonArray(),
                    "created_at", Store.now());
            fillArticle(db, r, a);
            db.insert("articles", a);
            return ok("data", o("id", n(a, "id")));
        });

        s.put("/api/strategys/{id}", LOGIN, r -> {
            JsonObject a = ownArticle(db, r);
            fillArticle(db, r, a);
            a.addProperty("created_at", Store.now());
            return ok("data", o("id", n(a, "id")));
        });

        s.delete("/api/strategys/{id}", LOGIN, r -> {
            db.all("articles").remove(ownArticle(db, r));
            return ok("data", o());
        });

        s.put("/api/strategy/read/num/update/{id}", TOKEN, r -> {
            JsonObject a = db.need("articles", r.pathInt("id"), "文章不存在");
            a.addProperty("read_num", n(a, "read_num") + 1);
            return ok("data", o("read_num", n(a, "read_num")));
        });

        s.put("/api/strategy/update/like/{id}", LOGIN, r -> {
            JsonObject a = db.need("articles", r.pathInt("id"), "文章不存在");
            boolean liked = Store.toggle(Store.arr(a, "like_user_ids"), r.uid());
            return ok("data", o("like_status", liked, "like_num", Store.arr(a, "like_user_ids").size()));
        });

        s.get("/api/strategy/comments", TOKEN, r -> {
            List<JsonObject> rows = comments(db, "article_comments", "strategy_id", r.i("strategy_id", 0), 0);
            return Store.paged(rows, r, 10);
        });

        s.post("/api/strategy/comments", LOGIN, r -> {
            JsonObject a = db.need("articles", r.i("strategy_id", 0), "文章不存在");
            db.insert("article_comments", o("strategy_id", n(a, "id"), "user_id", r.uid(),
                    "content", text(r.p("content")), "created_at", Store.now()));
            return ok("data", o("comment_num", db.count("article_comments", "strategy_id", n(a, "id"))));
        });

        // ---- posts ----
        s.get("/api/user/dynamic/infos", TOKEN, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : Store.newestFirst(db.all("posts"))) {
                rows.add(postItem(db, p, r.uid()));
            }
            return Store.paged(rows, r, 10);
        });

        s.get("/api/user/dynamic/infos/{id}", TOKEN, r -> {
            JsonObject d = postItem(db, db.need("posts", r.pathInt("id"), "动态不存在"), r.uid());
            d.addProperty("mType", 1);
            return ok("data", d);
        });

        s.get("/api/user/dynamic/comment/list", TOKEN, r -> Store.paged(
                comments(db, "post_comments", "dynamic_id", r.i("dynamic_id", 0), 2), r, 10));

        s.post("/api/user/dynamic/infos", LOGIN, r -> {
            String content = r.p("content");
            JsonArray imgs = OrderRoutes.imgs(db, r.p("img_list_ids"));
            if (content == null && imgs.size() == 0) {
                throw new ApiError(400, "请输入内容或选择图片");
            }
            JsonObject p = db.insert("posts", o("user_id", r.uid(), "content", content == null ? "" : content,
                    "location", r.p("location") == null ? "" : r.p("location"), "img_list", imgs,
                    "like_user_ids", new JsonArray(), "created_at", Store.now()));
            return ok("data", o("id", n(p, "id")));
        });

        s.delete("/api/user/dynamic/infos/{id}", LOGIN, r -> {
            JsonObject p = db.need("posts", r.pathInt("id"), "动态不存在");
            if (n(p, "user_id") != r.uid()) {
                throw new ApiError(403, "只能删除自己的动态");
            }
            db.all("posts").remove(p);
            return ok("data", o());
        });

        s.put("/api/user/dynamic/update/like/{id}", LOGIN, r -> {
            JsonObject p = db.need("posts", r.pathInt("id"), "动态不存在");
            boolean liked = Store.toggle(Store.arr(p, "like_user_ids"), r.uid());
            return ok("data", o("like_status", liked, "like_num", Store.arr(p, "like_user_ids").size()));
        });

        s.post("/api/user/dynamic/do/comment", LOGIN, r -> {
            JsonObject p = db.need("posts", r.i("dynamic_id", 0), "动态不存在");
            db.insert("post_comments", o("dynamic_id", n(p, "id"), "user_id", r.uid(),
                    "content", text(r.p("content")), "created_at", Store.now()));
            return ok("data", o("comment_num", db.count("post_comments", "dynamic_id", n(p, "id"))));
        });

        // ---- reward and collecting ----
        s.post("/api/user/reward", LOGIN, r -> {
            int money = r.i("reward_virtual_money", 0);
            if (money <= 0) {
                throw new ApiError(400, "请输入正确的金额");
            }
            JsonObject to = db.byId("users", r.i("to_user_id", 0));
            if (to == null) {
                throw new ApiError(400, "打赏对象不存在");
            }
            if (n(to, "id") == r.uid()) {
                throw new ApiError(400, "不能打赏自己");
            }
            if (n(r.user(), "virtual_money") < money) {
                throw new ApiError(400, "驴币余额不足");
            }
            UserRoutes.addMoney(db, r.user(), -money, "打赏" + s(to, "username"));
            UserRoutes.addMoney(db, to, money, "收到" + s(r.user(), "username") + "的打赏");
            return ok("data", o("virtual_money", n(r.user(), "virtual_money")));
        });

        s.post("/api/user/collects", LOGIN, r -> {
            int type = UserRoutes.collectType(r.need("content_type", "收藏类型有误"));
            int id = r.i("content_id", 0);
            if (!UserRoutes.isCollected(db, r.uid(), type, id)) {
                db.insert("collects", o("user_id", r.uid(), "content_type", type, "content_id", id,
                        "cover_img", r.p("cover_img"), "title", r.p("title"), "created_at", Store.now()));
            }
            return ok("data", o());
        });

        s.post("/api/user/collects/cancel", LOGIN, r -> {
            int type = UserRoutes.collectType(r.need("content_type", "收藏类型有误"));
            int id = r.i("content_id", 0);
            db.all("collects").removeIf(c -> n(c, "user_id") == r.uid() && n(c, "content_type") == type
                    && n(c, "content_id") == id);
            return ok("data", o());
        });

        s.delete("/api/user/collects/{id}", LOGIN, r -> {
            JsonObject c = db.need("collects", r.pathInt("id"), "收藏不存在");
            if (n(c, "user_id") != r.uid()) {
                throw new ApiError(404, "收藏不存在");
            }
            db.all("collects").remove(c);
            return ok("data", o());
        });
    }

    static List<JsonObject> published(Store db) {
        return Store.newestFirst(db.where("articles", a -> n(a, "is_draft") == 0));
    }

    static JsonObject articleItem(Store db, JsonObject a, int uid) {
        JsonObject o = pick(a, "id", "article_type", "title", "cover", "remark", "is_good");
        o.addProperty("read_num", String.valueOf(n(a, "read_num")));
        o.addProperty("created_at", String.valueOf(l(a, "created_at")));
        db.addAuthor(o, n(a, "user_id"));
        o.addProperty("user_id", n(a, "user_id"));
        o.addProperty("like_num", Store.arr(a, "like_user_ids").size());
        o.addProperty("like_status", Store.contains(Store.arr(a, "like_user_ids"), uid));
        o.addProperty("comment_num", db.count("article_comments", "strategy_id", n(a, "id")));
        return o;
    }

    private static JsonObject ownArticle(Store db, Req r) {
        JsonObject a = db.need("articles", r.pathInt("id"), "文章不存在");
        if (n(a, "user_id") != r.uid()) {
            throw new ApiError(403, "只能修改自己的文章");
        }
        return a;
    }

    /**
     * Copies a PublishStrategysBean body into the article. Text blocks (type 1) keep their HTML;
     * image blocks (type 2) get the URL of their upload; cover, title and spacer blocks are dropped.
     */
    private static void fillArticle(Store db, Req r, JsonObject a) {
        boolean draft = "1".equals(r.p("is_draft"));
        String title = r.p("title");
        if (!draft && title == null) {
            throw new ApiError(400, "标题不能为空");
        }
        JsonArray content = new JsonArray();
        StringBuilder remark = new StringBuilder();
        JsonArray blocks = r.json != null && r.json.has("content") && r.json.get("content").isJsonArray()
                ? r.json.getAsJsonArray("content") : new JsonArray();
        for (JsonElement e : blocks) {
            JsonObject b = e.getAsJsonObject();
            int type = n(b, "type");
            if (type == 1 && !s(b, "content").isEmpty()) {
                content.add(o("type", 1, "content", s(b, "content"), "id", ""));
                remark.append(s(b, "content").replaceAll("<[^>]*>", ""));
            } else if (type == 2) {
                JsonObject up = s(b, "id").matches("\\d+") ? db.byId("uploads", Integer.parseInt(s(b, "id"))) : null;
                content.add(o("type", 2, "content", up != null ? s(up, "url") : s(b, "content"), "id", s(b, "id")));
            }
        }
        if (!draft && content.size() == 0) {
            throw new ApiError(400, "内容不能为空");
        }
        JsonObject cover = r.p("cover_id") != null && r.p("cover_id").matches("\\d+")
                ? db.byId("uploads", Integer.parseInt(r.p("cover_id"))) : null;
        int type = r.i("article_type", 1);
        a.addProperty("article_type", type == 2 ? 2 : 1);
        a.addProperty("title", title == null ? "" : title);
        a.addProperty("is_draft", draft ? 1 : 0);
        a.addProperty("status_text", draft ? "草稿" : "已发布");
        if (cover != null) {
            a.addProperty("cover", s(cover, "url"));
            a.addProperty("cover_id", n(cover, "id"));
        } else if (!a.has("cover")) {
            a.addProperty("cover", db.img("article_" + (type == 2 ? 2 : 1)));
        }
        a.addProperty("remark", remark.length() > 60 ? remark.substring(0, 60) : remark.toString());
        a.add("content", content);
    }

    static JsonObject postItem(Store db, JsonObject p, int uid) {
        JsonObject o = pick(p, "id", "user_id", "content", "location", "created_at");
        JsonArray imgs = new JsonArray();
        for (JsonElement e : Store.arr(p, "img_list")) {
            imgs.add(o("path", e.getAsString()));
        }
        o.add("img_list", imgs);
        db.addAuthor(o, n(p, "user_id"));
        o.addProperty("like_num", Store.arr(p, "like_user_ids").size());
        o.addProperty("like_status", Store.contains(Store.arr(p, "like_user_ids"), uid));
        o.addProperty("comment_num", db.count("post_comments", "dynamic_id", n(p, "id")));
        o.addProperty("mType", 2);
        return o;
    }

    /** Comments, newest first, with the writer's name and avatar; mType 0 leaves it out. */
    static List<JsonObject> comments(Store db, String table, String key, int id, int mType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Store.newestFirst(db.where(table, x -> n(x, key) == id))) {
            JsonObject row = pick(c, "id", "content", "created_at");
            db.addAuthor(row, n(c, "user_id"));
            if (mType > 0) {
                row.addProperty("mType", mType);
            }
            rows.add(row);
        }
        return rows;
    }

    private static String text(String content) {
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(400, "评论内容不能为空");
        }
        return content.trim();
    }
}

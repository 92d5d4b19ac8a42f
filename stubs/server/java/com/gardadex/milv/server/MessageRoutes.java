// Part of the API-server stand-in (stubs/server): no server for config/Api.java can be had.
package com.gardadex.milv.server;

import com.gardadex.milv.server.ApiServer.ApiError;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.gardadex.milv.server.ApiServer.Access.LOGIN;
import static com.gardadex.milv.server.Store.l;
import static com.gardadex.milv.server.Store.n;
import static com.gardadex.milv.server.Store.o;
import static com.gardadex.milv.server.Store.ok;
import static com.gardadex.milv.server.Store.pick;
import static com.gardadex.milv.server.Store.s;

/**
 * Message centre: chat list, system notices (user_id 0 reaches everyone) and order notices, with
 * their read marks. The beans read camel-case names (isRead, createdAt, orderSn, orderType).
 */
public class MessageRoutes {

    static void register(ApiServer s) {
        Store db = s.store;

        // MessageCenterChatBean reads "list" as the array of this page's rows.
        s.get("/api/chat/lists", LOGIN, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.where("chats", x -> n(x, "user_id") == r.uid())) {
                rows.add(pick(c, "id", "from_user_id", "to_user_id", "username", "headimg"));
            }
            return ok("list", Store.page(rows, r.page(), r.perPage(20)).get("data"));
        });

        s.get("/api/system/message/notice", LOGIN, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : Store.newestFirst(systemMessages(db, r.uid()))) {
                int read = Store.contains(Store.arr(m, "read_user_ids"), r.uid()) ? 1 : 0;
                rows.add(o("id", n(m, "id"), "title", s(m, "title"), "content", s(m, "content"),
                        "isRead", read, "is_read", read, "createdAt", l(m, "created_at"), "created_at", l(m, "created_at")));
            }
            return Store.paged(rows, r, 10);
        });

        s.put("/api/system/message/notice/{id}", LOGIN, r -> {
            JsonObject m = db.need("system_messages", r.pathInt("id"), "消息不存在");
            if (!Store.contains(Store.arr(m, "read_user_ids"), r.uid())) {
                Store.arr(m, "read_user_ids").add(r.uid());
            }
            return ok("data", o());
        });

        s.get("/api/order/message/notice", LOGIN, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : Store.newestFirst(db.where("order_messages", x -> n(x, "user_id") == r.uid()))) {
                int read = n(m, "is_read");
                rows.add(o("id", n(m, "id"), "title", s(m, "title"), "content", s(m, "content"),
                        "orderSn", s(m, "order_sn"), "order_sn", s(m, "order_sn"),
                        "orderType", s(m, "order_type"), "order_type", s(m, "order_type"),
                        "isRead", read, "is_read", read, "is_read_text", read == 1 ? "已读" : "未读",
                        "createdAt", l(m, "created_at"), "created_at", l(m, "created_at")));
            }
            return Store.paged(rows, r, 10);
        });

        s.put("/api/order/message/notice/{id}", LOGIN, r -> {
            JsonObject m = db.need("order_messages", r.pathInt("id"), "消息不存在");
            if (n(m, "user_id") != r.uid()) {
                throw new ApiError(404, "消息不存在");
            }
            m.addProperty("is_read", 1);
            return ok("data", o());
        });
    }

    static List<JsonObject> systemMessages(Store db, int uid) {
        return db.where("system_messages", x -> n(x, "user_id") == 0 || n(x, "user_id") == uid);
    }

    /** Unread counts for the home badge; zero when nobody is signed in. */
    static JsonObject unread(Store db, int uid) {
        int system = 0;
        int order = 0;
        if (uid > 0) {
            for (JsonObject m : systemMessages(db, uid)) {
                if (!Store.contains(Store.arr(m, "read_user_ids"), uid)) {
                    system++;
                }
            }
            order = db.where("order_messages", x -> n(x, "user_id") == uid && n(x, "is_read") == 0).size();
        }
        return o("orderNoRead", order, "systemNoRead", system, "order_no_read", order, "system_no_read", system);
    }

    /** Adds an order notice for the order's owner. */
    static void orderMessage(Store db, JsonObject order, String title, String content) {
        db.insert("order_messages", o("user_id", n(order, "user_id"), "order_sn", s(order, "order_sn"),
                "order_type", s(order, "type"), "title", title, "content", content, "is_read", 0,
                "created_at", Store.now()));
    }
}

// Part of the API-server stand-in (stubs/server): no server for config/Api.java can be had.
package com.gardadex.milv.server;

import com.gardadex.milv.server.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.gardadex.milv.server.ApiServer.Access.LOGIN;
import static com.gardadex.milv.server.ApiServer.Access.TOKEN;
import static com.gardadex.milv.server.Store.n;
import static com.gardadex.milv.server.Store.o;
import static com.gardadex.milv.server.Store.ok;
import static com.gardadex.milv.server.Store.pick;
import static com.gardadex.milv.server.Store.s;

/** Custom-travel designers (providers), their comments and plans, plan detail, custom requests. */
public class CustomRoutes {

    static void register(ApiServer s) {
        Store db = s.store;

        s.get("/api/custom/provider/searchs", TOKEN, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : db.all("providers")) {
                if (Store.like(s(p, "username"), r.p("name")) || (r.p("name") != null && Store.like(s(p, "city"), r.p("name")))) {
                    rows.add(providerItem(db, p));
                }
            }
            return Store.paged(rows, r, 10);
        });

        s.get("/api/custom/provider/info", TOKEN, r -> {
            JsonObject p = db.need("providers", r.i("custom_provider_id", 0), "定制师不存在");
            List<JsonObject> comments = comments(db, n(p, "id"));
            JsonArray plans = new JsonArray();
            for (JsonObject plan : db.where("plans", x -> n(x, "custom_provider_id") == n(p, "id"))) {
                plans.add(planItem(plan));
            }
            // "user" is the designer's account: its id is the user id the chat link needs.
            JsonObject user = providerItem(db, p);
            user.addProperty("id", n(p, "user_id"));
            return ok("data", o("user", user, "comment", comments.isEmpty() ? null : comments.get(0),
                    "plan", plans));
        });

        s.get("/api/custom/provider/comment/list", TOKEN,
                r -> Store.paged(comments(db, r.i("custom_provider_id", 0)), r, 10));

        s.get("/api/travel/plan/design/list", TOKEN, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject plan : db.where("plans", x -> n(x, "custom_provider_id") == r.i("custom_provider_id", 0))) {
                rows.add(planItem(plan));
            }
            return Store.paged(rows, r, 10);
        });

        s.get("/api/custom/design/detail", TOKEN, r -> {
            int id = (int) Double.parseDouble(r.need("plan_id", "方案不存在"));
            JsonObject plan = db.need("plans", id, "方案不存在");
            return ok("data", planDetail(db, plan, r.uid()));
        });

        // The plan of an order, by its order_sn.
        s.get("/api/order/desgin/plan/detail/{id}", LOGIN, r -> {
            JsonObject order = OrderRoutes.mine(db, r, r.path("id"));
            JsonObject plan = db.byId("plans", n(order, "plan_design_id"));
            if (plan == null) {
                throw new ApiError(400, "定制师还未提交方案");
            }
            return ok("data", planDetail(db, plan, r.uid()));
        });

        s.post("/api/custom/design/order/create", LOGIN, r -> {
            int adults = r.i("adult_num", 0);
            int children = r.i("children_num", 0);
            if (adults + children == 0) {
                throw new ApiError(400, "出行人数不能为0");
            }
            String destination = r.need("destination", "请选择目的地");
            long start = r.i("travel_start_date", 0);
            // The app sends the days between the first and last date (a same-day trip as 1).
            int days = Math.max(1, r.i("travel_days", 1));
            if (start < Store.now() - 86400) {
                throw new ApiError(400, "出行日期有误");
            }
            JsonObject plan = r.p("custom_design_id") == null ? null : db.byId("plans", r.i("custom_design_id", 0));
            int providerId = r.i("provider_id", plan == null ? 0 : n(plan, "custom_provider_id"));
            JsonObject provider = db.byId("providers", providerId);
            int type = r.i("custom_type", 1);
            JsonObject order = o("type", "custom", "user_id", r.uid(), "order_status", 1,
                    "custom_type", type, "custom_type_text", type == 1 ? "个人定制" : "团体定制",
                    "starting_point", r.need("starting_point", "请填写出发地"), "destination", destination,
                    "travel_start_date", start, "travel_end_date", start + days * 86400L,
                    "adult_num", adults, "children_num", children, "remark", r.p("remark") == null ? "" : r.p("remark"),
                    "assign_user_id", provider == null ? 0 : n(provider, "id"),
                    "plan_design_id", 0, "is_has_plan", 0, "created_at", Store.now(),
                    "agreements", new JsonArray(), "pay_records", new JsonArray());
            db.insert("orders", order);
            order.addProperty("order_sn", "C" + (20260000 + n(order, "id")));
            MessageRoutes.orderMessage(db, order, "定制需求已提交", "您的定制需求已提交，定制师将尽快与您联系。");
            return ok("data", o("order_sn", s(order, "order_sn")));
        });
    }

    /** A plan row as the plan lists read it. */
    static JsonObject planItem(JsonObject p) {
        return pick(p, "id", "name", "cover_image", "scenic_num", "start_price", "starting_point", "destination");
    }

    /** Plans whose areas lie in the given area. */
    static List<JsonObject> plansIn(Store db, int areaId) {
        return db.where("plans", p -> {
            for (JsonElement a : Store.arr(p, "area_ids")) {
                if (DestinationRoutes.within(db, a.getAsInt(), areaId)) {
                    return true;
                }
            }
            return false;
        });
    }

    static JsonObject providerItem(Store db, JsonObject p) {
        JsonObject o = pick(p, "id", "user_id", "username", "cover_head_img", "signature", "city", "service_score");
        o.addProperty("comment_num", db.count("provider_comments", "custom_provider_id", n(p, "id")));
        return o;
    }

    static List<JsonObject> comments(Store db, int providerId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : db.where("provider_comments", x -> n(x, "custom_provider_id") == providerId)) {
            JsonObject row = pick(c, "id", "content", "img_list", "comment_score_rank", "created_at");
            db.addAuthor(row, n(c, "user_id"));
            rows.add(0, row);
        }
        return rows;
    }

    static JsonObject planDetail(Store db, JsonObject plan, int uid) {
        JsonObject d = pick(plan, "id", "name", "cover_image", "start_price", "starting_point", "destination",
                "travel_desc", "cost_desc", "book_desc", "scenic_num", "custom_provider_id");
        JsonObject p = db.byId("providers", n(plan, "custom_provider_id"));
        if (p != null) {
            JsonObject info = providerItem(db, p);
            info.addProperty("headimg", s(p, "cover_head_img"));
            d.add("custom_provider_info", info);
        }
        d.addProperty("is_collect", UserRoutes.isCollected(db, uid, 3, n(plan, "id")) ? 1 : 0);
        d.add("days", days(plan));
        return d;
    }

    /** Day plans; "mType" fills the adapter type PlanDetaiDayParentBean keeps (1 day, 2 entry). */
    static JsonArray days(JsonObject src) {
        JsonArray days = Store.arr(src, "days").deepCopy();
        for (JsonElement day : days) {
            day.getAsJsonObject().addProperty("mType", 1);
            for (JsonElement e : Store.arr(day.getAsJsonObject(), "oneday_travel_list")) {
                e.getAsJsonObject().addProperty("mType", 2);
            }
        }
        return days;
    }
}

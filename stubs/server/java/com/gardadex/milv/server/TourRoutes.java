// Part of the API-server stand-in (stubs/server): no server for config/Api.java can be had.
package com.gardadex.milv.server;

import com.gardadex.milv.server.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.gardadex.milv.server.ApiServer.Access.LOGIN;
import static com.gardadex.milv.server.ApiServer.Access.TOKEN;
import static com.gardadex.milv.server.Store.n;
import static com.gardadex.milv.server.Store.o;
import static com.gardadex.milv.server.Store.ok;
import static com.gardadex.milv.server.Store.pick;
import static com.gardadex.milv.server.Store.s;

/** Group tours: list with filters, detail with packages and priced dates, comments, booking. */
public class TourRoutes {

    static void register(ApiServer s) {
        Store db = s.store;

        s.get("/api/group/travel/plan/designs", TOKEN, r -> {
            String name = r.p("name");
            int[] days = range(r.p("day_range"));
            int[] price = range(r.p("price_range"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : db.all("tours")) {
                if (!named(t, name)) {
                    continue;
                }
                if (days != null && (n(t, "day_num") < days[0] || n(t, "day_num") > days[1])) {
                    continue;
                }
                if (price != null && (n(t, "start_price") < price[0] || n(t, "start_price") > price[1])) {
                    continue;
                }
                rows.add(tourItem(t));
            }
            return Store.paged(rows, r, 10);
        });

        s.get("/api/group/travel/plan/designs/{id}", TOKEN, r -> {
            JsonObject t = db.need("tours", r.pathInt("id"), "线路不存在");
            JsonObject d = pick(t, "id", "product_sn", "group_travel_id", "name", "cover_image", "starting_point",
                    "destination", "start_price", "start_price_text", "day_num", "sale_num", "travel_desc",
                    "plan_feature", "cost_desc", "book_desc", "package");
            d.addProperty("is_collect", UserRoutes.isCollected(db, r.uid(), 4, n(t, "id")) ? 1 : 0);
            String sn = s(t, "product_sn");
            d.addProperty("comment_total", db.where("tour_comments", x -> s(x, "product_sn").equals(sn)).size());
            d.add("days", CustomRoutes.days(t));
            return ok("data", d);
        });

        s.get("/api/group/travel/plan/hot/destination", TOKEN, r -> {
            Set<String> names = new LinkedHashSet<>();
            for (JsonObject t : db.all("tours")) {
                names.add(s(t, "destination"));
            }
            return ok("list", o("destination_list", new ArrayList<>(names)));
        });

        s.get("/api/group/product/comment/list", TOKEN,
                r -> Store.paged(comments(db, String.valueOf(r.p("product_sn"))), r, 10));

        s.post("/api/group/travel/orders", LOGIN, r -> {
            JsonObject tour = db.first("tours", "product_sn", r.need("product_sn", "线路不存在"));
            if (tour == null) {
                throw new ApiError(400, "线路不存在");
            }
            int adults = r.i("adult_num", 0);
            int children = r.i("children_num", 0);
            if (adults < 1) {
                throw new ApiError(400, "至少要有一个大人出行");
            }
            JsonObject pack = null;
            for (JsonElement p : Store.arr(tour, "package")) {
                if (n(p.getAsJsonObject(), "id") == r.i("travel_package_id", 0)) {
                    pack = p.getAsJsonObject();
                }
            }
            if (pack == null) {
                throw new ApiError(400, "请选择套餐");
            }
            JsonObject date = null;
            for (JsonElement d : Store.arr(pack, "table")) {
                if (n(d.getAsJsonObject(), "id") == r.i("date_id", 0)) {
                    date = d.getAsJsonObject();
                }
            }
            if (date == null) {
                throw new ApiError(400, "请选择出发日期");
            }
            int total = adults * n(date, "adult_price") + children * n(date, "children_price");
            long start = Store.l(date, "day_timestamp");
            JsonObject order = o("type", "group", "user_id", r.uid(), "order_status", 1, "tour_id", n(tour, "id"),
                    "travel_package_id", n(pack, "id"), "package_name", s(pack, "name"), "date_id", n(date, "id"),
                    "travel_type", "跟团游", "adult_num", adults, "children_num", children,
                    "travel_start_date", start, "travel_end_date", start + (n(tour, "day_num") - 1) * 86400L,
                    "destination", s(tour, "destination"), "starting_point", s(tour, "starting_point"),
                    "created_at", Store.now(), "agreements", new JsonArray(), "pay_records", new JsonArray());
            db.insert("orders", order);
            String sn = "G" + (20260000 + n(order, "id"));
            order.addProperty("order_sn", sn);
            OrderRoutes.addPayRecord(db, order, "全款", total);
            OrderRoutes.addAgreement(db, order, "跟团游旅游合同");
            tour.addProperty("sale_num", n(tour, "sale_num") + adults + children);
            MessageRoutes.orderMessage(db, order, "订单已生成", "您的跟团游订单" + sn + "已生成，请尽快支付。");
            return ok("data", o("order_sn", sn));
        });
    }

    /** The chips send "A,B,": a tour matches when any of those names is in its name or destination. */
    private static boolean named(JsonObject t, String names) {
        if (names == null || names.replace(",", "").trim().isEmpty()) {
            return true;
        }
        for (String n : names.split(",")) {
            if (!n.trim().isEmpty() && (Store.like(s(t, "name"), n.trim()) || Store.like(s(t, "destination"), n.trim()))) {
                return true;
            }
        }
        return false;
    }

    /** "a,b" gives [a,b]; "a" gives [a, max]; empty gives null. */
    private static int[] range(String v) {
        if (v == null) {
            return null;
        }
        String[] p = v.split(",");
        try {
            return new int[]{Integer.parseInt(p[0].trim()),
                    p.length > 1 ? Integer.parseInt(p[1].trim()) : Integer.MAX_VALUE};
        } catch (NumberFormatException e) {
            throw new ApiError(400, "筛选条件有误");
        }
    }

    static JsonObject tourItem(JsonObject t) {
        return pick(t, "id", "product_sn", "name", "cover_image", "start_price", "start_price_text",
                "starting_point", "destination", "sale_num", "day_num");
    }

    static List<JsonObject> comments(Store db, String productSn) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : db.where("tour_comments", x -> s(x, "product_sn").equals(productSn))) {
            JsonObject row = pick(c, "id", "content", "img_list", "service_score", "travel_plan_score",
                    "travel_experience_score", "created_at");
            db.addAuthor(row, n(c, "user_id"));
            rows.add(0, row);
        }
        return rows;
    }

    /**
     * Turns each package's "prices" and "start_in_days" (days from today) into the priced date
     * table the app reads, so the seeded departures always lie ahead.
     */
    static void fillDates(Store db) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject t : db.all("tours")) {
            for (JsonElement pe : Store.arr(t, "package")) {
                JsonObject p = pe.getAsJsonObject();
                JsonObject prices = p.getAsJsonObject("prices");
                JsonArray table = new JsonArray();
                int i = 0;
                for (JsonElement off : Store.arr(p, "start_in_days")) {
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.HOUR_OF_DAY, 0);
                    c.set(Calendar.MINUTE, 0);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    c.add(Calendar.DAY_OF_MONTH, off.getAsInt());
                    table.add(o("id", n(p, "id") * 100 + (++i), "group_package_id", n(p, "id"),
                            "day_time", fmt.format(c.getTime()), "day_timestamp", c.getTimeInMillis() / 1000,
                            "single_price", n(prices, "single"), "adult_price", n(prices, "adult"),
                            "children_price", n(prices, "children")));
                }
                p.add("table", table);
            }
        }
    }
}

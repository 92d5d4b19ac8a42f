// Part of the API-server stand-in (stubs/server): no server for config/Api.java can be had.
package com.gardadex.milv.server;

import com.gardadex.milv.server.ApiServer.ApiError;
import com.google.gson.JsonArray;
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

/** Home page data, banners, themes, the free-travel plan list, the area tree, version, coupons. */
public class HomeRoutes {

    static void register(ApiServer s) {
        Store db = s.store;

        s.get("/api/versions", TOKEN, r -> ok("data", o("android", db.config.get("version"))));

        s.get("/api/bannerss", TOKEN, r -> ok("list", o("data", db.all("banners"))));

        s.get("/api/indexs", TOKEN, r -> {
            JsonArray providers = new JsonArray();
            for (JsonObject p : db.all("providers")) {
                providers.add(CustomRoutes.providerItem(db, p));
            }
            JsonArray areas = new JsonArray();
            for (JsonObject a : db.where("areas", x -> n(x, "hot") == 1)) {
                areas.add(DestinationRoutes.areaItem(a));
            }
            JsonArray plans = new JsonArray();
            for (JsonObject p : db.all("plans")) {
                if (plans.size() < 6) {
                    plans.add(CustomRoutes.planItem(p));
                }
            }
            return ok("list", o("provider_list", providers, "area_list", areas, "travel_design_list", plans,
                    "roll_message_data", db.config.get("roll_message_data")));
        });

        s.get("/api/hot/topic/list", TOKEN, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : db.where("topics", x -> n(x, "hot") == 1)) {
                list.add(topicItem(t));
            }
            return ok("list", list);
        });

        s.get("/api/topic/tags/list", TOKEN, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : db.all("topics")) {
                rows.add(topicItem(t));
            }
            return Store.paged(rows, r, 100);
        });

        // Themes that have plans in the given area (continent, country or city).
        s.get("/api/country/topic/list/{id}", TOKEN, r -> {
            List<JsonObject> plans = CustomRoutes.plansIn(db, r.pathInt("id"));
            JsonArray list = new JsonArray();
            for (JsonObject t : db.all("topics")) {
                boolean used = false;
                for (JsonObject p : plans) {
                    used |= Store.contains(Store.arr(p, "topic_ids"), n(t, "id"));
                }
                if (used) {
                    JsonObject item = topicItem(t);
                    item.addProperty("tagId", n(t, "id"));
                    item.addProperty("tag_id", n(t, "id"));
                    list.add(item);
                }
            }
            return ok("list", list);
        });

        // Free-travel plans, by area (country_id may be any area level) and theme; also the plan search.
        s.get("/api/travel/plan/designs", TOKEN, r -> {
            int area = r.i("country_id", 0);
            int topic = r.i("topic_id", 0);
            String name = r.p("name");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : area > 0 ? CustomRoutes.plansIn(db, area) : db.all("plans")) {
                if (topic > 0 && !Store.contains(Store.arr(p, "topic_ids"), topic)) {
                    continue;
                }
                if (name != null && !Store.like(s(p, "name"), name) && !Store.like(s(p, "destination"), name)) {
                    continue;
                }
                rows.add(CustomRoutes.planItem(p));
            }
            return Store.paged(rows, r, 10);
        });

        s.get("/api/travel/areas", TOKEN, r -> ok("list", DestinationRoutes.tree(db)));

        s.get("/api/user/message/no/read", TOKEN, r -> ok("data", MessageRoutes.unread(db, r.uid())));

        // The sign-up gift: can_send is 1 while the signed-in user has not claimed it.
        s.get("/api/user/send/coupons", TOKEN, r -> ok("data", o("can_send", canClaim(db, r.uid()) ? 1 : 0,
                "cover", s(db.config, "coupon_cover"))));

        s.post("/api/user/get/coupons", LOGIN, r -> {
            if (!canClaim(db, r.uid())) {
                throw new ApiError(400, "您已领取过优惠券");
            }
            for (JsonObject c : db.where("coupons", x -> n(x, "send") == 1)) {
                db.insert("user_coupons", o("user_id", r.uid(), "coupon_id", n(c, "id"), "is_used", 0,
                        "start_time", Store.now(), "end_time", Store.now() + n(c, "valid_days") * 86400L));
            }
            return ok("data", o());
        });
    }

    static JsonObject topicItem(JsonObject t) {
        JsonObject o = pick(t, "id", "tag_name", "tag_cover_image", "tag_text");
        o.addProperty("tagName", s(t, "tag_name"));
        return o;
    }

    private static boolean canClaim(Store db, int uid) {
        if (uid <= 0) {
            return false;
        }
        List<JsonObject> mine = db.where("user_coupons", x -> n(x, "user_id") == uid);
        for (JsonObject c : db.where("coupons", x -> n(x, "send") == 1)) {
            for (JsonObject uc : mine) {
                if (n(uc, "coupon_id") == n(c, "id")) {
                    return false;
                }
            }
        }
        return true;
    }
}

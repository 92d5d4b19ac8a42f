// Part of the API-server stand-in (stubs/server): no server for config/Api.java can be had.
package com.gardadex.milv.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.gardadex.milv.server.ApiServer.Access.TOKEN;
import static com.gardadex.milv.server.Store.n;
import static com.gardadex.milv.server.Store.o;
import static com.gardadex.milv.server.Store.ok;
import static com.gardadex.milv.server.Store.pick;

/** Areas (continent, country, city), scenic spots and hotels. */
public class DestinationRoutes {

    static void register(ApiServer s) {
        Store db = s.store;

        s.get("/api/travel/areas/detail/{id}", TOKEN, r -> {
            JsonObject a = db.need("areas", r.pathInt("id"), "目的地不存在");
            List<JsonObject> plans = CustomRoutes.plansIn(db, n(a, "id"));
            List<JsonObject> spots = spotsIn(db, n(a, "id"));
            JsonArray planList = new JsonArray();
            for (JsonObject p : plans) {
                planList.add(CustomRoutes.planItem(p));
            }
            JsonArray spotList = new JsonArray();
            for (JsonObject sp : spots) {
                spotList.add(spotItem(sp));
            }
            JsonObject data = pick(a, "id", "pid", "level", "pic", "zh_name", "en_name", "description");
            data.addProperty("plan_num", plans.size());
            data.addProperty("scenic_num", spots.size());
            data.add("desgin_plan_list", planList);
            data.add("scenic_spot_list", spotList);
            return ok("data", data);
        });

        // Destination lists by level / continent, and the destination search (name, per_page).
        s.get("/api/travel/area/searchs", TOKEN, r -> {
            String name = r.p("name");
            int level = r.i("level", 0);
            int continent = r.i("continent_id", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : db.all("areas")) {
                if (level > 0 && n(a, "level") != level) {
                    continue;
                }
                if (continent > 0 && (n(a, "level") == 1 || n(continentOf(db, a), "id") != continent)) {
                    continue;
                }
                if (name != null && !Store.like(Store.s(a, "zh_name"), name) && !Store.like(Store.s(a, "en_name"), name)) {
                    continue;
                }
                rows.add(areaItem(a));
            }
            return Store.paged(rows, r, 20);
        });

        s.get("/api/scenic/spots/{id}", TOKEN, r -> ok("data", detail(db.need("spots", r.pathInt("id"), "景点不存在"))));

        s.get("/api/hotels/{id}", TOKEN, r -> ok("data", detail(db.need("hotels", r.pathInt("id"), "酒店不存在"))));

        s.get("/api/travel/areas/spot/list", TOKEN, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sp : spotsIn(db, r.i("travel_area_id", 0))) {
                rows.add(spotItem(sp));
            }
            return Store.paged(rows, r, 10);
        });

        // Spot search by name, optionally within a continent or country.
        s.get("/api/scenic/spots", TOKEN, r -> {
            int area = r.i("country_id", 0) > 0 ? r.i("country_id", 0) : r.i("continent_id", 0);
            String name = r.p("name");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sp : area > 0 ? spotsIn(db, area) : db.all("spots")) {
                if (Store.like(Store.s(sp, "zh_name"), name) || (name != null && Store.like(Store.s(sp, "en_name"), name))) {
                    rows.add(spotItem(sp));
                }
            }
            return Store.paged(rows, r, 10);
        });
    }

    static JsonObject areaItem(JsonObject a) {
        return pick(a, "id", "pid", "level", "zh_name", "en_name", "pic");
    }

    static JsonObject spotItem(JsonObject sp) {
        return pick(sp, "id", "cover_image", "zh_name", "en_name", "address");
    }

    private static JsonObject detail(JsonObject x) {
        JsonObject d = pick(x, "id", "cover_image", "zh_name", "en_name", "address", "rank", "introduce");
        JsonArray album = new JsonArray();
        for (com.google.gson.JsonElement p : Store.arr(x, "img_album")) {
            album.add(o("path", p.getAsString()));
        }
        d.add("img_album", album);
        return d;
    }

    /** The continent (level 1) an area belongs to. */
    static JsonObject continentOf(Store db, JsonObject a) {
        while (a != null && n(a, "level") > 1) {
            a = db.byId("areas", n(a, "pid"));
        }
        return a == null ? new JsonObject() : a;
    }

    /** True when the area is the given one or lies inside it. */
    static boolean within(Store db, int areaId, int ancestorId) {
        JsonObject a = db.byId("areas", areaId);
        while (a != null) {
            if (n(a, "id") == ancestorId) {
                return true;
            }
            a = n(a, "pid") == 0 ? null : db.byId("areas", n(a, "pid"));
        }
        return false;
    }

    static List<JsonObject> spotsIn(Store db, int areaId) {
        return db.where("spots", sp -> within(db, n(sp, "area_id"), areaId));
    }

    /** Continents, each with its countries and their cities, as DestinationBean reads them. */
    static JsonArray tree(Store db) {
        JsonArray list = new JsonArray();
        for (JsonObject c : db.where("areas", a -> n(a, "level") == 1)) {
            JsonArray countries = new JsonArray();
            for (JsonObject k : db.where("areas", a -> n(a, "pid") == n(c, "id"))) {
                JsonArray cities = new JsonArray();
                for (JsonObject t : db.where("areas", a -> n(a, "pid") == n(k, "id"))) {
                    cities.add(areaItem(t));
                }
                JsonObject country = areaItem(k);
                country.add("children", cities);
                countries.add(country);
            }
            JsonObject continent = areaItem(c);
            continent.add("children", countries);
            list.add(continent);
        }
        return list;
    }
}

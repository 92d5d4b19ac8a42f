// Part of the API-server stand-in (stubs/server): no server for config/Api.java can be had.
package com.gardadex.milv.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.gardadex.milv.server.ApiServer.Access.TOKEN;
import static com.gardadex.milv.server.Store.o;
import static com.gardadex.milv.server.Store.ok;
import static com.gardadex.milv.server.Store.s;

/**
 * The search-everything call. The per-category searches use the list calls of their own domain
 * (travel/area/searchs, scenic/spots, travel/plan/designs, custom/provider/searchs, strategys,
 * group/travel/plan/designs), which all take name, page and per_page.
 */
public class SearchRoutes {
    private static final int MAX = 5;

    static void register(ApiServer s) {
        Store db = s.store;

        s.get("/api/searchs", TOKEN, r -> {
            String q = r.p("name");
            JsonArray areas = new JsonArray();
            for (JsonObject a : db.all("areas")) {
                if (q != null && areas.size() < MAX && (Store.like(s(a, "zh_name"), q) || Store.like(s(a, "en_name"), q))) {
                    areas.add(typed(DestinationRoutes.areaItem(a), 1));
                }
            }
            JsonArray spots = new JsonArray();
            for (JsonObject sp : db.all("spots")) {
                if (q != null && spots.size() < MAX && (Store.like(s(sp, "zh_name"), q) || Store.like(s(sp, "en_name"), q))) {
                    spots.add(typed(DestinationRoutes.spotItem(sp), 2));
                }
            }
            JsonArray plans = new JsonArray();
            for (JsonObject p : db.all("plans")) {
                if (q != null && plans.size() < MAX && (Store.like(s(p, "name"), q) || Store.like(s(p, "destination"), q))) {
                    plans.add(typed(CustomRoutes.planItem(p), 3));
                }
            }
            JsonArray providers = new JsonArray();
            for (JsonObject p : db.all("providers")) {
                if (q != null && providers.size() < MAX && Store.like(s(p, "username"), q)) {
                    providers.add(typed(CustomRoutes.providerItem(db, p), 4));
                }
            }
            JsonArray articles = new JsonArray();
            for (JsonObject a : CommunityRoutes.published(db)) {
                if (q != null && articles.size() < MAX && Store.like(s(a, "title"), q)) {
                    articles.add(typed(CommunityRoutes.articleItem(db, a, r.uid()), 5));
                }
            }
            return ok("list", o("area_list", areas, "scenic_list", spots, "travel_design_list", plans,
                    "provider_list", providers, "strategy_list", articles));
        });
    }

    /** "mType" fills the row type AllSearchBean keeps. */
    private static JsonObject typed(JsonObject row, int type) {
        row.addProperty("mType", type);
        return row;
    }
}

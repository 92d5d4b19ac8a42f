// Part of the API-server stand-in (stubs/server): no server for config/Api.java can be had.
package com.gardadex.milv.server;

import com.gardadex.milv.server.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.gardadex.milv.server.ApiServer.Access.LOGIN;
import static com.gardadex.milv.server.ApiServer.Access.TOKEN;
import static com.gardadex.milv.server.Store.l;
import static com.gardadex.milv.server.Store.n;
import static com.gardadex.milv.server.Store.o;
import static com.gardadex.milv.server.Store.ok;
import static com.gardadex.milv.server.Store.pick;
import static com.gardadex.milv.server.Store.s;

/** The user centre: my articles, collections, my posts, 驴币, commission, fans, withdrawals, sharing. */
public class UserRoutes {

    static void register(ApiServer s) {
        Store db = s.store;

        s.get("/api/my/strategy/list", LOGIN, r -> {
            int draft = r.i("is_draft", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : Store.newestFirst(db.where("articles",
                    x -> n(x, "user_id") == r.uid() && n(x, "is_draft") == draft))) {
                JsonObject row = pick(a, "id", "article_type", "cover", "title", "is_draft");
                row.addProperty("status_text", draft == 1 ? "草稿" : "已发布");
                row.addProperty("created_at", String.valueOf(l(a, "created_at")));
                rows.add(row);
            }
            return Store.paged(rows, r, 10);
        });

        s.get("/api/user/collects", LOGIN, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Store.newestFirst(db.where("collects", x -> n(x, "user_id") == r.uid()))) {
                JsonObject row = pick(c, "id", "content_type", "content_id", "cover_img", "title");
                row.addProperty("created_at", String.valueOf(l(c, "created_at")));
                rows.add(row);
            }
            return Store.paged(rows, r, 10);
        });

        s.get("/api/my/dynamic/list", LOGIN, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : Store.newestFirst(db.where("posts", x -> n(x, "user_id") == r.uid()))) {
                rows.add(CommunityRoutes.postItem(db, p, r.uid()));
            }
            return Store.paged(rows, r, 10);
        });

        s.get("/api/user/virtual/money/log", LOGIN, r -> {
            List<JsonObject> rows = Store.newestFirst(db.where("money_logs", x -> n(x, "user_id") == r.uid()));
            return Store.paged(rows, r, 20);
        });

        s.get("/api/profit/user/fans", LOGIN, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : Store.newestFirst(db.where("users", x -> n(x, "inviter_id") == r.uid()))) {
                rows.add(o("id", n(u, "id"), "username", s(u, "username"), "headimg", s(u, "headimg"),
                        "created_at", String.valueOf(l(u, "created_at"))));
            }
            return Store.paged(rows, r, 20);
        });

        s.get("/api/profit/user/info", LOGIN, r -> ok("data", o("commission", balance(db, r.uid()), "total_commission", earned(db, r.uid()),
                "can_withdraw", balance(db, r.uid()), "fans_num", db.where("users", x -> n(x, "inviter_id") == r.uid()).size())));

        s.get("/api/profit/user/commission", LOGIN, r -> Store.paged(rows(db, "commissions", r.uid()), r, 20));

        s.get("/api/withdraws", LOGIN, r -> Store.paged(rows(db, "withdraws", r.uid()), r, 20));

        s.get("/api/withdraws/{id}", LOGIN, r -> {
            JsonObject w = db.need("withdraws", r.pathInt("id"), "提现记录不存在");
            if (n(w, "user_id") != r.uid()) {
                throw new ApiError(404, "提现记录不存在");
            }
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String at = fmt.format(new Date(l(w, "created_at") * 1000));
            int status = n(w, "status");
            JsonArray line = new JsonArray();
            line.add(o("title", "提交申请", "time", at, "status", 1));
            line.add(o("title", "银行处理中", "time", at, "status", 1));
            line.add(o("title", status == 2 ? "提现失败" : "到账成功", "time", status == 0 ? "" : at,
                    "status", status == 0 ? 0 : (status == 2 ? 2 : 1)));
            return ok("data", o("id", n(w, "id"), "amount", Math.abs(n(w, "amount")), "line", line));
        });

        s.get("/api/withdraw/ready", LOGIN, r -> ok("data", o("amount", balance(db, r.uid()),
                "banks", db.where("banks", x -> n(x, "user_id") == r.uid()))));

        s.post("/api/withdraws", LOGIN, r -> {
            JsonObject bank = db.byId("banks", r.i("bank_id", 0));
            if (bank == null || n(bank, "user_id") != r.uid()) {
                throw new ApiError(400, "请选择银行卡");
            }
            int amount = r.i("amount", 0);
            if (amount <= 0) {
                throw new ApiError(400, "请输入正确的金额");
            }
            if (amount > balance(db, r.uid())) {
                throw new ApiError(400, "可提现金额不足");
            }
            JsonObject w = db.insert("withdraws", o("user_id", r.uid(), "bank_id", n(bank, "id"), "title", "提现到" + s(bank, "name"),
                    "amount", amount, "status", 0, "created_at", Store.now()));
            return ok("data", o("id", n(w, "id")));
        });

        s.post("/api/user/banks", LOGIN, r -> ok("data", db.insert("banks", o("user_id", r.uid(),
                "realname", r.need("realname", "请输入持卡人姓名"), "name", r.need("name", "请输入开户银行"),
                "number", r.need("number", "请输入银行卡号")))));

        s.delete("/api/user/banks/{id}", LOGIN, r -> {
            JsonObject bank = db.need("banks", r.pathInt("id"), "银行卡不存在");
            if (n(bank, "user_id") != r.uid()) {
                throw new ApiError(404, "银行卡不存在");
            }
            db.all("banks").remove(bank);
            return ok("data", o());
        });

        s.get("/api/share/wxacode", LOGIN, r -> ok("data", o("code_url", db.img("qrcode_" + s(r.user(), "share_code")),
                "share_code", s(r.user(), "share_code"))));

        s.get("/api/article/share", TOKEN, r -> ok("data", o("content", s(db.config, "share_rule"))));
        s.get("/api/article/coupon", TOKEN, r -> ok("data", o("content", s(db.config, "article_rule"))));
    }

    private static List<JsonObject> rows(Store db, String table, int uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : Store.newestFirst(db.where(table, y -> n(y, "user_id") == uid))) {
            JsonObject row = pick(x, "id", "title", "amount", "status");
            row.addProperty("created_at", String.valueOf(l(x, "created_at")));
            rows.add(row);
        }
        return rows;
    }

    private static int earned(Store db, int uid) {
        int sum = 0;
        for (JsonObject c : db.where("commissions", x -> n(x, "user_id") == uid)) {
            sum += n(c, "amount");
        }
        return sum;
    }

    /** Commission not yet withdrawn (failed withdrawals give the money back). */
    private static int balance(Store db, int uid) {
        int sum = earned(db, uid);
        for (JsonObject w : db.where("withdraws", x -> n(x, "user_id") == uid && n(x, "status") != 2)) {
            sum -= n(w, "amount");
        }
        return sum;
    }

    /** Adds (or takes, when negative) 驴币 and logs it. */
    static void addMoney(Store db, JsonObject user, int value, String action) {
        user.addProperty("virtual_money", n(user, "virtual_money") + value);
        db.insert("money_logs", o("user_id", n(user, "id"), "action_name", action,
                "update_value", value, "created_at", Store.now()));
    }

    /** content_type of a collect call: strategy 1, travel_note 2, custom_design 3, group_product 4. */
    static int collectType(String type) {
        switch (type) {
            case "strategy":
                return 1;
            case "travel_note":
                return 2;
            case "custom_design":
                return 3;
            case "group_product":
                return 4;
            default:
                throw new ApiError(400, "收藏类型有误");
        }
    }

    static boolean isCollected(Store db, int uid, int type, int id) {
        return uid > 0 && !db.where("collects", c -> n(c, "user_id") == uid && n(c, "content_type") == type
                && n(c, "content_id") == id).isEmpty();
    }
}

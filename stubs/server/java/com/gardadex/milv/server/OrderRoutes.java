// Part of the API-server stand-in (stubs/server): no server for config/Api.java can be had.
package com.gardadex.milv.server;

import com.gardadex.milv.server.ApiServer.ApiError;
import com.gardadex.milv.server.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.gardadex.milv.server.ApiServer.Access.LOGIN;
import static com.gardadex.milv.server.Store.l;
import static com.gardadex.milv.server.Store.n;
import static com.gardadex.milv.server.Store.o;
import static com.gardadex.milv.server.Store.ok;
import static com.gardadex.milv.server.Store.pick;
import static com.gardadex.milv.server.Store.s;

/**
 * The user's custom and group orders: lists, detail, cancel, plan confirmation, contract signing,
 * payment info and payment, order comments, and the user's coupons.
 * States: 1 待处理, 2 待确认方案, 3 待签合同, 4 待出行, 5 待评价, 6 已完成, 7 已关闭.
 */
public class OrderRoutes {
    static final String[] STATUS = {"", "待处理", "待确认方案", "待签合同", "待出行", "待评价", "已完成", "已关闭"};
    static final String[] PAY_STATUS = {"未支付", "已支付", "待审核"};

    static void register(ApiServer s) {
        Store db = s.store;

        s.get("/api/orders", LOGIN, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : myOrders(db, r, "custom")) {
                rows.add(pick(order, "order_sn", "order_status", "destination", "starting_point", "travel_start_date",
                        "adult_num", "children_num", "created_at"));
                rows.get(rows.size() - 1).addProperty("order_status_text", STATUS[n(order, "order_status")]);
            }
            JsonObject res = Store.paged(rows, r, 20);
            res.add("data", res.getAsJsonObject("list").get("data"));
            return res;
        });

        s.get("/api/orders/{id}", LOGIN, r -> {
            JsonObject order = mine(db, r, r.path("id"));
            JsonObject d = detail(db, order);
            JsonObject p = db.byId("providers", n(order, "assign_user_id"));
            d.addProperty("assign_user_name", p == null ? "待分配" : s(p, "username"));
            d.addProperty("assign_user_cover", p == null ? "" : s(p, "cover_head_img"));
            return ok("data", d);
        });

        s.get("/api/group/travel/orders", LOGIN, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : myOrders(db, r, "group")) {
                JsonObject row = pick(order, "order_sn", "order_status", "adult_num", "children_num", "created_at");
                row.addProperty("order_status_text", STATUS[n(order, "order_status")]);
                row.add("product_info", productInfo(db, order));
                rows.add(row);
            }
            return Store.paged(rows, r, 10);
        });

        s.get("/api/group/travel/orders/{id}", LOGIN, r -> {
            JsonObject order = mine(db, r, r.path("id"));
            JsonObject d = detail(db, order);
            d.add("product_info", productInfo(db, order));
            return ok("data", d);
        });

        s.put("/api/order/cancel/{id}", LOGIN, r -> {
            JsonObject order = mine(db, r, r.path("id"));
            if (n(order, "order_status") != 1) {
                throw new ApiError(400, "订单状态有误");
            }
            order.addProperty("order_status", 7);
            MessageRoutes.orderMessage(db, order, "订单已取消", "您的订单" + s(order, "order_sn") + "已取消。");
            return ok("data", o("order_sn", s(order, "order_sn"), "order_status", 7));
        });

        s.put("/api/order/submit/{id}", LOGIN, r -> {
            JsonObject order = mine(db, r, r.path("id"));
            if (n(order, "order_status") != 2 || n(order, "is_has_plan") != 1) {
                throw new ApiError(400, "订单状态有误");
            }
            JsonObject plan = db.need("plans", n(order, "plan_design_id"), "方案不存在");
            order.addProperty("order_status", 3);
            if (Store.arr(order, "agreements").size() == 0) {
                addAgreement(db, order, "定制旅游合同");
            }
            if (Store.arr(order, "pay_records").size() == 0) {
                int total = n(plan, "start_price") * Math.max(1, n(order, "adult_num") + n(order, "children_num"));
                addPayRecord(db, order, "定金", total / 5);
                addPayRecord(db, order, "尾款", total - total / 5);
            }
            MessageRoutes.orderMessage(db, order, "方案已确认", "您已确认订单" + s(order, "order_sn") + "的方案，请签署合同。");
            return ok("data", o("order_sn", s(order, "order_sn"), "order_status", 3));
        });

        s.post("/api/custom/travel/validate/identity", LOGIN, r -> sign(db, r));
        s.post("/api/group/travel/validate/identity", LOGIN, r -> sign(db, r));

        s.get("/api/custom/order/payinfo/{id}", LOGIN, r -> {
            JsonObject[] found = record(db, r, r.path("id"));
            JsonObject rec = found[1];
            int amount = n(rec, "need_pay_amount");
            JsonObject coupon = r.p("user_coupon_id") == null ? null : usableCoupon(db, r, r.i("user_coupon_id", 0), amount);
            int actual = coupon == null ? amount : amount - off(coupon, amount);
            int balance = n(r.user(), "virtual_money");
            int canUse = Math.min(balance, actual);
            JsonArray coupons = new JsonArray();
            for (JsonObject c : myCoupons(db, r.uid())) {
                if (n(c, "is_used") == 0 && n(c, "condition_amount") <= amount) {
                    coupons.add(c);
                }
            }
            return ok("data", o("money", yuan(amount - Math.min(balance, amount)), "actual_money", yuan(actual),
                    "actual_penny_money", actual, "can_use", canUse, "user_virtual_money", balance,
                    "need_pay_amount", amount), "list", coupons);
        });

        s.post("/api/pays", LOGIN, r -> {
            String type = r.need("type", "请选择支付方式");
            JsonObject rec = null;
            JsonObject payOrder = null;
            for (JsonObject order : myOrders(db, r, null)) {
                for (JsonElement e : Store.arr(order, "pay_records")) {
                    JsonObject x = e.getAsJsonObject();
                    if (String.valueOf(n(x, "id")).equals(r.p("order_pay_record_id"))) {
                        rec = x;
                        payOrder = order;
                    }
                }
            }
            if (rec == null) {
                throw new ApiError(400, "支付记录不存在");
            }
            if (n(rec, "pay_status") != 0 || n(rec, "is_allow_pay") == 0) {
                throw new ApiError(400, "该笔款项当前不能支付");
            }
            int amount = n(rec, "need_pay_amount");
            JsonObject coupon = r.p("user_coupon_id") == null ? null : usableCoupon(db, r, r.i("user_coupon_id", 0), amount);
            int virtual = Math.max(0, r.i("use_virtual_money", 0));
            if (virtual > n(r.user(), "virtual_money")) {
                throw new ApiError(400, "驴币余额不足");
            }
            String sn = s(rec, "trade_sn");
            switch (type) {
                case "wechatpay":
                    return ok("data", o("appid", "wx0000000000000000", "partnerid", "1900000109",
                            "prepayid", "wx" + sn, "noncestr", ApiServer.md5(sn).substring(0, 16),
                            "timestamp", String.valueOf(Store.now()), "package", "Sign=WXPay",
                            "sign", ApiServer.md5("wechat" + sn).toUpperCase()));
                case "alipay":
                    return ok("data", o("sign", "app_id=2016000000000000&biz_content={\"out_trade_no\":\"" + sn
                            + "\",\"total_amount\":\"" + yuan(amount) + "\"}&method=alipay.trade.app.pay"));
                case "abcpay":
                    return ok("data", o("token", "ABC" + ApiServer.md5("abc" + sn).substring(0, 20)));
                case "offline":
                    JsonObject proof = db.byId("uploads", r.i("offline_certificate_img_id", 0));
                    if (proof == null) {
                        throw new ApiError(400, "请上传转账凭证");
                    }
                    rec.addProperty("pay_status", 2);
                    rec.addProperty("pay_status_text", PAY_STATUS[2]);
                    rec.addProperty("is_allow_pay", 0);
                    rec.addProperty("allow_pay_text", "审核中");
                    rec.addProperty("certificate_url", s(proof, "url"));
                    rec.addProperty("out_trade_sn", r.p("out_trade_sn"));
                    MessageRoutes.orderMessage(db, payOrder, "线下支付已提交", "您的订单" + s(payOrder, "order_sn") + "的转账凭证已提交，等待审核。");
                    if (coupon != null) {
                        coupon.addProperty("is_used", 1);
                    }
                    if (virtual > 0) {
                        UserRoutes.addMoney(db, r.user(), -virtual, "订单抵扣");
                    }
                    return ok("data", o("sign", ""));
                default:
                    throw new ApiError(400, "不支持的支付方式");
            }
        });

        s.post("/api/order/comment", LOGIN, r -> {
            JsonObject order = commentable(db, r);
            db.insert("provider_comments", o("custom_provider_id", n(order, "assign_user_id"), "user_id", r.uid(),
                    "content", r.p("content"), "img_list", imgs(db, r.p("img_ids")),
                    "comment_score_rank", Math.round((r.i("route_design_rank", 5) + r.i("service_rank", 5)
                            + r.i("travel_experience_rank", 5)) / 3f), "created_at", Store.now()));
            order.addProperty("order_status", 6);
            return ok("data", o());
        });

        s.post("/api/group/order/comment", LOGIN, r -> {
            JsonObject order = commentable(db, r);
            JsonObject tour = db.byId("tours", n(order, "tour_id"));
            db.insert("tour_comments", o("product_sn", tour == null ? "" : s(tour, "product_sn"), "user_id", r.uid(),
                    "content", r.p("content"), "img_list", imgs(db, r.p("img_ids")),
                    "service_score", r.i("service_score", 5), "travel_plan_score", r.i("travel_plan_score", 5),
                    "travel_experience_score", r.i("travel_experience_score", 5), "created_at", String.valueOf(Store.now())));
            order.addProperty("order_status", 6);
            return ok("data", o());
        });

        s.get("/api/user/coupons", LOGIN, r -> Store.paged(myCoupons(db, r.uid()), r, 10));
    }

    static List<JsonObject> myOrders(Store db, Req r, String type) {
        return Store.newestFirst(db.where("orders", o -> n(o, "user_id") == r.uid()
                && (type == null || s(o, "type").equals(type))));
    }

    /** The signed-in user's order with this order_sn, or 404. */
    static JsonObject mine(Store db, Req r, String sn) {
        JsonObject order = db.first("orders", "order_sn", String.valueOf(sn));
        if (order == null || n(order, "user_id") != r.uid()) {
            throw new ApiError(404, "订单不存在");
        }
        return order;
    }

    private static JsonObject detail(Store db, JsonObject order) {
        JsonObject d = pick(order, "order_sn", "order_status", "custom_type", "custom_type_text", "destination",
                "starting_point", "travel_start_date", "travel_end_date", "adult_num", "children_num", "remark",
                "assign_user_id", "plan_design_id", "is_has_plan", "travel_type", "created_at");
        d.addProperty("order_status_text", STATUS[n(order, "order_status")]);
        d.add("order_agreement_list", Store.arr(order, "agreements").deepCopy());
        d.add("pay_record_list", Store.arr(order, "pay_records").deepCopy());
        return d;
    }

    private static JsonObject productInfo(Store db, JsonObject order) {
        JsonObject tour = db.byId("tours", n(order, "tour_id"));
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return o("id", n(order, "tour_id"), "name", tour == null ? "" : s(tour, "name"),
                "destination", s(order, "destination"), "starting_point", s(order, "starting_point"),
                "package_name", s(order, "package_name"),
                "day_time", fmt.format(new Date(l(order, "travel_start_date") * 1000)),
                "back_date", fmt.format(new Date(l(order, "travel_end_date") * 1000)),
                "created_at", String.valueOf(l(order, "created_at")));
    }

    static void addPayRecord(Store db, JsonObject order, String title, int amount) {
        JsonArray recs = Store.arr(order, "pay_records");
        int id = n(order, "id") * 10 + recs.size() + 1;
        recs.add(o("id", id, "trade_sn", s(order, "order_sn") + "P" + (recs.size() + 1), "title", title,
                "need_pay_amount", amount, "need_pay_amount_text", yuan(amount), "pay_status", 0,
                "pay_status_text", PAY_STATUS[0], "is_allow_pay", 1, "allow_pay_text", "去支付"));
    }

    static void addAgreement(Store db, JsonObject order, String name) {
        JsonArray list = Store.arr(order, "agreements");
        int id = n(order, "id") * 10 + list.size() + 1;
        list.add(o("id", id, "origin_name", name, "confirm_status", 0, "confirm_status_text", "未签署",
                "agreement_file_path", db.img("article_contract" + id)));
    }

    /** Contract identity check: marks the agreement signed and hands back the signing page. */
    private static JsonObject sign(Store db, Req r) {
        JsonObject order = mine(db, r, r.need("order_sn", "订单不存在"));
        String card = r.need("id_card_no", "证件号不能为空");
        String type = String.valueOf(r.p("card_type"));
        r.need("name", "姓名不能为空");
        if (!String.valueOf(r.p("mobile")).matches("1\\d{10}")) {
            throw new ApiError(400, "手机号格式有误");
        }
        if (type.contains("身份证") && !card.matches("\\d{17}[\\dXx]")) {
            throw new ApiError(400, "身份证号格式有误");
        }
        JsonObject agreement = null;
        boolean allSigned = true;
        for (JsonElement e : Store.arr(order, "agreements")) {
            JsonObject a = e.getAsJsonObject();
            if (String.valueOf(n(a, "id")).equals(r.p("agreement_id"))) {
                agreement = a;
            } else if (n(a, "confirm_status") == 0) {
                allSigned = false;
            }
        }
        if (agreement == null) {
            throw new ApiError(400, "合同不存在");
        }
        if (n(agreement, "confirm_status") != 0) {
            throw new ApiError(400, "该合同已签署");
        }
        agreement.addProperty("confirm_status", 1);
        agreement.addProperty("confirm_status_text", "已签署");
        if (allSigned && n(order, "order_status") == 3) {
            order.addProperty("order_status", 4);
        }
        return ok("data", o("sign_url", s(agreement, "agreement_file_path")));
    }

    private static JsonObject[] record(Store db, Req r, String tradeSn) {
        for (JsonObject order : myOrders(db, r, null)) {
            for (JsonElement e : Store.arr(order, "pay_records")) {
                if (s(e.getAsJsonObject(), "trade_sn").equals(tradeSn)) {
                    return new JsonObject[]{order, e.getAsJsonObject()};
                }
            }
        }
        throw new ApiError(404, "支付记录不存在");
    }

    private static JsonObject commentable(Store db, Req r) {
        JsonObject order = mine(db, r, r.need("order_sn", "订单不存在"));
        if (n(order, "order_status") != 5) {
            throw new ApiError(400, "订单当前不能评价");
        }
        if (r.p("content") == null) {
            throw new ApiError(400, "评价内容不能为空");
        }
        return order;
    }

    /** Upload ids ("1,2,3") to their URLs. */
    static JsonArray imgs(Store db, String ids) {
        JsonArray out = new JsonArray();
        if (ids != null) {
            for (String id : ids.split(",")) {
                JsonObject up = id.trim().matches("\\d+") ? db.byId("uploads", Integer.parseInt(id.trim())) : null;
                if (up != null) {
                    out.add(s(up, "url"));
                }
            }
        }
        return out;
    }

    static String yuan(int cents) {
        return String.format("%.2f", cents / 100.0);
    }

    // ---- coupons -------------------------------------------------------------------------

    /** The user's coupons with their template fields; is_used -1 marks an expired one. */
    static List<JsonObject> myCoupons(Store db, int uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject uc : db.where("user_coupons", x -> n(x, "user_id") == uid)) {
            JsonObject c = db.byId("coupons", n(uc, "coupon_id"));
            JsonObject row = pick(c, "title", "type", "condition_amount", "amount", "discount", "str", "cover");
            row.addProperty("id", n(uc, "id"));
            // the coupon adapters format these as milliseconds
            row.addProperty("start_time", l(uc, "start_time") * 1000);
            row.addProperty("end_time", l(uc, "end_time") * 1000);
            int used = n(uc, "is_used");
            row.addProperty("is_used", used == 0 && l(uc, "end_time") < Store.now() ? -1 : used);
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject usableCoupon(Store db, Req r, int id, int amount) {
        JsonObject uc = db.byId("user_coupons", id);
        if (uc == null || n(uc, "user_id") != r.uid()) {
            throw new ApiError(400, "优惠券不存在");
        }
        JsonObject c = db.byId("coupons", n(uc, "coupon_id"));
        if (n(uc, "is_used") != 0 || l(uc, "end_time") < Store.now()) {
            throw new ApiError(400, "优惠券已使用或已过期");
        }
        if (n(c, "condition_amount") > amount) {
            throw new ApiError(400, "未达到优惠券使用条件");
        }
        for (String k : new String[]{"type", "amount", "discount"}) {
            uc.add(k, c.get(k));
        }
        return uc;
    }

    /** Money a coupon takes off: type 3 is n折 (discount in hundredths: 90 is 9折), others a fixed amount. */
    private static int off(JsonObject coupon, int amount) {
        if (n(coupon, "type") == 3) {
            return amount - amount * n(coupon, "discount") / 100;
        }
        return Math.min(amount, n(coupon, "amount"));
    }

    /** Gives seeded user coupons real dates: "days_left" from today (negative = expired). */
    static void fillCoupons(Store db) {
        for (JsonObject uc : db.all("user_coupons")) {
            if (uc.has("days_left")) {
                uc.addProperty("start_time", Store.now() - 30 * 86400L);
                uc.addProperty("end_time", Store.now() + n(uc, "days_left") * 86400L);
            }
        }
    }
}

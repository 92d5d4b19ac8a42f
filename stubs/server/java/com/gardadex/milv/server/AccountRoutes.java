// Part of the API-server stand-in (stubs/server): no server for config/Api.java can be had.
package com.gardadex.milv.server;

import com.gardadex.milv.server.ApiServer.ApiError;
import com.gardadex.milv.server.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static com.gardadex.milv.server.ApiServer.Access.LOGIN;
import static com.gardadex.milv.server.ApiServer.Access.OPEN;
import static com.gardadex.milv.server.ApiServer.Access.TOKEN;
import static com.gardadex.milv.server.Store.n;
import static com.gardadex.milv.server.Store.o;
import static com.gardadex.milv.server.Store.ok;
import static com.gardadex.milv.server.Store.s;

/** Token, sign-in, registration, captcha, SMS, third-party sign-in and the user's own profile. */
public class AccountRoutes {
    private static final Random RND = new Random();
    private static final String[] SEX = {"保密", "男", "女", "保密"};

    static void register(ApiServer s) {
        Store db = s.store;

        s.get("/api/init", OPEN, r -> {
            ApiServer.Session session = new ApiServer.Session(UUID.randomUUID().toString().replace("-", ""),
                    UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            s.sessions.put(session.token, session);
            return ok("token", session.token, "sk", session.sk);
        });

        s.get("/api/islogins", TOKEN, r -> ok("data", o("is_user", r.user() != null ? 1 : 0)));

        s.get("/api/startovers", TOKEN, r -> ok("list", startPages(db, "start")));
        s.get("/api/startover/vip", TOKEN, r -> ok("list", startPages(db, "vip")));

        s.get("/api/captchas", TOKEN, r -> {
            String code = String.format("%04d", RND.nextInt(10000));
            r.session.captcha = code;
            System.out.println("[server] captcha for " + r.session.token + ": " + code);
            return new ApiServer.Raw(Images.captcha(code), "image/png");
        });

        s.post("/api/logins", TOKEN, r -> {
            String account = r.need("account", "手机号不能为空");
            String code = r.p("code");
            if (code != null && !code.equalsIgnoreCase(String.valueOf(r.session.captcha))) {
                throw new ApiError(400, "图片验证码错误");
            }
            JsonObject user = db.first("users", "phone", account);
            if (r.i("type", 1) == 2) {
                checkSms(db, account, r.p("verification_code"));
                if (user == null) {
                    throw new ApiError(400, "该手机号未注册");
                }
            } else if (user == null || !s(user, "password").equalsIgnoreCase(String.valueOf(r.p("password")))) {
                throw new ApiError(400, "账号或密码错误");
            }
            r.session.captcha = null;
            return signIn(r, user);
        });

        s.get("/api/register/phone/vaild", TOKEN, r -> {
            String phone = r.need("phone", "手机号不能为空");
            if (db.first("users", "phone", phone) != null) {
                throw new ApiError(400, "该手机号已注册");
            }
            return ok("data", o("is_exist", 0));
        });

        // Form field (sendRegisterCode) or JSON body (the register(ResponBean) overload).
        s.post("/api/register/sms", TOKEN, r -> sendSms(db, r.need("phone", "手机号不能为空")));

        s.post("/api/register/phones", TOKEN, r -> {
            JsonObject user = newUser(db, r);
            return signIn(r, user);
        });

        s.post("/api/register/by/oauth", TOKEN, r -> {
            String field = "qq".equals(r.p("oauth_type")) ? "qq_openid" : "wechat_openid";
            String openid = r.need("openid", "授权信息缺失");
            JsonObject user = db.first("users", "phone", String.valueOf(r.p("phone")));
            if (user != null) {
                checkSms(db, s(user, "phone"), r.p("verification_code"));
            } else {
                user = newUser(db, r);
            }
            user.addProperty(field, openid);
            return signIn(r, user);
        });

        s.get("/api/qq/auth", TOKEN, r -> oauth(db, r, "qq_openid", r.need("openId", "授权信息缺失")));
        s.get("/api/wechat/app/auth", TOKEN, r -> oauth(db, r, "wechat_openid", r.need("openid", "授权信息缺失")));

        s.post("/api/user/forget/password/sms", TOKEN, r -> {
            String phone = r.need("phone", "手机号不能为空");
            if (db.first("users", "phone", phone) == null) {
                throw new ApiError(400, "该手机号未注册");
            }
            return sendSms(db, phone);
        });

        s.post("/api/user/forget/passwords", TOKEN, r -> {
            String phone = r.need("phone", "手机号不能为空");
            JsonObject user = db.first("users", "phone", phone);
            if (user == null) {
                throw new ApiError(400, "该手机号未注册");
            }
            checkSms(db, phone, r.p("verification_code"));
            user.addProperty("password", r.need("password", "密码不能为空"));
            return ok("data", o());
        });

        s.get("/api/config/details", TOKEN, r -> ok("data", db.config.get("app")));

        s.post("/api/logouts", TOKEN, r -> {
            s.sessions.remove(r.session.token);
            return ok("data", o());
        });

        s.get("/api/login/user/info", LOGIN, r -> ok("data", profile(db, r.user())));

        s.put("/api/user/update/profile", LOGIN, r -> {
            JsonObject user = r.user();
            String type = r.need("update_type", "修改类型不能为空");
            switch (type) {
                case "username":
                    String name = r.need("username", "用户名不能为空");
                    if (name.length() > 16) {
                        throw new ApiError(400, "用户名不能超过16个字");
                    }
                    user.addProperty("username", name);
                    break;
                case "signature":
                    String sign = r.p("signature");
                    if (sign != null && sign.length() > 60) {
                        throw new ApiError(400, "个性签名不能超过60个字");
                    }
                    user.addProperty("signature", sign == null ? "" : sign);
                    break;
                case "sex":
                    int sex = r.i("sex", 0);
                    if (sex < 1 || sex > 3) {
                        throw new ApiError(400, "性别有误");
                    }
                    user.addProperty("sex", sex);
                    break;
                case "head_img":
                    JsonObject upload = db.byId("uploads", r.i("head_img_id", 0));
                    if (upload == null) {
                        throw new ApiError(400, "头像图片不存在");
                    }
                    user.addProperty("headimg", s(upload, "url"));
                    break;
                default:
                    throw new ApiError(400, "修改类型有误");
            }
            return ok("data", profile(db, user));
        });

        s.put("/api/user/bind/enterprise", LOGIN, r -> {
            JsonObject ent = db.first("enterprises", "check_code", r.need("check_code", "请输入企业校验码"));
            if (ent == null) {
                throw new ApiError(400, "企业校验码有误");
            }
            r.user().addProperty("enterprise_name", s(ent, "name"));
            return ok("data", o("enterprise_name", s(ent, "name")));
        });
    }

    private static JsonArray startPages(Store db, String kind) {
        JsonArray list = new JsonArray();
        for (JsonObject p : db.where("startovers", x -> s(x, "kind").equals(kind))) {
            list.add(Store.pick(p, "id", "picture"));
        }
        return list;
    }

    private static JsonObject sendSms(Store db, String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号格式有误");
        }
        String code = String.format("%06d", RND.nextInt(1000000));
        db.smsCodes.put(phone, code);
        // The code is only printed to the server console, and no text message goes out. A real
        // registration or password-reset SMS endpoint would send the code to the phone.
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return ok("data", o());
    }

    private static void checkSms(Store db, String phone, String code) {
        if (code == null || !code.equals(db.smsCodes.get(phone))) {
            throw new ApiError(400, "短信验证码错误");
        }
        db.smsCodes.remove(phone);
    }

    /** Checks the registration fields and stores a new user. */
    private static JsonObject newUser(Store db, Req r) {
        String phone = r.need("phone", "手机号不能为空");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号格式有误");
        }
        if (db.first("users", "phone", phone) != null) {
            throw new ApiError(400, "该手机号已注册");
        }
        String password = r.need("password", "密码不能为空");
        String username = r.need("username", "用户名不能为空");
        if (db.first("users", "username", username) != null) {
            throw new ApiError(400, "该用户名已被使用");
        }
        checkSms(db, phone, r.p("verification_code"));
        JsonObject inviter = r.p("share_code") == null ? null : db.first("users", "share_code", r.p("share_code"));
        if (r.p("share_code") != null && inviter == null) {
            throw new ApiError(400, "邀请码有误");
        }
        JsonObject user = o("phone", phone, "password", password, "username", username,
                "city", r.p("city") == null ? "" : r.p("city"), "headimg", db.img("avatar_0"), "signature", "",
                "sex", 3, "virtual_money", 0, "enterprise_name", "",
                "inviter_id", inviter == null ? 0 : n(inviter, "id"), "created_at", Store.now());
        db.insert("users", user);
        user.addProperty("share_code", "MV" + (100000 + n(user, "id")));
        return user;
    }

    private static JsonObject signIn(Req r, JsonObject user) {
        r.session.userId = n(user, "id");
        return ok("data", o("user_id", n(user, "id"), "username", s(user, "username"),
                "headimg", s(user, "headimg"), "token", r.session.token));
    }

    private static JsonObject oauth(Store db, Req r, String field, String openid) {
        JsonObject user = db.first("users", field, openid);
        if (user != null) {
            r.session.userId = n(user, "id");
        }
        return ok("data", o("is_bind", user != null ? 1 : 0, "openid", openid,
                "access_token", r.p("access_token")));
    }

    /** The user's own profile, as UserInfoBean reads it. */
    static JsonObject profile(Store db, JsonObject u) {
        int sex = n(u, "sex");
        return o("user_id", n(u, "id"), "id", n(u, "id"), "username", s(u, "username"),
                "headimg", s(u, "headimg"), "phone", s(u, "phone"), "signature", s(u, "signature"),
                "sex", sex, "sex_text", SEX[sex < 0 || sex > 3 ? 0 : sex], "city", s(u, "city"),
                "enterprise_name", s(u, "enterprise_name"), "virtual_money", String.valueOf(n(u, "virtual_money")),
                "share_code", s(u, "share_code"));
    }
}

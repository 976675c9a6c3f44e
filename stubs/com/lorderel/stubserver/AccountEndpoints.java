// Stand-in backend (the app's own servers can't be had here): sign-in and the start chain's endpoints
// Sign-in is a plain stand-in: an SMS code is the one send_code "sent" (kept in store.smsCodes),
// a password is the one set for that phone. Per-user lists it reads: store.list(uid, "friends") holds
// {"friend_uid", "remark"?, "shield"?} records, "friend_requests" and "visits" are counted by /info/onLoad.
package com.lorderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class AccountEndpoints {
    private static final Random RANDOM = new Random();
    static final String NO_SUCH_USER = "该用户不存在";
    static final String PHONE_REGISTERED = "该手机号已注册";

    private AccountEndpoints() {
    }

    static void register(StubBackend b) {
        Store s = b.store;
        b.route("POST", "/1.0/account/send_code", c -> {
            String mobile = c.param("mobile");
            if (mobile == null || mobile.isEmpty()) return Envelopes.error(422, "请输入手机号");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.smsCodes.put(mobile, code);
            return Envelopes.obj("code", Envelopes.SUCCESS, "done", true, "msg", "发送成功");
        });
        b.route("POST", "/1.0/account/login_by_code", c -> {
            String mobile = c.param("mobile");
            if (!codeMatches(s, mobile, c.param("code"))) return Envelopes.error(422, "验证码错误");
            return session(s, s.userOf(mobile));
        });
        b.route("POST", "/1.0/account/common_login", c -> {
            Store.User u = s.usersByPhone.get(c.param("identification", ""));
            if (u == null || u.password == null || !u.password.equals(c.param("password"))) {
                return Envelopes.error(422, "账号或密码错误");
            }
            return session(s, u);
        });
        b.route("POST", "/1.0/account/is_register", c ->
                Envelopes.obj("is_register", s.usersByPhone.containsKey(c.param("mobile", ""))));
        b.route("POST", "/1.0/account/forget_password", c -> {
            String mobile = c.param("mobile");
            Store.User u = s.usersByPhone.get(mobile == null ? "" : mobile);
            if (u == null) return Envelopes.error(404, "该手机号尚未注册");
            if (!codeMatches(s, mobile, c.param("code"))) return Envelopes.error(422, "验证码错误");
            u.password = c.param("password");
            return Envelopes.obj("ok", true);
        });
        b.route("PUT", "/1.0/account/edit_mobile", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.error(401, "请先登录");
            String mobile = c.param("mobile");
            if (!codeMatches(s, mobile, c.param("code"))) return Envelopes.error(422, "验证码错误");
            if (s.usersByPhone.containsKey(mobile)) return Envelopes.error(422, "该手机号已被使用");
            s.usersByPhone.remove(u.mobile);
            u.mobile = mobile;
            s.usersByPhone.put(mobile, u);
            return Envelopes.obj("ok", true);
        });
        b.route("POST", "/1.0/account/edit_password", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.error(401, "请先登录");
            if (u.password != null && !u.password.equals(c.param("password_old"))) return Envelopes.error(422, "原密码错误");
            u.password = c.param("password");
            return Envelopes.obj("ok", true);
        });
        b.route("POST", "/user/setInfo", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            u.realname = c.param("realname", u.realname);
            u.company = c.param("company", u.company);
            u.position = c.param("position", u.position);
            u.industry = c.param("industry", u.industry);
            return Envelopes.ok(loginInfo(u, c.token()));
        });
        b.route("POST", "/user/setPassword", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            u.password = c.param("password");
            return Envelopes.ok(loginInfo(u, c.token()));
        });
        // Legacy sign-in (GuideActivity's screens): {code,msg,retval}; the app tells an unknown or an already
        // registered phone by the message, compared with its strings id_nonentity and phone_registed.
        b.route("POST", "/login/getCode", c -> {
            String mobile = c.param("mobile", "");
            boolean known = s.usersByPhone.containsKey(mobile);
            if ("1".equals(c.param("type")) && known) return Envelopes.fail(40001, PHONE_REGISTERED);
            if ("2".equals(c.param("type")) && !known) return Envelopes.fail(40002, NO_SUCH_USER);
            s.smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return Envelopes.ok(null);
        });
        b.route("POST", "/login/register", c -> {
            String mobile = c.param("mobile", "");
            if (s.usersByPhone.containsKey(mobile)) return Envelopes.fail(40001, PHONE_REGISTERED);
            if (!codeMatches(s, mobile, c.param("code"))) return Envelopes.fail(40003, "验证码错误");
            Store.User u = s.userOf(mobile);
            u.password = c.param("password");
            return Envelopes.ok(loginInfo(u, s.newToken(u)));
        });
        b.route("POST", "/login/codeLogin", c -> {
            String mobile = c.param("mobile", "");
            if (!s.usersByPhone.containsKey(mobile)) return Envelopes.fail(40002, NO_SUCH_USER);
            if (!codeMatches(s, mobile, c.param("code"))) return Envelopes.fail(40003, "验证码错误");
            Store.User u = s.userOf(mobile);
            return Envelopes.ok(loginInfo(u, s.newToken(u)));
        });
        Endpoint passwordLogin = c -> {
            Store.User u = s.usersByPhone.get(c.param("username", ""));
            if (u == null) return Envelopes.fail(40002, NO_SUCH_USER);
            if (u.password == null || !u.password.equals(c.param("password"))) return Envelopes.fail(40004, "密码错误");
            return Envelopes.ok(loginInfo(u, s.newToken(u)));
        };
        b.route("POST", "/login/login", passwordLogin);
        b.route("POST", "/login/lorderelLogin", passwordLogin);
        b.route("POST", "/info/onLoad", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            long now = System.currentTimeMillis() / 1000;
            long clientTime = Long.parseLong(c.param("time", String.valueOf(now)));
            JsonObject user = Envelopes.obj("card_verify", u.props.getOrDefault("card_verify", "0"), "hx_pwd", u.hxPwd,
                    "shield_uids", String.join(",", shieldedUids(s, u)));
            return Envelopes.ok(Envelopes.obj(
                    "countNewFriend", String.valueOf(s.list(u.uid, "friend_requests").size()),
                    "countNewVisit", String.valueOf(s.list(u.uid, "visits").size()),
                    "lastViewFriend", "0", "lastViewIndustry", "0",
                    "user", user, "time_diff", String.valueOf(now - clientTime)));
        });
        b.route("POST", "/info/getWapUrl", c -> Envelopes.ok(webUrls(c)));
        b.route("POST", "/info/client_config", c -> Envelopes.ok(Envelopes.obj("function_switch",
                Envelopes.obj("mbsy_entrance", s.bag("client_config.mbsy_entrance", () -> "1")))));
        b.route("POST", "/friend/myFriend", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonArray list = new JsonArray();
            for (JsonObject rel : s.list(u.uid, "friends")) {
                Store.User f = s.usersByUid.get(rel.get("friend_uid").getAsString());
                if (f != null) list.add(friendInfo(f, rel));
            }
            return Envelopes.ok(list);
        });
        b.route("POST", "/user/getUserColleague", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            String keyword = c.param("keyword", "");
            JsonArray list = new JsonArray();
            for (Store.User o : s.usersByUid.values()) {
                if (o != u && !"0".equals(u.cid) && u.cid.equals(o.cid) && o.realname.contains(keyword)) {
                    list.add(friendInfo(o, new JsonObject()));
                }
            }
            return Envelopes.ok(list);
        });
        Endpoint version = c -> Envelopes.ok(Envelopes.obj(
                "version", s.bag("version.version", () -> com.lorderel.contactsapp.BuildConfig.VERSION_NAME),
                "title", s.bag("version.title", () -> ""), "info", s.bag("version.info", () -> ""),
                "url", s.bag("version.url", () -> ""), "force", s.bag("version.force", () -> "0")));
        b.route("POST", "/other/version", version);
        b.route("*", "/basic/version", version);
        b.route("*", "/other/banner", c -> {
            String position = c.param("position", "");
            JsonObject o = Envelopes.ok(s.list("banners").stream().filter(b1 -> position.isEmpty() || !b1.has("position")
                    || position.equals(CircleEndpoints.str(b1, "position"))).collect(java.util.stream.Collectors.toList()));
            o.addProperty("done", true);
            o.add("extra", webUrls(c));
            return o;
        });
        b.route("POST", "/ydbb-app-api/oa/user/getGrade", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            return Envelopes.ok(Envelopes.obj("depts", s.list(u.uid, "depts"), "roleMenuIds", s.list(u.uid, "roleMenuIds").stream()
                            .map(r -> CircleEndpoints.str(r, "id")).collect(java.util.stream.Collectors.toList()),
                    "oa_uid", u.uid, "oa_realname", u.realname, "cid", Integer.parseInt(u.cid), "gid", u.gid));
        });
    }

    /** True (and the code used up) when it is the one last "sent" to that phone. */
    static boolean codeMatches(Store s, String mobile, String code) {
        if (mobile == null || code == null || !code.equals(s.smsCodes.get(mobile))) return false;
        s.smsCodes.remove(mobile);
        return true;
    }

    /** The REST login answer (module/account/bean/MessageResponse) with a new session token. */
    static JsonObject session(Store s, Store.User u) {
        return Envelopes.obj(
                "auth", Envelopes.obj("key", s.newToken(u)),
                "company", Envelopes.obj("gid", u.gid),
                "user", Envelopes.obj("uid", u.uid, "user_id", u.userId, "cid", u.cid, "hx_pwd", u.hxPwd,
                        "mobile", u.mobile, "realname", u.realname),
                "extra", Envelopes.obj("need_fill_user_info", u.realname.isEmpty() ? 1 : 0));
    }

    /** The legacy login payload (protocol/model/LoginInfo). */
    static JsonObject loginInfo(Store.User u, String token) {
        return Envelopes.obj("cid", Integer.parseInt(u.cid), "uid", u.uid, "mobile", u.mobile, "SN_API", token,
                "realname", u.realname, "set_password", u.password == null ? "1" : "0", "gid", u.gid, "hx_pwd", u.hxPwd);
    }

    /** One contact as the app's friend list reads it (chat/mvp/model/entity/FriendInfo). */
    public static JsonObject friendInfo(Store.User f, JsonObject rel) {
        return Envelopes.obj("uid", f.uid, "friend_uid", f.uid, "realname", f.realname, "avatar", f.avatar,
                "card_verify", f.props.getOrDefault("card_verify", "0"), "supply_type", f.props.getOrDefault("supply_type", 0),
                "position", f.position, "company", f.company, "sex", f.props.getOrDefault("sex", ""),
                "remark", rel.has("remark") ? rel.get("remark").getAsString() : "",
                "shield", rel.has("shield") && rel.get("shield").getAsBoolean(),
                "friend_shield", "0", "friend_status", "1", "first_letter", firstLetter(f.realname));
    }

    private static String firstLetter(String name) {
        char ch = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return ch >= 'A' && ch <= 'Z' ? String.valueOf(ch) : "#";
    }

    private static List<String> shieldedUids(Store s, Store.User u) {
        List<String> uids = new ArrayList<>();
        for (JsonObject rel : s.list(u.uid, "friends")) {
            if (rel.has("shield") && rel.get("shield").getAsBoolean()) uids.add(rel.get("friend_uid").getAsString());
        }
        return uids;
    }

    /** The H5 pages the app opens in its WebView, on this server. */
    private static JsonObject webUrls(Call c) {
        String base = c.origin() + "/web/";
        return Envelopes.obj("moldata", base + "moldata", "info", base + "info", "qikan", base + "qikan", "price", base + "price");
    }
}

// Stand-in backend (the app's own servers can't be had here): a person's business card (profile, counts,
// friendship, black list), the industries and products a user follows, and the legacy card (/info/card).
package com.lorderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.lorderel.stubserver.CircleEndpoints.str;

/**
 * A user's card fields live in Store.User (realname, company, position, industry, avatar, mobile) and its props:
 * sex, info, email, buy_info, sell_info, province, city, region, background, supply_type, card_verify,
 * follow_industries [{key, value}], follow_products [{cas_no, cn_name}], and the privacy switches by their names.
 */
public final class BusinessEndpoints {
    /** The industries a card can name (key, value). */
    static final String[][] INDUSTRY_TYPES = {{"1", "化工原料"}, {"2", "医药化工"}, {"3", "精细化工"}, {"4", "农药化肥"},
            {"5", "塑料橡胶"}, {"6", "涂料油墨"}, {"7", "日化香料"}, {"8", "贸易物流"}};
    /** The privacy switches, all on ("1") until the user turns one off. */
    static final List<String> PRIVACY = Arrays.asList("can_search", "show_mobile", "show_wechat", "show_qq", "show_email",
            "show_card_goods", "show_card_inquiry", "friend_need_verify");

    private BusinessEndpoints() {
    }

    static void register(StubBackend b) {
        Store s = b.store;
        b.route("GET", "/1.0/user/{uid}/profile", c -> {
            Store.User u = s.usersByUid.get(c.param("uid"));
            if (u == null) return Envelopes.error(404, "用户不存在");
            return Envelopes.obj("user", cardUser(s, u, c.user()), "follow_products", list(u, "follow_products"),
                    "follow_industries", list(u, "follow_industries"), "privacy", privacy(u));
        });
        b.route("GET", "/1.0/user/{uid}/stats", c -> {
            String uid = c.param("uid");
            return Envelopes.obj("stats", Envelopes.obj(
                    "status_num", s.list("posts").stream().filter(p -> uid.equals(str(p, "uid"))).count(),
                    "inquiry_num", s.list("inquiries").stream().filter(i -> uid.equals(str(i, "created_by"))).count(),
                    "goods_num", s.list("goods").stream().filter(g -> uid.equals(str(g, "uid")) && "0".equals(str(g, "status"))).count(),
                    "favorite_baike_num", s.list(uid, "baike_favorites").size()));
        });
        b.route("GET", "/1.0/friendship/show", c -> {
            String source = c.param("source_uid", c.user());
            String target = c.param("target_uid", "");
            JsonObject rel = friend(s, source, target);
            boolean applying = s.list(source, "friend_applying").stream().anyMatch(a -> target.equals(str(a, "uid")));
            String status = rel != null ? "2" : applying ? "1" : "0";
            return Envelopes.obj("friendship", Envelopes.obj("id", source + "-" + target, "uid", source, "friend_uid", target,
                    "status", status, "remark", rel == null ? "" : str(rel, "remark"),
                    "shield", rel != null && rel.has("shield") && rel.get("shield").getAsBoolean() ? 1 : 0,
                    "is_send_sms", "0", "apply_status", applying ? "0" : "", "msg", ""));
        });
        b.route("GET", "/1.0/user/{uid}/black_uids", c -> Envelopes.obj("black_uids", blackUids(s, c.param("uid"))));
        b.route("GET", "/1.0/user/{uid}/black_list", c -> {
            JsonArray users = new JsonArray();
            for (String uid : blackUids(s, c.param("uid"))) {
                Store.User f = CircleEndpoints.user(s, uid);
                JsonObject o = AccountEndpoints.friendInfo(f, new JsonObject());
                o.addProperty("isOpen", false);
                users.add(o);
            }
            return Envelopes.obj("black_users", users);
        });
        b.route("GET", "/1.0/user/industry_types", c -> {
            JsonArray types = new JsonArray();
            for (String[] t : INDUSTRY_TYPES) types.add(Envelopes.obj("key", t[0], "value", t[1]));
            return Envelopes.obj("industry_types", types);
        });
        b.route("PUT", "/1.0/user/{uid}/industries", c -> {
            Store.User u = c.account();
            if (u == null || !u.uid.equals(c.param("uid"))) return Envelopes.error(403, "没有权限");
            JsonArray industries = new JsonArray();
            for (String id : c.param("industry_ids", "").split(",")) {
                for (String[] t : INDUSTRY_TYPES) if (t[0].equals(id.trim())) industries.add(Envelopes.obj("key", t[0], "value", t[1]));
            }
            u.props.put("follow_industries", industries);
            return Envelopes.obj("ok", true);
        });
        b.route("PUT", "/1.0/user/{uid}/follow_products", c -> {
            Store.User u = c.account();
            if (u == null || !u.uid.equals(c.param("uid"))) return Envelopes.error(403, "没有权限");
            Map<String, String> names = productNames(s);
            SearchEndpoints.compounds("").forEach(m -> names.putIfAbsent(str(m, "cas"), str(m, "cnName")));
            JsonArray products = new JsonArray();
            for (String cas : c.param("cas_nos", "").split(",")) {
                if (!cas.trim().isEmpty()) products.add(Envelopes.obj("cas_no", cas.trim(), "cn_name", names.getOrDefault(cas.trim(), cas.trim())));
            }
            u.props.put("follow_products", products);
            return Envelopes.obj("ok", true);
        });
        b.route("GET", "/1.0/cms/recommend_products", c -> {
            JsonArray products = new JsonArray();
            // a recommended product is followed by its url, which names its CAS number
            for (Map.Entry<String, String> e : productNames(s).entrySet()) {
                products.add(Envelopes.obj("name", e.getValue(), "url", e.getKey(), "compound",
                        Envelopes.obj("name_cn", e.getValue(), "cas_no", e.getKey(), "formula", "")));
            }
            return Envelopes.obj("products", products);
        });
        b.route("POST", "/info/card", c -> {
            Store.User u = s.usersByUid.get(c.param("uid", c.user() == null ? "" : c.user()));
            if (u == null) return Envelopes.fail(40004, "用户不存在");
            JsonObject card = cardUser(s, u, c.user());
            card.add("experience", Envelopes.tree(s.list(u.uid, "experience")));
            card.add("education", Envelopes.tree(s.list(u.uid, "education")));
            return Envelopes.ok(card);
        });
    }

    static JsonObject friend(Store s, String uid, String friendUid) {
        return s.list(uid, "friends").stream().filter(r -> friendUid.equals(str(r, "friend_uid"))).findFirst().orElse(null);
    }

    /** The users this one has shielded (friends with the shield flag). */
    static List<String> blackUids(Store s, String uid) {
        return s.list(uid, "friends").stream().filter(r -> r.has("shield") && r.get("shield").getAsBoolean())
                .map(r -> str(r, "friend_uid")).collect(Collectors.toList());
    }

    static String prop(Store.User u, String key) {
        return String.valueOf(u.props.getOrDefault(key, ""));
    }

    static JsonElement list(Store.User u, String key) {
        return Envelopes.tree(u.props.getOrDefault(key, new JsonArray()));
    }

    static JsonObject privacy(Store.User u) {
        JsonObject o = new JsonObject();
        for (String key : PRIVACY) o.addProperty(key, String.valueOf(u.props.getOrDefault(key, "1")));
        return o;
    }

    /** The card of u as the viewer sees it: the mobile only for oneself, friends, or when shown to everyone. */
    static JsonObject cardUser(Store s, Store.User u, String viewer) {
        boolean self = u.uid.equals(viewer);
        JsonObject rel = viewer == null ? null : friend(s, viewer, u.uid);
        boolean applying = viewer != null && s.list(viewer, "friend_applying").stream().anyMatch(a -> u.uid.equals(str(a, "uid")));
        JsonObject asked = viewer == null ? null : s.list(viewer, "friend_requests").stream()
                .filter(r -> u.uid.equals(str(r, "friend_uid")) && r.get("status").getAsInt() == 0).findFirst().orElse(null);
        boolean showMobile = self || rel != null || "1".equals(privacy(u).get("show_mobile").getAsString());
        JsonObject o = Envelopes.obj("cid", u.cid, "uid", u.uid, "user_id", u.userId, "realname", u.realname,
                "mobile", showMobile ? u.mobile : "", "phone", showMobile ? u.mobile : "", "company", u.company,
                "position", u.position, "avatar", u.avatar, "remark", rel == null ? "" : str(rel, "remark"),
                "tabs", rel == null ? "" : str(rel, "tabs"), "is_self", self ? "1" : "0", "is_friend", rel != null ? "2" : applying || asked != null ? "0" : "1",
                "iapply", applying ? "1" : "0", "apply_id", asked == null ? "" : str(asked, "id"),
                "dynamic_count", String.valueOf(s.list("posts").stream().filter(p -> u.uid.equals(str(p, "uid"))).count()),
                "card_verify", String.valueOf(u.props.getOrDefault("card_verify", "0")),
                "supply_type", String.valueOf(u.props.getOrDefault("supply_type", "0")));
        for (String key : new String[]{"sex", "province", "province_name", "city", "city_name", "region", "info", "buy_info",
                "sell_info", "qr_code", "background", "email"}) {
            o.addProperty(key, prop(u, key));
        }
        return o;
    }

    /** Product names by CAS number, from the supplies and purchase requests users have published. */
    static Map<String, String> productNames(Store s) {
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonObject g : s.list("goods")) if (!str(g, "cas").isEmpty()) names.putIfAbsent(str(g, "cas"), str(g, "name"));
        for (JsonObject i : s.list("inquiries")) if (!str(i, "cas").isEmpty()) names.putIfAbsent(str(i, "cas"), str(i, "product_name"));
        return names;
    }
}

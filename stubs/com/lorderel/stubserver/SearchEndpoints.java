// Stand-in backend (the app's own servers can't be had here): global search of companies and people, company
// detail, and the find tab: today's suppliers, articles, people nearby and recommended circles.
package com.lorderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.lorderel.stubserver.CircleEndpoints.str;

/**
 * Companies are the company names users give in their profiles (ids kept in bag "company_ids"), their products the
 * supplies those users have on sale. A user's location is kept in props "lng"/"lat" when /friend/nearby is called.
 * Articles are the operator's list("articles") {id, title, cover, link, cid}.
 */
public final class SearchEndpoints {
    static final String[][] COMPANY_KINDS = {{"1", "生产商"}, {"2", "贸易商"}, {"3", "物流商"}};
    static final String[][] CAPITAL_TYPES = {{"1", "100万以内"}, {"2", "100-500万"}, {"3", "500-1000万"}, {"4", "1000万以上"}};
    static final String[][] YEAR_TYPES = {{"1", "1年以内"}, {"2", "1-5年"}, {"3", "5-10年"}, {"4", "10年以上"}};
    static final String[][] DISTANCES = {{"5", "5km"}, {"10", "10km"}, {"50", "50km"}, {"100", "100km"}};

    private SearchEndpoints() {
    }

    static void register(StubBackend b) {
        Store s = b.store;
        b.route("GET", "/1.0/company/search/filter_options", c -> MarketEndpoints.withCode(Envelopes.obj(
                "company_kinds", MarketEndpoints.options(COMPANY_KINDS),
                "registered_capital_types", MarketEndpoints.options(CAPITAL_TYPES),
                "establish_year_types", MarketEndpoints.options(YEAR_TYPES), "distance_ranges", MarketEndpoints.options(DISTANCES))));
        b.route("GET", "/1.0/company/search/city_options", c -> {
            JsonArray out = new JsonArray();
            for (String[][] p : MineEndpoints.REGIONS) {
                for (int i = 0; i < p.length; i++) {
                    out.add(Envelopes.obj("country", "中国", "name", p[i][1], "city", i == 0 ? "" : p[i][0], "en_name", "",
                            "level", i == 0 ? "1" : "2", "province", p[0][0]));
                }
            }
            return out;
        });
        b.route("GET", "/1.0/company/search", c -> {
            String keyword = c.param("keyword", "");
            List<JsonObject> hits = companies(s).values().stream()
                    .filter(co -> str(co, "company_name").contains(keyword)
                            || co.getAsJsonArray("related_products").toString().contains(keyword))
                    .filter(co -> c.param("province", "").isEmpty() || c.param("province").equals(str(co, "province")))
                    .filter(co -> c.param("city", "").isEmpty() || c.param("city").equals(str(co, "city")))
                    .collect(Collectors.toList());
            return Envelopes.obj("companies", DynamicEndpoints.page(c, hits, c.intParam("size", 20)));
        });
        b.route("GET", "/1.0/company/basic_info", c -> {
            JsonObject co = companies(s).values().stream().filter(x -> str(x, "id").equals(c.param("id"))).findFirst().orElse(null);
            if (co == null) return Envelopes.error(404, "公司不存在");
            JsonObject o = co.deepCopy();
            o.addProperty("id", Integer.parseInt(str(co, "id")));
            JsonArray products = new JsonArray();
            co.getAsJsonArray("related_products").forEach(p -> products.add(Envelopes.obj("cas_no",
                    str(p.getAsJsonObject(), "cas_no"), "goods_name", str(p.getAsJsonObject(), "goods_name"))));
            o.add("related_products", products);
            return MarketEndpoints.withCode(o);
        });
        b.route("GET", "/1.0/user/search", c -> {
            String keyword = c.param("keyword", "");
            List<JsonObject> users = s.usersByUid.values().stream()
                    .filter(u -> !u.realname.isEmpty() && !"0".equals(String.valueOf(u.props.getOrDefault("can_search", "1"))))
                    .filter(u -> u.realname.contains(keyword) || u.company.contains(keyword) || u.mobile.equals(keyword))
                    .sorted(Comparator.comparing(u -> u.uid)).map(u -> userJson(s, u)).collect(Collectors.toList());
            return MarketEndpoints.withCode(Envelopes.obj("users", DynamicEndpoints.page(c, users, c.intParam("size", 20))));
        });
        b.route("GET", "/1.0/user/search/my", c -> {
            String keyword = c.param("keyword", "");
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject rel : s.list(c.user(), "friends")) {
                Store.User u = s.usersByUid.get(str(rel, "friend_uid"));
                if (u != null && (u.realname.contains(keyword) || u.company.contains(keyword) || str(rel, "remark").contains(keyword))) {
                    users.add(userJson(s, u));
                }
            }
            return MarketEndpoints.withCode(Envelopes.obj("users", users.subList(0, Math.min(users.size(), c.intParam("size", 20)))));
        });
        b.route("GET", "/1.0/cms/recommend_suppliers", c -> {
            JsonArray suppliers = new JsonArray();
            for (JsonObject co : companies(s).values()) {
                if (co.getAsJsonArray("related_products").size() == 0) continue;
                // the store's logo is the picture of its first member who has one
                String logo = s.usersByUid.values().stream().filter(u -> u.company.equals(str(co, "company_name")) && !u.avatar.isEmpty())
                        .sorted(Comparator.comparing(u -> u.uid)).map(u -> u.avatar).findFirst().orElse("");
                suppliers.add(Envelopes.obj("id", str(co, "id"), "store_id", str(co, "id"), "store_name", str(co, "company_name"),
                        "company_name", str(co, "company_name"), "company_location", str(co, "province"),
                        "company_address", str(co, "address"), "company_tel", str(co, "telephone"), "store_logo", logo,
                        "status", "1", "is_display", "1", "created_at", "", "updated_at", ""));
            }
            return Envelopes.obj("suppliers", suppliers);
        });
        b.route("GET", "/1.0/cms/wx_articles", c -> Envelopes.obj("articles", DynamicEndpoints.page(c, s.list("articles").stream()
                .filter(a -> c.param("cid", "").isEmpty() || c.param("cid").equals(str(a, "cid"))).collect(Collectors.toList()),
                c.intParam("size", 10))));
        b.route("POST", "/friend/nearby", c -> {
            Store.User me = c.account();
            if (me == null) return Envelopes.expired();
            double lng = Double.parseDouble(c.param("lng", "0"));
            double lat = Double.parseDouble(c.param("lat", "0"));
            me.props.put("lng", lng);
            me.props.put("lat", lat);
            List<Object[]> near = new ArrayList<>();
            for (Store.User u : s.usersByUid.values()) {
                if (u == me || !u.props.containsKey("lng")) continue;
                near.add(new Object[]{u, distance(lng, lat, (Double) u.props.get("lng"), (Double) u.props.get("lat"))});
            }
            near.sort(Comparator.comparingDouble(o -> (Double) o[1]));
            JsonArray out = new JsonArray();
            for (Object[] n : near) {
                Store.User u = (Store.User) n[0];
                out.add(Envelopes.obj("uid", u.uid, "realname", u.realname, "position", u.position, "company", u.company,
                        "avatar", u.avatar, "distance", String.valueOf(Math.round((Double) n[1] * 1000)),
                        "supply_type", Integer.parseInt(String.valueOf(u.props.getOrDefault("supply_type", "0"))),
                        "sell_info", BusinessEndpoints.prop(u, "sell_info"), "buy_info", BusinessEndpoints.prop(u, "buy_info"),
                        "card_verify", String.valueOf(u.props.getOrDefault("card_verify", "0")),
                        "is_friend", BusinessEndpoints.friend(s, me.uid, u.uid) != null ? "1" : "0"));
            }
            return Envelopes.ok(out);
        });
        b.route("POST", "/group/recommend", c -> {
            JsonArray out = new JsonArray();
            s.list("forums").stream().filter(f -> CircleEndpoints.memberType(s, str(f, "id"), c.user()) < 0)
                    .sorted(Comparator.comparingInt((JsonObject f) -> CircleEndpoints.members(s, str(f, "id"), 1).size()).reversed())
                    .forEach(f -> out.add(Envelopes.obj("id", str(f, "id"), "name", str(f, "name"), "info", str(f, "info"),
                            "pic", str(f, "pic"), "uid", str(f, "uid"))));
            return Envelopes.ok(out);
        });
        b.route("POST", "/group/multiApply", c -> {
            if (c.user() == null) return Envelopes.expired();
            for (String gid : c.param("gids", "").split(",")) {
                JsonObject f = CircleEndpoints.forum(s, gid.trim());
                if (f == null || CircleEndpoints.memberType(s, gid.trim(), c.user()) >= 0) continue;
                s.list("forum_members/" + gid.trim()).add(Envelopes.obj("uid", c.user(),
                        "type", "1".equals(str(f, "verify_type")) ? 0 : 1, "created_at", CircleEndpoints.now()));
            }
            return Envelopes.ok(null);
        });
        // ---- compounds of the encyclopedia's reference data (BaikeEndpoints.COMPOUNDS)
        b.route("GET", "/1.0/compound/suggestion", c -> {
            JsonArray out = new JsonArray();
            compounds(c.param("keyword", "")).stream().limit(c.intParam("size", 20)).forEach(m -> out.add(Envelopes.obj(
                    "id", Integer.parseInt(str(m, "id")), "cas", str(m, "cas"), "name", str(m, "cnName"))));
            return MarketEndpoints.withCode(Envelopes.obj("compounds", out));
        });
        b.route("GET", "/1.0/compound/baike/search", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : DynamicEndpoints.page(c, compounds(c.param("keyword", "")), c.intParam("size", 20))) {
                long suppliers = s.list("goods").stream().filter(g -> str(g, "cas").equals(str(m, "cas")) && "0".equals(str(g, "status"))).count();
                JsonObject safe = m.has("safe") ? m.getAsJsonObject("safe") : new JsonObject();
                out.add(Envelopes.obj("id", str(m, "id"), "cas", str(m, "cas"), "cn_name", str(m, "cnName"), "store_total", suppliers,
                        "struct_image", str(BaikeEndpoints.compoundJson(m), "structImage"),
                        "is_hazardous", str(safe, "危险标志").isEmpty() ? 0 : 1));
            }
            return Envelopes.obj("compounds", out);
        });
        // ---- chemical news: the operator's list("news") {id, category, title, src, url, publish_at, tags[]} and
        // list("news_categories") {id, name}; praises and replies are kept on the article.
        b.route("POST", "/news/getCategory", c -> Envelopes.ok(s.list("news_categories")));
        b.route("POST", "/news/getList", c -> newsPage(c, s, n -> c.param("category", "").isEmpty()
                || c.param("category").equals(str(n, "category"))));
        b.route("POST", "/news/search", c -> newsPage(c, s, n -> str(n, "title").contains(c.param("keyword", ""))));
        b.route("POST", "/news/detail", c -> {
            JsonObject n = news(s, c.param("aid"));
            if (n == null) return Envelopes.fail(40026, "资讯不存在");
            JsonArray related = new JsonArray();
            s.list("news").stream().filter(o -> o != n && str(o, "category").equals(str(n, "category"))).limit(5)
                    .forEach(o -> related.add(newsItem(o)));
            JsonArray tags = new JsonArray();
            if (n.has("tags")) n.getAsJsonArray("tags").forEach(t -> tags.add(Envelopes.obj("name", t.getAsString())));
            return Envelopes.ok(Envelopes.obj("title", str(n, "title"), "src", str(n, "src"), "url", str(n, "url"),
                    "share_url", str(n, "url"), "praise_count", String.valueOf(praises(n).size()),
                    "praised", CircleEndpoints.contains(praises(n), "uid", c.user()) ? "1" : "0", "tags", tags, "related", related));
        });
        b.route("POST", "/news/praise", c -> {
            JsonObject n = news(s, c.param("aid"));
            if (n == null || c.user() == null) return Envelopes.fail(40026, "资讯不存在");
            if (CircleEndpoints.contains(praises(n), "uid", c.user())) return Envelopes.fail(40027, "已经赞过了");
            praises(n).add(Envelopes.obj("uid", c.user()));
            return Envelopes.ok(null);
        });
        b.route("POST", "/news/reply", c -> {
            JsonObject n = news(s, c.param("aid"));
            if (n == null || c.user() == null) return Envelopes.fail(40026, "资讯不存在");
            if (c.param("content", "").trim().isEmpty()) return Envelopes.fail(40007, "评论内容不能为空");
            if (!n.has("replies")) n.add("replies", new JsonArray());
            n.getAsJsonArray("replies").add(Envelopes.obj("uid", c.user(), "content", c.param("content"),
                    "created_at", String.valueOf(System.currentTimeMillis() / 1000)));
            return Envelopes.ok(null);
        });
        b.route("POST", "/news/replyList", c -> {
            JsonObject n = news(s, c.param("aid"));
            JsonArray out = new JsonArray();
            if (n != null && n.has("replies")) {
                List<JsonObject> replies = new ArrayList<>();
                n.getAsJsonArray("replies").forEach(r -> replies.add(r.getAsJsonObject()));
                for (JsonObject r : DynamicEndpoints.page(c, replies, 20)) {
                    Store.User u = CircleEndpoints.user(s, str(r, "uid"));
                    out.add(Envelopes.obj("realname", u.realname, "avatar", u.avatar, "content", str(r, "content"),
                            "created_at", str(r, "created_at")));
                }
            }
            return Envelopes.ok(out);
        });
    }

    /** The encyclopedia's compounds whose CAS number or names hold the keyword. */
    static List<JsonObject> compounds(String keyword) {
        List<JsonObject> out = new ArrayList<>();
        new com.google.gson.JsonParser().parse(BaikeEndpoints.COMPOUNDS).getAsJsonArray().forEach(e -> {
            if (BaikeEndpoints.matches(e.getAsJsonObject(), keyword)) out.add(e.getAsJsonObject());
        });
        return out;
    }

    static JsonObject news(Store s, String id) {
        return s.list("news").stream().filter(n -> str(n, "id").equals(id)).findFirst().orElse(null);
    }

    static JsonArray praises(JsonObject n) {
        if (!n.has("praise")) n.add("praise", new JsonArray());
        return n.getAsJsonArray("praise");
    }

    static JsonObject newsItem(JsonObject n) {
        return Envelopes.obj("id", str(n, "id"), "title", str(n, "title"), "publish_at", str(n, "publish_at"), "src", str(n, "src"),
                "reply_count", String.valueOf(n.has("replies") ? n.getAsJsonArray("replies").size() : 0));
    }

    static JsonObject newsPage(Call c, Store s, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> hits = s.list("news").stream().filter(filter).collect(Collectors.toList());
        JsonArray data = new JsonArray();
        DynamicEndpoints.page(c, hits, 20).forEach(n -> data.add(newsItem(n)));
        return Envelopes.ok(Envelopes.obj("data", data, "total", String.valueOf(hits.size())));
    }

    /** One person in the search results (ContactInfo / FriendsSearchInfo). */
    static JsonObject userJson(Store s, Store.User u) {
        List<String> industries = new ArrayList<>();
        BusinessEndpoints.list(u, "follow_industries").getAsJsonArray().forEach(i -> industries.add(str(i.getAsJsonObject(), "value")));
        List<String> products = new ArrayList<>();
        BusinessEndpoints.list(u, "follow_products").getAsJsonArray().forEach(p -> products.add(str(p.getAsJsonObject(), "cn_name")));
        List<String> groups = s.list("forums").stream().filter(f -> CircleEndpoints.memberType(s, str(f, "id"), u.uid) >= 1)
                .map(f -> str(f, "name")).collect(Collectors.toList());
        return Envelopes.obj("uid", u.uid, "realname", u.realname, "avatar", u.avatar, "company", u.company, "position", u.position,
                "my_groups", groups, "belong_industries", u.industry.isEmpty() ? new ArrayList<>() : Arrays.asList(u.industry.split(",")),
                "follow_industries", industries, "follow_products", products);
    }

    /** The companies users name in their profiles, by name. */
    static Map<String, JsonObject> companies(Store s) {
        Map<String, String> ids = s.bag("company_ids", java.util.concurrent.ConcurrentHashMap::new);
        Map<String, JsonObject> out = new LinkedHashMap<>();
        List<Store.User> users = new ArrayList<>(s.usersByUid.values());
        users.sort(Comparator.comparing(u -> u.uid));
        for (Store.User u : users) {
            if (u.company.trim().isEmpty()) continue;
            JsonObject co = out.get(u.company);
            if (co == null) {
                String id = ids.computeIfAbsent(u.company, k -> String.valueOf(s.nextId()));
                co = Envelopes.obj("id", id, "company_name", u.company, "company_kind", "", "country", "中国",
                        "province", BusinessEndpoints.prop(u, "province_name"), "city", BusinessEndpoints.prop(u, "city_name"),
                        "telephone", "", "address", BusinessEndpoints.prop(u, "region"), "has_store", 0,
                        "registered_capital", "", "registered_date", "", "summary", "", "company_kinds", new JsonArray(),
                        "related_products", new JsonArray());
                out.put(u.company, co);
            }
            for (JsonObject g : s.list("goods")) {
                if (u.uid.equals(str(g, "uid")) && "0".equals(str(g, "status"))) {
                    co.getAsJsonArray("related_products").add(Envelopes.obj("goods_name", str(g, "name"), "cas_no", str(g, "cas")));
                }
            }
        }
        return out;
    }

    /** Great-circle distance in km. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

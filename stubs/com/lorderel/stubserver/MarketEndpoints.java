// Stand-in backend (the app's own servers can't be had here): the market: purchase requests (inquiries, one product
// each), quotations on them, supplies (goods), favorites and the option lists of the publish and filter forms.
package com.lorderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.lorderel.stubserver.CircleEndpoints.str;

/**
 * Records (shared lists): "inquiries" {code, product_code, created_by, product_name, cas, number, number_unit, purity,
 * province_code/name, city_code/name, remarks, effective_time_type, pc_customer_name, pc_link_name, pc_mobile,
 * is_recommend, creation_time, expire_time, cancelled}; "quotations" {id, code, inquiry_code, product_code, uid,
 * quote_price, number, number_unit, purity, stock_days, effective_time, remarks, state, creation_time};
 * "goods" {id, uid, name, cas, ..., images[], status 0 on sale / 1 deleted / 2 taken down, created_at, updated_at};
 * per user "favorite_goods" {id}, "favorite_inquiries" {code, product_code}, "goods_views" {id}.
 */
public final class MarketEndpoints {
    static final String[][] NUMBER_UNITS = {{"1", "kg"}, {"2", "g"}, {"3", "t"}, {"4", "L"}, {"5", "mL"}};
    /** Validity of an inquiry (value, name, days). */
    static final String[][] EFFECTIVE_TIMES = {{"1", "1天", "1"}, {"2", "3天", "3"}, {"3", "7天", "7"}, {"4", "15天", "15"}, {"5", "30天", "30"}};
    /** The publish-time filter of the purchase lists (value, name, days back). */
    static final String[][] TIME_TYPES = {{"1", "今天", "0"}, {"2", "3天内", "3"}, {"3", "7天内", "7"}, {"4", "30天内", "30"}};
    static final String[][] EFFECTIVE_HOURS = {{"1", "2小时"}, {"2", "6小时"}, {"3", "12小时"}};
    /** An inquiry product's states: open, quoted, done (a quote accepted), closed (cancelled), expired. */
    static final String[][] STATES = {{"1", "询盘中"}, {"2", "已报价"}, {"3", "已完成"}, {"4", "已关闭"}, {"5", "已失效"}};
    static final String[][] PRODUCT_LEVELS = {{"1", "工业级"}, {"2", "试剂级"}, {"3", "医药级"}, {"4", "食品级"}, {"5", "电子级"}};
    static final String[][] PURCHASE_TYPES = {{"1", "现货采购"}, {"2", "长期采购"}};
    static final String[][] PERIODS = {{"1", "现货"}, {"2", "1-3天"}, {"3", "3-7天"}, {"4", "7-15天"}, {"5", "15-30天"}, {"6", "1-2个月"}, {"7", "2-3个月"}, {"8", "3个月以上"}};
    static final String[][] PACKS = {{"1", "袋"}, {"2", "桶"}, {"3", "瓶"}, {"4", "吨包"}};
    static final String[][] SUPPLY_TYPES = {{"1", "生产商"}, {"2", "贸易商"}};
    static final String[][] CATEGORIES = {{"1", "化工原料"}, {"2", "医药化工"}, {"3", "精细化工"}, {"4", "农药化肥"}, {"5", "塑料橡胶"}};

    private MarketEndpoints() {
    }

    static void register(StubBackend b) {
        Store s = b.store;
        // ---- options
        b.route("GET", "/1.0/inquiries/filter_options", c -> Envelopes.obj("number_unit", options(NUMBER_UNITS),
                "effective_time_type", options(EFFECTIVE_TIMES), "time_type", options(TIME_TYPES),
                "hour_type", options(EFFECTIVE_HOURS), "state", options(STATES), "product_level", options(PRODUCT_LEVELS),
                "purchase_type", options(PURCHASE_TYPES), "type", options(PURCHASE_TYPES), "delivery_require", options(PERIODS),
                "delivery_type", options(PACKS), "purchase_intent", options(PURCHASE_TYPES)));
        b.route("GET", "/v2/goods/get_options", c -> {
            JsonArray category = options(CATEGORIES);
            category.forEach(e -> e.getAsJsonObject().add("children", new JsonArray()));
            return ok(Envelopes.obj("category", category, "period", options(PERIODS), "pack", options(PACKS),
                    "product_level", options(PRODUCT_LEVELS), "unit", options(NUMBER_UNITS)));
        });
        b.route("GET", "/1.0/goods/search/filter_options", c -> Envelopes.obj("periods", options(PERIODS),
                "spec_units", options(NUMBER_UNITS), "supply_types", options(SUPPLY_TYPES)));

        // ---- inquiries (purchase requests)
        b.route("POST", "/1.0/inquiries", c -> {
            if (c.user() == null) return Envelopes.error(401, "请先登录");
            if (c.param("product_name") == null && c.param("code") != null) return cancel(s, c); // PUBLIC_GOODS_CANCEL_URL
            if (c.param("product_name", "").trim().isEmpty()) return Envelopes.error(422, "请填写产品名称");
            JsonObject inq = c.param("code") == null ? null : inquiry(s, c.param("code"));
            if (inq == null) {
                String code = "IQ" + s.nextId();
                inq = Envelopes.obj("code", code, "product_code", code + "01", "created_by", c.user(),
                        "creation_time", now(0), "cancelled", false);
                s.list("inquiries").add(inq);
            }
            for (String f : new String[]{"product_name", "cas", "number", "number_unit", "purity", "province_code",
                    "province_name", "city_code", "city_name", "remarks", "effective_time_type", "pc_customer_name",
                    "pc_link_name", "pc_mobile", "is_recommend"}) {
                inq.addProperty(f, c.param(f, c.param(f.equals("remarks") ? "remark" : f, "")));
            }
            inq.addProperty("expire_time", now(days(str(inq, "effective_time_type"))));
            JsonObject out = Envelopes.obj("code", Envelopes.SUCCESS, "msg", "发布成功", "done", true);
            out.add("inquiry", inquiryJson(s, inq, c));
            return out;
        });
        b.route("GET", "/1.0/inquiries/products", c -> {
            String keyword = c.param("keyword", "");
            String state = c.param("stateType", c.param("state_type", ""));
            List<JsonObject> hits = newest(s.list("inquiries"), i -> (str(i, "product_name").contains(keyword)
                    || str(i, "cas").contains(keyword))
                    && (state.isEmpty() ? !stateOf(s, i).equals("4") : stateOf(s, i).equals(state))
                    && matches(c, "province_code", i) && matches(c, "city_code", i) && matches(c, "number_unit", i)
                    && str(i, "creation_time").compareTo(since(c.param("time_type", ""))) >= 0);
            JsonArray products = new JsonArray();
            for (JsonObject i : DynamicEndpoints.page(c, hits, c.intParam("size", 10))) products.add(productJson(s, i, c.user()));
            return Envelopes.obj("products", products);
        });
        b.route("GET", "/1.0/inquiries/my", c -> {
            String keyword = c.param("keyword", "");
            String state = c.param("state_type", "1");
            List<JsonObject> hits = newest(s.list("inquiries"), i -> str(i, "created_by").equals(c.param("uid", c.user()))
                    && str(i, "product_name").contains(keyword) && (state.equals("1")
                    || state.equals("2") && stateOf(s, i).equals("1") || state.equals("3") && !quotes(s, i).isEmpty()
                    || state.equals("4") && stateOf(s, i).equals("4")));
            JsonArray inquiries = new JsonArray();
            for (JsonObject i : DynamicEndpoints.page(c, hits, c.intParam("size", 10))) inquiries.add(inquiryJson(s, i, c));
            return Envelopes.obj("inquiries", inquiries);
        });
        b.route("GET", "/1.0/inquiries/{code}", c -> {
            JsonObject inq = inquiry(s, c.param("code"));
            if (inq == null) return Envelopes.error(404, "采购不存在");
            JsonObject out = Envelopes.obj("code", Envelopes.SUCCESS, "msg", "success", "done", true);
            out.add("inquiry", inquiryJson(s, inq, c));
            return out;
        });
        b.route("GET", "/1.0/inquiries/{code}/products/{pcode}", c -> {
            JsonObject inq = inquiry(s, c.param("pcode"));
            if (inq == null) return Envelopes.error(404, "采购不存在");
            Store.User u = CircleEndpoints.user(s, str(inq, "created_by"));
            return Envelopes.obj("inquiry", productJson(s, inq, c.user()), "product", productJson(s, inq, c.user()),
                    "user", Envelopes.obj("uid", u.uid, "user_id", u.userId, "company", u.company, "position", u.position,
                            "mobile", u.mobile, "realname", u.realname, "avatar", u.avatar),
                    "extra", Envelopes.obj("share_url", c.origin() + "/v2/inquiry_new/detail.html?code=" + str(inq, "code")));
        });
        b.route("PUT", "/1.0/inquiries/{code}/cancel", c -> cancel(s, c));
        b.route("GET", "/1.0/inquiries/{code}/products/{pcode}/quotations", c -> {
            JsonObject inq = inquiry(s, c.param("pcode"));
            if (inq == null) return Envelopes.error(404, "采购不存在");
            JsonArray list = new JsonArray();
            for (JsonObject q : quotes(s, inq)) list.add(quoteJson(s, q));
            JsonObject out = Envelopes.obj("code", Envelopes.SUCCESS, "msg", "success", "done", true, "quotations", list);
            out.add("extra", Envelopes.obj("inquiry", inquiryJson(s, inq, c)));
            return out;
        });
        b.route("GET", "/1.0/inquiries/{code}/products/{pcode}/quotations/my", c -> {
            JsonObject inq = inquiry(s, c.param("pcode"));
            JsonObject q = inq == null ? null : myQuote(s, inq, c.user());
            return q == null ? Envelopes.error(404, "暂无报价") : Envelopes.obj("quotation", quoteJson(s, q));
        });
        b.route("POST", "/1.0/inquiries/{code}/products/{pcode}/quotations", c -> {
            JsonObject inq = inquiry(s, c.param("pcode"));
            if (c.user() == null) return Envelopes.error(401, "请先登录");
            if (inq == null) return Envelopes.error(404, "采购不存在");
            if (str(inq, "created_by").equals(c.user())) return Envelopes.error(422, "不能对自己的采购报价");
            if (!stateOf(s, inq).equals("1") && !stateOf(s, inq).equals("2")) return Envelopes.error(422, "该采购已结束");
            if (myQuote(s, inq, c.user()) != null) return Envelopes.error(422, "您已报过价");
            if (c.param("quote_price", "").isEmpty()) return Envelopes.error(422, "请填写报价");
            JsonObject q = Envelopes.obj("id", String.valueOf(s.nextId()), "inquiry_code", str(inq, "code"),
                    "product_code", str(inq, "product_code"), "uid", c.user(), "state", "2", "creation_time", now(0));
            q.addProperty("code", "QT" + str(q, "id"));
            for (String f : new String[]{"quote_price", "number", "number_unit", "purity", "stock_days", "effective_time", "remarks"}) {
                q.addProperty(f, c.param(f, ""));
            }
            if (str(q, "effective_time").length() == 10) q.addProperty("effective_time", str(q, "effective_time") + " 23:59:59"); // a picked day lasts to its end
            s.list("quotations").add(q);
            return Envelopes.obj("quotation", quoteJson(s, q));
        });
        b.route("GET", "/1.0/quotations/my", c -> {
            String keyword = c.param("keyword", "");
            String state = c.param("query_param", "");
            JsonArray list = new JsonArray();
            List<JsonObject> mine = newest(s.list("quotations"), q -> str(q, "uid").equals(c.user())
                    && (state.isEmpty() || state.equals(quoteState(s, q))));
            for (JsonObject q : DynamicEndpoints.page(c, mine, c.intParam("size", 20))) {
                JsonObject inq = inquiry(s, str(q, "product_code"));
                if (inq != null && str(inq, "product_name").contains(keyword)) list.add(quoteJson(s, q));
            }
            return Envelopes.obj("quotations", list);
        });
        b.route("PUT", "/1.0/quotations/{id}/accept", c -> decide(s, c, "3"));
        b.route("PUT", "/1.0/quotations/{id}/refuse", c -> decide(s, c, "4"));
        b.route("GET", "/v2/inquiry_new/has_add_price", c -> {
            JsonObject inq = inquiry(s, c.param("code", ""));
            if (inq == null) return Envelopes.fail(40011, "采购不存在");
            JsonObject q = myQuote(s, inq, c.user());
            return Envelopes.ok(Envelopes.obj("inquiry", inquiryJson(s, inq, c), "quote", q == null ? null : quoteJson(s, q),
                    "has_add_price", q == null ? "0" : "1"));
        });

        // ---- favorites
        b.route("GET", "/1.0/favorites/inquiries/status", c -> status(c.param("product_codes", ""),
                code -> s.list(c.user(), "favorite_inquiries").stream().anyMatch(f -> code.equals(str(f, "code")) || code.equals(str(f, "product_code")))));
        b.route("POST", "/1.0/favorites/inquiries", c -> {
            if (c.user() == null) return Envelopes.error(401, "请先登录");
            s.list(c.user(), "favorite_inquiries").add(Envelopes.obj("code", c.param("code", ""), "product_code", c.param("product_code", "")));
            return Envelopes.obj("ok", true);
        });
        b.route("DELETE", "/1.0/favorites/inquiries", c -> {
            List<String> codes = List.of(c.param("product_codes", "").split(","));
            s.list(c.user(), "favorite_inquiries").removeIf(f -> codes.contains(str(f, "code")) || codes.contains(str(f, "product_code")));
            return Envelopes.obj("ok", true);
        });
        b.route("GET", "/1.0/favorites/inquiries", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject f : DynamicEndpoints.page(c, s.list(c.user(), "favorite_inquiries"), 20)) {
                JsonObject inq = inquiry(s, str(f, "product_code").isEmpty() ? str(f, "code") : str(f, "product_code"));
                if (inq == null) continue;
                list.add(Envelopes.obj("id", str(inq, "product_code"), "user_id", str(inq, "created_by"), "code", str(inq, "code"),
                        "product_name", str(inq, "product_name"), "cas", str(inq, "cas"), "number", number(str(inq, "number")),
                        "number_unit", unitName(str(inq, "number_unit")), "purity", str(inq, "purity"),
                        "province_name", str(inq, "province_name"), "city_name", str(inq, "city_name"),
                        "remarks", str(inq, "remarks"), "state", Integer.parseInt(stateOf(s, inq)),
                        "creation_time", str(inq, "creation_time"), "created_at", str(inq, "creation_time")));
            }
            return Envelopes.obj("inquiries", list);
        });
        b.route("GET", "/1.0/favorites/goods/status", c -> status(c.param("good_ids", ""),
                id -> CircleEndpoints.contains(Envelopes.tree(s.list(c.user(), "favorite_goods")).getAsJsonArray(), "id", id)));
        b.route("POST", "/1.0/favorites/goods", c -> {
            if (c.user() == null) return Envelopes.error(401, "请先登录");
            if (goods(s, c.param("good_id")) == null) return Envelopes.error(404, "供应不存在");
            s.list(c.user(), "favorite_goods").add(Envelopes.obj("id", c.param("good_id")));
            return Envelopes.obj("ok", true);
        });
        b.route("DELETE", "/1.0/favorites/goods", c -> {
            List<String> ids = List.of(c.param("good_ids", "").split(","));
            s.list(c.user(), "favorite_goods").removeIf(f -> ids.contains(str(f, "id")));
            return Envelopes.obj("ok", true);
        });
        b.route("GET", "/1.0/favorites/goods", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject f : DynamicEndpoints.page(c, s.list(c.user(), "favorite_goods"), 20)) {
                JsonObject g = goods(s, str(f, "id"));
                if (g == null) continue;
                list.add(Envelopes.obj("id", str(g, "id"), "user_id", str(g, "uid"), "supply_id", str(g, "id"),
                        "product_name", str(g, "name"), "purity", str(g, "purity"), "spec_count", str(g, "spec_count"),
                        "spec_unit", unitName(str(g, "spec_unit")), "spec_package", name(PACKS, str(g, "spec_package")),
                        "price", str(g, "price"), "price_unit", unitName(str(g, "price_unit")), "product_level", str(g, "product_level"),
                        "province_name", str(g, "province"), "city_name", str(g, "city"),
                        "images", String.join(",", strings(g.getAsJsonArray("images"))), "period", str(g, "period"),
                        "creation_time", str(g, "created_at"), "created_at", str(g, "created_at")));
            }
            return Envelopes.obj("supplies", list);
        });

        // ---- the legacy supplier finder: the sellers of a compound's supplies, and one seller's card
        b.route("POST", "/appapi.php?c=search&a=getSuppliers", c -> {
            JsonObject m = BaikeEndpoints.compound(c.param("mol_id", ""));
            String cas = m == null ? c.param("mol_id", "") : str(m, "cas");
            java.util.Map<String, JsonObject> stores = new java.util.LinkedHashMap<>();
            java.util.Map<String, JsonObject> specs = new java.util.LinkedHashMap<>();
            java.util.Map<String, JsonObject> regions = new java.util.LinkedHashMap<>(); // provinces, their cities as children
            for (JsonObject g : s.list("goods")) {
                if (!"0".equals(str(g, "status")) || !cas.equals(str(g, "cas"))) continue;
                String spec = str(g, "spec_count") + unitName(str(g, "spec_unit"));
                specs.putIfAbsent(spec, Envelopes.obj("key", spec, "value", spec));
                if (!str(g, "province").isEmpty()) {
                    JsonArray cities = regions.computeIfAbsent(str(g, "province"), p -> Envelopes.obj("key", p,
                            "value", MineEndpoints.regionName(p), "children", new JsonArray())).getAsJsonArray("children");
                    if (!str(g, "city").isEmpty() && !CircleEndpoints.contains(cities, "key", str(g, "city"))) {
                        cities.add(Envelopes.obj("key", str(g, "city"), "value", MineEndpoints.regionName(str(g, "city"))));
                    }
                }
                if (!c.param("specs", "").isEmpty() && !c.param("specs").equals(spec)) continue;
                String region = c.param("region_id", "");
                if (!region.isEmpty() && !region.equals(str(g, "province")) && !region.equals(str(g, "city"))) continue;
                if ("1".equals(c.param("has_price")) && str(g, "price").isEmpty()) continue;
                if (!c.param("supply_type", "").isEmpty() && !c.param("supply_type").equals(supplyType(s, str(g, "uid")))) continue;
                JsonObject store = stores.computeIfAbsent(str(g, "uid"), uid -> {
                    Store.User u = CircleEndpoints.user(s, uid);
                    return Envelopes.obj("store_id", uid, "store_name", u.company.isEmpty() ? u.realname : u.company,
                            "region_name", str(g, "province") + str(g, "city"), "supply_type", supplyType(s, uid),
                            "purity", str(g, "purity"), "is_label", 1, "vip_level", "0", "allow_inquiry", 1, "goods_data", new JsonArray());
                });
                store.getAsJsonArray("goods_data").add(Envelopes.obj("goods_id", str(g, "id"), "spec_1", str(g, "spec_count"),
                        "weight_unit", unitName(str(g, "spec_unit")), "price_rmb", str(g, "price"), "price_usd", ""));
            }
            List<JsonObject> all = new ArrayList<>(stores.values());
            JsonObject options = Envelopes.obj("supply_type", keyed(SUPPLY_TYPES), "specs", new ArrayList<>(specs.values()),
                    "has_price", keyed(new String[][]{{"1", "有报价"}}), "region_id", new ArrayList<>(regions.values()));
            return Envelopes.ok(Envelopes.obj("cas_no", cas, "supplier_count", all.size(), "inquiry_count", 0, "options", options,
                    "stores", DynamicEndpoints.page(c, all, 10)));
        });
        b.route("POST", "/appapi.php?c=other&a=card", c -> {
            Store.User u = s.usersByUid.get(c.param("store_id", ""));
            if (u == null) return Envelopes.fail(40004, "供应商不存在");
            List<String> products = s.list("goods").stream().filter(g -> u.uid.equals(str(g, "uid")) && "0".equals(str(g, "status")))
                    .map(g -> str(g, "name")).distinct().collect(Collectors.toList());
            return Envelopes.ok(Envelopes.obj("store_name", u.company.isEmpty() ? u.realname : u.company,
                    "supply_type", SUPPLY_TYPES[Integer.parseInt(supplyType(s, u.uid)) - 1][1], "industry", String.join("、", products),
                    "region_name", String.valueOf(u.props.getOrDefault("region_name", "")), "level", "", "annual_sales", "",
                    "employees", "", "established", "", "sales_market", "", "ability_of_foreign_trade", ""));
        });

        // ---- goods (supplies)
        Endpoint publish = c -> {
            if (c.user() == null) return Envelopes.fail(40100, "请先登录");
            if (c.param("name", "").trim().isEmpty()) return Envelopes.fail(40012, "请填写产品名称");
            JsonObject g = "1".equals(c.param("is_add")) || c.param("id", "").isEmpty() ? null : goods(s, c.param("id"));
            if (g != null && !str(g, "uid").equals(c.user())) return Envelopes.fail(40013, "供应不存在");
            if (g == null) {
                if (DynamicEndpoints.dailyLimitReached(s, c.account(), "goods", "created_at")) return Envelopes.fail(50073, "今日发布供应条数已达上限");
                for (JsonObject o : s.list("goods")) {
                    if (str(o, "uid").equals(c.user()) && "0".equals(str(o, "status")) && same(c, o)) {
                        return Envelopes.fail(50075, "该供应已发布");
                    }
                }
                g = Envelopes.obj("id", String.valueOf(s.nextId()), "uid", c.user(), "status", 0, "created_at", now(0));
                s.list("goods").add(g);
            }
            for (String f : new String[]{"name", "cas", "spec_count", "spec_unit", "spec_package", "price_unit", "purity",
                    "brand", "price", "product_level", "period", "info", "country", "province", "city", "address", "category"}) {
                g.addProperty(f, c.param(f, ""));
            }
            g.add("images", DynamicEndpoints.split(c.param("images", "")));
            g.addProperty("updated_at", now(0));
            JsonObject r = goodsJson(s, g, c);
            r.addProperty("images", String.join(",", strings(g.getAsJsonArray("images"))));
            r.addProperty("share_url", c.origin() + "/other/goods?id=" + str(g, "id"));
            JsonObject o = Envelopes.ok(r);
            o.addProperty("done", "true");
            return o;
        };
        b.route("POST", "/v2/goods/publish", publish);
        b.route("POST", "/goods/publish", publish);
        Endpoint list = c -> {
            String keyword = c.param("keyword", "");
            String owner = c.path().endsWith("/my") ? c.user() : c.param("uid");
            String units = c.param("spec_units", "");
            List<JsonObject> hits = newest(s.list("goods"), g -> (owner == null ? "0".equals(str(g, "status"))
                    : owner.equals(str(g, "uid")) && !"1".equals(str(g, "status")))
                    && in(c.param("status", ""), str(g, "status"))
                    && (str(g, "name").contains(keyword) || str(g, "cas").contains(keyword))
                    && (units.isEmpty() || List.of(units.split(",")).contains(str(g, "spec_unit")))
                    && in(c.param("periods", ""), str(g, "period"))
                    && in(c.param("supply_types", ""), String.valueOf(CircleEndpoints.user(s, str(g, "uid")).props.getOrDefault("supply_type", "0")))
                    && WorkEndpoints.number(str(g, "price")) >= WorkEndpoints.number(c.param("min_price", "0"))
                    && (c.param("max_price", "").isEmpty() || WorkEndpoints.number(str(g, "price")) <= WorkEndpoints.number(c.param("max_price")))
                    && (c.param("province", "").isEmpty() || c.param("province").equals(str(g, "province")))
                    && (c.param("city", "").isEmpty() || c.param("city").equals(str(g, "city"))));
            String sort = c.param("sort", ""); // 0 delivery period, 1 price ascending, 2 price descending
            if (!sort.isEmpty()) hits.sort(java.util.Comparator.comparingDouble(g -> (sort.equals("2") ? -1 : 1)
                    * WorkEndpoints.number(str(g, sort.equals("0") ? "period" : "price"))));
            JsonArray out = new JsonArray();
            for (JsonObject g : DynamicEndpoints.page(c, hits, c.intParam("size", 20))) out.add(goodsJson(s, g, c));
            return c.path().startsWith("/v2") ? Envelopes.ok(out) : withCode(Envelopes.obj("goods", out));
        };
        b.route("GET", "/1.0/goods", list);
        b.route("GET", "/1.0/goods/my", list);
        b.route("GET", "/1.0/goods/search", list);
        b.route("GET", "/v2/goods/lists", list);
        b.route("POST", "/goods/detail", c -> {
            JsonObject g = goods(s, c.param("id"));
            if (g == null || "1".equals(str(g, "status"))) return Envelopes.fail(40013, "供应不存在");
            JsonObject d = goodsJson(s, g, c);
            d.addProperty("product_level", str(d, "product_level_text")); // the page and the edit form show it as it is
            d.addProperty("unread_count", 0);
            d.addProperty("is_collect", CircleEndpoints.contains(Envelopes.tree(s.list(c.user(), "favorite_goods"))
                    .getAsJsonArray(), "id", str(g, "id")) ? "1" : "0");
            d.addProperty("share_url", c.origin() + "/other/goods?id=" + str(g, "id"));
            Store.User u = CircleEndpoints.user(s, str(g, "uid"));
            d.add("user", Envelopes.obj("company", u.company, "avatar", u.avatar, "realname", u.realname, "position", u.position));
            return Envelopes.ok(d);
        });
        b.route("POST", "/goods/delete", c -> setStatus(s, c, 1));
        b.route("POST", "/goods/upDown", c -> setStatus(s, c, "1".equals(c.param("down")) ? 2 : 0));
        b.route("POST", "/goods/refresh", c -> {
            JsonObject g = goods(s, c.param("id"));
            if (g == null || !str(g, "uid").equals(c.user())) return Envelopes.fail(40013, "供应不存在");
            g.addProperty("updated_at", now(0));
            g.addProperty("created_at", now(0));
            return Envelopes.ok(null);
        });
        b.route("POST", "/goods/receive", c -> {
            JsonObject g = goods(s, c.param("goods_id"));
            if (g == null || !str(g, "uid").equals(c.user())) return Envelopes.fail(40013, "供应不存在");
            JsonArray out = new JsonArray();
            for (JsonObject inq : DynamicEndpoints.page(c, newest(s.list("inquiries"), i -> str(g, "id").equals(str(i, "goods_id"))), 20)) {
                JsonObject o = legacyInquiry(s, inq, c);
                JsonObject mine = myQuote(s, inq, c.user());
                Store.User u = CircleEndpoints.user(s, str(inq, "created_by"));
                o.addProperty("status", Integer.parseInt(str(o, "status")));
                o.addProperty("price_status", mine == null ? "" : legacyQuoteStatus(s, mine));
                o.addProperty("is_read", 1);
                o.add("user", Envelopes.obj("realname", u.realname, "position", u.position, "company", u.company, "avatar", u.avatar));
                out.add(o);
            }
            return Envelopes.ok(out);
        });

        // ---- legacy calls on the same records (id: an inquiry code, product code, quotation or supply id)
        b.route("POST", "/buyGoods/collect", c -> {
            if (c.user() == null) return Envelopes.expired();
            String id = c.param("id", "");
            List<JsonObject> goodsFavorites = s.list(c.user(), "favorite_goods");
            List<JsonObject> inquiryFavorites = s.list(c.user(), "favorite_inquiries");
            if (!"1".equals(c.param("type"))) {
                goodsFavorites.removeIf(f -> id.equals(str(f, "id")));
                inquiryFavorites.removeIf(f -> id.equals(str(f, "code")) || id.equals(str(f, "product_code")));
            } else if (goods(s, id) != null) {
                goodsFavorites.add(Envelopes.obj("id", id));
            } else if (inquiry(s, id) != null) {
                inquiryFavorites.add(Envelopes.obj("code", str(inquiry(s, id), "code"), "product_code", str(inquiry(s, id), "product_code")));
            } else {
                return Envelopes.fail(40011, "采购不存在");
            }
            return Envelopes.ok(null);
        });
        b.route("POST", "/buyGoods/cancel", c -> {
            String refusal = cancel(s, c.user(), c.param("id"));
            return refusal != null ? Envelopes.fail(40011, refusal) : Envelopes.ok(null);
        });
        b.route("POST", "/buyGoods/delete", c -> {
            String id = c.param("id", "");
            JsonObject inq = inquiry(s, id);
            if (inq != null && str(inq, "created_by").equals(c.user())) {
                s.list("inquiries").remove(inq);
                s.list("quotations").removeIf(q -> str(q, "product_code").equals(str(inq, "product_code")));
                return Envelopes.ok(null);
            }
            boolean removed = s.list("quotations").removeIf(q -> (id.equals(str(q, "id")) || id.equals(str(q, "code"))) && str(q, "uid").equals(c.user()));
            return removed ? Envelopes.ok(null) : Envelopes.fail(40011, "采购不存在");
        });
        b.route("POST", "/buyGoods/getOptions", c -> {
            JsonArray buyType = options(PURCHASE_TYPES);
            buyType.forEach(e -> e.getAsJsonObject().addProperty("check", false));
            return Envelopes.ok(Envelopes.obj("unit", options(NUMBER_UNITS), "pack", options(PACKS), "buy_type", buyType));
        });
        Endpoint buyGoodsSave = c -> {
            if (c.user() == null) return Envelopes.expired();
            if (c.param("name", "").trim().isEmpty()) return Envelopes.fail(40012, "请填写产品名称");
            JsonObject inq = c.path().endsWith("edit") ? inquiry(s, c.param("id", "")) : null;
            if (c.path().endsWith("edit") && (inq == null || !str(inq, "created_by").equals(c.user()))) return Envelopes.fail(40011, "采购不存在");
            if (inq == null) {
                String code = "IQ" + s.nextId();
                inq = Envelopes.obj("code", code, "product_code", code + "01", "created_by", c.user(), "creation_time", now(0),
                        "cancelled", false, "effective_time_type", "3");
                s.list("inquiries").add(inq);
            }
            String[][] fields = {{"product_name", "name"}, {"cas", "cas"}, {"number", "buy_count"}, {"number_unit", "buy_unit"},
                    {"purity", "purity"}, {"province_code", "province"}, {"city_code", "city"}, {"remarks", "info"},
                    {"spec_count", "spec_count"}, {"spec_unit", "spec_unit"}, {"spec_package", "spec_package"},
                    {"buy_package", "buy_package"}, {"address", "address"}, {"goods_id", "goods_id"}, {"buy_type", "buy_type"}};
            for (String[] f : fields) inq.addProperty(f[0], c.param(f[1], ""));
            inq.addProperty("province_name", MineEndpoints.regionName(c.param("province", "")));
            inq.addProperty("city_name", MineEndpoints.regionName(c.param("city", "")));
            inq.addProperty("expire_time", c.param("expire_date", "").isEmpty() ? now(days("3")) : c.param("expire_date") + " 23:59:59");
            return Envelopes.ok(Envelopes.obj("id", str(inq, "code"), "name", str(inq, "product_name"), "buy_count", str(inq, "number"),
                    "buy_unit", str(inq, "number_unit"), "buy_package", str(inq, "buy_package"), "purity", str(inq, "purity"),
                    "share_url", c.origin() + "/v2/inquiry_new/detail.html?code=" + str(inq, "code")));
        };
        b.route("POST", "/buyGoods/add", buyGoodsSave);
        b.route("POST", "/buyGoods/edit", buyGoodsSave);
        b.route("POST", "/buyGoods/getData", c -> {
            JsonObject inq = inquiry(s, c.param("id", ""));
            return inq == null ? Envelopes.fail(40011, "采购不存在") : Envelopes.ok(legacyInquiry(s, inq, c));
        });
        b.route("POST", "/buyGoods/detail", c -> {
            JsonObject inq = inquiry(s, c.param("id", ""));
            if (inq == null) return Envelopes.fail(40011, "采购不存在");
            JsonObject o = legacyInquiry(s, inq, c);
            JsonObject mine = myQuote(s, inq, c.user());
            Store.User u = CircleEndpoints.user(s, str(inq, "created_by"));
            o.addProperty("price_id", mine == null ? "" : str(mine, "id"));
            o.addProperty("price_status", mine == null ? "" : legacyQuoteStatus(s, mine));
            o.addProperty("is_collect", s.list(c.user(), "favorite_inquiries").stream()
                    .anyMatch(f -> str(f, "code").equals(str(inq, "code"))) ? "1" : "0");
            o.add("user", Envelopes.obj("avatar", u.avatar, "realname", u.realname, "position", u.position, "company", u.company,
                    "uid", u.uid));
            return Envelopes.ok(o);
        });
        b.route("POST", "/buyGoods/lists", c -> {
            String keyword = c.param("keyword", "");
            JsonArray out = new JsonArray();
            for (JsonObject inq : DynamicEndpoints.page(c, newest(s.list("inquiries"), i -> str(i, "product_name").contains(keyword)
                    && ("1".equals(stateOf(s, i)) || "2".equals(stateOf(s, i)))), 20)) {
                JsonObject o = legacyInquiry(s, inq, c);
                o.addProperty("status", Integer.parseInt(str(o, "status")));
                out.add(o);
            }
            return Envelopes.ok(out);
        });
        b.route("POST", "/goods/getOptions", c -> {
            JsonArray category = options(CATEGORIES);
            category.forEach(e -> e.getAsJsonObject().add("children", new JsonArray()));
            JsonArray levels = options(PRODUCT_LEVELS);
            levels.forEach(e -> e.getAsJsonObject().addProperty("check", false));
            return Envelopes.ok(Envelopes.obj("pack", options(PACKS), "unit", options(NUMBER_UNITS), "category", category,
                    "product_level", levels));
        });
        b.route("POST", "/goods/getData", c -> {
            JsonObject g = goods(s, c.param("id"));
            return g == null || !str(g, "uid").equals(c.user()) ? Envelopes.fail(40013, "供应不存在") : Envelopes.ok(g);
        });
        b.route("POST", "/goods/collect", c -> {
            if (c.user() == null) return Envelopes.expired();
            if (goods(s, c.param("id")) == null) return Envelopes.fail(40013, "供应不存在");
            s.list(c.user(), "favorite_goods").removeIf(f -> str(f, "id").equals(c.param("id")));
            if ("1".equals(c.param("type"))) s.list(c.user(), "favorite_goods").add(Envelopes.obj("id", c.param("id")));
            return Envelopes.ok(null);
        });
        b.route("POST", "/goodsPrice/add", c -> {
            JsonObject inq = inquiry(s, c.param("buy_id", ""));
            if (c.user() == null) return Envelopes.expired();
            if (inq == null) return Envelopes.fail(40011, "采购不存在");
            if (str(inq, "created_by").equals(c.user())) return Envelopes.fail(40028, "不能对自己的采购报价");
            if (myQuote(s, inq, c.user()) != null) return Envelopes.fail(40029, "您已报过价");
            if (c.param("price", "").isEmpty()) return Envelopes.fail(40030, "请填写报价");
            JsonObject q = Envelopes.obj("id", String.valueOf(s.nextId()), "inquiry_code", str(inq, "code"),
                    "product_code", str(inq, "product_code"), "uid", c.user(), "state", "2", "creation_time", now(0),
                    "quote_price", c.param("price"), "number", c.param("sell_count", ""), "number_unit", c.param("sell_unit", ""),
                    "purity", c.param("purity", ""), "stock_days", c.param("period", ""), "remarks", c.param("info", ""),
                    "sell_package", c.param("sell_package", ""), "brand", c.param("brand", ""));
            q.addProperty("code", "QT" + str(q, "id"));
            s.list("quotations").add(q);
            return Envelopes.ok(null);
        });
        b.route("POST", "/goodsPrice/detail", c -> {
            JsonObject q = quotation(s, c.param("id"));
            JsonObject inq = q == null ? null : inquiry(s, str(q, "product_code"));
            if (inq == null) return Envelopes.fail(40014, "报价不存在");
            Store.User u = CircleEndpoints.user(s, str(q, "uid"));
            return Envelopes.ok(Envelopes.obj("uid", str(q, "uid"), "status", legacyQuoteStatus(s, q),
                    "goods_id", str(inq, "goods_id"), "updated_at", str(q, "creation_time"), "goods_name", str(inq, "product_name"),
                    "price", str(q, "quote_price"), "sell_package", str(q, "sell_package"), "sell_count", str(q, "number"),
                    "sell_unit", unitName(str(q, "number_unit")), "inquiry_status", "1".equals(stateOf(s, inq)) || "2".equals(stateOf(s, inq)) ? "0" : "1",
                    "purity", str(q, "purity"), "spec_count", str(inq, "spec_count"), "spec_unit", str(inq, "spec_unit"),
                    "spec_package", str(inq, "spec_package"), "period", str(q, "stock_days"), "info", str(q, "remarks"),
                    "buy_id", str(inq, "code"),
                    "user", Envelopes.obj("avatar", u.avatar, "realname", u.realname, "position", u.position, "company", u.company)));
        });
        b.route("POST", "/goodsPrice/accept", c -> decide(s, c, "3"));
        b.route("POST", "/goodsPrice/reject", c -> decide(s, c, "4"));
        b.route("POST", "/goodsPrice/cancel", c -> {
            JsonObject q = quotation(s, c.param("id"));
            if (q == null || !str(q, "uid").equals(c.user())) return Envelopes.fail(40014, "报价不存在");
            if (!"2".equals(quoteState(s, q))) return Envelopes.fail(40015, "该报价已处理");
            q.addProperty("state", "5");
            return Envelopes.ok(null);
        });
        b.route("POST", "/goodsPrice/receive", c -> {
            JsonObject inq = inquiry(s, c.param("buy_id", ""));
            if (inq == null || !str(inq, "created_by").equals(c.user())) return Envelopes.fail(40011, "采购不存在");
            JsonArray prices = new JsonArray();
            for (JsonObject q : DynamicEndpoints.page(c, quotes(s, inq), 20)) {
                prices.add(Envelopes.obj("id", str(q, "id"), "price", str(q, "quote_price"), "sell_package", str(q, "sell_package"),
                        "sell_count", str(q, "number"), "sell_unit", unitName(str(q, "number_unit")), "purity", str(q, "purity"),
                        "period", str(q, "stock_days"), "status", legacyQuoteStatus(s, q), "is_read", "1"));
            }
            return Envelopes.ok(Envelopes.obj("buy_goods", Envelopes.obj("offer_count", String.valueOf(quotes(s, inq).size()),
                    "name", str(inq, "product_name")), "price", prices));
        });
        b.route("POST", "/buyGoods/myCollect", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : DynamicEndpoints.page(c, s.list(c.user(), "favorite_inquiries"), 20)) {
                JsonObject inq = inquiry(s, str(f, "product_code").isEmpty() ? str(f, "code") : str(f, "product_code"));
                if (inq != null) {
                    out.add(Envelopes.obj("id", str(inq, "code"), "name", str(inq, "product_name"), "buy_count", str(inq, "number"),
                            "buy_unit", unitName(str(inq, "number_unit")), "buy_package", "", "purity", str(inq, "purity"),
                            "status", stateOf(s, inq)));
                }
            }
            return Envelopes.ok(out);
        });
    }

    // ---- helpers

    static JsonObject withCode(JsonObject o) {
        o.addProperty("code", Envelopes.SUCCESS);
        o.addProperty("msg", "success");
        return o;
    }

    static JsonObject ok(Object retval) {
        JsonObject o = Envelopes.ok(retval);
        o.addProperty("done", true);
        return o;
    }

    static JsonArray options(String[][] values) {
        JsonArray out = new JsonArray();
        for (String[] v : values) out.add(Envelopes.obj("value", v[0], "name", v[1]));
        return out;
    }

    static String name(String[][] values, String value) {
        for (String[] v : values) if (v[0].equals(value)) return v[1];
        return value;
    }

    static String unitName(String value) {
        return name(NUMBER_UNITS, value);
    }

    /** The earliest creation time the time_type filter lets through ("" for none). */
    static String since(String timeType) {
        for (String[] v : TIME_TYPES) {
            if (v[0].equals(timeType)) return v[2].equals("0") ? now(0).substring(0, 10) : now(-Integer.parseInt(v[2]));
        }
        return "";
    }

    static int days(String effectiveTimeType) {
        for (String[] v : EFFECTIVE_TIMES) if (v[0].equals(effectiveTimeType)) return Integer.parseInt(v[2]);
        return 7;
    }

    static String now(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    static List<JsonObject> newest(List<JsonObject> list, Predicate<JsonObject> filter) {
        List<JsonObject> out = list.stream().filter(filter).collect(Collectors.toList());
        java.util.Collections.reverse(out);
        return out;
    }

    /** True when the comma list is empty or holds the value. */
    static boolean in(String csv, String value) {
        return csv.isEmpty() || List.of(csv.split(",")).contains(value);
    }

    static boolean matches(Call c, String field, JsonObject o) {
        String v = c.param(field, "");
        return v.isEmpty() || v.equals(str(o, field));
    }

    /** The inquiry with this inquiry code or product code. */
    static JsonObject inquiry(Store s, String code) {
        return s.list("inquiries").stream().filter(i -> str(i, "code").equals(code) || str(i, "product_code").equals(code))
                .findFirst().orElse(null);
    }

    static List<JsonObject> quotes(Store s, JsonObject inq) {
        return s.list("quotations").stream().filter(q -> str(q, "product_code").equals(str(inq, "product_code")))
                .collect(Collectors.toList());
    }

    static JsonObject myQuote(Store s, JsonObject inq, String uid) {
        return quotes(s, inq).stream().filter(q -> str(q, "uid").equals(uid)).findFirst().orElse(null);
    }

    /** The state of an inquiry's product (STATES). */
    static String stateOf(Store s, JsonObject inq) {
        if (inq.get("cancelled").getAsBoolean()) return "4";
        List<JsonObject> quotes = quotes(s, inq);
        if (quotes.stream().anyMatch(q -> "3".equals(str(q, "state")))) return "3";
        if (now(0).compareTo(str(inq, "expire_time")) > 0) return "5";
        return quotes.isEmpty() ? "1" : "2";
    }

    /** A quotation's state: 2 waiting, 3 accepted, 4 refused, 5 void (the inquiry ended otherwise). */
    static String quoteState(Store s, JsonObject q) {
        JsonObject inq = inquiry(s, str(q, "product_code"));
        String state = str(q, "state");
        return "2".equals(state) && (inq == null || !"1".equals(stateOf(s, inq)) && !"2".equals(stateOf(s, inq))) ? "5" : state;
    }

    /** Adds the value under its snake_case name and its camelCase name (the app's classes read either). */
    static void put2(JsonObject o, String snake, Object value) {
        o.add(snake, Envelopes.tree(value));
        StringBuilder camel = new StringBuilder();
        boolean up = false;
        for (char ch : snake.toCharArray()) {
            if (ch == '_') up = true;
            else {
                camel.append(up ? Character.toUpperCase(ch) : ch);
                up = false;
            }
        }
        o.add(camel.toString(), Envelopes.tree(value));
    }

    /** One inquiry product, in the field names of the list, detail and quote screens. */
    static JsonObject productJson(Store s, JsonObject inq, String uid) {
        JsonObject o = new JsonObject();
        String state = stateOf(s, inq);
        JsonObject mine = myQuote(s, inq, uid);
        o.addProperty("id", str(inq, "product_code"));
        o.addProperty("code", str(inq, "product_code"));
        put2(o, "inquiry_code", str(inq, "code"));
        put2(o, "inquiry_product_code", str(inq, "product_code"));
        put2(o, "product_name", str(inq, "product_name"));
        for (String f : new String[]{"cas", "purity", "number", "remarks", "is_recommend"}) o.addProperty(f, str(inq, f));
        o.addProperty("number_unit", str(inq, "number_unit"));
        o.addProperty("numberUnit", str(inq, "number_unit"));
        put2(o, "number_unit_desc", unitName(str(inq, "number_unit")));
        put2(o, "number_unit_str", unitName(str(inq, "number_unit")));
        for (String f : new String[]{"country_name", "province_code", "province_name", "city_code", "city_name", "pc_customer_name",
                "pc_link_name", "pc_mobile", "creation_time", "created_by", "expire_time"}) {
            put2(o, f, str(inq, f));
        }
        put2(o, "publish_time", str(inq, "creation_time"));
        put2(o, "effective_time", str(inq, "expire_time"));
        o.addProperty("expire_date", str(inq, "expire_time"));
        put2(o, "expire_day", daysLeft(str(inq, "expire_time")) + "天");
        o.addProperty("effective_time_type", str(inq, "effective_time_type"));
        o.addProperty("state", state);
        put2(o, "state_desc", name(STATES, state));
        o.addProperty("state_text", name(STATES, state));
        String count = String.valueOf(quotes(s, inq).size());
        put2(o, "quote_count", count);
        o.addProperty("q_count", count);
        o.addProperty("allQuoteCount", count);
        o.addProperty("all_quote_count", count);
        put2(o, "user_quote_code", mine == null ? "" : str(mine, "code"));
        o.add("extra", Envelopes.obj("base_share_url", "/v2/inquiry_new/detail.html?code="));
        return o;
    }

    /** An inquiry with its one product (ReleasePurchasePublicResponse.Retval and the my-inquiries list). */
    static JsonObject inquiryJson(Store s, JsonObject inq, Call c) {
        String uid = c.user();
        JsonObject o = productJson(s, inq, uid);
        o.addProperty("code", str(inq, "code"));
        o.addProperty("id", str(inq, "code"));
        o.addProperty("share_url", c.origin() + "/v2/inquiry_new/detail.html?code=" + str(inq, "code"));
        JsonArray products = new JsonArray();
        products.add(productJson(s, inq, uid));
        o.add("inquiryProductList", products);
        return o;
    }

    /** One quotation, in the field names of the received-quotes, my-quotes and quote-detail screens. */
    static JsonObject quoteJson(Store s, JsonObject q) {
        JsonObject inq = inquiry(s, str(q, "product_code"));
        JsonObject o = inq == null ? new JsonObject() : productJson(s, inq, str(q, "uid"));
        Store.User u = CircleEndpoints.user(s, str(q, "uid"));
        String state = quoteState(s, q);
        o.addProperty("id", str(q, "id"));
        o.addProperty("code", str(q, "code"));
        o.addProperty("uid", str(q, "uid"));
        for (String f : new String[]{"number", "purity", "remarks", "quote_price"}) o.addProperty(f, str(q, f));
        o.addProperty("number_unit", str(q, "number_unit"));
        put2(o, "number_unit_desc", unitName(str(q, "number_unit")));
        put2(o, "number_unit_str", unitName(str(q, "number_unit")));
        put2(o, "good_number", str(q, "number"));
        put2(o, "stock_days", str(q, "stock_days"));
        put2(o, "effective_time", str(q, "effective_time"));
        put2(o, "shop_quote_price", str(q, "quote_price"));
        put2(o, "lorderel_purchase_price", str(q, "quote_price"));
        put2(o, "lorderel_sale_price", str(q, "quote_price"));
        put2(o, "creation_time", str(q, "creation_time"));
        put2(o, "customer_name", u.company);
        put2(o, "link_name", u.realname);
        put2(o, "shop_name", u.company);
        o.addProperty("mobile", u.mobile);
        o.addProperty("created_by", str(q, "uid"));
        o.addProperty("state", state);
        put2(o, "state_desc", new String[]{"", "", "待处理", "已接受", "已拒绝", "已失效"}[Integer.parseInt(state)]);
        o.addProperty("state_text", str(o, "stateDesc"));
        return o;
    }

    /** The owner closes an inquiry that has no quotation yet (PUT cancel, and the POST of PUBLIC_GOODS_CANCEL_URL). */
    static Object cancel(Store s, Call c) {
        String refusal = cancel(s, c.user(), c.param("code"));
        return refusal != null ? Envelopes.error(422, refusal) : withCode(Envelopes.obj("ok", true, "done", true));
    }

    /** Null when the inquiry was closed, else why not. */
    static String cancel(Store s, String uid, String code) {
        JsonObject inq = inquiry(s, code);
        if (inq == null || !str(inq, "created_by").equals(uid)) return "采购不存在";
        if (!quotes(s, inq).isEmpty()) return "已有报价的采购就不能取消咯~";
        if (!"1".equals(stateOf(s, inq))) return "当前采购需求已" + name(STATES, stateOf(s, inq)).substring(1) + "，无法再取消咯";
        inq.addProperty("cancelled", true);
        return null;
    }

    static JsonObject quotation(Store s, String id) {
        return s.list("quotations").stream().filter(x -> str(x, "id").equals(id) || str(x, "code").equals(id)).findFirst().orElse(null);
    }

    /** The legacy screens' quotation status: 0 waiting, 1 cancelled or void, 2 accepted, 3 refused. */
    static String legacyQuoteStatus(Store s, JsonObject q) {
        return new String[]{"", "", "0", "2", "3", "1"}[Integer.parseInt(quoteState(s, q))];
    }

    /** An inquiry in the legacy field names (buy goods); status "0" while it is open. */
    static JsonObject legacyInquiry(Store s, JsonObject inq, Call c) {
        String state = stateOf(s, inq);
        long favorites = s.usersByUid.keySet().stream().filter(uid -> s.list(uid, "favorite_inquiries").stream()
                .anyMatch(f -> str(f, "code").equals(str(inq, "code")))).count();
        return Envelopes.obj("id", str(inq, "code"), "uid", str(inq, "created_by"), "name", str(inq, "product_name"),
                "cas", str(inq, "cas"), "spec_count", str(inq, "spec_count"), "spec_unit", str(inq, "spec_unit"),
                "spec_package", str(inq, "spec_package"), "buy_count", str(inq, "number"), "buy_unit", str(inq, "number_unit"),
                "buy_package", str(inq, "buy_package"), "purity", str(inq, "purity"), "buy_type", str(inq, "buy_type"),
                "expire_date", str(inq, "expire_time").length() >= 10 ? str(inq, "expire_time").substring(0, 10) : "",
                "expire_day", daysLeft(str(inq, "expire_time")),
                "info", str(inq, "remarks"), "province", str(inq, "province_code"), "city", str(inq, "city_code"),
                "address", str(inq, "address"), "goods_id", str(inq, "goods_id").isEmpty() ? "0" : str(inq, "goods_id"),
                "status", "1".equals(state) || "2".equals(state) ? "0" : "1",
                "offer_count", String.valueOf(quotes(s, inq).size()), "collect_count", String.valueOf(favorites),
                "unread_count", "0", "updated_at", str(inq, "creation_time"), "created_at", str(inq, "creation_time"),
                "share_url", c.origin() + "/v2/inquiry_new/detail.html?code=" + str(inq, "code"));
    }

    static String daysLeft(String time) {
        try {
            return String.valueOf(Math.max(0, (java.sql.Timestamp.valueOf(time).getTime() - System.currentTimeMillis()) / 86400000L));
        } catch (IllegalArgumentException e) {
            return "0";
        }
    }

    static JsonObject decide(Store s, Call c, String state) {
        JsonObject q = quotation(s, c.param("id"));
        JsonObject inq = q == null ? null : inquiry(s, str(q, "product_code"));
        if (inq == null || !str(inq, "created_by").equals(c.user())) return Envelopes.fail(40014, "报价不存在");
        if (!"2".equals(quoteState(s, q))) return Envelopes.fail(40015, "该报价已处理");
        q.addProperty("state", state);
        return withCode(Envelopes.obj("ok", true, "done", true));
    }

    static JsonObject status(String ids, Predicate<String> followed) {
        JsonObject status = new JsonObject();
        for (String id : ids.split(",")) if (!id.isEmpty()) status.addProperty(id, followed.test(id) ? 1 : 2); // 1 followed, 2 not (the detail pages follow only on 2)
        return Envelopes.obj("status", status);
    }

    static JsonObject goods(Store s, String id) {
        return s.list("goods").stream().filter(g -> str(g, "id").equals(id)).findFirst().orElse(null);
    }

    static boolean same(Call c, JsonObject g) {
        for (String f : new String[]{"name", "cas", "purity", "spec_count", "spec_unit", "spec_package"}) {
            if (!c.param(f, "").equals(str(g, f))) return false;
        }
        return true;
    }

    /** A supply as the lists read it (ProductSalesInfo). */
    static JsonObject goodsJson(Store s, JsonObject g, Call c) {
        JsonObject o = g.deepCopy();
        o.addProperty("status", g.get("status").getAsInt());
        o.addProperty("price_type", str(g, "price_unit").contains("$") || str(g, "price_unit").contains("美元") ? 1 : 0);
        o.addProperty("product_level_text", name(PRODUCT_LEVELS, str(g, "product_level")));
        long favorites = s.usersByUid.keySet().stream().filter(uid -> s.list(uid, "favorite_goods").stream()
                .anyMatch(f -> str(f, "id").equals(str(g, "id")))).count();
        o.addProperty("collect_count", String.valueOf(favorites));
        o.addProperty("inquiry_count", s.list("inquiries").stream().filter(i -> str(g, "id").equals(str(i, "goods_id"))).count());
        o.addProperty("spec_unit", unitName(str(g, "spec_unit")));
        o.addProperty("spec_package", name(PACKS, str(g, "spec_package")));
        o.addProperty("price_unit", unitName(str(g, "price_unit")));
        o.addProperty("unread_count", "0");
        return o;
    }

    static JsonObject setStatus(Store s, Call c, int status) {
        JsonObject g = goods(s, c.param("id"));
        if (g == null || !str(g, "uid").equals(c.user())) return Envelopes.fail(40013, "供应不存在");
        g.addProperty("status", status);
        g.addProperty("updated_at", now(0));
        return Envelopes.ok(null);
    }

    static Object number(String n) {
        try {
            return Integer.parseInt(n);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    /** A seller's supply type (SUPPLY_TYPES value): as set on the account, else a trader. */
    static String supplyType(Store s, String uid) {
        return "1".equals(String.valueOf(CircleEndpoints.user(s, uid).props.get("supply_type"))) ? "1" : "2";
    }

    /** Options as the legacy API names them ({key, value}). */
    static JsonArray keyed(String[][] options) {
        JsonArray out = new JsonArray();
        for (String[] o : options) out.add(Envelopes.obj("key", o[0], "value", o[1]));
        return out;
    }
}

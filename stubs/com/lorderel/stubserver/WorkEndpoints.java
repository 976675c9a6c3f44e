// Stand-in backend (the app's own servers can't be had here): the CRM work tools: client applications (the
// client's form as the app sends it in oa/client/createProcess), client search, detail, receivers and contacts,
// region and option lists, salesmen (colleagues), and a team member's dynamics and orders.
package com.lorderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.stream.Collectors;

import static com.lorderel.stubserver.CircleEndpoints.str;

/**
 * Records: shared list "clients" {id, uid (who applied), name, params (the form: khxx client info, shrxx receivers,
 * ...), attachment, remark, proc_inst_id, created_at}; per user "orders" {order_sn, customer_id, customer_name, ...}
 * (none are made through the app). Client B's calls (/ydbb-app-api/...) send a JSON body.
 */
public final class WorkEndpoints {
    static final String JAVA = "/ydbb-app-api/";
    /** The country id the app uses for China (CommonRequestData). */
    static final String CHINA = "336";
    static final String[][] STORE_TYPES = {{"1", "生产型"}, {"2", "贸易型"}, {"3", "终端用户"}};
    static final String[][] DEPARTMENTS = {{"1", "采购部"}, {"2", "销售部"}, {"3", "技术部"}, {"4", "财务部"}, {"5", "管理层"}};
    static final String[][] POSITIONS = {{"1", "经理"}, {"2", "主管"}, {"3", "专员"}, {"4", "总监"}};
    /** A client company's state (khxx operatingStatus), as the client form names them. */
    static final String[][] OPERATING_STATES = {{"1", "正常开工"}, {"2", "临时关闭"}, {"3", "永久关停"}};
    /** Chemical parks by province code. */
    static final String[][] PARKS = {{"320000", "南京化学工业园区"}, {"320000", "泰兴经济开发区"}, {"310000", "上海化学工业区"},
            {"330000", "宁波石化经济技术开发区"}, {"370000", "淄博齐鲁化学工业区"}, {"440000", "惠州大亚湾石化区"}};

    private WorkEndpoints() {
    }

    static void register(StubBackend b) {
        Store s = b.store;
        b.route("POST", JAVA + "oa/client/createProcess", c -> {
            if (c.user() == null) return Envelopes.expired();
            JsonObject params = json(c.param("params"));
            JsonObject khxx = params.has("khxx") && params.get("khxx").isJsonObject() ? params.getAsJsonObject("khxx") : new JsonObject();
            String name = str(khxx, "khmc").isEmpty() ? c.param("name", "") : str(khxx, "khmc");
            if (name.trim().isEmpty()) return Envelopes.fail(40022, "请填写客户名称");
            JsonObject client = client(s, str(khxx, "id"));
            if (client == null) {
                client = Envelopes.obj("id", String.valueOf(s.nextId()), "uid", c.user(), "created_at", CircleEndpoints.now());
                client.addProperty("proc_inst_id", "P" + str(client, "id"));
                s.list("clients").add(client);
            }
            khxx.addProperty("id", str(client, "id"));
            client.addProperty("name", name);
            client.add("params", params);
            client.add("attachment", json(c.param("attachments", "[]")));
            client.addProperty("remark", c.param("remark", ""));
            return Envelopes.ok(Envelopes.obj("proc_inst_id", str(client, "proc_inst_id"),
                    "process_find_url", c.origin() + "/web/process?id=" + str(client, "proc_inst_id")));
        });
        b.route("POST", JAVA + "company/checkCustomName", c -> {
            JsonObject client = byName(s, c.param("name", ""));
            JsonObject khxx = client == null ? new JsonObject() : khxx(client);
            return Envelopes.ok(Envelopes.obj("exists", client == null ? "0" : "1", "clientId", client == null ? "" : str(client, "id"),
                    "data", Envelopes.obj("contact", Envelopes.obj("telephone", str(khxx, "gsdh"), "address", str(khxx, "xxdz")))));
        });
        b.route("POST", JAVA + "crm/client/getAllInfoByClientId", c -> {
            JsonObject client = client(s, c.param("clientId"));
            if (client == null) return Envelopes.fail(40023, "客户不存在");
            return Envelopes.ok(Envelopes.obj("params", client.get("params"), "attachment", client.get("attachment")));
        });
        b.route("POST", JAVA + "crm/client/getClientInfo", c -> {
            JsonObject client = client(s, c.param("clientId"));
            if (client == null) return Envelopes.fail(40023, "客户不存在");
            JsonObject k = khxx(client);
            Store.User creator = CircleEndpoints.user(s, str(client, "uid"));
            JsonObject o = Envelopes.obj("status", MarketEndpoints.name(OPERATING_STATES, str(k, "operatingStatus")),
                    "name", str(client, "name"), "nameEn", str(k, "ywmc"),
                    "corporateTypeName", str(k, "zzlx"), "corpTypeName", str(k, "jbfl"), "corpType", str(k, "jbflid"),
                    "corporateType", str(k, "zzlxid"), "regCert", str(k, "qydjzsbh"), "address", str(k, "xxdz"),
                    "telephone", str(k, "gsdh"), "website", str(k, "gswz"), "email", str(k, "gsyx"), "companyType", str(k, "gslx"),
                    "companyTypeId", str(k, "gslx"),
                    "cooperationName", str(k, "cooperationName"), "park", str(k, "ssyq"), "region", str(k, "szd"),
                    "industry1", orNone(str(k, "ssxy1id")), "industry2", orNone(str(k, "ssxy2id")), "industry3", orNone(str(k, "ssxy3id")),
                    "operatingStatusName", str(k, "operatingStatusName"), "creatorName", creator.realname,
                    "creatorMobile", creator.mobile, "infoPersonName", str(k, "xxfzr"), "infoPersonMobile", "",
                    "corporate", Envelopes.obj("name", str(k, "sjfrzz"), "creditNo", str(k, "tyshxydm"), "regNo", str(k, "zch")));
            return Envelopes.ok(o);
        });
        b.route("POST", JAVA + "crm/client/address", c -> {
            JsonArray out = new JsonArray();
            JsonObject client = client(s, c.param("clientId"));
            for (JsonObject r : receivers(client)) {
                out.add(Envelopes.obj("address", str(r, "xxdz"), "provincesName", str(r, "szdq"), "provincesId", str(r, "szdqid"),
                        "areaName", str(r, "szdqcs"), "areaId", str(r, "szdqid"), "isDefault", str(r, "sfmr")));
            }
            return Envelopes.ok(out);
        });
        b.route("POST", "/custom/contacts", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : receivers(client(s, c.param("clientId")))) {
                out.add(Envelopes.obj("name", str(r, "xm"), "mobilePhone", str(r, "yddh").isEmpty() ? str(r, "gddh") : str(r, "yddh"),
                        "check", false));
            }
            return Envelopes.ok(out);
        });
        b.route("POST", "/custom/companySearch", c -> {
            String name = c.param("name", "");
            List<JsonObject> hits = s.list("clients").stream().filter(x -> str(x, "name").contains(name)).collect(Collectors.toList());
            JsonArray out = new JsonArray();
            for (JsonObject x : DynamicEndpoints.page(c, hits, 20)) {
                JsonObject k = khxx(x);
                out.add(Envelopes.obj("clientId", str(x, "id"), "name", str(x, "name"), "address", str(k, "xxdz"),
                        "provinceStr", str(k, "sfmc"), "province", str(k, "sfid"), "cityStr", str(k, "csmc"), "city", str(k, "csid"),
                        "commerPersonId", str(k, "ywfzrid")));
            }
            JsonObject o = Envelopes.ok(out);
            o.add("extra", Envelopes.obj("count", hits.size()));
            return o;
        });
        b.route("POST", "/workVisit/addCustom", c -> {
            if (c.user() == null) return Envelopes.expired();
            if (c.param("name", "").trim().isEmpty()) return Envelopes.fail(40022, "请填写客户名称");
            JsonObject existing = byName(s, c.param("name").trim());
            if (existing != null) {
                // the app shows the existing client (its id in retval)
                JsonObject o = Envelopes.fail(50058, "该客户已存在");
                o.add("retval", Envelopes.obj("id", str(existing, "id")));
                return o;
            }
            JsonObject khxx = Envelopes.obj("khmc", c.param("name").trim(), "sfid", c.param("province", ""), "csid", c.param("city", ""),
                    "sfmc", MineEndpoints.regionName(c.param("province", "")), "csmc", MineEndpoints.regionName(c.param("city", "")),
                    "gsdh", c.param("telephone", ""), "xxdz", c.param("address", ""), "ssyq", c.param("parkName", ""),
                    "gswz", c.param("website", ""), "gjmc", c.param("country", ""));
            JsonObject client = Envelopes.obj("id", String.valueOf(s.nextId()), "uid", c.user(), "name", c.param("name").trim(),
                    "params", Envelopes.obj("khxx", khxx), "attachment", new JsonArray(), "remark", "", "created_at", CircleEndpoints.now());
            client.addProperty("proc_inst_id", "P" + str(client, "id"));
            khxx.addProperty("id", str(client, "id"));
            s.list("clients").add(client);
            return Envelopes.ok(Envelopes.obj("id", str(client, "id")));
        });
        b.route("POST", JAVA + "crm/client/getCorporateClientList", c -> {
            String name = c.param("name", "");
            List<JsonObject> hits = s.list("clients").stream().filter(x -> str(x, "name").contains(name)).collect(Collectors.toList());
            int page = c.intParam("pageNo", 1);
            int size = c.intParam("pageSize", 20);
            JsonArray data = new JsonArray();
            hits.stream().skip((long) Math.max(0, page - 1) * size).limit(size)
                    .forEach(x -> data.add(Envelopes.obj("id", str(x, "id"), "clientId", str(x, "id"), "name", str(x, "name"),
                            "commerPersonName", str(khxx(x), "ywfzr"))));
            return Envelopes.ok(Envelopes.obj("current_page", page, "total", hits.size(), "data", data));
        });
        b.route("POST", JAVA + "crm/client/getCorpListByOrgId", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : s.list("clients")) {
                if (str(khxx(x), "sjfrzzid").equals(c.param("orgId", ""))) out.add(Envelopes.obj("id", str(x, "id"), "name", str(x, "name")));
            }
            return Envelopes.ok(out);
        });
        b.route("POST", JAVA + "crm/client/getBasicConfig", c -> {
            JsonArray types = new JsonArray();
            for (String[] t : STORE_TYPES) types.add(Envelopes.obj("id", t[0], "value", t[1]));
            return Envelopes.ok(Envelopes.obj("storeType", types));
        });
        b.route("POST", JAVA + "crm/client/getParks", c -> {
            JsonArray out = new JsonArray();
            for (String[] p : PARKS) if (p[0].equals(c.param("province", ""))) out.add(Envelopes.obj("name", p[1]));
            return Envelopes.ok(out);
        });
        b.route("POST", JAVA + "crm/contact/getDepartments", c -> {
            JsonArray departments = new JsonArray();
            for (String[] d : DEPARTMENTS) departments.add(Envelopes.obj("key", d[0], "value", d[1]));
            JsonArray positions = new JsonArray();
            for (String[] p : POSITIONS) positions.add(Envelopes.obj("key", p[0], "value", p[1]));
            return Envelopes.ok(Envelopes.obj("departments", departments, "positions", positions));
        });
        b.route("POST", JAVA + "oa/user/search", c -> {
            Store.User me = c.account();
            if (me == null) return Envelopes.expired();
            String keyword = c.param("keyword", "");
            JsonArray data = new JsonArray();
            for (Store.User u : s.usersByUid.values()) {
                boolean colleague = u == me || !"0".equals(me.cid) && me.cid.equals(u.cid);
                if (colleague && u.realname.contains(keyword)) data.add(Envelopes.obj("user_id", u.uid, "user_name", u.realname));
            }
            return Envelopes.ok(Envelopes.obj("data", data));
        });
        b.route("POST", "/custom/getRegions", c -> {
            String level = c.param("level", "1");
            String id = c.param("region_id", "");
            JsonArray out = new JsonArray();
            if (level.equals("1")) {
                out.add(Envelopes.obj("name", "中国", "country", CHINA, "province", "", "city", "", "level", "1"));
            }
            for (String[][] p : MineEndpoints.REGIONS) {
                if (level.equals("2") && id.equals(CHINA)) {
                    out.add(Envelopes.obj("name", p[0][1], "country", CHINA, "province", p[0][0], "city", "", "level", "2"));
                }
                for (int i = 1; i < p.length && level.equals("3") && id.equals(p[0][0]); i++) {
                    out.add(Envelopes.obj("name", p[i][1], "country", CHINA, "province", p[0][0], "city", p[i][0], "level", "3"));
                }
            }
            JsonObject o = Envelopes.ok(out);
            o.addProperty("done", "true");
            return o;
        });
        // The business-card recognition host (AnalysisCardControl's, reached through the same setting): a plain
        // stand-in that reads no text from the picture; a card it is sent comes back with no fields, for the user to fill.
        b.route("POST", "/BCRService/BCR_VCF2", c -> c.files().containsKey("upfile") ? new JsonObject()
                : Envelopes.error(400, "no image"));
        b.route("POST", "/dw/personal", c -> {
            Store.User u = s.usersByUid.get(c.param("uid", ""));
            if (u == null) return Envelopes.fail(40004, "用户不存在");
            List<JsonObject> orders = s.list(u.uid, "orders");
            double money = orders.stream().mapToDouble(o -> number(str(o, "price"))).sum();
            double profit = orders.stream().mapToDouble(o -> number(str(o, "profit"))).sum();
            return Envelopes.ok(Envelopes.obj("total", Envelopes.obj("order_num", String.valueOf(orders.size()),
                    "sale_money", amount(money), "profit", amount(profit), "visit_count", "0"),
                    "user", Envelopes.obj("realname", u.realname, "avatar", u.avatar), "visit", new JsonArray()));
        });
        b.route("POST", "/dw/dynamic", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : DynamicEndpoints.page(c, DynamicEndpoints.newest(s, p -> c.param("uid", "").equals(str(p, "uid"))), 20)) {
                out.add(Envelopes.obj("content", str(p, "content"), "created_at", str(p, "published_at")));
            }
            return Envelopes.ok(out);
        });
        b.route("POST", "/dw/order", c -> {
            List<JsonObject> orders = s.list(c.param("uid", ""), "orders");
            JsonArray out = new JsonArray();
            for (JsonObject o : DynamicEndpoints.page(c, orders, 20)) {
                // each row carries its month's totals (the list's month headers)
                String month = str(o, "creat_time").length() >= 7 ? str(o, "creat_time").substring(0, 7) : "";
                List<JsonObject> same = orders.stream().filter(x -> str(x, "creat_time").startsWith(month)).collect(Collectors.toList());
                JsonObject row = o.deepCopy();
                row.addProperty("monthCount", String.valueOf(same.size()));
                row.addProperty("monthMoney", amount(same.stream().mapToDouble(x -> number(str(x, "price"))).sum()));
                out.add(row);
            }
            return Envelopes.ok(out);
        });
        b.route("POST", "/dw/orderDetail", c -> {
            for (Store.User u : s.usersByUid.values()) {
                for (JsonObject o : s.list(u.uid, "orders")) {
                    if (!str(o, "order_sn").equals(c.param("order_sn"))) continue;
                    JsonObject client = client(s, str(o, "customer_id"));
                    JsonArray order = new JsonArray();
                    order.add(o);
                    return Envelopes.ok(Envelopes.obj("client", Envelopes.obj("name", str(o, "customer_name"),
                            "address", client == null ? "" : str(khxx(client), "xxdz")), "order", order));
                }
            }
            return Envelopes.fail(40025, "订单不存在");
        });
    }

    static JsonObject json(String text) {
        try {
            JsonElement e = new JsonParser().parse(text == null ? "" : text);
            return e.isJsonObject() ? e.getAsJsonObject() : Envelopes.obj("list", e);
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static JsonObject client(Store s, String id) {
        return id == null || id.isEmpty() ? null : s.list("clients").stream().filter(x -> str(x, "id").equals(id)).findFirst().orElse(null);
    }

    static JsonObject byName(Store s, String name) {
        return s.list("clients").stream().filter(x -> str(x, "name").equals(name.trim())).findFirst().orElse(null);
    }

    static JsonObject khxx(JsonObject client) {
        JsonObject p = client.getAsJsonObject("params");
        return p != null && p.has("khxx") && p.get("khxx").isJsonObject() ? p.getAsJsonObject("khxx") : new JsonObject();
    }

    /** The client's receivers (shrxx) as the application form gave them. */
    static List<JsonObject> receivers(JsonObject client) {
        JsonObject p = client == null ? null : client.getAsJsonObject("params");
        if (p == null || !p.has("shrxx") || !p.get("shrxx").isJsonArray()) return List.of();
        return java.util.stream.StreamSupport.stream(p.getAsJsonArray("shrxx").spliterator(), false)
                .filter(JsonElement::isJsonObject).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    /** "0", the app's "no industry", for a field the form left empty. */
    static String orNone(String v) {
        return v.isEmpty() ? "0" : v;
    }

    /** A sum as the app reads it: whole yuan (1200). */
    static String amount(double v) {
        return String.valueOf(Math.round(v));
    }

    static double number(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

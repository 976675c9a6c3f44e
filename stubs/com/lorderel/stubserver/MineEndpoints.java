// Stand-in backend (the app's own servers can't be had here): the mine tab and my profile (fields, avatar, cover,
// region, demand, QR card, work and education history), verification and shop applications, privacy switches,
// feedback, static pages, and the company certification of the mini-program backend (/xcx/).
package com.lorderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.lorderel.stubserver.CircleEndpoints.str;

/**
 * Per user: props (see BusinessEndpoints) plus "verify" {status 0 none / 1 pending / 2 refused / 3 passed, pic, reason},
 * "store_apply" {status 0 pending / 1 withdrawn / 2 passed / 3 refused, as the shop screen reads it; "" none yet, pic,
 * realname, id_card, reason}, "attestation" (the /xcx/ form); lists "experience",
 * "education" {id, ...}, "orders" {status}. Shared lists "feedback". Nobody reviews applications here, so they stay
 * pending.
 */
public final class MineEndpoints {
    /** Provinces (code, name) and their cities (code, name). */
    static final String[][][] REGIONS = {
            {{"110000", "北京市"}, {"110100", "北京市"}},
            {{"310000", "上海市"}, {"310100", "上海市"}},
            {{"320000", "江苏省"}, {"320100", "南京市"}, {"320500", "苏州市"}, {"320200", "无锡市"}},
            {{"330000", "浙江省"}, {"330100", "杭州市"}, {"330200", "宁波市"}},
            {{"370000", "山东省"}, {"370100", "济南市"}, {"370200", "青岛市"}},
            {{"440000", "广东省"}, {"440100", "广州市"}, {"440300", "深圳市"}}};
    static final String[][] FEEDBACK_TYPES = {{"1", "功能建议"}, {"2", "程序错误"}, {"3", "内容问题"}, {"4", "其他"}};
    /** The H5 order pages by the app's order states. */
    static final String[] ORDER_STATES = {"all", "send", "prepare", "checking", "finish"};
    /** Their names, as the mine tab's order row names them. */
    static final String[] ORDER_STATE_NAMES = {"全部", "待收货", "备货中", "待确认", "已完成"};

    private MineEndpoints() {
    }

    static void register(StubBackend b) {
        Store s = b.store;
        b.route("POST", "/info/my", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonObject urls = new JsonObject();
            // the app's web screen sends no session of its own, so each page's address carries it
            for (String state : ORDER_STATES) urls.addProperty(state, c.origin() + "/web/order?status=" + state + "&token=" + c.token());
            return Envelopes.ok(Envelopes.obj("uid", u.uid, "avatar", u.avatar, "company", u.company, "realname", u.realname,
                    "position", u.position, "qr_code", qrCode(c, u), "card_verify", verify(u, "verify").get("status"),
                    "store_verify", storeApply(u).get("status"), "order_url", urls,
                    "buy_info", BusinessEndpoints.prop(u, "buy_info"), "sell_info", BusinessEndpoints.prop(u, "sell_info")));
        });
        b.route("POST", "/info/getOrderCount", c -> {
            if (c.user() == null) return Envelopes.expired();
            JsonObject counts = new JsonObject();
            for (String state : ORDER_STATES) counts.addProperty(state, String.valueOf(orders(s, c.user(), state).size()));
            return Envelopes.ok(counts);
        });
        b.route("GET", "/web/order", c -> {
            if (c.user() == null) return "<html><body><p>请先登录</p></body></html>";
            String state = c.param("status", "all");
            int at = List.of(ORDER_STATES).indexOf(state);
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>我的订单</title></head><body><h3>我的订单 · "
                    + (at < 0 ? state : ORDER_STATE_NAMES[at]) + "</h3>");
            List<JsonObject> orders = orders(s, c.user(), state);
            if (orders.isEmpty()) page.append("<p>暂无订单</p>");
            for (JsonObject o : orders) {
                int st = List.of(ORDER_STATES).indexOf(str(o, "status"));
                StringBuilder row = new StringBuilder();
                for (String part : new String[]{str(o, "order_sn").isEmpty() ? "" : "订单号 " + str(o, "order_sn"), str(o, "customer_name"),
                        str(o, "price").isEmpty() ? "" : "￥" + str(o, "price"), str(o, "creat_time"), st < 0 ? "" : ORDER_STATE_NAMES[st]}) {
                    if (!part.isEmpty()) row.append(row.length() == 0 ? "" : " · ").append(part);
                }
                page.append("<p>").append(row).append("</p>");
            }
            return page.append("</body></html>").toString();
        });
        b.route("POST", "/user/index", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonArray industry = new JsonArray();
            for (String v : u.industry.split(",")) if (!v.isEmpty()) industry.add(Envelopes.obj("key", v, "value", v));
            JsonObject o = Envelopes.obj("company", u.company, "avatar", u.avatar, "realname", u.realname, "position", u.position,
                    "industry", industry, "qr_code", qrCode(c, u), "card_verify", verify(u, "verify").get("status"),
                    "supply_type", String.valueOf(u.props.getOrDefault("supply_type", "0")));
            for (String key : new String[]{"sex", "region", "info", "buy_info", "sell_info", "email"}) o.addProperty(key, BusinessEndpoints.prop(u, key));
            return Envelopes.ok(o);
        });
        b.route("POST", "/user/myQrCard", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            return Envelopes.ok(Envelopes.obj("avatar", u.avatar, "realname", u.realname, "position", u.position,
                    "company", u.company, "qr_code", qrCode(c, u)));
        });
        b.route("POST", "/user/setAvatar", c -> upload(s, c, "avatar", (u, url) -> u.avatar = url));
        b.route("POST", "/user/setBackground", c -> upload(s, c, "background", (u, url) -> u.props.put("background", url)));
        b.route("POST", "/user/updateField", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            String field = c.param("field", "");
            String value = c.param("value", "");
            if (field.isEmpty()) return Envelopes.fail(40016, "参数错误");
            if (field.equals("realname") && value.trim().isEmpty()) return Envelopes.fail(40017, "姓名不能为空");
            switch (field) {
                case "realname": u.realname = value; break;
                case "company": u.company = value; break;
                case "position": u.position = value; break;
                case "industry": u.industry = value; break;
                default: u.props.put(field, value);
            }
            return saved(c, u);
        });
        b.route("POST", "/user/setRegion", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            String province = c.param("province", "");
            String city = c.param("city", "");
            u.props.put("province", province);
            u.props.put("city", city);
            u.props.put("province_name", regionName(province));
            u.props.put("city_name", regionName(city));
            u.props.put("region", (regionName(province) + " " + (province.equals(city) ? "" : regionName(city))).trim());
            return saved(c, u);
        });
        b.route("POST", "/user/setDemand", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            u.props.put("buy_info", c.param("buy_info", ""));
            u.props.put("sell_info", c.param("sell_info", ""));
            return saved(c, u);
        });
        b.route("POST", "/user/getRegions", c -> {
            JsonArray out = new JsonArray();
            for (String[][] p : REGIONS) {
                JsonArray children = new JsonArray();
                for (int i = 1; i < p.length; i++) children.add(Envelopes.obj("province", p[0][0], "city", p[i][0], "name", p[i][1]));
                out.add(Envelopes.obj("data", Envelopes.obj("name", p[0][1], "city", "", "province", p[0][0]), "children", children));
            }
            return Envelopes.ok(out);
        });
        b.route("POST", "/user/getOptions", c -> {
            JsonArray industry = new JsonArray();
            for (String[] t : BusinessEndpoints.INDUSTRY_TYPES) industry.add(Envelopes.obj("key", t[0], "value", t[1]));
            return Envelopes.ok(Envelopes.obj("industry", industry));
        });
        for (String kind : new String[]{"experience", "education"}) {
            String[] fields = kind.equals("experience") ? new String[]{"company", "position", "enter_time", "leave_time"}
                    : new String[]{"school", "specialty", "enter_time", "leave_time"};
            b.route("POST", "/info/" + kind + "List", c -> c.user() == null ? Envelopes.expired() : Envelopes.ok(s.list(c.user(), kind)));
            b.route("POST", "/info/" + kind + "Add", c -> {
                if (c.user() == null) return Envelopes.expired();
                JsonObject o = Envelopes.obj("id", String.valueOf(s.nextId()));
                for (String f : fields) o.addProperty(f, c.param(f, ""));
                s.list(c.user(), kind).add(o);
                return Envelopes.ok(s.list(c.user(), kind));
            });
            b.route("POST", "/info/" + kind + "Edit", c -> {
                JsonObject o = c.user() == null ? null : s.list(c.user(), kind).stream()
                        .filter(x -> str(x, "id").equals(c.param("id"))).findFirst().orElse(null);
                if (o == null) return Envelopes.fail(40018, "记录不存在");
                for (String f : fields) o.addProperty(f, c.param(f, str(o, f)));
                return Envelopes.ok(s.list(c.user(), kind));
            });
            b.route("POST", "/info/" + kind + "Delete", c -> {
                if (c.user() == null) return Envelopes.expired();
                s.list(c.user(), kind).removeIf(x -> str(x, "id").equals(c.param("id")));
                return Envelopes.ok(s.list(c.user(), kind));
            });
        }
        b.route("POST", "/verify/info", c -> {
            Store.User u = c.account();
            return u == null ? Envelopes.expired() : Envelopes.ok(verify(u, "verify"));
        });
        b.route("POST", "/verify/submit", c -> upload(s, c, "pic", (u, url) ->
                u.props.put("verify", Envelopes.obj("status", "1", "pic", url, "reason", "", "type", c.param("type", "")))));
        b.route("POST", "/verify/getApplyInfo", c -> {
            Store.User u = c.account();
            return u == null ? Envelopes.expired() : Envelopes.ok(storeApply(u));
        });
        b.route("POST", "/verify/storeApply", c -> {
            if (c.param("realname", "").isEmpty() || c.param("id_card", "").isEmpty()) return Envelopes.fail(40019, "请填写姓名和身份证号");
            return upload(s, c, "pic", (u, url) -> u.props.put("store_apply", Envelopes.obj("status", "0", "pic", url,
                    "realname", c.param("realname"), "id_card", c.param("id_card"), "reason", "")));
        });
        b.route("POST", "/verify/cancelApply", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            if (!"0".equals(str(storeApply(u), "status"))) return Envelopes.fail(40020, "没有待审核的申请");
            storeApply(u).addProperty("status", "1");
            return Envelopes.ok(null);
        });
        b.route("POST", "/user/storeInfo", c -> {
            Store.User u = s.usersByUid.get(c.param("uid", c.user() == null ? "" : c.user()));
            if (u == null) return Envelopes.fail(40004, "用户不存在");
            return Envelopes.ok(Envelopes.obj("background", BusinessEndpoints.prop(u, "background"), "company", u.company,
                    "industry", u.industry, "realname", u.realname, "position", u.position, "mobile", u.mobile,
                    "goods_count", String.valueOf(s.list("goods").stream()
                            .filter(g -> u.uid.equals(str(g, "uid")) && "0".equals(str(g, "status"))).count())));
        });
        b.route("PUT", "/1.0/user/{uid}/privacy", c -> {
            Store.User u = c.account();
            if (u == null || !u.uid.equals(c.param("uid"))) return Envelopes.error(403, "没有权限");
            for (String key : BusinessEndpoints.PRIVACY) {
                if (c.param(key) != null) u.props.put(key, c.param(key));
            }
            return Envelopes.obj("ok", true);
        });
        b.route("GET", "/1.0/service/feedback/options", c -> {
            JsonArray types = new JsonArray();
            for (String[] t : FEEDBACK_TYPES) types.add(Envelopes.obj("value", t[0], "name", t[1]));
            JsonObject o = Envelopes.obj("feedback_types", types);
            return MarketEndpoints.withCode(o);
        });
        b.route("POST", "/1.0/service/feedback", c -> {
            if (c.user() == null) return Envelopes.error(401, "请先登录");
            if (c.param("content", "").trim().isEmpty()) return Envelopes.error(422, "请填写反馈内容");
            String id = String.valueOf(s.nextId());
            s.list("feedback").add(Envelopes.obj("id", id, "uid", c.user(), "feedback_type", c.param("feedback_type", ""),
                    "content", c.param("content"), "contact_info", c.param("contact_info", ""),
                    "images", DynamicEndpoints.split(c.param("images", "")), "created_at", CircleEndpoints.now()));
            return Envelopes.obj("ok", true, "feedback_id", id);
        });
        b.route("POST", "/other/feedback", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            if (c.param("content", "").trim().isEmpty()) return Envelopes.fail(40021, "请填写内容");
            s.list("feedback").add(Envelopes.obj("id", String.valueOf(s.nextId()), "uid", u.uid, "content", c.param("content"),
                    "created_at", CircleEndpoints.now()));
            return saved(c, u);
        });
        // Static pages: whatever text the operator put under bag "page/<name>".
        for (String page : new String[]{"about", "service", "storeProtocol"}) {
            b.route("POST", "/other/" + page, c -> Envelopes.ok(Envelopes.obj("html", s.bag("page/" + page, () -> ""))));
        }
        b.route("GET", "/v2/other/article/{id}", c -> Envelopes.ok(Envelopes.obj("html", s.bag("page/article/" + c.param("id"), () -> ""))));
        b.route("GET", "/other/updateList", c -> "<html><body>" + s.bag("page/updateList", () -> "") + "</body></html>");

        // ---- company certification (mini-program backend, {status, message, data}; status 1 is success)
        b.route("POST", "/xcx/H5/login", c -> {
            String uid = s.tokens.get(c.param("token", ""));
            if (uid == null) return Envelopes.error(401, "请先登录");
            return Envelopes.xcx(1, "success", Envelopes.obj("status", attestationStatus(s.usersByUid.get(uid)), "extend", ""));
        });
        b.route("POST", "/xcx/secretary/uploadImg", c -> {
            if (c.files().isEmpty()) return Envelopes.xcx(0, "请选择图片", null);
            Map.Entry<String, byte[]> f = c.files().entrySet().iterator().next();
            String id = DynamicEndpoints.store(s, f.getValue());
            JsonObject item = Envelopes.obj("file_size", String.valueOf(f.getValue().length), "file_type", "image",
                    "file_hash", id, "file_path", c.origin() + "/media/xcx/" + id, "file_id", id,
                    "file_name", c.fileName(f.getKey()));
            return Envelopes.xcx(1, "success", Envelopes.obj("data", item, "message", "success", "status", 1));
        });
        b.route("POST", "/xcx/secretary/saveInfo", c -> {
            Store.User u = s.usersByUid.get(s.tokens.getOrDefault(c.param("token", ""), ""));
            if (u == null) return Envelopes.error(401, "请先登录");
            if (c.param("rel_name", "").isEmpty() || c.param("company_name", "").isEmpty()) {
                return Envelopes.error(422, "请填写姓名和公司名称");
            }
            u.props.put("attestation", Envelopes.obj("status", 1, "rel_name", c.param("rel_name"),
                    "company_name", c.param("company_name"), "idfrontage", image(c.param("idfrontage")),
                    "idreverse", image(c.param("idreverse")), "threeinone", image(c.param("threeinone"))));
            return Envelopes.xcx(1, "提交成功", Envelopes.obj("status", 1, "extend", ""));
        });
        b.route("GET", "/xcx/secretary/schedule", c -> {
            Store.User u = s.usersByUid.get(s.tokens.getOrDefault(c.param("token", ""), ""));
            if (u == null) return Envelopes.error(401, "请先登录");
            JsonObject a = (JsonObject) u.props.get("attestation");
            if (a == null) return Envelopes.xcx(1, "success", Envelopes.obj("status", 0, "info", null));
            JsonObject front = a.getAsJsonObject("idfrontage");
            JsonObject reverse = a.getAsJsonObject("idreverse");
            JsonObject join = a.getAsJsonObject("threeinone");
            JsonObject extend = Envelopes.obj(
                    "member", Envelopes.obj("rel_name", str(a, "rel_name"), "user_id", u.uid, "idFront", str(front, "file_path"),
                            "idReverse", str(reverse, "file_path"), "idFrontFileId", str(front, "file_id"),
                            "idReverseFileId", str(reverse, "file_id")),
                    "cert", Envelopes.obj("tjoin", str(join, "file_path"), "tjoinFileId", str(join, "file_id")),
                    "tjoinFileName", str(join, "file_name"), "idFrontFileName", str(front, "file_name"),
                    "idReverseFileName", str(reverse, "file_name"));
            return Envelopes.xcx(1, "success", Envelopes.obj("status", a.get("status").getAsInt(), "info", Envelopes.obj(
                    "id", u.uid, "company_name", str(a, "company_name"), "company", str(a, "company_name"),
                    "remarks", str(a, "remarks"), "user_id", u.uid, "extend", extend)));
        });
    }

    interface Apply {
        void to(Store.User u, String url);
    }

    /** Keeps the uploaded part, hands its URL to apply, answers {id, url} (GetImagesInfo). */
    static Object upload(Store s, Call c, String part, Apply apply) {
        Store.User u = c.account();
        if (u == null) return Envelopes.expired();
        byte[] data = c.files().containsKey(part) ? c.files().get(part) : c.files().values().stream().findFirst().orElse(null);
        if (data == null) return Envelopes.fail(40009, "请选择图片");
        String id = DynamicEndpoints.store(s, data);
        String url = c.origin() + "/media/" + part + "/" + id;
        apply.to(u, url);
        return Envelopes.ok(Envelopes.obj("id", id, "url", url));
    }

    static JsonObject saved(Call c, Store.User u) {
        JsonObject o = Envelopes.ok(AccountEndpoints.loginInfo(u, c.token()));
        o.addProperty("msg", "保存成功");
        return o;
    }

    /** The V-verification record of the user, status "0" when there is none. */
    static JsonObject verify(Store.User u, String key) {
        Object v = u.props.get(key);
        return v instanceof JsonObject ? (JsonObject) v : Envelopes.obj("status", "0", "pic", "", "reason", "",
                "realname", "", "id_card", "");
    }

    /** The shop application of the user; status "" when there is none. */
    static JsonObject storeApply(Store.User u) {
        Object v = u.props.get("store_apply");
        return v instanceof JsonObject ? (JsonObject) v : Envelopes.obj("status", "", "pic", "", "reason", "",
                "realname", "", "id_card", "");
    }

    static int attestationStatus(Store.User u) {
        Object a = u == null ? null : u.props.get("attestation");
        return a instanceof JsonObject ? ((JsonObject) a).get("status").getAsInt() : 0;
    }

    static JsonObject image(String json) {
        try {
            return new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The user's orders of this state (ORDER_STATES; "all" every one). */
    static List<JsonObject> orders(Store s, String uid, String state) {
        return s.list(uid, "orders").stream().filter(o -> state.equals("all") || state.equals(str(o, "status")))
                .collect(java.util.stream.Collectors.toList());
    }

    static String regionName(String code) {
        for (String[][] p : REGIONS) for (String[] r : p) if (r[0].equals(code)) return r[1];
        return code;
    }

    /**
     * The user's QR card (a PNG of the share link, Base64) that the app decodes and shows. The link names the
     * service the app takes as its own (LoginConstant.BASE_URL, "contact-api.network-b" for a base URL it doesn't
     * know), so a scan of it sends a friend request.
     */
    static String qrCode(Call c, Store.User u) throws Exception {
        BitMatrix m = new QRCodeWriter().encode("https://contact-api.network-b.example/web/share/user_card?uid=" + u.uid,
                BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}

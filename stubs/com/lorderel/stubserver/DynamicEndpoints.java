// Stand-in backend (the app's own servers can't be had here): the industry feed (posts published through
// /dynamic/publish, kept in the shared list "posts" by CircleEndpoints), ads' praises and comments, a post's detail,
// a user's posts, post search, media uploads, drafts and reports.
package com.lorderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.lorderel.stubserver.CircleEndpoints.str;

/**
 * Records: ads in list("ads") (shaped as feed items plus "position"); uploaded files in bag "media" (id to bytes);
 * drafts in list(uid, "drafts") (the form fields as sent plus draft_id); reports in list("reports");
 * followed industries in list(uid, "industries") {key, value}.
 */
public final class DynamicEndpoints {
    /** The kinds of report a user can file (value, name). */
    static final String[][] REPORT_TYPES = {{"1", "垃圾广告"}, {"2", "虚假信息"}, {"3", "色情低俗"}, {"4", "违法违规"}, {"5", "其他"}};
    /** The industries a user can follow in the legacy feed. */
    static final String[][] INDUSTRIES = {{"1", "化工原料"}, {"2", "医药化工"}, {"3", "精细化工"}, {"4", "农药化肥"}, {"5", "塑料橡胶"}};
    /** The setting (system property): how many posts, and as many supplies, an unverified user may publish a day. */
    static final String DAILY_LIMIT = "stub.publish.daily";
    /** Form fields the client adds to every call (not part of a record). */
    static final List<String> CLIENT_FIELDS = Arrays.asList("SN_API", "TOKEN", "clientType", "v", "Auth-Basic-Token");

    private DynamicEndpoints() {
    }

    static void register(StubBackend b) {
        Store s = b.store;
        b.route("GET", "/1.0/statuses/public_timeline", c -> {
            JsonObject o = CircleEndpoints.timeline(c, s, p -> true);
            o.getAsJsonArray("statuses").forEach(e -> decorate(s, c, e.getAsJsonObject()));
            o.add("ads", Envelopes.tree(s.list("ads")));
            return o;
        });
        b.route("POST", "/1.0/statuses/praises", c -> {
            JsonObject item = item(s, c.param("advert_id"));
            if (item == null || c.user() == null) return Envelopes.fail(40006, "动态不存在");
            JsonArray praise = item.getAsJsonArray("praise");
            if (CircleEndpoints.contains(praise, "uid", c.user())) CircleEndpoints.remove(praise, "uid", c.user());
            else praise.add(Envelopes.obj("uid", c.user(), "realname", CircleEndpoints.user(s, c.user()).realname));
            return Envelopes.ok(null);
        });
        b.route("POST", "/1.0/statuses/comments", c -> {
            JsonObject item = item(s, c.param("advert_id"));
            if (item == null || c.user() == null) return Envelopes.error(404, "动态不存在");
            if (c.param("content", "").trim().isEmpty()) return Envelopes.error(422, "评论内容不能为空");
            String id = String.valueOf(s.nextId());
            item.getAsJsonArray("reply").add(Envelopes.obj("id", id, "did", str(item, "id"), "uid", c.user(),
                    "name", CircleEndpoints.user(s, c.user()).realname, "touid", c.param("uid", ""),
                    "toname", c.param("name", ""), "content", c.param("content")));
            return Envelopes.obj("id", id);
        });
        b.route("POST", "/dynamic/detail", c -> {
            JsonObject p = CircleEndpoints.post(s, c.param("id"));
            if (p == null) return Envelopes.fail(40006, "动态不存在");
            JsonObject dynamic = Envelopes.obj("id", str(p, "id"), "uid", str(p, "uid"), "sub_type", str(p, "sub_type"),
                    "extra", p.get("extra"), "content", str(p, "content"), "created_at", str(p, "published_at"),
                    "images", p.get("images"), "praise", p.get("praise"));
            return Envelopes.ok(Envelopes.obj("dynamic", dynamic, "user", userJson(s, str(p, "uid")), "reply", p.get("reply")));
        });
        b.route("POST", "/dynamic/personal", c -> {
            String uid = c.param("uid", c.user());
            if (uid == null) return Envelopes.expired();
            Store.User u = CircleEndpoints.user(s, uid);
            JsonArray list = new JsonArray();
            for (JsonObject p : page(c, newest(s, p -> uid.equals(str(p, "uid"))), 20)) {
                list.add(Envelopes.obj("id", str(p, "id"), "date", str(p, "published_at"), "date_year", "",
                        "created_at", str(p, "published_at"), "content", str(p, "content"), "images", p.get("images"),
                        "sub_type", str(p, "sub_type"), "extra", p.get("extra")));
            }
            JsonObject user = Envelopes.obj("background", u.props.getOrDefault("background", ""), "avatar", u.avatar,
                    "realname", u.realname, "company", u.company, "position", u.position,
                    "card_verify", u.props.getOrDefault("card_verify", "0"));
            return Envelopes.ok(Envelopes.obj("user", user, "list", list));
        });
        Endpoint feed = c -> {
            JsonArray list = new JsonArray();
            List<String> friends = CircleEndpoints.ids(s.list(c.user(), "friends"));
            boolean onlyFriends = c.path().endsWith("friend");
            String gid = c.path().startsWith("/group") ? c.param("gid", "") : null;
            for (JsonObject p : page(c, newest(s, p -> (!onlyFriends || friends.contains(str(p, "uid")))
                    && (gid == null || gid.equals(str(p, "gid")))), 15)) {
                JsonObject o = p.deepCopy();
                o.addProperty("created_at", str(p, "published_at"));
                o.addProperty("type", str(p, "sub_type"));
                o.add("user", userJson(s, str(p, "uid")));
                list.add(decorate(s, c, o));
            }
            return Envelopes.ok(list);
        };
        b.route("POST", "/dynamic/industry", feed);
        b.route("POST", "/dynamic/friend", feed);
        b.route("POST", "/group/dynamic", feed);
        b.route("POST", "/search/index", c -> {
            String keyword = c.param("keyword", "");
            List<JsonObject> groups = s.list("forums").stream()
                    .filter(f -> str(f, "name").contains(keyword) || str(f, "info").contains(keyword)).collect(Collectors.toList());
            JsonArray group = new JsonArray();
            for (JsonObject f : page(c, groups, 10)) {
                group.add(Envelopes.obj("id", str(f, "id"), "name", str(f, "name"), "info", str(f, "info"),
                        "type", String.valueOf(CircleEndpoints.memberType(s, str(f, "id"), c.user())), "pic", str(f, "pic")));
            }
            JsonArray dynamic = new JsonArray();
            for (JsonObject p : page(c, newest(s, p -> str(p, "content").contains(keyword)), 10)) {
                JsonObject o = p.deepCopy();
                o.add("user", userJson(s, str(p, "uid")));
                dynamic.add(decorate(s, c, o));
            }
            return Envelopes.ok(Envelopes.obj("group", group, "dynamic", dynamic));
        });
        b.route("POST", "/1.0/media/upload", c -> {
            if (c.files().isEmpty()) return Envelopes.error(422, "请选择文件");
            String path = c.param("business", "file") + "/" + store(s, c.files().values().iterator().next());
            return Envelopes.obj("path", path, "url", c.origin() + "/media/" + path);
        });
        b.route("POST", "/dynamic/upload", c -> {
            if (c.files().isEmpty()) return Envelopes.fail(40009, "请选择图片");
            String id = store(s, c.files().values().iterator().next());
            return Envelopes.ok(Envelopes.obj("id", id, "url", c.origin() + "/media/image/" + id));
        });
        b.route("GET", "/media/{business}/{id}", c -> {
            byte[] data = media(s).get(c.param("id"));
            return data == null ? Envelopes.error(404, "文件不存在") : data;
        });
        b.route("GET", "/1.0/drafts", c -> Envelopes.obj("drafts", s.list(c.user(), "drafts")));
        b.route("POST", "/1.0/drafts", c -> {
            if (c.user() == null) return Envelopes.error(401, "请先登录");
            Map<String, String> fields = new LinkedHashMap<>();
            Call.parseUrlEncoded(new String(c.body(), StandardCharsets.UTF_8), fields);
            JsonObject draft = draft(s, c.user(), fields.get("draft_id"));
            if (draft == null) {
                draft = Envelopes.obj("draft_id", String.valueOf(s.nextId()));
                s.list(c.user(), "drafts").add(0, draft);
            }
            for (Map.Entry<String, String> e : fields.entrySet()) {
                if (CLIENT_FIELDS.contains(e.getKey()) || e.getKey().equals("draft_id")) continue;
                if (e.getKey().equals("images")) draft.add("images", split(e.getValue()));
                else draft.addProperty(e.getKey(), e.getValue());
            }
            return Envelopes.obj("draft_id", str(draft, "draft_id"));
        });
        b.route("GET", "/1.0/drafts/{id}", c -> {
            JsonObject draft = draft(s, c.user(), c.param("id"));
            return draft == null ? Envelopes.error(404, "草稿不存在") : Envelopes.obj("draft", draft);
        });
        b.route("DELETE", "/1.0/drafts/{ids}", c -> {
            List<String> ids = Arrays.asList(c.param("ids").split(","));
            s.list(c.user(), "drafts").removeIf(d -> ids.contains(str(d, "draft_id")));
            return Envelopes.obj("ok", true);
        });
        b.route("GET", "/1.0/service/report/options", c -> {
            JsonArray types = new JsonArray();
            for (String[] t : REPORT_TYPES) types.add(Envelopes.obj("value", t[0], "name", t[1]));
            return Envelopes.obj("report_types", types);
        });
        b.route("POST", "/1.0/service/report", c -> {
            if (c.user() == null) return Envelopes.error(401, "请先登录");
            if (c.param("report_type", "").isEmpty()) return Envelopes.error(422, "请选择举报类型");
            String id = String.valueOf(s.nextId());
            s.list("reports").add(Envelopes.obj("id", id, "uid", c.user(), "report_type", c.param("report_type"),
                    "source_type", c.param("source_type", ""), "source_id", c.param("source_id", ""),
                    "content", c.param("content", ""), "images", split(c.param("images", "")), "created_at", CircleEndpoints.now()));
            return Envelopes.obj("ok", true, "report_id", id);
        });
        b.route("POST", "/other/report", c -> {
            if (c.user() == null) return Envelopes.expired();
            s.list("reports").add(Envelopes.obj("id", String.valueOf(s.nextId()), "uid", c.user(), "source_type",
                    c.param("type", ""), "source_id", c.param("source_id", ""), "content", c.param("content", ""),
                    "created_at", CircleEndpoints.now()));
            return Envelopes.ok(null);
        });
        b.route("POST", "/dynamic/myIndustry", c -> {
            Store.User me = c.account();
            if (me == null) return Envelopes.expired();
            List<String> mine = s.list(me.uid, "industries").stream().map(i -> str(i, "key")).collect(Collectors.toList());
            JsonArray belong = new JsonArray();
            JsonArray attention = new JsonArray();
            JsonArray more = new JsonArray();
            if (!me.industry.isEmpty()) belong.add(Envelopes.obj("value", me.industry));
            for (String[] i : INDUSTRIES) {
                (mine.contains(i[0]) ? attention : more).add(Envelopes.obj("key", i[0], "value", i[1]));
            }
            return Envelopes.ok(Envelopes.obj("belong", belong, "attention", attention, "more", more));
        });
        b.route("POST", "/dynamic/selectIndustry", c -> {
            if (c.user() == null) return Envelopes.expired();
            List<JsonObject> mine = s.list(c.user(), "industries");
            mine.clear();
            for (JsonElement k : split(c.param("industry", ""))) mine.add(Envelopes.obj("key", k.getAsString()));
            return Envelopes.ok(null);
        });
        // ---- the add-contacts hub: search existing users, and a scanned QR card asks to be friends
        b.route("POST", "/friend/search", c -> {
            String keyword = c.param("keyword", "");
            List<JsonObject> hits = s.usersByUid.values().stream()
                    .filter(u -> !u.uid.equals(c.user()) && !u.realname.isEmpty()
                            && !"0".equals(String.valueOf(u.props.getOrDefault("can_search", "1"))))
                    .filter(u -> u.realname.contains(keyword) || u.company.contains(keyword) || u.mobile.equals(keyword))
                    .sorted(Comparator.comparing(u -> u.uid)).map(u -> SearchEndpoints.userJson(s, u)).collect(Collectors.toList());
            return Envelopes.ok(page(c, hits, 20));
        });
        b.route("POST", "/download/app", c -> {
            Store.User me = c.account();
            if (me == null) return Envelopes.expired();
            Store.User other = s.usersByUid.get(c.param("uid", ""));
            if (other == null) return Envelopes.fail(40004, "用户不存在");
            if (other == me) return Envelopes.fail(40031, "不能添加自己为好友");
            if (BusinessEndpoints.friend(s, me.uid, other.uid) != null) return Envelopes.fail(40032, "你们已经是好友了");
            ContactsEndpoints.apply(s, me, other, "");
            JsonObject o = Envelopes.ok(null);
            o.addProperty("msg", "已发送好友申请");
            return o;
        });
        b.route("GET", "/1.0/activities/{id}", c -> {
            JsonObject a = s.list("activities").stream().filter(x -> str(x, "id").equals(c.param("id"))).findFirst().orElse(null);
            return a == null ? Envelopes.error(404, "活动不存在") : Envelopes.obj("activity", a);
        });
    }

    /** Adds what the feed rows show beside the post: the author's relation to the viewer and the circle's name. */
    static JsonObject decorate(Store s, Call c, JsonObject o) {
        Store.User me = c.account();
        Store.User author = CircleEndpoints.user(s, str(o, "uid"));
        boolean friend = me != null && BusinessEndpoints.friend(s, me.uid, author.uid) != null;
        boolean colleague = me != null && !"0".equals(me.cid) && me.cid.equals(author.cid);
        o.addProperty("is_friend", friend ? "1" : colleague ? "2" : "0");
        JsonObject forum = CircleEndpoints.forum(s, str(o, "gid"));
        o.addProperty("group", forum == null ? "" : str(forum, "name"));
        return o;
    }

    /** A feed post or an ad by id. */
    static JsonObject item(Store s, String id) {
        JsonObject p = CircleEndpoints.post(s, id);
        return p != null ? p : s.list("ads").stream().filter(a -> str(a, "id").equals(id)).findFirst().orElse(null);
    }

    /** The posts matching the filter, newest first. */
    static List<JsonObject> newest(Store s, java.util.function.Predicate<JsonObject> filter) {
        return s.list("posts").stream().filter(filter)
                .sorted(Comparator.comparingLong((JsonObject p) -> Long.parseLong(str(p, "published_time"))).reversed())
                .collect(Collectors.toList());
    }

    /** Page "page" (from 1) of the list, size items a page. */
    static <T> List<T> page(Call c, List<T> list, int size) {
        int from = Math.min(list.size(), Math.max(0, c.intParam("page", 1) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** A post's author as the feed items read it (entity/DynamicUser). */
    static JsonObject userJson(Store s, String uid) {
        Store.User u = CircleEndpoints.user(s, uid);
        return Envelopes.obj("uid", uid, "realname", u.realname, "avatar", u.avatar, "company", u.company,
                "position", u.position, "supply_type", String.valueOf(u.props.getOrDefault("supply_type", "0")),
                "card_verify", String.valueOf(u.props.getOrDefault("card_verify", "0")));
    }

    static JsonArray split(String csv) {
        JsonArray out = new JsonArray();
        for (String v : csv == null ? new String[0] : csv.split(",")) {
            if (!v.trim().isEmpty()) out.add(v.trim());
        }
        return out;
    }

    static Map<String, byte[]> media(Store s) {
        return s.bag("media", java.util.concurrent.ConcurrentHashMap::new);
    }

    /** Keeps an uploaded file and returns its id (served again at /media/{business}/{id}). */
    static String store(Store s, byte[] data) {
        String id = String.valueOf(s.nextId());
        media(s).put(id, data);
        return id;
    }

    /**
     * Whether the user has published today as many records of the list (posts, goods) as he may: the setting
     * DAILY_LIMIT for an unverified user, 5 more once his verification has passed (status 3).
     */
    static boolean dailyLimitReached(Store s, Store.User u, String list, String createdField) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        long done = s.list(list).stream().filter(o -> str(o, "uid").equals(u.uid) && str(o, createdField).startsWith(today)).count();
        return done >= Integer.getInteger(DAILY_LIMIT, 10) + ("3".equals(str(MineEndpoints.verify(u, "verify"), "status")) ? 5 : 0);
    }

    static JsonObject draft(Store s, String uid, String id) {
        return id == null ? null : s.list(uid, "drafts").stream().filter(d -> str(d, "draft_id").equals(id)).findFirst().orElse(null);
    }
}

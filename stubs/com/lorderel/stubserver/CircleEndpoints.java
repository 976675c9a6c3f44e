// Stand-in backend (the app's own servers can't be had here): circles (forums), their members, applications,
// notices and posts, as the circle screens and the group screens call them.
package com.lorderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Records: a forum {id, uid (owner), name, info, pic, category_id, verify_type, created_at, annoucement_1..3};
 * its members in list("forum_members/" + fid) {uid, type: 0 applying, 1 member, 2 admin, 3 owner}; posts in the
 * shared list("posts") {id, uid, gid, content, images, sub_type, published_at, published_time, praise, reply}.
 */
public final class CircleEndpoints {
    /** The categories a circle can be filed under. */
    static final String[][] CATEGORIES = {{"1", "化工原料"}, {"2", "医药化工"}, {"3", "精细化工"}, {"4", "贸易物流"}, {"5", "行业交流"}};
    /** How many circles one user may create. */
    static final int MAX_CREATED = 3;

    private CircleEndpoints() {
    }

    static void register(StubBackend b) {
        Store s = b.store;
        b.route("GET", "/1.0/forums/categorys", c -> {
            JsonArray list = new JsonArray();
            for (String[] cat : CATEGORIES) {
                list.add(Envelopes.obj("id", cat[0], "name", cat[1]));
            }
            return Envelopes.obj("categorys", list);
        });
        b.route("GET", "/1.0/forums", c -> {
            String keyword = c.param("keyword", "");
            List<JsonObject> hits = s.list("forums").stream()
                    .filter(f -> keyword.isEmpty() || str(f, "name").contains(keyword) || str(f, "info").contains(keyword))
                    .filter(f -> c.param("cid") == null || c.param("cid").equals(str(f, "category_id")))
                    .filter(f -> c.param("is_recommend") == null || memberType(s, str(f, "id"), c.user()) < 1) // none of the asker's own
                    .sorted(Comparator.comparingInt((JsonObject f) -> members(s, str(f, "id"), 1).size()).reversed())
                    .collect(Collectors.toList());
            return page(c, s, hits);
        });
        b.route("GET", "/1.0/forums/categories/{cid}/items", c -> page(c, s, s.list("forums").stream()
                .filter(f -> c.param("cid").equals(str(f, "category_id"))).collect(Collectors.toList())));
        b.route("GET", "/1.0/forums/my", c -> {
            String keyword = c.param("keyword", "");
            return Envelopes.obj("forums", forums(c, s, s.list("forums").stream()
                    .filter(f -> memberType(s, str(f, "id"), c.user()) >= 1)
                    .filter(f -> keyword.isEmpty() || str(f, "name").contains(keyword))
                    .collect(Collectors.toList())));
        });
        b.route("GET", "/1.0/forums/my/fids", c -> Envelopes.obj(
                "applying", fids(s, c.user(), 0, 0), "joined", fids(s, c.user(), 1, 3)));
        b.route("GET", "/1.0/forums/{fid}/basic_info", c -> {
            JsonObject f = forum(s, c.param("fid"));
            return f == null ? Envelopes.error(404, "圈子不存在") : Envelopes.obj("forum", forumJson(c, s, f));
        });
        b.route("GET", "/1.0/forums/{fid}/members", c -> {
            List<JsonObject> list = members(s, c.param("fid"), 1);
            if (!c.param("tid", "-1").equals("-1")) list.removeIf(m -> !c.param("tid").equals(str(m, "type")));
            list.sort(Comparator.comparingInt((JsonObject m) -> m.get("type").getAsInt()).reversed());
            int size = c.intParam("size", list.size() == 0 ? 1 : list.size());
            int from = Math.min(list.size(), (c.intParam("page", 1) - 1) * size);
            JsonArray out = new JsonArray();
            for (JsonObject m : list.subList(from, Math.min(list.size(), from + size))) {
                out.add(memberJson(s, m));
            }
            return Envelopes.obj("total", list.size(), "members", out);
        });
        b.route("PUT", "/1.0/forums/{fid}/members/join", c -> {
            String uid = c.user();
            JsonObject f = forum(s, c.param("fid"));
            if (uid == null) return Envelopes.error(401, "请先登录");
            if (f == null) return Envelopes.error(404, "圈子不存在");
            JsonObject m = member(s, str(f, "id"), uid);
            if (m == null) {
                m = Envelopes.obj("uid", uid, "type", "1".equals(str(f, "verify_type")) ? 0 : 1, "created_at", now());
                s.list("forum_members/" + str(f, "id")).add(m);
            }
            JsonObject out = Envelopes.obj("id", str(f, "id") + "-" + uid, "gid", str(f, "id"), "uid", uid,
                    "type", m.get("type").getAsString(), "status", "0", "created_at", str(m, "created_at"),
                    "updated_at", str(m, "created_at"));
            out.add("member", memberJson(s, m));
            return out;
        });
        b.route("DELETE", "/1.0/forums/{fid}/members/join", c -> {
            List<String> uids = Arrays.asList(c.param("uids", "").split(","));
            s.list("forum_members/" + c.param("fid")).removeIf(m -> m.get("type").getAsInt() == 0 && uids.contains(str(m, "uid")));
            return Envelopes.obj("ok", 1);
        });
        b.route("GET", "/1.0/forums/{fid}/members/{uid}/status", c -> {
            int type = memberType(s, c.param("fid"), c.user());
            JsonObject status = Envelopes.obj("type", type < 0 ? "" : String.valueOf(type),
                    "status", forum(s, c.param("fid")) == null ? "1" : "0");
            return Envelopes.obj("joined", fids(s, c.user(), 1, 3), "applying", fids(s, c.user(), 0, 0), "status", status);
        });
        b.route("PUT", "/1.0/forums/{fid}/annoucements/{aid}/content", c -> {
            JsonObject f = forum(s, c.param("fid"));
            if (f == null || memberType(s, c.param("fid"), c.user()) < 2) return Envelopes.error(403, "没有权限");
            f.add("annoucement_" + c.param("aid"), Envelopes.obj("id", c.param("aid"), "content", c.param("content", ""),
                    "updated_at", now(), "uid", c.user()));
            return Envelopes.obj("ok", true);
        });
        b.route("GET", "/1.0/forums/statuses/home_timeline", c -> {
            List<String> mine = fids(s, c.user(), 1, 3);
            return timeline(c, s, p -> mine.contains(str(p, "gid")));
        });
        b.route("GET", "/1.0/forums/statuses/hot_timeline", c -> timeline(c, s, p -> forum(s, str(p, "gid")) != null));
        b.route("GET", "/1.0/forums/{fid}/statuses/public_timeline", c -> timeline(c, s, p -> c.param("fid").equals(str(p, "gid"))));
        b.route("GET", "/1.0/friendship/my/fids", c -> Envelopes.obj(
                "friend", ids(s.list(c.user(), "friends")), "applying", ids(s.list(c.user(), "friend_applying")),
                "apply_for_me", ids(s.list(c.user(), "friend_apply_for_me"))));

        b.route("POST", "/group/create", c -> {
            String uid = c.user();
            if (uid == null) return Envelopes.fail(40100, "请先登录");
            if (c.param("name", "").trim().isEmpty()) return Envelopes.fail(40001, "圈子名称不能为空");
            long owned = s.list("forums").stream().filter(f -> uid.equals(str(f, "uid"))).count();
            if (owned >= MAX_CREATED) return Envelopes.fail(40002, "每人最多可创建3个圈子");
            JsonObject f = Envelopes.obj("id", String.valueOf(s.nextId()), "uid", uid, "name", c.param("name").trim(),
                    "info", c.param("info", ""), "pic", c.param("pic", ""), "category_id", c.param("category_id", ""),
                    "verify_type", c.param("verify_type", "0"), "created_at", now());
            s.list("forums").add(f);
            s.list("forum_members/" + str(f, "id")).add(Envelopes.obj("uid", uid, "type", 3, "created_at", now()));
            return Envelopes.ok(Envelopes.obj("id", str(f, "id"), "url", str(f, "pic")));
        });
        b.route("POST", "/group/myGroup", c -> {
            String uid = c.user();
            List<JsonObject> create = new ArrayList<>();
            List<JsonObject> join = new ArrayList<>();
            for (JsonObject f : s.list("forums")) {
                int type = memberType(s, str(f, "id"), uid);
                if (type == 3) create.add(f);
                else if (type >= 1) join.add(f);
            }
            return Envelopes.ok(Envelopes.obj("create", forums(c, s, create), "join", forums(c, s, join)));
        });
        b.route("POST", "/group/applyList", c -> {
            if (memberType(s, c.param("gid"), c.user()) < 2) return Envelopes.fail(40300, "没有权限");
            JsonArray out = new JsonArray();
            for (JsonObject m : members(s, c.param("gid"), 0)) {
                if (m.get("type").getAsInt() == 0) out.add(memberJson(s, m));
            }
            return Envelopes.ok(out);
        });
        b.route("POST", "/group/agree", c -> {
            if (memberType(s, c.param("gid"), c.user()) < 2) return Envelopes.fail(40300, "没有权限");
            List<String> uids = Arrays.asList(c.param("uids", "").split(","));
            for (JsonObject m : members(s, c.param("gid"), 0)) {
                if (m.get("type").getAsInt() == 0 && uids.contains(str(m, "uid"))) m.addProperty("type", 1);
            }
            return Envelopes.ok(new JsonArray());
        });
        b.route("POST", "/group/quit", c -> {
            String gid = c.param("gid");
            int type = memberType(s, gid, c.user());
            if (type == 3) return Envelopes.fail(40003, "圈主不能退出圈子");
            if (type < 0) return Envelopes.fail(40004, "您不在该圈子中");
            s.list("forum_members/" + gid).removeIf(m -> str(m, "uid").equals(c.user()));
            return Envelopes.ok(null);
        });

        b.route("POST", "/dynamic/publish", c -> {
            if (c.user() == null) return Envelopes.fail(40100, "请先登录");
            if (DynamicEndpoints.dailyLimitReached(s, c.account(), "posts", "published_at")) return Envelopes.fail(50071, "今日发布动态条数已达上限");
            String gid = c.param("gid", "0");
            if (!"0".equals(gid) && memberType(s, gid, c.user()) < 1) return Envelopes.fail(40005, "请先加入圈子");
            JsonArray images = new JsonArray();
            for (String url : c.param("images", c.param("img", "")).split(",")) {
                if (!url.trim().isEmpty()) images.add(url.trim());
            }
            long time = System.currentTimeMillis();
            s.list("posts").add(Envelopes.obj("id", String.valueOf(s.nextId()), "uid", c.user(), "gid", gid,
                    "content", c.param("content", ""), "images", images, "sub_type", c.intParam("sub_type", 0),
                    "published_at", now(), "published_time", String.valueOf(time), "praise", new JsonArray(),
                    "reply", new JsonArray(), "title", c.param("title", ""),
                    "extra", Envelopes.obj("link", c.param("link", ""), "title", c.param("title", ""))));
            return Envelopes.ok(null);
        });
        b.route("POST", "/dynamic/praise", c -> {
            JsonObject p = post(s, c.param("did"));
            if (p == null || c.user() == null) return Envelopes.fail(40006, "动态不存在");
            JsonArray praise = p.getAsJsonArray("praise");
            if (!contains(praise, "uid", c.user())) {
                praise.add(Envelopes.obj("uid", c.user(), "realname", user(s, c.user()).realname));
            }
            return Envelopes.ok(null);
        });
        b.route("POST", "/dynamic/cancelPraise", c -> {
            JsonObject p = post(s, c.param("did"));
            if (p == null || c.user() == null) return Envelopes.fail(40006, "动态不存在");
            remove(p.getAsJsonArray("praise"), "uid", c.user());
            return Envelopes.ok(null);
        });
        b.route("POST", "/dynamic/reply", c -> {
            JsonObject p = post(s, c.param("did"));
            if (p == null || c.user() == null) return Envelopes.fail(40006, "动态不存在");
            if (c.param("content", "").trim().isEmpty()) return Envelopes.fail(40007, "评论内容不能为空");
            JsonObject reply = Envelopes.obj("id", String.valueOf(s.nextId()), "did", str(p, "id"), "uid", c.user(),
                    "name", user(s, c.user()).realname, "touid", c.param("uid", ""), "toname", c.param("name", ""),
                    "content", c.param("content"));
            p.getAsJsonArray("reply").add(reply);
            return Envelopes.ok(reply);
        });
        b.route("POST", "/dynamic/deleteReply", c -> {
            for (JsonObject p : s.list("posts")) {
                for (JsonElement r : p.getAsJsonArray("reply")) {
                    JsonObject reply = r.getAsJsonObject();
                    if (str(reply, "id").equals(c.param("id")) && (str(reply, "uid").equals(c.user()) || str(p, "uid").equals(c.user()))) {
                        p.getAsJsonArray("reply").remove(r);
                        return Envelopes.ok(null);
                    }
                }
            }
            return Envelopes.fail(40008, "评论不存在");
        });
        b.route("POST", "/dynamic/delete", c -> {
            JsonObject p = post(s, c.param("did"));
            if (p == null || !str(p, "uid").equals(c.user())) return Envelopes.fail(40006, "动态不存在");
            s.list("posts").remove(p);
            return Envelopes.ok(null);
        });
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject forum(Store s, String fid) {
        return s.list("forums").stream().filter(f -> str(f, "id").equals(fid)).findFirst().orElse(null);
    }

    static JsonObject post(Store s, String did) {
        return s.list("posts").stream().filter(p -> str(p, "id").equals(did)).findFirst().orElse(null);
    }

    /** The members of a forum whose type is at least minType (0 includes the applicants). */
    static List<JsonObject> members(Store s, String fid, int minType) {
        return s.list("forum_members/" + fid).stream().filter(m -> m.get("type").getAsInt() >= minType)
                .collect(Collectors.toList());
    }

    static JsonObject member(Store s, String fid, String uid) {
        return uid == null ? null : s.list("forum_members/" + fid).stream()
                .filter(m -> str(m, "uid").equals(uid)).findFirst().orElse(null);
    }

    /** The user's type in the forum, or -1 when not a member nor an applicant. */
    static int memberType(Store s, String fid, String uid) {
        JsonObject m = member(s, fid, uid);
        return m == null ? -1 : m.get("type").getAsInt();
    }

    /** The ids of the forums in which the user's type lies between min and max. */
    static List<String> fids(Store s, String uid, int min, int max) {
        return s.list("forums").stream().map(f -> str(f, "id")).filter(fid -> {
            int type = memberType(s, fid, uid);
            return type >= min && type <= max;
        }).collect(Collectors.toList());
    }

    static Store.User user(Store s, String uid) {
        Store.User u = s.usersByUid.get(uid);
        return u != null ? u : new Store.User();
    }

    static JsonObject forumJson(Call c, Store s, JsonObject f) {
        JsonObject out = f.deepCopy();
        String fid = str(f, "id");
        out.addProperty("member_count", String.valueOf(members(s, fid, 1).size()));
        out.addProperty("apply_count", String.valueOf(members(s, fid, 0).size() - members(s, fid, 1).size()));
        JsonArray admins = new JsonArray();
        members(s, fid, 2).stream().filter(m -> m.get("type").getAsInt() == 2).forEach(m -> admins.add(str(m, "uid")));
        out.add("admin_uids", admins);
        int type = memberType(s, fid, c.user());
        out.addProperty("type", type < 0 ? "" : String.valueOf(type));
        out.addProperty("status", "0");
        out.addProperty("verify_type", Integer.parseInt(str(f, "verify_type").isEmpty() ? "0" : str(f, "verify_type")));
        return out;
    }

    static JsonArray forums(Call c, Store s, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(f -> out.add(forumJson(c, s, f)));
        return out;
    }

    static JsonObject page(Call c, Store s, List<JsonObject> list) {
        int size = c.intParam("size", list.size() == 0 ? 1 : list.size());
        int from = Math.min(list.size(), (c.intParam("page", 1) - 1) * size);
        return Envelopes.obj("total", list.size(), "forums", forums(c, s, list.subList(from, Math.min(list.size(), from + size))));
    }

    static JsonObject memberJson(Store s, JsonObject m) {
        Store.User u = user(s, str(m, "uid"));
        return Envelopes.obj("uid", str(m, "uid"), "type", m.get("type").getAsInt(), "realname", u.realname,
                "avatar", u.avatar, "company", u.company, "position", u.position, "supply_type", 0, "card_verify", "0");
    }

    /** Posts matching the filter, newest first, older than max_time (a published_time), at most size of them. */
    static JsonObject timeline(Call c, Store s, java.util.function.Predicate<JsonObject> filter) {
        long maxTime = c.param("max_time", "").matches("\\d+") ? Long.parseLong(c.param("max_time")) : Long.MAX_VALUE; // "" or "null": the newest
        List<JsonObject> hits = s.list("posts").stream().filter(filter)
                .filter(p -> Long.parseLong(str(p, "published_time")) < maxTime)
                .sorted(Comparator.comparingLong((JsonObject p) -> Long.parseLong(str(p, "published_time"))).reversed())
                .limit(c.intParam("size", 15)).collect(Collectors.toList());
        JsonArray out = new JsonArray();
        for (JsonObject p : hits) {
            JsonObject o = p.deepCopy();
            o.add("user", memberJson(s, Envelopes.obj("uid", str(p, "uid"), "type", 1)));
            JsonObject f = forum(s, str(p, "gid"));
            if (f != null) o.add("forum", forumJson(c, s, f));
            out.add(o);
        }
        return Envelopes.obj("statuses", out);
    }

    static List<String> ids(List<JsonObject> records) {
        return records.stream().map(r -> str(r, "uid")).collect(Collectors.toList());
    }

    static boolean contains(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(value)) return true;
        }
        return false;
    }

    static void remove(JsonArray array, String key, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (str(array.get(i).getAsJsonObject(), key).equals(value)) array.remove(i);
        }
    }
}

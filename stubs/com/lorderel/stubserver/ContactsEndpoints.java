// Stand-in backend (the app's own servers can't be had here): friends, friend requests, visitors, recommendations,
// paper cards (the address book), labels (legacy /friendTab) and tags (/1.0/friendship/tags), as the contacts
// screens call them.
package com.lorderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Records, per user: "friends" {friend_uid, remark, shield, tabs}; "friend_requests" (received) {id, friend_uid, msg,
 * status 0 pending / 2 approved, updated_at}, with "friend_applying" {uid} and "friend_apply_for_me" {uid} kept beside
 * them; "visits" {vuid, updated_at}; "contacts" (paper cards) {id, realname, mobile, company, position, region,
 * address, tabs}; "tabs" (labels) {tag_id, name}; "tags" {tag_id, name, members: [uid]}.
 */
public final class ContactsEndpoints {

    private ContactsEndpoints() {
    }

    static void register(StubBackend b) {
        Store s = b.store;
        b.route("POST", "/friend/delete", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            String fuid = c.param("uid", "");
            s.list(u.uid, "friends").removeIf(r -> fuid.equals(CircleEndpoints.str(r, "friend_uid")));
            s.list(fuid, "friends").removeIf(r -> u.uid.equals(CircleEndpoints.str(r, "friend_uid")));
            return Envelopes.ok("删除成功");
        });
        b.route("POST", "/friend/apply", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            Store.User f = s.usersByUid.get(c.param("friend_uid", ""));
            if (f == null) return Envelopes.fail(40004, "用户不存在");
            if (f == u) return Envelopes.fail(40001, "不能添加自己为好友");
            if (friend(s, u.uid, f.uid) != null) return Envelopes.fail(40002, "你们已经是好友了");
            apply(s, u, f, c.param("msg", ""));
            return Envelopes.ok("申请已发送");
        });
        b.route("POST", "/friend/multiApply", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            for (String fuid : c.param("fuids", "").split(",")) {
                Store.User f = s.usersByUid.get(fuid.trim());
                if (f != null && f != u && friend(s, u.uid, f.uid) == null) apply(s, u, f, "");
            }
            return Envelopes.ok("申请已发送");
        });
        b.route("POST", "/friend/newFriends", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            String keyword = c.param("keyword", "");
            JsonArray list = new JsonArray();
            for (JsonObject r : s.list(u.uid, "friend_requests")) {
                Store.User f = s.usersByUid.get(CircleEndpoints.str(r, "friend_uid"));
                if (f == null || !f.realname.contains(keyword)) continue;
                JsonObject o = card(f);
                o.addProperty("id", CircleEndpoints.str(r, "id"));
                o.addProperty("friend_uid", f.uid);
                o.addProperty("msg", CircleEndpoints.str(r, "msg"));
                o.addProperty("status", r.get("status").getAsInt());
                o.addProperty("updated_at", CircleEndpoints.str(r, "updated_at"));
                list.add(o);
            }
            return Envelopes.ok(list);
        });
        b.route("POST", "/friend/approve", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonObject r = request(s, u.uid, c.param("id", ""));
            if (r == null) return Envelopes.fail(40004, "申请不存在");
            String fuid = CircleEndpoints.str(r, "friend_uid");
            r.addProperty("status", 2);
            r.addProperty("updated_at", CircleEndpoints.now());
            s.list(u.uid, "friend_apply_for_me").removeIf(o -> fuid.equals(CircleEndpoints.str(o, "uid")));
            s.list(fuid, "friend_applying").removeIf(o -> u.uid.equals(CircleEndpoints.str(o, "uid")));
            if (friend(s, u.uid, fuid) == null) s.list(u.uid, "friends").add(Envelopes.obj("friend_uid", fuid));
            if (friend(s, fuid, u.uid) == null) s.list(fuid, "friends").add(Envelopes.obj("friend_uid", u.uid));
            return Envelopes.ok("已通过");
        });
        b.route("POST", "/friend/deleteApply", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonObject r = request(s, u.uid, c.param("id", ""));
            if (r == null) return Envelopes.fail(40004, "申请不存在");
            s.list(u.uid, "friend_requests").remove(r);
            String fuid = CircleEndpoints.str(r, "friend_uid");
            s.list(u.uid, "friend_apply_for_me").removeIf(o -> fuid.equals(CircleEndpoints.str(o, "uid")));
            s.list(fuid, "friend_applying").removeIf(o -> u.uid.equals(CircleEndpoints.str(o, "uid")));
            return Envelopes.ok("已删除");
        });
        b.route("POST", "/friend/lastVisit", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonArray list = new JsonArray();
            for (JsonObject v : s.list(u.uid, "visits")) {
                Store.User f = s.usersByUid.get(CircleEndpoints.str(v, "vuid"));
                if (f == null) continue;
                JsonObject o = card(f);
                o.addProperty("vuid", f.uid);
                o.addProperty("updated_at", CircleEndpoints.str(v, "updated_at"));
                o.addProperty("is_friend", friend(s, u.uid, f.uid) != null ? "1" : "0");
                list.add(o);
            }
            return Envelopes.ok(list);
        });
        b.route("GET", "/1.0/user/recommends", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.error(401, "请先登录");
            JsonArray users = new JsonArray();
            for (Store.User o : s.usersByUid.values()) {
                if (o == u || o.realname.isEmpty() || friend(s, u.uid, o.uid) != null) continue;
                JsonObject r = card(o);
                r.addProperty("uid", o.uid);
                JsonArray tags = new JsonArray();
                BusinessEndpoints.list(o, "follow_industries").getAsJsonArray().forEach(i -> tags.add(CircleEndpoints.str(i.getAsJsonObject(), "value")));
                r.add("tags", tags);
                users.add(r);
            }
            return Envelopes.obj("users", users);
        });
        b.route("POST", "/friend/shieldUser", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonObject r = friend(s, u.uid, c.param("uid", ""));
            if (r == null) return Envelopes.fail(40004, "对方不是你的好友");
            r.addProperty("shield", "1".equals(c.param("shield")));
            return Envelopes.ok("设置成功");
        });
        b.route("POST", "/friend/getUserInfo", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            Store.User f = s.usersByUid.get(c.param("uid", ""));
            if (f == null) return Envelopes.fail(40004, "用户不存在");
            JsonObject r = friend(s, u.uid, f.uid);
            boolean shield = r != null && r.has("shield") && r.get("shield").getAsBoolean();
            return Envelopes.ok(Envelopes.obj("uid", f.uid, "realname", f.realname, "avatar", f.avatar, "shield", shield ? 1 : 0));
        });

        // Paper cards: the address book of people kept by hand.
        b.route("POST", "/friendContact/getContacts", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonArray list = new JsonArray();
            for (JsonObject card : s.list(u.uid, "contacts")) {
                list.add(Envelopes.obj("id", CircleEndpoints.str(card, "id"), "uid", "", "realname", CircleEndpoints.str(card, "realname"),
                        "position", CircleEndpoints.str(card, "position"), "company", CircleEndpoints.str(card, "company"),
                        "first_letter", firstLetter(CircleEndpoints.str(card, "realname"))));
            }
            return Envelopes.ok(list);
        });
        b.route("POST", "/friendContact/add", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            if (c.param("realname", "").isEmpty()) return Envelopes.fail(40001, "请输入姓名");
            JsonObject card = new JsonObject();
            card.addProperty("id", String.valueOf(s.nextId()));
            fillCard(card, c);
            s.list(u.uid, "contacts").add(card);
            return Envelopes.ok(card);
        });
        b.route("POST", "/friendContact/edit", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonObject card = byId(s.list(u.uid, "contacts"), "id", c.param("id", ""));
            if (card == null) return Envelopes.fail(40004, "名片不存在");
            fillCard(card, c);
            return Envelopes.ok(card);
        });
        b.route("POST", "/friendContact/getData", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonObject card = byId(s.list(u.uid, "contacts"), "id", c.param("id", ""));
            if (card == null) return Envelopes.fail(40004, "名片不存在");
            return Envelopes.ok(card);
        });
        b.route("POST", "/friendContact/delete", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonObject card = byId(s.list(u.uid, "contacts"), "id", c.param("id", ""));
            if (card == null) return Envelopes.fail(40004, "名片不存在");
            s.list(u.uid, "contacts").remove(card);
            return Envelopes.ok("删除成功");
        });

        // Labels (legacy): names, set on friends and paper cards as a comma-joined "tabs".
        b.route("POST", "/friendTab/getTabs", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonArray list = new JsonArray();
            for (JsonObject tab : s.list(u.uid, "tabs")) {
                String name = CircleEndpoints.str(tab, "name");
                list.add(Envelopes.obj("tag_id", CircleEndpoints.str(tab, "tag_id"), "name", name,
                        "member_count", String.valueOf(tabMembers(s, u.uid, name).size())));
            }
            return Envelopes.ok(list);
        });
        b.route("POST", "/friendTab/addTab", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            String name = c.param("name", "").trim();
            if (name.isEmpty()) return Envelopes.fail(40001, "请输入标签名");
            if (byId(s.list(u.uid, "tabs"), "name", name) != null) return Envelopes.fail(40002, "标签已存在");
            s.list(u.uid, "tabs").add(Envelopes.obj("tag_id", String.valueOf(s.nextId()), "name", name));
            return Envelopes.ok("添加成功");
        });
        b.route("POST", "/friendTab/editTab", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonObject tab = byId(s.list(u.uid, "tabs"), "tag_id", c.param("id", ""));
            String name = c.param("name", "").trim();
            if (tab == null) return Envelopes.fail(40004, "标签不存在");
            if (name.isEmpty()) return Envelopes.fail(40001, "请输入标签名");
            renameTab(s, u.uid, CircleEndpoints.str(tab, "name"), name);
            tab.addProperty("name", name);
            return Envelopes.ok("修改成功");
        });
        b.route("POST", "/friendTab/deleteTab", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonObject tab = byId(s.list(u.uid, "tabs"), "tag_id", c.param("id", ""));
            if (tab == null) return Envelopes.fail(40004, "标签不存在");
            renameTab(s, u.uid, CircleEndpoints.str(tab, "name"), null);
            s.list(u.uid, "tabs").remove(tab);
            return Envelopes.ok("删除成功");
        });
        b.route("POST", "/friendTab/getUsers", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonObject tab = byId(s.list(u.uid, "tabs"), "tag_id", c.param("id", ""));
            if (tab == null) return Envelopes.fail(40004, "标签不存在");
            JsonArray list = new JsonArray();
            for (JsonObject m : tabMembers(s, u.uid, CircleEndpoints.str(tab, "name"))) list.add(m);
            return Envelopes.ok(list);
        });
        b.route("POST", "/friendTab/setTab", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            String id = c.param("friend_uid", "");
            JsonObject target = "contact".equals(c.param("user_type")) ? byId(s.list(u.uid, "contacts"), "id", id) : friend(s, u.uid, id);
            if (target == null) return Envelopes.fail(40004, "联系人不存在");
            String tabs = c.param("tabs", "");
            for (String name : tabs.split(",")) {
                if (!name.isEmpty() && byId(s.list(u.uid, "tabs"), "name", name) == null) {
                    s.list(u.uid, "tabs").add(Envelopes.obj("tag_id", String.valueOf(s.nextId()), "name", name));
                }
            }
            target.addProperty("tabs", tabs);
            return Envelopes.ok("设置成功");
        });

        // Tags: named groups of friends.
        b.route("GET", "/1.0/friendship/tags/my", c -> {
            String uid = c.user();
            if (uid == null) return Envelopes.error(401, "请先登录");
            JsonArray tags = new JsonArray();
            for (JsonObject tag : s.list(uid, "tags")) tags.add(tagInfo(tag));
            return Envelopes.obj("code", Envelopes.SUCCESS, "tags", tags);
        });
        b.route("POST", "/1.0/friendship/tags", c -> {
            String uid = c.user();
            if (uid == null) return Envelopes.error(401, "请先登录");
            String name = c.param("name", "").trim();
            if (name.isEmpty()) return Envelopes.error(422, "请输入标签名");
            if (byId(s.list(uid, "tags"), "name", name) != null) return Envelopes.error(422, "标签已存在");
            JsonObject tag = Envelopes.obj("tag_id", String.valueOf(s.nextId()), "name", name, "members", new JsonArray());
            s.list(uid, "tags").add(tag);
            return tagInfo(tag);
        });
        b.route("PUT", "/1.0/friendship/tags/{tid}", c -> {
            JsonObject tag = tag(s, c);
            if (tag == null) return Envelopes.error(404, "标签不存在");
            String name = c.param("name", "").trim();
            if (name.isEmpty()) return Envelopes.error(422, "请输入标签名");
            tag.addProperty("name", name);
            return tagInfo(tag);
        });
        b.route("DELETE", "/1.0/friendship/tags/{tid}", c -> {
            JsonObject tag = tag(s, c);
            if (tag == null) return Envelopes.error(404, "标签不存在");
            s.list(c.user(), "tags").remove(tag);
            return Envelopes.obj("code", Envelopes.SUCCESS, "ok", true);
        });
        b.route("GET", "/1.0/friendship/tags/{tid}/members", c -> {
            JsonObject tag = tag(s, c);
            if (tag == null) return Envelopes.error(404, "标签不存在");
            JsonArray records = new JsonArray();
            for (String m : members(tag)) {
                Store.User f = s.usersByUid.get(m);
                JsonObject rel = friend(s, c.user(), m);
                if (f != null) records.add(AccountEndpoints.friendInfo(f, rel == null ? new JsonObject() : rel));
            }
            return Envelopes.obj("code", Envelopes.SUCCESS, "records", records);
        });
        b.route("POST", "/1.0/friendship/tags/{tid}/members", c -> {
            JsonObject tag = tag(s, c);
            if (tag == null) return Envelopes.error(404, "标签不存在");
            List<String> members = members(tag);
            for (String m : c.param("uids", "").split(",")) {
                if (!m.trim().isEmpty() && !members.contains(m.trim())) members.add(m.trim());
            }
            tag.add("members", Envelopes.tree(members));
            return Envelopes.obj("code", Envelopes.SUCCESS, "ok", true);
        });
        b.route("DELETE", "/1.0/friendship/tags/{tid}/members/{uid}", c -> {
            JsonObject tag = tag(s, c);
            if (tag == null) return Envelopes.error(404, "标签不存在");
            List<String> members = members(tag);
            members.remove(c.param("uid"));
            tag.add("members", Envelopes.tree(members));
            return Envelopes.obj("code", Envelopes.SUCCESS, "ok", true);
        });
        b.route("GET", "/1.0/friendship/users/{uid}/tags", c -> {
            String uid = c.user();
            if (uid == null) return Envelopes.error(401, "请先登录");
            JsonArray tags = new JsonArray();
            for (JsonObject tag : s.list(uid, "tags")) {
                if (members(tag).contains(c.param("uid"))) tags.add(tagInfo(tag));
            }
            return Envelopes.obj("code", Envelopes.SUCCESS, "tags", tags);
        });
        b.route("PUT", "/1.0/friendship/users/{uid}/tags", c -> {
            String uid = c.user();
            if (uid == null) return Envelopes.error(401, "请先登录");
            String member = c.param("uid");
            List<String> chosen = Arrays.asList(c.param("tags", "").split(","));
            for (JsonObject tag : s.list(uid, "tags")) {
                List<String> members = members(tag);
                members.remove(member);
                if (chosen.contains(CircleEndpoints.str(tag, "tag_id"))) members.add(member);
                tag.add("members", Envelopes.tree(members));
            }
            return Envelopes.obj("code", Envelopes.SUCCESS, "ok", true);
        });
        // The contact finder: users by industry and region, a page of 20 at a time.
        b.route("POST", "/friend/industry", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            String industry = c.param("industry_id", "");
            String province = c.param("province", "");
            String city = c.param("city", "");
            List<Store.User> found = new ArrayList<>();
            for (Store.User o : s.usersByUid.values()) {
                if (o == u || o.realname.isEmpty()) continue;
                if (!industry.isEmpty() && !"-1".equals(industry) && !industry.equals(o.industry)) continue;
                if (!province.isEmpty() && !province.equals(o.props.getOrDefault("province", ""))) continue;
                if (!city.isEmpty() && !city.equals(o.props.getOrDefault("city", ""))) continue;
                found.add(o);
            }
            int page = Math.max(1, c.intParam("page", 1));
            JsonArray list = new JsonArray();
            for (Store.User o : found.subList(Math.min(found.size(), (page - 1) * 20), Math.min(found.size(), page * 20))) {
                JsonObject r = card(o);
                r.addProperty("uid", o.uid);
                r.addProperty("is_friend", relation(s, u, o));
                list.add(r);
            }
            return Envelopes.ok(list);
        });

        // Legacy circle ("group") management, on the circles CircleEndpoints keeps.
        b.route("POST", "/group/members", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            String gid = c.param("gid", "");
            if (CircleEndpoints.forum(s, gid) == null) return Envelopes.fail(40004, "圈子不存在");
            JsonArray list = new JsonArray();
            for (JsonObject m : CircleEndpoints.members(s, gid, 1)) {
                Store.User f = s.usersByUid.get(CircleEndpoints.str(m, "uid"));
                if (f == null) continue;
                JsonObject o = card(f);
                o.addProperty("uid", f.uid);
                o.addProperty("type", m.get("type").getAsInt());
                o.addProperty("is_friend", f == u ? "0" : relation(s, u, f));
                list.add(o);
            }
            return Envelopes.ok(list);
        });
        b.route("POST", "/group/apply", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            JsonObject f = CircleEndpoints.forum(s, c.param("gid", ""));
            if (f == null) return Envelopes.fail(40004, "圈子不存在");
            if (CircleEndpoints.memberType(s, c.param("gid"), u.uid) >= 0) return Envelopes.fail(40002, "已申请或已在圈子中");
            int type = "1".equals(CircleEndpoints.str(f, "verify_type")) ? 0 : 1;
            s.list("forum_members/" + c.param("gid")).add(Envelopes.obj("uid", u.uid, "type", type, "created_at", CircleEndpoints.now()));
            return Envelopes.ok(type == 0 ? "申请已发送" : "已加入");
        });
        b.route("POST", "/group/disband", c -> {
            String gid = c.param("gid", "");
            if (CircleEndpoints.memberType(s, gid, c.user()) != 3) return Envelopes.fail(40300, "只有圈主可以解散圈子");
            s.list("forums").removeIf(f -> gid.equals(CircleEndpoints.str(f, "id")));
            s.list("forum_members/" + gid).clear();
            return Envelopes.ok("已解散");
        });
        b.route("POST", "/group/setInfo", c -> {
            JsonObject f = CircleEndpoints.forum(s, c.param("gid", ""));
            if (f == null) return Envelopes.fail(40004, "圈子不存在");
            if (CircleEndpoints.memberType(s, c.param("gid"), c.user()) < 2) return Envelopes.fail(40300, "没有权限");
            String field = c.param("field", "");
            if (!Arrays.asList("name", "info", "pic", "verify_type", "category_id").contains(field)) return Envelopes.fail(40001, "不能修改该项");
            if ("name".equals(field) && c.param("value", "").trim().isEmpty()) return Envelopes.fail(40001, "圈子名称不能为空");
            f.addProperty(field, c.param("value", "").trim());
            return Envelopes.ok("修改成功");
        });
        b.route("POST", "/group/tickMember", c -> {
            String gid = c.param("gid", "");
            int mine = CircleEndpoints.memberType(s, gid, c.user());
            List<String> uids = Arrays.asList(c.param("uid", "").split(","));
            if (mine < 2) return Envelopes.fail(40300, "没有权限");
            s.list("forum_members/" + gid).removeIf(m -> uids.contains(CircleEndpoints.str(m, "uid")) && m.get("type").getAsInt() < mine);
            return Envelopes.ok("已移除");
        });
        Endpoint setAdmin = c -> {
            String gid = c.param("gid", "");
            if (CircleEndpoints.memberType(s, gid, c.user()) != 3) return Envelopes.fail(40300, "只有圈主可以设置管理员");
            boolean set = c.path().endsWith("/setAdmin");
            List<String> uids = Arrays.asList(c.param("uid", "").split(","));
            for (JsonObject m : CircleEndpoints.members(s, gid, 1)) {
                if (uids.contains(CircleEndpoints.str(m, "uid")) && m.get("type").getAsInt() != 3) m.addProperty("type", set ? 2 : 1);
            }
            return Envelopes.ok("设置成功");
        };
        b.route("POST", "/group/setAdmin", setAdmin);
        b.route("POST", "/group/unsetAdmin", setAdmin);
        b.route("PUT", "/1.0/forums/{fid}/owner/transfer", c -> {
            String fid = c.param("fid");
            JsonObject f = CircleEndpoints.forum(s, fid);
            if (f == null) return Envelopes.error(404, "圈子不存在");
            if (CircleEndpoints.memberType(s, fid, c.user()) != 3) return Envelopes.error(403, "只有圈主可以转让圈子");
            JsonObject next = CircleEndpoints.member(s, fid, c.param("new_uid", ""));
            if (next == null || next.get("type").getAsInt() < 1) return Envelopes.error(422, "新圈主不在圈子中");
            CircleEndpoints.member(s, fid, c.user()).addProperty("type", 1);
            next.addProperty("type", 3);
            f.addProperty("uid", c.param("new_uid"));
            return Envelopes.obj("ok", true);
        });
        b.route("PUT", "/1.0/forums/{fid}/categories", c -> {
            JsonObject f = CircleEndpoints.forum(s, c.param("fid"));
            if (f == null) return Envelopes.error(404, "圈子不存在");
            if (CircleEndpoints.memberType(s, c.param("fid"), c.user()) < 2) return Envelopes.error(403, "没有权限");
            f.addProperty("category_id", c.param("cids", ""));
            return Envelopes.obj("ok", true);
        });
    }

    /** The relation record of uid's friend fuid, or null. */
    static JsonObject friend(Store s, String uid, String fuid) {
        return uid == null ? null : byId(s.list(uid, "friends"), "friend_uid", fuid);
    }

    /** What o is to u, as the member and finder lists read is_friend: "1" a friend, "2" a colleague, "0" neither. */
    static String relation(Store s, Store.User u, Store.User o) {
        return friend(s, u.uid, o.uid) != null ? "1" : !"0".equals(u.cid) && u.cid.equals(o.cid) ? "2" : "0";
    }

    /** A friend request from u to f, replacing an earlier pending one. */
    static void apply(Store s, Store.User u, Store.User f, String msg) {
        s.list(f.uid, "friend_requests").removeIf(r -> u.uid.equals(CircleEndpoints.str(r, "friend_uid")));
        s.list(f.uid, "friend_requests").add(0, Envelopes.obj("id", String.valueOf(s.nextId()), "friend_uid", u.uid,
                "msg", msg, "status", 0, "updated_at", CircleEndpoints.now()));
        if (byId(s.list(u.uid, "friend_applying"), "uid", f.uid) == null) s.list(u.uid, "friend_applying").add(Envelopes.obj("uid", f.uid));
        if (byId(s.list(f.uid, "friend_apply_for_me"), "uid", u.uid) == null) s.list(f.uid, "friend_apply_for_me").add(Envelopes.obj("uid", u.uid));
    }

    private static JsonObject request(Store s, String uid, String id) {
        return byId(s.list(uid, "friend_requests"), "id", id);
    }

    /** The public card fields of a user, as the contact lists read them. */
    static JsonObject card(Store.User f) {
        return Envelopes.obj("realname", f.realname, "position", f.position, "company", f.company, "avatar", f.avatar,
                "supply_type", f.props.getOrDefault("supply_type", 0), "card_verify", f.props.getOrDefault("card_verify", "0"));
    }

    static JsonObject byId(List<JsonObject> records, String key, String value) {
        for (JsonObject r : records) {
            if (CircleEndpoints.str(r, key).equals(value)) return r;
        }
        return null;
    }

    private static void fillCard(JsonObject card, Call c) {
        for (String key : new String[]{"realname", "mobile", "company", "position", "region", "address", "tabs"}) {
            card.addProperty(key, c.param(key, CircleEndpoints.str(card, key)));
        }
    }

    /** The friends and paper cards that carry this label. */
    private static List<JsonObject> tabMembers(Store s, String uid, String name) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject r : s.list(uid, "friends")) {
            Store.User f = s.usersByUid.get(CircleEndpoints.str(r, "friend_uid"));
            if (f != null && hasTab(r, name)) {
                JsonObject m = card(f);
                m.addProperty("type", "friend");
                m.addProperty("fid", f.uid);
                members.add(m);
            }
        }
        for (JsonObject card : s.list(uid, "contacts")) {
            if (hasTab(card, name)) {
                members.add(Envelopes.obj("type", "contact", "fid", CircleEndpoints.str(card, "id"), "realname", CircleEndpoints.str(card, "realname"),
                        "position", CircleEndpoints.str(card, "position"), "company", CircleEndpoints.str(card, "company"), "avatar", ""));
            }
        }
        return members;
    }

    private static boolean hasTab(JsonObject record, String name) {
        return Arrays.asList(CircleEndpoints.str(record, "tabs").split(",")).contains(name);
    }

    /** Renames a label on every friend and card that has it, or takes it off when newName is null. */
    private static void renameTab(Store s, String uid, String oldName, String newName) {
        List<JsonObject> records = new ArrayList<>(s.list(uid, "friends"));
        records.addAll(s.list(uid, "contacts"));
        for (JsonObject r : records) {
            if (!hasTab(r, oldName)) continue;
            List<String> tabs = new ArrayList<>(Arrays.asList(CircleEndpoints.str(r, "tabs").split(",")));
            int i = tabs.indexOf(oldName);
            if (newName == null) tabs.remove(i);
            else tabs.set(i, newName);
            r.addProperty("tabs", String.join(",", tabs));
        }
    }

    private static JsonObject tag(Store s, Call c) {
        String uid = c.user();
        return uid == null ? null : byId(s.list(uid, "tags"), "tag_id", c.param("tid", c.param("id", "")));
    }

    private static List<String> members(JsonObject tag) {
        List<String> members = new ArrayList<>();
        tag.getAsJsonArray("members").forEach(e -> members.add(e.getAsString()));
        return members;
    }

    /** A tag as the tag screens read it (protocol/model/MyLableInfo), also nested as "tag" for an add or edit. */
    private static JsonObject tagInfo(JsonObject tag) {
        String id = CircleEndpoints.str(tag, "tag_id");
        return Envelopes.obj("tag_id", id, "name", CircleEndpoints.str(tag, "name"),
                "member_count", String.valueOf(tag.getAsJsonArray("members").size()), "tag", Envelopes.obj("tag_id", id));
    }

    static String firstLetter(String name) {
        char ch = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return ch >= 'A' && ch <= 'Z' ? String.valueOf(ch) : "#";
    }
}

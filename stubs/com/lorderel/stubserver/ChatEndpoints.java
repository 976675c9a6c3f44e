// Stand-in backend (the app's own servers can't be had here): group chats and the phone-contact friend status, as
// the chat screens call them. A group chat's IM group lives in the in-process IM stand-in (com.hyphenate.chat), which
// this server drives the way the app server drives its IM provider's server API.
package com.lorderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records: a group chat {group_id, name, description, owner (uid), members [uid], top [uid], ignore [uid]} in the bag
 * "chat_groups"; per user "friend_invites" {phone, note, updated_at} for phone numbers invited through
 * /1.0/friendship/add_friend.
 */
public final class ChatEndpoints {

    private ChatEndpoints() {
    }

    static void register(StubBackend b) {
        Store s = b.store;
        // read per call: the store forgets its bags between tests
        java.util.function.Supplier<Map<String, JsonObject>> groups = () -> s.bag("chat_groups", ConcurrentHashMap::new);
        b.route("POST", "/1.0/chat/groups", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.error(401, "请先登录");
            List<String> members = new ArrayList<>();
            members.add(u.uid);
            for (String uid : c.param("uids", "").split(",")) {
                if (s.usersByUid.containsKey(uid.trim()) && !members.contains(uid.trim())) members.add(uid.trim());
            }
            if (members.size() < 2) return Envelopes.error(422, "请选择群成员");
            List<String> names = new ArrayList<>();
            for (String uid : members) names.add(s.usersByUid.get(uid).realname);
            String name = String.join("、", names);
            Object imGroup = im("createGroup", new Class<?>[]{String.class, String.class, String.class, String[].class, int.class},
                    hx(u.uid), name, "", hx(members).toArray(new String[0]), 200);
            String groupId = (String) imGroup.getClass().getMethod("getGroupId").invoke(imGroup);
            JsonObject group = Envelopes.obj("group_id", groupId, "name", name, "description", "", "owner", u.uid,
                    "members", members, "top", new JsonArray(), "ignore", new JsonArray());
            groups.get().put(groupId, group);
            return response(s, group, u.uid);
        });
        b.route("GET", "/1.0/chat/groups/my", c -> {
            String uid = c.user();
            if (uid == null) return Envelopes.error(401, "请先登录");
            String keyword = c.param("keyword", "");
            JsonArray list = new JsonArray();
            for (JsonObject group : groups.get().values()) {
                if (list(group, "members").contains(uid) && CircleEndpoints.str(group, "name").contains(keyword)) {
                    list.add(entity(s, group, uid));
                }
            }
            return list;
        });
        b.route("GET", "/1.0/chat/groups/{group_id}", c -> {
            String uid = c.user();
            if (uid == null) return Envelopes.error(401, "请先登录");
            JsonObject group = groups.get().get(c.param("group_id"));
            if (group == null || !list(group, "members").contains(uid)) return Envelopes.error(404, "该群聊已解散或你已不在群中");
            return response(s, group, uid);
        });
        b.route("PUT", "/1.0/chat/groups/{group_id}", c -> {
            String uid = c.user();
            if (uid == null) return Envelopes.error(401, "请先登录");
            JsonObject group = groups.get().get(c.param("group_id"));
            if (group == null || !list(group, "members").contains(uid)) return Envelopes.error(404, "该群聊已解散或你已不在群中");
            boolean owner = uid.equals(CircleEndpoints.str(group, "owner"));
            for (String field : new String[]{"name", "description"}) {
                String value = c.param(field);
                if (value == null) continue;
                if (!owner) return Envelopes.error(403, "只有群主可以修改");
                if ("name".equals(field) && value.trim().isEmpty()) return Envelopes.error(422, "群名称不能为空");
                group.addProperty(field, value.trim());
            }
            for (String field : new String[]{"top", "ignore"}) {
                String value = c.param(field);
                if (value == null) continue;
                List<String> uids = list(group, field);
                uids.remove(uid);
                if ("1".equals(value)) uids.add(uid);
                group.add(field, Envelopes.tree(uids));
            }
            return Envelopes.obj("ok", true);
        });
        b.route("DELETE", "/1.0/chat/groups/{group_id}", c -> {
            String uid = c.user();
            JsonObject group = groups.get().get(c.param("group_id"));
            if (group == null) return Envelopes.error(404, "该群聊已解散");
            if (!CircleEndpoints.str(group, "owner").equals(uid)) return Envelopes.error(403, "只有群主可以解散群聊");
            groups.get().remove(c.param("group_id"));
            im("destroyGroup", new Class<?>[]{String.class}, c.param("group_id"));
            return Envelopes.obj("ok", true);
        });
        b.route("DELETE", "/1.0/chat/groups/my/{group_id}", c -> {
            String uid = c.user();
            JsonObject group = groups.get().get(c.param("group_id"));
            if (group == null || uid == null || !list(group, "members").contains(uid)) return Envelopes.error(404, "你已不在群中");
            if (uid.equals(CircleEndpoints.str(group, "owner"))) return Envelopes.error(403, "群主不能退出群聊,请先转让群主");
            removeMembers(group, Arrays.asList(uid));
            return Envelopes.obj("ok", true);
        });
        b.route("POST", "/1.0/chat/groups/{group_id}/users", c -> {
            String uid = c.user();
            JsonObject group = groups.get().get(c.param("group_id"));
            if (group == null || uid == null || !list(group, "members").contains(uid)) return Envelopes.error(404, "你已不在群中");
            List<String> members = list(group, "members");
            List<String> added = new ArrayList<>();
            for (String m : c.param("uids", "").split(",")) {
                if (s.usersByUid.containsKey(m.trim()) && !members.contains(m.trim())) added.add(m.trim());
            }
            if (added.isEmpty()) return Envelopes.error(422, "请选择群成员");
            im("addMembers", new Class<?>[]{String.class, String[].class}, c.param("group_id"), hx(added).toArray(new String[0]));
            members.addAll(added);
            group.add("members", Envelopes.tree(members));
            return Envelopes.obj("ok", true);
        });
        b.route("DELETE", "/1.0/chat/groups/{group_id}/users", c -> {
            JsonObject group = groups.get().get(c.param("group_id"));
            if (group == null) return Envelopes.error(404, "该群聊已解散");
            if (!CircleEndpoints.str(group, "owner").equals(c.user())) return Envelopes.error(403, "只有群主可以删除成员");
            List<String> removed = new ArrayList<>(Arrays.asList(c.param("uids", "").split(",")));
            removed.remove(c.user());
            removeMembers(group, removed);
            return Envelopes.obj("ok", true);
        });
        b.route("PUT", "/1.0/chat/groups/{group_id}/change_owner", c -> {
            JsonObject group = groups.get().get(c.param("group_id"));
            if (group == null) return Envelopes.error(404, "该群聊已解散");
            if (!CircleEndpoints.str(group, "owner").equals(c.user())) return Envelopes.error(403, "只有群主可以转让群主");
            String newOwner = c.param("new_owner", "");
            if (!list(group, "members").contains(newOwner)) return Envelopes.error(422, "新群主不在群中");
            group.addProperty("owner", newOwner);
            return Envelopes.obj("ok", true);
        });

        // Phone contacts: the friend status of each number, and friend requests sent to a number.
        b.route("GET", "/1.0/friendship/status", c -> {
            String uid = c.user();
            if (uid == null) return Envelopes.error(401, "请先登录");
            JsonArray statuses = new JsonArray();
            for (String phone : c.param("all_phone", "").split(",")) {
                Store.User f = s.usersByPhone.get(phone.trim());
                JsonObject invite = ContactsEndpoints.byId(s.list(uid, "friend_invites"), "phone", phone.trim());
                String note;
                String updated = invite == null ? "" : CircleEndpoints.str(invite, "updated_at");
                if (f != null && ContactsEndpoints.friend(s, uid, f.uid) != null) note = "3";
                else if (f != null && ContactsEndpoints.byId(s.list(uid, "friend_applying"), "uid", f.uid) != null) note = "2";
                else if (invite != null) note = CircleEndpoints.str(invite, "note");
                else continue;
                statuses.add(Envelopes.obj("phone", phone.trim(), "note", note, "updated_at", updated));
            }
            return Envelopes.obj("statuses", statuses);
        });
        b.route("POST", "/1.0/friendship/add_friend", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.error(401, "请先登录");
            String phone = c.param("phone", "").trim();
            if (phone.isEmpty()) return Envelopes.error(422, "手机号不能为空");
            Store.User f = s.usersByPhone.get(phone);
            if (f == u) return Envelopes.error(422, "不能添加自己为好友");
            if (f != null && ContactsEndpoints.friend(s, u.uid, f.uid) != null) return Envelopes.error(422, "你们已经是好友了");
            if (f != null) ContactsEndpoints.apply(s, u, f, "我是" + u.realname);
            s.list(u.uid, "friend_invites").removeIf(r -> phone.equals(CircleEndpoints.str(r, "phone")));
            s.list(u.uid, "friend_invites").add(Envelopes.obj("phone", phone, "note", f != null ? "2" : "1", "updated_at", CircleEndpoints.now()));
            return Envelopes.obj("ok", true);
        });
    }

    /** The group with its members, as the chat screens read it (ChatGroupResponse). */
    private static JsonObject response(Store s, JsonObject group, String uid) {
        JsonArray members = new JsonArray();
        for (String m : list(group, "members")) {
            Store.User f = s.usersByUid.get(m);
            if (f != null) members.add(Envelopes.obj("uid", f.uid, "realname", f.realname, "avatar", f.avatar));
        }
        return Envelopes.obj("chat_group", entity(s, group, uid), "chat_group_members", members);
    }

    /** The group as one user sees it (ChatGroupEntity). */
    private static JsonObject entity(Store s, JsonObject group, String uid) {
        List<String> avatars = new ArrayList<>();
        for (String m : list(group, "members")) {
            Store.User f = s.usersByUid.get(m);
            if (f != null) avatars.add(f.avatar);
        }
        return Envelopes.obj("group_id", CircleEndpoints.str(group, "group_id"), "name", CircleEndpoints.str(group, "name"),
                "description", CircleEndpoints.str(group, "description"), "avatar_arr", avatars,
                "main_master", uid.equals(CircleEndpoints.str(group, "owner")) ? 1 : 0,
                "top", list(group, "top").contains(uid) ? 1 : 0, "ignore", list(group, "ignore").contains(uid) ? 1 : 0);
    }

    private static void removeMembers(JsonObject group, List<String> uids) throws Exception {
        List<String> members = list(group, "members");
        for (String m : uids) {
            if (members.remove(m.trim())) {
                im("removeMember", new Class<?>[]{String.class, String.class}, CircleEndpoints.str(group, "group_id"), hx(m.trim()));
            }
        }
        group.add("members", Envelopes.tree(members));
    }

    private static List<String> list(JsonObject group, String key) {
        List<String> values = new ArrayList<>();
        group.getAsJsonArray(key).forEach(e -> values.add(e.getAsString()));
        return values;
    }

    /** The IM user name of an app user. */
    private static String hx(String uid) {
        return "renmai" + uid;
    }

    private static List<String> hx(List<String> uids) {
        List<String> names = new ArrayList<>();
        for (String uid : uids) names.add(hx(uid));
        return names;
    }

    /** Calls the IM stand-in's server side (com.hyphenate.chat.EMHub), as the app server calls its IM provider. */
    private static Object im(String method, Class<?>[] types, Object... args) throws Exception {
        Method m = Class.forName("com.hyphenate.chat.EMHub").getDeclaredMethod(method, types);
        m.setAccessible(true);
        try {
            return m.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }
}

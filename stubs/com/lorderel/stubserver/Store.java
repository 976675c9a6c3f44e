// Stand-in backend (the app's own servers can't be had here): the in-memory data it keeps per user.
package com.lorderel.stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

public class Store {
    /** One account of the stand-in. */
    public static class User {
        public String uid;
        public String userId;
        public String mobile;
        public String password;
        public String realname = "";
        public String company = "";
        public String position = "";
        public String industry = "";
        public String hxPwd;
        /** Company id; "0" is a private account, above 0 a company (staff) account. */
        public String cid = "0";
        public String gid = "0";
        public String avatar = "";
        /** Whatever else the app sets for this user (by the JSON name it uses). */
        public final Map<String, Object> props = new ConcurrentHashMap<>();
    }

    public final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    public final Map<String, User> usersByUid = new ConcurrentHashMap<>();
    /** The SMS code last "sent" to each phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Session token (SN_API) to uid. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> lists = new ConcurrentHashMap<>();
    private final Map<String, Object> bags = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(10000);

    /** Forgets every user, session and record (ids go on counting, so none is given twice). */
    public void clear() {
        usersByPhone.clear();
        usersByUid.clear();
        smsCodes.clear();
        tokens.clear();
        lists.clear();
        bags.clear();
    }

    /** A fresh id (numbers counting up from 10001). */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /** The account of this phone, made on first use. */
    public User userOf(String phone) {
        return usersByPhone.computeIfAbsent(phone, p -> {
            User u = new User();
            u.uid = String.valueOf(nextId());
            u.userId = u.uid;
            u.mobile = p;
            u.hxPwd = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            usersByUid.put(u.uid, u);
            return u;
        });
    }

    /** A new session token for this user. */
    public String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.uid);
        return token;
    }

    /** A shared list of records of one kind (e.g. "posts"). */
    public List<JsonObject> list(String kind) {
        return lists.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>());
    }

    /** One user's list of records of one kind (e.g. list(uid, "friends")). */
    public List<JsonObject> list(String uid, String kind) {
        return list(uid + "/" + kind);
    }

    /** Any other keyed object, made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T bag(String key, Supplier<T> init) {
        return (T) bags.computeIfAbsent(key, k -> init.get());
    }

    /** Replaces a keyed object (e.g. an answer that a test sets). */
    public void put(String key, Object value) {
        bags.put(key, value);
    }
}

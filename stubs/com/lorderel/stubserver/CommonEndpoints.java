// Stand-in backend (the app's own servers can't be had here): the common screens' calls: inviting friends into a
// circle, a friend's remark name, and the title/image preview of a link.
package com.lorderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Invited friends become members (type 1) of list("forum_members/" + fid); a remark is stored on the caller's
 * "friends" record {friend_uid, remark}; web_info reads the linked page's title and first image.
 */
public final class CommonEndpoints {

    private static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);
    private static final Pattern OG_IMAGE = Pattern.compile("<meta[^>]+property=\"og:image\"[^>]+content=\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG = Pattern.compile("<img[^>]+src=\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);

    private CommonEndpoints() {
    }

    static void register(StubBackend b) {
        Store s = b.store;
        b.route("POST", "/1.0/forums/{fid}/members/batch_invite", c -> {
            String uid = c.user();
            if (uid == null) return Envelopes.error(401, "请先登录");
            JsonObject f = CircleEndpoints.forum(s, c.param("fid"));
            if (f == null) return Envelopes.error(404, "圈子不存在");
            if (CircleEndpoints.memberType(s, c.param("fid"), uid) < 1) return Envelopes.error(403, "你不是该圈子的成员");
            for (String invited : c.param("uids", "").split(",")) {
                invited = invited.trim();
                if (invited.isEmpty() || s.usersByUid.get(invited) == null) continue;
                JsonObject m = CircleEndpoints.member(s, c.param("fid"), invited);
                if (m == null) {
                    s.list("forum_members/" + c.param("fid")).add(Envelopes.obj("uid", invited, "type", 1, "created_at", CircleEndpoints.now()));
                } else if (m.get("type").getAsInt() == 0) {
                    m.addProperty("type", 1);
                }
            }
            return Envelopes.obj("ok", true);
        });
        b.route("POST", "/friend/remark", c -> {
            Store.User u = c.account();
            if (u == null) return Envelopes.expired();
            String fuid = c.param("friend_uid", "");
            JsonArray updated = new JsonArray();
            for (JsonObject r : s.list(u.uid, "friends")) {
                if (fuid.equals(CircleEndpoints.str(r, "friend_uid"))) {
                    r.addProperty("remark", c.param("remark", ""));
                    updated.add(r);
                }
            }
            if (updated.size() == 0) return Envelopes.fail(40004, "对方不是你的好友");
            return Envelopes.ok(updated);
        });
        b.route("GET", "/1.0/statuses/web_info", c -> {
            String link = c.param("url", "");
            String page;
            try {
                page = fetch(link);
            } catch (Exception e) {
                return Envelopes.error(400, "链接无法访问");
            }
            Matcher title = TITLE.matcher(page);
            Matcher image = OG_IMAGE.matcher(page);
            Matcher img = IMG.matcher(page);
            String imageUrl = image.find() ? image.group(1) : img.find() ? img.group(1) : "";
            if (!imageUrl.isEmpty()) imageUrl = new URL(new URL(link), imageUrl).toString();
            JsonObject info = Envelopes.obj("title", title.find() ? title.group(1).trim() : link, "image", imageUrl);
            JsonObject out = new JsonObject();
            out.add("web_info", info);
            return out;
        });
    }

    private static String fetch(String link) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setInstanceFollowRedirects(true);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0 && out.size() < 512 * 1024) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }
}

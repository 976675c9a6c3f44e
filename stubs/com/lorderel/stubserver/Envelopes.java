// Stand-in backend (the app's own servers can't be had here): the answer envelopes the app parses.
package com.lorderel.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Envelopes {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The success code the app compares (as "20000" or 20000). */
    public static final int SUCCESS = 20000;
    /** The app's own code for a session the server no longer knows (tools/HandleResponseCode). */
    public static final int SESSION_EXPIRED = 800013;

    private Envelopes() {
    }

    /** An answer with its own HTTP status. */
    public static final class Reply {
        public final int status;
        public final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Legacy envelope {code:20000, msg, retval}; add further top-level fields to the returned object. */
    public static JsonObject ok(Object retval) {
        JsonObject o = new JsonObject();
        o.addProperty("code", SUCCESS);
        o.addProperty("msg", "success");
        o.add("retval", tree(retval));
        return o;
    }

    /** Legacy envelope refusal {code, msg} (HTTP 200). */
    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** Legacy refusal of a call without a known session token. */
    public static JsonObject expired() {
        return fail(SESSION_EXPIRED, "登录已过期,请重新登录");
    }

    /** REST (/1.0/, /v2/) refusal: the HTTP status with {"error":{"message":...}}. */
    public static Reply error(int httpStatus, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", httpStatus);
        e.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return new Reply(httpStatus, o);
    }

    /** xcx envelope {status, message, data}; status 1 is success. */
    public static JsonObject xcx(int status, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", tree(data));
        return o;
    }

    /** A bare REST object from key/value pairs: obj("ok", true). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), tree(keyValues[i + 1]));
        }
        return o;
    }

    public static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }
}

// Stand-in backend (the app's own servers can't be had here): one request as the endpoints read it.
package com.lorderel.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class Call {
    private final String method;
    private final String path;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, String> form = new LinkedHashMap<>();
    private final Map<String, String> pathParams = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> fileNames = new LinkedHashMap<>();
    private final byte[] body;
    private JsonObject json;
    private final Store store;

    Call(HttpExchange ex, String path, Store store) throws IOException {
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = path;
        this.store = store;
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = header("Content-Type") == null ? "" : header("Content-Type").toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parseMultipart(header("Content-Type"));
        } else if (text.startsWith("{")) {
            try {
                JsonElement e = new JsonParser().parse(text);
                json = e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException notJson) {
                json = null;
            }
        } else if (type.startsWith("application/x-www-form-urlencoded") || text.contains("=")) {
            parseUrlEncoded(text, form);
        }
    }

    public String method() {
        return method;
    }

    /** The path, with repeated slashes folded into one. */
    public String path() {
        return path;
    }

    /** A path variable of the route ({name}), a form, multipart or query field, or a top-level JSON body field. */
    public String param(String name) {
        if (pathParams.containsKey(name)) return pathParams.get(name);
        if (form.containsKey(name)) return form.get(name);
        if (query.containsKey(name)) return query.get(name);
        if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement e = json.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    /** param(name), or the default when absent or empty. */
    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The JSON object body, or null. */
    public JsonObject json() {
        return json;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** Uploaded files by multipart field name. */
    public Map<String, byte[]> files() {
        return files;
    }

    public String fileName(String field) {
        return fileNames.get(field);
    }

    /** http://host:port as the app called it, for URLs the answers point back at. */
    public String origin() {
        return "http://" + header("Host");
    }

    public byte[] body() {
        return body;
    }

    /** The session token, from whichever of the app's shapes carries it. */
    public String token() {
        String[] candidates = {header("Auth-Basic-Token"), header("SN_API"), param("SN_API"),
                param("Auth-Basic-Token"), param("token"), cookie("Authorization")};
        for (String t : candidates) {
            if (t != null && !t.isEmpty() && store.tokens.containsKey(t)) return t;
        }
        return null;
    }

    /** The signed-in uid of this call's token, or null. */
    public String user() {
        String t = token();
        return t == null ? null : store.tokens.get(t);
    }

    /** The signed-in user of this call, or null. */
    public Store.User account() {
        String uid = user();
        return uid == null ? null : store.usersByUid.get(uid);
    }

    private String cookie(String name) {
        String c = header("Cookie");
        if (c == null) return null;
        for (String part : c.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return null;
    }

    void setPathParam(String name, String value) {
        pathParams.put(name, value);
    }

    static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            String k = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            into.putIfAbsent(k, kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private void parseMultipart(String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.put(name, content);
                    fileNames.put(name, fileName);
                } else {
                    form.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String attr) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String part : line.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equalsIgnoreCase(attr)) return kv[1].replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

}

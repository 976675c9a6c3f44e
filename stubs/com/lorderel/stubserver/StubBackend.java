// Stand-in backend (the app's own servers can't be had here): one HTTP server on 127.0.0.1 that serves every base URL
// of the app; the app points its base URLs at it through the system property contactsapp.backend (BackendUrl).
package com.lorderel.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class StubBackend {
    public static final String PROPERTY = "contactsapp.backend";

    public final Store store = new Store();
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    /** The last request of each path, as it was received (query, headers, body). */
    public final Map<String, Call> lastCalls = new java.util.concurrent.ConcurrentHashMap<>();
    private HttpServer server;
    /** While set, calls wait until it opens (the test host holds answers back until a started screen has drawn its first frame). */
    public volatile java.util.concurrent.CountDownLatch gate;

    private static final class Route {
        final String method;
        final String[] segments;
        final Map<String, String> query;
        final Endpoint endpoint;
        final boolean variable;

        Route(String method, String path, Endpoint endpoint) {
            this.method = method.toUpperCase();
            int q = path.indexOf('?');
            this.segments = normalize(q < 0 ? path : path.substring(0, q)).split("/");
            this.query = new java.util.LinkedHashMap<>();
            if (q >= 0) Call.parseUrlEncoded(path.substring(q + 1), query);
            this.endpoint = endpoint;
            this.variable = path.contains("{");
        }

        boolean matches(Call c, String[] path) {
            if (!method.equals("*") && !method.equals(c.method())) return false;
            if (path.length != segments.length) return false;
            for (int i = 0; i < path.length; i++) {
                boolean variable = segments[i].startsWith("{") && segments[i].endsWith("}");
                if (!variable && !segments[i].equals(path[i])) return false;
            }
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (!e.getValue().equals(c.param(e.getKey()))) return false;
            }
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    c.setPathParam(segments[i].substring(1, segments[i].length() - 1), path[i]);
                }
            }
            return true;
        }
    }

    /** Starts a backend with every part's endpoints on a free port of 127.0.0.1 and points the app at it. */
    public static StubBackend start() throws IOException {
        StubBackend b = new StubBackend();
        b.registerParts();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        b.server.createContext("/", b::serve);
        b.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        b.server.start();
        System.setProperty(PROPERTY, b.url());
        return b;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
        System.clearProperty(PROPERTY);
    }

    /** http://127.0.0.1:PORT */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Adds a handler; path may hold {name} segments and a ?key=value query that must match (e.g. appapi.php?c=x&a=y). */
    public void route(String method, String path, Endpoint e) {
        routes.add(new Route(method, path, e));
    }

    /** Each part's endpoints (one line a part). */
    void registerParts() {
        AccountEndpoints.register(this);
        BaikeEndpoints.register(this);
        ChatEndpoints.register(this);
        CircleEndpoints.register(this);
        ContactsEndpoints.register(this);
        CommonEndpoints.register(this);
        DynamicEndpoints.register(this);
        MarketEndpoints.register(this);
        BusinessEndpoints.register(this);
        MineEndpoints.register(this);
        SearchEndpoints.register(this);
        WorkEndpoints.register(this);
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.startsWith("/") ? p : "/" + p;
    }

    private void serve(HttpExchange ex) throws IOException {
        java.util.concurrent.CountDownLatch held = gate;
        if (held != null) {
            try {
                held.await(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        int status = 200;
        Object body;
        try {
            java.net.URI u = ex.getRequestURI(); // "//1.0/x" parses as authority "1.0" and path "/x"
            String path = normalize(u.getScheme() == null && u.getAuthority() != null
                    ? "/" + u.getAuthority() + u.getPath() : u.getPath());
            Call c = new Call(ex, path, store);
            lastCalls.put(path, c);
            String[] segments = path.split("/");
            Route hit = null;
            for (int pass = 0; pass < 2 && hit == null; pass++) { // routes without {variables} first
                for (Route r : routes) {
                    if (r.variable == (pass == 1) && r.matches(c, segments)) {
                        hit = r;
                        break;
                    }
                }
            }
            if (hit == null) {
                System.err.println("stub-backend: no endpoint for " + c.method() + " " + path);
                Envelopes.Reply r = Envelopes.error(404, "no endpoint for " + c.method() + " " + path);
                status = r.status;
                body = r.body;
            } else {
                body = hit.endpoint.handle(c);
                if (body instanceof Envelopes.Reply) {
                    status = ((Envelopes.Reply) body).status;
                    body = ((Envelopes.Reply) body).body;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Envelopes.Reply r = Envelopes.error(500, String.valueOf(e));
            status = r.status;
            body = r.body;
        }
        String text = body instanceof String ? (String) body : Envelopes.GSON.toJson(Envelopes.tree(body));
        byte[] bytes = body instanceof byte[] ? (byte[]) body : text.getBytes(StandardCharsets.UTF_8); // a file as is
        ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream"
                : text.startsWith("<html") ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

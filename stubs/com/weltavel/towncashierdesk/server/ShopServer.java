// Stand-in for the shop's server (it can't be had here): an HTTP server on loopback that keeps one shop's data in memory.
package com.weltavel.towncashierdesk.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers the app's two kinds of calls: Retrofit posts under /dish/ (keyed by their path, e.g.
 * "/dish/login") and OkGo posts to index.php?s=... (keyed by the s value, e.g.
 * "/addon/WeltavelApiManage/User/newLogin"). Every answer is the app's envelope
 * {"code":..,"info":..,"data":..}: code 1 is success, 0 a refusal with its info, -5 "log in again".
 *
 * Endpoints live in one table. Each area adds its own in a class of this package named
 * &lt;Area&gt;Endpoints with a static install(ShopServer) that calls {@link #register};
 * start() installs each of them.
 *
 * Alone: java -cp target/classes:target/test-classes:&lt;gson jar&gt; com.weltavel.towncashierdesk.server.ShopServer [port] [data.json]
 */
public class ShopServer {
    /** The seed: one store, its account, categories, dishes and orders. */
    public static final String SEED = "/shop-server/shop.json";

    /** One endpoint: reads the call, changes or reads the data, returns the answer (a JsonElement, or byte[] for a file). */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** What an endpoint gets: the form and query fields, uploaded files, and the signed-in account. */
    public static final class Call {
        public final ShopServer server;
        public final String route;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        public final String token;
        /** The account of the token, or null when the call carries none that the server gave. */
        public final JsonObject account;

        Call(ShopServer server, String route, Map<String, String> params, Map<String, byte[]> files, String token) {
            this.server = server;
            this.route = route;
            this.params = params;
            this.files = files;
            this.token = token;
            this.account = token == null ? null : server.sessions.get(token);
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private static final class Route {
        final boolean needsLogin;
        final Endpoint endpoint;

        Route(boolean needsLogin, Endpoint endpoint) {
            this.needsLogin = needsLogin;
            this.endpoint = endpoint;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    /** token -> account */
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** The shop's data, changed in place by the endpoints (under the server's lock). */
    public final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    private final JsonObject seed;
    private static ShopServer shared;

    public ShopServer(JsonObject data) {
        this.data = data;
        this.seed = data.deepCopy();
    }

    /**
     * The tests' server: started on a free port at the first call, with shop.baseUrl set to it
     * (utils.Constant fixes its URLs when it loads); every call restores the seed data.
     */
    public static synchronized ShopServer shared() throws IOException {
        if (shared == null) {
            shared = fromSeed().start(0);
        }
        // set on every call: a server of another test sandbox (or the launcher's) may have set it since
        System.setProperty("shop.baseUrl", shared.baseUrl());
        shared.reset();
        return shared;
    }

    /** Back to the data the server started with; every session ends. */
    public synchronized void reset() {
        for (String key : new ArrayList<>(data.keySet())) data.remove(key);
        for (Map.Entry<String, JsonElement> entry : seed.deepCopy().entrySet()) data.add(entry.getKey(), entry.getValue());
        sessions.clear();
    }

    /** A server over the seed data file on the class path. */
    public static ShopServer fromSeed() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream(SEED);
        if (in == null) throw new IOException(SEED + " is not on the class path");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new ShopServer(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** Routes a key ("/dish/login" or an index.php s value) to an endpoint; needsLogin answers -5 without a valid token. */
    public synchronized void register(String route, boolean needsLogin, Endpoint endpoint) {
        routes.put(route, new Route(needsLogin, endpoint));
    }

    /** Installs the endpoints and listens on 127.0.0.1 (port 0 takes a free one). */
    public ShopServer start(int port) throws IOException {
        SignInEndpoints.install(this);
        AccountEndpoints.install(this);
        OrdersEndpoints.install(this);
        GoodsEndpoints.install(this);
        PromotionsEndpoints.install(this);
        VerificationEndpoints.install(this);
        MoneyEndpoints.install(this);
        StoreEndpoints.install(this);
        PrintingEndpoints.install(this);
        OlderEndpoints.install(this);
        PushEndpoints.install(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The address to put in the system property shop.baseUrl, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---- the data -------------------------------------------------------------------------

    public JsonObject account() {
        return data.getAsJsonObject("account");
    }

    public JsonObject store() {
        return data.getAsJsonObject("store");
    }

    /** A list of the data by name: "categories", "dishes", "orders", ... (created empty when absent). */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The item of a list whose "id" is the given one, or null. */
    public synchronized JsonObject find(String list, String id) {
        for (JsonElement item : list(list)) {
            if (item.getAsJsonObject().has("id") && item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** One more than the largest numeric id of the list. */
    public synchronized int nextId(String list) {
        int max = 0;
        for (JsonElement item : list(list)) {
            try {
                max = Math.max(max, Integer.parseInt(item.getAsJsonObject().get("id").getAsString()));
            } catch (RuntimeException notNumeric) {
                // skip
            }
        }
        return max + 1;
    }

    /** Starts a session for the account and returns its token. */
    public synchronized String signIn(JsonObject account) {
        String token = randomHex(16);
        sessions.put(token, account);
        return token;
    }

    /** The account signed in under the token, or null. */
    public synchronized JsonObject accountOf(String token) {
        return sessions.get(token);
    }

    public synchronized void signOut(String token) {
        if (token != null) sessions.remove(token);
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    public int randomInt(int bound) {
        return random.nextInt(bound);
    }

    // ---- answers --------------------------------------------------------------------------

    public static JsonObject reply(int code, String info, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("info", info);
        if (data != null) answer.add("data", data);
        return answer;
    }

    public static JsonObject ok(JsonElement data) {
        return reply(1, "成功", data);
    }

    public static JsonObject fail(String info) {
        return reply(0, info, null);
    }

    public static JsonObject relogin() {
        return reply(-5, "登录已失效，请重新登录", null);
    }

    // ---- HTTP -----------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) parseForm(query, params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String path = exchange.getRequestURI().getPath();
            String route = path.endsWith("/index.php") && params.containsKey("s") ? params.remove("s") : path;
            String token = exchange.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) token = params.get("token");

            Object answer;
            synchronized (this) {
                Route target = routes.get(route);
                // a file ("/pictures/3.jpg") without a route of its own goes to its folder's ("/pictures/")
                if (target == null) target = routes.get(route.substring(0, route.lastIndexOf('/') + 1));
                Call call = new Call(this, route, params, files, token == null || token.isEmpty() ? null : token);
                if (target == null) {
                    send(exchange, 404, "application/json", reply(0, "no such endpoint: " + route, null).toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answer = target.needsLogin && call.account == null ? relogin() : target.endpoint.handle(call);
            }
            if (answer instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) answer);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "application/json", reply(0, String.valueOf(e), null).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Splits a multipart body: text parts go to params, parts with a file name to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(headers, "name");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(headers, "filename") != null) {
                files.put(name, bytes);
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int start = headers.indexOf(key);
        if (start < 0) {
            key = ";" + name + "=\"";
            start = headers.indexOf(key);
        }
        if (start < 0) return null;
        int end = headers.indexOf('"', start + key.length());
        return headers.substring(start + key.length(), end);
    }

    /** Starts the server alone: [port] (default 8080) [data file] (default the seed on the class path). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer server = args.length > 1
                ? new ShopServer(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)).getAsJsonObject())
                : fromSeed();
        server.start(port);
        System.out.println("shop server at " + server.baseUrl() + "  (run the app with -Dshop.baseUrl=" + server.baseUrl() + ")");
    }
}

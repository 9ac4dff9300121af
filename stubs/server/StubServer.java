package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend (the api/app/update/h5 hosts that event/HostConfig names).
 * <p>
 * Runs on loopback on a free port. The calls it answers and the replies it starts from are in its
 * data file, stubs/server/store.json; each call there is named by its R.string.api_* key, and the
 * path of that key is read from the app's own api.xml, so the stand-in follows the app's paths.
 * Replies use the envelope the app parses: {"success":true,"data":...} or
 * {"success":false,"error":{"code","message","value"}}.
 * A call that needs a signed-in user and has no known token gets HTTP 401 (the stock trade calls: the code in an HTTP 200 body).
 * <p>
 * Start: {@code StubServer server = StubServer.start(); server.baseUrl()}; or from the repo root:
 * {@code java -cp target/classes:$(cat target/compile-classpath.txt) server.StubServer [port]}.
 */
public final class StubServer {

    public static final String DATA_FILE = "stubs/server/store.json";

    private static final Pattern API_STRING = Pattern.compile("<string name=\"(api_[A-Za-z0-9_]+)\">([^<]*)</string>");
    private static final Pattern VERSION_SEGMENT = Pattern.compile("v\\d+");

    private final HttpServer http;
    private final Store store;
    private final JsonObject seed;
    /** api path (e.g. "/login/common") -> route from the data file, with its key added as "name". */
    private final Map<String, JsonObject> routes = new HashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /** The areas that answer the other "call" kinds, each from its own class (see Area). */
    private final List<Area> areas = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** The repository root, where the data files and the app's shipped files are read. */
    private final File root;

    private StubServer(File root, int port) throws IOException {
        this.root = root;
        seed = new JsonParser().parse(read(new File(root, DATA_FILE))).getAsJsonObject();
        File[] more = new File(root, DATA_FILE).getParentFile().listFiles();
        Arrays.sort(more);
        for (File file : more) {
            if (file.getName().startsWith("store-") && file.getName().endsWith(".json")) {
                merge(new JsonParser().parse(read(file)).getAsJsonObject());
            }
        }
        Map<String, String> apiPaths = new HashMap<>();
        for (JsonElement file : seed.getAsJsonArray("apiStrings")) {
            Matcher m = API_STRING.matcher(read(new File(root, file.getAsString())));
            while (m.find()) {
                apiPaths.put(m.group(1), m.group(2).trim());
            }
        }
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("routes").entrySet()) {
            // A key that starts with "/" is the path itself (calls whose path is written in the
            // app's code, e.g. a Retrofit interface, not in its api strings).
            String path = entry.getKey().startsWith("/") ? entry.getKey() : apiPaths.get(entry.getKey());
            // An api string with format arguments ("/invest/record/detail/%1$s"): the arguments are path parameters.
            path = path == null ? null : path.replaceAll("/[^/]*%.*$", "");
            // a path parameter of an api string ("/redeem/detail/%1$s") follows the route's path
            path = path == null ? null : path.replaceAll("/%[^/]*", "");
            if (path == null) {
                log("no path for " + entry.getKey() + " in the app's api strings; not served");
                continue;
            }
            JsonObject route = entry.getValue().getAsJsonObject();
            route.addProperty("name", entry.getKey());
            routes.put(normalize(path), route);
        }
        store = new Store(seed);
        // each area of the app that has calls of its own adds itself here
        P2pCalls p2p = new P2pCalls(seed, store);
        areas.add(new P002Calls(seed, p2p));
        areas.add(new AccountCalls(store));
        areas.add(new GblCalls(seed));
        areas.add(p2p);
        areas.add(new MallCalls());
        areas.add(new Mall002Calls(seed));
        areas.add(new Mall001Calls());
        FundCalls fund = new FundCalls(seed, store);
        areas.add(new CenterCalls(store, fund));
        areas.add(fund);
        areas.add(new InsuranceCalls(seed, store));
        areas.add(new PlatformCalls(store));
        areas.add(new StockCalls(seed));
        areas.add(new StockTradeCalls(seed, store));
        areas.add(new StockAccountCalls(store));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    /** Starts on a free loopback port, with the data file and api strings found under the working directory. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(new File(System.getProperty("stub.root", ".")), port);
    }

    public static StubServer start(File repoRoot) throws IOException {
        return new StubServer(repoRoot, 0);
    }

    /** The host URL to give the app's host setting, e.g. "http://127.0.0.1:40123/" (ends with "/" like the hosts in res). */
    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public Store store() {
        return store;
    }

    /** The area of this class, whose stand-in state a test reads or sets (e.g. a payment agreement). */
    public <T> T area(Class<T> type) {
        for (Area area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        return null;
    }

    /** Every call answered, as "METHOD path?query", oldest first. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in backend at " + server.baseUrl());
    }

    /**
     * Adds an area's data file (stubs/server/store-*.json) to the seed: its apiStrings, routes, replies and
     * images, and the account parts of its "users" (by mobile) and of its "newUserAccount".
     */
    private void merge(JsonObject more) {
        for (String key : new String[]{"routes", "replies", "images", "newUserAccount"}) {
            if (more.has(key)) {
                for (Map.Entry<String, JsonElement> entry : more.getAsJsonObject(key).entrySet()) {
                    seed.getAsJsonObject(key).add(entry.getKey(), entry.getValue());
                }
            }
        }
        if (more.has("apiStrings")) {
            seed.getAsJsonArray("apiStrings").addAll(more.getAsJsonArray("apiStrings"));
        }
        if (more.has("users")) {
            for (JsonElement extra : more.getAsJsonArray("users")) {
                for (JsonElement user : seed.getAsJsonArray("users")) {
                    if (user.getAsJsonObject().get("mobile").equals(extra.getAsJsonObject().get("mobile"))) {
                        for (Map.Entry<String, JsonElement> part : extra.getAsJsonObject().getAsJsonObject("account").entrySet()) {
                            user.getAsJsonObject().getAsJsonObject("account").add(part.getKey(), part.getValue());
                        }
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------- serving

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        if (exchange.getRequestURI().getRawAuthority() != null && exchange.getRequestURI().getScheme() == null) {
            // A request line such as "//active/app" (a host ending in "/" plus a path starting with one)
            rawPath = "//" + exchange.getRequestURI().getRawAuthority() + rawPath;
        }
        String query = exchange.getRequestURI().getRawQuery();
        Reply reply;
        try {
            List<String> segments = segments(rawPath);
            List<String> pathParams = new ArrayList<>();
            JsonObject route = match(segments, pathParams);
            JsonObject images = seed.getAsJsonObject("images");
            if (segments.size() == 2 && segments.get(0).equals("files") && images.has(segments.get(1))) {
                JsonObject image = images.getAsJsonObject(segments.get(1));
                JsonArray size = image.getAsJsonArray("size");
                reply = new Reply(store.placeholderImage(size.get(0).getAsInt(), size.get(1).getAsInt(), image.get("color").getAsString()));
            } else if (route == null) {
                log("not served: " + method + " " + rawPath);
                reply = new Reply(404, failure(404, "NOT_FOUND", null));
            } else {
                Map<String, String> params = new LinkedHashMap<>();
                parseForm(query, params);
                parseBody(exchange, params);
                Call call = new Call(route, params, pathParams, token(exchange), store);
                reply = answer(call);
            }
        } catch (Exception e) {
            log("failed: " + method + " " + rawPath + ": " + e);
            reply = new Reply(500, failure(500, "SERVER_ERROR", null));
        }
        calls.add(method + " " + rawPath + (query == null ? "" : "?" + query));
        byte[] body = reply.bytes != null ? reply.bytes : gson.toJson(reply.body).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private Reply answer(Call call) {
        String kind = call.route.get("call").getAsString();
        Store.Result result;
        switch (kind) {
            case "raw":
                // the seeded reply is the whole body, as the calls that parse no envelope read it (e.g. a bare array)
                return new Reply(200, seed.getAsJsonObject("replies").get(call.route.get("reply").getAsString()));
            case "reply":
                return new Reply(200, success(seed.getAsJsonObject("replies").get(call.route.get("reply").getAsString())));
            case "text":
                // a file the app reads as it comes (e.g. a page bundle), not in the JSON envelope
                return new Reply(call.route.get("text").getAsString().getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
            case "bundlePatch":
                return new Reply(PlatformCalls.bundlePatch(call.route, root), "application/zip");
            case "publicKey":
                result = Store.Result.ok(store.publicKey());
                break;
            case "imageCaptcha":
                result = store.newImageCaptcha();
                break;
            case "smsCaptcha":
                // The purpose is the call's "type" where the app sends one (login, pwdFgt, pwdChg), else the route's.
                String purpose = call.param("type") != null ? call.param("type") : call.route.get("purpose").getAsString();
                result = store.sendSmsCode(call.param("mobile"), purpose,
                        call.param("captcha_answer_common"), call.param("captcha_token_common"));
                break;
            case "checkLoginName":
                result = store.checkLoginName(call.param("loginName"));
                break;
            case "register":
                result = store.register(call.param("mobile"), call.param("loginName"), call.param("password"), call.param("mobile_captcha"));
                break;
            case "login":
                String name = call.param("username") != null ? call.param("username") : call.param("mobileNum");
                result = store.login(name, call.param("password"), call.param("captcha"));
                break;
            case "account":
                Store.User user = call.user();
                result = user == null ? Store.Result.signedOut(call.token)
                        : Store.Result.ok(user.account.get(call.route.get("part").getAsString()));
                break;
            default:
                result = null;
                for (Area area : areas) {
                    result = result != null ? result : area.answer(kind, call);
                }
                if (result == null) {
                    throw new IllegalStateException("unknown call kind " + kind);
                }
        }
        if (result.whole) {
            return new Reply(200, result.data);
        }
        if (result.contentType != null) {
            return new Reply(result.data.getAsString().getBytes(StandardCharsets.UTF_8), result.contentType);
        }
        if (!result.inBody && (result.code == 401012 || result.code == 401014)) {
            return new Reply(401, failure(result.code, result.error, null));
        }
        if (result.error != null) {
            return new Reply(200, failure(result.code, result.error, result.value));
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        if (result.data != null) {
            body.add("data", result.data);
            if (call.route.has("dataAtTop") && result.data.isJsonObject()) {
                // a model that reads the whole reply (not its "data" part) finds the fields at the top as well
                for (Map.Entry<String, JsonElement> entry : result.data.getAsJsonObject().entrySet()) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return new Reply(200, body);
    }

    /** A seeded reply: its keys (data, count, ...) go at the top of the envelope. */
    private static JsonObject success(JsonElement content) {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        if (content != null && content.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : content.getAsJsonObject().entrySet()) {
                body.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return body;
    }

    private static JsonObject failure(int code, String message, String value) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        if (value != null) {
            error.addProperty("value", value);
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.add("error", error);
        return body;
    }

    // ---------------------------------------------------------------- routing

    /**
     * The app builds paths as [service/][api/]vN + api path (+ path parameters). The api path is
     * looked for after the version segment; without one, at every position. The longest api path
     * wins; segments after it are path parameters (e.g. api_version's product/version/channel/type).
     */
    private JsonObject match(List<String> segments, List<String> pathParams) {
        // a route keyed by the whole path (a call whose service prefix sets it apart) goes first
        JsonObject whole = routes.get("/" + join(segments));
        if (whole != null) {
            return whole;
        }
        int firstStart = 0;
        int lastStart = segments.size() - 1;
        for (int i = 0; i < segments.size(); i++) {
            if (VERSION_SEGMENT.matcher(segments.get(i)).matches()) {
                firstStart = lastStart = i + 1;
                break;
            }
        }
        for (int start = firstStart; start <= lastStart; start++) {
            for (int end = segments.size(); end > start; end--) {
                JsonObject route = routes.get("/" + join(segments.subList(start, end)));
                if (route != null) {
                    pathParams.addAll(segments.subList(end, segments.size()));
                    return route;
                }
            }
        }
        return null;
    }

    private static List<String> segments(String rawPath) throws IOException {
        List<String> list = new ArrayList<>();
        for (String s : rawPath.split("/")) {
            if (!s.isEmpty()) {
                list.add(URLDecoder.decode(s, "UTF-8"));
            }
        }
        return list;
    }

    private static String normalize(String path) throws IOException {
        return "/" + join(segments(path));
    }

    private static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- parameters

    /**
     * Reads a form or JSON body. Encrypted parameters are decrypted with the stand-in's private key:
     * "params" + "public_key" (the whole form or JSON, encrypted as one), encrypted values next to
     * "public_key", or the H5 form {"encrypted":{"_publicKey":..., key: value}}.
     */
    private void parseBody(HttpExchange exchange, Map<String, String> params) throws Exception {
        byte[] raw = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(new String(raw, StandardCharsets.ISO_8859_1), type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), params);
            return;
        }
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (body.isEmpty()) {
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        if (body.startsWith("{")) {
            parseJson(body, fields);
        } else {
            parseForm(body, fields);
        }
        if (fields.containsKey("encrypted") && fields.get("encrypted").startsWith("{")) {
            JsonObject encrypted = new JsonParser().parse(fields.remove("encrypted")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : encrypted.entrySet()) {
                if (!entry.getKey().equals("_publicKey")) {
                    fields.put(entry.getKey(), store.decrypt(entry.getValue().getAsString()));
                }
            }
        } else if (fields.containsKey("public_key")) {
            fields.remove("public_key");
            String encoded = fields.remove("params");
            if (encoded != null) {
                String plain = store.decrypt(encoded);
                if (plain.trim().startsWith("{")) {
                    parseJson(plain, fields);
                } else {
                    parseForm(plain, fields);
                }
            } else {
                // One value per key, encrypted where the caller chose to (e.g. only the password).
                for (Map.Entry<String, String> entry : fields.entrySet()) {
                    try {
                        entry.setValue(store.decrypt(entry.getValue()));
                    } catch (Exception notEncrypted) {
                        // a plain value stays as sent
                    }
                }
            }
        }
        params.putAll(fields);
    }

    /** A multipart body (photo uploads): a file part gives its name and its size in bytes, a text part its text. */
    private static void parseMultipart(String body, String boundary, Map<String, String> into) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (name.find()) {
                String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
                into.put(name.group(1), part.substring(0, end).contains("filename=") ? String.valueOf(content.length())
                        : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseJson(String json, Map<String, String> into) {
        for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            into.put(entry.getKey(), value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            // a repeated key (a list, e.g. status=A&status=B) gives its values joined by commas
            into.put(key, into.containsKey(key) ? into.get(key) + "," + value : value);
        }
    }

    /** The token of "Authorization: <type> <token>" or of the "token" header the h5/gbl calls add. */
    private static String token(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if ((token == null || token.trim().isEmpty()) && authorization != null) {
            List<String> parts = Arrays.asList(authorization.trim().split("\\s+"));
            token = parts.get(parts.size() - 1);
        }
        if (token == null || token.trim().isEmpty() || token.equals("null")) {
            return null;
        }
        return token.trim();
    }

    // ---------------------------------------------------------------- helpers

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    static void log(String message) {
        System.out.println("[stand-in] " + message);
    }

    /** One call: its route, its parameters (query, body and decrypted fields) and token. */
    static final class Call {
        final JsonObject route;
        final Map<String, String> params;
        /** The path segments after the api path (its format arguments), in order. */
        final List<String> pathParams;
        final String token;
        private final Store store;

        Call(JsonObject route, Map<String, String> params, List<String> pathParams, String token, Store store) {
            this.route = route;
            this.params = params;
            this.pathParams = pathParams;
            this.token = token;
            this.store = store;
        }

        /** The signed-in user of the call's token, or null. */
        Store.User user() {
            return store.userForToken(token);
        }

        String param(String key) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? null : value;
        }
    }

    private static final class Reply {
        final int status;
        final JsonElement body;
        final byte[] bytes;
        final String contentType;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
            this.bytes = null;
            this.contentType = "application/json; charset=utf-8";
        }

        Reply(byte[] png) {
            this(png, "image/png");
        }

        Reply(byte[] bytes, String contentType) {
            this.status = 200;
            this.body = null;
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }
}

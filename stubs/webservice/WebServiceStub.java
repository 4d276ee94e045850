/*
 * Stand-in for the app's web service (the server behind WebServiceAPI), which can't be had here:
 * a small working replacement on the JDK's HttpServer with Gson, for the endpoints the app calls.
 * It keeps its own store (Store), seeded from stubs/webservice/seed.json, checks logins, stores what
 * the app submits and answers reads from what it holds. "{base}" in what it sends stands for its
 * own address. It also stands in for the other servers the
 * app calls: the option CSV download URL, Microsoft Graph's /me and the Azure file share and blob
 * container (files from stubs/webservice/files).
 *
 * Start on a loopback port:
 *   java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
 *        webservice.WebServiceStub 8080 [seed.json]
 * Tests: WebServiceStub.start(0) picks a free loopback port; baseUrl() is what the app is pointed at.
 */
package webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class WebServiceStub {

    /** One endpoint: returns what is sent back as JSON, or a {@link Raw} answer. */
    public interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON answer (files, empty bodies). */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A file part of a multipart request, kept in the upload folder. */
    public static final class Part {
        public final String name, fileName;
        public final Path file;

        Part(String name, String fileName, Path file) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
        }
    }

    /** A request: query, JSON body and multipart fields, looked up by name without case. */
    public static final class Req {
        public final String method, path;
        public final HttpExchange exchange;
        public final Map<String, String> fields = new HashMap<>();
        public final List<Part> files = new ArrayList<>();
        public JsonObject json = new JsonObject();

        Req(HttpExchange exchange, String path) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
        }

        public String s(String name) {
            String v = fields.get(name.toLowerCase(Locale.ROOT));
            return v == null ? "" : v;
        }

        public int i(String name) {
            try {
                return (int) Double.parseDouble(s(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public boolean b(String name) {
            String v = s(name).trim();
            return v.equalsIgnoreCase("true") || v.equals("1");
        }

        public String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** A JSON value sent as a string field (FormData and the like), parsed. */
        public JsonElement parsed(String name) {
            String v = s(name);
            if (v.isEmpty()) return null;
            try {
                return JsonParser.parseString(v);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Map<String, Route> routes = new HashMap<>();
    final Store store;
    final Path uploads;
    final Path files;
    private final HttpServer server;
    private final java.util.concurrent.ExecutorService executor = Executors.newCachedThreadPool();

    private WebServiceStub(int port, Path seed) throws IOException {
        store = new Store(seed);
        uploads = Files.createTempDirectory("webservice-uploads");
        files = seed.toAbsolutePath().getParent().resolve("files");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        Account.register(this);
        Capture.register(this);
        Feedback.register(this);
        Contacts.register(this);
        Notifications.register(this);
        OtherServers.register(this);
        server.start();
    }

    /** Starts on the loopback port (0: a free one) with the shipped seed. */
    public static WebServiceStub start(int port) throws IOException {
        return start(port, defaultSeed());
    }

    public static WebServiceStub start(int port, Path seed) throws IOException {
        return new WebServiceStub(port, seed);
    }

    static Path defaultSeed() {
        String p = System.getProperty("webservice.seed");
        return p != null ? Paths.get(p) : Paths.get("stubs", "webservice", "seed.json");
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    void on(String method, String path, Route route) {
        routes.put(method + " " + path.toLowerCase(Locale.ROOT), route);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Req r = new Req(ex, URLDecoder.decode(path, StandardCharsets.UTF_8));
            readQuery(r, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                Multipart.parse(r, type, body, uploads);
            } else if (body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    r.json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> f : r.json.entrySet()) {
                        JsonElement v = f.getValue();
                        r.fields.put(f.getKey().toLowerCase(Locale.ROOT),
                                v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            }
            Route route = routes.get(r.method + " " + r.path.toLowerCase(Locale.ROOT));
            if (route == null) route = prefixRoute(r);
            Object out;
            if (route == null) {
                out = new Raw(404, "text/plain", ("No endpoint " + r.path).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (store) {
                    out = route.handle(r);
                }
            }
            send(ex, out);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    /** Routes registered as "METHOD prefix/*" serve every path under the prefix (the longest wins). */
    private Route prefixRoute(Req r) {
        String key = r.method + " " + r.path.toLowerCase(Locale.ROOT);
        String best = null;
        for (String k : routes.keySet()) {
            if (k.endsWith("/*") && key.startsWith(k.substring(0, k.length() - 1))
                    && (best == null || k.length() > best.length())) best = k;
        }
        return best == null ? null : routes.get(best);
    }

    private static void readQuery(Req r, String raw) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            r.fields.put(k.toLowerCase(Locale.ROOT), v);
        }
    }

    private void send(HttpExchange ex, Object out) throws IOException {
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json; charset=utf-8",
                gson.toJson(out).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(raw.status, head || raw.body.length == 0 ? -1 : raw.body.length);
        if (!head && raw.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        WebServiceStub stub = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Web service stand-in on " + stub.baseUrl());
    }
}

// Stand-in for the app's backend (the server that Config.API.API_HOST names, which can't be had):
// an HTTP server on 127.0.0.1 at a free port that serves the /v1/ API from an in-memory store seeded
// from seed.json, the static host's track files and uploaded photos, and Google's OAuth token exchange.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubBackend {
    private final HttpServer server;
    private final ExecutorService executor;
    final Store store;
    /** Issued device tokens; false once made stale by {@link #expireTokens()}. */
    final Map<String, Boolean> tokens = new HashMap<>();
    int failingUploads;
    /** Paths whose next request fails on the server's side, see {@link #failNext(String)}. */
    private final Set<String> failingPaths = new HashSet<>();
    private final List<Route> routes = new ArrayList<>();

    private StubBackend(HttpServer server) throws IOException {
        this.server = server;
        try (InputStream seed = StubBackend.class.getResourceAsStream("/seed.json")) {
            store = new Store(seed);
        }
        store.filesUrl = staticUrl() + "assets/media/images/";
        new Api(this).register();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a stand-in on 127.0.0.1 at a free port with a fresh copy of the seed data. */
    public static StubBackend start() {
        try {
            return new StubBackend(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String apiUrl() {
        return staticUrl() + "v1/";
    }

    public String staticUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String googleUrl() {
        return staticUrl() + "google/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Restores the seed data, as a fresh start does; the issued device tokens stay valid. */
    public synchronized void reset() {
        store.reset();
        failingUploads = 0;
        failingPaths.clear();
    }

    /** Makes every device token issued so far stale: requests carrying one get 403. */
    public synchronized void expireTokens() {
        tokens.replaceAll((token, valid) -> false);
    }

    /** A copy of one stored collection, e.g. "credits", "mobile-visits" or "tickets". */
    public synchronized JsonNode store(String name) {
        return store.list(name).deepCopy();
    }

    /** The next request to the path (below the host, e.g. "v1/languages") fails on the server's side (500). */
    public synchronized void failNext(String path) {
        failingPaths.add(path);
    }

    /** Adds an item to a stored collection, e.g. more "ticket-events"; returns it with its id. */
    public synchronized JsonNode add(String name, ObjectNode item) {
        return store.insert(name, item.deepCopy()).deepCopy();
    }

    /** The next {@code count} photo uploads fail on the server's side (500). */
    public synchronized void failNextUploads(int count) {
        failingUploads = count;
    }

    // ---- HTTP --------------------------------------------------------------------------------

    /** An answer other than 200: thrown by handlers, sent with an ErrorResponse body. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final ObjectNode body = Store.JSON.createObjectNode();

        Fail(int status, String message, String... fields) {
            super(message);
            this.status = status;
            body.put("message", message);
            ObjectNode f = body.putObject("fields");
            for (int i = 0; i + 1 < fields.length; i += 2) f.put(fields[i], fields[i + 1]);
        }
    }

    interface Handler {
        /** The JSON to send, or null for 204. */
        JsonNode handle(Req r);
    }

    private record Route(String method, Pattern path, Handler handler) {
    }

    /** Adds a route; the path is a template such as "tickets/{identifier}/check", below the host. */
    void on(String method, String template, Handler handler) {
        routes.add(new Route(method, Pattern.compile(template.replaceAll("\\{\\w+}", "([^/]+)")), handler));
    }

    static final class Req {
        final String method;
        final Map<String, String> q;
        final byte[] raw;
        final String type;
        final List<String> params = new ArrayList<>();

        Req(String method, Map<String, String> q, byte[] raw, String type) {
            this.method = method;
            this.q = q;
            this.raw = raw;
            this.type = type == null ? "" : type;
        }

        String p(int i) {
            return params.get(i);
        }

        int id(int i) {
            try {
                return Integer.parseInt(params.get(i));
            } catch (NumberFormatException e) {
                throw new Fail(404, "Not found");
            }
        }

        /** The JSON object sent, or an empty one. */
        ObjectNode body() {
            try {
                JsonNode n = raw.length == 0 ? null : Store.JSON.readTree(raw);
                return n instanceof ObjectNode o ? o : Store.JSON.createObjectNode();
            } catch (IOException e) {
                throw new Fail(400, "Malformed JSON");
            }
        }

        /** Form fields or multipart parts by name (the last of repeated names). */
        Map<String, byte[]> parts() {
            Map<String, byte[]> parts = new HashMap<>();
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!b.find()) {
                query(new String(raw, StandardCharsets.UTF_8)).forEach((k, v) -> parts.put(k, v.getBytes(StandardCharsets.UTF_8)));
                return parts;
            }
            byte[] sep = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(raw, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2, next = indexOf(raw, sep, start);
                if (next < 0) break;
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.MULTILINE).matcher(head);
                if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(raw, headEnd + 4, next - 2));
                at = next;
            }
            return parts;
        }

        String part(String name) {
            byte[] v = parts().get(name);
            return v == null ? null : new String(v, StandardCharsets.UTF_8);
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonNode body;
        try (InputStream in = ex.getRequestBody()) {
            String path = ex.getRequestURI().getRawPath().substring(1);
            Req req = new Req(ex.getRequestMethod(), query(ex.getRequestURI().getRawQuery()), in.readAllBytes(),
                    ex.getRequestHeaders().getFirst("Content-Type"));
            synchronized (this) {
                if (path.startsWith("assets/media/images/")) {
                    byte[] file = store.files.get(path.substring(path.lastIndexOf('/') + 1));
                    if (file == null) throw new Fail(404, "Not found");
                    send(ex, 200, "image/jpeg", file);
                    return;
                }
                if (path.startsWith("v1/") && !path.equals("v1/auth/token")) authorize(ex.getRequestHeaders().getFirst("Authorization"));
                if (failingPaths.remove(path)) throw new Fail(500, "Internal server error");
                body = dispatch(path, req);
                if (body == null) status = 204;
            }
        } catch (Fail f) {
            status = f.status;
            body = f.body;
        } catch (RuntimeException e) {
            status = 500;
            body = new Fail(500, String.valueOf(e)).body;
        }
        strip(body);
        send(ex, status, "application/json; charset=utf-8", body == null ? new byte[0] : Store.JSON.writeValueAsBytes(body));
    }

    private void authorize(String header) {
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        if (token == null || !tokens.getOrDefault(token, false)) throw new Fail(403, "Invalid or expired token");
    }

    private JsonNode dispatch(String path, Req req) {
        boolean known = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            known = true;
            if (!route.method.equals(req.method)) continue;
            for (int i = 1; i <= m.groupCount(); i++) req.params.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
            return route.handler.handle(req);
        }
        throw new Fail(known ? 405 : 404, known ? "Method not allowed" : "Not found");
    }

    /** Passwords never leave the server. */
    private static void strip(JsonNode n) {
        if (n == null) return;
        if (n instanceof ObjectNode o) o.remove("password");
        n.forEach(StubBackend::strip);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, status == 204 ? -1 : data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (status != 204) out.write(data);
        }
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

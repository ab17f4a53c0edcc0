/*
 * Replacement server for the tests and the start command (stubs/server): it stands in for the
 * servers the app calls (aviation gateway, weather, IAB vendor list, consent and usage analytics,
 * TripIt, live planes websocket), all answers computed from data.json and the request.
 *
 * One call starts it on 127.0.0.1 at a port chosen at start:
 *     StubServer server = StubServer.start();   // server.baseUrl(), server.planesSocketUrl(), server.stop()
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StubServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final String baseUrl;
    private final PlanesSocket planes;
    final StubData data;
    final Gateway gateway;
    final Extras extras;
    final TripIt tripIt;
    /** Consent log, usage analytics, ad notification and migration bodies received, in order ("dialogShow", "activity", "migration", …, body). */
    final List<Map.Entry<String, JsonNode>> received = new CopyOnWriteArrayList<>();

    private StubServer() throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(local, 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        data = new StubData(Instant.now(), baseUrl);
        gateway = new Gateway(data);
        extras = new Extras(this);
        tripIt = new TripIt(this);
        planes = new PlanesSocket(data, local);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at a free port, and its planes websocket. */
    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** http://127.0.0.1:PORT, no trailing slash: the setting for ImpalaWeb.baseUrl. */
    public String baseUrl() { return baseUrl; }

    /** ws://127.0.0.1:PORT2/planes: the live planes websocket. */
    public String planesSocketUrl() { return planes.url(); }

    /** How many clients the planes websocket holds open. */
    public int planesClients() { return planes.clients(); }

    /** Base URL of the IAB vendor list (the vendor list is at assets/v1/{lang}.json beneath it). */
    public String iabBaseUrl() { return baseUrl + "/"; }

    /** Base URL of the consent log (log/dialogShow, log/dialogClose, log/dialogEvent beneath it). */
    public String consentLogBaseUrl() { return baseUrl + "/v1/"; }

    /** Base URL of the usage analytics (activity/log, cltv/log beneath it). */
    public String usageAnalyticsBaseUrl() { return baseUrl + "/v2/"; }

    /** Base URL of the TripIt API and sign-in pages (oauth/…, v1/…). */
    public String tripItBaseUrl() { return baseUrl + "/tripit"; }

    /** Base URL of the ad notification server (answer beneath it). */
    public String notificationBaseUrl() { return baseUrl + "/crunding/"; }

    /** The consent log, usage, ad notification and migration bodies received so far, as (kind, body) pairs. */
    public List<Map.Entry<String, JsonNode>> received() { return List.copyOf(received); }

    public void stop() {
        http.stop(0);
        planes.stop();
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start();
        System.out.println(server.baseUrl());
        System.out.println("planes websocket: " + server.planesSocketUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ----- HTTP plumbing -----

    /** A request as the handlers see it: method, path, decoded query (repeated keys kept) and body. */
    static final class Req {
        final String method, path, body;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) parseForm(raw, query);
        }

        String q(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String key) { return query.getOrDefault(key, List.of()); }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
    }

    static void parseForm(String raw, Map<String, List<String>> into) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** An answer: status, content type, body and extra headers. */
    record Resp(int status, String type, byte[] body, Map<String, String> headers) {
        static Resp json(int status, Object node) {
            try {
                return new Resp(status, "application/json; charset=utf-8", StubData.JSON.writeValueAsBytes(node), Map.of());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        static Resp text(int status, String type, String text) {
            return new Resp(status, type, text.getBytes(StandardCharsets.UTF_8), Map.of());
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp r;
        try {
            r = route(new Req(ex));
        } catch (RuntimeException e) {
            r = Gateway.error(500, e.toString());
        }
        if (r == null) r = Gateway.error(404, "no such endpoint: " + ex.getRequestMethod() + " " + ex.getRequestURI());
        ex.getResponseHeaders().set("Content-Type", r.type());
        r.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean empty = r.body().length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(r.status(), empty ? -1 : r.body().length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(r.body());
            }
        }
        ex.close();
    }

    private Resp route(Req req) {
        String p = req.path;
        if (p.startsWith("/aviation/migration/")) {
            try {
                received.add(new java.util.AbstractMap.SimpleImmutableEntry<>("migration", StubData.JSON.readTree(req.body)));
            } catch (IOException e) {
                // Not JSON: the gateway answers it with an error.
            }
        }
        if (p.startsWith("/aviation/")) return gateway.handle(req);
        if (p.startsWith("/weather/forecasts/v0/nearest/")) return extras.weather(req);
        if (p.startsWith("/assets/v1/")) return extras.vendorList(req);
        if (p.startsWith("/v1/log/") || p.startsWith("/v2/")) return extras.analytics(req);
        if (p.startsWith("/tripit/")) return tripIt.handle(req);
        if (p.equals("/crunding/answer")) return extras.notificationAnswer(req);
        if (p.startsWith("/images/") && p.endsWith(".png")) return image(p.substring(8, p.length() - 4));
        if (p.equals("/FAQ")) return Resp.text(200, "text/html; charset=utf-8", "<html><body><h1>FAQ of "
                + req.q("bundle_id") + "</h1><p>Placeholder page of the replacement server.</p>"
                + "<p><a href=\"contactsupport:mail\">Contact support</a></p></body></html>");
        if (p.startsWith("/metadata/airport/ipad/") && p.endsWith(".jpg")) return image(p.substring(23, p.length() - 4));
        if (p.startsWith("/pages/")) return Resp.text(200, "text/html; charset=utf-8",
                "<html><body><h1>" + p.substring(7) + "</h1><p>Placeholder page of the replacement server.</p></body></html>");
        return null;
    }

    /** A small one-colour PNG, its colour taken from the name, so each image is told apart. */
    private static Resp image(String name) {
        BufferedImage img = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.8f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, c.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Resp(200, "image/png", out.toByteArray(), Map.of("Cache-Control", "max-age=3600"));
    }
}

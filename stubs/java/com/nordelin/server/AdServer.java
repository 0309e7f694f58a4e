/*
 * Stand-in for the VAST ad server and media host, which are not part of this project: a plain
 * HTTP server on this machine (the JDK's com.sun.net.httpserver). /ad answers the ad request
 * (pub and adid required) with a VAST Wrapper that points at /vast/inline, the InLine ad; both
 * documents lie in stubs/resources/nordelin with ${base} standing for this server's address. It
 * also serves a placeholder video (/video.mp4), end card (/endcard.png) and the player's control
 * buttons (/ui/uvat-2.x/close.png, replay.png, soundon.png, soundoff.png), and counts every
 * request by path, so that tracking (/track/...) and click-through (/landing) hits can be read
 * back (counted afresh from each start). com.nordelin.ads.Config finds it through the system
 * property nordelin.adserver.url (default http://localhost:8091, the default port here); tests
 * start it on a free port and set that property (and nordelin.images.url, where the player finds
 * the button images).
 */
package com.nordelin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdServer implements HttpHandler {

    private static final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    /** Port 0 picks a free one; the returned server's address tells which. */
    public static HttpServer start(int port) throws IOException {
        hits.clear();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new AdServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
    }

    /** How many requests for this path (query left out) the server has had. */
    public static int hits(String path) {
        AtomicInteger count = hits.get(path);
        return count == null ? 0 : count.get();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        byte[] body = null;
        String type = "application/xml";
        if (path.equals("/ad")) {
            if (query != null && query.matches("(.*&)?pub=[^&]+.*") && query.matches("(.*&)?adid=[^&]+.*")) {
                body = vast("wrapper.xml", base);
            }
        } else if (path.equals("/vast/inline")) {
            body = vast("inline.xml", base);
        } else if (path.equals("/video.mp4")) {
            body = resource("placeholder.mp4");
            type = "video/mp4";
        } else if (path.equals("/endcard.png") || path.matches("/ui/uvat-2\\.x/(close|replay|soundon|soundoff)\\.png")) {
            body = resource(path.substring(path.lastIndexOf('/') + 1));
            type = "image/png";
        } else if (path.startsWith("/track/") || path.equals("/landing")) {
            body = new byte[0];
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            exchange.sendResponseHeaders(path.equals("/ad") ? 400 : 404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] vast(String name, String base) throws IOException {
        return new String(resource(name), StandardCharsets.UTF_8).replace("${base}", base).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = AdServer.class.getResourceAsStream("/nordelin/" + name)) {
            return in.readAllBytes();
        }
    }
}

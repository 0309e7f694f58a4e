/*
 * Stand-in for the game's server, which is not part of this project: a plain HTTP server on this
 * machine (the JDK's com.sun.net.httpserver) that answers the app's endpoints from the data files
 * in stubs/resources/server. It serves the port that AppConfig.port names (system property
 * game.server.port, default 8080). Board posts and rankings live in memory. It holds no store key,
 * so it verifies no purchase receipt.
 */
package jp.galrato.llc.shinomen1.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jp.galrato.llc.shinomen1.AppConfig;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class GameServer implements HttpHandler {
    private static final List<String> LISTS = Arrays.asList(
            "characters", "messages", "endings", "message_sounds", "message_images", "talk_speed", "hints");

    /** Test-only: set by tests in this package alone; then a receipt is confirmed (0). */
    static boolean receiptsValid;

    private final JsonArray posts = data("bbs").getAsJsonArray();
    private final Map<String, JsonObject> rankings = new HashMap<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new GameServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : AppConfig.port);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        read(exchange.getRequestURI().getRawQuery(), form);
        read(new String(exchange.getRequestBody().readAllBytes(), UTF_8), form);
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        Object answer;
        try {
            answer = answer(path.startsWith("/api/") ? path.substring(5) : path, form);
        } catch (RuntimeException e) {
            status = 400;
            answer = "F";
        }
        if (answer == null) status = 404;
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer
                : answer == null ? new byte[0] : answer.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/zip"
                : answer instanceof JsonElement ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // The answer to one request: a zip (byte[]), JSON, bare text, or null for an unknown endpoint.
    private Object answer(String name, Map<String, String> form) throws IOException {
        if (LISTS.contains(name)) return list(name, Integer.parseInt(form.get("limit")), form.getOrDefault("date", ""));
        if (name.startsWith("get_hint/")) {
            JsonObject hint = find(data("hint_texts"), "id", name.substring(9));
            return hint == null ? "" : hint;
        }
        switch (name) {
            case "/getNotice": {
                // the newest notice the app has not shown yet that runs now
                int shown = Integer.parseInt(form.getOrDefault("idNotice", "0"));
                String now = now();
                JsonObject notice = null;
                for (JsonElement e : data("notices").getAsJsonArray()) {
                    JsonObject n = e.getAsJsonObject();
                    int id = n.get("id").getAsInt();
                    if (id > shown && n.get("start").getAsString().compareTo(now) <= 0
                            && n.get("finish").getAsString().compareTo(now) >= 0
                            && (notice == null || id > notice.get("id").getAsInt())) notice = n;
                }
                JsonObject answer = notice == null ? new JsonObject() : notice.deepCopy();
                answer.addProperty("result", notice != null);
                return answer;
            }
            case "name_check": {
                String userName = form.getOrDefault("name", "").trim();
                JsonObject rule = data("names").getAsJsonObject();
                return !userName.isEmpty() && userName.length() <= rule.get("max_length").getAsInt()
                        && !banned(userName) ? "T" : "F";
            }
            case "birthday_cards":
                return find(data("birthday_cards"), "card_id", form.get("card_id"));
            case "get_bbs": {
                // newest first; a post flagged as spam is shown to its writer only
                JsonArray shown = new JsonArray();
                for (int i = posts.size() - 1; i >= 0; i--) {
                    JsonObject post = posts.get(i).getAsJsonObject();
                    if (post.get("spam_flag").getAsInt() == 0 || post.get("uuid").getAsString().equals(form.get("uuid"))) {
                        shown.add(post);
                    }
                }
                return shown;
            }
            case "bbs_write": {
                String message = form.get("message");
                if (message.isEmpty() || form.get("name").isEmpty()) throw new IllegalArgumentException();
                JsonObject post = new JsonObject();
                post.addProperty("id", posts.size() + 1);
                post.addProperty("name", form.get("name"));
                post.addProperty("message", message);
                post.addProperty("created", now());
                post.addProperty("modified", now());
                post.addProperty("uuid", form.getOrDefault("uuid", ""));
                post.addProperty("spam_flag", banned(message) ? 1 : 0);
                posts.add(post);
                return "T";
            }
            case "save_ranking": {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", form.get("name"));
                entry.addProperty("total_score", Long.parseLong(form.get("total_score")));
                rankings.put(form.get("uuid"), entry);
                return "T";
            }
            case "get_ranking": {
                // 1 + the players with a higher score; 0 for a player who saved none
                JsonObject mine = rankings.get(form.get("uuid"));
                if (mine == null) return "0";
                long score = mine.get("total_score").getAsLong();
                return String.valueOf(1 + rankings.values().stream()
                        .filter(r -> r.get("total_score").getAsLong() > score).count());
            }
            case "/receipts/androidCheck":
                // No store key here, so no receipt is ever verified: every one is refused (not 0),
                // unless a test has set receiptsValid.
                return receiptsValid ? "0" : "1";
            default:
                return null;
        }
    }

    // A list endpoint's zip: the rows modified after date, oldest first, at most limit of them.
    private static byte[] list(String key, int limit, String date) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data(key).getAsJsonArray()) {
            if (row.getAsJsonObject().get("modified").getAsString().compareTo(date) > 0) rows.add(row.getAsJsonObject());
        }
        rows.sort(Comparator.comparing(row -> row.get("modified").getAsString()));
        JsonArray page = new JsonArray();
        rows.stream().limit(limit).forEach(page::add);
        JsonObject set = new JsonObject();
        set.addProperty("status", "success");
        set.addProperty("modified", page.size() == 0 ? "" : page.get(page.size() - 1).getAsJsonObject().get("modified").getAsString());
        set.addProperty("current_count", page.size());
        set.addProperty("total_count", rows.size());
        set.addProperty("limit", limit);
        set.addProperty("key", "");
        set.add(key, page);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(key + ".json"));
            // non-ASCII as JSON unicode escapes, so the app's reader decodes it whatever its default charset
            StringBuilder json = new StringBuilder();
            set.toString().chars().forEach(c -> json.append(c < 128 ? String.valueOf((char) c) : String.format("\\u%04x", c)));
            zip.write(json.toString().getBytes(UTF_8));
        }
        return out.toByteArray();
    }

    private static JsonElement data(String name) {
        try (Reader reader = new InputStreamReader(GameServer.class.getResourceAsStream("/server/" + name + ".json"), UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject find(JsonElement rows, String key, String value) {
        for (JsonElement row : rows.getAsJsonArray()) {
            if (row.getAsJsonObject().get(key).getAsString().equals(value)) return row.getAsJsonObject();
        }
        return null;
    }

    private static boolean banned(String text) {
        for (JsonElement word : data("names").getAsJsonObject().getAsJsonArray("banned")) {
            if (text.toLowerCase(Locale.ROOT).contains(word.getAsString().toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        return format.format(new Date());
    }

    private static void read(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}

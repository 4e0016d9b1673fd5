/*
 * Replacement server: a small working replacement of the app's server, for running and testing the
 * app here. It serves the app's API (categories, links, playlists, ranking, football feed, filmon
 * channels) from a JSON data file (stubs/server/data.json) on http://127.0.0.1:<port>/.
 * POST requests must carry the form parameter "token" equal to the data file's "token" (else 403).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ReplacementServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final String RSS = "application/rss+xml; charset=utf-8";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static HttpServer start(int port, String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, data);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String dataFile = args.length > 1 ? args[1] : "stubs/server/data.json";
        start(port, dataFile);
        System.out.println("Replacement server listening on http://127.0.0.1:" + port + "/ (data: " + dataFile + ")");
    }

    private static void handle(HttpExchange ex, JsonObject data) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        if (method.equals("POST")) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!data.get("token").getAsString().equals(parseForm(body).get("token"))) {
                send(ex, 403, "text/plain; charset=utf-8", "Forbidden: wrong or missing token");
                return;
            }
            if (path.equals("/api")) {
                JsonObject result = api(data, query);
                if (result != null) {
                    send(ex, 200, JSON, GSON.toJson(result));
                    return;
                }
            }
        } else if (method.equals("GET")) {
            if (path.equals("/ranking.json")) {
                send(ex, 200, JSON, GSON.toJson(data.get("ranking")));
                return;
            } else if (path.equals("/feed.xml")) {
                send(ex, 200, RSS, feed(data.getAsJsonArray("feed")));
                return;
            } else if (path.equals("/filmon") && query.get("channel") != null
                    && data.getAsJsonObject("filmon").has(query.get("channel"))) {
                send(ex, 200, JSON, GSON.toJson(data.getAsJsonObject("filmon").get(query.get("channel"))));
                return;
            }
        }
        send(ex, 404, "text/plain; charset=utf-8", "Not found");
    }

    /** The answer to POST /api?action=..., or null for an unknown action. */
    private static JsonObject api(JsonObject data, Map<String, String> q) {
        JsonObject result = new JsonObject();
        String action = String.valueOf(q.get("action"));
        switch (action) {
            case "categories":
                result.add("categories", data.get("categories"));
                for (String key : new String[]{"first_location", "third_location", "fourth_location", "seven_location"}) {
                    result.add(key, data.get(key));
                }
                return result;
            case "individuallinks":
            case "channels":
            case "otherlinks":
                JsonArray links = new JsonArray();
                for (JsonElement item : data.getAsJsonArray(action)) {
                    if (matches(item, q, "catid") && matches(item, q, "subcatid") && matches(item, q, "maincatid")) {
                        links.add(item);
                    }
                }
                result.add(action.equals("individuallinks") ? "individuallinks" : "channels", links);
                return result;
            case "playlists":
                result.add("playlists", data.get("playlists"));
                return result;
            case "playlistvideos":
                JsonArray videos = new JsonArray();
                for (JsonElement video : data.getAsJsonArray("videos")) {
                    if (matches(video, q, "playlistid")) {
                        videos.add(video);
                    }
                }
                result.add("videos", videos);
                return result;
            default:
                return null;
        }
    }

    private static boolean matches(JsonElement item, Map<String, String> q, String key) {
        JsonElement value = item.getAsJsonObject().get(key);
        return value != null && Objects.equals(value.getAsString(), q.get(key));
    }

    /** An RSS 2.0 document with one item per feed entry (title, link, description). */
    private static String feed(JsonArray items) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>"
                + "<title>Football results</title><link>http://127.0.0.1:8089/</link><description>Match results</description>\n");
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            xml.append("<item>");
            for (String key : new String[]{"title", "link", "description"}) {
                String value = item.has(key) ? item.get(key).getAsString() : "";
                xml.append('<').append(key).append('>').append(escape(value)).append("</").append(key).append('>');
            }
            xml.append("</item>\n");
        }
        return xml.append("</channel></rss>\n").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /** Parses "a=1&b=2"; tolerates empty parts (Volley's trailing "&") and parts without "=". */
    private static Map<String, String> parseForm(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null) {
            return params;
        }
        for (String part : text.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String key = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stands in for the app's outside web services: the vacancy server, the contacts API, the events RSS
// feed, the question form, the YouTube search API and the GCM registration server. It serves them
// from the data files in stubs/data (or the folder named by the system property standin.data).
package com.norbenex.mobile.recruitment.standin;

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
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {
    private static final String JSON = "application/json; charset=utf-8";

    private final JsonArray mVacancies;
    private final JsonObject mContacts;
    private final JsonObject mEvents;
    private final JsonObject mVideos;
    private final List<Map<String, String>> mQuestions = new CopyOnWriteArrayList<>();
    private final List<String> mRegistrationIds = new CopyOnWriteArrayList<>();
    private final HttpServer mServer;
    private int mReferences;

    /**
     * Reads the data files and starts serving on 127.0.0.1 at the given port (0 picks a free one).
     */
    public StandInServer(int port) throws IOException {
        Path data = Path.of(System.getProperty("standin.data", "stubs/data"));
        mVacancies = read(data, "vacancies.json").getAsJsonArray();
        mContacts = read(data, "contacts.json").getAsJsonObject();
        mEvents = read(data, "events.json").getAsJsonObject();
        mVideos = read(data, "videos.json").getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getPort());
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * The form fields of every question posted, in order.
     */
    public List<Map<String, String>> getQuestions() {
        return mQuestions;
    }

    public List<String> getRegistrationIds() {
        return mRegistrationIds;
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Reached directly or as an http proxy (absolute URI): either way only the path counts.
        boolean get = exchange.getRequestMethod().equals("GET");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);

        if (get && path.matches("/[^/]+/JSON/Vacatures")) {
            send(exchange, 200, JSON, vacancies(query.get("DF")));
        } else if (get && path.equals("/index.php/api/contacts")) {
            JsonElement contacts = mContacts.get(query.get("name"));
            send(exchange, 200, JSON, wrap("data", contacts != null ? contacts : new JsonArray()).toString());
        } else if (get && path.matches("/about/events/feed/?")) {
            StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">");
            xml(rss, "channel", mEvents);
            send(exchange, 200, "application/rss+xml; charset=utf-8", rss.append("</rss>").toString());
        } else if (!get && path.equals("/Aint/mobile.ashx")) {
            send(exchange, 200, "text/plain; charset=utf-8", question(parse(body)));
        } else if (get && path.equals("/youtube/v3/search")) {
            send(exchange, 200, JSON, videos(query.get("channelId"), Integer.parseInt(query.getOrDefault("maxResults", "5"))));
        } else if (!get && path.equals("/register")) {
            send(exchange, 200, JSON, register(JsonParser.parseString(body).getAsJsonObject().get("registration_id")));
        } else {
            send(exchange, 404, "text/plain", "Not found");
        }
    }

    /**
     * The vacancies matching a filter like groepspecifiek.Company=='BDO.L' (a dotted field path).
     */
    private String vacancies(String filter) {
        String[] parts = filter.split("==", 2);
        String value = parts[1].replaceAll("^'|'$", "");
        JsonArray found = new JsonArray();
        for (JsonElement vacancy : mVacancies) {
            JsonElement field = vacancy;
            for (String name : parts[0].split("\\.")) {
                field = field != null && field.isJsonObject() ? field.getAsJsonObject().get(name) : null;
            }
            if (field != null && field.isJsonPrimitive() && field.getAsString().equals(value)) {
                found.add(vacancy);
            }
        }
        return wrap("bpxml", wrap("vacature", found)).toString();
    }

    private String question(Map<String, String> fields) {
        mQuestions.add(fields);
        System.out.println("Question received: " + fields);
        boolean complete = !fields.getOrDefault("question", "").isBlank() && !fields.getOrDefault("contact", "").isBlank();
        return complete ? "Q-" + ++mReferences : "";
    }

    /**
     * The channel's videos, newest first, at most max of them.
     */
    private String videos(String channelId, int max) {
        List<JsonElement> videos = new ArrayList<>();
        if (mVideos.has(channelId)) {
            mVideos.getAsJsonArray(channelId).forEach(videos::add);
        }
        // Always sorted newest first, whatever order is asked for and with no API key needed,
        // unlike YouTube's search, which defaults to relevance and requires a key.
        videos.sort(Comparator.comparing((JsonElement video) ->
                video.getAsJsonObject().getAsJsonObject("snippet").get("publishedAt").getAsString()).reversed());
        JsonArray items = new JsonArray();
        // maxResults is not capped here, whereas YouTube allows at most 50.
        videos.stream().limit(max).forEach(items::add);
        return wrap("items", items).toString();
    }

    private String register(JsonElement registrationId) {
        JsonObject response = new JsonObject();
        if (registrationId == null || registrationId.isJsonNull()) {
            response.addProperty("status", 400);
            response.addProperty("status_text", "Missing registration id");
        } else {
            mRegistrationIds.add(registrationId.getAsString());
            response.addProperty("status", 200);
            response.addProperty("status_text", "OK");
        }
        return response.toString();
    }

    private static JsonElement read(Path data, String name) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(name)));
    }

    private static JsonObject wrap(String name, JsonElement element) {
        JsonObject object = new JsonObject();
        object.add(name, element);
        return object;
    }

    /**
     * Writes a JSON value as XML elements: members become child elements, arrays repeat the element.
     */
    private static void xml(StringBuilder out, String name, JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(each -> xml(out, name, each));
            return;
        }
        out.append('<').append(name).append('>');
        if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(member -> xml(out, member.getKey(), member.getValue()));
        } else {
            out.append(element.getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        out.append("</").append(name).append('>');
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

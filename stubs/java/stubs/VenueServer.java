// Stand-in for the venue search server: answers search from the venues in /venues.json
// (stubs/resources), keeping those within radius metres of ll whose name contains query.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Loads the venue list once at construction and serves it on a free loopback port, so callers must
 * take the address from url() and call stop() when done. Each search deep-copies every venue, adds
 * its rounded distance, sorts nearest first and trims to limit. Any malformed parameter gives a
 * 400 with an empty response.
 */
public class VenueServer {
    private final HttpServer server;
    private final JsonArray venues;

    private VenueServer() throws IOException {
        try (Reader r = new InputStreamReader(VenueServer.class.getResourceAsStream("/venues.json"), StandardCharsets.UTF_8)) {
            venues = new Gson().fromJson(r, JsonArray.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/v2/venues/search", this::search);
        server.start();
    }

    public static VenueServer start() throws IOException { return new VenueServer(); }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/venues/"; }

    public void stop() { server.stop(0); }

    private void search(HttpExchange ex) throws IOException {
        Map<String, String> q = ApiServer.params(ex.getRequestURI().getRawQuery());
        JsonObject out = new JsonObject(), meta = new JsonObject(), response = new JsonObject();
        int code = 200;
        try {
            String[] ll = q.getOrDefault("ll", "").split(",");
            double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
            double radius = q.getOrDefault("radius", "").isEmpty() ? 100000 : Double.parseDouble(q.get("radius"));
            int limit = q.getOrDefault("limit", "").isEmpty() ? 50 : Integer.parseInt(q.get("limit"));
            String query = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : venues) {
                JsonObject v = e.getAsJsonObject().deepCopy(), loc = v.getAsJsonObject("location");
                long metres = Math.round(ApiServer.km(lat, lng, loc.get("lat").getAsDouble(), loc.get("lng").getAsDouble()) * 1000);
                if (metres > radius || !v.get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)) continue;
                loc.addProperty("distance", metres);
                found.add(v);
            }
            found.sort(Comparator.comparingLong(v -> v.getAsJsonObject("location").get("distance").getAsLong()));
            JsonArray list = new JsonArray();
            for (JsonObject v : found.subList(0, Math.min(Math.max(limit, 0), found.size()))) list.add(v);
            response.add("venues", list);
        } catch (RuntimeException e) {
            code = 400;
            meta.addProperty("errorType", "param_error");
            meta.addProperty("errorDetail", "Must provide a valid ll, radius and limit.");
        }
        meta.addProperty("code", code);
        out.add("meta", meta);
        out.add("response", response);
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}

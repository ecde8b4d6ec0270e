// Stand-in for the app's API server: accounts, bearer tokens, deadbeat profiles and uploaded
// pictures, held in memory and computed from each request.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    static class User {
        int id;
        String first_name, last_name, name, email, profile_pic = "", facebook_id, google_id, apple_id;
        transient String password;
        transient Set<String> devices = new HashSet<>();
    }

    static class Profile {
        int id, user_id;
        String name, age, profile_pic, address, latitude, longitude, message, facebook_url, linkedin_url, instagram_url, twitter_url;
        User getuserdetails;
    }

    static class Part { String filename, type; byte[] data; }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final List<Profile> profiles = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, Part> uploads = new HashMap<>();
    private int nextUser = 1, nextProfile = 1;

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/deadbeat/", this::handle);
        server.start();
    }

    public static ApiServer start() throws IOException { return new ApiServer(); }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/deadbeat/"; }

    public void stop() { server.stop(0); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json";
        byte[] out;
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath().substring("/deadbeat/".length());
            if (method.equals("GET") && path.startsWith("uploads/")) {
                Part file = uploads.get(path.substring(8));
                if (file == null) throw new Fail(404, "File not found.");
                out = file.data;
                type = file.type;
            } else out = gson.toJson(route(ex, method, path)).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            code = f.code;
            out = gson.toJson(map("message", f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            out = gson.toJson(map("message", e.toString())).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(HttpExchange ex, String method, String path) throws IOException {
        String key = method + " " + path;
        switch (key) {
            case "POST api/signup": return signup(json(ex));
            case "POST api/login": return login(json(ex));
            case "POST api/social-login": return socialLogin(json(ex));
            case "POST api/forgot-password": return forgotPassword(json(ex));
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        User me = token == null ? null : sessions.get(token);
        if (me == null) throw new Fail(401, auth == null ? "Authorization Token not found." : "Token is Invalid.");
        Map<String, Part> files = new HashMap<>();
        switch (key) {
            case "POST api/change-password": return changePassword(me, json(ex));
            case "POST api/logout":
                me.devices.remove(params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)).get("device_token"));
                sessions.remove(token);
                return common("Logged out successfully.");
            case "DELETE api/user":
                users.remove(me);
                profiles.removeIf(p -> p.user_id == me.id);
                sessions.values().removeIf(u -> u == me);
                return common("Account deleted successfully.");
            case "GET api/profile": return authModel(me, token, "Profile fetched successfully.");
            case "POST api/update-profile": {
                Map<String, String> f = multipart(ex, files);
                String name = req(f, "name");
                if (files.containsKey("profile_pic")) me.profile_pic = store(files.get("profile_pic"));
                setName(me, name);
                return authModel(me, token, "Profile updated successfully.");
            }
            case "POST api/profile/profilesave": return saveProfile(me, new Profile(), multipart(ex, files), files);
            case "POST api/profile": {
                Map<String, String> f = multipart(ex, files);
                return saveProfile(me, owned(me, req(f, "id")), f, files);
            }
            case "GET api/profile/feeds": return feeds(profiles, null, null, null, null, "Feeds fetched successfully.");
            case "GET api/profile/myfeeds": {
                List<Profile> mine = new ArrayList<>();
                for (Profile p : profiles) if (p.user_id == me.id) mine.add(p);
                return feeds(mine, null, null, null, null, "My feeds fetched successfully.");
            }
            case "GET api/profile/searching": {
                Map<String, String> q = params(ex.getRequestURI().getRawQuery());
                String search = opt(q, "search");
                List<Profile> named = new ArrayList<>();
                for (Profile p : profiles)
                    if (search == null || p.name.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) named.add(p);
                return feeds(named, num(q, "latitude"), num(q, "longitude"), num(q, "min"), num(q, "max"), "Search results fetched successfully.");
            }
        }
        if (method.equals("DELETE") && path.startsWith("api/profile/")) {
            profiles.remove(owned(me, path.substring("api/profile/".length())));
            return common("Profile deleted successfully.");
        }
        throw new Fail(404, "Not found.");
    }

    private Object signup(Map<String, String> b) {
        String name = req(b, "name"), email = email(b), password = req(b, "password");
        if (find(email) != null) throw new Fail(422, "The email has already been taken.");
        User u = newUser(name);
        u.email = email;
        u.password = password;
        return session(u, b, "Registered successfully.");
    }

    private Object login(Map<String, String> b) {
        String email = email(b), password = req(b, "password");
        User u = find(email);
        if (u == null || !password.equals(u.password)) throw new Fail(401, "These credentials do not match our records.");
        return session(u, b, "Logged in successfully.");
    }

    private Object socialLogin(Map<String, String> b) {
        String name = req(b, "name"), provider = req(b, "provider").toLowerCase(Locale.ROOT), social = req(b, "social_token");
        if (!provider.equals("facebook") && !provider.equals("google") && !provider.equals("apple"))
            throw new Fail(422, "The selected provider is invalid.");
        for (User u : users) if (social.equals(socialId(u, provider, null))) return session(u, b, "Logged in successfully.");
        User u = newUser(name);
        socialId(u, provider, social);
        return session(u, b, "Registered successfully.");
    }

    private static String socialId(User u, String provider, String set) {
        if (provider.equals("facebook")) return set == null ? u.facebook_id : (u.facebook_id = set);
        if (provider.equals("google")) return set == null ? u.google_id : (u.google_id = set);
        return set == null ? u.apple_id : (u.apple_id = set);
    }

    private Object forgotPassword(Map<String, String> b) {
        String email = email(b);
        if (find(email) == null) throw new Fail(422, "We can't find a user with that email address.");
        return common("We have emailed your password reset link to " + email + ".");
    }

    private Object changePassword(User me, Map<String, String> b) {
        String old = req(b, "old_password"), neu = req(b, "new_password"), confirm = req(b, "confirm_password");
        if (!old.equals(me.password)) throw new Fail(422, "Incorrect old password");
        if (!neu.equals(confirm)) throw new Fail(422, "The confirm password and new password must match.");
        me.password = neu;
        return common("Password changed successfully.");
    }

    private Object saveProfile(User me, Profile p, Map<String, String> f, Map<String, Part> files) {
        String name = req(f, "name"), age = req(f, "age"), address = req(f, "address");
        Double lat = num(f, "latitude"), lng = num(f, "longitude");
        if (lat == null || lng == null) throw new Fail(422, "The " + (lat == null ? "latitude" : "longitude") + " field is required.");
        if (!age.matches("\\d{1,3}")) throw new Fail(422, "The age must be a number.");
        if (files.containsKey("profile_pic")) p.profile_pic = store(files.get("profile_pic"));
        p.name = name;
        p.age = age;
        p.address = address;
        p.latitude = f.get("latitude").trim();
        p.longitude = f.get("longitude").trim();
        p.message = opt(f, "message");
        p.facebook_url = opt(f, "facebook_url");
        p.linkedin_url = opt(f, "linkedin_url");
        p.instagram_url = opt(f, "instagram_url");
        p.twitter_url = opt(f, "twitter_url");
        boolean created = p.id == 0;
        if (created) {
            p.id = nextProfile++;
            p.user_id = me.id;
            p.getuserdetails = me;
            profiles.add(p);
        }
        return map("data", p, "status_code", 200, "message", created ? "Profile created successfully." : "Profile updated successfully.");
    }

    private Profile owned(User me, String id) {
        for (Profile p : profiles)
            if (String.valueOf(p.id).equals(id.replace("\"", "").trim())) {
                if (p.user_id != me.id) throw new Fail(403, "You can only change your own profiles.");
                return p;
            }
        throw new Fail(404, "Profile not found.");
    }

    /** Newest first; with latitude and longitude, each gets its distance in miles and min/max bound it, nearest first. */
    private Object feeds(List<Profile> list, Double lat, Double lng, Double min, Double max, String message) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            Profile p = list.get(i);
            JsonObject o = gson.toJsonTree(p).getAsJsonObject();
            if (lat != null && lng != null) {
                double miles = km(lat, lng, Double.parseDouble(p.latitude), Double.parseDouble(p.longitude)) / 1.609344;
                if (min != null && miles < min || max != null && miles > max) continue;
                o.addProperty("distance", Math.round(miles * 100) / 100.0);
            }
            out.add(o);
        }
        if (lat != null && lng != null) out.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        return map("data", out, "status_code", 200, "message", message);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0088 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private User newUser(String name) {
        User u = new User();
        u.id = nextUser++;
        setName(u, name);
        users.add(u);
        return u;
    }

    private static void setName(User u, String name) {
        u.name = name;
        String[] parts = name.split("\\s+", 2);
        u.first_name = parts[0];
        u.last_name = parts.length > 1 ? parts[1] : "";
    }

    private User find(String email) {
        for (User u : users) if (email.equals(u.email)) return u;
        return null;
    }

    private Object session(User u, Map<String, String> b, String message) {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte x : bytes) token.append(String.format("%02x", x));
        sessions.put(token.toString(), u);
        String device = opt(b, "device_token");
        if (device != null) u.devices.add(device);
        return authModel(u, token.toString(), message);
    }

    private Object authModel(User u, String token, String message) {
        JsonObject data = gson.toJsonTree(u).getAsJsonObject();
        data.add("getuserdetails", gson.toJsonTree(u));
        return map("data", data, "status_code", 200, "token", token, "message", message);
    }

    private static Map<String, Object> common(String message) { return map("status_code", 200, "message", message); }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private String store(Part p) {
        String type = URLConnection.guessContentTypeFromName(p.filename);
        try {
            if (type == null) type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(p.data));
        } catch (IOException ignored) {
        }
        if (type == null || !type.startsWith("image/")) throw new Fail(422, "The profile pic must be an image.");
        p.type = type;
        String name = (uploads.size() + 1) + "-" + Long.toHexString(random.nextLong()) + "." + type.substring(6).replace("jpeg", "jpg");
        uploads.put(name, p);
        return url() + "uploads/" + name;
    }

    private static String req(Map<String, String> m, String key) {
        String v = opt(m, key);
        if (v == null) throw new Fail(422, "The " + key.replace('_', ' ') + " field is required.");
        return v;
    }

    private static String opt(Map<String, String> m, String key) {
        String v = m.get(key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    private static String email(Map<String, String> m) {
        String v = req(m, "email").toLowerCase(Locale.ROOT);
        if (!EMAIL.matcher(v).matches()) throw new Fail(422, "The email must be a valid email address.");
        return v;
    }

    private static Double num(Map<String, String> m, String key) {
        String v = opt(m, key);
        try {
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            throw new Fail(422, "The " + key + " must be a number.");
        }
    }

    private Map<String, String> json(HttpExchange ex) throws IOException {
        JsonObject o;
        try {
            o = gson.fromJson(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class);
        } catch (JsonParseException e) {
            o = null;
        }
        if (o == null) throw new Fail(422, "The request body must be a JSON object.");
        Map<String, String> m = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            m.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : null);
        return m;
    }

    static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text parts go into the returned map, parts with a filename into files. */
    private static Map<String, String> multipart(HttpExchange ex, Map<String, Part> files) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type == null || !type.startsWith("multipart/form-data") || !b.find()) throw new Fail(422, "The request must be multipart/form-data.");
        byte[] body = readAll(ex.getRequestBody()), sep = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> texts = new HashMap<>();
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int at = indexOf(all, sep, 0);
        while (at >= 0 && at + sep.length + 2 <= all.length && all[at + sep.length] != '-') {
            int head = at + sep.length + 2, next = indexOf(all, sep, head), end = indexOf(all, blank, head);
            if (next < 0 || end < 0 || end > next) throw new Fail(422, "Malformed multipart body.");
            String headers = new String(all, head, end - head, StandardCharsets.UTF_8);
            String name = attr(headers, "name"), filename = attr(headers, "filename");
            byte[] data = Arrays.copyOfRange(all, end + 4, next);
            if (filename == null) texts.put(name, new String(data, StandardCharsets.UTF_8));
            else if (data.length > 0) {
                Part p = new Part();
                p.filename = filename;
                p.data = data;
                files.put(name, p);
            }
            at = next;
        }
        return texts;
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

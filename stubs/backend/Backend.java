package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Replacement for the app's PHP backend, which can't be had: answers POST /index.php with the form
 * fields of API.java (and the JSON body of SignUpActivity's "adduser"), dispatching on "action",
 * and serves stored images under /images/. State lives in memory; the reference data an admin
 * would enter (specialities, cancellation reasons, levels, community posts) comes from seed.json.
 * Every answer is computed from the request and the stored state.
 */
public class Backend {

    static final String[] DAYS = {"Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"};

    private final HttpServer server;
    private final JsonObject seed;
    private final Gson gson = new Gson();
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, List<String>> specialities = new HashMap<>();
    private final Map<String, Set<String>> viewers = new HashMap<>();
    private final Map<String, Integer> views = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private final Map<String, Float> ratings = new HashMap<>();
    private final List<Map<String, String>> reviews = new ArrayList<>();
    private final List<Map<String, Object>> appointments = new ArrayList<>();
    private final List<Map<String, String>> gallery = new ArrayList<>();
    private final List<Map<String, String>> workTimes = new ArrayList<>();
    private final Map<String, String> answers = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextId = 1;

    public Backend(int port) throws IOException {
        seed = new JsonParser().parse(new InputStreamReader(Backend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    /** The base URL the app's Constants.BASE_REGISTER_URL takes, with its trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend at " + new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/") && images.containsKey(path.substring(8))) {
            send(exchange, 200, "image/jpeg", images.get(path.substring(8)));
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            send(exchange, 401, "text/plain", "missing Basic Authorization".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod()) || !path.endsWith("/index.php")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> form = parse(exchange);
        Object answer;
        synchronized (this) {
            answer = dispatch(form);
        }
        send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, String> parse(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String body = bytes.toString("UTF-8");
        Map<String, String> form = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                form.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object dispatch(Map<String, String> f) {
        String action = f.getOrDefault("action", "");
        switch (action) {
            case "checkuser":
                return reply("1", findUser(f.get("userType"), f.get("telephone")) != null ? "Found" : "not Found", null);
            case "loginUser": {
                Map<String, String> user = findUser(f.get("userType"), f.get("telephone"));
                return user == null ? reply("-99", "no account with this phone number", null) : reply("1", "", user);
            }
            case "adduser":
                return addUser(f);
            case "getUserInformation": {
                Map<String, String> user = users.get(f.get("userId"));
                return user == null ? reply("-99", "no such user", null) : reply("1", "", user);
            }
            case "getAllspeciality":
                return reply("1", "", specialityTree("ar".equals(f.get("lang")), f.getOrDefault("searchQuery", "")));
            case "searchInServiceProvider":
                return reply("1", "", searchCoaches(f.get("specialityId"), f.getOrDefault("searchQuery", "")));
            case "getAllCommunity":
                return reply("1", "", seed.getAsJsonArray("community"));
            default:
                return reply("-99", "unknown action " + action, null);
        }
    }

    static Map<String, Object> reply(String success, String message, Object result) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", success);
        reply.put("message", message);
        if (result != null) {
            reply.put("result", result);
        }
        return reply;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private Map<String, String> findUser(String type, String telephone) {
        for (Map<String, String> user : users.values()) {
            if (user.get("type").equals(type) && user.get("Telephone").equals(telephone)) {
                return user;
            }
        }
        return null;
    }

    private Object addUser(Map<String, String> f) {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (findUser(f.get("userType"), f.get("telephone")) != null) {
            reply.put("state", "-99");
            reply.put("message", "this phone number is registered already");
            return reply;
        }
        Map<String, String> user = new LinkedHashMap<>();
        String id = newId();
        user.put("Id", id);
        user.put("type", f.get("userType"));
        user.put("Name", f.getOrDefault("name", ""));
        user.put("Telephone", f.getOrDefault("telephone", ""));
        user.put("Email", f.getOrDefault("email", ""));
        user.put("Sex", f.getOrDefault("sex", ""));
        user.put("Birthday", f.getOrDefault("birthday", ""));
        user.put("Location", f.getOrDefault("location", ""));
        user.put("Lat", f.getOrDefault("lat", ""));
        user.put("Lng", f.getOrDefault("lng", ""));
        user.put("token", f.getOrDefault("user_token", ""));
        user.put("RegDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        user.put("Active", "1");
        user.put("ProfilePicture", "");
        for (String key : new String[]{"Skiles", "Education", "Bio", "Experience", "WebSite"}) {
            user.put(key, "");
        }
        users.put(id, user);
        specialities.put(id, idList(f.get("specialityId")));
        reply.put("state", "1");
        reply.put("message", "registered");
        reply.put("userId", id);
        return reply;
    }

    /** Reads a list of ids sent as a JSON array, or as the text of one ("[12, 40]"). */
    private List<String> idList(String value) {
        List<String> ids = new ArrayList<>();
        if (value != null && !value.trim().isEmpty()) {
            for (JsonElement e : new JsonParser().parse(value).getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private List<Map<String, Object>> specialityTree(boolean arabic, String query) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("specialities")) {
            JsonObject top = e.getAsJsonObject();
            String name = top.get(arabic ? "ar" : "en").getAsString();
            if (!name.toLowerCase().contains(query.toLowerCase())) {
                continue;
            }
            List<Map<String, Object>> subs = new ArrayList<>();
            for (JsonElement s : top.getAsJsonArray("sub")) {
                JsonObject sub = s.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("SpecialityId", sub.get("id").getAsString());
                item.put("Speciality", sub.get(arabic ? "ar" : "en").getAsString());
                item.put("ImageURL", "");
                List<Map<String, Object>> coaches = new ArrayList<>();
                for (Map<String, String> coach : coaches()) {
                    if (specialities.get(coach.get("Id")).contains(sub.get("id").getAsString())) {
                        coaches.add(coachSummary(coach));
                    }
                }
                item.put("SPData", coaches);
                subs.add(item);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", top.get("id").getAsString());
            item.put("topSpeciality", name);
            item.put("ArTopSpeciality", top.get("ar").getAsString());
            item.put("iconUrl", "");
            item.put("supSpeciality", subs);
            result.add(item);
        }
        return result;
    }

    private List<Map<String, String>> coaches() {
        List<Map<String, String>> coaches = new ArrayList<>();
        for (Map<String, String> user : users.values()) {
            if (user.get("type").equals("serviceProvider")) {
                coaches.add(user);
            }
        }
        return coaches;
    }

    /** The coach's sub-specialities with their names and their top speciality's names. */
    private List<Map<String, String>> coachSpecialities(String coachId) {
        List<Map<String, String>> result = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("specialities")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("sub")) {
                if (specialities.get(coachId).contains(s.getAsJsonObject().get("id").getAsString())) {
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("speciality", s.getAsJsonObject().get("en").getAsString());
                    item.put("Aspeciality", s.getAsJsonObject().get("ar").getAsString());
                    item.put("topSpeciality", e.getAsJsonObject().get("en").getAsString());
                    item.put("ArTopSpeciality", e.getAsJsonObject().get("ar").getAsString());
                    item.put("topId", e.getAsJsonObject().get("id").getAsString());
                    result.add(item);
                }
            }
        }
        return result;
    }

    private double rating(String coachId) {
        double sum = 0;
        int count = 0;
        for (Map.Entry<String, Float> e : ratings.entrySet()) {
            if (e.getKey().startsWith(coachId + "/")) {
                sum += e.getValue();
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    private Map<String, Object> coachSummary(Map<String, String> coach) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[]{"Id", "Sex", "Name", "Active", "Education", "Bio", "Experience"}) {
            item.put(key, coach.get(key));
        }
        item.put("imgURL", coach.get("ProfilePicture"));
        item.put("Rating", String.valueOf(rating(coach.get("Id"))));
        item.put("View", String.valueOf(views.getOrDefault(coach.get("Id"), 0)));
        item.put("Speciality", coachSpecialities(coach.get("Id")));
        return item;
    }

    private List<Map<String, Object>> searchCoaches(String topId, String query) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, String> coach : coaches()) {
            boolean inSpeciality = topId == null || topId.equals("-99") || topId.isEmpty();
            for (Map<String, String> speciality : coachSpecialities(coach.get("Id"))) {
                inSpeciality |= speciality.get("topId").equals(topId);
            }
            if (inSpeciality && coach.get("Name").toLowerCase().contains(query.toLowerCase())) {
                result.add(coachSummary(coach));
            }
        }
        return result;
    }
}

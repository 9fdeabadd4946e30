/*
 * Each request goes through handle, which first serves a stored image with no header check, and
 * otherwise requires only an Authorization header starting with "Basic ". parse then flattens a
 * form or JSON body into a string map, and dispatch runs under the instance lock, so the in-memory
 * maps and the shared nextId counter change one request at a time. Every action except adduser
 * answers through reply as a success/message/result map that Gson turns into JSON; addUser answers
 * with "state" in place of "success". Users, reviews, photos, appointments and work times all take
 * their ids from that one counter, so an id is never reused across kinds. A RuntimeException while
 * handling becomes an HTTP 500 carrying the exception text.
 */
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
        for (JsonElement level : seed.getAsJsonArray("levels")) {
            level.getAsJsonObject().addProperty("icon", storeImage(level.getAsJsonObject().get("icon").getAsString()));
        }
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
            case "getServiceProviderInformation":
                return coachDetails(f.get("serviceProviderId"), f.get("Users_id"));
            case "incressView":
                views.merge(f.get("serviceProviderId"), 1, Integer::sum);
                viewers.computeIfAbsent(f.get("serviceProviderId"), k -> new HashSet<>()).add(f.get("usersId"));
                return reply("1", "", null);
            case "incressCall":
                calls.merge(f.get("serviceProviderId"), 1, Integer::sum);
                return reply("1", "", null);
            case "getReview":
                return reply("1", "", reviewsOf(f.get("serviceProviderId")));
            case "addReview": {
                Map<String, String> review = new LinkedHashMap<>();
                review.put("id", newId());
                review.put("serviceProviderId", f.get("serviceProviderId"));
                review.put("userId", f.get("userId"));
                review.put("review", f.get("review"));
                review.put("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                reviews.add(review);
                return reply("1", "review added", null);
            }
            case "deleteReview":
                return reviews.removeIf(r -> r.get("id").equals(f.get("reviewId"))) ? reply("1", "review deleted", null) : reply("-99", "no such review", null);
            case "addRating":
                ratings.put(f.get("serviceProviderId") + "/" + f.get("userId"), Float.parseFloat(f.get("point")));
                return reply("1", "rating saved", null);
            case "uplodeServiceProviderGallary":
                for (String image : stringList(f.get("gallaryImgL"))) {
                    if (image.isEmpty()) {
                        continue;
                    }
                    Map<String, String> photo = new LinkedHashMap<>();
                    photo.put("id", newId());
                    photo.put("serviceProviderId", f.get("serviceProviderId"));
                    photo.put("url", storeImage(image));
                    gallery.add(photo);
                }
                return reply("1", "gallery saved", null);
            case "deleteServiceProviderGallary":
                return gallery.removeIf(p -> p.get("id").equals(f.get("mediaId")) && p.get("serviceProviderId").equals(f.get("serviceProviderId")))
                        ? reply("1", "photo deleted", null) : reply("-99", "no such photo", null);
            case "userPImage": {
                Map<String, String> user = users.get(f.get("userId"));
                if (user == null) {
                    return reply("-99", "no such user", null);
                }
                user.put("ProfilePicture", storeImage(f.get("byteArray")));
                return reply("1", "picture saved", null);
            }
            case "editUserInfo":
                return edit(f.get("userId"), f, new String[][]{{"location", "Location"}, {"sex", "Sex"}, {"name", "Name"}, {"birthday", "Birthday"}, {"telephone", "Telephone"}});
            case "editServiceProviderInfo": {
                List<String> chosen = idList(f.get("FK_Speciality_id"));
                if (!chosen.isEmpty() && users.containsKey(f.get("serviceProviderId"))) {
                    specialities.put(f.get("serviceProviderId"), chosen);
                }
                return edit(f.get("serviceProviderId"), f, new String[][]{{"skiles", "Skiles"}, {"lng", "Lng"}, {"lat", "Lat"}, {"location", "Location"},
                        {"experience", "Experience"}, {"sex", "Sex"}, {"name", "Name"}, {"birthday", "Birthday"}, {"education", "Education"}, {"bio", "Bio"},
                        {"web_site", "WebSite"}, {"telephone", "Telephone"}});
            }
            case "u_addAppointment":
                return addAppointment(f);
            case "getAllReason":
                return reply("1", "", seed.getAsJsonArray("reasons"));
            case "getAllAppointment":
                return appointmentsOf(f.get("serviceProviderId"), f.get("userId"), f.getOrDefault("a_day", ""));
            case "cancleAppointment":
                return setStatus(f.get("appointmentId"), "3", f.get("reasonId"));
            case "AcceptAppointment":
                return setStatus(f.get("appointmentId"), "1", null);
            case "getAllLevel":
                return reply("1", "", levels(f.get("Speciality_id"), f.get("usersId")));
            case "addAnswer":
                answers.put(f.get("usersId") + "/" + f.get("questionId"), f.get("answer"));
                return reply("1", "answer saved", null);
            case "getAllAnswer":
                return reply("1", "", answersOf(f.get("usersId"), f.get("specialityLevelsId")));
            case "getServicePworkTime":
                return workTimesOf(f.get("serviceProviderId"), f.get("dayN"));
            case "addServiceProviderWorkTime": {
                Map<String, String> range = new LinkedHashMap<>();
                range.put("id", newId());
                range.put("serviceProviderId", f.get("serviceProviderId"));
                range.put("dayNumber", f.get("DayOfWeek_id"));
                range.put("dayName", DAYS[Integer.parseInt(f.get("DayOfWeek_id"))]);
                range.put("work_s_t", f.get("work_s_t"));
                range.put("work_e_t", f.get("work_e_t"));
                workTimes.add(range);
                return reply("1", "work time added", null);
            }
            case "deleteServiceProviderWorkTime":
                return workTimes.removeIf(w -> w.get("id").equals(f.get("id"))) ? reply("1", "work time deleted", null) : reply("-99", "no such work time", null);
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

    private List<String> stringList(String json) {
        return json == null || json.isEmpty() ? new ArrayList<>() : gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    /** Keeps a Base64 JPEG and answers the URL it is served under. */
    private String storeImage(String base64) {
        String name = (images.size() + 1) + ".jpg";
        images.put(name, Base64.getMimeDecoder().decode(base64));
        return url() + "images/" + name;
    }

    /** Copies each sent field into the user's record; a field sent empty keeps its value. */
    private Object edit(String userId, Map<String, String> f, String[][] fields) {
        Map<String, String> user = users.get(userId);
        if (user == null) {
            return reply("-99", "no such user", null);
        }
        for (String[] field : fields) {
            String value = f.get(field[0]);
            if (value != null && !value.isEmpty()) {
                user.put(field[1], value);
            }
        }
        return reply("1", "updated", null);
    }

    private Object addAppointment(Map<String, String> f) {
        if (!users.containsKey(f.get("serviceProviderId")) || !users.containsKey(f.get("clientId"))) {
            return reply("-99", "no such coach or client", null);
        }
        Map<String, Object> appointment = new LinkedHashMap<>();
        appointment.put("id", newId());
        appointment.put("FK_ServiceProvider_id", f.get("serviceProviderId"));
        appointment.put("FK_Users_id", f.get("clientId"));
        appointment.put("a_day", f.get("appointmentDate"));
        appointment.put("a_s_time", f.get("startTime"));
        appointment.put("a_e_time", f.getOrDefault("endTime", ""));
        appointment.put("a_title", f.get("appointmentTitle"));
        appointment.put("a_note", f.getOrDefault("appointmentNote", ""));
        appointment.put("speciality_id", f.get("speciality_id"));
        appointment.put("a_status", "4");
        appointment.put("a_send_reminder", "0");
        List<String> photos = new ArrayList<>();
        for (String image : stringList(f.get("appointmentImgL"))) {
            photos.add(storeImage(image));
        }
        appointment.put("appImgList", photos);
        appointments.add(appointment);
        return reply("1", "appointment added", null);
    }

    /** "y-m-d" with or without zero padding, as a comparable day; null when it is no date. */
    static String day(String date) {
        String[] parts = date.trim().split("[- ]");
        try {
            return Integer.parseInt(parts[0]) + "-" + Integer.parseInt(parts[1]) + "-" + Integer.parseInt(parts[2]);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Object appointmentsOf(String coachId, String userId, String aDay) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> appointment : appointments) {
            boolean mine = appointment.get("FK_ServiceProvider_id").equals(coachId) || appointment.get("FK_Users_id").equals(userId);
            if (mine && (aDay.isEmpty() || aDay.equals("-99") || String.valueOf(day(aDay)).equals(day((String) appointment.get("a_day"))))) {
                Map<String, Object> item = new LinkedHashMap<>(appointment);
                Map<String, String> client = users.get(appointment.get("FK_Users_id"));
                Map<String, String> coach = users.get(appointment.get("FK_ServiceProvider_id"));
                item.put("a_client_name", client.get("Name"));
                item.put("UserimgUrl", client.get("ProfilePicture"));
                item.put("SPname", coach.get("Name"));
                item.put("SPimgUrl", coach.get("ProfilePicture"));
                result.add(item);
            }
        }
        return result.isEmpty() ? reply("-99", "no appointments", null) : reply("1", "", result);
    }

    private Object setStatus(String appointmentId, String status, String reasonId) {
        for (Map<String, Object> appointment : appointments) {
            if (appointment.get("id").equals(appointmentId)) {
                String old = (String) appointment.get("a_status");
                if (old.equals("3") || old.equals("2") || (status.equals("1") && !old.equals("4"))) {
                    return reply("-99", "this appointment can not change any more", null);
                }
                appointment.put("a_status", status);
                if (reasonId != null) {
                    appointment.put("reasonId", reasonId);
                }
                return reply("1", "appointment updated", null);
            }
        }
        return reply("-99", "no such appointment", null);
    }

    private List<Map<String, Object>> levels(String specialityId, String userId) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("levels")) {
            JsonObject level = e.getAsJsonObject();
            if (!level.get("specialityId").getAsString().equals(specialityId)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("specialityLevelsId", level.get("id").getAsString());
            for (String key : new String[]{"arName", "enName", "arDescription", "enDescription", "icon"}) {
                item.put(key, level.get(key).getAsString());
            }
            List<Map<String, String>> questions = new ArrayList<>();
            for (JsonElement q : level.getAsJsonArray("questions")) {
                Map<String, String> question = new LinkedHashMap<>();
                question.put("id", q.getAsJsonObject().get("id").getAsString());
                question.put("question", q.getAsJsonObject().get("question").getAsString());
                question.put("userAnswer", answers.getOrDefault(userId + "/" + question.get("id"), ""));
                questions.add(question);
            }
            item.put("question", questions);
            result.add(item);
        }
        return result;
    }

    private List<Map<String, String>> answersOf(String userId, String levelId) {
        List<Map<String, String>> result = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("levels")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(levelId)) {
                for (JsonElement q : e.getAsJsonObject().getAsJsonArray("questions")) {
                    String answer = answers.get(userId + "/" + q.getAsJsonObject().get("id").getAsString());
                    if (answer != null) {
                        Map<String, String> item = new LinkedHashMap<>();
                        item.put("questionId", q.getAsJsonObject().get("id").getAsString());
                        item.put("answer", answer);
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }

    private Object workTimesOf(String coachId, String dayNumber) {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> range : workTimes) {
            if (range.get("serviceProviderId").equals(coachId) && (dayNumber == null || range.get("dayNumber").equals(dayNumber))) {
                result.add(range);
            }
        }
        return result.isEmpty() ? reply("-99", "Zero serviceProvider WTime", null) : reply("1", "", result);
    }

    private Object coachDetails(String coachId, String viewerId) {
        Map<String, String> coach = users.get(coachId);
        if (coach == null || !coach.get("type").equals("serviceProvider")) {
            return reply("-99", "no such coach", null);
        }
        Map<String, Object> result = new LinkedHashMap<>(coach);
        result.put("imgURL", coach.get("ProfilePicture"));
        result.put("View", String.valueOf(views.getOrDefault(coachId, 0)));
        result.put("DistinctView", String.valueOf(viewers.getOrDefault(coachId, new HashSet<>()).size()));
        result.put("Rating", rating(coachId));
        result.put("Speciality", coachSpecialities(coachId));
        int hasAppointment = 0;
        for (Map<String, Object> appointment : appointments) {
            if (appointment.get("FK_ServiceProvider_id").equals(coachId) && appointment.get("FK_Users_id").equals(viewerId)
                    && !appointment.get("a_status").equals("3")) {
                hasAppointment = 1;
            }
        }
        result.put("u_hasAppointment", hasAppointment);
        List<Map<String, String>> photos = new ArrayList<>();
        for (Map<String, String> photo : gallery) {
            if (photo.get("serviceProviderId").equals(coachId)) {
                photos.add(photo);
            }
        }
        result.put("Gallery", photos);
        return reply("1", "", result);
    }

    private List<Map<String, String>> reviewsOf(String coachId) {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> review : reviews) {
            if (review.get("serviceProviderId").equals(coachId)) {
                Map<String, String> item = new LinkedHashMap<>(review);
                Map<String, String> author = users.getOrDefault(review.get("userId"), new HashMap<>());
                item.put("userName", author.getOrDefault("Name", ""));
                item.put("userProfileImageURL", author.getOrDefault("ProfilePicture", ""));
                result.add(0, item);
            }
        }
        return result;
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

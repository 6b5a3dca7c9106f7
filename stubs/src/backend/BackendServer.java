// Stand-in for the app's backend (https://produce.example/service), for the tests and the local start.
// Plain JDK HTTP server on 127.0.0.1 (free port), data in memory, seeded from stubs/data.json,
// placeholder images served from stubs/images/ and uploaded Base64 images kept in memory.
// Paths are relative to the project root, which is the working directory when it runs.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static final Path DATA_FILE = Path.of("stubs/data.json");
    private static final Path IMAGE_DIR = Path.of("stubs/images");
    private static final String AVATAR = "avatar.png";
    private static final String NO_IMAGE = "noimage.png";

    /** An answer: status, content type and body. */
    private record Reply(int status, String type, byte[] body) {
        static Reply json(int status, JSONObject o) {
            return new Reply(status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }
        static Reply text(int status, String s) {
            return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
        static Reply error(int status, String message) {
            return json(status, new JSONObject(Map.of("error", message)));
        }
    }

    private static final class Category {
        String name, image;
        final List<String> subcategories = new ArrayList<>();
    }

    private static final class Product {
        int id, views;
        String category, subcategory, name, description, price, image, date;
        String firstname, lastname, email, phone, location;
    }

    private static final class User {
        String email, password, firstname, lastname, phone, town, image;
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stub");
        t.setDaemon(true);
        return t;
    });
    private final String baseUrl;

    // In-memory data; every access holds the lock of this object.
    private final List<Category> categories = new ArrayList<>();
    private final List<Product> products = new ArrayList<>();
    private final List<JSONObject> featured = new ArrayList<>(); // newest first, image = file name
    private final List<JSONObject> news = new ArrayList<>();
    private final List<JSONObject> learn = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>(); // key: lower-case email
    private final Map<String, byte[]> uploads = new HashMap<>(); // key: file name under images/uploads/
    private final Map<String, String> payments = new HashMap<>(); // transaction id -> payer name
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private int nextProductId = 1;

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/service";
        try {
            load(new JSONObject(Files.readString(DATA_FILE, StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("bad " + DATA_FILE, e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Binds 127.0.0.1 on a free port, loads stubs/data.json and starts serving. */
    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer();
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The only way a transaction becomes paid: the payment endpoint then names this payer. */
    public synchronized void markPaid(String transactionId, String payerName) {
        payments.put(transactionId, payerName);
    }

    /** Feedback messages stored so far (name, email, subject, feedback), oldest first. */
    public synchronized List<Map<String, String>> feedback() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> m : feedback) copy.add(new LinkedHashMap<>(m));
        return copy;
    }

    // ---- seed data ----

    private void load(JSONObject data) throws JSONException {
        JSONArray cats = data.getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            JSONObject c = cats.getJSONObject(i);
            Category cat = new Category();
            cat.name = c.getString("name");
            cat.image = c.getString("image");
            JSONArray subs = c.getJSONArray("subcategories");
            for (int j = 0; j < subs.length(); j++) cat.subcategories.add(subs.getString(j));
            categories.add(cat);
        }
        JSONArray prods = data.getJSONArray("products");
        for (int i = 0; i < prods.length(); i++) {
            JSONObject p = prods.getJSONObject(i);
            JSONObject s = p.getJSONObject("seller");
            Product pr = new Product();
            pr.id = p.getInt("id");
            pr.views = p.getInt("views");
            pr.category = p.getString("category");
            pr.subcategory = p.getString("subcategory");
            pr.name = p.getString("name");
            pr.description = p.getString("description");
            pr.price = p.getString("price");
            pr.image = p.getString("image");
            pr.date = p.getString("date");
            pr.firstname = s.getString("firstname");
            pr.lastname = s.getString("lastname");
            pr.email = s.getString("email");
            pr.phone = s.getString("phone");
            pr.location = s.getString("location");
            products.add(pr);
            nextProductId = Math.max(nextProductId, pr.id + 1);
        }
        addAll(featured, data.getJSONArray("featured"));
        addAll(news, data.getJSONArray("news"));
        addAll(learn, data.getJSONArray("learn"));
        JSONArray us = data.getJSONArray("users");
        for (int i = 0; i < us.length(); i++) {
            JSONObject u = us.getJSONObject(i);
            User user = new User();
            user.email = u.getString("email");
            user.password = u.getString("password");
            user.firstname = u.getString("firstname");
            user.lastname = u.getString("lastname");
            user.phone = u.getString("phone");
            user.town = u.getString("town");
            user.image = u.getString("image");
            users.put(user.email.toLowerCase(), user);
        }
    }

    private static void addAll(List<JSONObject> list, JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (!path.startsWith("/service/")) {
                reply = Reply.error(404, "not found");
            } else {
                reply = route(method, path.substring("/service/".length()), body);
            }
        } catch (JSONException | IllegalArgumentException e) {
            reply = Reply.error(400, "bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.error(500, "server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply route(String method, String path, String body) throws IOException, JSONException {
        boolean get = method.equals("GET");
        if (get && path.startsWith("images/")) return image(path.substring("images/".length()));
        if (get) {
            switch (path) {
                case "tabs/categories.json": return categories();
                case "tabs/featured.php": return listJson("featureditems", featured);
                case "tabs/news.php": return listJson("news", news);
                case "tabs/learn.php": return listJson("learn", learn);
                default: return Reply.error(404, "not found");
            }
        }
        if (!method.equals("POST")) return Reply.error(404, "not found");
        switch (path) {
            case "market/subcategories.php": return subcategories(json(body));
            case "market/subcategorydata.php":
                return productList(json(body), Comparator.comparing((Product p) -> p.date).thenComparingInt(p -> p.id).reversed());
            case "market/mostviewed.php":
                return productList(json(body), Comparator.comparingInt((Product p) -> p.views)
                        .thenComparing(p -> p.date).thenComparingInt(p -> p.id).reversed());
            case "market/updateviews.php": return updateViews(json(body));
            case "market/uploadpost.php": return uploadPost(form(body));
            case "market/v.php": return addFeatured(form(body));
            case "user/register.php": return register(form(body));
            case "user/login.php": return login(json(body));
            case "user/updateuser.php": return updateUser(form(body));
            case "user/feedback.php": return addFeedback(form(body));
            case "payment/mpesapayment.php": return payment(json(body));
            default: return Reply.error(404, "not found");
        }
    }

    private static JSONObject json(String body) throws JSONException {
        if (body.isBlank()) throw new IllegalArgumentException("empty JSON body");
        return new JSONObject(body);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
        return params;
    }

    /** Null when every named parameter is present and not blank, else an error reply naming the first missing one. */
    private static Reply require(Map<String, String> params, String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v == null || v.isBlank()) return Reply.error(400, "missing parameter " + n);
        }
        return null;
    }

    private static String param(Map<String, String> params, String name) {
        return params.getOrDefault(name, "").trim();
    }

    private String imageUrl(String file) {
        return baseUrl + "/images/" + file;
    }

    /** Names as the app sends them: all spaces removed; also ignores case. */
    private static boolean sameKey(String name, String key) {
        return name.replaceAll("\\s", "").equalsIgnoreCase(key.replaceAll("\\s", ""));
    }

    private Category category(String key) {
        for (Category c : categories) if (sameKey(c.name, key)) return c;
        return null;
    }

    private static String subcategory(Category c, String key) {
        if (c != null) for (String s : c.subcategories) if (sameKey(s, key)) return s;
        return null;
    }

    // ---- images ----

    private Reply image(String name) throws IOException {
        byte[] bytes;
        if (name.startsWith("uploads/")) {
            synchronized (this) {
                bytes = uploads.get(name.substring("uploads/".length()));
            }
        } else {
            Path file = IMAGE_DIR.resolve(name);
            bytes = name.matches("[A-Za-z0-9._-]+") && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        }
        if (bytes == null) return Reply.error(404, "no such image");
        return new Reply(200, imageType(bytes), bytes);
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        return "application/octet-stream";
    }

    /**
     * Decodes an uploaded Base64 image (MIME decoder: embedded newlines allowed) and keeps it in memory.
     * Returns the image path relative to images/ ("uploads/<file name>"), or the given fallback when no image was sent.
     * A file name already in use gets a number added so an earlier upload is never replaced.
     */
    private synchronized String storeUpload(String base64, String filename, String fallback) {
        if (base64 == null || base64.isBlank()) return fallback;
        byte[] bytes = Base64.getMimeDecoder().decode(base64);
        String name = filename == null ? "" : filename.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty() || name.matches("\\.+")) name = "upload.jpg";
        String candidate = name;
        int dot = name.lastIndexOf('.');
        for (int n = 2; uploads.containsKey(candidate); n++) {
            candidate = dot > 0 ? name.substring(0, dot) + "-" + n + name.substring(dot) : name + "-" + n;
        }
        uploads.put(candidate, bytes);
        return "uploads/" + candidate;
    }

    // ---- endpoints ----

    private synchronized Reply categories() throws JSONException {
        JSONArray list = new JSONArray();
        for (Category c : categories) {
            list.put(new JSONObject().put("name", c.name).put("image", imageUrl(c.image)));
        }
        return Reply.json(200, new JSONObject().put("categories", list));
    }

    /** featured, news and learn: stored objects as they are, with the image file made an absolute URL. */
    private synchronized Reply listJson(String key, List<JSONObject> items) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject item : items) {
            JSONObject copy = new JSONObject(item.toString());
            copy.put("image", imageUrl(item.getString("image")));
            list.put(copy);
        }
        return Reply.json(200, new JSONObject().put(key, list));
    }

    private synchronized Reply subcategories(JSONObject req) throws JSONException {
        Category c = category(req.getString("catname"));
        JSONArray feed = new JSONArray();
        if (c != null) for (String s : c.subcategories) feed.put(new JSONObject().put("name", s));
        return Reply.json(200, new JSONObject().put("feed", feed));
    }

    private synchronized Reply productList(JSONObject req, Comparator<Product> order) throws JSONException {
        Category c = category(req.getString("catname"));
        String sub = subcategory(c, req.getString("subcatname"));
        List<Product> found = new ArrayList<>();
        for (Product p : products) {
            if (c != null && p.category.equals(c.name) && p.subcategory.equals(sub)) found.add(p);
        }
        found.sort(order);
        JSONArray data = new JSONArray();
        for (Product p : found) {
            data.put(new JSONObject().put("name", p.name).put("description", p.description).put("price", p.price)
                    .put("image", imageUrl(p.image)).put("username", p.firstname).put("lastname", p.lastname)
                    .put("email", p.email).put("phone", p.phone).put("location", p.location)
                    .put("date", p.date).put("id", p.id));
        }
        return Reply.json(200, new JSONObject().put("data", data));
    }

    /** Adds one view to the product with that id (ids are unique across all subcategories). */
    private synchronized Reply updateViews(JSONObject req) throws JSONException {
        String status = "not updated";
        String id = String.valueOf(req.opt("id")).trim();
        for (Product p : products) {
            if (String.valueOf(p.id).equals(id)) {
                p.views++;
                status = "updated";
            }
        }
        JSONArray list = new JSONArray().put(new JSONObject().put("status", status));
        return Reply.json(200, new JSONObject().put("status", list));
    }

    private synchronized Reply uploadPost(Map<String, String> f) throws JSONException {
        Reply missing = require(f, "title", "price", "catname", "subcatname", "firstname", "email");
        if (missing != null) return missing;
        Category c = category(f.get("catname"));
        String sub = subcategory(c, f.get("subcatname"));
        if (sub == null) return Reply.error(400, "unknown category or subcategory");
        String image = storeUpload(f.get("image"), f.get("filename"), NO_IMAGE);
        Product p = new Product();
        p.id = nextProductId++;
        p.views = 0;
        p.category = c.name;
        p.subcategory = sub;
        p.name = param(f, "title");
        p.description = param(f, "description");
        p.price = param(f, "price");
        p.date = LocalDate.now().toString();
        p.firstname = param(f, "firstname");
        p.lastname = param(f, "lastname");
        p.email = param(f, "email");
        p.phone = param(f, "phone");
        p.location = param(f, "location");
        p.image = image;
        products.add(p);
        return Reply.text(200, "uploaded");
    }

    private synchronized Reply addFeatured(Map<String, String> f) throws JSONException {
        Reply missing = require(f, "title", "price", "firstname", "hour");
        if (missing != null) return missing;
        String hour = param(f, "hour");
        JSONObject item = new JSONObject()
                .put("title", param(f, "title")).put("price", param(f, "price"))
                .put("description", param(f, "description"))
                .put("image", storeUpload(f.get("image"), f.get("filename"), NO_IMAGE))
                .put("time", hour + (hour.equals("1") ? " hour" : " hours"))
                .put("username", param(f, "firstname")).put("lastname", param(f, "lastname"))
                .put("email", param(f, "email")).put("phone", param(f, "phone"))
                .put("location", param(f, "location"));
        featured.add(0, item);
        return Reply.text(200, "uploaded");
    }

    private synchronized Reply register(Map<String, String> f) throws JSONException {
        Reply missing = require(f, "firstname", "email", "password");
        if (missing != null) return missing;
        String email = param(f, "email");
        if (users.containsKey(email.toLowerCase())) return Reply.error(409, "email already registered");
        User u = new User();
        u.email = email;
        u.password = f.get("password");
        u.firstname = param(f, "firstname");
        u.lastname = param(f, "lastname");
        u.phone = param(f, "phone");
        u.town = param(f, "town");
        u.image = storeUpload(f.get("image"), f.get("filename"), AVATAR);
        users.put(email.toLowerCase(), u);
        return Reply.text(200, "registered");
    }

    private synchronized Reply login(JSONObject req) throws JSONException {
        User u = users.get(req.optString("email").trim().toLowerCase());
        if (u == null || !u.password.equals(req.optString("password"))) {
            return Reply.error(401, "wrong email or password");
        }
        return Reply.json(200, new JSONObject().put("email", u.email).put("phone", u.phone)
                .put("firstname", u.firstname).put("lastname", u.lastname)
                .put("profile", imageUrl(u.image)).put("town", u.town));
    }

    /** Needs the current password; updates phone and town, and the password when a new one is given. */
    private synchronized Reply updateUser(Map<String, String> f) throws JSONException {
        User u = users.get(param(f, "email").toLowerCase());
        if (u == null || !u.password.equals(f.getOrDefault("password", ""))) {
            return Reply.error(403, "wrong email or password");
        }
        u.phone = param(f, "phone");
        u.town = param(f, "town");
        String newPassword = f.getOrDefault("newpassword", "");
        if (!newPassword.isEmpty()) u.password = newPassword;
        return Reply.text(200, "updated");
    }

    private synchronized Reply addFeedback(Map<String, String> f) throws JSONException {
        Reply missing = require(f, "feedback");
        if (missing != null) return missing;
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : new String[] {"name", "email", "subject", "feedback"}) m.put(k, param(f, k));
        feedback.add(m);
        return Reply.text(200, "received");
    }

    /** Plain stand-in for the M-Pesa billing service: unpaid unless a test called markPaid for this transaction. */
    private synchronized Reply payment(JSONObject req) throws JSONException {
        String tx = String.valueOf(req.opt("transactionid")).trim();
        String payer = payments.get(tx);
        if (payer == null) return Reply.error(402, "transaction " + tx + " is not paid");
        JSONArray list = new JSONArray().put(new JSONObject().put("name", payer));
        return Reply.json(200, new JSONObject().put("transaction", list));
    }
}

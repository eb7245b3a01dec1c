// Stand-in for the app's API server (api.app-host.example, api.example, point./log./oss.app-host.example): a local HTTP server answering from data.json plus what the app sends.
package com.evrero.hhej.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's API paths as they are sent ("v1/train/list", "servicestop.json", "datacount", ...) in the
 * envelope {"status":200,"info":"...","data":...}. Parameters come from the query string, a form body, a JSON body
 * or a multipart body; the member is the one whose token the request carries ("token" parameter or header).
 * Sample records come from data.json; sign-ups, bookings, purchases, posts, comments, likes, collections, feedback
 * and phone codes are kept in memory for the run. Nothing is ever paid: orders stay unpaid.
 */
public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String DATA_PATH = "stubs/com/evrero/hhej/stubserver/data.json";

    private interface Route {
        Object answer(Req r);
    }

    /** A status other than 200 in the envelope, with its info text (and data, where the app reads one). */
    private static final class ApiError extends RuntimeException {
        final int status;
        final JsonElement data;

        ApiError(int status, String info) {
            this(status, info, null);
        }

        ApiError(int status, String info, JsonElement data) {
            super(info);
            this.status = status;
            this.data = data;
        }
    }

    /** A body sent as it is, without the envelope (static files of the oss host, the base JSON). */
    private static final class Raw {
        final JsonElement json;

        Raw(JsonElement json) {
            this.json = json;
        }
    }

    private final class Req {
        final String host;
        final String headerToken;
        final Map<String, String> p;

        Req(String host, String headerToken, Map<String, String> p) {
            this.host = host;
            this.headerToken = headerToken;
            this.p = p;
        }

        String s(String key) {
            String v = p.get(key);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String need(String key, String info) {
            if (s(key).isEmpty()) throw new ApiError(400, info);
            return s(key);
        }

        JsonObject member() {
            String token = s("token").isEmpty() ? headerToken : s("token");
            String uid = token == null ? null : tokens.get(token);
            return uid == null ? null : find("members", "uid", uid);
        }

        JsonObject me() {
            JsonObject m = member();
            if (m == null) throw new ApiError(401, "请先登录");
            return m;
        }

        /** A member whose real name is not verified gets 4045, which the app answers with its verify dialog. */
        JsonObject verified() {
            JsonObject m = me();
            if (!"1".equals(str(m, "real_name_certification"))) throw new ApiError(4045, "请先完成实名认证");
            return m;
        }
    }

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Set<String> marks = new HashSet<>();
    private final Map<String, JsonObject> payInfo = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 30001;

    private StubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        for (String t : new String[]{"orders", "applications", "needs", "reports", "intentions", "notices", "points", "errors"}) {
            if (!data.has(t)) data.add(t, new JsonArray());
        }
        for (JsonElement e : table("members")) {
            JsonObject m = e.getAsJsonObject();
            if (!str(m, "token").isEmpty()) tokens.put(str(m, "token"), str(m, "uid"));
            if (!str(m, "device_id").isEmpty()) devices.put(str(m, "device_id"), str(m, "uid"));
        }
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the given port of 127.0.0.1 (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, loadData());
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The requests seen so far, oldest first, as "METHOD path?key=value&..." with the parameters in the order sent. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last phone code issued by v1/account/sendphonecode for this phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Sets a field of a record of the data file for the rest of the run (e.g. a newer "version" released). */
    public synchronized void set(String record, String field, String value) {
        data.getAsJsonObject(record).addProperty(field, value);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private static JsonObject loadData() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Path file = Paths.get(DATA_PATH);
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            // The request target is read as sent: "//v1/..." (a path built with a leading slash) is a path here,
            // and an absolute "http://host/path" target keeps only its path.
            String target = ex.getRequestURI().toString().replaceFirst("^https?://[^/]*", "");
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/").replaceFirst("^/", "");
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(q < 0 ? null : target.substring(q + 1), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new LinkedHashMap<>();
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, p, files);
            } else if (type != null && type.contains("json") && body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            record(ex.getRequestMethod(), path, p, files);
            String host = ex.getRequestHeaders().getFirst("Host");
            Req req = new Req(host == null ? "127.0.0.1:" + port() : host,
                    ex.getRequestHeaders().getFirst("token"), p);
            synchronized (this) {
                if (path.startsWith("uploads/") && uploads.containsKey(path.substring(8))) {
                    send(ex, 200, "application/octet-stream", uploads.get(path.substring(8)));
                    return;
                }
                if (path.equals("v1/uploadmorefileoss") || path.equals("v1/distribution/upload_id_card")) {
                    sendJson(ex, envelope(200, "上传成功", upload(req, files)));
                    return;
                }
                Route route = routes.get(path);
                if (route == null) {
                    System.out.println("[stub] no such endpoint: " + ex.getRequestMethod() + " " + path);
                    send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Object out;
                try {
                    out = route.answer(req);
                } catch (ApiError e) {
                    sendJson(ex, envelope(e.status, e.getMessage(), e.data));
                    return;
                }
                if (out instanceof Raw) {
                    sendJson(ex, ((Raw) out).json);
                } else {
                    sendJson(ex, envelope(200, "请求成功", (JsonElement) out));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject envelope(int status, String info, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        if (data != null) o.add("data", data);
        return o;
    }

    private static void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void record(String method, String path, Map<String, String> p, Map<String, byte[]> files) {
        StringBuilder b = new StringBuilder(method).append(' ').append(path);
        String sep = "?";
        for (Map.Entry<String, String> e : p.entrySet()) {
            b.append(sep).append(e.getKey()).append('=').append(e.getValue());
            sep = "&";
        }
        for (String name : files.keySet()) {
            b.append(sep).append(name).append("=<file>");
            sep = "&";
        }
        requests.add(b.toString());
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> fields, Map<String, byte[]> files) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (nm.find()) {
                if (fm.find()) files.put(nm.group(1) + ":" + fm.group(1), content);
                else fields.put(nm.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private JsonArray upload(Req r, Map<String, byte[]> files) {
        r.me();
        JsonArray out = new JsonArray();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            String fileName = f.getKey().substring(f.getKey().indexOf(':') + 1);
            String name = (nextId++) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            uploads.put(name, f.getValue());
            JsonObject o = new JsonObject();
            o.addProperty("path", "uploads/" + name);
            o.addProperty("url", "http://" + r.host + "/uploads/" + name);
            out.add(o);
        }
        if (out.size() == 0) throw new ApiError(400, "请选择文件");
        return out;
    }

    // ------------------------------------------------------------------ helpers

    private JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject byId(String table, String id, String what) {
        JsonObject o = id.isEmpty() ? null : find(table, "id", id);
        if (o == null) throw new ApiError(400, what + "不存在");
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return new BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
        }
        return o;
    }

    private static JsonObject merged(JsonObject defaults, JsonObject rec) {
        JsonObject o = defaults == null ? new JsonObject() : defaults.deepCopy();
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        return o;
    }

    /** A copy of the record with keys renamed (from, to, ...) for a caller whose bean reads other names. */
    private static JsonObject renamed(JsonObject rec, String... names) {
        JsonObject o = rec.deepCopy();
        for (int i = 0; i < names.length; i += 2) {
            JsonElement v = o.remove(names[i]);
            if (v != null) o.add(names[i + 1], v);
        }
        return o;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** True when every word of the search text is found in one of the fields (no words: true). */
    private static boolean matches(JsonObject o, String words, String... fields) {
        for (String w : words.trim().split("\\s+")) {
            if (w.isEmpty()) continue;
            boolean found = false;
            for (String f : fields) found |= str(o, f).toLowerCase(Locale.ROOT).contains(w.toLowerCase(Locale.ROOT));
            if (!found) return false;
        }
        return true;
    }

    /** True when the filter value is empty, "0" or equals the field. */
    private static boolean is(JsonObject o, String field, String value) {
        return value.isEmpty() || "0".equals(value) || value.equals(str(o, field));
    }

    /** One page of the items by the page and page size the app sent: {list,total,page,page_size,last_page}. */
    private static JsonObject page(Req r, List<JsonObject> items) {
        int size = r.i("page_size", r.i("pagesize", r.i("pageSize", 10)));
        if (size <= 0) size = 10;
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        JsonObject o = new JsonObject();
        o.add("list", array(items.subList(from, to)));
        o.addProperty("total", items.size());
        o.addProperty("page", page);
        o.addProperty("page_size", size);
        o.addProperty("last_page", Math.max(1, (items.size() + size - 1) / size));
        return o;
    }

    private JsonObject loginData(JsonObject m) {
        String token = str(m, "token");
        if (token.isEmpty() || !tokens.containsKey(token)) {
            token = "tk" + Long.toHexString(random.nextLong());
            tokens.put(token, str(m, "uid"));
            m.addProperty("token", token);
        }
        JsonObject o = m.deepCopy();
        o.remove("password");
        o.addProperty("web_token", token);
        return o;
    }

    private JsonObject cs() {
        return data.getAsJsonObject("wxCSData").deepCopy();
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    // ------------------------------------------------------------------ orders

    /**
     * A new unpaid order of the member: type 1 training, 2 certificate, 3 hotel, 4 physical exam, 6 VIP. Its one
     * sub-order (the payment) has the order id as order_sub_pay_id and sub_order_number as order_sub_pay_num.
     */
    private JsonObject newOrder(JsonObject me, int type, String title, String company, double amount, String subName) {
        int id = nextId++;
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        String number = "HY" + day + id;
        String subNumber = "SP" + day + id;
        String m = money(amount);
        JsonObject o = obj("order_id", id, "id", id, "uid", str(me, "uid"), "order_number", number, "type", type,
                "title_name", title, "company_name", company, "created_at", now(), "money", m, "real_money", m,
                "show_money", m, "show_real_money", m, "show_final_pay_money", m, "show_front_money", "0",
                "show_refund_money", "0", "discount_money", 0, "show_discount_money", "0", "couponMoney", "0",
                "show_couponMoney", "0", "coupon_money", "0", "can_pay", amount > 0 ? 1 : 0, "front_can_refund", 0,
                "pay_status", 1, "pay_status_name", "待支付", "do_status", 1, "log_status", 1,
                "log_status_name", amount > 0 ? "待支付" : "已预约", "progress", amount > 0 ? "待支付" : "已预约",
                "life_time", 1800, "order_sub_pay_id", String.valueOf(id), "order_sub_pay_num", subNumber,
                "sub_order_number", subNumber, "pay_driver", "", "tip", amount > 0 ? "请在30分钟内完成支付" : "");
        o.add("logArr", new JsonArray());
        o.getAsJsonArray("logArr").add(obj("title_name", title, "company_name", company, "type", type, "id", id,
                "is_effective", 1, "log_status_name", str(o, "log_status_name"), "cert_name", title,
                "cert_source_name", company, "tag_name", ""));
        o.add("subOrderList", new JsonArray());
        o.getAsJsonArray("subOrderList").add(obj("sub_order_id", id, "real_money", m, "do_status", 1, "pay_status", 1,
                "pay_status_name", "待支付", "show_real_money", m, "created_at", now(), "refund_status", 0,
                "refund_status_name", "", "can_pay", amount > 0 ? 1 : 0, "type", "pay", "sub_order_number", subNumber,
                "sub_order_type", 1, "sub_order_type_name", subName, "sub_order_main_type", 1));
        o.add("sub_pay_info", obj("sub_order_id", String.valueOf(id), "sub_order_num", subNumber));
        o.add("used_coupon_list", new JsonArray());
        o.add("incompleteSubOrderInfo", obj("incomplete_scene", 0));
        o.add("wx_cs_data", cs());
        table("orders").add(o);
        System.out.println("[stub] order " + id + " (" + subNumber + ") type " + type + ": " + title + " " + m + " for uid " + str(me, "uid"));
        return o;
    }

    private JsonObject myOrder(JsonObject me, String key, String value) {
        for (JsonElement e : table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!value.isEmpty() && value.equals(str(o, key)) && str(o, "uid").equals(str(me, "uid"))) return o;
        }
        throw new ApiError(400, "订单不存在");
    }

    private void useCoupon(JsonObject me, JsonObject order, String couponId) {
        JsonObject c = couponId.isEmpty() ? null : find("coupons", "id", couponId);
        if (c == null || !marks.remove("coupon:" + str(me, "uid") + ":" + str(c, "ename"))) return;
        double pay = Math.max(0, num(order, "real_money") - num(c, "money"));
        for (String k : new String[]{"real_money", "show_real_money", "show_final_pay_money"}) order.addProperty(k, money(pay));
        order.addProperty("couponMoney", str(c, "money"));
        order.addProperty("show_couponMoney", str(c, "money"));
        order.addProperty("coupon_money", str(c, "money"));
        order.getAsJsonArray("used_coupon_list").add(obj("money", str(c, "money"), "created_at", now()));
        JsonObject sub = order.getAsJsonArray("subOrderList").get(0).getAsJsonObject();
        sub.addProperty("real_money", money(pay));
        sub.addProperty("show_real_money", money(pay));
    }

    /** The coupons of the member that fit a training or certificate ("train"/"cert") of this id and amount. */
    private List<JsonObject> heldCoupons(JsonObject me, String kind, String id, double amount) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list(table("coupons"))) {
            if (!kind.equals(str(c, "for")) || !marks.contains("coupon:" + str(me, "uid") + ":" + str(c, "ename"))) continue;
            JsonArray ids = c.getAsJsonArray("ids");
            if (ids.size() > 0 && !ids.contains(new JsonPrimitive(id))) continue;
            if (num(c, "use_money") > amount) continue;
            out.add(c);
        }
        return out;
    }

    private JsonObject couponArr(List<JsonObject> held) {
        JsonArray a = new JsonArray();
        JsonObject best = null;
        for (JsonObject c : held) {
            JsonObject item = c.deepCopy();
            item.remove("for");
            item.remove("ids");
            a.add(item);
            if (best == null || num(c, "money") > num(best, "money")) best = c;
        }
        return obj("coupon_money", best == null ? "0" : str(best, "money"), "show_coupon_money", best == null ? "0" : str(best, "money"),
                "default_coupon_id", best == null ? 0 : Integer.parseInt(str(best, "id")), "couponList", a);
    }

    // ------------------------------------------------------------------ routes

    private void registerRoutes() {
        startupRoutes();
        accountRoutes();
        homeRoutes();
        trainRoutes();
        certRoutes();
        orderRoutes();
        physicalAndHotelRoutes();
        jobRoutes();
        circleRoutes();
        memberServiceRoutes();
    }

    private void startupRoutes() {
        on("servicestop.json", r -> new Raw(data.get("serviceStop")));
        // The base JSON address is on this server: requestBaseJson fetches it as given.
        on("v3/config/base", r -> {
            JsonObject o = data.getAsJsonObject("baseConfig").deepCopy();
            o.addProperty("base_json_url", "http://" + r.host + "/" + str(o, "base_json_path"));
            return o;
        });
        on(str(data.getAsJsonObject("baseConfig"), "base_json_path"), r -> new Raw(data.get("baseJson")));
        on("boot/img/index", r -> data.get("bootImg"));
        on("v1/version/update", r -> data.get("version"));
        on("v1/androidnotice", r -> {
            table("notices").add(obj("imei_md5", r.s("imei_md5"), "created_at", now()));
            return new JsonObject();
        });
        on("datacount", r -> {
            table("points").add(obj("action_ename", r.s("action_ename"), "uid", r.s("uid")));
            return new JsonObject();
        });
        on("logapperror", r -> {
            table("errors").add(obj("code", r.s("code"), "message", r.s("message"), "request_info", r.s("request_info")));
            return new JsonObject();
        });
        on("v3/config/member", this::memberConfig);
        on("v1/member/bind/jpregisterid", r -> {
            // every start binds the push id, a visitor's too: there is no member to bind it to then
            if (r.member() != null) r.member().addProperty("register_id", r.need("register_id", "缺少register_id"));
            return new JsonObject();
        });
        on("v1/member/company/vipconfig", r -> {
            JsonObject me = r.me();
            return obj("vip_level", (int) num(me, "vip_level"), "vip_endtime", str(me, "vip_endtime"));
        });
        on("v1/member/company/info/v2", r -> obj("info", r.me().deepCopy(), "license", r.me().has("license") ? r.me().get("license").deepCopy() : new JsonArray()));
        on("v1/member/company/updinfo", r -> {
            JsonObject me = r.me();
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                if (!Set.of("token", "version", "source", "channel").contains(e.getKey())) me.addProperty(e.getKey(), e.getValue());
            }
            return new JsonObject();
        });
        on("v1/member/company/license/v2", r -> {
            // the licence photos (upload paths) by type, kept in the shape that info/v2 hands back to the licence form
            JsonObject me = r.me();
            r.need("business", "请添加营业执照");
            JsonArray license = new JsonArray();
            for (String type : new String[]{"business", "labor_dispatch", "crew_service", "human_resources"}) {
                if (r.s(type).isEmpty()) continue;
                JsonArray list = new JsonArray();
                list.add(obj("val", r.s(type), "url", "http://" + r.host + "/" + r.s(type)));
                license.add(obj("type_ename", type, "list", list));
            }
            me.add("license", license);
            return new JsonObject();
        });
        on("v1/member/refresh/login", r -> loginData(r.me()));
        on("v1/member/check/confirmation", r -> {
            if (!"1".equals(str(r.me(), "check_confirmation"))) throw new ApiError(201, "未确认会员收费协议");
            return new JsonObject();
        });
    }

    /** The member config: the data file's record with the home lists taken from the trainings, jobs and topics. */
    private JsonObject memberConfig(Req r) {
        JsonObject o = data.getAsJsonObject("memberConfig").deepCopy();
        JsonObject me = r.member();
        o.add("wxCSData", cs());
        o.add("userBaseInfo", obj("real_name", me == null ? "" : str(me, "user_name"), "card_id", me == null ? "" : str(me, "card_id"),
                "phone", me == null ? "" : str(me, "phone"), "real_name_certification", me == null ? "0" : str(me, "real_name_certification")));
        o.addProperty("type", me == null ? "0" : str(me, "type"));
        // a company is greeted by its saved profile (short name, contact), a crew member by his name
        o.addProperty("name", me == null ? "" : str(me, "2".equals(str(me, "type")) ? "contact" : "user_name"));
        o.addProperty("phone", me == null ? "" : str(me, "phone"));
        o.addProperty("companySimpleName", me == null ? "" : str(me, "s_company_name"));
        // the days since the member registered (that day counts) and the members held
        o.addProperty("registerDayNum", me == null ? "0" : String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(str(me, "created_at").substring(0, 10)), LocalDate.now()) + 1));
        o.addProperty("memberTotal", String.valueOf(table("members").size()));
        List<JsonObject> trains = new ArrayList<>();
        for (JsonObject t : list(table("trains"))) trains.add(trainItem(t));
        o.add("train", array(trains.subList(0, Math.min(4, trains.size()))));
        o.addProperty("trainCount", trains.size());
        o.addProperty("trainingNum", trains.size());
        List<JsonObject> open = new ArrayList<>();
        int mine = 0;
        for (JsonObject j : list(table("jobs"))) {
            if ("1".equals(str(j, "do_status"))) open.add(j);
            if (me != null && str(j, "uid").equals(str(me, "uid")) && "1".equals(str(j, "do_status"))) mine++;
        }
        o.add("job", array(open.subList(0, Math.min(4, open.size()))));
        o.addProperty("publishJobNum", mine);
        o.add("theme", table("topics").deepCopy());
        return o;
    }

    private void accountRoutes() {
        on("v1/account/sendphonecode", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("[stub] phone code for " + phone + ": " + code);
            return new JsonObject();
        });
        on("v1/account/loginandregister", r -> {
            String phone = r.need("phone", "请输入手机号");
            String code = r.need("verify_code", "请输入验证码");
            if (!code.equals(codes.get(phone))) throw new ApiError(400, "验证码错误");
            JsonObject m = find("members", "phone", phone);
            // a number with no account, sent without reg_type, is told to pick its identity; the code stays for that
            if (m == null && r.s("reg_type").isEmpty()) return obj("need_reg_type", 1);
            codes.remove(phone);
            if (m == null) {
                String type = r.s("reg_type");
                m = obj("uid", String.valueOf(nextId++), "phone", phone, "nick_name", "用户" + phone.substring(7), "user_name", "",
                        "avatar", "", "type", type, "audit_status", "0", "real_name_certification", "0", "card_id", "",
                        "vip_level", "0", "vip_endtime", "", "look_ship_attempt", "0", "check_confirmation", "1",
                        "company_name", "", "device_id", "", "token", "", "created_at", now());
                table("members").add(m);
                System.out.println("[stub] new member " + str(m, "uid") + " for " + phone);
            }
            if (!r.s("device_id").isEmpty()) {
                m.addProperty("device_id", r.s("device_id"));
                devices.put(r.s("device_id"), str(m, "uid"));
            }
            return loginData(m);
        });
        // a member who has set a password (the data file's "password") logs in with phone and password
        on("v1/account/login", r -> {
            JsonObject m = find("members", "phone", r.need("passport", "请输入手机号"));
            if (m == null || str(m, "password").isEmpty() || !str(m, "password").equals(r.s("password"))) {
                throw new ApiError(400, "账号或密码错误");
            }
            if (!r.s("device_id").isEmpty()) {
                m.addProperty("device_id", r.s("device_id"));
                devices.put(r.s("device_id"), str(m, "uid"));
            }
            return loginData(m);
        });
        on("v1/member/change/password", r -> {
            JsonObject me = r.me();
            if (str(me, "password").isEmpty() || !str(me, "password").equals(r.s("old_password"))) throw new ApiError(40255, "原始密码错误");
            String password = r.need("new_password", "请输入新密码");
            if (password.length() < 6 || password.length() > 20) throw new ApiError(400, "密码需要 6~20 位");
            if (!password.equals(r.s("new_password_confirmation"))) throw new ApiError(400, "两次密码输入不一致");
            me.addProperty("password", password);
            return new JsonObject();
        });
        on("v1/account/login/device", r -> {
            String uid = devices.get(r.need("device_id", "缺少设备号"));
            if (uid == null) throw new ApiError(401, "该设备未登录过");
            return loginData(find("members", "uid", uid));
        });
        on("v1/account/logout", r -> {
            JsonObject me = r.me();
            tokens.values().removeIf(uid -> uid.equals(str(me, "uid")));
            me.addProperty("token", "");
            return new JsonObject();
        });
        on("v1/member/info", r -> loginData(r.me()));
        on("v1/member/v3/audit/user", r -> {
            JsonObject me = r.me();
            String name = r.need("real_name", "请输入姓名");
            String card = r.need("card_id", "请输入身份证号");
            if (!card.matches("\\d{17}[\\dXx]")) throw new ApiError(400, "身份证号格式不正确");
            me.addProperty("user_name", name);
            me.addProperty("card_id", card);
            me.addProperty("real_name_certification", "1");
            return loginData(me);
        });
        // The profile screen: the member's own fields under the names it reads; what it sends is kept.
        on("v1/member/cv/v3/info", r -> {
            JsonObject me = r.me();
            JsonObject o = me.deepCopy();
            o.addProperty("id", Integer.parseInt(str(me, "uid")));
            o.addProperty("avatar_url", str(me, "avatar"));
            o.addProperty("real_name", str(me, "user_name"));
            return o;
        });
        Route saveBase = r -> {
            JsonObject me = r.me();
            if (r.p.containsKey("nick_name") && r.s("nick_name").matches("\\d*")) throw new ApiError(400, "昵称不能为空并且不能全部为数字");
            for (String k : new String[]{"nick_name", "avatar", "card_id"}) if (!r.s(k).isEmpty()) me.addProperty(k, r.s(k));
            return new JsonObject();
        };
        on("v1/member/cv/v3/save/base", saveBase);
        on("v1/member/v3/upd/user/base", saveBase);
    }

    private void homeRoutes() {
        on("v1/information/comment", r -> obj("category", table("infoCategories").deepCopy()));
        on("v1/information/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list(table("articles"))) {
                if ("1".equals(r.s("category_id")) || is(a, "category_id", r.s("category_id"))) out.add(a);
            }
            return page(r, out);
        });
        on("v1/information/add_views", r -> {
            JsonObject a = byId("articles", r.s("id"), "文章");
            a.addProperty("views", (int) num(a, "views") + 1);
            return obj("views", (int) num(a, "views"));
        });
        on("v1/activity/vip/largess", r -> table("vipLargess").deepCopy());
        on("v1/member/wechat/cs", r -> cs());
        on("v1/member/yzf/data", r -> obj("yzf_url", str(data.getAsJsonObject("baseJson"), "androidYzfUrl"),
                "yzf_data", obj("uid", str(r.member(), "uid"), "c1", str(cs(), "cs_name"), "c2", r.s("page_ename"))));
        // An article page may be shared; any other page may not (its share answer has no title).
        on("v1/information/checkcanshare", r -> obj("can_share", article(r.s("url")) == null ? 0 : 1));
        on("v1/information/share", r -> {
            JsonObject a = article(r.s("url"));
            return obj("title", str(a, "information_title"), "content", "", "img", str(a, "cover_img_url"),
                    "share_sign", a == null ? "" : str(a, "id") + "_" + r.s("mid"));
        });
        // The online-course pages are opened with a ticket of the member.
        on("v1/member/getticket", r -> obj("ticket_no", ticket(r.me())));
        on("v1/xet/login/url", r -> {
            String back = r.need("redirect_uri", "缺少跳转地址");
            return obj("login_url", back + (back.contains("?") ? "&" : "?") + "ticket=" + ticket(r.me()));
        });
    }

    private JsonObject article(String url) {
        for (JsonObject a : list(table("articles"))) if (!url.isEmpty() && url.startsWith(str(a, "information_url"))) return a;
        return null;
    }

    private String ticket(JsonObject me) {
        return str(me, "uid") + "-" + Long.toHexString(random.nextLong());
    }

    private void trainRoutes() {
        on("v1/train/common", r -> {
            JsonArray types = new JsonArray();
            for (JsonElement t : data.getAsJsonObject("baseJson").getAsJsonObject("trainTypeAndItemData").getAsJsonArray("list")) {
                types.add(obj("value", str(t.getAsJsonObject(), "main_type_ename"), "name", str(t.getAsJsonObject(), "main_type_name")));
            }
            JsonArray cities = new JsonArray();
            for (JsonObject p : list(table("provinces"))) {
                for (JsonElement c : p.getAsJsonArray("subList")) cities.add(c.deepCopy());
            }
            JsonArray schools = new JsonArray();
            for (JsonObject s : list(table("schools"))) schools.add(obj("value", str(s, "id"), "name", str(s, "name")));
            return obj("trainTypeData", types, "cityData", cities, "schoolData", schools, "monthData", monthOptions(),
                    "areaData", table("provinces").deepCopy());
        });
        on("v1/train/list", r -> page(r, trainFilter(r)));
        on("v1/train/list/linkage/data", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : list(table("schools"))) {
                if (is(s, "prov_id", r.s("prov_id")) && is(s, "city_id", r.s("city_id"))) out.add(obj("value", str(s, "id"), "name", str(s, "name")));
            }
            return obj("list", out);
        });
        on("v1/train/info", r -> {
            JsonObject t = byId("trains", r.s("id"), "培训");
            JsonObject o = merged(merged(data.getAsJsonObject("trainDefaults"), data.getAsJsonObject("trainDetailDefaults")), t);
            o.addProperty("has_subscribe", r.member() != null && !subscriptions(r.member(), str(t, "id")).isEmpty());
            if ("1".equals(str(t, "is_queue"))) o.add("member_train_queue_detail", queueDetail(r.member(), t));
            return o;
        });
        on("v1/train/cancelsubscribe", r -> {
            List<JsonObject> mine = subscriptions(r.me(), r.s("id"));
            if (mine.isEmpty()) throw new ApiError(400, "您未订阅该班次");
            for (JsonObject n : mine) table("needs").remove(n);
            return new JsonObject();
        });
        // A school's own class for one yuan: the card id must be on the school's list for that training.
        on("v1/train/checkonemoney", r -> {
            JsonObject t = byId("trains", r.s("train_id"), "培训");
            for (JsonObject m : list(table("schoolMembers"))) {
                if (str(m, "train_id").equals(str(t, "id")) && str(m, "card_id").equalsIgnoreCase(r.need("card_id", "请输入身份证号"))) {
                    return obj("school_member_id", Integer.parseInt(str(m, "id")), "money", str(t, "one_money"));
                }
            }
            throw new ApiError(400, "未查到您在该校的报班信息");
        });
        on("v1/train/signupschoolclass", r -> {
            JsonObject me = r.me();
            JsonObject m = byId("schoolMembers", r.s("school_member_id"), "报班信息");
            if (!str(m, "order_id").isEmpty()) throw new ApiError(400, "您已报名该班次");
            JsonObject t = byId("trains", str(m, "train_id"), "培训");
            JsonObject o = newOrder(me, 1, str(t, "name"), str(t, "school_name"), num(t, "one_money"), "培训报名费");
            o.add("sign_info", obj("user_name", str(m, "user_name"), "phone", str(me, "phone"), "card_id", str(m, "card_id")));
            m.addProperty("order_id", str(o, "order_id"));
            return obj("order_id", str(o, "order_id"));
        });
        on("v1/train/recommend/page", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : list(table("trains"))) if ("1".equals(str(t, "recommend"))) out.add(trainItem(t));
            JsonObject o = page(r, searchRows(out));
            o.addProperty("showMessage", "为您推荐" + out.size() + "个培训");
            return o;
        });
        on("v1/train/searchtrain", r -> page(r, searchRows(trainSearch(r.s("kword"), "", ""))));
        on("v1/train/searchtrainpage", r -> page(r, searchRows(trainSearch(r.s("kword"), r.s("year"), r.s("month")))));
        on("v1/train/searchmonthdatav2", this::monthData);
        on("v1/userneedregister/registernonekey", r -> need(r, "need_state"));
        on("v1/userneedregister/registerfulltrain", r -> {
            r.me(); // 有名额告诉我 is a member's subscription: a visitor is sent to the login
            return need(r, "need_train_id");
        });
        on("v1/train/coupon/usebytrain", r -> {
            JsonObject me = r.member();
            JsonObject t = byId("trains", r.s("id"), "培训");
            JsonArray out = new JsonArray();
            for (JsonObject c : list(table("coupons"))) {
                JsonArray ids = c.getAsJsonArray("ids");
                if (!"train".equals(str(c, "for")) || ids.size() > 0 && !ids.contains(new JsonPrimitive(str(t, "id")))) continue;
                JsonObject item = renamed(c, "start_time", "startTime", "expire_time", "expireTime");
                item.remove("for");
                item.remove("ids");
                item.addProperty("is_have", me != null && marks.contains("coupon:" + str(me, "uid") + ":" + str(c, "ename")) ? 1 : 0);
                out.add(item);
            }
            return out;
        });
        on("v1/member/coupon/collect", r -> {
            JsonObject me = r.me();
            JsonObject c = find("coupons", "ename", r.need("coupon_ename", "缺少优惠券"));
            if (c == null) throw new ApiError(400, "优惠券不存在");
            if (!marks.add("coupon:" + str(me, "uid") + ":" + str(c, "ename"))) throw new ApiError(400, "您已领取过该优惠券");
            return obj("coupon_ename", str(c, "ename"));
        });
        on("v1/train/payment/itemv2", r -> {
            JsonObject t = byId("trains", r.s("train_id"), "培训");
            return obj("itemArr", t.getAsJsonArray("items").deepCopy(), "additiveArr", new JsonArray(), "itemSpecialArr", new JsonArray(),
                    "bigPackageMoneyList", new JsonObject(), "certMoneyList", new JsonObject(), "certSplitRule", new JsonArray(),
                    "gift_msg", obj("head", "", "tail", ""), "gift_info", new JsonArray(),
                    "additiveOtherInfo", obj("num", 0, "show_origin_money", "0"), "show_final_pay_money", str(t, "show_price"),
                    "server_fee_content", "", "server_fee_title", "", "show_server_fee", 0, "less_than_limit_time", 0,
                    "can_package", 0, "train_cat", (int) num(t, "train_cat"), "show_list_price", str(t, "show_list_price"),
                    "show_original_price", str(t, "show_original_price"), "giftMoneyList", new JsonArray());
        });
        on("v1/train/payment/signup/beforev3", r -> trainPayList(r.me(), byId("trains", r.s("train_id"), "培训"), r.s("item_id"), r.s("is_front")));
        on("v1/train/payment/signupv2", r -> {
            JsonObject me = r.me();
            JsonObject t = byId("trains", r.s("train_id"), "培训");
            if ("1".equals(str(t, "is_full")) || num(t, "quota") <= 0) throw new ApiError(400, "该班次名额已满");
            r.need("sign_up_name", "请填写学员姓名");
            r.need("sign_up_phone", "请填写学员手机号");
            JsonObject pay = trainPayList(me, t, r.s("item_id"), r.s("is_front"));
            JsonObject conf = obj("sign_up_name", r.s("sign_up_name"), "sign_up_phone", r.s("sign_up_phone"), "sign_card_id", r.s("sign_card_id"),
                    "contact_name", r.s("contact_name"), "contact_phone", r.s("contact_phone"), "contact_address", r.s("contact_address"),
                    "maritime_serve_pwd", r.s("maritime_serve_pwd"), "is_disembark_quit", 0, "search_ship", 0,
                    "emergency_phone", r.s("emergency_phone"), "train_id", str(t, "id"));
            me.add("sign_up_conf", conf);
            JsonObject o = newOrder(me, 1, str(t, "name"), str(t, "school_name"), num(pay, "total_money"), "培训报名费");
            o.add("sign_up_conf", conf.deepCopy());
            useCoupon(me, o, r.s("use_coupon_id"));
            t.addProperty("quota", String.valueOf((int) num(t, "quota") - 1));
            o.add("train_info", obj("train_id", (int) num(t, "id"), "name", str(t, "name"), "school_name", str(t, "school_name"),
                    "start_time", str(t, "start_time"), "address", str(t, "address"), "training_duration", str(t, "training_duration"),
                    "examination_data", str(t, "examination_data"),
                    "report_time", str(t, "start_time"), "tip", str(o, "tip"), "log_status", "1", "log_status_name", "待支付",
                    "item", pay.getAsJsonArray("goods_list").get(0).getAsJsonObject().getAsJsonArray("item").deepCopy()));
            o.add("sign_info", obj("user_name", r.s("sign_up_name"), "phone", r.s("sign_up_phone"), "card_id", r.s("sign_card_id"),
                    "is_disembark_quit", 0, "search_ship", 0));
            o.addProperty("version", 1);
            o.add("add_item", new JsonArray());
            pay = trainPayList(me, t, r.s("item_id"), r.s("is_front"));
            pay.addProperty("order_id", str(o, "order_id"));
            pay.addProperty("order_sub_pay_id", str(o, "order_sub_pay_id"));
            pay.addProperty("pay_money", str(o, "real_money"));
            pay.addProperty("show_pay_money", str(o, "real_money"));
            payInfo.put(str(o, "order_sub_pay_id"), pay);
            return obj("order_id", str(o, "order_id"), "order_sub_pay_id", str(o, "order_sub_pay_id"),
                    "sub_order_number", str(o, "sub_order_number"), "is_oversold", 0, "oversold_err_msg", "", "oversold_order_number", "");
        });
        on("v1/train/payment/check/order/infov2", r -> {
            JsonObject o = myOrder(r.me(), "order_sub_pay_id", r.s("order_sub_pay_id"));
            return payInfo.get(str(o, "order_sub_pay_id")).deepCopy();
        });
        on("v1/train/get_address_by_text", r -> address(r.need("text", "请粘贴地址")));
        // The confirmation of a sub-payment of an order (its first payment or a supplement), by that sub-payment's id.
        on("v1/train/payment/check/order/info", r -> {
            String id = r.s("order_sub_pay_id");
            JsonObject o = subPayOrder(r.me(), id);
            JsonObject sub = null;
            for (JsonElement e : o.getAsJsonArray("subOrderList")) if (str(e.getAsJsonObject(), "sub_order_id").equals(id)) sub = e.getAsJsonObject();
            boolean first = "1".equals(str(sub, "sub_order_main_type"));
            JsonObject info = o.getAsJsonObject("train_info");
            JsonObject conf = o.has("sign_up_conf") ? o.getAsJsonObject("sign_up_conf").deepCopy() : obj("sign_up_name", "", "sign_up_phone", "", "search_ship", 0);
            String coupon = first ? str(o, "couponMoney") : "0";
            return obj("order_sub_pay_id", id, "sub_order_number", str(sub, "sub_order_number"), "exist_cert", false, "sign_up_conf", conf,
                    "trainInfo", obj("school_name", str(o, "company_name"), "train_name", str(o, "title_name"), "contact_phone", "", "is_new", 0,
                            "remains_report_school_times", 0, "front_validity_day_notice_template", "", "front_validity_day_notice_text", ""),
                    "payMoneyArr", obj("itemArr", info == null ? new JsonArray() : info.getAsJsonArray("item").deepCopy(),
                            "additiveArr", new JsonArray(), "itemSpecialArr", new JsonArray()),
                    "couponArr", couponArr(new ArrayList<>()), "totalMoney", str(o, "money"), "show_totalMoney", str(o, "money"),
                    "couponMoney", coupon, "show_couponMoney", coupon, "payMoney", str(sub, "real_money"), "show_payMoney", str(sub, "real_money"),
                    "littleTime", String.valueOf(secondsLeft(o)));
        });
        // A supplement is the part of a training order that no sub-payment covers yet; it gets a sub-payment of its own.
        on("v1/train/payment/supplement/order", r -> {
            JsonObject o = myOrder(r.me(), "order_id", r.s("main_order_id"));
            JsonArray subs = o.getAsJsonArray("subOrderList");
            double covered = 0;
            for (JsonElement e : subs) {
                if ("2".equals(str(e.getAsJsonObject(), "sub_order_main_type"))) {
                    return obj("order_sub_pay_id", str(e.getAsJsonObject(), "sub_order_id"), "sub_order_number", str(e.getAsJsonObject(), "sub_order_number"));
                }
                covered += num(e.getAsJsonObject(), "real_money");
            }
            double due = num(o, "real_money") - covered;
            if (!o.has("train_info") || due <= 0) throw new ApiError(400, "该订单无需补款");
            int id = nextId++;
            String number = "SP" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id;
            subs.add(obj("sub_order_id", id, "real_money", money(due), "do_status", 1, "pay_status", 1, "pay_status_name", "待支付",
                    "show_real_money", money(due), "created_at", now(), "refund_status", 0, "refund_status_name", "", "can_pay", 1, "type", "pay",
                    "sub_order_number", number, "sub_order_type", 2, "sub_order_type_name", "补款", "sub_order_main_type", 2));
            o.getAsJsonObject("incompleteSubOrderInfo").add("supplement_sub_order_info", obj("main_order_id", str(o, "order_id"),
                    "order_sub_pay_id", String.valueOf(id), "order_sub_pay_num", number, "can_supplement", "1", "is_front_order", "0", "front_validity_day", ""));
            return obj("order_sub_pay_id", String.valueOf(id), "sub_order_number", number);
        });
        queueRoutes();
    }

    private List<JsonObject> subscriptions(JsonObject me, String trainId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : list(table("needs"))) if (str(n, "uid").equals(str(me, "uid")) && str(n, "need_train_id").equals(trainId)) out.add(n);
        return out;
    }

    /** The member's order that has a sub-payment of this id. */
    private JsonObject subPayOrder(JsonObject me, String subPayId) {
        for (JsonObject o : list(table("orders"))) {
            if (!str(o, "uid").equals(str(me, "uid"))) continue;
            for (JsonElement e : o.getAsJsonArray("subOrderList")) if (!subPayId.isEmpty() && str(e.getAsJsonObject(), "sub_order_id").equals(subPayId)) return o;
        }
        throw new ApiError(400, "订单不存在");
    }

    // ------------------------------------------------------------------ training queue

    /**
     * Queue booking for a full training with is_queue 1: a queue entry (its id is the queue_sub_log_id) goes to the
     * member's cart (status 1) in a batch (queue_main_id) of the trainings of one kind; submitting the cart makes an
     * unpaid order of the batches' queue fees (status 2). The queue of a training is its submitted entries, in order.
     */
    private void queueRoutes() {
        on("v1/member/queue/unpaid/train/add", r -> {
            JsonObject me = r.me();
            JsonObject t = byId("trains", r.s("train_id"), "培训");
            if (!"1".equals(str(t, "is_queue"))) throw new ApiError(400, "该班次不支持排队");
            String main = null;
            for (JsonObject q : myQueue(me, null)) {
                boolean cart = "1".equals(str(q, "status"));
                if (str(q, "train_id").equals(str(t, "id"))) {
                    throw new ApiError(cart ? 491001 : 491008, cart ? "该班次已在排队购物车中" : "该班次的排队费待支付", obj("message_data", obj(
                            "title", cart ? "该班次已在排队购物车中" : "该班次的排队费待支付", "content", cart ? "提交后支付排队费即开始排队" : "支付排队费后即开始排队",
                            "button_data", obj("confirm_text", cart ? "查看购物车" : "去支付", "confirm_color", "#4474F5", "cancel_text", "取消", "cancel_color", "#989898"))));
                }
                if (cart && str(find("trains", "id", str(q, "train_id")), "sub_type_ename").equals(str(t, "sub_type_ename"))) main = str(q, "main_id");
            }
            JsonObject q = obj("id", String.valueOf(nextId++), "main_id", main == null ? String.valueOf(nextId++) : main, "uid", str(me, "uid"),
                    "train_id", str(t, "id"), "item_ids", r.s("train_item_ids"), "status", 1, "created_at", now());
            table("queues").add(q);
            return obj("queue_main_id", str(q, "main_id"), "queue_sub_log_id", str(q, "id"));
        });
        on("v1/member/queue/unpaid/train/del", r -> {
            for (JsonObject q : myQueue(r.me(), "1")) {
                if (str(q, "id").equals(r.s("queue_sub_log_id"))) {
                    table("queues").remove(q);
                    return new JsonObject();
                }
            }
            throw new ApiError(400, "排队记录不存在");
        });
        on("v1/member/queue/unpaid/train/batch/list", r -> {
            JsonObject o = queueBatches(myQueue(r.me(), "1"));
            o.addProperty("exist_invalid", "0");
            return o;
        });
        on("v1/member/queue/train/payment/submit", r -> {
            JsonObject me = r.me();
            JsonObject sign = obj("user_name", r.need("sign_up_name", "请输入报名人姓名"), "phone", r.need("sign_up_phone", "请输入手机号"),
                    "card_id", r.need("sign_card_id", "请输入身份证号"), "emergency_phone", r.s("emergency_phone"));
            List<String> mains = List.of(r.s("queue_main_ids").split(","));
            List<JsonObject> taken = new ArrayList<>();
            for (JsonObject q : myQueue(me, "1")) if (mains.contains(str(q, "main_id"))) taken.add(q);
            if (taken.isEmpty()) throw new ApiError(400, "暂无排队车次");
            JsonObject o = newOrder(me, 1, "培训排队费", str(find("trains", "id", str(taken.get(0), "train_id")), "school_name"),
                    num(queueBatches(taken), "total_queue_money"), "排队费");
            o.add("queue_sign", sign);
            for (JsonObject q : taken) {
                q.addProperty("status", 2);
                q.addProperty("order_sub_pay_id", str(o, "order_sub_pay_id"));
                q.addProperty("sub_order_number", str(o, "sub_order_number"));
                q.add("sign", sign);
            }
            return obj("order_sub_pay_id", str(o, "order_sub_pay_id"), "sub_order_number", str(o, "sub_order_number"));
        });
        on("v1/member/queue/user/info", r -> {
            JsonObject sign = myOrder(r.me(), "sub_order_number", r.s("sub_order_number")).getAsJsonObject("queue_sign");
            if (sign == null) throw new ApiError(400, "排队订单不存在");
            return sign.deepCopy();
        });
        on("v1/member/queue/train/payment/detail", r -> {
            JsonObject me = r.me();
            JsonObject o = myOrder(me, "sub_order_number", r.s("sub_order_number"));
            List<JsonObject> entries = new ArrayList<>();
            double train = 0;
            for (JsonObject q : myQueue(me, "2")) {
                if (!str(q, "sub_order_number").equals(str(o, "sub_order_number"))) continue;
                entries.add(q);
                train += num(find("trains", "id", str(q, "train_id")), "price");
            }
            if (entries.isEmpty()) throw new ApiError(400, "排队订单不存在");
            JsonObject batches = queueBatches(entries);
            double fee = num(batches, "total_queue_money");
            return obj("business_type", "queue", "order_payment_detail", obj("remain_payment_times", String.valueOf(secondsLeft(o))),
                    "member_queue_payment_money_detail", obj("total_queue_money", money(fee), "show_train_money", money(train),
                            "show_remain_money", money(Math.max(0, train - fee))),
                    "member_queue_batch_list", batches);
        });
        on("v1/member/queue/train/status/detail", r -> {
            JsonObject me = r.me();
            JsonArray rank = new JsonArray();
            int before = -1;
            List<JsonObject> queue = queued(r.s("train_id"));
            for (JsonObject q : queue) {
                boolean mine = str(q, "uid").equals(str(me, "uid"));
                if (mine && before < 0) before = rank.size();
                String name = str(q.getAsJsonObject("sign"), "user_name");
                rank.add(obj("queue_code", "Q" + str(q, "id"), "user_name", name.isEmpty() ? "" : name.charAt(0) + "**", "is_current_member", mine ? "1" : "0"));
            }
            return obj("member_queuing_detail", obj("wait_number", String.valueOf(before < 0 ? queue.size() : before), "rank_user_list", rank));
        });
    }

    private List<JsonObject> myQueue(JsonObject me, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : list(table("queues"))) if (str(q, "uid").equals(str(me, "uid")) && (status == null || status.equals(str(q, "status")))) out.add(q);
        return out;
    }

    private List<JsonObject> queued(String trainId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : list(table("queues"))) if (str(q, "train_id").equals(trainId) && "2".equals(str(q, "status"))) out.add(q);
        return out;
    }

    /** Queue entries by batch, as the cart and the queue payment read them; each batch is charged its training's queue fee once. */
    private JsonObject queueBatches(List<JsonObject> entries) {
        Map<String, JsonObject> batches = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject q : entries) {
            JsonObject t = find("trains", "id", str(q, "train_id"));
            JsonObject b = batches.get(str(q, "main_id"));
            if (b == null) {
                b = obj("id", Integer.parseInt(str(q, "main_id")), "bread_crumbs", str(t, "type_name") + "-" + str(t, "school_name"), "queue_money", str(t, "queue_money"),
                        "msg_data", obj("queue_fee_desc_msg", obj("msg_type", "1", "title", "排队费说明", "content", "同一批次的班次只收一次排队费，排上后抵扣培训费，未排上全额退还。")),
                        "member_train_queue_data", obj("total", 0, "list", new JsonArray()));
                batches.put(str(q, "main_id"), b);
                total += num(t, "queue_money");
            }
            JsonObject d = b.getAsJsonObject("member_train_queue_data");
            d.addProperty("total", d.get("total").getAsInt() + 1);
            d.getAsJsonArray("list").add(obj("queue_sub_log_id", str(q, "id"), "queue_num", String.valueOf(queued(str(t, "id")).size()),
                    "school_name", str(t, "school_name"), "train_name", str(t, "name")));
        }
        return obj("list", array(new ArrayList<>(batches.values())), "total_queue_money", money(total),
                "msg_data", obj("total_queue_fee_desc_msg", obj("msg_type", "2", "title", "排队费合计", "content", "每个批次收取一次排队费，合计为各批次排队费之和。")));
    }

    /** The queue part of a training's detail for the member: 0 not queued, 1 in the cart, 2 submitted and unpaid. */
    private JsonObject queueDetail(JsonObject me, JsonObject t) {
        JsonObject mine = null;
        JsonObject underway = null;
        int cart = 0;
        if (me != null) {
            for (JsonObject q : myQueue(me, null)) {
                if (str(q, "train_id").equals(str(t, "id"))) mine = q;
                if ("2".equals(str(q, "status"))) underway = q;
                if ("1".equals(str(q, "status"))) cart++;
            }
        }
        int status = mine == null ? 0 : (int) num(mine, "status");
        String[][] msg = {{"名额已满，可排队候补", "支付排队费" + str(t, "queue_money") + "元即可排队，有名额空出时按排队顺序为您报名，未排上全额退还。"},
                {"已加入排队购物车", "提交并支付排队费后即开始排队。"}, {"排队费待支付", "请在30分钟内支付排队费，支付后即开始排队。"}};
        JsonObject sign = underway == null ? null : underway.getAsJsonObject("sign");
        int waiting = queued(str(t, "id")).size();
        return obj("member_train_queue_status", status, "msg_data", obj("title", msg[status][0], "content", msg[status][1]),
                "queuing_user_detail", obj("wait_number", String.valueOf(waiting), "is_exist_underway_queue", underway == null ? 0 : 1,
                        "queue_main_id", str(underway, "main_id"), "user_name", str(sign, "user_name"), "phone", str(sign, "phone"),
                        "card_id", str(sign, "card_id"), "emergency_phone", str(sign, "emergency_phone")),
                "member_queue_detail", obj("is_member_queue_full", cart >= 5 ? 1 : 0),
                "pay_order_detail", obj("sub_order_number", str(mine, "sub_order_number"), "order_sub_pay_id", str(mine, "order_sub_pay_id")),
                "member_queuing_detail", obj("wait_number", String.valueOf(waiting), "queue_main_id", str(mine, "main_id"),
                        "queue_supplement_money", money(Math.max(0, num(t, "price") - num(t, "queue_money")))));
    }

    private JsonObject need(Req r, String key) {
        JsonObject n = obj("uid", r.member() == null ? "" : str(r.member(), "uid"), key, r.need(key, "请填写需求"),
                "need_search_key", r.s("need_search_key"), "created_at", now());
        table("needs").add(n);
        return new JsonObject();
    }

    private List<JsonObject> trainFilter(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list(table("trains"))) {
            if (is(t, "main_type_ename", r.s("main_type_ename")) && is(t, "sub_type_ename", r.s("sub_type_ename"))
                    && is(t, "item_ename", r.s("item_ename")) && is(t, "prov_id", r.s("prov_id")) && is(t, "city_id", r.s("city_id"))
                    && is(t, "school_id", r.s("school_id")) && str(t, "start_time").startsWith(r.s("month"))) {
                out.add(trainItem(t));
            }
        }
        return out;
    }

    /** A training as a list row: the record with the defaults, without its price items. */
    private JsonObject trainItem(JsonObject t) {
        JsonObject o = merged(data.getAsJsonObject("trainDefaults"), t);
        o.remove("items");
        o.addProperty("train_id", str(t, "id"));
        return o;
    }

    /** Training rows as the search and recommend lists read them (SearchTrainBean, by Gson: camelCase names). */
    private static List<JsonObject> searchRows(List<JsonObject> trains) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trains) {
            JsonObject o = renamed(t, "show_original_price", "showOriginalPrice", "start_time", "startTime", "school_name", "schoolName",
                    "is_vip", "isVip", "is_full", "isFull", "ai_recommend", "aiRecommend", "is_front", "isFront",
                    "recommend_tags_name", "recommendTagsName");
            o.addProperty("detailUrl", "https://h5.app-host.example/pages/train/detail?id=" + str(t, "id"));
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> trainSearch(String words, String year, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list(table("trains"))) {
            String start = str(t, "start_time");
            if (!matches(t, words, "name", "school_name", "type_name")) continue;
            if (!year.isEmpty() && !start.startsWith(year)) continue;
            if (!month.isEmpty() && !start.startsWith(year + "-" + (month.length() == 1 ? "0" + month : month))) continue;
            out.add(trainItem(t));
        }
        return out;
    }

    private JsonArray monthOptions() {
        TreeMap<String, String> months = new TreeMap<>();
        for (JsonObject t : list(table("trains"))) {
            String start = str(t, "start_time");
            if (start.length() >= 7) months.put(start.substring(0, 7), start.substring(0, 4) + "年" + Integer.parseInt(start.substring(5, 7)) + "月");
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> e : months.entrySet()) out.add(obj("value", e.getKey(), "name", e.getValue()));
        return out;
    }

    /** Month counts of the trainings that match the search words, in the year asked for (or the nearest year). */
    private JsonObject monthData(Req r) {
        List<JsonObject> found = trainSearch(r.s("kword"), "", "");
        TreeMap<String, Integer> counts = new TreeMap<>();
        Set<String> years = new java.util.TreeSet<>();
        for (JsonObject t : found) {
            String start = str(t, "start_time");
            counts.merge(start.substring(0, 7), 1, Integer::sum);
            years.add(start.substring(0, 4));
        }
        String year = r.s("year").isEmpty() ? (years.isEmpty() ? "" : years.iterator().next()) : r.s("year");
        JsonArray months = new JsonArray();
        String near = "";
        String last = "";
        int num = 0;
        boolean first = true;
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            if (!e.getKey().startsWith(year)) continue;
            String m = String.valueOf(Integer.parseInt(e.getKey().substring(5)));
            if (near.isEmpty()) near = m;
            last = m;
            num += e.getValue();
            months.add(obj("year", year, "month", m, "trainnum", e.getValue(), "near", first, "showyear", first));
            first = false;
        }
        JsonArray yearList = new JsonArray();
        for (String y : years) yearList.add(y);
        return obj("hasResult", found.isEmpty() ? 0 : 1, "nearYear", year, "nearMonth", near, "lastMonth", last, "num", num,
                "key", r.s("kword"), "androidData", months, "searchYear", yearList);
    }

    /** The sign-up sheet of a training for the items chosen (comma separated ids; none = the required ones). */
    private JsonObject trainPayList(JsonObject me, JsonObject t, String itemIds, String isFront) {
        List<String> chosen = new ArrayList<>();
        for (String s : itemIds.split(",")) if (!s.trim().isEmpty()) chosen.add(s.trim());
        JsonArray items = new JsonArray();
        double total = 0;
        for (JsonObject it : list(t.getAsJsonArray("items"))) {
            boolean take = chosen.isEmpty() ? "1".equals(str(it, "is_require")) : chosen.contains(str(it, "id"));
            if (!take) continue;
            total += num(it, "money");
            items.add(obj("name", str(it, "name"), "money", str(it, "money"), "show_money", str(it, "show_money"),
                    "is_show_money", 1, "info", "", "item", new JsonArray()));
        }
        if (items.size() == 0) throw new ApiError(400, "请选择培训项目");
        JsonObject coupons = couponArr(heldCoupons(me, "train", str(t, "id"), total));
        double pay = Math.max(0, total - num(coupons, "coupon_money"));
        JsonObject saved = me.getAsJsonObject("sign_up_conf");
        JsonObject conf = saved != null ? saved.deepCopy() : obj("sign_up_name", str(me, "user_name"), "sign_up_phone", str(me, "phone"),
                "sign_card_id", str(me, "card_id"), "contact_name", "", "contact_phone", "", "contact_address", "",
                "maritime_serve_pwd", "", "is_disembark_quit", 0, "search_ship", 0, "emergency_phone", "");
        JsonArray goods = new JsonArray();
        goods.add(obj("is_gift", 0, "goods_name", str(t, "name"), "sub_title", str(t, "school_name"), "item", items));
        String tm = money(total);
        return obj("is_direct_pay", 1, "discount_money", "0", "show_discount_money", "0", "show_maritime_serve_pwd", 0, "exist_cert", 0,
                "order_id", "", "sub_order_type", "1", "sub_order_main_type", "1", "little_time", "1800", "order_sub_pay_id", "",
                "is_new", "0", "is_front", "1".equals(isFront) ? 1 : 0, "front_can_refund", (int) num(t, "front_can_refund"),
                "is_show_search_ship", 0, "is_company", "2".equals(str(me, "type")) ? 1 : 0, "is_show_emergency", 0,
                "trainInfo", obj("school_name", str(t, "school_name"), "train_name", str(t, "name"), "contact_phone", str(t, "contact_phone"),
                        "start_time", str(t, "start_time")),
                "sign_up_conf", conf, "register_info", obj("has_res", 0), "couponArr", coupons,
                "order_money", tm, "show_order_money", tm, "need_pay_order_money", money(pay), "show_need_pay_order_money", money(pay),
                "total_money", tm, "show_total_money", tm, "pay_money", money(pay), "show_pay_money", money(pay),
                "supplement_money", "0", "show_supplement_money", "0", "train_id", (int) num(t, "id"), "is_yxj", false,
                "goods_list", goods, "front_money_tips", new JsonArray(), "coupon_money_tips", new JsonArray(),
                "supplement_money_tips", new JsonArray(), "other_data", new JsonArray());
    }

    /** Splits pasted text such as "张三 13800000000 江苏省南京市鼓楼区江边路8号" into name, phone and address parts. */
    private static JsonObject address(String text) {
        Matcher pm = Pattern.compile("1\\d{10}").matcher(text);
        String phone = pm.find() ? pm.group() : "";
        String rest = text.replace(phone, " ").replaceAll("[,，;；]", " ").trim();
        String name = "";
        String addr = rest;
        String[] parts = rest.split("\\s+");
        for (String part : parts) {
            if (part.length() <= 4 && !part.matches(".*(省|市|区|县|路|号).*")) {
                name = part;
                addr = rest.replaceFirst(Pattern.quote(part), "").trim();
                break;
            }
        }
        Matcher am = Pattern.compile("^(.*?(?:省|自治区))?(.*?市)?(.*?(?:区|县))?(.*)$").matcher(addr.replaceAll("\\s+", ""));
        am.find();
        String province = am.group(1) == null ? "" : am.group(1);
        String city = am.group(2) == null ? "" : am.group(2);
        String county = am.group(3) == null ? "" : am.group(3);
        return obj("name", name, "phone", phone, "province", province, "city", city, "county", county, "address", am.group(4));
    }

    private void certRoutes() {
        on("v1/cert/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : list(table("certs"))) {
                JsonObject o = merged(data.getAsJsonObject("certDefaults"), c);
                o.remove("promotion");
                out.add(o);
            }
            return out;
        });
        on("v1/cert/info", r -> {
            JsonObject o = merged(data.getAsJsonObject("certDefaults"), byId("certs", r.s("id"), "办证项目"));
            o.remove("promotion");
            return o;
        });
        // The detail screen asks without an id: then the first promotion on show whose coupon the member does not hold yet is offered.
        on("v1/cert_promotions", r -> {
            JsonObject c = r.s("id").isEmpty() ? null : byId("certs", r.s("id"), "办证项目");
            for (JsonObject x : list(table("certs"))) {
                JsonObject p = x.getAsJsonObject("promotion");
                boolean held = r.member() != null && marks.contains("coupon:" + str(r.member(), "uid") + ":" + str(p, "coupon_ename"));
                if (c == null && r.s("id").isEmpty() && "1".equals(str(p, "is_show")) && !held) c = x;
            }
            if (c == null) return obj("is_show", 0, "content", "", "customer_service", "");
            JsonObject p = c.getAsJsonObject("promotion").deepCopy();
            p.remove("coupon_ename");
            return p;
        });
        // Taking part in a certificate's promotion hands its coupon to the member.
        on("v1/cert/verify/coupon", r -> {
            JsonObject me = r.me();
            String ename = str(byId("certs", r.s("id"), "办证项目").getAsJsonObject("promotion"), "coupon_ename");
            boolean got = !ename.isEmpty();
            if (got) marks.add("coupon:" + str(me, "uid") + ":" + ename);
            return obj("coupon_flag", got);
        });
        on("v1/cert/signup/beforev2", r -> {
            JsonObject me = r.me();
            JsonObject c = byId("certs", r.s("id"), "办证项目");
            JsonObject addr = me.getAsJsonObject("address");
            JsonObject coupons = couponArr(heldCoupons(me, "cert", str(c, "id"), num(c, "price")));
            double pay = Math.max(0, num(c, "price") - num(coupons, "coupon_money"));
            return obj("cv", obj("phone", str(me, "phone"), "user_name", str(me, "user_name"), "card_id", str(me, "card_id")),
                    "address", addr != null ? addr.deepCopy() : obj("contact_name", "", "contact_phone", "", "contact_address", ""),
                    "name", str(c, "name"), "totalMoney", str(c, "price"), "show_totalMoney", str(c, "show_price"),
                    "payMoney", money(pay), "show_payMoney", money(pay), "couponArr", coupons);
        });
        on("v1/validation/index", r -> {
            if (!r.need("phone", "请输入手机号").matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
            if (r.p.containsKey("card_id") && !r.s("card_id").matches("\\d{17}[\\dXx]")) throw new ApiError(400, "身份证号格式不正确");
            return new JsonObject();
        });
        on("v1/cert/signupv2", r -> {
            JsonObject me = r.me();
            JsonObject c = byId("certs", r.s("id"), "办证项目");
            if (!"1".equals(str(c, "do_status"))) throw new ApiError(400, "该项目暂停办理");
            r.need("user_name", "请填写姓名");
            r.need("phone", "请填写手机号");
            JsonObject addr = obj("contact_name", r.s("contact_name"), "contact_phone", r.s("contact_phone"), "contact_address", r.s("contact_address"));
            me.add("address", addr);
            JsonObject o = newOrder(me, 2, str(c, "name"), str(c, "cert_source_name"), num(c, "price"), "办证费");
            useCoupon(me, o, r.s("use_coupon_id"));
            o.add("certInfo", obj("id", str(c, "id"), "cert_name", str(c, "name"), "show_original_price", str(c, "show_original_price"),
                    "source", str(c, "cert_source_name"), "is_effective", 1, "log_status", "1", "log_status_name", "待支付",
                    "tip", str(o, "tip"), "MSA_ordernum", "", "MSA_submit_date", "", "back_reason", ""));
            o.add("sign_info", obj("user_name", r.s("user_name"), "phone", r.s("phone"), "card_id", r.s("card_id"),
                    "contact_name", r.s("contact_name"), "contact_phone", r.s("contact_phone"), "contact_address", r.s("contact_address"),
                    "maritime_serve_pwd", r.s("maritime_ser_pwd")));
            return obj("order_id", str(o, "order_id"), "order_sub_pay_id", str(o, "order_sub_pay_id"), "sub_order_number", str(o, "sub_order_number"));
        });
        on("v1/charge/check/cert/order/info", r -> {
            JsonObject o = myOrder(r.me(), "order_sub_pay_id", r.s("order_sub_pay_id"));
            return obj("sub_order_number", str(o, "sub_order_number"), "order_time", str(o, "created_at"),
                    "certInfo", obj("cert_name", str(o, "title_name")), "show_totalMoney", str(o, "money"),
                    "show_payMoney", str(o, "real_money"), "show_couponMoney", str(o, "couponMoney"), "littleTime", secondsLeft(o));
        });
    }

    private static JsonObject physicalInfo(JsonObject order) {
        JsonObject d = order.getAsJsonObject("physical_info");
        if (d == null) throw new ApiError(400, "订单不存在");
        return d;
    }

    private static int secondsLeft(JsonObject order) {
        try {
            long made = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(str(order, "created_at")).getTime();
            return (int) Math.max(0, num(order, "life_time") - (System.currentTimeMillis() - made) / 1000);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private void orderRoutes() {
        on("v1/member/orderV3/page", r -> {
            JsonObject me = r.me();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : list(table("orders"))) if (str(o, "uid").equals(str(me, "uid"))) mine.add(0, o);
            return page(r, mine);
        });
        on("v1/member/orderV3/info", r -> myOrder(r.me(), "order_id", r.s("order_id")));
        on("v1/member/orderV3/train/info", r -> myOrder(r.me(), "id", r.s("id")));
        on("v1/member/orderV3/cert/info", r -> myOrder(r.me(), "id", r.s("id")));
        on("v1/member/orderV3/physical/info", r -> {
            JsonObject o = myOrder(r.me(), "id", r.s("id"));
            JsonObject out = physicalInfo(o).deepCopy();
            out.addProperty("log_status_name", str(o, "log_status_name"));
            out.addProperty("real_money", str(o, "real_money"));
            return out;
        });
        // The older booking screen reads the package and the person in two parts.
        on("v1/member/orderV2/physical/info", r -> {
            JsonObject d = physicalInfo(myOrder(r.me(), "id", r.s("id")));
            return obj("physical_info", obj("id", str(d, "id"), "hospital_img", str(d, "hospital_img"), "physical_name", str(d, "physical_name"),
                            "hospital_name", str(d, "hospital_name")),
                    "sign_info", obj("user_name", str(d, "user_name"), "phone", str(d, "phone"), "card_id", str(d, "card_id"),
                            "physical_date", str(d, "physical_date")));
        });
        // The order screen shows the goods and the sign-up ("log") of any type of order: the details the order was made with.
        on("v1/member/order/info", r -> {
            JsonObject o = r.s("order_num").isEmpty() ? myOrder(r.me(), "order_id", r.s("order_id")) : myOrder(r.me(), "order_number", r.s("order_num"));
            JsonObject out = o.deepCopy();
            JsonObject log = obj("is_company", 0, "item", new JsonArray(), "card_id", "", "info", "", "phone", "", "user_name", "");
            String goodId = "";
            for (String k : new String[]{"sign_info", "hotel_info", "physical_info"}) if (o.has(k)) log = merged(log, o.getAsJsonObject(k));
            if (o.has("train_info")) {
                log.add("item", o.getAsJsonObject("train_info").getAsJsonArray("item").deepCopy());
                goodId = str(o.getAsJsonObject("train_info"), "train_id");
            }
            if (o.has("certInfo")) goodId = str(o.getAsJsonObject("certInfo"), "id");
            if (o.has("hotel_info")) goodId = str(o.getAsJsonObject("hotel_info"), "id");
            if (o.has("physical_info")) goodId = str(o.getAsJsonObject("physical_info"), "id");
            out.add("good", obj("id", goodId, "img", "", "name", str(o, "title_name"), "price", str(o, "money")));
            out.add("log", log);
            return out;
        });
        // Orders made here are listed by the app's own order list, not the H5 one.
        on("v1/member/orderV3/checkexistneworder", r -> {
            r.me();
            return obj("exist_new_order", "0");
        });
        on("v1/member/order/cancel", r -> {
            JsonObject o = myOrder(r.me(), "order_number", r.need("order_num", "缺少订单号"));
            if (!"1".equals(str(o, "do_status"))) throw new ApiError(400, "订单已取消");
            for (String k : new String[]{"do_status", "can_pay"}) o.addProperty(k, 0);
            for (String k : new String[]{"log_status_name", "progress", "pay_status_name"}) o.addProperty(k, "已取消");
            JsonObject sub = o.getAsJsonArray("subOrderList").get(0).getAsJsonObject();
            sub.addProperty("do_status", 0);
            sub.addProperty("can_pay", 0);
            sub.addProperty("pay_status_name", "已取消");
            o.getAsJsonArray("logArr").get(0).getAsJsonObject().addProperty("log_status_name", "已取消");
            return new JsonObject();
        });
        on("v1/member/order/delete", r -> {
            JsonObject o = myOrder(r.me(), "order_number", r.need("order_num", "缺少订单号"));
            table("orders").remove(o);
            return new JsonObject();
        });
        // No payment channel is reachable from here: every pay request is refused and orders stay unpaid.
        Route noPay = r -> {
            subPayOrder(r.me(), r.s("order_sub_pay_id"));
            throw new ApiError(500, "支付通道暂不可用");
        };
        on("v1/charge/payv4", noPay);
        on("v1/charge/payv2", noPay);
        on("v1/charge/order/pay/statusv2", r -> {
            JsonObject o = myOrder(r.me(), "sub_order_number", r.need("order_sub_pay_num", "缺少支付单号"));
            return obj("pay_status", (int) num(o, "pay_status"), "pay_status_name", str(o, "pay_status_name"),
                    "order_sub_pay_num", str(o, "sub_order_number"), "order_id", str(o, "order_id"));
        });
        on("v1/charge/order/hospital/pay/statusv2", r -> {
            JsonObject o = myOrder(r.me(), "sub_order_number", r.need("order_sub_pay_num", "缺少支付单号"));
            JsonObject d = o.getAsJsonObject("physical_info");
            return obj("pay_status", (int) num(o, "pay_status"), "pay_status_name", str(o, "pay_status_name"),
                    "remark", d == null ? "" : str(d, "remark"));
        });
        on("v1/charge/order/success/detail", r -> {
            myOrder(r.me(), "sub_order_number", r.need("order_sub_pay_num", "缺少支付单号"));
            throw new ApiError(400, "订单未支付");
        });
        on("v1/member/orderV3/ordersubpay/info", r -> {
            JsonObject me = r.me();
            JsonObject o = myOrder(me, "order_sub_pay_id", r.s("order_sub_pay_id"));
            return obj("avatar", str(me, "avatar"), "user_name", str(me, "user_name"), "goods_item_list", new JsonArray(),
                    "goods_name", str(o, "title_name"), "main_item_name", str(o, "company_name"), "real_money", str(o, "real_money"),
                    "intro", "", "sub_order_number", str(o, "sub_order_number"), "remain_seconds", String.valueOf(secondsLeft(o)));
        });
    }

    private void physicalAndHotelRoutes() {
        on("v1/school/common", r -> obj("provData", provData()));
        on("v1/school/list", r -> page(r, places("schools", r)));
        on("v1/hospital/search", r -> page(r, places("hospitals", r)));
        on("v1/hospital/common/data", r -> {
            JsonObject o = data.getAsJsonObject("physicalFilters").deepCopy();
            o.add("provData", provData());
            o.add("cityData", cityData());
            return o;
        });
        on("v1/hospital/list", r -> page(r, sorted(filtered("physicals", r, ""), r.s("order"))));
        on("v1/hospital/searchhospital", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : filtered("physicals", r, r.s("kword"))) {
                out.add(renamed(o, "original_price", "originalPrice", "reserve_num", "reserveNum", "is_pay", "isPay"));
            }
            return page(r, out);
        });
        on("v1/hospital/info", r -> byId("physicals", r.s("id"), "体检套餐"));
        on("v1/hospital/item", r -> byId("physicals", r.s("id"), "体检套餐").getAsJsonArray("items").deepCopy());
        on("v1/hospital/signupbefore", r -> {
            JsonObject me = r.me();
            JsonObject ph = byId("physicals", r.s("id"), "体检套餐");
            booking(r);
            return obj("avatar", str(me, "avatar"), "uname", r.s("user_name"), "item_name", str(ph, "name"),
                    "main_item_name", str(ph, "hospital_name"), "show_pay_money", money(itemsMoney(ph, r.s("item_id"))),
                    "remark", "体检日期：" + r.s("physical_date"));
        });
        on("v1/hospital/signupv2", r -> {
            JsonObject o = physicalOrder(r);
            return obj("order_id", str(o, "order_id"), "order_sub_pay_id", str(o, "order_sub_pay_id"), "order_sub_pay_num", str(o, "sub_order_number"));
        });
        on("v1/hospital/appoint", r -> {
            JsonObject o = physicalOrder(r);
            return obj("order_id", str(o, "order_id"), "order_sub_pay_num", str(o, "sub_order_number"));
        });
        on("v1/hospital/checkorderinfo", r -> {
            JsonObject me = r.me();
            JsonObject o = myOrder(me, "order_sub_pay_id", r.s("order_sub_pay_id"));
            JsonObject d = o.getAsJsonObject("physical_info");
            return obj("avatar", str(me, "avatar"), "uname", str(d, "user_name"), "item_name", str(d, "physical_name"),
                    "main_item_name", str(d, "hospital_name"), "show_pay_money", str(o, "real_money"), "remark", str(d, "remark"),
                    "order_sub_pay_id", str(o, "order_sub_pay_id"), "order_sub_pay_num", str(o, "sub_order_number"),
                    "life_time", String.valueOf(secondsLeft(o)));
        });
        on("v1/hotel/common/data", r -> {
            JsonObject o = data.getAsJsonObject("hotelFilters").deepCopy();
            o.add("cityData", cityData());
            return o;
        });
        on("v1/hotel/list", r -> page(r, sorted(filtered("hotels", r, ""), r.s("order"))));
        on("v1/hotel/info", r -> byId("hotels", r.s("id"), "酒店"));
        on("v1/hotel/reserve", r -> {
            JsonObject me = r.me();
            JsonObject h = byId("hotels", r.s("id"), "酒店");
            r.need("user_name", "请输入姓名");
            r.need("phone", "请输入电话");
            r.need("arrival_date", "请选择入住日期");
            if (num(h, "room_num") <= 0) throw new ApiError(400, "房间已订满");
            h.addProperty("room_num", (int) num(h, "room_num") - 1);
            h.addProperty("reserve_num", String.valueOf((int) num(h, "reserve_num") + 1));
            // the hotel's price for each night between the arrival and the departure date
            long nights = ChronoUnit.DAYS.between(LocalDate.parse(r.s("arrival_date")), LocalDate.parse(r.need("end_date", "请选择离店日期")));
            JsonObject o = newOrder(me, 3, str(h, "name"), str(h, "address"), num(h, "price") * nights, "酒店预订");
            o.add("hotel_info", obj("id", str(h, "id"), "user_name", r.s("user_name"), "phone", r.s("phone"), "arrival_date", r.s("arrival_date"),
                    "end_date", r.s("end_date")));
            return obj("order_id", str(o, "order_id"));
        });
    }

    private void booking(Req r) {
        r.need("user_name", "请输入姓名");
        r.need("phone", "请输入电话");
        r.need("card_id", "请输入身份证号");
        r.need("physical_date", "请选择体检时间");
    }

    private JsonObject physicalOrder(Req r) {
        JsonObject me = r.me();
        JsonObject ph = byId("physicals", r.s("id"), "体检套餐");
        booking(r);
        boolean pay = "1".equals(str(ph, "appoint_mode"));
        JsonObject o = newOrder(me, 4, str(ph, "name"), str(ph, "hospital_name"), pay ? itemsMoney(ph, r.s("item_id")) : 0, "体检费");
        o.add("physical_info", obj("id", str(ph, "id"), "hospital_img", str(ph, "img"), "physical_name", str(ph, "name"), "hospital_name", str(ph, "hospital_name"),
                "address", str(ph, "address"), "physical_date", r.s("physical_date"), "card_id", r.s("card_id"),
                "user_name", r.s("user_name"), "phone", r.s("phone"),
                "remark", pay ? "请在30分钟内完成支付，体检日期：" + r.s("physical_date") : "预约成功，请于" + r.s("physical_date") + "到院体检"));
        ph.addProperty("reserve_num", String.valueOf((int) num(ph, "reserve_num") + 1));
        return o;
    }

    /** An exam package's price: its required items and the items whose ids were sent (",5011,5012"). */
    private static double itemsMoney(JsonObject ph, String itemIds) {
        List<String> picked = List.of(itemIds.split(","));
        double sum = 0;
        for (JsonObject i : list(ph.getAsJsonArray("items"))) if ("1".equals(str(i, "is_require")) || picked.contains(str(i, "id"))) sum += num(i, "money");
        return sum;
    }

    private JsonArray provData() {
        JsonArray out = new JsonArray();
        for (JsonObject p : list(table("provinces"))) out.add(obj("value", str(p, "value"), "name", str(p, "name")));
        return out;
    }

    private JsonArray cityData() {
        JsonArray out = new JsonArray();
        out.add(obj("value", "", "name", "全部城市"));
        // a province's list starts with its whole-province entry (value 0), which is no city
        for (JsonObject p : list(table("provinces"))) for (JsonElement c : p.getAsJsonArray("subList")) if (num(c.getAsJsonObject(), "value") != 0) out.add(c.deepCopy());
        return out;
    }

    private List<JsonObject> places(String table, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(table(table))) {
            if (is(o, "prov_id", r.s("prov_id")) && matches(o, r.s("keyword"), "name", "address")) out.add(o);
        }
        return out;
    }

    /** Records filtered by the city, price range and room type the app sent, and by the search words. */
    private List<JsonObject> filtered(String table, Req r, String words) {
        List<JsonObject> out = new ArrayList<>();
        String[] range = r.s("price").split("-");
        for (JsonObject o : list(table(table))) {
            if (!is(o, "city_id", r.s("city_id")) || !is(o, "room_type", r.s("room_type"))) continue;
            if (range.length == 2 && (num(o, "price") < Double.parseDouble(range[0]) || num(o, "price") > Double.parseDouble(range[1]))) continue;
            if (matches(o, words, "name", "hospital_name", "address")) out.add(o);
        }
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> items, String order) {
        if ("price".equals(order)) items.sort((a, b) -> Double.compare(num(a, "price"), num(b, "price")));
        if ("reserve_num".equals(order)) items.sort((a, b) -> Double.compare(num(b, "reserve_num"), num(a, "reserve_num")));
        return items;
    }

    private void jobRoutes() {
        on("v1/job/v3/publish/info", r -> {
            JsonObject me = r.member();
            JsonObject j = byId("jobs", r.s("id"), "职位").deepCopy();
            String uid = me == null ? "" : str(me, "uid");
            j.addProperty("is_collection", marks.contains("jobfav:" + uid + ":" + str(j, "id")) ? "1" : "0");
            j.addProperty("is_send", application(uid, str(j, "id")) != null ? "1" : "0");
            return j;
        });
        on("v1/job/getjobpublishsearch", r -> page(r, jobs(r, r.s("keyword"))));
        on("v1/job/getjobpublishpage", r -> page(r, jobs(r, "")));
        on("v1/job/v4/publish/page", r -> page(r, jobs(r, r.s("keyword"))));
        on("v1/job/v3/publish/getmypage", r -> {
            String uid = str(r.me(), "uid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : jobs(r, "")) if (str(j, "uid").equals(uid)) out.add(j);
            return page(r, out);
        });
        on("v1/job/v3/publish/getpublishjobname", r -> {
            String uid = str(r.me(), "uid");
            JsonArray out = new JsonArray();
            for (JsonObject j : list(table("jobs"))) {
                if (str(j, "uid").equals(uid)) out.add(obj("job_ename", str(j, "job_ename"), "job_name", str(j, "job_name")));
            }
            return out;
        });
        on("v1/job/setcollection", r -> {
            JsonObject j = byId("jobs", r.s("id"), "职位");
            if (!marks.add("jobfav:" + str(r.me(), "uid") + ":" + str(j, "id"))) throw new ApiError(400, "已收藏");
            return new JsonObject();
        });
        on("v1/job/setcancelcollection", r -> {
            marks.remove("jobfav:" + str(r.me(), "uid") + ":" + r.s("id"));
            return new JsonObject();
        });
        on("v1/job/v3/publish/getcollectionjobbyuid", r -> {
            JsonObject me = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : list(table("jobs"))) if (marks.contains("jobfav:" + str(me, "uid") + ":" + str(j, "id"))) out.add(jobRow(j, null));
            return page(r, out);
        });
        on("v1/job/sendcv", r -> {
            JsonObject me = r.verified();
            JsonObject j = byId("jobs", r.s("id"), "职位");
            if (!"1".equals(str(j, "do_status"))) throw new ApiError(400, "该职位已停止招聘");
            if (application(str(me, "uid"), str(j, "id")) != null) throw new ApiError(400, "您已投递过该职位");
            if (find("intentions", "uid", str(me, "uid")) == null) throw new ApiError(408, "请先填写求职意向");
            table("applications").add(obj("id", nextId++, "uid", str(me, "uid"), "job_id", str(j, "id"), "send_status", 1, "created_at", now()));
            marks.add("contact:" + str(me, "uid"));
            return new JsonObject();
        });
        on("v1/job/v3/send/jobpage", r -> {
            JsonObject me = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list(table("applications"))) {
                if (str(a, "uid").equals(str(me, "uid")) && is(a, "send_status", r.s("send_status"))) {
                    JsonObject j = find("jobs", "id", str(a, "job_id"));
                    if (j != null) out.add(0, jobRow(j, a));
                }
            }
            return page(r, out);
        });
        // The crew's resumes a company looks through: members of type 1 with their job intention, narrowed by the
        // position sought, the certificate's route and level and a ship type of the intention.
        on("v1/member/cv/v3/getpage", r -> {
            r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : list(table("members"))) {
                JsonObject i = find("intentions", "uid", str(m, "uid"));
                if (!"1".equals(str(m, "type")) || i == null || !is(i, "expected_position", r.s("current_position"))
                        || !is(m, "cert_ship_route", r.s("cert_ship_route")) || !is(m, "cert_level", r.s("cert_level"))
                        || !r.s("ship_type").isEmpty() && !List.of(str(i, "ship_type").split(",")).contains(r.s("ship_type"))) continue;
                out.add(merged(i, obj("id", Integer.parseInt(str(m, "uid")), "uid", Integer.parseInt(str(m, "uid")), "member_id", Integer.parseInt(str(m, "uid")),
                        "user_name", str(m, "user_name"), "avatar", str(m, "avatar"), "age", age(m), "current_position", str(i, "expected_position"),
                        "cert_ship_route", str(m, "cert_ship_route"), "cert_level", str(m, "cert_level"), "show_nums", String.valueOf((int) num(i, "show_nums")),
                        "real_name_certification", (int) num(m, "real_name_certification"))));
            }
            return page(r, out);
        });
        on("v1/member/cv/v3/getsendpage", r -> {
            String uid = str(r.me(), "uid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list(table("applications"))) {
                JsonObject j = find("jobs", "id", str(a, "job_id"));
                JsonObject m = find("members", "uid", str(a, "uid"));
                if (j == null || m == null || !str(j, "uid").equals(uid) || !is(j, "job_ename", r.s("job_ename")) || !is(a, "send_status", r.s("send_status"))) continue;
                out.add(0, obj("send_id", str(a, "id"), "uid", str(m, "uid"), "job_publish_id", str(j, "id"), "avatar", str(m, "avatar"), "user_name", str(m, "user_name"),
                        "age", age(m), "send_time", str(a, "created_at"),
                        "job_type", str(j, "job_type"), "job_ename", str(j, "job_ename"), "send_status", str(a, "send_status"),
                        "cert_ship_route", str(m, "cert_ship_route"), "cert_level", str(m, "cert_level"), "ship_type", str(m, "ship_type")));
            }
            return page(r, out);
        });
        // Open jobs of the position the member holds or wants (his saved intention); a visitor has none.
        on("v1/job/v3/publish/interested_count", r -> {
            JsonObject me = r.member();
            JsonObject i = me == null ? null : find("intentions", "uid", str(me, "uid"));
            int n = 0;
            for (JsonObject j : list(table("jobs"))) {
                if (me == null || !"1".equals(str(j, "do_status"))) continue;
                if (i != null && str(i, "expected_position").equals(str(j, "job_ename"))
                        || !str(me, "current_position").isEmpty() && str(me, "current_position").equals(str(j, "current_position"))) n++;
            }
            return obj("count", n);
        });
        on("v1/job/v4/publish/getremaincount", r -> {
            int n = 0;
            for (JsonObject j : list(table("jobs"))) {
                if ("1".equals(str(j, "do_status")) && (r.i("is_well_choose", 0) != 1 || "1".equals(str(j, "is_well_choose")))) n++;
            }
            return obj("count", n);
        });
        on("v1/job/iscontact", r -> obj("is_user_job_contact", marks.contains("contact:" + str(r.me(), "uid"))));
        on("v1/job/v3/publish/show_member_phone", r -> {
            JsonArray a = new JsonArray();
            a.add(str(r.me(), "phone"));
            return a;
        });
        on("v1/job/v3/publish/show/phone", r -> {
            JsonObject me = r.verified();
            JsonObject j = byId("jobs", r.s("id"), "职位");
            String key = "calls:" + str(me, "uid") + ":" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
            int n = 1;
            while (!marks.add(key + ":" + n)) n++;
            marks.add("contact:" + str(me, "uid"));
            return obj("num", String.valueOf(n), "phone", str(j, "content_phone"));
        });
        on("v1/job/report", r -> {
            table("reports").add(obj("uid", str(r.me(), "uid"), "job_id", byId("jobs", r.s("id"), "职位").get("id").getAsString(),
                    "report_type", r.need("report_type", "请选择举报原因"), "created_at", now()));
            return new JsonObject();
        });
        on("v1/job/v4/publish/feedback", r -> {
            table("reports").add(obj("uid", str(r.me(), "uid"), "job_id", byId("jobs", r.s("publish_id"), "职位").get("id").getAsString(),
                    "report_type", "feedback", "created_at", now()));
            return new JsonObject();
        });
        on("v1/member/job/intention/my", r -> {
            JsonObject i = find("intentions", "uid", str(r.me(), "uid"));
            return i == null ? new JsonArray() : i;
        });
        on("v1/member/job/intention/save", r -> {
            JsonObject me = r.me();
            JsonObject i = find("intentions", "uid", str(me, "uid"));
            if (i == null) {
                // a new intention starts with the member's resume fields (status: looking for a job)
                i = obj("uid", str(me, "uid"), "job_status", "1", "certificate_level", str(me, "certificate_level"), "work_life", str(me, "work_life"),
                        "prov_id", str(me, "prov_id"), "city_id", str(me, "city_id"));
                table("intentions").add(i);
            }
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                if (!Set.of("token", "version", "source", "channel").contains(e.getKey())) i.addProperty(e.getKey(), e.getValue());
            }
            return new JsonObject();
        });
    }

    /** A member's age by the birth year of his card id (0 without one). */
    private static int age(JsonObject m) {
        String card = str(m, "card_id");
        return card.length() == 18 ? LocalDate.now().getYear() - Integer.parseInt(card.substring(6, 10)) : 0;
    }

    private JsonObject application(String uid, String jobId) {
        for (JsonObject a : list(table("applications"))) if (str(a, "uid").equals(uid) && str(a, "job_id").equals(jobId)) return a;
        return null;
    }

    private List<JsonObject> jobs(Req r, String words) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : list(table("jobs"))) {
            if (!r.s("do_status").isEmpty() && !r.s("do_status").equals(str(j, "do_status"))) continue;
            if (!is(j, "uid", r.s("uid")) || !is(j, "job_type", r.s("job_type"))) continue;
            if (!is(j, "job_ename", r.s("current_position")) || !is(j, "ship_type", r.s("ship_type"))
                    || !is(j, "cert_ship_route", r.s("cert_ship_route")) || !is(j, "cert_level", r.s("cert_level"))) continue;
            if (r.i("is_well_choose", 0) == 1 && !"1".equals(str(j, "is_well_choose"))) continue;
            if (matches(j, words, "job_name", "company_name", "about_job", "ship_type_name")) out.add(jobRow(j, null));
        }
        return out;
    }

    private static JsonObject jobRow(JsonObject j, JsonObject application) {
        JsonObject o = j.deepCopy();
        o.addProperty("job_publish_id", str(j, "id"));
        o.addProperty("create_date", str(j, "created_at"));
        o.addProperty("send_status", application == null ? 0 : (int) num(application, "send_status"));
        return o;
    }

    private void circleRoutes() {
        on("v1/dynamic/list", r -> page(r, posts(r, p -> matches(p, r.s("keyword"), "content", "nick_name"))));
        on("v1/dynamic/theme", r -> page(r, posts(r, p -> hasTheme(p, r.s("theme_name")))));
        on("v1/dynamic/homepage", r -> page(r, posts(r, p -> str(p, "mid").equals(r.s("mid")))));
        on("v1/dynamic/my", r -> {
            String uid = str(r.me(), "uid");
            return page(r, posts(r, p -> str(p, "mid").equals(uid)));
        });
        on("v1/dynamic/my/collect", r -> {
            String uid = str(r.me(), "uid");
            return page(r, posts(r, p -> marks.contains("collect:" + uid + ":" + str(p, "id"))));
        });
        on("v1/dynamic/recommend/theme", r -> table("topics").deepCopy());
        on("v1/dynamic/info", r -> {
            JsonObject p = post(r.s("id"));
            p.addProperty("show_num", (int) num(p, "show_num") + 1);
            return view(p, r.member());
        });
        on("v1/dynamic/comment", r -> {
            post(r.s("id"));
            JsonArray out = new JsonArray();
            for (JsonObject c : list(table("comments"))) if (str(c, "post_id").equals(r.s("id"))) out.add(c);
            return out;
        });
        on("v1/dynamic/publish/comment", r -> {
            JsonObject me = r.me();
            JsonObject p = post(r.s("id"));
            JsonObject c = obj("id", String.valueOf(nextId++), "post_id", str(p, "id"), "mid", str(me, "uid"), "nick_name", str(me, "nick_name"),
                    "content", r.need("comment", "请输入评论内容"), "member_audit_level", 0, "date", now());
            table("comments").add(c);
            p.addProperty("comment_num", (int) num(p, "comment_num") + 1);
            return obj("id", Integer.parseInt(str(c, "id")));
        });
        on("v1/dynamic/comment/status", r -> {
            JsonObject me = r.me();
            JsonObject c = byId("comments", r.s("id"), "评论");
            if (!str(c, "mid").equals(str(me, "uid"))) throw new ApiError(400, "只能删除自己的评论");
            table("comments").remove(c);
            JsonObject p = find("posts", "id", str(c, "post_id"));
            if (p != null) p.addProperty("comment_num", Math.max(0, (int) num(p, "comment_num") - 1));
            return new JsonObject();
        });
        on("v1/dynamic/like", r -> toggle(r, "like", "liked_num", true));
        on("v1/dynamic/like/cancel", r -> toggle(r, "like", "liked_num", false));
        on("v1/dynamic/collect", r -> toggle(r, "collect", "collect_num", true));
        on("v1/dynamic/collect/cancel", r -> toggle(r, "collect", "collect_num", false));
        on("v1/dynamic/status", r -> {
            JsonObject me = r.me();
            JsonObject p = post(r.s("id"));
            if (!str(p, "mid").equals(str(me, "uid"))) throw new ApiError(400, "只能删除自己的动态");
            p.addProperty("status", 0);
            return new JsonObject();
        });
        on("v1/dynamic/publish", r -> {
            JsonObject me = r.me();
            String content = r.need("content", "请输入内容");
            JsonArray resource = new JsonArray();
            for (String path : r.s("img").split(",")) if (!path.trim().isEmpty()) resource.add("http://" + r.host + "/" + path.trim());
            JsonArray theme = new JsonArray();
            Matcher m = Pattern.compile("#([^#]+)#").matcher(content);
            while (m.find()) {
                JsonObject t = find("topics", "name", m.group(1));
                if (t != null) theme.add(obj("id", t.get("id").getAsInt(), "name", str(t, "name")));
            }
            JsonObject p = obj("id", String.valueOf(nextId++), "mid", str(me, "uid"), "nick_name", str(me, "nick_name"), "avatar", str(me, "avatar"),
                    "content", content, "date", now().substring(0, 16), "show_num", 0, "comment_num", 0, "liked_num", 0, "collect_num", 0,
                    "resource", resource, "theme", theme, "member_type", str(me, "type"), "vip_level", (int) num(me, "vip_level"),
                    "real_name_certification", str(me, "real_name_certification"), "status", 1);
            table("posts").add(p);
            return obj("id", str(p, "id"));
        });
    }

    private interface PostFilter {
        boolean keep(JsonObject post);
    }

    private List<JsonObject> posts(Req r, PostFilter filter) {
        JsonObject me = r.member();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list(table("posts"))) if ("1".equals(str(p, "status")) && filter.keep(p)) out.add(0, view(p, me));
        return out;
    }

    private static boolean hasTheme(JsonObject post, String name) {
        for (JsonElement t : post.getAsJsonArray("theme")) if (str(t.getAsJsonObject(), "name").equals(name)) return true;
        return name.isEmpty();
    }

    private JsonObject post(String id) {
        JsonObject p = byId("posts", id, "动态");
        if (!"1".equals(str(p, "status"))) throw new ApiError(400, "动态已删除");
        return p;
    }

    /** A post as the member sees it: is_liked and is_collect are the member's own. */
    private JsonObject view(JsonObject post, JsonObject me) {
        JsonObject o = post.deepCopy();
        String uid = me == null ? "-" : str(me, "uid");
        o.addProperty("is_liked", marks.contains("like:" + uid + ":" + str(post, "id")) ? 1 : 0);
        o.addProperty("is_collect", marks.contains("collect:" + uid + ":" + str(post, "id")) ? 1 : 0);
        return o;
    }

    private JsonObject toggle(Req r, String kind, String counter, boolean on) {
        JsonObject me = r.me();
        JsonObject p = post(r.s("id"));
        String key = kind + ":" + str(me, "uid") + ":" + str(p, "id");
        if (on ? !marks.add(key) : !marks.remove(key)) throw new ApiError(400, on ? "请勿重复操作" : "尚未操作");
        p.addProperty(counter, Math.max(0, (int) num(p, counter) + (on ? 1 : -1)));
        return obj(counter, (int) num(p, counter));
    }

    private void memberServiceRoutes() {
        on("v1/member/feedback", r -> {
            JsonObject me = r.me();
            JsonObject f = obj("id", String.valueOf(nextId++), "uid", str(me, "uid"), "content", r.need("content", "请输入反馈内容"),
                    "contact_phone", r.s("contact_phone"), "created_at", now(), "reply", "", "reply_time", "");
            table("feedback").add(f);
            return obj("id", str(f, "id"));
        });
        on("v1/member/feedback/my", r -> {
            JsonObject me = r.me();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject f : list(table("feedback"))) if (str(f, "uid").equals(str(me, "uid"))) mine.add(0, f);
            return page(r, mine);
        });
        on("v1/vip/list", r -> table("vipPlans").deepCopy());
        on("v1/vip/buy", r -> {
            JsonObject me = r.me();
            JsonObject plan = find("vipPlans", "ename", r.need("ename", "请选择会员套餐"));
            if (plan == null) throw new ApiError(400, "会员套餐不存在");
            JsonObject o = newOrder(me, 6, str(plan, "name"), "航运e家会员", num(plan, "price"), "会员费");
            return obj("order_id", str(o, "order_id"), "order_sub_pay_id", str(o, "order_sub_pay_id"), "sub_order_number", str(o, "sub_order_number"));
        });
    }
}

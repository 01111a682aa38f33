// Stand-in for the delivery REST backend: a small working server on loopback answering every endpoint the app calls.
package standin.backend;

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
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import standin.backend.Store.Customer;
import standin.backend.Store.Item;
import standin.backend.Store.Line;
import standin.backend.Store.Order;
import standin.backend.Store.Shift;
import standin.backend.Store.User;

/**
 * Answers in the envelope {"code":200,"msg":..,"data":..,"extras":..}; any other code is a failure with a Chinese msg.
 * Every call but the open ones needs "Authorization: Bearer <token>" (or the bare token) from /login or /loginbyphone.
 */
public final class BackendServer {
    static final String SIGN_SALT = "YOUR_SIGN_SALT";
    static final String UPDATE_FILE = "driver-update.apk";
    private static final Set<String> OPEN = Set.of("/login", "/loginbyphone", "/phonevercode", "/getVercodeByAccount",
            "/sysUser/updatePwdWithVerCode", "/auth/register", "/version/getLastVersionInfo", "/getPublicKey");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The version the update service announces; the app updates when this is above its own versionCode. */
    public volatile int verNumber = 2;

    private final Store store = new Store(LocalDate.now());
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), issued = new HashMap<>();
    private final Map<String, String[]> qr = new HashMap<>();      // code -> {state, account}
    private final Map<String, Route> routes = new HashMap<>();
    private String publicKey;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    interface Route { Object run(Req r) throws Exception; }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static Fail fail(int code, String msg) { return new Fail(code, msg); }

    /** One request: path, query, body and the caller; a handler may set extras. */
    static final class Req {
        String method, path, contentType; byte[] body; User user; Object extras;
        final Map<String, List<String>> query = new HashMap<>();

        String q(String k) { List<String> v = query.get(k); return v == null ? null : v.get(0); }

        JsonElement json() {
            try { return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); }
            catch (Exception e) { throw fail(400, "请求参数格式错误"); }
        }

        JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw fail(400, "请求参数格式错误");
            return e.getAsJsonObject();
        }

        JsonArray arr() {
            JsonElement e = json();
            if (!e.isJsonArray()) throw fail(400, "请求参数格式错误");
            return e.getAsJsonArray();
        }
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        byte[] update = ("Velvelix driver update package\n").getBytes(StandardCharsets.UTF_8);
        store.files.put(UPDATE_FILE, update);
        routes();
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued to a phone (/phonevercode) or an account (/getVercodeByAccount), or null. */
    public synchronized String lastCode(String phoneOrAccount) { return issued.get(phoneOrAccount); }

    /** The public key /getPublicKey has handed out, or null while nobody asked. */
    public synchronized String publicKey() { return publicKey; }

    /** The state of a QR login code ("scanned" or "accepted"), or null. */
    public synchronized String qrState(String code) { String[] s = qr.get(code); return s == null ? null : s[0]; }

    /** A token for the given account, as its login would issue (for tests that start logged in). */
    public synchronized String tokenFor(String account) { return login(store.byAccount(account)); }

    /** An order as the task lists send it (isDelivery, deliveryIamge, items with isLoading), by its code. */
    public synchronized Map<String, Object> taskOf(String orderCode) { return task(store.byCode(orderCode)); }

    /** An order item as getOrderItem sends it (exception type, count, amounts, credentials, status), by its id. */
    public synchronized Map<String, Object> orderItemOf(long id) { return orderItem(store.items.get(id)); }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/upload/")) {
                serveFile(ex, path.substring(8));
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
                r.query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            Route route = routes.get(r.method + " " + path);
            Object data;
            if (route == null) {
                boolean other = routes.containsKey((r.method.equals("GET") ? "POST " : "GET ") + path);
                throw fail(other ? 405 : 404, other ? "请求方式不支持" : "接口不存在: " + path);
            }
            synchronized (this) {
                if (!OPEN.contains(path)) r.user = caller(ex.getRequestHeaders().getFirst("Authorization"));
                data = route.run(r);
            }
            reply(ex, 200, "操作成功", data, r.extras);
        } catch (Fail f) {
            reply(ex, f.code, f.getMessage(), null, null);
        } catch (Exception e) {
            reply(ex, 500, "服务器内部错误: " + e, null, null);
        }
    }

    private User caller(String header) {
        String t = header == null ? "" : header.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        Long id = tokens.get(t);
        if (id == null || !store.users.containsKey(id)) throw fail(401, "登录已失效，请重新登录");
        return store.users.get(id);
    }

    private static void reply(HttpExchange ex, int code, String msg, Object data, Object extras) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("msg", msg);
        env.put("data", data);
        env.put("extras", extras);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (this) { bytes = store.files.get(name); }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = name.toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    // ---- endpoints -----------------------------------------------------------------------------

    private void on(String key, Route r) { routes.put(key, r); }

    private void routes() {
        // accounts and codes
        on("POST /login", r -> {
            JsonObject b = r.obj();
            User u = store.byAccount(need(str(b, "account"), "请输入账号"));
            if (u == null || !u.password.equals(str(b, "password"))) throw fail(400, "账号或密码错误");
            return login(u);
        });
        on("POST /loginbyphone", r -> {
            JsonObject b = r.obj();
            String phone = need(str(b, "phone"), "请输入手机号");
            User u = store.byPhone(phone);
            if (u == null) throw fail(400, "该手机号未注册");
            checkCode(phone, str(b, "verCode"));
            return login(u);
        });
        on("POST /phonevercode", r -> {
            String phone = str(r.obj(), "phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw fail(400, "手机号格式不正确");
            issue(phone, "phone " + phone);
            return true;
        });
        on("POST /getVercodeByAccount", r -> {
            User u = store.byAccount(need(r.q("account"), "请输入账号"));
            if (u == null) throw fail(400, "账号不存在");
            issue(u.account, "account " + u.account + " phone " + u.phone);
            r.extras = u.phone;
            return true;
        });
        on("POST /sysUser/updatePwdWithVerCode", r -> {
            JsonObject b = r.obj();
            User u = store.byAccount(need(str(b, "account"), "请输入账号"));
            if (u == null) throw fail(400, "账号不存在");
            String pwd = newPassword(str(b, "newPassword"), str(b, "confirm"));
            checkCode(u.account, str(b, "code"));
            u.password = pwd;
            return true;
        });
        on("POST /sysUser/updatePwdWithCode", r -> {
            JsonObject b = r.obj();
            User u = r.user;
            String pwd = newPassword(str(b, "newPassword"), str(b, "confirm"));
            checkCode(u.phone, str(b, "code"));
            u.password = pwd;
            return true;
        });
        on("POST /sysUser/updateInfoWithCode", r -> {
            JsonObject b = r.obj();
            Long id = lng(b, "id");
            User u = id == null ? null : store.users.get(id);
            if (u == null) throw fail(404, "用户不存在");
            if (u != r.user && !r.user.manager()) throw fail(403, "无权修改其他用户的信息");
            String phone = str(b, "phone"), name = need(str(b, "name"), "请输入姓名"), code = str(b, "code");
            if (phone == null || !phone.matches("1\\d{10}")) throw fail(400, "手机号格式不正确");
            User other = store.byPhone(phone);
            if (other != null && other != u) throw fail(400, "该手机号已被其他账号使用");
            // The code may have gone to the new phone or, as the settings screen does, to the current one.
            checkCode(code != null && code.equals(codes.get(phone)) ? phone : u.phone, code);
            u.phone = phone;
            u.name = name;
            return true;
        });
        on("POST /auth/register", r -> {
            JsonObject b = r.obj();
            String account = need(str(b, "account"), "请输入账号"), phone = need(str(b, "phone"), "请输入手机号");
            String pwd = need(str(b, "password"), "请输入密码");
            if (store.byAccount(account) != null) throw fail(400, "账号已存在");
            if (store.byPhone(phone) != null) throw fail(400, "该手机号已注册");
            checkCode(phone, str(b, "verCode"));
            User u = new User();
            u.id = store.nextUser++; u.account = account; u.password = pwd; u.phone = phone; u.name = account; u.roles = new ArrayList<>();
            store.users.put(u.id, u);
            return String.valueOf(u.id);
        });
        on("GET /getLoginUser", r -> userBean(r.user));
        on("GET /app/sysUser/userInfo", r -> {
            User u = r.user;
            return map("id", u.id, "account", u.account, "name", u.name, "pic", null, "phone", u.phone,
                    "role", u.roles, "iDcode", "ZK" + u.account, "technicalPhone", "400-800-1234");
        });
        on("GET /getPublicKey", r -> {
            if (publicKey == null) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                publicKey = Base64.getEncoder().encodeToString(g.generateKeyPair().getPublic().getEncoded());
            }
            return publicKey;
        });

        // QR login: a code is issued, then scanned, then accepted, by the same account
        on("POST /setQRScaned", r -> {
            String code = qrCode(r);
            String[] s = qr.get(code);
            if (s != null && !s[0].equals("issued")) throw fail(400, "二维码已被使用");
            qr.put(code, new String[] {"scanned", r.user.account});
            return true;
        });
        on("POST /acceptQRLogin", r -> {
            String code = qrCode(r);
            String[] s = qr.get(code);
            if (s == null || s[0].equals("issued")) throw fail(400, "请先扫描二维码");
            if (s[0].equals("accepted")) throw fail(400, "二维码已被使用");
            if (!s[1].equals(r.user.account)) throw fail(403, "二维码已被其他账号扫描");
            s[0] = "accepted";
            return true;
        });

        // versions
        on("GET /version/upgrade", r -> {
            if (!"driver".equals(r.q("appName"))) throw fail(404, "未找到该应用的版本信息");
            Map<String, Object> v = version();
            v.put("appName", "driver");
            v.put("versionName", "1.0." + verNumber);
            v.put("force", true);
            return v;
        });
        on("GET /version/getLastVersionInfo", r -> version());

        // lines and tasks
        on("GET /app/delivery/waitTasks", r -> {
            LocalDate d = needDate(r.q("dateTime"));
            return lineCounts(r.user, o -> o.status == 3 && o.date.equals(d));
        });
        on("GET /app/delivery/historyTasks", r -> lineCounts(r.user, o -> o.status == 5));
        on("GET /app/delivery/getDeliveryTasks", r -> {
            Long lineId = longParam(r.q("lineId"));
            LocalDate from = date(r.q("receiptDate")), to = date(r.q("receiptDate2"));
            Integer status = intParam(r.q("orderStatus"));
            String corp = r.q("corpName");
            List<Long> mine = store.linesOf(r.user).stream().map(l -> l.id).collect(Collectors.toList());
            if (lineId != null && !mine.contains(lineId)) throw fail(403, "无权查看该线路");
            return tasks(o -> store.owned(r.user, o) && mine.contains(o.customer.lineId)
                    && (lineId == null || o.customer.lineId == lineId) && inRange(o.date, from, to)
                    && (status == null || o.status == status) && (corp == null || o.customer.name.contains(corp)));
        });
        on("GET /app/delivery/getDeliveryTasksByOrderCode", r -> List.of(task(order(r, r.q("orderCode")))));
        on("GET /delivery/tasksService/tasksOrderList", r -> {
            LocalDate d = date(r.q("receiptDate"));
            String point = emptyNull(r.q("deliveryTimePoint"));
            Boolean delivered = bool(r.q("isDelivery")), whole = bool(r.q("isWholeInspection")), loading = bool(r.q("isLoading"));
            return tasks(o -> store.mine(r.user, o) && (d == null || o.date.equals(d)) && (point == null || o.timePoint.equals(point))
                    && (delivered == null || delivered == (o.status == 5)) && (whole == null || whole == o.wholeInspection)
                    && (loading == null || loading == loaded(o)));
        });
        on("GET /delivery/tasksService/tasksOrderItemList", r ->
                order(r, r.q("orderCode")).items.stream().map(this::subItem).collect(Collectors.toList()));
        on("POST /app/delivery/tasksOrderItemIsLoading", r -> {
            JsonObject b = r.obj();
            Item i = item(r, lng(b, "orderId"));
            String code = str(b, "orderCode");
            if (code != null && !code.equals(i.order.code)) throw fail(400, "商品不属于该订单");
            Boolean loading = bool(b, "isLoading");
            if (loading == null) throw fail(400, "缺少装车状态");
            if (i.order.status == 5) throw fail(400, "订单已配送，不能修改装车状态");
            if (!i.sorter) throw fail(400, "该商品尚未分拣，不能装车");
            i.loading = loading;
            return true;
        });
        on("POST /app/delivery/tasksOrderItemIsLoadingOfBat", r -> {
            JsonObject b = r.obj();
            loadAll(order(r, str(b, "orderCode")), bool(b, "isLoading"));
            return true;
        });
        on("POST /delivery/tasksService/tasksOrderItemIsLoadingEdit", r -> {
            JsonObject b = r.obj();
            loadAll(order(r, lng(b, "orderId")), bool(b, "isLoading"));
            return true;
        });
        on("POST /delivery/tasksService/tasksOrderItemIsWholeInspectionEdit", r -> {
            JsonObject b = r.obj();
            Boolean whole = bool(b, "isWholeInspection");
            order(r, lng(b, "orderId")).wholeInspection = whole == null || whole;
            return true;
        });
        on("POST /delivery/tasksService/tasksOrderAfterItemEdit", r -> {
            JsonObject b = r.obj();
            Item i = item(r, lng(b, "id"));
            Double n = dbl(b, "centBasketNum");
            if (n == null || n < 0) throw fail(400, "配送数量不正确");
            i.cent = n;
            return true;
        });
        on("POST /delivery/tasksService/tasksOrderItemIsDeliveryEdit", r -> {
            JsonObject b = r.obj();
            Order o = order(r, lng(b, "orderId"));
            if (o.status == 5) throw fail(400, "订单已配送");
            String images = emptyNull(str(b, "DeliveryIamge"));
            checkFiles(images);
            o.status = 5;
            o.deliveredBy = r.user.id;
            if (images != null) o.images = images;
            return true;
        });
        on("GET /sorting/frameList", r -> List.of(
                map("id", "1", "frameName", "塑料周转筐", "weight", "1.5", "value", "1.5", "unit", "公斤"),
                map("id", "2", "frameName", "泡沫箱", "weight", "0.8", "value", "0.8", "unit", "斤"),
                map("id", "3", "frameName", "大号铁筐", "weight", "2", "value", "2", "unit", "公斤")));

        // files
        Route upload = r -> {
            String name = saveUpload(r);
            return map("data", "upload/" + name, "message", "上传成功", "description", name);
        };
        on("POST /sysFileInfo/UploadPurchaseFile", upload);
        on("POST /sysFileInfo/UploadExceptionFile", upload);

        // exceptions
        on("GET /app/delivery/getexceptionType", r -> store.excTypes.stream()
                .map(t -> map("exceptionName", t.name, "pId", t.pId, "id", t.id)).collect(Collectors.toList()));
        on("GET /app/delivery/getOrderItem", r -> orderItem(item(r, longParam(r.q("id")))));
        on("POST /app/delivery/orderItemException", r -> {
            JsonObject b = r.obj();
            Item i = item(r, lng(b, "orderId"));
            Long type = lng(b, "exceptionType");
            if (type == null || type <= 4 || type > store.excTypes.size()) throw fail(400, "请选择解决方案");
            if (i.order.status != 5) throw fail(400, "订单尚未配送，不能提交售后");
            if (i.excStatus != null && i.excStatus != 0) throw fail(400, "该异常已在处理，不能修改");
            Double count = dbl(b, "exceptionCount"), discount = dbl(b, "exceptionDiscount");
            if (count != null && (count < 0 || count > i.cent)) throw fail(400, "异常数量不能大于配送数量");
            if (discount != null && (discount < 0 || discount > 100)) throw fail(400, "减免比例应在0到100之间");
            String creds = emptyNull(str(b, "exceptionCredentials"));
            checkFiles(creds);
            Long submiterType = lng(b, "submiterType");
            i.exception = true; i.excStatus = 0; i.excType = type.intValue(); i.excDesc = str(b, "exceptionDescription");
            i.excCred = creds; i.excCount = count; i.excAmount = dbl(b, "exceptionAmount"); i.excDiscount = discount;
            i.excAmount2 = dbl(b, "exceptionAmount2"); i.fetchNow = bool(b, "isFetchNow");
            i.submiterType = submiterType == null ? 2 : submiterType.intValue(); i.submiter = r.user.name;
            return true;
        });
        on("GET /app/delivery/getexceptionOrderItems", r -> {
            Integer status = intParam(r.q("status"));
            String name = r.q("customerName");
            LocalDate from = date(r.q("receiptDate")), to = date(r.q("receiptDate2"));
            List<Object> out = new ArrayList<>();
            for (Order o : store.orders.values()) {
                if (!store.mine(r.user, o) || !inRange(o.date, from, to) || (name != null && !o.customer.name.contains(name))) continue;
                List<Item> its = o.items.stream().filter(i -> i.exception && (status == null || status.equals(i.excStatus)))
                        .collect(Collectors.toList());
                if (!its.isEmpty()) out.add(exceptionBean(o, its));
            }
            return out;
        });
        on("GET /app/delivery/getexceptionOrderItemsByOrderCode", r -> {
            Order o = order(r, r.q("orderCode"));
            return exceptionBean(o, o.items.stream().filter(i -> i.exception).collect(Collectors.toList()));
        });
        on("GET /app/delivery/exceptionOrderItem", r -> {
            int[] n = new int[3];
            for (Item i : store.items.values())
                if (i.exception && i.excStatus != null && i.excStatus >= 0 && i.excStatus < 3 && store.mine(r.user, i.order)) n[i.excStatus]++;
            return List.of(n[0], n[1], n[2]);
        });

        // substitute shifts
        on("GET /app/delivery/getDeliveryRoutesList", r -> {
            LocalDate from = needDate(r.q("startDate")), to = date(r.q("endDate"));
            LocalDate end = to == null ? from : to;
            String driver = emptyNull(r.q("deliveryName")), customer = emptyNull(r.q("customerName"));
            Integer status = intParam(r.q("status"));
            List<Object> out = new ArrayList<>();
            if (Integer.valueOf(2).equals(status)) {
                for (Customer c : store.customers.values()) {
                    Line l = store.lines.get(c.lineId);
                    if (l.driverId == r.user.id || store.shiftFor(c.id, from) != null) continue;
                    if (match(c, l, driver, customer)) out.add(shiftBean(c, l, null));
                }
            } else if (Integer.valueOf(1).equals(status)) {
                for (Shift s : store.shifts.values()) {
                    Customer c = store.customers.get(s.customerId);
                    Line l = store.lines.get(s.lineId);
                    if (s.takerId == r.user.id && !s.date.isBefore(from) && !s.date.isAfter(end) && match(c, l, driver, customer))
                        out.add(shiftBean(c, l, s));
                }
            } else throw fail(400, "状态参数错误");
            return out;
        });
        on("POST /app/delivery/deliverySubsitituteSave", r -> {
            List<Shift> add = new ArrayList<>();
            for (JsonElement e : r.arr()) {
                if (!e.isJsonObject()) throw fail(400, "请求参数格式错误");
                JsonObject b = e.getAsJsonObject();
                Long cid = lng(b, "customId");
                Customer c = cid == null ? null : store.customers.get(cid);
                if (c == null) throw fail(404, "客户不存在");
                Long lineId = lng(b, "routesId");
                if (lineId != null && lineId != c.lineId) throw fail(400, "客户不在该线路上");
                LocalDate d = needDate(str(b, "deliveryDate"));
                if (store.lines.get(c.lineId).driverId == r.user.id) throw fail(400, "不能代班自己的线路");
                if (store.shiftFor(c.id, d) != null || add.stream().anyMatch(s -> s.customerId == c.id && s.date.equals(d)))
                    throw fail(400, c.name + " 当天已有人代班");
                Shift s = new Shift();
                s.customerId = c.id; s.lineId = c.lineId; s.date = d; s.takerId = r.user.id;
                add.add(s);
            }
            if (add.isEmpty()) throw fail(400, "请选择代班任务");
            for (Shift s : add) { s.id = store.nextShift++; store.shifts.put(s.id, s); }
            return true;
        });
        on("POST /app/delivery/deliverySubsitituteDelete", r -> {
            List<String> ids = r.query.getOrDefault("ids", List.of());
            if (ids.isEmpty()) throw fail(400, "请选择要删除的代班任务");
            List<Long> del = new ArrayList<>();
            for (String id : ids) {
                Long k = longParam(id);
                Shift s = k == null ? null : store.shifts.get(k);
                if (s == null || (s.takerId != r.user.id && !r.user.manager())) throw fail(404, "代班记录不存在: " + id);
                del.add(k);
            }
            del.forEach(store.shifts::remove);
            return true;
        });
        on("GET /app/delivery/waitTasksSubsititute", r -> {
            LocalDate d = needDate(r.q("dateTime"));
            List<Object> out = new ArrayList<>();
            for (Shift s : store.shifts.values()) {
                if (s.takerId != r.user.id || !s.date.equals(d)) continue;
                long n = store.orders.values().stream().filter(o -> o.customer.id == s.customerId && o.date.equals(d) && o.status == 3).count();
                out.add(map("lineName", store.lines.get(s.lineId).name, "coustomerId", s.customerId, "lineId", s.lineId, "tasks", (int) n));
            }
            return out;
        });
        on("POST /app/delivery/getDeliveryTasksSubsititute", r -> {
            List<Order> out = new ArrayList<>();
            for (JsonElement e : r.arr()) {
                if (!e.isJsonObject()) throw fail(400, "请求参数格式错误");
                JsonObject b = e.getAsJsonObject();
                Long cid = lng(b, "customId");
                Long status = lng(b, "orderStatus");
                LocalDate from = date(str(b, "receiptDate")), to = date(str(b, "receiptDate2"));
                for (Order o : store.orders.values())
                    if (cid != null && o.customer.id == cid && store.takenBy(r.user, o) && inRange(o.date, from, to)
                            && (status == null || o.status == status) && !out.contains(o)) out.add(o);
            }
            return out.stream().map(this::task).collect(Collectors.toList());
        });

        // assessment
        on("GET /app/delivery/getDriverDeliveryOrdersSummary", r -> {
            Long driverId = longParam(r.q("driverId"));
            if (driverId == null) throw fail(400, "缺少司机编号");
            List<Order> os = driverOrders(r.user, List.of(driverId), date(r.q("startDate")), date(r.q("endDate")));
            int exceptions = 0, returned = 0;
            double reduce = 0, driverReduce = 0;
            for (Order o : os) {
                boolean back = false;
                for (Item i : o.items) {
                    if (!i.exception) continue;
                    exceptions++;
                    reduce += i.reduction();
                    if (Integer.valueOf(3).equals(i.dutyType)) driverReduce += i.reduction();
                    back |= Boolean.TRUE.equals(i.fetchNow);
                }
                if (back) returned++;
            }
            return map("orderCount", os.size(), "tokeOverCount", returned, "exceptionCount", exceptions,
                    "reduceAmount", round(reduce), "driverReasonReduceAmount", round(driverReduce));
        });
        on("POST /app/delivery/driverOrders", r -> {
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : r.arr()) ids.add(e.getAsLong());
            Integer page = intParam(r.q("pageNo")), size = intParam(r.q("pageSize"));
            int p = page == null ? 1 : page, n = size == null ? 20 : size;
            if (p < 1 || n < 1) throw fail(400, "分页参数错误");
            List<Order> os = driverOrders(r.user, ids, date(r.q("startDate")), date(r.q("endDate")));
            os.sort(Comparator.comparing((Order o) -> o.date).reversed().thenComparing(o -> o.id));
            List<Object> items = new ArrayList<>();
            for (Order o : os.subList(Math.min((p - 1) * n, os.size()), Math.min(p * n, os.size()))) {
                double total = 0, basket = 0, reduce = 0;
                for (Item i : o.items) {
                    total += i.price * i.booking;
                    basket += i.price * Math.max(0, i.booking - i.cent);
                    reduce += i.reduction();
                }
                User d = store.users.get(o.deliveredBy);
                items.add(map("orderCode", o.code, "sellerSupplierId", "900", "sellerSupplierName", "鲜达农产品配送中心",
                        "totalAmount", round(total), "centBasketAmount", round(basket), "exceptionReduceAmount", round(reduce),
                        "driverId", String.valueOf(o.deliveredBy), "driverName", d == null ? null : d.name,
                        "createdTime", o.createdTime(), "receiptDate", o.receiptDate()));
            }
            int pages = (os.size() + n - 1) / n;
            return map("items", items, "pageIndex", p, "pageSize", n, "totalCount", os.size(), "totalPages", pages,
                    "hasPrevPages", p > 1, "hasNextPages", p < pages, "extValue1", "");
        });
    }

    // ---- rules ---------------------------------------------------------------------------------

    private String login(User u) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        String token = hex(b);
        tokens.put(token, u.id);
        return token;
    }

    private void issue(String key, String to) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(key, code);
        issued.put(key, code);
        System.out.println("[SMS] code " + code + " sent to " + to);
    }

    private void checkCode(String key, String code) {
        if (code == null || code.isEmpty()) throw fail(400, "请输入验证码");
        if (!code.equals(codes.get(key))) throw fail(400, "验证码错误或已失效");
        codes.remove(key);
    }

    private static String newPassword(String pwd, String confirm) {
        if (pwd == null || pwd.isEmpty()) throw fail(400, "请输入新密码");
        if (confirm != null && !confirm.equals(pwd)) throw fail(400, "两次输入的密码不一致");
        return pwd;
    }

    private String qrCode(Req r) {
        String code = need(r.q("code"), "二维码无效");
        if (!md5(code + r.user.account + SIGN_SALT).equalsIgnoreCase(String.valueOf(r.q("sign")))) throw fail(400, "签名校验失败");
        return code;
    }

    private Map<String, Object> version() {
        byte[] file = store.files.get(UPDATE_FILE);
        String md5 = md5(file);
        return map("url", baseUrl() + "upload/" + UPDATE_FILE + "?md5=" + md5, "description", "1. 修复已知问题\n2. 优化配送流程\nMD5: " + md5,
                "verNumber", verNumber, "md5", md5);
    }

    private Order order(Req r, Object key) {
        Order o = key instanceof Long ? store.orders.get(key) : key instanceof String ? store.byCode((String) key) : null;
        if (o == null) throw fail(404, "订单不存在");
        if (!store.mine(r.user, o)) throw fail(403, "无权操作该订单");
        return o;
    }

    private Order order(Req r, String idOrCode) {
        if (idOrCode == null || idOrCode.isEmpty()) throw fail(400, "缺少订单编号");
        return order(r, (Object) idOrCode);
    }

    private Order order(Req r, Long id) { return order(r, (Object) id); }

    private Item item(Req r, Long id) {
        Item i = id == null ? null : store.items.get(id);
        if (i == null) throw fail(404, "商品不存在");
        order(r, i.order.id);
        return i;
    }

    private void loadAll(Order o, Boolean loading) {
        if (o.status == 5) throw fail(400, "订单已配送，不能修改装车状态");
        if (o.items.stream().noneMatch(i -> i.sorter)) throw fail(400, "该订单没有已分拣的商品");
        for (Item i : o.items) if (i.sorter) i.loading = loading == null || loading;
    }

    private static boolean loaded(Order o) { return o.items.stream().anyMatch(i -> i.sorter) && o.items.stream().allMatch(i -> !i.sorter || i.loading); }

    private void checkFiles(String paths) {
        if (paths == null) return;
        for (String p : paths.split("[|,]")) {
            if (p.isEmpty() || p.startsWith("http")) continue;
            if (!p.startsWith("upload/") || !store.files.containsKey(p.substring(7))) throw fail(400, "图片不存在: " + p);
        }
    }

    private List<Object> lineCounts(User u, Predicate<Order> p) {
        List<Object> out = new ArrayList<>();
        for (Line l : store.linesOf(u)) {
            long n = store.orders.values().stream().filter(o -> o.customer.lineId == l.id && store.owned(u, o) && p.test(o)).count();
            out.add(map("lineName", l.name, "tasks", (int) n, "lineId", l.id));
        }
        return out;
    }

    private List<Object> tasks(Predicate<Order> p) {
        return store.orders.values().stream().filter(p).sorted(Comparator.comparing((Order o) -> o.date).thenComparing(o -> o.id))
                .map(this::task).collect(Collectors.toList());
    }

    private List<Order> driverOrders(User u, List<Long> ids, LocalDate from, LocalDate to) {
        if (!u.manager() && ids.stream().anyMatch(id -> id != u.id)) throw fail(403, "无权查看其他司机的数据");
        return store.orders.values().stream().filter(o -> o.status == 5 && ids.contains(o.deliveredBy)
                && (from == null || !o.date.isBefore(from)) && (to == null || !o.date.isAfter(to))).collect(Collectors.toList());
    }

    private String saveUpload(Req r) {
        String ct = r.contentType == null ? "" : r.contentType;
        int bi = ct.indexOf("boundary=");
        if (!ct.startsWith("multipart/") || bi < 0) throw fail(400, "请使用multipart上传文件");
        String boundary = "--" + ct.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);   // one char per byte
        for (int at = body.indexOf(boundary); at >= 0; ) {
            int next = body.indexOf(boundary, at + boundary.length());
            if (next < 0) break;
            String part = body.substring(at + boundary.length(), next);
            int sep = part.indexOf("\r\n\r\n");
            if (sep > 0) {
                String head = new String(part.substring(0, sep).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                if (head.matches("(?is).*content-disposition:[^\\r\\n]*name=\"file\".*")) {
                    String content = part.substring(sep + 4, Math.max(sep + 4, part.length() - 2));   // drop the CRLF before the boundary
                    if (content.isEmpty()) throw fail(400, "上传的文件为空");
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"[^\"]*\\.([A-Za-z0-9]{1,5})\"").matcher(head);
                    byte[] b = new byte[8];
                    RANDOM.nextBytes(b);
                    String name = hex(b) + "." + (m.find() ? m.group(1).toLowerCase() : "jpg");
                    store.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                    return name;
                }
            }
            at = next;
        }
        throw fail(400, "未找到上传的文件");
    }

    // ---- JSON shapes (field names as the app's beans declare them) -----------------------------

    private static Map<String, Object> userBean(User u) {
        return map("name", u.name, "phone", u.phone, "account", u.account, "id", String.valueOf(u.id));
    }

    private Map<String, Object> task(Order o) {
        Customer c = o.customer;
        double pay = o.items.stream().mapToDouble(i -> i.price * i.cent).sum();
        return map("lineName", store.lineOf(o).name, "orderId", String.valueOf(o.id), "enterpriseName", c.name, "corpName", c.name,
                "detailedAddress", c.address, "businessLeader", c.contact, "businessLeaderTel", c.phone, "orderCode", o.code,
                "payAmount", String.format("%.2f", pay), "payStatus", String.valueOf(o.payStatus), "isDelivery", o.status == 5,
                "isWholeInspection", o.wholeInspection, "isLoading", loaded(o), "type", 1, "receiptDate", o.receiptDate(),
                "itemsForWeight", o.items.stream().filter(Item::weighed).map(this::subItem).collect(Collectors.toList()),
                "itemsForOther", o.items.stream().filter(i -> !i.weighed()).map(this::subItem).collect(Collectors.toList()),
                "deliveryTimePoint", o.timePoint, "exceptionStatus", 0, "deliveryIamge", o.images);
    }

    private Map<String, Object> subItem(Item i) {
        return map("id", String.valueOf(i.id), "goodsName", i.goodsName, "goodsPriceUnit", i.priceUnit, "goodsUnit", i.goodsUnit,
                "centBasketNum", i.cent, "bookingNum", i.booking, "isLoading", i.loading, "isException", i.exception,
                "goodsSource", i.goodsSource, "isSorter", i.sorter, "isDirect", false);
    }

    private Map<String, Object> orderItem(Item i) {
        Order o = i.order;
        Customer c = o.customer;
        List<Object> serv = new ArrayList<>();
        User driver = store.users.get(o.deliveredBy != null ? o.deliveredBy : store.lineOf(o).driverId);
        if (driver != null) serv.add(userBean(driver));
        store.users.values().stream().filter(User::manager).forEach(u -> serv.add(userBean(u)));
        return map("id", i.id, "orderId", o.id, "orderCode", o.code, "corpName", c.name, "purchasingInstName", c.name,
                "enterpriseName", c.name, "detailedAddress", c.address, "userName", c.contact, "userTel", c.phone, "phone", c.phone,
                "businessLeader", i.supplier, "businessLeaderTel", i.supplierTel, "sortName", i.sorterName, "sorterTel", i.sorterTel,
                "goodsSource", i.goodsSource, "goodsName", i.goodsName, "goodsUnit", i.goodsUnit, "goodsPriceUnit", i.priceUnit,
                "bookingNum", i.booking, "centBasketNum", i.cent, "sellPrice", i.price, "isException", i.exception,
                "exceptionStatus", i.excStatus, "exceptionType", i.excType, "exceptionDescription", i.excDesc,
                "exceptionCredentials", i.excCred, "exceptionCount", i.excCount, "exceptionAmount", i.excAmount,
                "exceptionDiscount", i.excDiscount, "exceptionAmount2", i.excAmount2, "isFetchNow", i.fetchNow,
                "submiter", i.submiter, "submiterType", i.submiterType, "dutyType", i.dutyType, "dutyUser", i.dutyUser,
                "servUsers", serv);
    }

    private static Map<String, Object> exceptionBean(Order o, List<Item> items) {
        List<Object> list = new ArrayList<>();
        for (Item i : items)
            list.add(map("id", String.valueOf(i.id), "orderCode", o.code, "receiptDate", o.receiptDate(), "exceptionStatus", i.excStatus,
                    "exceptionType", i.excType, "goodsName", i.goodsName, "bookingNum", i.booking, "goodsUnit", i.goodsUnit,
                    "centBasketNum", i.cent, "goodsPriceUnit", i.priceUnit));
        return map("orderCode", o.code, "receiptDate", o.receiptDate(), "purchasingInstName", o.customer.name,
                "detailAddress", o.customer.address, "orderItems", list);
    }

    /** A customer on a line; deliveryUser is the line's own driver, id the saved shift (status 1) or null. */
    private Map<String, Object> shiftBean(Customer c, Line l, Shift s) {
        User d = store.users.get(l.driverId);
        return map("purchasingInstId", String.valueOf(c.id), "purchasingInstName", c.name, "address", c.address, "contact", c.contact,
                "phone", c.phone, "routeId", String.valueOf(l.id), "name", c.name, "deliveryUserId", String.valueOf(l.driverId),
                "deliveryUserName", d == null ? null : d.name, "isSubsititute", s != null, "id", s == null ? null : String.valueOf(s.id));
    }

    private boolean match(Customer c, Line l, String driver, String customer) {
        User d = store.users.get(l.driverId);
        return (customer == null || c.name.contains(customer)) && (driver == null || (d != null && d.name.contains(driver)));
    }

    // ---- small helpers -------------------------------------------------------------------------

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Long lng(JsonObject o, String k) { return longParam(str(o, k)); }

    private static Double dbl(JsonObject o, String k) {
        String s = emptyNull(str(o, k));
        try { return s == null ? null : Double.valueOf(s); } catch (NumberFormatException e) { throw fail(400, "数值格式错误: " + k); }
    }

    private static Boolean bool(JsonObject o, String k) { return bool(str(o, k)); }

    private static Boolean bool(String s) { return s == null || s.isEmpty() ? null : Boolean.valueOf(s.equals("true") || s.equals("1")); }

    private static Long longParam(String s) {
        s = emptyNull(s);
        if (s == null) return null;
        try { return (long) Double.parseDouble(s); } catch (NumberFormatException e) { throw fail(400, "编号格式错误: " + s); }
    }

    private static Integer intParam(String s) { Long v = longParam(s); return v == null ? null : v.intValue(); }

    private static String emptyNull(String s) { return s == null || s.isEmpty() ? null : s; }

    private static String need(String s, String msg) {
        if (s == null || s.trim().isEmpty()) throw fail(400, msg);
        return s.trim();
    }

    /** yyyy-MM-dd (a longer date-time keeps its date part); null or empty means no bound. */
    private static LocalDate date(String s) {
        s = emptyNull(s);
        if (s == null) return null;
        try { return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s); }
        catch (DateTimeParseException e) { throw fail(400, "日期格式错误: " + s); }
    }

    private static LocalDate needDate(String s) {
        LocalDate d = date(s);
        if (d == null) throw fail(400, "请选择日期");
        return d;
    }

    /** [from, to): to is exclusive, as the screens send the day after the last one. */
    private static boolean inRange(LocalDate d, LocalDate from, LocalDate to) {
        return (from == null || !d.isBefore(from)) && (to == null || d.isBefore(to));
    }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    static String md5(String s) { return md5(s.getBytes(StandardCharsets.UTF_8)); }

    static String md5(byte[] b) {
        try { return hex(MessageDigest.getInstance("MD5").digest(b)); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}

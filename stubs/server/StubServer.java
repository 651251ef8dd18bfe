/* Stand-in for the app's PHP backend (https://<host>//index.php/App/<Controller>/<action>), which
 * can't be had: an in-memory server on the JDK's HttpsServer, seeded from seed.json beside this file.
 * Its TLS key is the PKCS12 keystore that the build makes with keytool (pom.xml, stub.server.keystore).
 * Every call is a form POST checked against access_key = md5(md5(path)); replies are
 * {status, msg, data}. Any other GET path serves a picture: an uploaded one, or a solid-colour PNG. */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    private static final int PAGE = 5;
    private static final String[] KEY_GROUPS = {"18", "17", "11", "14", "16", "13", "15"};
    private static final Gson GSON = new Gson();
    private static final Random RND = new Random();
    private static HttpServer server;
    private static JsonObject db;
    private static Map<String, String> codes = new HashMap<>(), p;
    private static Map<String, byte[]> files = new HashMap<>();
    private static Set<String> pendingThree = new HashSet<>();
    private static int seq;

    public static synchronized void start() {
        reset();
        if (server != null) return;
        String host = System.getProperty("stub.server.host", "127.0.0.1");
        int port = Integer.parseInt(System.getProperty("stub.server.port", "443"));
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(host, port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            server = https;
        } catch (IOException | GeneralSecurityException e) {
            throw new RuntimeException("stub server cannot bind " + host + ":" + port, e);
        }
        server.createContext("/", StubServer::handle);
        server.start();
    }

    /** TLS with the key of the keystore stub.server.keystore (PKCS12, password stub.server.keystore.password). */
    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("stub.server.keystore.password", "stubserver").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.server.keystore", "target/stub-server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        return tls;
    }

    /** Stops outside the class lock: a request being handled takes that lock, and stop waits for it. */
    public static void stop() {
        HttpServer stopping;
        synchronized (StubServer.class) {
            stopping = server;
            server = null;
        }
        if (stopping != null) stopping.stop(0);
    }

    /** Drops all changes: state, codes and uploads go back to the seed. */
    public static synchronized void reset() {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        try {
            if (in == null) in = new FileInputStream("stubs/server/seed.json");
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            in.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        codes = new HashMap<>();
        files = new HashMap<>();
        pendingThree = new HashSet<>();
        seq = 1000;
    }

    /** The last SMS code sent to phone, or null. */
    public static synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) {
        start();
        System.out.println("Stub server on " + server.getAddress());
    }

    private static void handle(HttpExchange ex) throws IOException {
        String target = ex.getRequestURI().toString();
        int q = target.indexOf('?');
        String path = "/" + (q < 0 ? target : target.substring(0, q)).replaceFirst("^/+", "");
        byte[] out;
        String type;
        String detail = "/index.php/App/Chat/messageDetail/id/";
        if (path.startsWith(detail)) {
            JsonObject m;
            synchronized (StubServer.class) {
                m = find("messages", "mes_id", path.substring(detail.length()));
            }
            out = (m == null ? "<html><body>消息不存在</body></html>" : "<html><body><h3>" + s(m, "title") + "</h3><p>" + s(m, "add_time")
                    + "</p><p>" + s(m, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (path.startsWith("/index.php/")) {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject r;
            synchronized (StubServer.class) {
                try {
                    p = form(body + (q < 0 ? "" : "&" + target.substring(q + 1)));
                    r = route(path);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    r = err(500, "服务器错误：" + e);
                }
            }
            out = r.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            synchronized (StubServer.class) {
                out = files.get(path.substring(1));
            }
            type = out == null ? "image/png" : path.endsWith(".png") ? "image/png" : "image/jpeg";
            if (out == null) out = placeholder(path);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject route(String path) {
        String[] a = path.split("/");
        if (a.length != 5 || !a[2].equals("App")) return err(404, "接口不存在");
        if (!twoEncode(path).equals(v("access_key"))) return err(403, "access_key错误");
        String action = a[3] + "/" + a[4];
        JsonObject me = find("users", "user_id", v("user_id"));
        if (me == null && (a[3].equals("User") && !action.equals("User/delCheck") || a[3].equals("Order")
                || a[3].equals("Pay") || a[3].equals("Chat") || action.endsWith("/addOrder") || action.equals("Hotel/collect"))) {
            return err(401, "请先登录");
        }
        String phone = v("phone");
        switch (action) {
            // ---------- accounts ----------
            case "Login/sendCode": {
                if (!phone.matches("1\\d{10}")) return err(400, "手机号格式不正确");
                String code = String.format("%06d", RND.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return ok("验证码已发送", null);
            }
            case "Login/register": {
                if (!codeOk()) return err(400, "验证码错误");
                if (find("users", "phone", phone) != null) return err(400, "该手机号已注册");
                if (v("password").isEmpty()) return err(400, "请输入密码");
                if (badInvite()) return err(400, "邀请码不存在");
                newUser(phone, v("password"));
                return ok("注册成功", null);
            }
            case "Login/fastLogin": {
                if (!codeOk()) return err(400, "验证码错误");
                JsonObject u = find("users", "phone", phone);
                if (u == null && badInvite()) return err(400, "邀请码不存在");
                if (u == null) u = newUser(phone, v("password"));
                return ok("登录成功", list(user(u)));
            }
            case "Login/login": {
                JsonObject u = find("users", "phone", phone);
                if (u == null || !s(u, "password").equals(v("password"))) return err(400, "手机号或密码错误");
                return ok("登录成功", list(user(u)));
            }
            case "Login/forgetPwd": {
                JsonObject u = find("users", "phone", phone);
                if (!codeOk()) return err(400, "验证码错误");
                if (u == null) return err(400, "该手机号未注册");
                if (v("password").isEmpty()) return err(400, "请输入新密码");
                if (!v("password").equals(v("repassword"))) return err(400, "两次输入的密码不一致");
                u.addProperty("password", v("password"));
                return ok("密码修改成功", null);
            }
            case "Login/threeLogin": {
                if (v("token").isEmpty()) return err(400, "授权信息缺失");
                JsonObject u = boundTo(v("type"), v("token"));
                if (u != null && !s(u, "phone").isEmpty()) return ok("登录成功", user(u));
                pendingThree.add(v("type") + ":" + v("token"));
                return err(300, "请绑定手机号");
            }
            case "Login/bindPhone": {
                if (!codeOk()) return err(400, "验证码错误");
                if (!pendingThree.remove(v("type") + ":" + v("token"))) return err(400, "授权已失效，请重新登录");
                JsonObject u = find("users", "phone", phone);
                if (u == null) {
                    u = newUser(phone, "");
                    for (String k : new String[]{"head_img", "user_nick", "sex"}) if (!v(k).isEmpty()) u.addProperty(k, v(k));
                    if (!v("user_nick").isEmpty()) u.addProperty("username", v("user_nick"));
                }
                u.getAsJsonObject("binds").addProperty(v("type"), v("token"));
                return ok("绑定成功", user(u));
            }
            case "User/bindList": {
                JsonObject b = me.getAsJsonObject("binds");
                return ok("获取成功", obj("is_weixin", b.has("1") ? 0 : 1, "is_qq", b.has("3") ? 0 : 1));
            }
            case "User/isBind": {
                if (!v("flag").equals("0")) return err(400, "参数错误");
                if (me.getAsJsonObject("binds").remove(v("type")) == null) return err(400, "未绑定该账号");
                return ok("解绑成功", null);
            }
            case "User/bindPhone": {
                if (v("token").isEmpty()) return err(400, "授权信息缺失");
                JsonObject other = boundTo(v("type"), v("token"));
                if (other != null && other != me) return err(400, "该账号已绑定其他用户");
                me.getAsJsonObject("binds").addProperty(v("type"), v("token"));
                return ok("绑定成功", null);
            }
            case "User/showBase":
                return ok("获取成功", list(user(me)));
            case "User/contact":
                return ok("获取成功", obj("value", s(db, "service_phone")));
            case "User/editUser": {
                if (!v("head_img").isEmpty()) {
                    String img = upload(v("head_img"));
                    if (img == null) return err(400, "头像格式错误");
                    me.addProperty("head_img", img);
                }
                if (!v("username").isEmpty()) me.addProperty("username", v("username"));
                if (!v("username").isEmpty()) me.addProperty("user_nick", v("username"));
                if (!v("sex").isEmpty()) me.addProperty("sex", v("sex"));
                me.addProperty("sign_name", v("sign_name"));
                return ok("修改成功", null);
            }
            case "User/editPhone": {
                if (!phone.matches("1\\d{10}")) return err(400, "手机号格式不正确");
                if (!codeOk()) return err(400, "验证码错误");
                JsonObject other = find("users", "phone", phone);
                if (other != null && other != me) return err(400, "该手机号已被使用");
                me.addProperty("phone", phone);
                return ok("手机号修改成功", null);
            }
            // ---------- home, hotels ----------
            case "Index/getAd":
                return ok("获取成功", db.get("ads"));
            case "Index/getCityList":
                return ok("获取成功", db.get("cities"));
            case "Login/article":
                return ok("获取成功", list(obj("evalue", s(db, "article"))));
            case "Hotel/konw":
                return ok("获取成功", obj("evalue", s(db, "notice")));
            case "Hotel/searchList":
            case "Cate/cateSearch": {
                if (v("type").equals("1")) return ok("获取成功", placeGroups(a[3].equals("Hotel") ? "hotels" : "stores"));
                JsonObject d = new JsonObject();
                for (String g : KEY_GROUPS) d.add(g, new JsonArray());
                for (JsonObject pl : all("places")) if (inCity(pl)) d.getAsJsonArray(s(pl, "tagtype")).add(pl);
                return ok("获取成功", d);
            }
            case "Hotel/getTags":
                return ok("获取成功", db.get("hotel_tags"));
            case "Hotel/topSearch": {
                JsonArray d = new JsonArray();
                for (JsonObject pl : all("places")) {
                    if (inCity(pl) && !v("keywords").isEmpty() && s(pl, "tagname").contains(v("keywords"))) d.add(pl);
                }
                return ok("获取成功", d);
            }
            case "Hotel/hotelList": {
                List<JsonObject> l = new ArrayList<>();
                double[] band = band(v("price"));
                for (JsonObject h : all("hotels")) {
                    Set<String> tags = strings(h.get("tags"));
                    for (JsonObject r : all("rooms")) if (s(r, "hotel_id").equals(s(h, "hotel_id"))) tags.add(s(r, "tag_id"));
                    double price = minPrice(h);
                    if (inCity(h) && price >= band[0] && price <= band[1]
                            && (v("keywords").isEmpty() || text(h).contains(v("keywords")))
                            && (v("position").isEmpty() || strings(h.get("places")).contains(v("position")))
                            && tags.containsAll(ids(v("htype") + "," + v("action") + "," + v("bolt")))) {
                        l.add(h);
                    }
                }
                String sort = v("sort");
                if (sort.equals("2") || sort.equals("3")) l.sort(Comparator.comparingDouble(StubServer::minPrice));
                if (sort.equals("3")) Collections.reverse(l);
                if (sort.equals("4")) l.sort(Comparator.comparingDouble(h -> km(h)));
                if (sort.equals("1")) l.sort(Comparator.comparingInt((JsonObject h) -> -h.get("hotelStar").getAsInt()));
                if (sort.equals("5")) l.sort(Comparator.comparingDouble((JsonObject h) -> -rating("1", roomIds(h))));
                JsonArray d = new JsonArray();
                for (JsonElement e : page(l)) {
                    JsonObject h = (JsonObject) e;
                    d.add(obj("hotel_id", s(h, "hotel_id"), "hname", s(h, "hname"), "longitude", s(h, "longitude"),
                            "latitude", s(h, "latitude"), "hotelStar", h.get("hotelStar"), "hpic", s(h, "hpic"),
                            "price", money(minPrice(h)), "distance", distance(h), "comment", comments("1", roomIds(h))));
                }
                return ok("获取成功", d);
            }
            case "Hotel/getOneRoom": {
                if (find("hotels", "hotel_id", v("hotel_id")) == null) return err(404, "酒店不存在");
                JsonArray d = new JsonArray();
                for (JsonObject r : all("rooms")) {
                    if (!s(r, "hotel_id").equals(v("hotel_id"))) continue;
                    d.add(obj("hr_id", s(r, "hr_id"), "pics", r.getAsJsonArray("pics").get(0).getAsString(),
                            "tagname", tagName(s(r, "tag_id")), "stock", s(r, "stock"), "price", money(r.get("price").getAsDouble()),
                            "is_bargain", s(r, "is_bargain")));
                }
                return ok("获取成功", d);
            }
            case "Hotel/getRoomDetail": {
                JsonObject r = find("rooms", "hr_id", v("room_id"));
                if (r == null) return err(404, "房间不存在");
                JsonObject h = find("hotels", "hotel_id", s(r, "hotel_id"));
                JsonArray facilities = new JsonArray();
                for (JsonElement t : db.getAsJsonArray("hotel_tags").get(3).getAsJsonObject().getAsJsonArray("tags")) {
                    if (strings(h.get("tags")).contains(s(t.getAsJsonObject(), "tag_id"))) facilities.add(s(t.getAsJsonObject(), "tagname"));
                }
                JsonArray cs = comments("1", Collections.singleton(s(r, "hr_id")));
                while (cs.size() > 3) cs.remove(3);
                double point = rating("1", Collections.singleton(s(r, "hr_id")));
                return ok("获取成功", obj("room_id", s(r, "hr_id"), "hr_id", s(r, "hr_id"), "price", money(r.get("price").getAsDouble()),
                        "pics", r.get("pics"), "hname", s(h, "hname"), "tagname", tagName(s(r, "tag_id")),
                        "isCollect", collect(me, "1", s(r, "hr_id")) == null ? 0 : 1,
                        "point", point < 0 ? h.get("hotelStar").getAsInt() : (int) Math.round(point),
                        "phone", s(h, "phone"), "content", s(h, "content"), "address", s(h, "address"), "distance", distance(h),
                        "tags", facilities, "comment", cs, "latitude", s(h, "latitude"), "longitude", s(h, "longitude")));
            }
            case "Hotel/getCommentList":
                return ok("获取成功", page(elements(comments(v("type"), Collections.singleton(v("room_id"))))));
            case "Hotel/collect": {
                String flag = v("flag");
                if (flag.equals("1") ? find("rooms", "hr_id", v("room_id")) == null : find("stores", "cate_id", v("room_id")) == null) {
                    return err(404, "收藏对象不存在");
                }
                JsonObject c = collect(me, flag, v("room_id"));
                boolean on = p.containsKey("type") ? !v("type").equals("1") : c == null;
                if (on && c == null) {
                    db.getAsJsonArray("collects").add(obj("collect_id", next(), "user_id", s(me, "user_id"), "type", flag,
                            "room_id", v("room_id"), "add_time", now()));
                }
                if (!on && c != null) db.getAsJsonArray("collects").remove(c);
                return ok(on ? "收藏成功" : "取消收藏成功", obj("isCollect", on ? 1 : 0));
            }
            // ---------- food ----------
            case "Cate/CateList":
                return ok("获取成功", db.get("food_cates"));
            case "Cate/tagSearch":
                return ok("获取成功", db.get("food_tags"));
            case "Cate/storeList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject st : all("stores")) {
                    if (inCity(st) && (v("position").isEmpty() || strings(st.get("places")).contains(v("position")))
                            && (v("cate").isEmpty() || s(st, "cate").equals(v("cate")))
                            && (v("htype").isEmpty() || s(st, "htype").equals(v("htype")))
                            && (!v("is_hot").equals("1") || s(st, "is_hot").equals("1"))
                            && strings(st.get("tags")).containsAll(ids(v("bolt")))) {
                        l.add(st);
                    }
                }
                if (v("sort").equals("1")) l.sort(Comparator.comparingDouble(st -> km(st)));
                if (v("sort").equals("2")) l.sort(Comparator.comparingDouble(StubServer::minPrice));
                if (v("sort").equals("3")) l.sort(Comparator.comparingDouble((JsonObject st) -> -storePoint(st)));
                JsonArray d = new JsonArray();
                for (JsonElement e : page(l)) {
                    JsonObject st = (JsonObject) e;
                    d.add(obj("cate_id", s(st, "cate_id"), "name", s(st, "name"), "distance", distance(st),
                            "pics", st.getAsJsonArray("pics").get(0).getAsString(), "cateStar", storePoint(st),
                            "latitude", s(st, "latitude"), "longitude", s(st, "longitude"), "price", money(minPrice(st)),
                            "comment", comments("2", Collections.singleton(s(st, "cate_id")))));
                }
                return ok("获取成功", d);
            }
            case "Cate/storeDetail": {
                JsonObject st = find("stores", "cate_id", v("cate_id"));
                if (st == null) return err(404, "商家不存在");
                JsonArray cs = comments("2", Collections.singleton(s(st, "cate_id")));
                while (cs.size() > 3) cs.remove(3);
                return ok("获取成功", obj("isCollect", collect(me, "2", s(st, "cate_id")) == null ? 0 : 1, "h_id", s(st, "cate_id"),
                        "latitude", s(st, "latitude"), "longitude", s(st, "longitude"), "address", s(st, "address"),
                        "pics", st.get("pics"), "hname", s(st, "name"), "point", storePoint(st), "phone", s(st, "phone"),
                        "content", s(st, "content"), "distance", distance(st), "comment", cs, "foods", st.get("foods")));
            }
            // ---------- orders ----------
            case "Hotel/addOrder": {
                JsonObject r = find("rooms", "hr_id", v("room_id"));
                if (r == null) return err(404, "房间不存在");
                JsonObject h = find("hotels", "hotel_id", s(r, "hotel_id"));
                Date in = date(v("start_time")), out = date(v("end_time"));
                int n = num(v("room_number"), 0);
                if (in == null || out == null) return err(400, "请选择入住和离店日期");
                long nights = Math.round((out.getTime() - in.getTime()) / 86400000.0);
                if (nights < 1) return err(400, "离店日期须晚于入住日期");
                if (in.before(date(new SimpleDateFormat("yyyy-MM-dd").format(new Date())))) return err(400, "入住日期不能早于今天");
                if (n < 1) return err(400, "请选择房间数量");
                if (v("name").isEmpty() || phone.isEmpty()) return err(400, "请填写联系人和联系电话");
                String start = new SimpleDateFormat("yyyy-MM-dd").format(in), end = new SimpleDateFormat("yyyy-MM-dd").format(out);
                int booked = 0;
                for (JsonObject o : all("orders")) {
                    if (s(o, "type").equals("1") && s(o, "room_id").equals(s(r, "hr_id")) && s(o, "order_status").matches("[01]")
                            && s(o, "startTime").compareTo(end) < 0 && s(o, "endTime").compareTo(start) > 0) {
                        booked += num(s(o, "number"), 0);
                    }
                }
                if (booked + n > r.get("stock").getAsInt()) return err(400, "该房型所选日期房间不足");
                double price = r.get("price").getAsDouble();
                JsonObject o = newOrder("1", s(h, "hotel_id"), s(r, "hr_id"), s(h, "hname"), r.getAsJsonArray("pics").get(0).getAsString(),
                        tagName(s(r, "tag_id")), price * nights * n, n, v("name"));
                o.addProperty("price", money(price));
                o.addProperty("startTime", start);
                o.addProperty("endTime", end);
                o.addProperty("stay_days", String.valueOf(nights));
                return ok("下单成功", list(obj("order_id", s(o, "order_id"), "money", s(o, "zmoeny"), "order_sn", s(o, "order_sn"))));
            }
            case "Cate/addOrder": {
                JsonObject st = find("stores", "cate_id", v("cate_id"));
                if (st == null) return err(404, "商家不存在");
                JsonArray goods = new JsonArray();
                double total = 0;
                int count = 0;
                for (String item : ids(v("goods_info"))) {
                    String[] fc = item.split("-");
                    JsonObject f = food(st, fc[0]);
                    int c = fc.length == 2 ? num(fc[1], 0) : 0;
                    if (f == null || c < 1) return err(400, "菜品信息有误");
                    double price = f.get("price").getAsDouble();
                    total += price * c;
                    count += c;
                    goods.add(obj("food_id", fc[0], "hname", s(f, "name"), "num", String.valueOf(c), "price", money(price)));
                }
                if (count == 0) return err(400, "请选择菜品");
                JsonObject o = newOrder("2", s(st, "cate_id"), s(st, "cate_id"), s(st, "name"), st.getAsJsonArray("pics").get(0).getAsString(),
                        s(find("food_cates", "cate_id", s(st, "cate")), "tagsname"), total, count, v("username").isEmpty() ? s(me, "username") : v("username"));
                o.add("goods", goods);
                return ok("下单成功", list(obj("order_id", s(o, "order_id"), "money", s(o, "zmoeny"), "order_sn", s(o, "order_sn"))));
            }
            case "Order/orderList": {
                List<JsonObject> l = new ArrayList<>();
                String tab = v("type");
                for (JsonObject o : all("orders")) {
                    String st = s(o, "order_status");
                    if (s(o, "user_id").equals(s(me, "user_id")) && (tab.equals("1") || tab.equals("2") && st.equals("0")
                            || tab.equals("3") && st.equals("1") || tab.equals("4") && st.equals("2") && !s(o, "is_comment").equals("1")
                            || tab.equals("5") && st.matches("[367]"))) {
                        JsonObject row = o.deepCopy();
                        int sold = 0;
                        for (JsonObject x : all("orders")) if (s(x, "type").equals(s(o, "type")) && s(x, "shop_id").equals(s(o, "shop_id"))) sold++;
                        row.addProperty("sell_number", String.valueOf(sold));
                        row.addProperty("points", shopStar(o));
                        l.add(0, row);
                    }
                }
                return ok("获取成功", page(l));
            }
            case "Order/orderDetail": {
                JsonObject o = order(me);
                if (o == null) return err(404, "订单不存在");
                JsonArray lines = o.getAsJsonArray("goods");
                if (s(o, "type").equals("1")) {
                    lines = list(obj("hname", s(o, "cate_name"), "num", s(o, "number"), "price", s(o, "price"),
                            "ruzhu_time", s(o, "startTime"), "likai_time", s(o, "endTime"), "stay_days", s(o, "stay_days")));
                }
                return ok("获取成功", list(obj("hpic", s(o, "pics"), "hname", s(o, "h_name"), "tagname", s(o, "cate_name"),
                        "zmoeny", s(o, "zmoeny"), "username", s(o, "username"), "phone", s(o, "phone"), "order_sn", s(o, "order_sn"),
                        "add_time", s(o, "add_time"), "order_status", s(o, "order_status"), "orderDetail", lines)));
            }
            case "Order/applyReturn": {
                JsonObject o = order(me);
                if (o == null) return err(404, "订单不存在");
                if (!s(o, "order_status").equals("1")) return err(400, "当前订单状态不能申请退款");
                o.addProperty("order_status", "3");
                o.addProperty("now_time", v("now_time").isEmpty() ? now() : v("now_time"));
                message(me, "退款申请", "订单" + s(o, "order_sn") + "已申请退款，请等待商家处理。");
                return ok("退款申请已提交", null);
            }
            case "Order/doComment": {
                JsonObject o = order(me);
                if (o == null) return err(404, "订单不存在");
                if (!s(o, "order_status").equals("2") || s(o, "is_comment").equals("1")) return err(400, "该订单不能评价");
                if (v("content").isEmpty()) return err(400, "请输入评论内容");
                JsonArray img = new JsonArray();
                for (String part : v("img").split("&")) {
                    if (part.trim().isEmpty()) continue;
                    String path1 = upload(part);
                    if (path1 == null) return err(400, "图片格式错误");
                    img.add(path1);
                }
                double pts = dbl(v("points"), 0);
                db.getAsJsonArray("comments").add(obj("comment_id", next(), "type", s(o, "type"), "room_id", s(o, "room_id"),
                        "user_id", s(me, "user_id"), "username", s(me, "username"), "head_img", s(me, "head_img"), "content", v("content"),
                        "points", (int) Math.max(0, Math.min(5, Math.round(pts))), "img", img, "add_time", now(),
                        "answer_content", "", "answer_time", ""));
                o.addProperty("is_comment", "1");
                return ok("评价成功", null);
            }
            case "Pay/zhifbPay":
            case "Pay/WXPay": {
                JsonObject o = order(me);
                if (o == null || !s(o, "order_status").equals("0")) return err(400, "订单不存在或已支付");
                String stamp = String.valueOf(System.currentTimeMillis() / 1000), nonce = md5(next()).substring(0, 16);
                if (action.equals("Pay/zhifbPay")) {
                    String biz = GSON.toJson(obj("out_trade_no", s(o, "order_sn"), "total_amount", s(o, "zmoeny"),
                            "subject", s(o, "h_name"), "product_code", "QUICK_MSECURITY_PAY"));
                    // An Alipay app-pay order string is signed with RSA2 (SHA256withRSA) using the
                    // merchant's private key, and the signature is Base64-encoded; this stub
                    // appends the MD5 hex digest of the string as sign instead.
                    String info = "app_id=2016000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                            + "&sign_type=RSA2&timestamp=" + enc(now()) + "&version=1.0";
                    return reply(1, "获取支付信息成功", obj("url", info + "&sign=" + md5(info)));
                }
                // WeChat issues prepayid from its unified-order call; here it is built from the
                // current epoch seconds and the order id, so no real WeChat payment stands behind
                // it.
                JsonObject req = obj("appid", "YOUR_WECHAT_APP_ID", "noncestr", nonce, "package", "Sign=WXPay",
                        "partnerid", "1900000109", "prepayid", "wx" + stamp + s(o, "order_id"), "timestamp", stamp);
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, JsonElement> e : req.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
                // The fields already sit in ASCII key order, as WeChat's MD5 signing requires, but
                // WeChat appends the merchant's API key, whereas this stub appends the literal key
                // text "stub".
                req.addProperty("sign", md5(sb + "key=stub").toUpperCase());
                return ok("获取支付信息成功", obj("url", req));
            }
            // ---------- my account ----------
            case "User/collectList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : all("collects")) {
                    if (!s(c, "user_id").equals(s(me, "user_id"))) continue;
                    JsonObject r = s(c, "type").equals("1") ? find("rooms", "hr_id", s(c, "room_id")) : null;
                    JsonObject place = r != null ? find("hotels", "hotel_id", s(r, "hotel_id")) : find("stores", "cate_id", s(c, "room_id"));
                    if (place == null) continue;
                    JsonObject row = c.deepCopy();
                    row.addProperty("name", place.has("hname") ? s(place, "hname") : s(place, "name"));
                    row.addProperty("tagname", r == null ? "" : tagName(s(r, "tag_id")));
                    row.addProperty("pics", (r != null ? r : place).getAsJsonArray("pics").get(0).getAsString());
                    row.addProperty("price", money(r != null ? r.get("price").getAsDouble() : minPrice(place)));
                    row.addProperty("address", s(place, "address"));
                    row.addProperty("distance", distance(place));
                    l.add(0, row);
                }
                return ok("获取成功", page(l));
            }
            case "User/delCollect": {
                JsonObject c = find("collects", "collect_id", v("collect_id"));
                if (c == null || !s(c, "user_id").equals(s(me, "user_id"))) return err(404, "收藏不存在");
                db.getAsJsonArray("collects").remove(c);
                return ok("删除成功", null);
            }
            case "User/userApply": {
                String kind = v("apply_type");
                JsonObject ap = kind.equals("2") ? apply(me) : v("apply_id").isEmpty() ? null : find("applies", "apply_id", v("apply_id"));
                if (!kind.matches("[12]") || ap != null && !s(ap, "user_id").equals(s(me, "user_id"))) return err(400, "参数错误");
                if (kind.equals("1") && (v("hotel_name").isEmpty() || phone.isEmpty())) return err(400, "请填写名称和手机号码");
                if (v("real_name").isEmpty() || v("id_card").isEmpty()) return err(400, "请填写真实姓名和身份证号");
                JsonArray photos = new JsonArray();
                for (String b64 : ids(v("card_photo"))) {
                    String path1 = upload(b64);
                    if (path1 == null) return err(400, "图片格式错误");
                    photos.add(path1);
                }
                if (photos.size() == 0 && ap == null) return err(400, "请上传身份证正反面");
                if (ap == null) {
                    ap = obj("apply_id", next(), "user_id", s(me, "user_id"), "apply_type", kind, "reason_con", "");
                    db.getAsJsonArray("applies").add(ap);
                }
                for (String k : new String[]{"type", "hotel_name", "hotel_manager", "user_address", "address", "phone", "real_name", "id_card"}) {
                    ap.addProperty(k, v(k));
                }
                if (photos.size() > 0) ap.add("card_photo", photos);
                ap.addProperty("status", "0");
                ap.addProperty("add_time", now());
                return ok("提交成功，请等待审核", null);
            }
            case "User/checkList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject ap : all("applies")) {
                    if (s(ap, "user_id").equals(s(me, "user_id")) && s(ap, "apply_type").equals("1")
                            && s(ap, "status").equals("0") == v("type").equals("1")) {
                        l.add(0, ap);
                    }
                }
                return ok("获取成功", page(l));
            }
            case "User/delCheck": {
                JsonObject ap = find("applies", "apply_id", v("apply_id"));
                if (ap == null) return err(404, "申请不存在");
                db.getAsJsonArray("applies").remove(ap);
                return ok("删除成功", null);
            }
            case "User/tuiInfo": {
                JsonObject ap = apply(me);
                if (ap == null) return err(404, "暂无推荐申请");
                return ok("获取成功", obj("status", s(ap, "status"), "username", s(me, "username"), "phone", s(ap, "phone"),
                        "sex", s(me, "sex"), "real_name", s(ap, "real_name"), "id_card", s(ap, "id_card"), "card_photo", ap.get("card_photo")));
            }
            case "User/hotelList": {
                List<JsonObject> l = new ArrayList<>();
                for (String t : new String[]{"hotels", "stores"}) {
                    for (JsonObject h : all(t)) {
                        if (s(h, "owner_id").equals(s(me, "user_id"))) {
                            l.add(obj("hname", h.has("hname") ? s(h, "hname") : s(h, "name"), "address", s(h, "address"), "create_time", s(h, "create_time")));
                        }
                    }
                }
                return ok("获取成功", page(l));
            }
            case "User/fansList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject u : all("users")) {
                    String rec = s(u, "recommend_id");
                    if (!rec.isEmpty() && (rec.equals(s(me, "user_number")) || rec.equals(s(me, "user_id")))) {
                        l.add(0, obj("user_id", s(u, "user_id"), "username", s(u, "username"), "add_time", s(u, "add_time")));
                    }
                }
                return ok("获取成功", page(l));
            }
            case "User/commision": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : all("commisions")) if (s(c, "user_id").equals(s(me, "user_id"))) l.add(0, c);
                return ok("获取成功", page(l));
            }
            case "User/commisionList": {
                double[] m = commision(me);
                return ok("获取成功", obj("commision", money(m[0]), "is_applay", m[1] > 0 ? "1" : "0", "applay_money", money(m[1])));
            }
            case "User/doCommision": {
                double amount = dbl(v("applay_money"), 0);
                if (amount <= 0) return err(400, "请输入正确的提现金额");
                if (amount > commision(me)[1] + 1e-9) return err(400, "提现金额不可大于可提现金额");
                if (v("account").isEmpty() || !v("type").matches("[12]")) return err(400, "请输入收款账号");
                db.getAsJsonArray("withdrawals").add(obj("user_id", s(me, "user_id"), "applay_money", money(amount),
                        "account", v("account"), "type", v("type"), "add_time", now()));
                message(me, "提现申请", "您申请提现￥" + money(amount) + "，请等待审核。");
                return ok("提现申请已提交", null);
            }
            // ---------- chat ----------
            case "Chat/messageList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : all("messages")) if (s(m, "user_id").equals(s(me, "user_id"))) l.add(0, m);
                return ok("获取成功", page(l));
            }
            case "Chat/hotelList": {
                boolean merchant = !s(me, "type").equals("1");
                Set<String> ids = new HashSet<>();
                String title = "";
                for (JsonObject o : all("orders")) {
                    JsonObject shop = find(s(o, "type").equals("1") ? "hotels" : "stores", s(o, "type").equals("1") ? "hotel_id" : "cate_id", s(o, "shop_id"));
                    if (shop == null) continue;
                    if (merchant && s(shop, "owner_id").equals(s(me, "user_id"))) ids.add(s(o, "user_id"));
                    if (!merchant && s(o, "user_id").equals(s(me, "user_id"))) ids.add(s(shop, "owner_id"));
                }
                for (JsonObject h : all("hotels")) if (title.isEmpty() && s(h, "owner_id").equals(s(me, "user_id"))) title = s(h, "hname");
                JsonArray chat = new JsonArray();
                for (JsonObject u : all("users")) {
                    if (ids.contains(s(u, "user_id"))) {
                        chat.add(obj("user_number", s(u, "user_number"), "user_nick", s(u, "user_nick"), "head_img", s(u, "head_img"),
                                "sex", s(u, "sex"), "sign_name", s(u, "sign_name")));
                    }
                }
                return ok("获取成功", obj("hotel_info", merchant ? title : "我的咨询", "chatList", chat));
            }
            default:
                return err(404, "接口不存在");
        }
    }

    // ---------- replies and JSON helpers ----------

    private static JsonObject reply(int status, String msg, Object data) {
        JsonObject r = obj("status", status, "msg", msg);
        if (data != null) r.add("data", GSON.toJsonTree(data));
        return r;
    }

    private static JsonObject ok(String msg, Object data) {
        return reply(200, msg, data);
    }

    private static JsonObject err(int status, String msg) {
        return reply(status, msg, null);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray list(Object... items) {
        JsonArray a = new JsonArray();
        for (Object it : items) a.add(GSON.toJsonTree(it));
        return a;
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static String v(String k) {
        String x = p.get(k);
        return x == null ? "" : x.trim();
    }

    private static List<JsonObject> all(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject find(String table, String key, String value) {
        for (JsonObject o : all(table)) if (!value.isEmpty() && s(o, key).equals(value)) return o;
        return null;
    }

    private static Set<String> strings(JsonElement a) {
        Set<String> set = new HashSet<>();
        for (JsonElement e : a.getAsJsonArray()) set.add(e.getAsString());
        return set;
    }

    /** Non-empty parts of a comma list. */
    private static List<String> ids(String csv) {
        List<String> l = new ArrayList<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    private static JsonArray page(List<? extends JsonElement> l) {
        int from = (Math.max(1, num(v("page"), 1)) - 1) * PAGE;
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(l.size(), from + PAGE); i++) a.add(l.get(i));
        return a;
    }

    private static List<JsonElement> elements(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e);
        return l;
    }

    private static int num(String x, int dflt) {
        return (int) dbl(x, dflt);
    }

    private static double dbl(String x, double dflt) {
        try {
            return Double.parseDouble(x.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String money(double m) {
        return String.format("%.2f", m);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String next() {
        return String.valueOf(++seq);
    }

    // ---------- accounts ----------

    private static boolean codeOk() {
        String c = codes.get(v("phone"));
        return c != null && c.equals(v("code"));
    }

    private static boolean badInvite() {
        String rec = v("recommend_id");
        return !rec.isEmpty() && find("users", "user_number", rec) == null && find("users", "user_id", rec) == null;
    }

    private static JsonObject newUser(String phone, String password) {
        String id = next();
        String name = "用户" + phone.substring(phone.length() - 4);
        JsonObject u = obj("user_id", id, "username", name, "phone", phone,
                "password", password.isEmpty() ? Long.toString(RND.nextLong() & Long.MAX_VALUE, 36) : password,
                "user_number", String.valueOf(100000 + Integer.parseInt(id)), "user_nick", name, "head_img", "uploads/avatar_default.png",
                "sex", "1", "sign_name", "", "type", "1", "recommend_id", v("recommend_id"), "add_time", now(), "binds", new JsonObject());
        db.getAsJsonArray("users").add(u);
        return u;
    }

    private static JsonObject user(JsonObject u) {
        return obj("username", s(u, "username"), "user_id", s(u, "user_id"), "phone", s(u, "phone"), "user_number", s(u, "user_number"),
                "user_nick", s(u, "user_nick"), "head_img", s(u, "head_img"), "sex", s(u, "sex"), "sign_name", s(u, "sign_name"),
                "type", s(u, "type"), "commision", money(commision(u)[0]),
                "password", Base64.getEncoder().encodeToString(s(u, "password").getBytes(StandardCharsets.UTF_8)),
                "is_check", apply(u) == null ? "0" : "1");
    }

    private static JsonObject boundTo(String type, String token) {
        for (JsonObject u : all("users")) if (token.equals(s(u.getAsJsonObject("binds"), type))) return u;
        return null;
    }

    /** The user's recommend application (apply_type 2), or null. */
    private static JsonObject apply(JsonObject u) {
        for (JsonObject ap : all("applies")) {
            if (s(ap, "user_id").equals(s(u, "user_id")) && s(ap, "apply_type").equals("2")) return ap;
        }
        return null;
    }

    /** {earned, withdrawable}. */
    private static double[] commision(JsonObject u) {
        double earned = 0, out = 0;
        for (JsonObject c : all("commisions")) if (s(c, "user_id").equals(s(u, "user_id"))) earned += Double.parseDouble(s(c, "yongjin"));
        for (JsonObject w : all("withdrawals")) if (s(w, "user_id").equals(s(u, "user_id"))) out += Double.parseDouble(s(w, "applay_money"));
        return new double[]{earned, earned - out};
    }

    private static void message(JsonObject u, String title, String content) {
        db.getAsJsonArray("messages").add(obj("mes_id", next(), "user_id", s(u, "user_id"), "title", title, "content", content, "add_time", now()));
    }

    /** Stores a Base64 picture (data URI or plain) and returns its new relative path, or null. */
    private static String upload(String data) {
        String ext = data.startsWith("data:image/png") ? ".png" : ".jpg";
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1).replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) return null;
        String path = "uploads/u" + next() + ext;
        files.put(path, bytes);
        return path;
    }

    // ---------- places, hotels, stores ----------

    private static boolean inCity(JsonObject o) {
        String q = v("city_id"), c = s(o, "city");
        JsonObject byId = find("cities", "city_id", q);
        return q.isEmpty() || q.contains(c) || c.contains(q) || byId != null && s(byId, "name").equals(c);
    }

    /** Location groups (left column) with the places of the city that some hotel or store has (right column). */
    private static JsonArray placeGroups(String table) {
        Set<String> used = new HashSet<>();
        for (JsonObject o : all(table)) used.addAll(strings(o.get("places")));
        JsonArray d = new JsonArray();
        for (Map.Entry<String, JsonElement> t : db.getAsJsonObject("place_types").entrySet()) {
            JsonArray tags = new JsonArray();
            for (JsonObject pl : all("places")) {
                if (inCity(pl) && s(pl, "tagtype").equals(t.getKey()) && used.contains(s(pl, "h_id"))) tags.add(pl);
            }
            if (tags.size() > 0) d.add(obj("type_name", t.getValue().getAsString(), "tags", tags));
        }
        return d;
    }

    private static String tagName(String tagId) {
        for (JsonElement g : db.getAsJsonArray("hotel_tags")) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("tags")) {
                if (s(t.getAsJsonObject(), "tag_id").equals(tagId)) return s(t.getAsJsonObject(), "tagname");
            }
        }
        return "";
    }

    /** Hotel name, address and place names, for keyword search. */
    private static String text(JsonObject h) {
        StringBuilder sb = new StringBuilder(s(h, "hname") + " " + s(h, "address"));
        for (String id : strings(h.get("places"))) sb.append(' ').append(s(find("places", "h_id", id), "tagname"));
        return sb.toString();
    }

    private static double[] band(String price) {
        Matcher m = Pattern.compile("(\\d+)(?:\\D+(\\d+))?").matcher(price);
        if (!m.find()) return new double[]{0, Double.MAX_VALUE};
        return new double[]{Double.parseDouble(m.group(1)), m.group(2) == null ? Double.MAX_VALUE : Double.parseDouble(m.group(2))};
    }

    private static Set<String> roomIds(JsonObject h) {
        Set<String> set = new HashSet<>();
        for (JsonObject r : all("rooms")) if (s(r, "hotel_id").equals(s(h, "hotel_id"))) set.add(s(r, "hr_id"));
        return set;
    }

    /** Cheapest room of a hotel, or cheapest dish of a store. */
    private static double minPrice(JsonObject place) {
        double min = Double.MAX_VALUE;
        if (place.has("foods")) {
            for (JsonElement c : place.getAsJsonArray("foods")) {
                for (JsonElement f : c.getAsJsonObject().getAsJsonArray("foodList")) min = Math.min(min, f.getAsJsonObject().get("price").getAsDouble());
            }
        } else {
            for (JsonObject r : all("rooms")) if (s(r, "hotel_id").equals(s(place, "hotel_id"))) min = Math.min(min, r.get("price").getAsDouble());
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    private static JsonObject food(JsonObject store, String foodId) {
        for (JsonElement c : store.getAsJsonArray("foods")) {
            for (JsonElement f : c.getAsJsonObject().getAsJsonArray("foodList")) {
                if (s(f.getAsJsonObject(), "food_id").equals(foodId)) return f.getAsJsonObject();
            }
        }
        return null;
    }

    /** Comments on these rooms (type 1) or stores (type 2), newest first. */
    private static JsonArray comments(String type, Set<String> targets) {
        JsonArray a = new JsonArray();
        for (JsonObject c : all("comments")) if (s(c, "type").equals(type) && targets.contains(s(c, "room_id"))) a.add(c);
        List<JsonElement> l = elements(a);
        Collections.reverse(l);
        JsonArray out = new JsonArray();
        for (JsonElement e : l) out.add(e);
        return out;
    }

    /** Average comment points, or -1 without comments. */
    private static double rating(String type, Set<String> targets) {
        double sum = 0;
        int n = 0;
        for (JsonElement c : comments(type, targets)) {
            sum += c.getAsJsonObject().get("points").getAsDouble();
            n++;
        }
        return n == 0 ? -1 : sum / n;
    }

    private static int storePoint(JsonObject st) {
        double r = rating("2", Collections.singleton(s(st, "cate_id")));
        return r < 0 ? st.get("cateStar").getAsInt() : (int) Math.round(r);
    }

    private static int shopStar(JsonObject order) {
        if (s(order, "type").equals("1")) {
            JsonObject h = find("hotels", "hotel_id", s(order, "shop_id"));
            return h == null ? 5 : h.get("hotelStar").getAsInt();
        }
        JsonObject st = find("stores", "cate_id", s(order, "shop_id"));
        return st == null ? 5 : storePoint(st);
    }

    private static JsonObject collect(JsonObject u, String type, String target) {
        for (JsonObject c : all("collects")) {
            if (u != null && s(c, "user_id").equals(s(u, "user_id")) && s(c, "type").equals(type) && s(c, "room_id").equals(target)) return c;
        }
        return null;
    }

    /** Kilometres from the caller's "lat,lon" (param code), or NaN when unknown. */
    private static double km(JsonObject place) {
        String[] c = v("code").split(",");
        try {
            double la1 = Math.toRadians(Double.parseDouble(c[0])), lo1 = Math.toRadians(Double.parseDouble(c[1]));
            double la2 = Math.toRadians(Double.parseDouble(s(place, "latitude"))), lo2 = Math.toRadians(Double.parseDouble(s(place, "longitude")));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            return 6371 * 2 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static String distance(JsonObject place) {
        double d = km(place);
        return Double.isNaN(d) ? "未知" : d < 1 ? Math.round(d * 1000) + "m" : String.format("%.1fkm", d);
    }

    // ---------- orders ----------

    private static JsonObject order(JsonObject u) {
        JsonObject o = find("orders", "order_sn", v("order_sn"));
        return o != null && s(o, "user_id").equals(s(u, "user_id")) ? o : null;
    }

    private static JsonObject newOrder(String type, String shopId, String roomId, String name, String pic, String cateName,
                                       double total, int number, String contact) {
        Set<String> used = new HashSet<>();
        for (JsonObject o : all("orders")) used.add(s(o, "shiyong_code"));
        String code;
        do {
            code = String.format("%08d", RND.nextInt(100000000));
        } while (used.contains(code));
        String id = next();
        JsonObject o = obj("order_id", id, "order_sn", "LH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                "user_id", v("user_id"), "type", type, "shop_id", shopId, "room_id", roomId, "h_name", name, "pics", pic,
                "cate_name", cateName, "price", "", "zmoeny", money(total), "number", String.valueOf(number), "startTime", "", "endTime", "",
                "stay_days", "", "add_time", now(), "order_status", "0", "is_comment", "0", "shiyong_code", code,
                "username", contact, "phone", v("phone"), "goods", new JsonArray());
        db.getAsJsonArray("orders").add(o);
        message(find("users", "user_id", v("user_id")), "订单提醒", "您的订单" + s(o, "order_sn") + "已提交，应付￥" + s(o, "zmoeny") + "，请尽快支付。");
        return o;
    }

    /** A date from any "y m d" digits (e.g. 2018-03-10, 2018/3/10, 2018年3月10日), or null. */
    private static Date date(String text) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(text);
        if (!m.find()) return null;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)));
        return c.getTime();
    }

    // ---------- HTTP plumbing ----------

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** A 64x48 PNG of one colour picked from the path. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.6f, 0.9f);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The app's access_key of a path: md5 of md5, lowercase hex. */
    public static String twoEncode(String path) {
        return md5(md5(path));
    }
}
